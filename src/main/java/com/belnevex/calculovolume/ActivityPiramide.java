/*
 * Computes a square-based pyramid's volume as h·a²/3 from the base side a and the height h. It
 * shows the result with the spinner's unit, a liters figure from Funcoes.litros and a step-by-step
 * derivation. onCreate binds the views, sets placeholders, attaches the calculate and clear
 * listeners, fills the unit spinner and loads the ads. When Variaveis.chkDadosSalvos is "SIM",
 * onCreate also restores a and h from Dados. A successful calculation saves both raw inputs under
 * the keys read at startup; clearing empties the screen but not the stored values.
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

public class ActivityPiramide extends AppCompatActivity {

	Activity activity;
	private Dados preferencias;

	AdView adView;
	Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

	EditText txtPiramide_A, txtPiramide_H;
	Button btnCalcularPiramide, btnLimparPiramide;
	TextView txtPiramidePassoPasso;
	TextView txtPiramideLitros, txtPiramideResultado;

	Spinner PiramideSpinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_piramide);
		
		activity = this;
        preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);

        txtPiramide_A = findViewById(R.id.txtPiramide_A);
		txtPiramide_H = findViewById(R.id.txtPiramide_H);

		txtPiramideResultado = findViewById(R.id.txtPiramideResultado);
        txtPiramideResultado.setText(". . . ");

        txtPiramideLitros = findViewById(R.id.txtPiramideLitros);
		txtPiramideLitros.setText(". . . ");

		txtPiramidePassoPasso = findViewById(R.id.txtPiramidePassoPasso);
        txtPiramidePassoPasso.setText(". . . ");

		btnLimparPiramide = findViewById(R.id.btnLimparPiramide);
		// Both listener fields are initialized with the object, before onCreate runs, so they are
		// non-null when attached here.
		btnLimparPiramide.setOnClickListener(btnLimparPiramideClick);

		btnCalcularPiramide = findViewById(R.id.btnCalcularPiramide);
        btnCalcularPiramide.setOnClickListener(btnCalcularPiramideClick);

		PiramideSpinner = findViewById(R.id.PiramideSpinner);

        funcao.selecionarUnidade(activity, PiramideSpinner);

        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

		// # RECUPERAR DADOS SALVOS #

		try {
			// Both restores share this try; if the first one throws, h is not restored and the
			// error is only logged.
			if(Variaveis.chkDadosSalvos.equals("SIM")) {

				txtPiramide_A.setText(preferencias.recuperarDados("txtPiramide_A"));
				txtPiramide_H.setText(preferencias.recuperarDados("txtPiramide_H"));

			}
		}catch(Exception e){
			e.printStackTrace();
		}

        // # ANUNCIO INTERSTITIAL #

        anuncio.CarregarInterstitial(activity);

	}

    /**
     * Field a is checked before h. Only the first blank or unparsable field is reported, and nothing
     * is computed or saved in that case.
     */
    private View.OnClickListener btnCalcularPiramideClick = new View.OnClickListener() {
        public void onClick(View v) {

            // ANIMA BUTTON
            funcao.animarBtn(activity, btnCalcularPiramide);
            funcao.EsconderTeclado(activity);

            // Reset before validation, so a rejected input leaves placeholders in the result
            // fields next to the previous step text.
            txtPiramideResultado.setText(". . .");
            txtPiramideLitros.setText(". . .");

            if (!funcao.numeroValido(txtPiramide_A)) {
                // # TOAST #
                Toast toast = Toast.makeText(activity, "Informe o valor de a", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }else if (!funcao.numeroValido(txtPiramide_H)) {
                // # TOAST #
                Toast toast = Toast.makeText(activity, "Informe o valor de h", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                // INICIA CÁLCULO
            } else {

                    // # EXIBIR ANUNCIO INTERSTITIAL #

                    anuncio.TestarInterstitial(activity, 1);

                    // The ad check above runs before parsing, on each click that passes both
                    // checks.
                    Double Resultado, a, h;
                    a = Double.valueOf(txtPiramide_A.getText().toString());
                    h = Double.valueOf(txtPiramide_H.getText().toString());
                    // Example: a = 2, h = 6 gives 6 · 4 / 3 = 8, displayed as "8.00" plus the unit
                    // and ³.
                    Resultado = ( ( h * (a * a) ) / 3);
                    String UnidadeResultado = PiramideSpinner.getAdapter().getItem(PiramideSpinner.getSelectedItemPosition()).toString();

                    // # MOSTRAR RESULTADO #

                    txtPiramideResultado.setText( String.format("%.2f", Resultado) + " " + UnidadeResultado + "³" );
                    // litros gets the unrounded volume, not the formatted text.
                    txtPiramideLitros.setText( funcao.litros(Resultado, UnidadeResultado) );

                    // # DADOS #

                    String txtPiramideA = txtPiramide_A.getText().toString();

                    // # PASSO A PASSO #

                    Double a_2 = ( a * a );
                    // For a = 2 this is "4.00", with the decimal separator of the default locale.
                    String Res_a_2 = String.format("%.2f", a_2);

                    // Unlike the box screen, this step text uses the typed strings, so an input of
                    // 2 stays 2 rather than becoming 2.0.
                    String txtPiramideH = txtPiramide_H.getText().toString();

                    // a_2_h is a²·h, the numerator before dividing by 3. With a = 3, h = 4 it
                    // is 36.00.
                    Double a_2_h = ( a_2 * h );
                    String Res_2_h = String.format("%.2f", a_2_h);

                    // Read from the view after it was set, so the final step line matches the
                    // displayed result, unit included.
                    String PiramideResultado = txtPiramideResultado.getText().toString();

                    txtPiramidePassoPasso.setText(
                        "V = ( h * a² ) / 3 " +"\n"+
                        "V = ( "+ txtPiramideH + " * (" + " "+ txtPiramideA + "² ) ) / 3" + "\n" +
                        "V = ( "+ txtPiramideH + " * " + Res_a_2 + " ) / 3" + "\n" +
                        "V = " + Res_2_h + " / 3" + "\n" +
                        "V = " + PiramideResultado
                    );

                    // MSG AVALIAR APP
                    funcao.MsgAvaliarApp(activity);

                    // Saving runs after the display is updated, so an exception here cannot change
                    // what was shown.
                    try {
                        if (Variaveis.chkDadosSalvos.equals("SIM")) {

                            preferencias.salvarDados("txtPiramide_A", txtPiramideA);
                            preferencias.salvarDados("txtPiramide_H", txtPiramideH);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    };

    /**
     * Leaves the unit spinner and the saved values untouched; with saving on, the old a and h come
     * back on the next onCreate.
     */
    private View.OnClickListener btnLimparPiramideClick = new View.OnClickListener() {
        public void onClick(View v) {

            // ANIMA BUTTON
            funcao.animarBtn(activity, btnLimparPiramide);

            txtPiramideResultado.setText(". . .");
            txtPiramideLitros.setText(". . .");

            txtPiramide_A.setText("");
            txtPiramide_H.setText("");

            txtPiramidePassoPasso.setText("");

        }
    };

}
