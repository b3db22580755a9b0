/*
 * Computes a rectangular box's volume as a·b·c from three typed sides. It shows the result with
 * the spinner's unit, a liters figure from Funcoes.litros and a short step-by-step text. onCreate
 * binds the views, sets placeholders, attaches the calculate and clear listeners, fills the unit
 * spinner and loads the banner and interstitial ads. When Variaveis.chkDadosSalvos is "SIM",
 * onCreate also restores the three sides from Dados under keys named after each field. A
 * successful calculation writes those same three keys back; clearing only empties the screen.
 */
package com.belnevex.calculovolume;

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

public class ActivityParalelepipedo extends AppCompatActivity {

	Activity activity;
	/**
	 * Reads and writes three keys, one per side, each named after the field it refills.
	 */
	private Dados preferencias;

	AdView adView;
	Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

	EditText txtParalelepipedo_A, txtParalelepipedo_B, txtParalelepipedo_C;
	Button btnCalcularParalelepipedo, btnLimparParalelepipedo;
	TextView txtParalelepipedoPassoPasso;
	TextView txtParalelepipedoLitros, txtParalelepipedoResultado;

	Spinner ParalelepipedoSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paralelepipedo);
		
		activity = this;
        preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);

        txtParalelepipedo_A = findViewById(R.id.txtParalelepipedo_A);
        txtParalelepipedo_B = findViewById(R.id.txtParalelepipedo_B);
        txtParalelepipedo_C = findViewById(R.id.txtParalelepipedo_C);

		txtParalelepipedoResultado = findViewById(R.id.txtParalelepipedoResultado);
        txtParalelepipedoResultado.setText(". . . ");

        txtParalelepipedoLitros = findViewById(R.id.txtParalelepipedoLitros);
        txtParalelepipedoLitros.setText(". . . ");

		txtParalelepipedoPassoPasso = findViewById(R.id.txtParalelepipedoPassoPasso);
        txtParalelepipedoPassoPasso.setText(". . . ");

		btnLimparParalelepipedo = findViewById(R.id.btnLimparParalelepipedo);
		// Both listeners are field initializers, so they are already built when attached here.
		btnLimparParalelepipedo.setOnClickListener(btnLimparParalelepipedoClick);

		btnCalcularParalelepipedo = findViewById(R.id.btnCalcularParalelepipedo);
        btnCalcularParalelepipedo.setOnClickListener(btnCalcularParalelepipedoClick);

		ParalelepipedoSpinner = findViewById(R.id.ParalelepipedoSpinner);

        funcao.selecionarUnidade(activity, ParalelepipedoSpinner);

        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

		// # RECUPERAR DADOS SALVOS #

		try {
			// All three restores share one try, so an exception on A or B skips the later fields,
			// and the failure is only logged.
			if(Variaveis.chkDadosSalvos.equals("SIM")) {

				txtParalelepipedo_A.setText(preferencias.recuperarDados("txtParalelepipedo_A"));
				txtParalelepipedo_B.setText(preferencias.recuperarDados("txtParalelepipedo_B"));
				txtParalelepipedo_C.setText(preferencias.recuperarDados("txtParalelepipedo_C"));

			}
		}catch(Exception e){
			e.printStackTrace();
		}

        // # ANUNCIO INTERSTITIAL #

        anuncio.CarregarInterstitial(activity);

	}

    /**
     * The fields are checked in order A, B, C. The first blank or unparsable one shows its own
     * toast, and nothing is computed or saved.
     */
    private View.OnClickListener btnCalcularParalelepipedoClick = new View.OnClickListener() {
        public void onClick(View v) {

            // ANIMA BUTTON
            funcao.animarBtn(activity, btnCalcularParalelepipedo);
            funcao.EsconderTeclado(activity);

            // Cleared before validation, so a rejected input leaves placeholders in the result
            // fields while the step text from the last run stays untouched.
            txtParalelepipedoResultado.setText(". . .");
            txtParalelepipedoLitros.setText(". . .");

            if (!funcao.numeroValido(txtParalelepipedo_A)) {
                // # TOAST #
                Toast toast = Toast.makeText(activity, "Informe o valor de A", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else if (!funcao.numeroValido(txtParalelepipedo_B)) {
                // # TOAST #
                Toast toast = Toast.makeText(activity, "Informe o valor de B", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else if (!funcao.numeroValido(txtParalelepipedo_C)) {
                // # TOAST #
                Toast toast = Toast.makeText(activity, "Informe o valor de C", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // INICIA CÁLCULO
            } else {

                    // # EXIBIR ANUNCIO INTERSTITIAL #

                    anuncio.TestarInterstitial(activity, 1);

                    // The interstitial check above runs before any parsing, on every click that
                    // passes all three checks.
                    Double Resultado, a, b, c;
                    a = Double.valueOf(txtParalelepipedo_A.getText().toString());
                    b = Double.valueOf(txtParalelepipedo_B.getText().toString());
                    c = Double.valueOf(txtParalelepipedo_C.getText().toString());
                    // Example: a = 2, b = 3, c = 4 gives 24, shown as "24.00" followed by the unit
                    // and ³, with the decimal separator of the default locale.
                    Resultado = ( a * b * c );
                    String UnidadeResultado = ParalelepipedoSpinner.getAdapter().getItem(ParalelepipedoSpinner.getSelectedItemPosition()).toString();

                    // # MOSTRAR RESULTADO #

                    txtParalelepipedoResultado.setText( String.format("%.2f", Resultado) + " " + UnidadeResultado + "³" );
                    // litros receives the full-precision product, not the rounded display text.
                    txtParalelepipedoLitros.setText( funcao.litros(Resultado, UnidadeResultado) );

                    // # DADOS #

                    String txtParalelepipedoA = txtParalelepipedo_A.getText().toString();
                    // The raw input strings are kept for saving, so the stored values are exactly
                    // what was typed.
                    String txtParalelepipedoB = txtParalelepipedo_B.getText().toString();
                    String txtParalelepipedoC = txtParalelepipedo_C.getText().toString();

                    // # PASSO A PASSO #

                    String ParalelepipedoResultado = txtParalelepipedoResultado.getText().toString();

                    // The middle line concatenates the Doubles, not the typed text, so an input of
                    // 2 appears as 2.0, and very large or very small values may appear in exponent
                    // form.
                    txtParalelepipedoPassoPasso.setText(
                        "V = a * b * c" +"\n"+
                        "V = "+ a + " * "+ b + " * "+ c + "\n"+
                        "V = " + ParalelepipedoResultado
                    );

                    // MSG AVALIAR APP
                    funcao.MsgAvaliarApp(activity);

                    // These keys must match the ones read in onCreate; renaming them on only one
                    // side stops the values from being restored.
                    try {
                        if (Variaveis.chkDadosSalvos.equals("SIM")) {

                            preferencias.salvarDados("txtParalelepipedo_A", txtParalelepipedoA);
                            preferencias.salvarDados("txtParalelepipedo_B", txtParalelepipedoB);
                            preferencias.salvarDados("txtParalelepipedo_C", txtParalelepipedoC);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    };

    /**
     * Resets the results to the placeholder and empties the three inputs and the step text. The
     * stored values are left alone, so with saving on, the cleared sides return on the next
     * onCreate.
     */
    private View.OnClickListener btnLimparParalelepipedoClick = new View.OnClickListener() {
        public void onClick(View v) {

            // ANIMA BUTTON
            funcao.animarBtn(activity, btnLimparParalelepipedo);

            txtParalelepipedoResultado.setText(". . .");
            txtParalelepipedoLitros.setText(". . .");

            txtParalelepipedo_A.setText("");
            txtParalelepipedo_B.setText("");
            txtParalelepipedo_C.setText("");

            // Set to an empty string here, unlike the ". . ." placeholder that onCreate uses.
            txtParalelepipedoPassoPasso.setText("");

        }
    };

}
