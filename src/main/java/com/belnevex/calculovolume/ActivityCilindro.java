/*
 * Computes a cylinder's volume from a radius and a height typed by the user, in the unit chosen on
 * a spinner. onCreate binds the views, fills the spinner and loads ads. When
 * Variaveis.chkDadosSalvos is "SIM", it also restores the last inputs from Dados under the keys
 * txtCilindroRaio and txtCilindroAltura. The calculate listener validates both fields and computes
 * r * r * PI * a. It then shows the rounded volume, its liter conversion and a step-by-step trace,
 * and saves the raw input text under the same keys for the next onCreate. The clear listener
 * empties the inputs and puts the placeholders back.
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

public class ActivityCilindro extends AppCompatActivity {

    Activity activity;

    Button btnCalcularCilindro;
    Button btnLimparCilindro;
    EditText txtCilindroAltura;
    EditText txtCilindroRaio;
    TextView txtCilindroResultado;
    TextView txtCilindroPassoPasso;
    TextView txtCilindroLitros;
    AdView adView;
    private Dados preferencias;
    Spinner CilindroSpinner;


    /**
     * These helpers are created for each activity instance, so these fields share nothing with
     * other screens.
     */
    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cilindro);
        // Kept so the anonymous listeners below can pass the activity as a context without
        // qualifying this.
        activity = this;

        // Recuperar Preferencia
        preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);

        // Recuperar campos de texto
        txtCilindroRaio = findViewById(R.id.txtCilindroRaio);
        txtCilindroAltura = findViewById(R.id.txtCilindroAltura);
        txtCilindroResultado = findViewById(R.id.txtCilindroResultado);
        txtCilindroResultado.setText(". . .");
        txtCilindroLitros = findViewById(R.id.txtCilindroLitros);
        txtCilindroLitros.setText(". . . ");
        txtCilindroPassoPasso = findViewById(R.id.txtCilindroPassoPasso);
        txtCilindroPassoPasso.setText(". . . ");

        // Recuperar botões
        btnCalcularCilindro = findViewById(R.id.btnCalcularCilindro);
        btnCalcularCilindro.setOnClickListener(btnCalcularCilindroClick);
        btnLimparCilindro = findViewById(R.id.btnLimparCilindro);
        btnLimparCilindro.setOnClickListener(btnLimparCilindroClick);

        // Pegar o view do spinner
        CilindroSpinner = findViewById(R.id.CilindroSpinner);
        funcao.selecionarUnidade(activity, CilindroSpinner);

        // Chamar banner do Admob
        anuncio.CarregarBanner(activity, adView,
                findViewById(R.id.lyt_anuncioBanner));

        // Verifica se a opção da tela de configuração
        try {
            // If chkDadosSalvos is null, equals throws a NullPointerException that the catch
            // swallows, so restoring is skipped and the fields keep their layout text.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {
                txtCilindroRaio.setText(preferencias.recuperarDados("txtCilindroRaio"));
                txtCilindroAltura.setText(preferencias.recuperarDados("txtCilindroAltura"));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Chamar anuncio "Interstitial"
        anuncio.CarregarInterstitial(activity);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //// EVENTOS AO CLICAR DO BOTÃO ////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    private View.OnClickListener btnCalcularCilindroClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnCalcularCilindro);
            //Esconder teclado
            funcao.EsconderTeclado(activity);
            // Output is reset before validation, so a rejected input never leaves a previous
            // volume on screen. The step-by-step text is not reset here and keeps its last
            // content.
            txtCilindroResultado.setText(". . .");
            txtCilindroLitros.setText(". . .");

            // Blank text and text that Double.valueOf below cannot parse are screened here. It
            // accepts a period as the decimal separator.
            if (!funcao.numeroValido(txtCilindroRaio)) {
                Toast toast = Toast.makeText(activity, "Informe o raio do Cilindro", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (!funcao.numeroValido(txtCilindroAltura)) {
                Toast toast = Toast.makeText(activity, "Informe a altura do cilindro", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Reached only after both fields pass validation, so invalid input never reaches
                // the interstitial call.
                anuncio.TestarInterstitial(activity, 1);
                // pegar os valores
                Double r = Double.valueOf(txtCilindroRaio.getText().toString());
                Double a = Double.valueOf(txtCilindroAltura.getText().toString());
                Double pi = Math.PI;

                //Formula
                Double volume = r * r * pi * a;

                // Pega o valor do "Spinner/Combobox" e armazena em "unidade"
                int spinnerPosition = CilindroSpinner.getSelectedItemPosition();
                // The adapter item's text is the unit label, and the line below appends it with a
                // superscript 3 to mark a cubic unit.
                String unidade = CilindroSpinner.getAdapter().getItem(spinnerPosition).toString();

                //formatar duas casas decimais
                txtCilindroResultado.setText(String.format("%.2f", volume) + " " + unidade + "³");
                txtCilindroLitros.setText(funcao.litros(volume, unidade));


                // Mostrar Passo a passo
                String texto_pi = String.format("%.2f", pi);
                String texto_r = txtCilindroRaio.getText().toString();
                String texto_rr = String.format("%.2f", r * r);
                String texto_a = txtCilindroAltura.getText().toString();
                // Read back from the view, so this must follow the setText above. It carries the
                // unit suffix into the last trace line.
                String texto_resultado = txtCilindroResultado.getText().toString();

                txtCilindroPassoPasso.setText("V = PI * ( r² ) * a\n" +
                        "V = " + texto_pi + " * (" + texto_r + "² ) * " + texto_a + "\n" +
                        "V = " + texto_pi + " * " + texto_rr + " * " + texto_a + "\n" +
                        "V = " + texto_resultado);


                // Chamar função avaliar aplicativo
                funcao.MsgAvaliarApp(activity);

                // Chamar função SalvarDados
                try {
                    if (Variaveis.chkDadosSalvos.equals("SIM")) {
                        // Saved only after a successful calculation, and as the raw typed text
                        // rather than the parsed Double, so a restored field shows exactly what
                        // the user entered.
                        preferencias.salvarDados("txtCilindroRaio", texto_r);
                        preferencias.salvarDados("txtCilindroAltura", texto_a);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private View.OnClickListener btnLimparCilindroClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnLimparCilindro);
            // Only the view text is cleared. Values already saved in Dados stay, so a new onCreate
            // with the option on restores the last calculated inputs.
            txtCilindroRaio.setText("");
            txtCilindroAltura.setText("");
            txtCilindroResultado.setText(". . .");
            txtCilindroLitros.setText(". . .");
            txtCilindroPassoPasso.setText(". . .");
        }
    };
}
