/*
 * Computes the volume of a prism whose base is an equilateral triangle of side A, with height H,
 * as V = (A² · √3 / 4) · H. The result appears in three views: the rounded value with the cubic
 * unit picked in the spinner, a litres figure from funcao.litros, and a step-by-step breakdown.
 * onCreate binds the views, attaches the two click listeners and fills the spinner. When
 * Variaveis.chkDadosSalvos is "SIM", it also restores the last A and H from Dados. The calculate
 * listener validates, computes and renders, then saves the inputs under the same keys onCreate
 * reads, so those key strings must stay in step.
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

public class ActivityPrismaTriangular extends AppCompatActivity {

    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();
    /**
     * Holds this activity so the anonymous listeners can pass it as a context.
     */
    Activity activity;
    AdView adView;
    Spinner spinner;
    TextView txtResultado, txtLitros, txtPassoPasso;
    Button btnLimpar, btnCalcular;
    EditText txt_A, txt_H;
    /**
     * Created in onCreate from the Application, so it is null until onCreate has run.
     */
    private Dados preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prisma_triangular);
        activity = this;

        preferencias = new Dados(getApplication());
        adView = findViewById(R.id.adView);
        txt_A = findViewById(R.id.txt_A);
        txt_H = findViewById(R.id.txt_H);

        txtResultado = findViewById(R.id.txtResultado);
        // ". . . " is the placeholder each result view shows until a calculation succeeds.
        txtResultado.setText(". . . ");

        txtLitros = findViewById(R.id.txtLitros);
        txtLitros.setText(". . . ");

        txtPassoPasso = findViewById(R.id.txtPassoPasso);
        txtPassoPasso.setText(". . . ");

        btnLimpar = findViewById(R.id.btnLimpar);
        btnLimpar.setOnClickListener(btnLimparClick);

        btnCalcular = findViewById(R.id.btnCalcular);
        btnCalcular.setOnClickListener(btnCalcularClick);

        spinner = findViewById(R.id.Spinner);
        // The calculate handler reads the spinner adapter's item at the selected position, so the
        // spinner needs its adapter before the first click.
        funcao.selecionarUnidade(activity, spinner);

        anuncio.CarregarBanner(activity, adView, findViewById(R.id.lyt_anuncioBanner));
        try {
            // Restore runs only when the static flag equals "SIM". If the flag is null, equals
            // throws and the catch logs it. Any exception from Dados is caught the same way, and
            // in both cases the fields keep their layout values.
            if (Variaveis.chkDadosSalvos.equals("SIM")) {
                txt_A.setText(preferencias.recuperarDados("txtPrisma_A"));
                txt_H.setText(preferencias.recuperarDados("txtPrisma_H"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        anuncio.CarregarInterstitial(activity);
    }

    private View.OnClickListener btnCalcularClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnCalcular);
            funcao.EsconderTeclado(activity);
            txtResultado.setText(". . .");
            txtLitros.setText(". . .");
            // Blank text and text that Double.valueOf below cannot parse are rejected here. An
            // early return leaves both result views at ". . ." because they were reset just above.
            if (!funcao.numeroValido(txt_A)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de A", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            if (!funcao.numeroValido(txt_H)) {
                Toast toast = Toast.makeText(activity, "Informe o valor de H", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            // The interstitial is tried only after both inputs pass the checks.
            anuncio.TestarInterstitial(activity, 1);
            // Example: A = 2, H = 3 gives ((4 · 1.732…) / 4) · 3 ≈ 5.196, shown as 5.20.
            Double h = Double.valueOf(txt_H.getText().toString());
            Double a = Double.valueOf(txt_A.getText().toString());

            // V = ( (( a * a )  * √ (3) ) / 4 ) * h
            Double volume = (((a * a ) *  Math.sqrt ( 3 )) / 4 ) * h;

            // The unit text labels the result as that unit cubed and is also handed to
            // funcao.litros together with the unrounded volume.
            String texto = spinner.getAdapter().getItem(spinner.getSelectedItemPosition()).toString();

            // %.2f formats with the default locale, so the decimal separator can be a comma.
            txtResultado.setText(String.format("%.2f", volume) + " " + texto + "³");

            txtLitros.setText(funcao.litros(volume, texto));

            // The last step line reuses the displayed result text rather than formatting the
            // volume again, so both views show the same figure.
            String S_resultado = txtResultado.getText().toString();
            String S_TxtPrisma_A = txt_A.getText().toString();
            String S_TxtPrisma_H = txt_H.getText().toString();

            // d_1 to d_4 redo the formula one operation at a time; each is rounded to two decimals
            // only for display. With A = 2 they show 4.00, 1.73, 6.93 and 1.73.
            Double d_1 = ((a * a));
            String S_1 = String.format("%.2f", d_1);

            Double d_2 = Math.sqrt( 3 );
            String S_2 = String.format("%.2f", d_2);

            Double d_3 = d_1 * d_2;
            String S_3 = String.format("%.2f", d_3);

            Double d_4 = d_3 / 4;
            String S_4 = String.format("%.2f", d_4);

                    // Seven lines: the formula, A and H as typed, A², √3 as a number, the product,
                    // the division by 4, and the final result.
                    txtPassoPasso.setText("V = ( ( ( a * a ) *  √(3) ) / 4 ) * H \n" +
                            "V = ( (" + S_TxtPrisma_A + " * " + S_TxtPrisma_A + ") * √(3) / 4 ) * " + S_TxtPrisma_H + "\n" +
                            "V = ( (" + S_1 +  " * √(3) / 4 ) * "+ S_TxtPrisma_H + "\n" +
                            "V = ( (" + S_1 +  " * " + S_2 + " ) / 4 ) * " + S_TxtPrisma_H + "\n" +
                            "V = (" + S_3 + " / 4 ) * "+ S_TxtPrisma_H + "\n" +
                            "V = " + S_4 + " * "+ S_TxtPrisma_H + "\n" +
                            "V = " + S_resultado);

            funcao.MsgAvaliarApp(activity);

            // Saving comes last, so a storage failure is only logged and does not undo the result
            // already shown.
            try {
                if (Variaveis.chkDadosSalvos.equals("SIM")) {
                    preferencias.salvarDados("txtPrisma_A", S_TxtPrisma_A);
                    preferencias.salvarDados("txtPrisma_H", S_TxtPrisma_H);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private View.OnClickListener btnLimparClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, btnLimpar);
            txtResultado.setText(". . .");
            txtLitros.setText(". . .");
            // Nothing here calls preferencias, so if the flag is "SIM", the saved A and H come
            // back on the next onCreate.
            txt_A.setText("");
            txt_H.setText("");
            txtPassoPasso.setText("");
        }
    };
}
