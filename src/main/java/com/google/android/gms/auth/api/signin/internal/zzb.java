/*
 * A loader whose background load blocks until each client in the given set that accepts it through
 * a(this) has called v(), or until five seconds pass, and then returns null. Starting a load first
 * drains leftover permits, so v() calls from an earlier run cannot end the new wait early.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zzu;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class zzb extends AsyncTaskLoader implements zzu {
    private Semaphore semaphore;
    private Set clients;

    public zzb(Context context, Set set) {
        super(context);
        // Starts empty, so waitForClients() waits for one v() per counted client.
        this.semaphore = new Semaphore(0);
        this.clients = set;
    }

    @Override
    public Object loadInBackground() {
        return waitForClients();
    }

    @Override
    protected void onStartLoading() {
        this.semaphore.drainPermits();
        forceLoad();
    }

    // Waits up to 5 seconds for a release from every client that accepted this callback.
    public Void waitForClients() {
        Iterator it = this.clients.iterator();
        int i = 0;
        while (it.hasNext()) {
            // Only clients whose a(this) returns true are counted; for example, three clients with
            // two true results make the wait need two permits.
            i = ((GoogleApiClient) it.next()).a(this) ? i + 1 : i;
        }
        try {
            // The boolean result is ignored, so a timeout also returns normally; with no counted
            // clients, acquiring zero permits returns at once.
            this.semaphore.tryAcquire(i, 5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Restores the interrupt flag cleared when the exception was thrown.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public void v() {
        this.semaphore.release();
    }
}
