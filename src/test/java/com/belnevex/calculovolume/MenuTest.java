/*
 * Checks the main menu as a user meets it: its ten solid tiles, seven options, the back-press
 * confirmation, the help dialog and the outside links. Each test builds a fresh menu through the
 * Telas helpers. Delayed effects such as activity starts and dialog dismissals are checked only
 * after esperar has moved the main looper's clock.
 */
package com.belnevex.calculovolume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.calculovolume.helper.MyBounceInterpolator;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends Telas {

    /**
     * Tile ids, kept in the same order as SOLIDOS: the tile at index i must open the screen at
     * index i.
     */
    static final int[] BLOCOS = {R.id.btnMenuCubo, R.id.btnMenuParalelepipedo, R.id.btnMenuEsfera,
            R.id.btnMenuCilindro, R.id.btnMenuPiramideTriangular, R.id.btnMenuPiramide, R.id.btnMenuCone,
            R.id.btnMenuTroncodeCone, R.id.btnMenuSegmentoEsferico, R.id.btnMenuPrismaTriangular};
    static final Class<?>[] SOLIDOS = {ActivityCubo.class, ActivityParalelepipedo.class, ActivityEsfera.class,
            ActivityCilindro.class, ActivityPiramideTriangular.class, ActivityPiramide.class, ActivityCone.class,
            ActivityTroncoCone.class, ActivityCalotaEsferico.class, ActivityPrismaTriangular.class};

    @Test
    public void inicioMostraDezBlocosOpcoesEBanner() {
        ActivityPrincipal menu = menu();
        for (int bloco : BLOCOS) {
            // Each tile is a LinearLayout whose first child holds its label.
            TextView palavra = (TextView) ((LinearLayout) menu.findViewById(bloco)).getChildAt(0);
            assertTrue(palavra.isShown());
            assertFalse(palavra.getText().toString().isEmpty());
        }
        Menu opcoes = shadowOf(menu).getOptionsMenu();
        assertEquals(7, opcoes.size());
        assertEquals("Ajuda", opcoes.findItem(R.id.ajuda).getTitle().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lyt_anuncioBanner).getVisibility());
        // AdView.loadAd posts onAdLoaded to the main looper, so this entry exists only after that
        // posted task has run.
        assertTrue(ShadowLog.getLogsForTag("teste").stream().anyMatch(l -> l.msg.equals("Anuncio carregado")));
    }

    @Test
    public void cadaBlocoPulaEAbreSeuSolido() {
        for (int i = 0; i < BLOCOS.length; i++) {
            // A new menu on each pass, because getNextStartedActivity removes the intent it
            // returns and each tile's start must be read on its own.
            ActivityPrincipal menu = menu();
            View bloco = menu.findViewById(BLOCOS[i]);
            bloco.performClick();
            Animation pulo = bloco.getAnimation();
            assertTrue(pulo.getInterpolator() instanceof MyBounceInterpolator);
            // The solid's screen is checked only after 100 ms of main-looper time, so a start
            // queued by the click with a delay up to that length has already happened.
            esperar(100);
            assertEquals(SOLIDOS[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void voltarPerguntaAntesDeFechar() {
        ActivityPrincipal menu = menu();
        menu.onBackPressed();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("FECHAR", shadowOf(dialogo).getTitle().toString());
        // AlertDialog buttons dismiss the dialog through a handler message, so esperar(0) runs it
        // before isShowing is checked.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperar(0);
        assertFalse(dialogo.isShowing());
        assertFalse(menu.isFinishing());

        // Each back press builds a new dialog, which getLatestDialog picks up for the
        // positive-button path.
        menu.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(0);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void ajudaExplicaVolumeEOkFecha() {
        ActivityPrincipal menu = menu();
        shadowOf(menu).clickMenuItem(R.id.ajuda);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("O que é volume?", ((TextView) dialogo.findViewById(R.id.txtDialogTitulo)).getText().toString());
        assertEquals(menu.getString(R.string.help), ((TextView) dialogo.findViewById(R.id.txtNotas)).getText().toString());
        dialogo.findViewById(R.id.btnDialogOK).performClick();
        // OK does not close the dialog at once; it is gone only after 100 ms of looper time.
        assertTrue(dialogo.isShowing());
        esperar(100);
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void opcoesAbremSuasTelas() throws Exception {
        // itens and telas are parallel arrays: menu item i must open screen i.
        int[] itens = {R.id.configuracao, R.id.notas, R.id.avaliar, R.id.sobre};
        Class<?>[] telas = {ActivityConfiguracao.class, ActivityNotas.class, ActivityAvaliar.class, ActivitySobre.class};
        for (int i = 0; i < itens.length; i++) {
            // opcao builds the started activity itself, so comparing its class checks the real
            // target.
            assertEquals(telas[i], opcao(itens[i]).getClass());
        }
    }

    @Test
    public void linksAbremSeusEnderecos() {
        ActivityPrincipal menu = menu();
        shadowOf(menu).clickMenuItem(R.id.maisaplicativos);
        Intent loja = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        // Only the prefix is checked: the developer page of the store, opened with ACTION_VIEW.
        assertTrue(loja.getDataString().startsWith("http://play.google.com/store/apps/developer"));
        shadowOf(menu).clickMenuItem(R.id.politica);
        assertEquals("https://privacidade.example/politica", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void linksSemAplicativoRegistramOuAvisam() {
        ActivityPrincipal menu = menu();
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, and neither link resolves here.
        shadowOf(menu.getApplication()).checkActivities(true);
        shadowOf(menu).clickMenuItem(R.id.maisaplicativos);
        // The more-apps path records the failure in the log under tag "teste".
        assertTrue(ShadowLog.getLogsForTag("teste").stream().anyMatch(l -> l.msg.startsWith("ERRO: ")));
        shadowOf(menu).clickMenuItem(R.id.politica);
        // The policy path shows a toast instead.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro:\n"));
    }
}
