/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.common.api.internal;

/** Callback a client releases once its pending sign-in work is done. */
public interface zzu {
    void v();
}
