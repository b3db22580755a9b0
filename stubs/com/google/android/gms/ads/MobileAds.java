/*
 * Stand-in for Google Mobile Ads (not served by any package registry): no ad service is reached.
 * Only the members that helper/Anuncio.java calls; answers come later on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            status = new InitializationStatus();
            listener.onInitializationComplete(status);
        });
    }

    /** Throws until initialize has completed. */
    public static InitializationStatus getInitializationStatus() {
        if (status == null) {
            throw new IllegalStateException("MobileAds.initialize() has not completed");
        }
        return status;
    }
}
