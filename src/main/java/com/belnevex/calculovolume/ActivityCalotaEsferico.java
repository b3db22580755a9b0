/*
 * Computes the volume of a spherical cap from radius r and height h, shows it in the selected
 * cubic unit and in liters, and prints a worked step list. onCreate wires the views, fills the
 * unit spinner through Funcoes, loads a banner and an interstitial through Anuncio, and restores
 * the last inputs from Dados when the shared flag Variaveis.chkDadosSalvos is "SIM". The calculate
 * handler validates both fields, writes the results and steps, and then saves the raw inputs under
 * the same keys onCreate reads.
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

public class ActivityCalotaEsferico extends AppCompatActivity {

    Activity activity;
    private Dados preferencias;
    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();
    AdView adView;

    EditText txtRaio, txtAltura;
    Button btnCalcular, btnLimpar;
    TextView txtResultado, txtLitros, txtPassoPasso;
    /**
     * Filled by funcao.selecionarUnidade; the text of the selected item is appended to every
     * volume shown.
     */
    Spinner spinnerUnidade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calota_esferico);
        activity = this;
        this.preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);

        txtRaio = findViewById(R.id.txtRaio);
        txtAltura = findViewById(R.id.txtAltura);
        spinnerUnidade = findViewById(R.id.spinnerUnidade);
        funcao.selecionarUnidade(activity, spinnerUnidade);

        txtResultado = findViewById(R.id.txtResultado);
        txtLitros = findViewById(R.id.txtLitros);

        btnLimpar = findViewById(R.id.btnLimpar);
        btnLimpar.setOnClickListener(btnLimparClick);
        btnCalcular = findViewById(R.id.btnCalcular);
        btnCalcular.setOnClickListener(btnCalcularClick);
        txtPassoPasso = findViewById(R.id.txtPassoPasso);

        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

        try {
            // If the shared flag is null, equals throws and the catch skips the restore, leaving
            // both fields empty.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {
                txtRaio.setText(preferencias.recuperarDados("txtcalotaRaio"));
                txtAltura.setText(preferencias.recuperarDados("txtcalotaAltura"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        anuncio.CarregarInterstitial(activity);
    }

    /**
     * Resets both result views to the ". . ." placeholder but empties the step view, unlike the
     * calculate handler.
     */
    private View.OnClickListener btnLimparClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnLimpar);
            txtResultado.setText(". . .");

            txtLitros.setText(". . .");
            txtAltura.setText("");
            txtRaio.setText("");
            txtPassoPasso.setText("");
        }
    };

    private View.OnClickListener btnCalcularClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnCalcular);
            funcao.EsconderTeclado(activity);

            // Placeholders are written before validation, so a rejected input leaves ". . ." in
            // all three views rather than the previous result.
            txtResultado.setText(". . .");
            txtLitros.setText(". . .");
            txtPassoPasso.setText(". . .");

            // Each failed check shows a centered toast naming the missing variable and returns
            // before any calculation or save; r is checked before h.
            if (!funcao.numeroValido(txtRaio)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de r", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            if (!funcao.numeroValido(txtAltura)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de h", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            // Both fields parse with Double.valueOf, as checked above. The raw strings, not the
            // parsed values, are echoed in the steps and saved.
            String numero1 = txtRaio.getText().toString();
            String numero2 = txtAltura.getText().toString();
            Double Raio = Double.valueOf(numero1);
            Double Altura = Double.valueOf(numero2);
            //*** FÓRMULA ***
            //V = (((pi * h²) / 3) * (3r - h))
            //Cálculo Volume
            Double Resultado = ((Altura * Altura * Math.PI / 3) * (3 * Raio - Altura));
            // The unit is the text of the selected spinner item, and the same text is passed to
            // funcao.litros to build the liters line.
            String unidade = spinnerUnidade.getAdapter().getItem(spinnerUnidade.getSelectedItemPosition()).toString();
            // String.format without a locale uses the device default, so the decimal separator may
            // be a comma; every step value below is formatted the same way.
            String str_resultado = String.format("%.2f", Resultado) + " " + unidade + "³";
            txtResultado.setText(str_resultado);
            //Cálculo Litro
            String str_resultado_litros = funcao.litros(Resultado, unidade);
            txtLitros.setText(str_resultado_litros);
            anuncio.TestarInterstitial(activity, 1);
            //Passo-a-passo
            // The steps recompute V in another order at full precision. Only the printed strings
            // are rounded. For r = 5, h = 2: 4.00, 15.00, 13.00, 1.33, 17.33, 54.45. Note that
            // 1.33 × 13 shows as 17.33, not 17.29.
            Double calc1 = (Altura * Altura);
            String s1 = String.format("%.2f", calc1);
            Double calc2 = (3 * Raio);
            String s2 = String.format("%.2f", calc2);
            Double calc3 = (calc2 - Altura);
            String s3 = String.format("%.2f", calc3);
            Double calc4 = (calc1 / 3);
            String s4 = String.format("%.2f", calc4);
            Double calc5 = (calc3 * calc4);
            String s5 = String.format("%.2f", calc5);
            Double calc6 = (calc5 * Math.PI);
            String str_resultado_s6 = String.format("%.2f", calc6) + " " + unidade + "³";
            // The second and third lines echo the typed strings unchanged, so an input typed as
            // "2.50" appears exactly so, while derived values show two decimals.
            String passo = " V = ( ( pi * h² ) / 3 ) * ( 3 * r - h ) \n" +
                    " V = ( ( pi * " + numero2 + "² ) / 3 ) * ( 3 * " + numero1 + " - " + numero2 + " ) \n" +
                    " V = ( ( " + s1 + " / 3 ) * pi ) * ( " + s2 + " - " + numero2 + " ) \n" +
                    " V = ( ( " + s1 + " / 3 ) * pi ) * ( " + s3 + " ) \n" +
                    " V = ( " + s4 + " * pi ) * ( " + s3 + " ) \n" +
                    " V = " + s5 + " * pi \n" +
                    " V = " + str_resultado_s6 + " \n";
            txtPassoPasso.setText(passo);
            // Called on every successful calculation, after the steps are shown.
            funcao.MsgAvaliarApp(activity);

            // Saving runs last, only after both inputs passed validation, and only when the shared
            // flag is "SIM" at that moment.
            try {
                if (Variaveis.chkDadosSalvos.equals("SIM")) {
                    preferencias.salvarDados("txtcalotaRaio", numero1);
                    preferencias.salvarDados("txtcalotaAltura", numero2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
