// Stand-in for the ads SDK: shows no ads and calls nothing outside.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends android.view.View {
    public AdView(Context c) { super(c); }
    public AdView(Context c, AttributeSet a) { super(c, a); }
    /**
     * Does nothing here, unlike the ads SDK, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) { }
}
