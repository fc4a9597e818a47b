/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AppInviteInvitation {
    public static final String ACTION_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    public static final String EXTRA_INVITATION_ID = "com.google.android.gms.appinvite.INVITATION_ID";
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.RESULT_INVITATION_IDS";

    /** The ids of the invitations sent, read from a successful result; empty otherwise. */
    public static String[] getInvitationIds(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringArrayExtra(EXTRA_INVITATION_IDS) == null) {
            return new String[0];
        }
        return data.getStringArrayExtra(EXTRA_INVITATION_IDS);
    }

    public static class IntentBuilder {
        private final Intent intent = new Intent(ACTION_INVITE).setPackage("com.google.android.gms");

        /**
         * No check here; the real builder rejects a null title.
         */
        public IntentBuilder(CharSequence title) {
            intent.putExtra("title", title);
        }

        /**
         * Any length is stored; the real builder throws for a message over its length limit.
         */
        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra("message", message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deepLink) {
            intent.putExtra("deepLink", deepLink);
            return this;
        }

        public IntentBuilder setCustomImage(Uri image) {
            intent.putExtra("customImage", image);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence text) {
            intent.putExtra("callToActionText", text);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
