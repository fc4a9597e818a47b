/*
 * Runs the app's main screen: a three-tab pager of matches by time, competitions and favorites, a
 * navigation drawer, a toolbar with search, date picker and sort popup, and a banner ad. Every
 * sport or date change goes through loadMatches, which updates the toolbar subtitle and asks
 * NetworkService to fetch matches; the results are not handled here. The activity listens on the
 * default EventBus for date changes, favorites updates and premium status, registering in onCreate
 * and unregistering in onDestroy. When Play Services is available it queries App Invite and starts
 * in-app billing, whose inventory check sets the premium flag on App. The first layout pass, and
 * any resume when the last refresh was not today, reset the screen to today's date and the primary
 * sport.
 */
package com.zendefen.sporteventz;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendefen.sporteventz.competition.list.CompetitionFragment;
import com.zendefen.sporteventz.custom_views.BadgeView;
import com.zendefen.sporteventz.date.DatePickerFragment;
import com.zendefen.sporteventz.events.DateChangeEvent;
import com.zendefen.sporteventz.events.FavoritesUpdatedEvent;
import com.zendefen.sporteventz.events.UserIsPremiumEvent;
import com.zendefen.sporteventz.favorites.FavoriteManager;
import com.zendefen.sporteventz.favorites.FavoritesFragment;
import com.zendefen.sporteventz.helpers.DateFormatter;
import com.zendefen.sporteventz.helpers.DateUtils;
import com.zendefen.sporteventz.helpers.PremiumListener;
import com.zendefen.sporteventz.menu.MenuFragment;
import com.zendefen.sporteventz.models.Sport;
import com.zendefen.sporteventz.network.NetworkService;
import com.zendefen.sporteventz.network.SportManager;
import com.zendefen.sporteventz.purchase_util.IabHelper;
import com.zendefen.sporteventz.purchase_util.IabResult;
import com.zendefen.sporteventz.purchase_util.Inventory;
import com.zendefen.sporteventz.purchase_util.Purchase;
import com.zendefen.sporteventz.time.MatchSort;
import com.zendefen.sporteventz.time.TimeFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements MainView so holders of that interface can reload content, switch sport and read the
 * title; enableAutoManage routes Play Services connection failures to onConnectionFailed.
 */
public class MainActivity extends AppCompatActivity implements MainView, GoogleApiClient.OnConnectionFailedListener {

    SectionsPagerAdapter pagerAdapter;
    /**
     * Filled by ButterKnife.bind in onCreate, which must run after setContentView so the view
     * exists.
     */
    @Bind(R.id.adView) AdView mAdView;
    Toolbar toolbar;
    ImageButton sortButton;
    private ViewPager viewPager;
    private MenuFragment menuFragment;
    TabLayout tabLayout;
    private DrawerLayout drawerLayout;

    int colorPrimaryAttr = R.attr.colorPrimary;

    /**
     * Sort applied to the time tab; the popup highlights it, and only the popup's buttons change
     * it.
     */
    MatchSort sortOrder = MatchSort.TIME;
    /**
     * Last formatted date set by loadMatches, put back on the toolbar when leaving the favorites
     * tab, which clears the subtitle.
     */
    String subtitle = "";
    /**
     * Screen coordinates of the sort button, recaptured on each window focus change; the sort
     * popup is drawn there.
     */
    Point sortButtonPosition;

    /**
     * Built only when Play Services is available, so it stays null otherwise.
     */
    private GoogleApiClient apiClient;
    /**
     * Like apiClient, created only when Play Services is available.
     */
    IabHelper billingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sortButton = (ImageButton) toolbar.findViewById(R.id.btnSortSport);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last captured screen position and the current order so the popup
                // opens at the button with the active choice marked.
                showSortPopup(MainActivity.this, sortButtonPosition, sortOrder);
            }
        });
        // Must precede every getSupportActionBar call, including those in the tab listener below.
        setSupportActionBar(toolbar);

        pagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all of them alive, so none is destroyed while
        // swiping between tabs.
        viewPager.setOffscreenPageLimit(2);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Calling super keeps the pager following the selected tab; the rest sets the toolbar for
        // each tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);

                // Favorites gets a fixed title and no subtitle; only tab 0 shows the sort button,
                // because sorting acts on the TimeFragment alone.
                if (tab.getPosition() == 2) {
                    getSupportActionBar().setTitle(App.getAppContext().getResources().getString(R.string.favorites));
                    toolbar.setSubtitle(null);
                    sortButton.setVisibility(View.INVISIBLE);
                } else if (tab.getPosition() == 1) {
                    getSupportActionBar().setTitle(SportManager.getSportName());
                    toolbar.setSubtitle(subtitle);
                    sortButton.setVisibility(View.INVISIBLE);
                } else {
                    getSupportActionBar().setTitle(SportManager.getSportName());
                    toolbar.setSubtitle(subtitle);
                    sortButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs after setupWithViewPager has created the tabs, replacing each default tab view with
        // the adapter's BadgeView.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            BadgeView view = pagerAdapter.createTabView(i);
            tab.setCustomView(view);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Gives the toolbar the drawer icon; syncState matches the icon to the drawer's current
        // open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_menu_id);

        if (isPlayServicesAvailable()) {
            // enableAutoManage ties the connection to this activity's lifecycle.
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(AppInvite.API)
                    .enableAutoManage(this, this)
                    .build();

            // Passing false means no deep link is launched; the invitation result is only logged.
            AppInvite.AppInviteApi.getInvitation(apiClient, this, false)
                    .setResultCallback(new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            handleInvitation((AppInviteInvitationResult) result);
                        }

                        private void handleInvitation(AppInviteInvitationResult result) {
                            Log.d("TAGGG", "getInvitation:onResult:" + result.getInvitationIntent());
                        }
                    });

            // Billing starts only when Play Services is available, so otherwise the premium flag
            // keeps whatever App already holds.
            initBilling();
        }

        // Uses the stored premium flag; a later UserIsPremiumEvent can still hide the ad.
        updateAdVisibility();

        final View view = findViewById(R.id.main_content);
        // Loads today's matches once, after the first layout pass; removing the listener first
        // stops later layouts from resetting the date again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showToday();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs after onCreate; the screen resets to today only when the last refresh
        // was on another day, so a same-day return keeps the chosen sport and date.
        if (!DateUtils.isToday(DateFormatter.parseIsoDate(SportManager.getLastRefreshed()))) {
            showToday();
        }
    }

    /**
     * Every result other than SUCCESS gives false, whether or not the user could resolve it, and
     * no resolution dialog is shown.
     */
    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (!apiAvailability.isUserResolvableError(result)) {
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reads the sort button's top-left corner in screen pixels; by the time the window gains
        // focus the toolbar is laid out, so the location is valid.
        int[] location = new int[2];
        ImageButton button = (ImageButton) findViewById(R.id.btnSortSport);
        button.getLocationOnScreen(location);
        sortButtonPosition = new Point();
        sortButtonPosition.x = location[0];
        sortButtonPosition.y = location[1];
    }

    @Subscribe
    public void onEvent(DateChangeEvent event) {
        // The event's fields go unchanged to setDate, so its month must already be 1-based.
        setDate(event.year, event.month, event.dayOfMonth);
    }

    /**
     * Premium users get no ad; any other user gets a new ad request on each call.
     */
    private void updateAdVisibility() {
        final boolean userIsPremium = App.getInstance().isPremium();

        if (userIsPremium) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }

    @Override
    public String getToolbarTitle() {
        return toolbar.getTitle().toString();
    }

    @Override
    public void refreshContent() {
        // Reloads with the persisted sport and date, which selectSport, setDate and showToday keep
        // up to date.
        loadMatches(SportManager.getSportId(), SportManager.getSavedDate());
    }

    @Override
    public void selectSport(Sport sport) {
        // Closes the drawer, saves the choice so refreshContent and onResume reuse it, loads the
        // saved date, then returns to the time tab and marks its icon.
        drawerLayout.closeDrawers();

        toolbar.setTitle(sport.getName());

        SportManager.saveSportSelection(sport.getId(), sport.getName());

        loadMatches(sport.getId(), SportManager.getSavedDate());

        viewPager.setCurrentItem(0);
        pagerAdapter.highlightTab(0);
    }

    /**
     * Builds year-month-day without zero padding, so month 3 and day 7 give "-3-7", not "-03-07".
     */
    public void setDate(int year, int month, int dayOfMonth) {
        String queryDate = year + "-" + month + "-" + dayOfMonth;

        // Saved before loading so a later refreshContent asks for the same date.
        SportManager.saveRequestDate(queryDate);

        loadMatches(SportManager.getSportId(), queryDate);
    }

    final void showToday() {
        final Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1: March reads as 2 and becomes "3", matching
        // the format setDate uses.
        String calendarDate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE);
        // Uses the primary sport rather than the last selection, so returning to today also resets
        // the sport.
        int primarySportId = SportManager.getPrimarySport();
        String primarySport = SportManager.getPrimarySportName();

        loadMatches(primarySportId, calendarDate);

        String title = primarySport;
        getSupportActionBar().setTitle(title);

        // Overwrites both saved values, so refreshContent afterwards reloads today's primary
        // sport.
        SportManager.saveRequestDate(calendarDate);
        SportManager.saveSportSelection(primarySportId, title);
    }

    private void loadMatches(int sportId, String date) {
        // The subtitle changes before the request, so it shows the new date even if the fetch
        // fails.
        subtitle = DateFormatter.formatIsoDate(date);
        toolbar.setSubtitle(subtitle);

        // Only errors are given to fetchMatches here, and they are dropped.
        NetworkService.fetchMatches(sportId, date, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors are ignored.
            }
        });
    }

    @Subscribe
    public void onEvent(FavoritesUpdatedEvent event) {
        // Index 2 must match the adapter's favorites position; the badge shows the length of the
        // event's favorites.
        BadgeView tab = (BadgeView) tabLayout.getTabAt(2).getCustomView();
        tab.updateBadgeValue(event.favorites.length());
    }

    @Subscribe
    public void onEvent(UserIsPremiumEvent event) {
        // Only hides the ad; the premium flag itself is set by the billing code.
        mAdView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events arriving at an activity being destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchAction = (SearchView) MenuItemCompat.getActionView(item);

        // Lets searchLayoutListener hide or show the sort button as the search view expands or
        // collapses.
        searchAction.addOnLayoutChangeListener(searchLayoutListener);

        SearchView.SearchAutoComplete searchEditText = (SearchView.SearchAutoComplete) searchAction.findViewById(R.id.search_src_text);
        // The float overload of setTextSize takes scaled pixels, so this is 16sp.
        searchEditText.setTextSize(16);

        // Swaps the cursor drawable of the search field through reflection
        try {
            // The private field may be missing or locked on some platform versions; any failure
            // falls to the empty catch.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, R.drawable.cursor);
        } catch (Exception e) {
            // The default cursor stays if the field can't be set.
        }

        searchAction.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens while typing.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // getItem(0) returns the adapter's cached TimeFragment, the instance on screen, so
                // each keystroke filters the visible list.
                final TimeFragment instance = (TimeFragment) pagerAdapter.getItem(0);
                instance.filterMatches(newText);

                return true;
            }
        });

        return true;
    }

    /**
     * Created with the activity, before onCreateOptionsMenu attaches it.
     */
    private final View.OnLayoutChangeListener searchLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            SearchView v = (SearchView) view;
            // An expanded search hides the sort button; otherwise it reappears only on tab 0, so
            // collapsing search on other tabs leaves it hidden.
            if (v.isIconfiedByDefault() && !v.isIconified()) {
                sortButton.setVisibility(View.INVISIBLE);
            } else if (tabLayout.getSelectedTabPosition() == 0) {
                sortButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // The search item works through its action view, so the click is consumed here.
            return true;
        } else if (id == R.id.action_dateselect) {
            // The date-select item falls through to super, whose return value is passed back.
            DatePickerFragment fragment = new DatePickerFragment();
            fragment.show(getSupportFragmentManager(), "datePicker");
        }

        return super.onOptionsItemSelected(item);
    }

    private void showSortPopup(final Activity activity, Point p, MatchSort sortOrder) {
        // Sizes are in dp; at a density of 2.0 the 124 by 114 dp popup becomes 248 by 228 pixels.
        int popupWidth = 124;
        int popupHeight = 114;

        RelativeLayout viewGroup = (RelativeLayout) activity.findViewById(R.id.popup);
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popup_layout, viewGroup);

        final PopupWindow popup = new PopupWindow(activity);
        popup.setContentView(layout);
        popup.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, getResources().getDisplayMetrics()));
        popup.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupHeight, getResources().getDisplayMetrics()));
        // A focusable popup with a background drawable closes on back or an outside touch; the
        // transparent color keeps the layout's own look.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // NO_GRAVITY puts the popup's top-left corner exactly at the sort button's screen
        // position.
        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x, p.y);

        Button btnTime = (Button) layout.findViewById(R.id.popup_btnTime);
        Button btnLeague = (Button) layout.findViewById(R.id.popup_btnLeague);

        // Marks the button of the order now in use.
        if (sortOrder == MatchSort.TIME) {
            btnTime.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.grayTextColoraplha));
        } else {
            btnLeague.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.grayTextColoraplha));
        }

        btnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();

                // Updates both the fragment and the activity's stored order, so the next popup
                // marks the new choice.
                final TimeFragment instance = (TimeFragment) pagerAdapter.getItem(0);
                instance.setSortOrder(MatchSort.TIME);
                MainActivity.this.sortOrder = MatchSort.TIME;
            }
        });
        btnLeague.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();

                final TimeFragment instance = (TimeFragment) pagerAdapter.getItem(0);
                instance.setSortOrder(MatchSort.COMPETITION);
                MainActivity.this.sortOrder = MatchSort.COMPETITION;
            }
        });

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are ignored.
    }

    private void initBilling() {
        // The helper gets App's public key together with the activity.
        billingHelper = new IabHelper(this, App.getInstance().getPublicKey());

        billingHelper.enableDebugLogging(true);

        Log.d("TAGGG", "Starting setup.");
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d("TAGGG", "Setup finished.");

                // On setup failure it returns without touching the premium flag, so the stored
                // value stays.
                if (!result.isSuccess()) {
                    return;
                }

                if (billingHelper != null) {
                    // Each outcome is also written to App, matching the flag the inventory
                    // listener already set.
                    checkPremiumStatus(new PremiumListener() {
                        @Override
                        public void onPremiumActivated() {
                            App.getInstance().setPremium(true);
                        }

                        @Override
                        public void onPremiumFailed(String error) {
                            App.getInstance().setPremium(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * The helper must already be created and set up; initBilling calls this only after a
     * successful setup, and the listener gets exactly one callback per query.
     */
    public void checkPremiumStatus(final PremiumListener listener) {
        IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                Log.d("TAGGG", "Query inventory finished.");

                // A null helper reports failure with no message.
                if (billingHelper == null) {
                    listener.onPremiumFailed(null);
                    return;
                }

                if (result.isFailure()) {
                    listener.onPremiumFailed("Failed to check PRO version");
                    return;
                }

                Log.d("TAGGG", "Query inventory was successful.");

                // Premium only when a purchase exists for the premium SKU and App verifies it; the
                // flag is set before the listener runs, so the callbacks read the new value.
                Purchase premiumPurchase = inventory.getPurchase(App.getInstance().getPremiumSku());
                App.getInstance().setPremium(premiumPurchase != null && App.getInstance().verifyPurchase(premiumPurchase));

                if (App.getInstance().isPremium()) {
                    listener.onPremiumActivated();
                } else {
                    listener.onPremiumFailed(null);
                }

                Log.d("TAGGG", "User is " + (App.getInstance().isPremium() ? "PREMIUM" : "NOT PREMIUM"));
                Log.d("TAGGG", "Initial inventory query finished; enabling main UI.");
            }
        };

        Log.d("TAGGG", "Setup successful. Querying inventory.");

        List<String> list = new ArrayList<>();
        list.add(App.getInstance().getPremiumSku());
        // true asks for item details as well, for the premium SKU only.
        billingHelper.queryInventoryAsync(true, list, inventoryListener);
    }

    /**
     * Supplies the three fixed pages and keeps one TimeFragment instance that the activity can
     * reach directly for search and sorting.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        final MainActivity activity;

        private TimeFragment timeFragment;

        public SectionsPagerAdapter(MainActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists for that position,
            // so new instances at positions 1 and 2 don't pile up.
            Fragment fragment = null;
            if (position == 0) {
                if (timeFragment == null) {
                    timeFragment = new TimeFragment();
                }

                fragment = timeFragment;
            } else if (position == 1) {
                fragment = new CompetitionFragment();
            } else if (position == 2) {
                fragment = new FavoritesFragment();
            } else {
                fragment = PlaceholderFragment.newInstance(position + 1);
            }

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A recreated activity gets back the restored fragment here rather than from getItem.
            Object fragment = super.instantiateItem(container, position);
            // Caching the restored instance keeps getItem(0) pointing at the fragment really on
            // screen.
            if (position == 0) {
                timeFragment = (TimeFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The count must agree with the hard-coded tab indices used by the activity, where 2
            // is favorites.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = "TIME";
                    break;
                case 1:
                    title = "COMPETITION";
                    break;
                case 2:
                    title = "FAVORITES";
                    break;
            }
            return title;
        }

        /**
         * Sets the selected state on all three tab views so exactly one is marked; it relies on
         * the custom views set in onCreate.
         */
        public void highlightTab(int activeTab) {
            for (int i = 0; i < 3; i++) {
                BadgeView view = (BadgeView) activity.tabLayout.getTabAt(i).getCustomView();
                view.setSelected(i == activeTab);
            }
        }

        /**
         * Only tab 0 starts selected; the favorites badge starts at the stored favorites count,
         * and FavoritesUpdatedEvent keeps it current afterwards.
         */
        public BadgeView createTabView(int position) {
            BadgeView tab = null;
            if (position == 0) {
                tab = new BadgeView(activity, R.drawable.ic_tab_clock_enabled, R.drawable.ic_tab_clock_disabled, true);
                tab.setSelected(true);
            } else if (position == 1) {
                tab = new BadgeView(activity, R.drawable.ic_tab_planet_enabled, R.drawable.ic_tab_planed_disabled, false);
            } else {
                tab = new BadgeView(activity, R.drawable.ic_tab_star_enabled, R.drawable.ic_tab_star_disabled, false);
                tab.setBadgeValue(FavoriteManager.getInstance(activity.getApplicationContext()).getFavorites().length());
            }

            return tab;
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Fragments need a public no-argument constructor so the system can recreate them.
         */
        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view itself.
            return inflater.inflate(R.layout.fragment_main, container, false);
        }
    }
}
