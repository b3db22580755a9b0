/*
 * Computes the volume of a triangular pyramid whose edges all equal a, using V = a³·√2/12, and
 * shows it three ways: in the unit picked in the spinner, in litres, and as a step-by-step
 * working. onCreate looks up the views, fills the spinner through Funcoes and loads the banner and
 * interstitial ads. When the static Variaveis.chkDadosSalvos flag is "SIM", onCreate also refills
 * the edge field from Dados. The calculate listener validates the field, computes and formats the
 * results and, under the same flag, stores the typed edge so the next visit restores it. The clear
 * listener only resets the views.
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

public class ActivityPiramideTriangular extends AppCompatActivity{

    //objetos de Layout
    Button   btnCalcularPiramideTriangular;
    Button   btnLimparPiramideTriangular;
    EditText txtPiramideTriangular_A;
    TextView txtPiramideTriangularResultado;
    TextView txtPiramideTriangularLitros;
    TextView txtPiramideTriangularPassoPasso;
    AdView adView;
    Spinner PiramideTriangularSpinner;
    /**
     * Wraps SharedPreferences. The one key used here, "txtPiramideTriangular_A", is written by the
     * calculate listener and read back in onCreate.
     */
    private Dados preferencias;

    //Instanciando objetos
    Activity activity;
    Anuncio  anuncio = new Anuncio();
    Funcoes  funcao = new Funcoes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piramide_triangular);
        // Kept as a field because the anonymous listeners below pass it to Funcoes and Anuncio and
        // use it as the Toast context.
        activity = this;

        // Invocando SharedPreferences
        preferencias = new Dados(getApplication());

        //Buscando o ID e Inicializando objeto de Layout
        adView = findViewById(R.id.adView);
        txtPiramideTriangular_A =   findViewById(R.id.txtPiramideTriangular_A);
        PiramideTriangularSpinner = findViewById(R.id.PiramideTriangularSpinner);

        txtPiramideTriangularResultado =                findViewById(R.id.txtPiramideTriangularResultado);
        // The three output views hold a placeholder until a calculation runs.
        txtPiramideTriangularResultado.setText(". . . ");
        txtPiramideTriangularLitros =                   findViewById(R.id.txtPiramideTriangularLitros);
        txtPiramideTriangularLitros.setText(". . . ");
        txtPiramideTriangularPassoPasso =               findViewById(R.id.txtPiramideTriangularPassoPasso);
        txtPiramideTriangularPassoPasso.setText(". . . ");
        btnLimparPiramideTriangular =   findViewById(R.id.btnLimparPiramideTriangular);
        btnLimparPiramideTriangular.setOnClickListener(btnLimparPiramideTriangularClick);
        btnCalcularPiramideTriangular = findViewById(R.id.btnCalcularPiramideTriangular);
        btnCalcularPiramideTriangular.setOnClickListener(btnCalcularPiramideTriangularClick);

        // Fills the unit spinner. The calculate listener later reads the selected item's text as
        // the unit label, so the spinner must be filled before any click.
        funcao.selecionarUnidade(activity, PiramideTriangularSpinner);

        //Carregar Anuncio
        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));

        //Recuperando dados - SharedPreferences
        try
        {
            // Only the exact text "SIM" enables restoring. Any exception from the flag check or
            // the preference read is printed and skipped, so the screen still opens, with the
            // field left empty.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {

                txtPiramideTriangular_A.setText(preferencias.recuperarDados("txtPiramideTriangular_A"));

            } } catch (Exception e) {
            e.printStackTrace();
        }

        //Iniciando Anúncio Interstitial
        anuncio.CarregarInterstitial(activity);

    }

    //Evento do botão CALCULAR
    private View.OnClickListener btnCalcularPiramideTriangularClick = new View.OnClickListener() {
        public void onClick(View v) {

            //executar animação e fechar teclado
            funcao.animarBtn(activity, btnCalcularPiramideTriangular);
            funcao.EsconderTeclado(activity);

            // Result and litres are reset before validation, so a rejected input shows the
            // placeholders rather than the previous answer. The step-by-step text is not reset
            // here and keeps the last working.
            txtPiramideTriangularResultado.setText(". . .");
            txtPiramideTriangularLitros.setText(". . .");

            // Blank text and text that Double.valueOf below cannot parse are stopped here.
            if (!funcao.numeroValido(txtPiramideTriangular_A)) {

                Toast toast = Toast.makeText(activity,"Informe o valor de a", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();

            } else{

                anuncio.TestarInterstitial(activity, 1);
                // Example: a = 2 gives 8 × 1.4142 / 12 ≈ 0.9428, which the next lines show as
                // "0.94" followed by the unit and ³.
                Double a = Double.valueOf(txtPiramideTriangular_A.getText().toString());
                Double volume = a * a * a * Math.sqrt(2) / 12;

                //Pegando a unidade de Medida
                String unidade = PiramideTriangularSpinner.getAdapter().getItem(PiramideTriangularSpinner.getSelectedItemPosition()).toString();


                //EXIBINDO OS RESULTADOS
                txtPiramideTriangularResultado.setText(String.format("%.2f", volume) + " " + unidade + "³");
                // funcao.litros receives the unrounded volume and the unit label, not the
                // two-decimal text.
                txtPiramideTriangularLitros.setText(funcao.litros(volume, unidade));

                String txtNumero_a  = txtPiramideTriangular_A.getText().toString();
                String txtNumero_a3 = String.format("%.2f", (a*a*a));
                // Every %.2f here uses the device's default locale, so the decimal separator may
                // be a comma.
                String txtRaiz2     = String.format("%.2f", Math.sqrt(2));
                String txtVolume    = String.format("%.2f", (a*a*a*Math.sqrt(2)));
                // Reads back the text written just above, so the last step line carries the unit
                // and ³. It must stay after that setText. With a = 2 the working reads "V = ( 2³ *
                // 1.41 ) / 12", then "V = 11.31 / 12", then "V = 0.94" plus the unit.
                String resultado    = txtPiramideTriangularResultado.getText().toString();

                // The second step line shows the edge exactly as typed, unrounded, while √2
                // appears rounded to 1.41.
                txtPiramideTriangularPassoPasso.setText("V = ( a³ * √(2) ) / 12\n" +
                        "V = ( " + txtNumero_a + "³ * " + txtRaiz2 + " ) / 12 " + "\n" +
                        "V = " + txtVolume + " / 12 " + "\n" +
                        "V = " + resultado);

                funcao.MsgAvaliarApp(activity);

                //Salvando dados - SharedPreferences
                try
                {
                    if (Variaveis.chkDadosSalvos.equals("SIM")) {
                        // Saves the raw typed text rather than the parsed number, so onCreate puts
                        // back exactly what was entered.
                        preferencias.salvarDados("txtPiramideTriangular_A", txtNumero_a);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //Evento botão LIMPAR
    private View.OnClickListener btnLimparPiramideTriangularClick = new View.OnClickListener() {
        public void onClick(View v) {

            //executar animação
            funcao.animarBtn(activity, btnLimparPiramideTriangular);

            txtPiramideTriangularResultado.setText(". . .");
            txtPiramideTriangularLitros.setText(". . .");
            // Only the views are cleared. The value saved in Dados is left alone, so with saving
            // on, the old edge reappears the next time this screen opens.
            txtPiramideTriangular_A.setText("");
            txtPiramideTriangularPassoPasso.setText("");

        }
    };

}
