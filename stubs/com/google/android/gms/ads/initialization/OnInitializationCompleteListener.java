/*
 * Stand-in for Google Mobile Ads (not served by any package registry): no ad service is reached.
 * Only the members that helper/Anuncio.java calls; answers come later on the main looper.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
