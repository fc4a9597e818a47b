/*
 * Shows the side menu of sports and hands user actions to a MenuPresenter and to the host
 * activity. The presenter is made on the first view creation and unregistered on detach. The
 * setupRecyclerView hook builds the adapter and sticky headers, requests sports for today's date
 * and wires row clicks. Results come back through showSports, which swaps the list in the adapter
 * already attached to the RecyclerView. A row click sends an analytics event and passes the chosen
 * Sport to the host activity.
 */
package com.zendefen.sporteventz.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.MainView;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment;
import com.zendefen.sporteventz.helpers.ItemClickSupport;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.settings.SettingsActivity;
import com.zendefen.sporteventz.third_party.header_decoration.StickyHeaderDecoration;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment containing categories (all available sports)
 */
public class MenuFragment extends BaseDecorationFragment implements MenuView {

    /**
     * Sticky header decoration built over the same adapter, so it reads that adapter's header ids
     * and labels.
     */
    private StickyHeaderDecoration headerDecoration;
    /**
     * Starts empty so the adapter can be built before any data arrives; showSports replaces it.
     */
    private List sports = new ArrayList();

    @Bind(R.id.btnSettings)
    public ImageButton btnShowSettings;

    public MenuPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before super.onCreateView, so the presenter already exists for any call made
        // while the view is built. Only the first view creation makes one, so onDetach
        // unregisters the only presenter.
        if (presenter == null) {
            presenter = new MenuPresenter(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes after the base setup, so btnShowSettings is set before the listener below
        // is attached.
        ButterKnife.bind(this, view);
        btnShowSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes through the presenter, which calls back openSettings on this
                // fragment.
                presenter.openSettings();
            }
        });
    }

    @Override
    public void onDetach() {
        // Takes the presenter off the EventBus so date and refresh events no longer reload sports
        // for a detached fragment.
        presenter.unregister();
        super.onDetach();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        MenuCategoriesAdapter
                adapter =  new MenuCategoriesAdapter(getActivity(), sports);


        headerDecoration = new StickyHeaderDecoration(adapter);
        setHasOptionsMenu(true);

        Calendar calendar = Calendar.getInstance();

        // Calendar months start at zero, so 1 is added: January is sent as month 1. The loaded
        // list reaches showSports later, through the presenter.
        presenter.loadSportsForDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        ItemClickSupport.attach(recyclerView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View view) {
                        MenuCategoriesAdapter adapter =
                                (MenuCategoriesAdapter) recyclerView.getAdapter();

                        // The position refers to the adapter's arranged order, so it picks the
                        // sport shown in the clicked row.
                        Sport sport = adapter.getSport(position);
                        App.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                                .setCategory("sport")
                                .setAction("sideMenuSportSelected")
                                .setLabel(sport.getName())
                                .build());

                        // The host activity must implement MainView, or this cast throws
                        // ClassCastException.
                        MainView mainActivity = (MainView) getActivity();
                        mainActivity.selectSport(sport);
                    }
                }
        );
    }

    @Override
    protected int getDecorationOffset() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_menu;
    }

    @Override
    public void showSports(List sports) {
        this.sports = sports;
        // Depends on the adapter set in setupRecyclerView being attached to recyclerView.
        MenuCategoriesAdapter adapter =
                (MenuCategoriesAdapter) recyclerView.getAdapter();
        adapter.setSports(sports);
    }

    @Override
    public void openSettings() {
        // Opens the settings screen as a new activity from this fragment's context.
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        getContext().startActivity(intent);
    }
}
