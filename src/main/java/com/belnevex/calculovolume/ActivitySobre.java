/*
 * Shows an about screen. onCreate inflates the layout, starts the R.anim.animation animation on
 * the sobre container and loads a banner ad into lyt_anuncioBanner.
 */
package com.belnevex.calculovolume;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.calculovolume.helper.Anuncio;
import com.google.android.gms.ads.AdView;

public class ActivitySobre extends AppCompatActivity {

    Anuncio anuncio = new Anuncio();
    Activity activity;
    AdView adView;
    LinearLayout sobre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);
        activity = this;

        adView = findViewById(R.id.adView);
        sobre = findViewById(R.id.sobre);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.animation);
        // The animation is started during onCreate, so it plays as the screen first appears.
        sobre.startAnimation(anim);
        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));
    }

    }
