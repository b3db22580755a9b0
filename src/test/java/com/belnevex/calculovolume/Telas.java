/*
 * Base for the app's Robolectric tests. It resets process-wide state before each test and offers
 * helpers that act as a user: open the menu, tap a tile or option, follow the screen it started,
 * type, tap and read. Delayed work posted to the main looper runs only when esperar moves the
 * looper's clock, so tocar and tocarBloco call it before their effects are read. A started screen
 * exists only once seguir builds it from the intent the previous screen sent.
 */
package com.belnevex.calculovolume;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnevex.calculovolume.helper.Anuncio;
import com.belnevex.calculovolume.helper.Dados;
import com.belnevex.calculovolume.helper.Variaveis;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** Drives the app as a person does: from the main menu, through its tiles and options. */
@RunWith(RobolectricTestRunner.class)
public abstract class Telas {

    @Before
    public void estadoInicial() {
        // AsyncTask work then runs at once on the calling thread instead of on a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields outlive a test: start each one as a fresh process would.
        Anuncio.interstitialLiberado = "NAO";
        Variaveis.chkDadosSalvos = null;
    }

    static Dados dados() {
        // A new Dados over the application context each time; values pass between tests' screens
        // only through what it stores.
        return new Dados(RuntimeEnvironment.getApplication());
    }

    static ActivityPrincipal menu() {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(ActivityPrincipal.class).setup().get();
    }

    static void esperar(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then; 0 runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Creates the screen that {@code origem} started last, as Android would. */
    static Activity seguir(Activity origem) throws Exception {
        // Takes the intent off the start queue, so a second call sees the next start or null. With
        // none started, the next line throws a NullPointerException.
        Intent intent = shadowOf(origem).getNextStartedActivity();
        Class<? extends Activity> tela = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(tela, intent).setup().get();
    }

    static Activity tocarBloco(int bloco) throws Exception {
        ActivityPrincipal menu = menu();
        menu.findViewById(bloco).performClick();
        // The tile's screen starts only after up to 100 ms of looper time.
        esperar(100);
        return seguir(menu);
    }

    static Activity opcao(int item) throws Exception {
        ActivityPrincipal menu = menu();
        // No wait here: a menu item's start is read as soon as the click returns.
        shadowOf(menu).clickMenuItem(item);
        return seguir(menu);
    }

    static void digitar(Activity tela, int campo, String valor) {
        ((TextView) tela.findViewById(campo)).setText(valor);
    }

    static String texto(Activity tela, int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    static void tocar(Activity tela, int id) {
        tela.findViewById(id).performClick();
        // Runs any work the click posted for immediate execution, such as a dialog dismissal or an
        // ad answer.
        esperar(0);
    }

    static void escolherUnidade(Activity tela, int spinner, String unidade) {
        Spinner lista = tela.findViewById(spinner);
        // If no item matches, the selection stays as it was; if several match, the last one wins.
        for (int i = 0; i < lista.getCount(); i++) {
            if (lista.getItemAtPosition(i).toString().equals(unidade)) {
                lista.setSelection(i);
            }
        }
    }

    /** Opens a solid from its tile, picks the unit, types {@code campos} (id, text, ...) and calculates. */
    static Activity calcular(int bloco, int spinner, String unidade, int botao, Object... campos) throws Exception {
        Activity tela = tocarBloco(bloco);
        escolherUnidade(tela, spinner, unidade);
        // campos alternates an Integer view id and its String text; an odd count fails with
        // ArrayIndexOutOfBoundsException. The unit is chosen before typing and the button is
        // pressed last.
        for (int i = 0; i < campos.length; i += 2) {
            digitar(tela, (Integer) campos[i], (String) campos[i + 1]);
        }
        tocar(tela, botao);
        return tela;
    }
}
