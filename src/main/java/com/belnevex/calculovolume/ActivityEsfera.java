/*
 * Computes a sphere's volume from the typed radius as 4·PI·r³/3. It shows the result with the unit
 * picked in the spinner, a liters figure from Funcoes.litros and a step-by-step derivation.
 * onCreate binds the views, fills the unit spinner, and loads the banner and interstitial ads.
 * When the shared Variaveis.chkDadosSalvos flag is "SIM", onCreate also restores the last radius
 * from Dados. The click listener validates the radius, computes and shows the results, and saves
 * the radius back under "txtEsferaRaio" so the next onCreate can restore it.
 */
package com.belnevex.calculovolume;

import static java.lang.Math.PI;
import static java.lang.Math.pow;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.calculovolume.helper.Anuncio;
import com.belnevex.calculovolume.helper.Dados;
import com.belnevex.calculovolume.helper.Funcoes;
import com.belnevex.calculovolume.helper.Variaveis;
import com.google.android.gms.ads.AdView;

public class ActivityEsfera extends AppCompatActivity {

	/**
	 * Kept as a field so the anonymous click listener can hand this activity to the helper calls
	 * and the toast.
	 */
	Activity activity;
	private Dados preferencias;
	
	AdView adView;
	Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

	EditText txtEsferaRaio;

	Button btnCalcularEsfera;

	TextView txtEsferaPassoPasso;
	TextView txtEsferaLitros, txtEsferaResultado;

	Spinner EsferaSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_esfera);
		
		activity = this;
        preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);

        txtEsferaRaio = findViewById(R.id.txtEsferaRaio);

		btnCalcularEsfera = findViewById(R.id.btnCalcularEsfera);
        btnCalcularEsfera.setOnClickListener(btnCalcularEsferaClick);

        txtEsferaLitros = findViewById(R.id.txtEsferaLitros);
		txtEsferaResultado = findViewById(R.id.txtEsferaResultado);
		txtEsferaPassoPasso = findViewById(R.id.txtEsferaPassoPasso);
        txtEsferaPassoPasso.setText(". . .");

        EsferaSpinner = findViewById(R.id.EsferaSpinner);

        funcao.selecionarUnidade(activity, EsferaSpinner);

        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

		// # RECUPERAR DADOS SALVOS #

		try {
			// A null flag or a failed read throws inside this try and is only logged, leaving the
			// radius field as the layout set it.
			if(Variaveis.chkDadosSalvos.equals("SIM")) {

				txtEsferaRaio.setText(preferencias.recuperarDados("txtEsferaRaio"));

			}
		}catch(Exception e){
			e.printStackTrace();
		}

        // # ANUNCIO INTERSTITIAL #

        anuncio.CarregarInterstitial(activity);

	}

    /**
     * Built as a field initializer, before onCreate runs, so the listener already exists when
     * onCreate attaches it to the button.
     */
    private View.OnClickListener btnCalcularEsferaClick = new View.OnClickListener() {
        public void onClick(View v) {

            // ANIMA BUTTON
            funcao.animarBtn(activity, btnCalcularEsfera);
            funcao.EsconderTeclado(activity);

            // E UM NUMERO VALIDO
            if (funcao.numeroValido(txtEsferaRaio)) {

                txtEsferaResultado.setText(". . .");
                txtEsferaLitros.setText(". . .");

                // INICIA CÁLCULO

                    Double Resultado, r, PIs;
                    // Runs only after numeroValido returned true for this field; the step text
                    // below shows the raw typed string, not this Double.
                    r = Double.valueOf(txtEsferaRaio.getText().toString());
                    // PIs holds 4·PI, about 12.566. The step text below uses it too.
                    PIs = 4 * PI;
                    // Example: r = 2 gives 12.566 · 8 / 3 ≈ 33.51.
                    Resultado = ( ( PIs * pow(r, 3) ) / 3);
                    // The unit is the text of the spinner's selected item; it gets "³" appended
                    // for display and is passed unchanged to litros.
                    String UnidadeResultado = EsferaSpinner.getAdapter().getItem(EsferaSpinner.getSelectedItemPosition()).toString();

                    // # MOSTRAR RESULTADO #

                    txtEsferaResultado.setText( String.format("%.2f", Resultado)  + " " + UnidadeResultado + "³");
                    // litros receives the full-precision volume, not the two-decimal text shown
                    // above.
                    txtEsferaLitros.setText( funcao.litros(Resultado, UnidadeResultado) );

                    // # EXIBIR ANUNCIO INTERSTITIAL #

                    anuncio.TestarInterstitial(activity, 1);


                    // # DADOS #

                     String d_txtEsferaRaio = txtEsferaRaio.getText().toString();

                    // # PASSO A PASSO #

                     Double b = ( r * r * r );

                     String Res_d_b = String.format("%.2f", b);

                     // b · PIs is the numerator 4·PI·r³ before the division by 3; for r = 2 it
                     // prints 100.53, with the decimal separator of the default locale.
                     String Res_d_PI = String.format("%.2f", (b * PIs) );

                     // Read back after the result was set, so the last step line repeats the shown
                     // volume together with its unit and ³.
                     String d_txtEsferaResultado = txtEsferaResultado.getText().toString();

                     txtEsferaPassoPasso.setText(
                        "V = (4 * PI * r³ ) / 3" +"\n"+
                        "V = (4 * PI * "+d_txtEsferaRaio+"³ ) / 3" +" \n"+
                        "V = (4 * PI * ("+d_txtEsferaRaio+" * "+d_txtEsferaRaio+" * "+d_txtEsferaRaio+") ) / 3" +" \n"+
                        "V = (4 * PI * " + Res_d_b + " ) / 3" +" \n"+
                        "V = " + Res_d_PI + " / 3" +" \n"+
                        "V = "+ d_txtEsferaResultado
                     );

                    // MSG AVALIAR APP
                    funcao.MsgAvaliarApp(activity);

                // Saving happens only after a valid calculation, so an invalid entry never
                // overwrites the stored radius.
                try {
                    if (Variaveis.chkDadosSalvos.equals("SIM")) {
                        preferencias.salvarDados("txtEsferaRaio", d_txtEsferaRaio);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // On invalid input the old result and liters are replaced by the placeholder, but
                // the step text from the previous calculation stays.
                txtEsferaResultado.setText(". . .");
                txtEsferaLitros.setText(". . .");

                // # TOAST #
                Toast toast = Toast.makeText(activity, "Informe o Raio da Esfera", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }

        }
    };
	
}
