/*
 * Stand-in for Google Mobile Ads (not served by any package registry): no ad service is reached.
 * Only the members that helper/Anuncio.java calls; answers come later on the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
