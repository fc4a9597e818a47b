/*
 * Runs the in-app purchase in three steps. onCreate starts IabHelper setup with the app's public
 * key and enables the buy button once setup succeeds. A tap launches the purchase flow, and the
 * store's answer comes back through onActivityResult to the purchase-finished callback, which
 * reports to a PurchaseListener. The activity is its own listener, so success sets the premium
 * flag and closes the screen. The helper is disposed in onDestroy.
 */
package com.zendefen.sporteventz.settings.settingsScreens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zendefen.sporteventz.App;
import com.zendefen.sporteventz.PurchaseListener;
import com.zendefen.sporteventz.R;
import com.zendefen.sporteventz.purchase_util.IabHelper;
import com.zendefen.sporteventz.purchase_util.IabResult;
import com.zendefen.sporteventz.purchase_util.Purchase;

/**
 * Buys the premium SKU through IabHelper. Only a purchase that passes App.verifyPurchase makes the
 * user premium; any failure shows its message.
 */
public class UpgradeToProActivity extends AppCompatActivity implements PurchaseListener {
    /**
     * Request code passed to launchPurchaseFlow; the store's result comes back with this code
     * through onActivityResult.
     */
    static final int REQUEST_PURCHASE = 10001;

    IabHelper billingHelper;
    private Button btnBuy;
    private TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_to_pro);
        SettingsScreens.setupToolbar(this, (Toolbar) findViewById(R.id.toolbar), R.string.upgrade_to_pro);
        tvMessage = (TextView) findViewById(R.id.tvUpgradeMessage);
        btnBuy = (Button) findViewById(R.id.btnBuy);
        // Buying needs a finished setup, so the button waits for it.
        btnBuy.setEnabled(false);
        btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyPremium(UpgradeToProActivity.this);
            }
        });

        billingHelper = new IabHelper(this, App.getInstance().getPublicKey());
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    btnBuy.setEnabled(true);
                } else {
                    // A setup failure leaves the buy button disabled and shows the reason.
                    onPurchaseFailed(result.getMessage());
                }
            }
        });
    }

    void buyPremium(final PurchaseListener listener) {
        billingHelper.launchPurchaseFlow(this, App.getInstance().getPremiumSku(), REQUEST_PURCHASE, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                // The order of the checks matters: a store failure is reported with its own
                // message, and a successful purchase must still pass the signature check before
                // the premium flag can be set.
                if (result.isFailure()) {
                    listener.onPurchaseFailed(result.getMessage());
                } else if (!App.getInstance().verifyPurchase(purchase)) {
                    listener.onPurchaseFailed("Purchase could not be verified");
                } else {
                    listener.onPurchased();
                }
            }
        }, "");
    }

    @Override
    public void onPurchased() {
        // setPremium(true) also posts UserIsPremiumEvent, so other screens learn of the change
        // before this one finishes.
        App.getInstance().setPremium(true);
        Toast.makeText(this, R.string.purchase_done, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPurchaseFailed(String errorMessage) {
        tvMessage.setText(errorMessage);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // IabHelper consumes the results of its own purchase flow; anything else goes to the
        // normal handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the helper's billing connection; nothing may use billingHelper after this.
        billingHelper.dispose();
        super.onDestroy();
    }
}
