/*
 * Computes a cone's volume, (PI * r² * h) / 3, from a radius and a height typed by the user, in
 * the unit chosen on a spinner. onCreate binds the views, fills the spinner and loads ads. When
 * Variaveis.chkDadosSalvos is "SIM", it also restores the previous inputs from Dados under the
 * keys txtCone_R and txtCone_H. The calculate listener validates r and then h, computes the
 * volume, and writes the rounded result, its liter conversion and a four-step trace. It then saves
 * the typed text under the same keys. The clear listener resets the inputs and outputs.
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

public class ActivityCone extends AppCompatActivity {

    Activity activity;

    Button btnCalcularCone;
    Button btnLimparCone;
    EditText txtCone_R;
    EditText txtCone_H;
    TextView txtConeResultado;
    TextView txtConePassoPasso;
    TextView txtConeLitros;
    AdView adView;
    private Dados preferencias;
    Spinner coneSpinner;


    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cone);
        // Kept so the anonymous listeners can hand the activity to the helpers as a context.
        activity = this;

        // Recuperar Preferencia
        preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);


        // Recuperar campos de texto
        txtCone_R = findViewById(R.id.txtCone_R);
        txtCone_H = findViewById(R.id.txtCone_H);
        txtConeResultado = findViewById(R.id.txtConeResultado);
        txtConeResultado.setText(". . . ");
        txtConeLitros = findViewById(R.id.txtConeLitros);
        txtConeLitros.setText(". . . ");
        txtConePassoPasso = findViewById(R.id.txtConePassoPasso);
        txtConePassoPasso.setText(". . . ");

        // Recuperar botões
        btnLimparCone = findViewById(R.id.btnLimparCone);
        btnLimparCone.setOnClickListener(btnLimparConeClick);
        btnCalcularCone = findViewById(R.id.btnCalcularCone);
        btnCalcularCone.setOnClickListener(btnCalcularConeClick);

        // Pegar o view do spinner
        coneSpinner = findViewById(R.id.coneSpinner);
        funcao.selecionarUnidade(activity, coneSpinner);

        // Chamar banner do Admob
        anuncio.CarregarBanner(activity, adView,
                findViewById(R.id.lyt_anuncioBanner));

        // Verifica se a opção da tela de configuração
        try {
            // A null chkDadosSalvos makes equals throw. The catch logs the exception and the
            // fields keep their layout text.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {
                txtCone_R.setText(preferencias.recuperarDados("txtCone_R"));
                txtCone_H.setText(preferencias.recuperarDados("txtCone_H"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Chamar anuncio "Interstitial"
        anuncio.CarregarInterstitial(activity);

    }

    /////////////////////////////////////////////////////////////////////////////////
    //// EVENTOS AO CLICAR DO BOTÃO ////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    private View.OnClickListener btnCalcularConeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnCalcularCone);
            //Esconder teclado
            funcao.EsconderTeclado(activity);
            // Result and liters are reset before validation so a rejected input shows
            // placeholders. The trace keeps whatever the last successful click wrote.
            txtConeResultado.setText(". . .");
            txtConeLitros.setText(". . .");

            // Blank text and text that Double.valueOf below cannot parse are screened here.
            if (!funcao.numeroValido(txtCone_R)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de r", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (!funcao.numeroValido(txtCone_H)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de h", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Only reached once both fields validate, so the interstitial call never follows
                // invalid input.
                anuncio.TestarInterstitial(activity, 1);
                // pegar os valores
                Double h = Double.valueOf(txtCone_H.getText().toString());
                Double r = Double.valueOf(txtCone_R.getText().toString());
                Double pi = Math.PI;

                //Formula
                Double volume = (pi * (r * r) * h) / 3;

                // Pega o valor do "Spinner/Combobox" e armazena em "unidade"
                int spinnerPosition = coneSpinner.getSelectedItemPosition();
                // The spinner item's text becomes the unit label, shown with a superscript 3 after
                // the number and passed to litros for the conversion.
                String unidade = coneSpinner.getAdapter().getItem(spinnerPosition).toString();

                //formatar duas casas decimais
                txtConeResultado.setText(String.format("%.2f", volume) + " " + unidade + "³");
                txtConeLitros.setText(funcao.litros(volume, unidade));


                // Mostrar Passo a passo
                String texto_pi = String.format("%.2f", pi);
                String texto_r = txtCone_R.getText().toString();
                String texto_rr = String.format("%.2f", r * r);
                String texto_h = txtCone_H.getText().toString();
                // This is the product before the division by 3. For r = 3 and h = 4 it is 9 * PI *
                // 4, shown as 113.10, so the trace reads 113.10 / 3 before the final 37.70.
                String texto_h_calc = String.format("%.2f", (r * r) * pi * h);
                // Read from the result view after its setText, so the last trace line includes the
                // unit label and ³.
                String texto_resultado = txtConeResultado.getText().toString();

                txtConePassoPasso.setText("V = ( pi * r² * h ) / 3 \n" +
                        "V = ( " + texto_pi + " * " + texto_r + "² * " + texto_h + " ) / 3\n" +
                        "V = ( " + texto_pi + " * " + texto_rr + " * " + texto_h + " ) / 3\n" +
                        "V = " + texto_h_calc + " / 3\n" +
                        "V = " + texto_resultado);


                // Chamar função avaliar aplicativo
                funcao.MsgAvaliarApp(activity);

                // Chamar função SalvarDados
                try {
                    if (Variaveis.chkDadosSalvos.equals("SIM")) {
                        // Runs only after a successful calculation, and stores the raw text rather
                        // than the Double, so restoring shows the input as it was typed.
                        preferencias.salvarDados("txtCone_R", texto_r);
                        preferencias.salvarDados("txtCone_H", texto_h);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private View.OnClickListener btnLimparConeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnLimparCone);
            txtConeResultado.setText(". . .");
            txtConeLitros.setText(". . .");
            txtCone_R.setText("");
            txtCone_H.setText("");
            // Unlike the result and liters, which get the placeholder back, the trace is left
            // empty here.
            txtConePassoPasso.setText("");
        }
    };

}
