/*
 * Drives the app's ads: a banner loaded on demand and an interstitial shown only after a usage
 * counter reaches 5. The counter is stored under "usos" through Dados. TestarInterstitial is the
 * entry point for the interstitial: it reads and raises the counter, and once the threshold is met
 * it either shows the ad through ProcessarInterstitial or asks CarregarInterstitial to fetch one.
 * CarregarInterstitial keeps the loaded ad in mInterstitialAd and sets the static
 * interstitialLiberado to "SIM", a flag shared by every instance. Showing the ad writes "1" back
 * to the counter, so the cycle starts over.
 */
package com.belnevex.calculovolume.helper;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class Anuncio {
    /**
     * Static, so one ready flag is shared by all instances; only the exact text "SIM" counts as
     * ready, and any other value means not ready.
     */
    public static String interstitialLiberado = "NAO";
    public  static String premiadoLiberado = "NAO";
    Funcoes funcao = new Funcoes();

    /**
     * Set only in TestarInterstitial; ProcessarInterstitial writes through it, so on the same
     * instance it must run after TestarInterstitial.
     */
    private Dados preferencias;

    private RewardedAd mRewardedAd;
    private InterstitialAd mInterstitialAd;



    /**
     * Makes the banner container visible, starts MobileAds and loads a fresh request into the
     * given AdView. The listener attached afterwards only logs each ad event and never hides the
     * container on failure.
     */
    public void CarregarBanner(Activity activity, AdView mAdView, LinearLayout  lyt_anuncioBanner) {
        lyt_anuncioBanner.setVisibility(View.VISIBLE);
        Log.i("teste","Carregar Anuncio");

        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("teste","Anuncio iniciado");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("teste","Anuncio carregado");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("teste","Anuncio falha");
            }

            @Override
            public void onAdOpened() {
                Log.i("teste","Anuncio aberto");
            }

            @Override
            public void onAdClicked() {
                Log.i("teste","Anuncio clicado");
            }

            @Override
            public void onAdClosed() {
                Log.i("teste","Anuncio fechado");
            }

            @Override
            public void onAdImpression(){
                Log.i("teste","Anuncio impresso");
            }
        });
    }



    public void CarregarInterstitial(Activity activity) {
        Log.i("teste","CarregarInterstitial");
        // Cleared before each request so the flag reads ready only after this load succeeds.
        interstitialLiberado="NÃO";

        //inciar se não estiver iniciado
        String MobileAdsStatus = "";
        // If reading the status throws, MobileAds is taken to be uninitialized, and only then is
        // initialize called.
        try {
            Log.i("teste","Interstitial - MobileAds status: " + MobileAds.getInitializationStatus().toString());
            MobileAdsStatus = "ok";
        }catch(Exception e){
            Log.i("teste","Interstitial - Erro ao ver status do MobileAds");
            MobileAdsStatus = "falha";
        }
        if (MobileAdsStatus.equals("falha"))
        {
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.i("teste","Interstitial - onInitializationComplete");
                }
            });
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("teste", "O anúncio Interstitial foi carregado.");
                        // Marks the ad ready for TestarInterstitial, which calls
                        // ProcessarInterstitial only on this value.
                        interstitialLiberado="SIM";
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure the flag keeps the non-ready value set at the start of this
                        // method, so the next TestarInterstitial call at the threshold tries
                        // loading again.
                        mInterstitialAd = null;
                        Log.i("teste", "Interstitial - onAdFailedToLoad - Falha");
                        Log.i("teste",loadAdError.toString());
                    }
                });
    }

    /**
     * Shows the loaded interstitial if this instance holds one, and otherwise requests a new load.
     * The callback is registered before show so that dismissal can clear the reference and load
     * the next ad at once. A failed show only clears the reference and leaves the next load to a
     * later call.
     */
    public void ProcessarInterstitial(Activity activity) {
        Log.i("teste","ProcessarInterstitial");


        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {  //fechou o anuncio
                    // Called when fullscreen content is dismissed.
                    Log.i("teste", "Interstitial - Conteúdo de tela cheia do anúncio dispensado.");
                    mInterstitialAd = null;
                    CarregarInterstitial(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.i("teste", "Interstitial - O anúncio falhou ao exibir conteúdo em tela cheia.");
                    mInterstitialAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.i("teste", "Interstitial - O anúncio mostrou conteúdo em tela cheia.");
                }


                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.i("teste", "Interstitial - O anúncio foi clicado.");
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.i("teste", "Interstitial - O anúncio registrou uma impressão.");
                }
            });
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);

            //resetar
            interstitialLiberado = "NÃO";
            // Restarts the usage count at 1 after a show, so four more counted uses with increment
            // 1 bring it back to 5.
            preferencias.salvarDados("usos","1");

        } else {
            Log.i("teste", "Interstitial - O anúncio ainda não estava pronto.");
            // The shared flag may stand for another instance's ad: request this instance's own.
            CarregarInterstitial(activity);
        }
    }

    /**
     * Counts uses and gates the interstitial. A missing or non-numeric "usos" value makes
     * Integer.valueOf throw, so the count stays 0. Below 5 the argument is added and saved: a
     * stored "4" with argument 1 becomes "5", and the next call takes the show branch. An argument
     * of 0 reads the count without changing it, and a null argument fails on unboxing and is
     * caught by the outer catch.
     */
    public void  TestarInterstitial(Activity activity,Integer analisarQuantas1mais0) {
        Log.i("teste","TestarInterstitial");
        try {
            preferencias = new Dados(activity);
            Integer usos = 0;

            try {
                usos = Integer.valueOf(preferencias.recuperarDados("usos"));
            }catch (Exception e){
                e.printStackTrace();
            }
            Log.i("teste", "usos : " + usos);

            if (usos >= 5){
                //rodar anuncio
                Log.i("teste", "Rodar anuncio Interstitial");

                // At the threshold the counter is not increased; it stays at 5 or above until a
                // show writes "1".
                if (interstitialLiberado.equals("SIM"))    ProcessarInterstitial(activity);
                else {
                    Log.i("teste", "Interstitial - ainda não foi carregado");
                    CarregarInterstitial(activity);
                }

            }else{
                usos = usos + analisarQuantas1mais0;
                Log.i("teste", "usos anuncio - " + usos);
                preferencias.salvarDados("usos",String.valueOf(usos));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }





}
