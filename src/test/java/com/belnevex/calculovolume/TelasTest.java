/*
 * Covers the screens behind the menu's options: settings, notes, rating and about. Settings must
 * store the unit and the keep-values choice only on Salvar, show them again when reopened and
 * convert a test value to litres. The rating screen maps stars to emoji and text, shows the rate
 * button only for the top score, and falls back to the store's web page when no store app handles
 * the link. Screens are reached through opcao and read by the helpers in Telas.
 */
package com.belnevex.calculovolume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens of the main menu's options: settings, notes, rating and about. */
public class TelasTest extends Telas {

    static String proxima(Activity tela) {
        // Removes the start it reads, so each call checks a different start.
        return shadowOf(tela).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void configuracaoSalvaUnidadeEDadosEVoltaAoMenu() throws Exception {
        Activity tela = opcao(R.id.configuracao);
        escolherUnidade(tela, R.id.configuracao_spinner, "cm");
        ((CheckBox) tela.findViewById(R.id.chkDados)).setChecked(true);
        tocar(tela, R.id.configuracao_btnSalvar);
        // Salvar stores the chosen unit and "SIM" for the checked box, then returns to the menu.
        assertEquals("cm", dados().recuperarDados("unidade"));
        assertEquals("SIM", dados().recuperarDados("chkDados"));
        assertEquals(ActivityPrincipal.class.getName(), proxima(tela));

        tela = opcao(R.id.configuracao);
        assertEquals("cm", ((Spinner) tela.findViewById(R.id.configuracao_spinner)).getSelectedItem().toString());
        CheckBox chkDados = tela.findViewById(R.id.chkDados);
        assertTrue(chkDados.isChecked());
        chkDados.setChecked(false);
        tocar(tela, R.id.configuracao_btnSalvar);
        // Unchecking stores "NÃO" rather than an empty string.
        assertEquals("NÃO", dados().recuperarDados("chkDados"));
        assertFalse(((CheckBox) opcao(R.id.configuracao).findViewById(R.id.chkDados)).isChecked());
    }

    @Test
    public void configuracaoCancelarNaoSalvaEVoltarNaoSai() throws Exception {
        Activity tela = opcao(R.id.configuracao);
        ((CheckBox) tela.findViewById(R.id.chkDados)).setChecked(true);
        tocar(tela, R.id.configuracao_btnCancelar);
        assertEquals(ActivityPrincipal.class.getName(), proxima(tela));
        // Cancelar stored nothing, so the key still reads back empty.
        assertEquals("", dados().recuperarDados("chkDados"));
        tela.onBackPressed();
        // Back press on settings leaves the screen open.
        assertFalse(tela.isFinishing());
    }

    @Test
    public void configuracaoConverteOTesteEmLitros() throws Exception {
        Activity tela = opcao(R.id.configuracao);
        escolherUnidade(tela, R.id.configuracao_spinner, "m");
        digitar(tela, R.id.edtteste, "2.5");
        tocar(tela, R.id.btnteste);
        // 2.5 m³ is 2500 L.
        assertEquals("2500.00", texto(tela, R.id.txtteste));
        digitar(tela, R.id.edtteste, "");
        tocar(tela, R.id.btnteste);
        // An empty value gives the ". . ." placeholder.
        assertEquals(". . .", texto(tela, R.id.txtteste));
    }

    @Test
    public void notasMostraAsFormulasEOBanner() throws Exception {
        Activity tela = opcao(R.id.notas);
        assertEquals(tela.getString(R.string.notas), texto(tela, R.id.textNotas));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.lyt_anuncioBanner).getVisibility());
    }

    static int imagem(Activity tela, int id) {
        // Reads the drawable resource id that Robolectric recorded when the image was set.
        return shadowOf(((ImageView) tela.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void avaliarComEstrelasSalvaEAbreALoja() throws Exception {
        Activity tela = opcao(R.id.avaliar);
        tocar(tela, R.id.img_3_estrela);
        // The emoji resource is one above the star count: 3 stars show emoji4, 4 show emoji5 and 5
        // show emoji6.
        assertEquals(R.drawable.emoji4, imagem(tela, R.id.img_emoji));
        // Stars up to the one tapped are full; the ones after it are empty.
        assertEquals(R.drawable.ic_estrela_cheia, imagem(tela, R.id.img_3_estrela));
        assertEquals(R.drawable.ic_estrela_vazia, imagem(tela, R.id.img_4_estrela));
        assertEquals("Ah, não!", texto(tela, R.id.txt_texto1));
        // The rate button stays hidden below five stars.
        assertEquals(View.GONE, tela.findViewById(R.id.btn_Avaliar).getVisibility());

        tocar(tela, R.id.img_5_estrela);
        assertEquals(R.drawable.emoji6, imagem(tela, R.id.img_emoji));
        assertEquals("Também gostamos de você!", texto(tela, R.id.txt_texto1));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btn_Avaliar).getVisibility());
        tocar(tela, R.id.btn_Avaliar);
        assertEquals("SIM", dados().recuperarDados("app_avaliado"));
        assertEquals("5", dados().recuperarDados("app_estrelas"));
        // Rating opens the store app's own link scheme for this package first.
        assertEquals("market://details?id=com.belnevex.calculovolume", shadowOf(tela).getNextStartedActivity().getDataString());

        // With no store app, the store's web address opens instead.
        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belnevex.calculovolume"));
        // Only the web link gets a resolving activity. With checkActivities on, the store-scheme
        // link then fails and the screen opens the web page.
        ResolveInfo navegador = new ResolveInfo();
        navegador.activityInfo = new ActivityInfo();
        navegador.activityInfo.packageName = "navegador";
        navegador.activityInfo.name = "Navegador";
        shadowOf(tela.getPackageManager()).addResolveInfoForIntent(site, navegador);
        shadowOf(tela.getApplication()).checkActivities(true);
        tocar(tela, R.id.btn_Avaliar);
        assertEquals(site.getDataString(), shadowOf(tela).getNextStartedActivity().getDataString());
    }

    @Test
    public void avaliacaoSalvaVoltaAoAbrir() throws Exception {
        dados().salvarDados("app_estrelas", "4");
        Activity tela = opcao(R.id.avaliar);
        // A stored score of 4 is shown on opening: emoji5, the fourth star full and the fifth
        // empty.
        assertEquals(R.drawable.emoji5, imagem(tela, R.id.img_emoji));
        assertEquals(R.drawable.ic_estrela_cheia, imagem(tela, R.id.img_4_estrela));
        assertEquals(R.drawable.ic_estrela_vazia, imagem(tela, R.id.img_5_estrela));
        // The rate button stays hidden for a stored 4.
        assertEquals(View.GONE, tela.findViewById(R.id.btn_Avaliar).getVisibility());
    }

    @Test
    public void sobreAnimaEMostraOBanner() throws Exception {
        ActivityPrincipal menu = menu();
        shadowOf(menu).clickMenuItem(R.id.sobre);
        // Created only: once drawn to its end, the animation is cleared from the view.
        Activity tela = Robolectric.buildActivity(ActivitySobre.class, shadowOf(menu).getNextStartedActivity()).create().get();
        // The animation is still attached because the screen was only created and never drawn.
        assertNotNull(tela.findViewById(R.id.sobre).getAnimation());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.lyt_anuncioBanner).getVisibility());
    }
}
