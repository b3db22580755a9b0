/*
 * Settings screen that stores the preferred unit and a "save data" choice through Dados, and
 * offers a field for trying the liter conversion. onCreate fills the spinner, sets the checkbox
 * from the stored "chkDados" value and loads ads. Save writes "unidade" and "chkDados" ("SIM" or
 * "NÃO") and then starts ActivityPrincipal. Cancel starts ActivityPrincipal without writing
 * anything. The back key is overridden to do nothing, so these two buttons are the way off this
 * screen.
 */
package com.belnevex.calculovolume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belnevex.calculovolume.helper.Anuncio;
import com.belnevex.calculovolume.helper.Dados;
import com.belnevex.calculovolume.helper.Funcoes;

public class ActivityConfiguracao extends AppCompatActivity {

    Activity activity;
    private Dados preferencias;

    Spinner spinner;
    EditText editteste;
    Button btnteste;
    TextView txtteste;

    Button configuracao_btnSalvar;
    Button configuracao_btnCancelar;
    Spinner configuracao_spinner;
    CheckBox chkDados;

    Anuncio anuncio = new Anuncio();
    Funcoes funcao = new Funcoes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracao);
        activity = this;

        this.preferencias = new Dados(getApplication());

        // Recuperar botoes
        configuracao_btnSalvar = findViewById(R.id.configuracao_btnSalvar);
        configuracao_btnSalvar.setOnClickListener(configuracao_btnSalvarClick);
        configuracao_btnCancelar = findViewById(R.id.configuracao_btnCancelar);
        configuracao_btnCancelar.setOnClickListener(configuracao_btnCancelarClick);

        // Verifica se a opcao de salvar os dados
        chkDados = findViewById(R.id.chkDados);

        spinner = findViewById(R.id.configuracao_spinner);
        funcao.selecionarUnidade(activity, spinner);

        // Ler "Salvar dados" e setar "checked"
        try {
            String conteudo = preferencias.recuperarDados("chkDados");
            // A null stored value makes equals throw, and the catch then leaves the checkbox in
            // its layout state. Any value other than "SIM", including "NÃO", unchecks it.
            if (conteudo.equals("SIM")) {
                chkDados.setChecked(true);

            } else {
                chkDados.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        anuncio.CarregarInterstitial(activity);

        editteste = findViewById(R.id.edtteste);
        btnteste = findViewById(R.id.btnteste);
        btnteste.setOnClickListener(btntesteClick);
        txtteste = findViewById(R.id.txtteste);

        // Chamar banner do Admob
        anuncio.CarregarBanner(activity, findViewById(R.id.adView),
                findViewById(R.id.lyt_anuncioBanner));
    }

    private View.OnClickListener btntesteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The unit label is read on each click, so changing the spinner and pressing again
            // converts the same number for the new unit.
            int spinnerPosition = spinner.getSelectedItemPosition();
            String unidade = spinner.getAdapter().getItem(spinnerPosition).toString();
            if (!funcao.numeroValido(editteste)) {
                // Invalid input shows the placeholder and returns before Double.valueOf, which
                // would throw on that text.
                txtteste.setText(". . .");
                return;
            }
            Double teste = Double.valueOf(editteste.getText().toString());

            txtteste.setText(funcao.litros(teste, unidade));
        }
    };

    private View.OnClickListener configuracao_btnSalvarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, configuracao_btnSalvar);
            // The selection is read at click time from the view, not from the spinner field set
            // up in onCreate.
            configuracao_spinner = findViewById(R.id.configuracao_spinner);
            // Stores the spinner's item text, the same label form the shape screens read from
            // their own spinners.
            String configuracao =  configuracao_spinner.getSelectedItem().toString();
            preferencias.salvarDados("unidade", configuracao);

            // Salvando dados do checkbox
            if(chkDados.isChecked()) {
                // Exactly "SIM" is the value onCreate checks for when it restores the checkbox.
                preferencias.salvarDados("chkDados", "SIM");
            } else {
                preferencias.salvarDados("chkDados", "NÃO");
            }

            // Verificar levar pra "Tela Principal"
            Intent vaipara =  new Intent(activity, ActivityPrincipal.class);
            // A new ActivityPrincipal is started on each save, and this activity is not finished,
            // so it stays in the back stack.
            startActivity(vaipara);

            // Chamar anuncio "Interstitial"
            anuncio.TestarInterstitial(activity, 1);
        }
    };

    private View.OnClickListener configuracao_btnCancelarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            funcao.animarBtn(activity, configuracao_btnCancelar);
            // Nothing is written to Dados on this path, so the stored unit and checkbox value stay
            // as they were.
            Intent vaipara =  new Intent(activity, ActivityPrincipal.class);
            startActivity(vaipara);
        }
    };

    // Botão voltar desativado nesta tela
    @Override
    public void onBackPressed() {
    }
}
