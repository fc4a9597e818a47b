/*
 * ButterKnife view binder for TimeFragment that first binds the views of BaseDecorationFragment.
 * It then looks up the swipe-refresh layout and the empty-list text view by id. unbind reverses
 * this, with the base class clearing its views first.
 */
package com.zendefen.sporteventz.time;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment$$ViewBinder;

public class TimeFragment$$ViewBinder<T extends TimeFragment> extends BaseDecorationFragment$$ViewBinder<T> {
    public TimeFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited view fields are set before this fragment's
        // own fields.
        super.bind(finder, target, source);
        // The layout's id is swipeRefresh, while the field is swipeRefreshLayout; the description
        // string names the field for error messages.
        target.swipeRefreshLayout = (SwipeRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.swipeRefresh, "field \'swipeRefreshLayout\'"), R.id.swipeRefresh, "field \'swipeRefreshLayout\'");
        target.tvNoMatches = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tvNoMatches, "field \'tvNoMatches\'"), R.id.tvNoMatches, "field \'tvNoMatches\'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.swipeRefreshLayout = null;
        target.tvNoMatches = null;
    }
}
