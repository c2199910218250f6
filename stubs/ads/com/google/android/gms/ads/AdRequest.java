// Stand-in for the ads SDK: shows no ads and calls nothing outside.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
