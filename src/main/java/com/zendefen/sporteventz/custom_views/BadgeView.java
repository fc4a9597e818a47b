/*
 * Shows an icon with a number badge over it, inflating its own layout into itself. The icon is
 * chosen between two drawable resources by the selected flag, and the badge text is shown only for
 * values above zero. Child views are looked up in onAttachedToWindow or onFinishInflate. Until
 * that lookup, setSelected and updateBadgeValue only store state, which the next lookup then
 * applies.
 */
package com.zendefen.sporteventz.custom_views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendefen.sporteventz.R;

public class BadgeView extends FrameLayout{

    /**
     * Drawable resource ids for the two states, passed to ContextCompat.getDrawable whenever the
     * icon is set.
     */
    private int selectedIconRes=0,unselectedIconRes=0;
    private TextView badgeText;
    /**
     * Stored count: a value of 3 shows "3", while 0 or below hides the badge.
     */
    int badgeValue=0;
    private ImageView icon;
    boolean selected=false;

    public BadgeView(Context context, int selected,int unselected,boolean isSelected){
        super(context);
        // Passing this as root attaches the inflated children directly to this FrameLayout. The
        // icon ids are assigned after it, so they are only read later, at lookup time.
        inflateLayout(context);
        this.selectedIconRes=selected;
        this.unselectedIconRes=unselected;
        this.selected=isSelected;
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.badge_view, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        icon = (ImageView) findViewById(R.id.ivIcon);
        badgeText = (TextView) findViewById(R.id.tvBadge);
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the icon does not
        // shift when a count appears.
        badgeText.setVisibility(INVISIBLE);
        if(badgeValue>0){
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(Integer.toString(badgeValue));
        }
        if(selected){
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(),selectedIconRes));
        }else{
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(),unselectedIconRes));
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.ivIcon);
        badgeText = (TextView) findViewById(R.id.tvBadge);
        badgeText.setVisibility(INVISIBLE);
        if(badgeValue>0){
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(Integer.toString(badgeValue));
        }
        // Reads the View selected state through isSelected(), where onAttachedToWindow reads the
        // field.
        if(isSelected()){
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(),selectedIconRes));
        }else{
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(),unselectedIconRes));
        }
    }


    /**
     * Stores the state for the next attach, and switches the icon now once it has been looked up.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected=selected;
        if(icon!=null){
            if(selected){
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),selectedIconRes));
            }else{
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(),unselectedIconRes));
            }
        }
    }

    /**
     * Only stores the value; the badge picks it up at the next lookup, unlike updateBadgeValue.
     */
    public void setBadgeValue(int newValue){
        this.badgeValue=newValue;
    }
    public void updateBadgeValue(int value){
        setBadgeValue(value);
        // Both branches need badgeText, which stays null until the view has been looked up; before
        // that, only the stored value changes.
        if(badgeText!=null && value >0){
            badgeText.setVisibility(VISIBLE);
            badgeText.setText(Integer.toString(value));
        }else if(badgeText!=null){
            badgeText.setVisibility(INVISIBLE);
        }
    }


}
