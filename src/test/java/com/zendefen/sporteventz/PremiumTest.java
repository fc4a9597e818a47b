/*
 * Checks what the main screen's launch does with Play services, the premium flag and the banner
 * ads, and how purchase signatures are checked. Every test first runs TestHost.setUp, so the local
 * server is listening and no favorites or sticky events are left from an earlier test. Activities
 * are built through the full create, start and resume cycle with setup(). The launch test waits on
 * lines logged under the tag "TAGGG", because the premium answer arrives later on the main looper.
 */
package com.zendefen.sporteventz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.zendefen.sporteventz.matchDetail.MatchDetailActivity;
import com.zendefen.sporteventz.purchase_util.Purchase;
import com.zendefen.sporteventz.settings.SettingsActivity;

import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The launch's Play services, billing and ad jobs, and the premium check they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any activity is built: it clears the FavoriteManager singleton and
        // sticky EventBus events, and it starts the server only if its port is closed.
        TestHost.setUp();
    }

    @Test
    public void withPlayServicesTheLaunchLooksUpInvitesAndStaysUnpaid() throws Exception {
        // Installed before the activity is built, so the package is already present when the
        // launch looks for it.
        TestHost.installPlayServices();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The premium answer arrives asynchronously, so the looper is driven until that line is
        // logged. Only after that are the invite count and the ad state settled. idleUntil fails
        // after ten seconds.
        TestHost.idleUntil(() -> ShadowLog.getLogsForTag("TAGGG").stream().anyMatch(log -> log.msg.equals("User is NOT PREMIUM")));
        // Exactly one lookup is expected during a single launch.
        assertEquals(1, ShadowLog.getLogsForTag("TAGGG").stream().filter(log -> log.msg.equals("getInvitation:onResult:null")).count());
        assertFalse(App.getInstance().isPremium());
        AdView ad = (AdView) activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // getLoadedRequests counts the ad requests made on this view, so a count of one means the
        // unpaid launch requested the banner once.
        assertEquals(1, ad.getLoadedRequests());
    }

    @Test
    public void theDrawersSettingsButtonOpensSettings() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnSettings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumHidesTheAds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flag is set after the activity is already up, and the ad is expected to be hidden at
        // once, with no looper idle in between.
        App.getInstance().setPremium(true);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        Intent intent = new Intent(activity, MatchDetailActivity.class)
                .putExtra("EXTRA_JSON_MATCH_DETAIL", TestHost.matchJson("1", new java.util.Date(), "Italy", "Serie A", "Roma", "Lazio", TestHost.channelJson("Rai", "Free", 2)).toString());
        // The detail activity is created after the flag is set, so it must hide its banner and
        // never request an ad, which is why zero requests are expected.
        AdView detailAd = (AdView) Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get().findViewById(R.id.adView);
        assertEquals(View.GONE, detailAd.getVisibility());
        assertEquals(0, detailAd.getLoadedRequests());
    }

    @Test
    public void purchasesWithoutTheKeyOrWithABadSignatureAreRefused() throws Exception {
        String data = "{\"productId\":\"premium\",\"purchaseState\":0}";
        // The two key pairs are independent. The data is signed with otherKey but checked against
        // storeKey's public key, so a well-formed signature made with the wrong key must be
        // refused.
        java.security.KeyPair storeKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        java.security.KeyPair otherKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(otherKey.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        String badSignature = Base64.getEncoder().encodeToString(signer.sign());

        // The app ships no key, so no purchase passes.
        assertFalse(App.getInstance().verifyPurchase(new Purchase("inapp", data, badSignature)));
        // getEncoded gives the X.509 encoding of the RSA public key, and this is Base64-encoded
        // into the string key that verifySignature takes here.
        String storePublicKey = Base64.getEncoder().encodeToString(storeKey.getPublic().getEncoded());
        assertFalse(App.verifySignature(storePublicKey, data, badSignature));
        // A signature that is not valid Base64 must produce false, not an exception that escapes
        // the test.
        assertFalse(App.verifySignature(storePublicKey, data, "not base64 at all"));
    }
}
