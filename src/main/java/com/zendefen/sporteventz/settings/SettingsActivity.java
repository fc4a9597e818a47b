/*
 * Hosts the settings screen by inflating its layout, binding the upgrade button and setting up a
 * toolbar whose navigation icon acts as back. On first creation it adds a SettingsFragment, which
 * shows the option list. It stays registered on EventBus from onCreate to onDestroy, so a
 * UserIsPremiumEvent hides the upgrade button while the screen is open. It also receives the App
 * Invites result, because the fragment starts that flow through this activity.
 */
package com.zendefen.sporteventz.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.events.UserIsPremiumEvent;
import com.zendefen.sporteventz.settings.settingsScreens.UpgradeToProActivity;
import com.google.android.gms.appinvite.AppInviteInvitation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingsActivity extends FragmentActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @Bind(R.id.settings_btn_upgrade_to_pro) Button btnUpgrade;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        EventBus.getDefault().register(this);
        // Must run before the premium check below, which reads btnUpgrade.
        ButterKnife.bind(this);

        // Premium status is read only once here; later upgrades reach the button through onEvent.
        if(App.getInstance().isPremium())
            btnUpgrade.setVisibility(View.GONE);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(App.getAppContext().getResources().getString(R.string.settings_title));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // back button pressed
                onBackPressed();
            }
        });

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null)
            showFragment(new SettingsFragment());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus no longer holds or calls this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.settings_btn_upgrade_to_pro)
    void upgradeToProClicked(){
        Intent intent = new Intent(SettingsActivity.this, UpgradeToProActivity.class);
        startActivity(intent);
    }

    /**
     * Hides the upgrade button as soon as the user becomes premium, without recreating the screen.
     */
    @Subscribe
    public void onEvent(UserIsPremiumEvent e){
        btnUpgrade.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("APP_INVITES", "onActivityResult: requestCode=" + requestCode + ", resultCode="
                + resultCode);

        if (requestCode == SettingsFragment.REQUEST_INVITE) {
            if (resultCode == RESULT_OK) {
                // Get the invitation IDs of all sent messages
                String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                Log.d("APP_INVITES", getString(R.string.sent_invitations_fmt, ids.length));
            } else {
                // Any result other than RESULT_OK, including a cancelled invite, ends in this
                // toast.
                showToast(getString(R.string.send_failed));
            }
        }
    }

    private void showToast(String toastText){
        Toast.makeText(getApplicationContext(),
                toastText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses add, not replace, so calling it again would stack a second fragment; onCreate calls it
     * only when there is no saved state.
     */
    private void showFragment(Fragment fragment){

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.contentFrame, fragment);
        fragmentTransaction.commit();
    }
}
