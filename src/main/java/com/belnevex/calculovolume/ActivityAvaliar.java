/*
 * Shows a one-to-five star rating screen: tapping a star calls the matching nota method, which
 * redraws the emoji, all five stars, both texts and the button, and records the count in estrelas.
 * On creation the count saved under "app_estrelas" is read back through Dados and replayed through
 * the same methods, so the screen reopens as it was left. Only the five-star method makes the
 * button visible. Pressing it stores the rated flag and the rating, and for five stars opens the
 * store page.
 */
package com.belnevex.calculovolume;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.calculovolume.helper.Dados;

public class ActivityAvaliar extends AppCompatActivity {
    Activity activity;
    ImageView img_emoji, img_1_estrela, img_2_estrela, img_3_estrela, img_4_estrela, img_5_estrela;
    TextView txt_texto1, txt_texto2;
    Button btn_Avaliar;
    /**
     * Star characters for the current rating, one per star separated by spaces, set by each nota
     * method together with estrelas.
     */
    String nu_estrelas;
    /**
     * Current rating, 0 until a star is tapped or a saved value is restored; each nota method
     * overwrites it with its own count, and the button handler saves it as text.
     */
    Integer estrelas = 0;
    /**
     * Key-value store built on the application object; onCreate reads the rating from it and only
     * the button handler writes to it.
     */
    private Dados preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avaliar);
        activity = this;
        this.preferencias = new Dados(getApplication());

        img_emoji = findViewById(R.id.img_emoji);
        txt_texto1 = findViewById(R.id.txt_texto1);
        txt_texto2 = findViewById(R.id.txt_texto2);

        img_1_estrela = findViewById(R.id.img_1_estrela);
        img_1_estrela.setOnClickListener(img_1_estrelaClick);

        img_2_estrela = findViewById(R.id.img_2_estrela);
        img_2_estrela.setOnClickListener(img_2_estrelaClick);

        img_3_estrela = findViewById(R.id.img_3_estrela);
        img_3_estrela.setOnClickListener(img_3_estrelaClick);

        img_4_estrela = findViewById(R.id.img_4_estrela);
        img_4_estrela.setOnClickListener(img_4_estrelaClick);

        img_5_estrela = findViewById(R.id.img_5_estrela);
        img_5_estrela.setOnClickListener(img_5_estrelaClick);

        btn_Avaliar = findViewById(R.id.btn_Avaliar);
        btn_Avaliar.setOnClickListener(btn_AvaliarClick);
        // Hidden at start so it appears only once a five-star rating is drawn; nota1 to nota4 hide
        // it again when the user lowers the rating.
        btn_Avaliar.setVisibility(View.GONE);

        try {
            // A stored value that does not parse as an integer throws here, and the catch leaves
            // the initial view with estrelas at 0. A number outside 1 to 5 parses and stays in
            // estrelas but matches no case, so for "7" no star is filled and the button stays
            // hidden.
            estrelas = Integer.valueOf(preferencias.recuperarDados("app_estrelas"));

            switch (estrelas) {
                case 1:
                    nota1();
                    break;
                case 2:
                    nota2();
                    break;
                case 3:
                    nota3();
                    break;
                case 4:
                    nota4();
                    break;
                case 5:
                    nota5();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View.OnClickListener img_1_estrelaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nota1();
        }
    };
    private View.OnClickListener img_2_estrelaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nota2();
        }
    };
    private View.OnClickListener img_3_estrelaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nota3();
        }
    };
    private View.OnClickListener img_4_estrelaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nota4();
        }
    };
    private View.OnClickListener img_5_estrelaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nota5();
        }
    };
    /**
     * Reachable only while the button is visible, which only nota5 allows; the estrelas check
     * below still gates the store launch.
     */
    private View.OnClickListener btn_AvaliarClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Both values are written before any launch, so the rating is kept even if no store
            // page opens.
            preferencias.salvarDados("app_avaliado", "SIM");
            preferencias.salvarDados("app_estrelas", String.valueOf(estrelas));

            if (estrelas.equals(5)) {
                try {
                    // Tries the market scheme first, with the package id written out; if no app
                    // handles it, ActivityNotFoundException switches to the web address built from
                    // getPackageName().
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.belnevex.calculovolume")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        }
    };

    /**
     * Each nota method follows one pattern: pick an emoji, fill the stars up to its count and
     * empty the rest, set the button label and both texts, store the count, then set the button
     * visibility. One to three stars share the same texts and differ only in emoji and filled
     * stars.
     */
    private void nota1() {
        img_emoji.setImageDrawable(getDrawable(R.drawable.emoji2));
        img_1_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_2_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));
        img_3_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));
        img_4_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));
        img_5_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));

        btn_Avaliar.setText("Avaliação");
        txt_texto1.setText("Ah, não!");
        txt_texto2.setText("Por favor, deixe um comentário.");
        estrelas = 1;
        nu_estrelas = "⭐";

        btn_Avaliar.setVisibility(View.GONE);
    }

    private void nota2() {
        img_emoji.setImageDrawable(getDrawable(R.drawable.emoji3));
        img_1_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_2_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_3_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));
        img_4_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));
        img_5_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));

        btn_Avaliar.setText("Avaliação");
        txt_texto1.setText("Ah, não!");
        txt_texto2.setText("Por favor, deixe um comentário.");
        estrelas = 2;
        nu_estrelas = "⭐ ⭐";

        btn_Avaliar.setVisibility(View.GONE);
    }

    private void nota3() {
        img_emoji.setImageDrawable(getDrawable(R.drawable.emoji4));
        img_1_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_2_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_3_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_4_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));
        img_5_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));

        btn_Avaliar.setText("Avaliação");
        txt_texto1.setText("Ah, não!");
        txt_texto2.setText("Por favor, deixe um comentário.");
        estrelas = 3;
        nu_estrelas = "⭐ ⭐ ⭐";

        btn_Avaliar.setVisibility(View.GONE);
    }

    /**
     * Four stars switch to the thankful texts but still keep the button hidden.
     */
    private void nota4() {
        img_emoji.setImageDrawable(getDrawable(R.drawable.emoji5));
        img_1_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_2_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_3_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_4_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_5_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_vazia));

        btn_Avaliar.setText("Avaliação");
        txt_texto1.setText("Também gostamos de você!");
        txt_texto2.setText("Agradecemos seu feedback.");
        estrelas = 4;
        nu_estrelas = "⭐ ⭐ ⭐ ⭐";

        btn_Avaliar.setVisibility(View.GONE);
    }

    /**
     * The only method that shows the button, relabelled to point to the store.
     */
    private void nota5() {
        img_emoji.setImageDrawable(getDrawable(R.drawable.emoji6));
        img_1_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_2_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_3_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_4_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));
        img_5_estrela.setImageDrawable(getDrawable(R.drawable.ic_estrela_cheia));

        btn_Avaliar.setText("Avaliar no Google Play");
        txt_texto1.setText("Também gostamos de você!");
        txt_texto2.setText("Agradecemos seu feedback.");
        estrelas = 5;
        nu_estrelas = "⭐ ⭐ ⭐ ⭐ ⭐";

        btn_Avaliar.setVisibility(View.VISIBLE);
    }
}
