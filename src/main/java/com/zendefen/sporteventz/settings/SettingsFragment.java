/*
 * Shows the settings options as a RecyclerView list, with the layout, recycler setup and
 * decoration offset plugged into BaseDecorationFragment through overrides. setupRecyclerView joins
 * a SettingsAdapter with a StickyHeaderDecoration and sends each row click by position to
 * handleOptionClick. That method opens in-app screens, browser pages, a share or invite flow, a
 * mail app or the store page. The fragment is registered on EventBus from onCreate to onDestroy,
 * and a UserIsPremiumEvent rebinds the list so the lock icons disappear. The invite result is
 * handled by the host SettingsActivity, not here.
 */
package com.zendefen.sporteventz.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.base.BaseDecorationFragment;
import com.zendefen.sporteventz.events.UserIsPremiumEvent;
import com.zendefen.sporteventz.helpers.ItemClickSupport;
import com.zendefen.sporteventz.settings.settingsScreens.AboutActivity;
import com.zendefen.sporteventz.settings.settingsScreens.PrimarySportActivity;
import com.zendefen.sporteventz.settings.settingsScreens.SelectSatellitesActivity;
import com.zendefen.sporteventz.settings.settingsScreens.UpgradeToProActivity;
import com.zendefen.sporteventz.third_party.header_decoration.StickyHeaderDecoration;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsFragment extends BaseDecorationFragment {

    /**
     * Built from the adapter so the decoration can ask it for header ids and header views when it
     * draws.
     */
    private StickyHeaderDecoration headerDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the whole fragment lifetime and paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(UserIsPremiumEvent e){
        // notify on premium
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Uses the activity as the context for the adapter's LayoutInflater.
        SettingsAdapter adapter = new SettingsAdapter(getActivity());
        headerDecoration = new StickyHeaderDecoration(adapter);
        setHasOptionsMenu(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        // React to user clicks on item
        ItemClickSupport.attach(recyclerView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView parent, int position, View v) {
                        handleOptionClick(position);
                    }
                }
        );
    }

    /**
     * Public so SettingsActivity can match it in onActivityResult, since the invite is started
     * from that activity.
     */
    public static final int REQUEST_INVITE = 1000;

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other code, resolvable or not, returns
     * false and sends option 1 to the plain share intent.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int code = apiAvailability.isGooglePlayServicesAvailable(getActivity());
        if (code != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(code)) {
            }
            return false;
        }
        return true;
    }

    /**
     * Index is the adapter position: 0 about, 1 tell a friend, 2 blog, 3 privacy, 4 feedback, 5
     * rate, 6 satellites, 7 primary sport.
     */
    private void handleOptionClick(int index){
        switch (index){
            case 0:
                Intent i = new Intent(getContext(), AboutActivity.class);
                getContext().startActivity(i);
                break;
            case 1:
                // share app with App Invites, or with a plain share intent without Play Services
                if(isGooglePlayServicesAvailable()){
                    Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.invitation_title))
                            .setMessage(getString(R.string.invitation_message))
                            .setDeepLink(Uri.parse(getString(R.string.invitation_deep_link)))
                            .setCustomImage(Uri.parse(getString(R.string.invitation_custom_image)))
                            .setCallToActionText(getString(R.string.invitation_cta))
                            .build();
                    // Started through the activity, so the result is delivered to
                    // SettingsActivity.onActivityResult rather than to this fragment.
                    getActivity().startActivityForResult(intent, REQUEST_INVITE);
                }
                else {
                    // A plain-text share holding the store link after a leading newline; the
                    // chooser, with no title, lets the user pick any app that can send text.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, App.getAppContext().getString(R.string.invitation_title));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "http://play.google.com/store/apps/details?id=com.zendefen.sporteventz");
                    startActivity(Intent.createChooser(sendIntent, null));
                }
                break;
            case 2:
                Uri webpage = Uri.parse("https://vendor.example/en/blog.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
                break;
            case 3:
                // Compares only the language code, so any German locale gets the German page and
                // every other language gets the English one.
                if(Locale.getDefault().getLanguage().equals("de")) {
                    Intent aboutPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/de/privacy"));
                    startActivity(aboutPageIntent);
                }
                else {
                    Intent aboutPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/en/privacy"));
                    startActivity(aboutPageIntent);
                }
                break;
            case 4:
                // Subject is the device maker and model joined by " - ", for example "Maker -
                // Model", and the body is a prefilled text resource.
                sendFeedbackEmail(new String[]{"info@vendor.example"}, Build.MANUFACTURER + " - " + Build.MODEL, App.getAppContext().getString(R.string.mail_feedback_text));
                break;
            case 5:
                Intent ratingPageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zendefen.sporteventz"));
                // Without such an app nothing is started, as for feedback without a mail app.
                if (ratingPageIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(ratingPageIntent);
                }
                break;
            case 6:
                // Rows 6 and 7 are gated on premium status; a non-premium user is sent to the
                // upgrade screen instead.
                if(App.getInstance().isPremium()) {
                    Intent in = new Intent(getContext(), SelectSatellitesActivity.class);
                    getContext().startActivity(in);
                }
                else {
                    Intent in = new Intent(getContext(), UpgradeToProActivity.class);
                    startActivity(in);
                }
                break;
            case 7:
                if(App.getInstance().isPremium()) {
                    Intent in = new Intent(getContext(), PrimarySportActivity.class);
                    getContext().startActivity(in);
                }
                else {
                    Intent in = new Intent(getContext(), UpgradeToProActivity.class);
                    startActivity(in);
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout that the base class inflates; it must contain the RecyclerView that
        // setupRecyclerView receives.
        return R.layout.fragment_shared_recycler;
    }

    @Override
    protected int getDecorationOffset() {
        // No extra offset is applied to the list decoration.
        return 0;
    }

    public void sendFeedbackEmail(String[] recipients, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this

        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // startActivity throws ActivityNotFoundException when no app matches, so without a mail
        // app the click does nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
