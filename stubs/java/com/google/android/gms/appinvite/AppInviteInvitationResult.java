/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;

/**
 * A plain holder with no Status, unlike the real result interface.
 */
public class AppInviteInvitationResult implements Result {
    private final Intent invitationIntent;

    public AppInviteInvitationResult(Intent invitationIntent) {
        this.invitationIntent = invitationIntent;
    }

    /** The intent that carried an invitation into the app, or null when none did. */
    public Intent getInvitationIntent() {
        return invitationIntent;
    }
}
