/*
 * Keeps the process-wide state in the one Application object. onCreate stores it in a static field
 * that getInstance and getAppContext read, so both work only after Android has run onCreate.
 * UpgradeToProActivity sets the premium flag once verifyPurchase accepts a purchase, and
 * setPremium then broadcasts the change over the default EventBus. Signatures are checked against
 * the public_key string resource, and the analytics tracker is built on first request.
 */
package com.zendefen.sporteventz;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zendefen.sporteventz.events.UserIsPremiumEvent;
import com.zendefen.sporteventz.purchase_util.Purchase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the process-wide state: the premium flag, the billing key and SKU, and the analytics
 * tracker.
 */
public class App extends Application {
    private static final String PREMIUM_SKU = "premium";

    private static App instance;
    private boolean premium = false;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Publishing the instance here makes getInstance usable everywhere afterwards; before this
        // line runs, getInstance returns null and getAppContext throws.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public boolean isPremium() {
        return premium;
    }

    /**
     * Only a change to premium is announced; the screens hide their ads and locks on it.
     */
    public void setPremium(boolean premium) {
        this.premium = premium;
        if (premium) {
            EventBus.getDefault().post(new UserIsPremiumEvent());
        }
    }

    public String getPremiumSku() {
        return PREMIUM_SKU;
    }

    public String getPublicKey() {
        return getString(R.string.public_key);
    }

    /**
     * Checks the store's RSA signature of the purchase data against the app's public key. An
     * empty key or any failure refuses the purchase.
     */
    public boolean verifyPurchase(Purchase purchase) {
        return verifySignature(getPublicKey(), purchase.getOriginalJson(), purchase.getSignature());
    }

    static boolean verifySignature(String base64PublicKey, String signedData, String signature) {
        // Any empty input refuses before any crypto work is done, so an unset public_key string
        // never verifies anything.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key string must be Base64 of an X.509 encoded RSA key; bad Base64 or a key that
            // won't parse throws and ends in the catch below.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The bytes must be exactly the ones the store signed, so the JSON is encoded as UTF-8
            // rather than with the platform default.
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e("App", "Purchase signature verification failed", e);
            return false;
        }
    }

    /**
     * Synchronized so that two threads calling at once can't each build a tracker; the first call
     * creates it and every later call returns that same one.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return tracker;
    }
}
