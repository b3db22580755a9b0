/*
 * Computes a cube's volume from one edge length typed by the user, in the unit chosen on a
 * spinner. onCreate binds the views, fills the spinner and loads ads. When
 * Variaveis.chkDadosSalvos is "SIM", it also restores the last edge from Dados under the key
 * txtCuboAresta. The single button validates the edge and computes a * a * a. It then shows the
 * rounded volume, its liter conversion and a three-line trace, and saves the typed edge before
 * offering the rating prompt. Invalid input resets the outputs and shows a centered toast instead.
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

public class ActivityCubo extends AppCompatActivity {

    Activity activity;

    Button btnCubo;
    EditText txtCuboAresta;
    TextView txtCuboResultado;
    TextView txtCuboPassoPasso;
    TextView txtCuboLitros;
    AdView adView;
    private Dados preferencias;
    Spinner cuboSpinner;

    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cubo);

        // Kept so the anonymous listener can pass the activity as a context to the helpers.
        activity = this;

        // Recuperar Preferencia
        preferencias = new Dados(getApplication());

        adView = findViewById(R.id.adView);


        // Recuperar campos de texto
        txtCuboAresta = findViewById(R.id.txtCuboAresta);
        txtCuboResultado = findViewById(R.id.txtCuboResultado);
        txtCuboResultado.setText(". . .");
        txtCuboLitros = findViewById(R.id.txtCuboLitros);
        txtCuboLitros.setText(". . . ");
        txtCuboPassoPasso = findViewById(R.id.txtCuboPassoPasso);
        txtCuboPassoPasso.setText(". . . ");

        // Recuperar botões
        btnCubo = findViewById(R.id.btnCubo);
        btnCubo.setOnClickListener(btnCuboClick);

        // Pegar o view do spinner
        cuboSpinner = findViewById(R.id.cuboSpinner);
        funcao.selecionarUnidade(activity, cuboSpinner);

        // Chamar banner do Admob
        anuncio.CarregarBanner(activity, adView,
                findViewById(R.id.lyt_anuncioBanner));

        // Verifica se a opção da tela de configuração
        try {
            // A null chkDadosSalvos makes equals throw. The catch logs the exception and the edge
            // field keeps its layout text.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {
                txtCuboAresta.setText(preferencias.recuperarDados("txtCuboAresta"));
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }

        // Chamar anuncio "Interstitial"
        anuncio.CarregarInterstitial(activity);

    }

    /////////////////////////////////////////////////////////////////////////////////
    //// EVENTOS AO CLICAR DO BOTÃO ////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////

    private View.OnClickListener btnCuboClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnCubo);
            //Esconder teclado
            funcao.EsconderTeclado(activity);

            // Blank text and text that Double.valueOf below cannot parse are screened here.
            if (funcao.numeroValido(txtCuboAresta)) {
                // This placeholder is replaced by the litros result further down in the same
                // click.
                txtCuboLitros.setText("- - -");
                // Chamar anuncio "Interstitial"
                anuncio.TestarInterstitial(activity, 1);

                // pegar o valor
                Double a = Double.valueOf(txtCuboAresta.getText().toString());

                //Formula
                Double resultado = a * a * a;

                // Pega o valor do "Spinner/Combobox" e armazena em "unidade"
                int spinnerPosition = cuboSpinner.getSelectedItemPosition();
                // The volume computed above is a * a * a. For a = 2 it is 8.0, shown below as 8.00
                // followed by this label and ³.
                String unidade = cuboSpinner.getAdapter().getItem(spinnerPosition).toString();

                //formatar duas casas decimais
                txtCuboResultado.setText(String.format("%.2f", resultado) + " " + unidade + "³");
                txtCuboLitros.setText(funcao.litros(resultado, unidade));

                // Strings para mostrar o passo a passo
                String texto_a = txtCuboAresta.getText().toString();
                // Read after the result view is set, so the final trace line includes the unit
                // label.
                String texto_resultado = txtCuboResultado.getText().toString();

                // The trace repeats the typed text, not the parsed value. An input of 2.50
                // therefore appears as 2.50 * 2.50 * 2.50 before the rounded 15.63.
                txtCuboPassoPasso.setText("V = a * a * a\n" +
                        "V = " + texto_a + " * " + texto_a + " * " + texto_a + "\n" +
                        "V = " + texto_resultado);

                try {
                    // Reached only on a successful calculation, so the stored edge is always text
                    // that passed validation.
                    if (Variaveis.chkDadosSalvos.equals("SIM")) {
                        preferencias.salvarDados("txtCuboAresta", texto_a);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Chamar função avaliar aplicativo
                funcao.MsgAvaliarApp(activity);
            } else {
                // The result is cleared only on this invalid path, because the valid path
                // overwrites it directly.
                txtCuboResultado.setText(". . .");
                txtCuboLitros.setText(". . .");
                Toast toast = Toast.makeText(activity, "Informe o valor da aresta", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    };


}
