/*
 * Shows the notes layout and loads a banner ad into it; no other state is kept and no handlers are
 * attached.
 */
package com.belnevex.calculovolume;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.calculovolume.helper.Anuncio;

public class ActivityNotas extends AppCompatActivity {

	Activity activity;
	Anuncio anuncio = new Anuncio();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notas);
		
		activity = this;

		// The ad view and its container go straight from findViewById into the call, with no field
		// kept for either.
		anuncio.CarregarBanner(this, findViewById(R.id.adView), findViewById(R.id.lyt_anuncioBanner));
        
	}
	
}
