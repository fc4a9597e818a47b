/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public class AppInvite {
    public static final GoogleApiClient.Api API = new GoogleApiClient.Api();
    public static final AppInviteApi AppInviteApi = new AppInviteApi();

    public static class AppInviteApi {
        /** Looks for an invitation in the intent that started the activity. */
        public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity, boolean launchDeepLink) {
            // Answers at once from the intent, ignoring the client and launchDeepLink; the real
            // call can launch the deep link itself.
            Intent intent = activity.getIntent();
            boolean invited = intent != null && intent.hasExtra(AppInviteInvitation.EXTRA_INVITATION_ID);
            return new PendingResult<>(new AppInviteInvitationResult(invited ? intent : null));
        }
    }
}
