// Stand-in for the ads SDK: shows no ads and calls nothing outside.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike the ads SDK, which starts itself up.
     */
    public static void initialize(Context context) { }
}
