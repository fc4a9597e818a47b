/* Stand-in for Google Play services (not available here): a small local replacement with only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A plain banner area: it shows a grey strip and counts the requests it was asked to load. */
public class AdView extends TextView {
    private int loadedRequests;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
    }

    /**
     * Only counts the call and shows "Ad"; the real AdView loads an ad over the network.
     */
    public void loadAd(AdRequest request) {
        loadedRequests++;
        setText("Ad");
    }

    public int getLoadedRequests() {
        return loadedRequests;
    }
}
