/*
 * Stand-in for Google Mobile Ads (not served by any package registry): no ad service is reached.
 * Only the members that helper/Anuncio.java calls; answers come later on the main looper.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
