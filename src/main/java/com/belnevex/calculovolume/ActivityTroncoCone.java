/*
 * Computes the volume of a frustum of a cone with minor radius r, major radius R and height h, as
 * V = (π · h / 3) · (R² + R·r + r²). It shows the rounded result with the spinner's cubic unit, a
 * litres figure from funcao.litros, and a step-by-step breakdown. onCreate binds the views and
 * fills the unit spinner. When Variaveis.chkDadosSalvos is "SIM", it restores the three inputs
 * from Dados, then loads the banner and interstitial. The calculate listener validates, computes,
 * renders and then writes the inputs back under the keys onCreate reads; the clear listener only
 * resets the views.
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

public class ActivityTroncoCone extends AppCompatActivity {

    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();
    /**
     * Holds this activity so the anonymous listeners can pass it as a context.
     */
    Activity activity;
    AdView adView;

    Spinner troncoconeSpinner;
    TextView txtTroncoConeResultado, txtTroncoConeLitros, txtTroncoConePassoPasso;
    Button btnLimparTroncoCone, btnCalcularTroncoCone;
    EditText txtTroncoCone_R_menor, txtTroncoCone_R_maior, txtTroncoCone_H;
    /**
     * Created in onCreate from the Application; null before that.
     */
    private Dados preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tronco_cone);
        activity = this;
        preferencias = new Dados(getApplication());
        adView = findViewById(R.id.adView);
        txtTroncoCone_R_menor = findViewById(R.id.txtTroncoCone_R_menor);
        txtTroncoCone_R_maior = findViewById(R.id.txtTroncoCone_R_maior);
        txtTroncoCone_H = findViewById(R.id.txtTroncoCone_H);

        troncoconeSpinner = findViewById(R.id.troncoconeSpinner);
        // The calculate handler reads this spinner's adapter item at the selected position, so it
        // must be set up before the first click.
        funcao.selecionarUnidade(activity, troncoconeSpinner);

        txtTroncoConeResultado = findViewById(R.id.txtTroncoConeResultado);
        txtTroncoConeLitros = findViewById(R.id.txtTroncoConeLitros);
        btnLimparTroncoCone = findViewById(R.id.btnLimparTroncoCone);
        btnLimparTroncoCone.setOnClickListener(btnLimparTroncoConeClick);
        btnCalcularTroncoCone = findViewById(R.id.btnCalcularTroncoCone);
        btnCalcularTroncoCone.setOnClickListener(btnCalcularTroncoConeClick);
        txtTroncoConePassoPasso = findViewById(R.id.txtTroncoConePassoPasso);
        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

        try {
            // These three keys must match the ones written at the end of the calculate handler. A
            // null flag or a Dados failure is caught and logged, leaving the fields as the layout
            // set them.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {
                txtTroncoCone_R_menor.setText(preferencias.recuperarDados("txtTroncoCone_R_menor"));
                txtTroncoCone_R_maior.setText(preferencias.recuperarDados("txtTroncoCone_R_maior"));
                txtTroncoCone_H.setText(preferencias.recuperarDados("txtTroncoCone_H"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        anuncio.CarregarInterstitial(activity);
    }

    private View.OnClickListener btnCalcularTroncoConeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnCalcularTroncoCone);
            funcao.EsconderTeclado(activity);
            txtTroncoConeResultado.setText(". . .");
            txtTroncoConeLitros.setText(". . .");
            // The step view is reset along with the results, so any rejected input leaves all
            // three views at the placeholder.
            txtTroncoConePassoPasso.setText(". . .");

            // Fields are checked in the order r, R, h, and only the first blank or unparsable one is
            // reported. Nothing requires r ≤ R; the formula is symmetric in R and r, so swapping
            // them gives the same volume.
            if (!funcao.numeroValido(txtTroncoCone_R_menor)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de r", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            if (!funcao.numeroValido(txtTroncoCone_R_maior)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de R", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            if (!funcao.numeroValido(txtTroncoCone_H)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de h", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            // The interstitial is tried only after all three inputs have passed the checks.
            anuncio.TestarInterstitial(activity, 1);

            // The raw strings are kept because both the step text and the saved preferences use
            // the inputs exactly as typed.
            String S_R_menor = txtTroncoCone_R_menor.getText().toString();
            String S_R_maior = txtTroncoCone_R_maior.getText().toString();
            String S_h = txtTroncoCone_H.getText().toString();

            // Example: r = 1, R = 2, h = 3 gives (π · 3 / 3) · (4 + 2 + 1) = 7π ≈ 21.99.
            Double r = Double.valueOf(S_R_menor);
            Double R = Double.valueOf(S_R_maior);
            Double h = Double.valueOf(S_h);

            // V = ( ( pi * h ) / 3 ) * ( R² + ( R * r ) + r² )
            Double troncoconeVolume = ( ( Math.PI * h ) / 3 ) * (( R * R ) + ( R * r ) + ( r * r ));

            // The unit text labels the result as that unit cubed and goes to funcao.litros with
            // the unrounded volume.
            String S_textoSpinner = troncoconeSpinner.getAdapter().getItem(troncoconeSpinner.getSelectedItemPosition()).toString();
            // %.2f follows the default locale, so the decimal separator can be a comma.
            txtTroncoConeResultado.setText(String.format("%.2f", troncoconeVolume) + " " + S_textoSpinner + "³");
            txtTroncoConeLitros.setText(funcao.litros(troncoconeVolume, S_textoSpinner));

            // π appears as a rounded number only in the second step line.
            String S_pi = String.format("%.2f", Math.PI);

            // d_1 to d_6 are the intermediate terms, each rounded to two decimals only for
            // display. With the example above they show 9.42, 3.14, 4.00, 2.00, 1.00 and 7.00.
            Double d_1 = (Math.PI * h );
            String S_1 = String.format("%.2f", d_1);

            // d_2 = (pi * h) / 3
            Double d_2 = d_1 / 3;
            String S_2 = String.format("%.2f", d_2);

            // d_3 = ( R * R)
            Double d_3 = R * R;
            String S_3 = String.format("%.2f", d_3);

            // d_4 = ( R * r)
            Double d_4 = R * r;
            String S_4 = String.format("%.2f", d_4);

            // d_5 = ( r * r)
            Double d_5 = r * r;
            String S_5 = String.format("%.2f", d_5);

            // d_6 = ( R² + ( R * r ) + r² )
            Double d_6 = (d_3 + d_4 + d_5);
            String S_6 = String.format("%.2f", d_6);

            // Built from the rounded strings, so the product line shows the two rounded factors,
            // while the final value comes from the unrounded d_7.
            String S_produto = S_2 + " * " + S_6;

            // d_7 = d_6 * d_2
            Double d_7 = d_6 * d_2;
            // d_7 multiplies the same factors as troncoconeVolume in a different order. The step
            // view's last line is formatted from d_7, not copied from the result view.
            String s = String.format("%.2f", d_7) + " " + S_textoSpinner + "³";

                // Five lines: the formula, the inputs substituted, the expanded terms, the two
                // factors, and the result with its unit.
                txtTroncoConePassoPasso.setText(" V = ( ( pi * h ) / 3 ) * ( R² + ( R * r )  + r² ) \n V = ( ( " + S_pi + " * " + S_h + " ) / 3 ) * ( " + S_R_maior + "² + ( " + S_R_maior + " * " + S_R_menor + " ) + " + S_R_menor + "² ) ) \n V = ( " + S_1 + " / 3 ) * ( " + S_3 + " + " + S_4 + " + " + S_5 + " ) \n V = " + S_produto + " \n V = " + s + " \n");

            funcao.MsgAvaliarApp(activity);
            // Saving runs after rendering, so a storage failure is only logged and the shown
            // result stays.
            try {
                if (Variaveis.chkDadosSalvos.equals("SIM")) {
                    preferencias.salvarDados("txtTroncoCone_R_menor", S_R_menor);
                    preferencias.salvarDados("txtTroncoCone_R_maior", S_R_maior);
                    preferencias.salvarDados("txtTroncoCone_H", S_h);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener btnLimparTroncoConeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnLimparTroncoCone);
            txtTroncoConeResultado.setText(". . .");
            txtTroncoConeLitros.setText(". . .");
            // Nothing here calls preferencias, so with the flag at "SIM", the last saved values
            // return on the next onCreate.
            txtTroncoCone_H.setText("");
            txtTroncoCone_R_menor.setText("");
            txtTroncoCone_R_maior.setText("");
            txtTroncoConePassoPasso.setText("");
        }
    };
}
