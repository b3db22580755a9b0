/*
 * Drives each of the ten solids from its menu tile through Telas.calcular. Each test checks the
 * formatted volume, the litres, the end of the step-by-step text, whether the typed values come
 * back when the screen is reopened, the warning for a rejected input and the Limpar button. Other
 * tests cover the unit-to-litre conversion, the default and saved unit, the counter that opens the
 * rating screen and the use counter behind the full-screen ad. All these read and write the app's
 * stored data through dados().
 */
package com.belnevex.calculovolume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import com.belnevex.calculovolume.helper.Anuncio;
import com.belnevex.calculovolume.helper.Funcoes;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each solid from its tile: result, litres, steps, a blank field, Limpar and the inputs kept. */
public class SolidosTest extends Telas {

    /**
     * Runs after Telas.estadoInicial, which is the superclass method. With chkDados set to "SIM",
     * reopening a solid shows the values typed before.
     */
    @Before
    public void salvarDados() {
        dados().salvarDados("chkDados", "SIM");
    }

    /**
     * Tries a blank and a lone dot in one field. Each must bring the field's warning toast and
     * reset the result to ". . .".
     */
    private static void avisa(Activity tela, int campo, int botao, String aviso, int resultado) {
        for (String recusado : new String[] {" ", "."}) {
            digitar(tela, campo, recusado);
            tocar(tela, botao);
            assertEquals(aviso, ShadowToast.getTextOfLatestToast());
            assertEquals(". . .", texto(tela, resultado));
        }
    }

    @Test
    public void cubo() throws Exception {
        Activity tela = calcular(R.id.btnMenuCubo, R.id.cuboSpinner, "m", R.id.btnCubo, R.id.txtCuboAresta, "2");
        // An edge of 2 m gives 2·2·2 = 8 m³.
        assertEquals("8.00 m³", texto(tela, R.id.txtCuboResultado));
        // 1 m³ holds 1000 L, so 8 m³ gives 8000.00.
        assertEquals("8000.00", texto(tela, R.id.txtCuboLitros));
        assertEquals("V = a * a * a\nV = 2 * 2 * 2\nV = 8.00 m³", texto(tela, R.id.txtCuboPassoPasso));
        // A new screen from the tile shows the saved edge, because chkDados is "SIM".
        assertEquals("2", texto(tocarBloco(R.id.btnMenuCubo), R.id.txtCuboAresta));
        avisa(tela, R.id.txtCuboAresta, R.id.btnCubo, "Informe o valor da aresta", R.id.txtCuboResultado);
    }

    @Test
    public void paralelepipedo() throws Exception {
        Activity tela = calcular(R.id.btnMenuParalelepipedo, R.id.ParalelepipedoSpinner, "m", R.id.btnCalcularParalelepipedo,
                R.id.txtParalelepipedo_A, "2", R.id.txtParalelepipedo_B, "3", R.id.txtParalelepipedo_C, "4");
        // 2·3·4 = 24 m³, or 24000 L.
        assertEquals("24.00 m³", texto(tela, R.id.txtParalelepipedoResultado));
        assertEquals("24000.00", texto(tela, R.id.txtParalelepipedoLitros));
        assertTrue(texto(tela, R.id.txtParalelepipedoPassoPasso).endsWith("\nV = 24.00 m³"));
        assertEquals("4", texto(tocarBloco(R.id.btnMenuParalelepipedo), R.id.txtParalelepipedo_C));
        avisa(tela, R.id.txtParalelepipedo_B, R.id.btnCalcularParalelepipedo, "Informe o valor de B", R.id.txtParalelepipedoResultado);
        tocar(tela, R.id.btnLimparParalelepipedo);
        assertEquals("", texto(tela, R.id.txtParalelepipedo_A));
    }

    @Test
    public void esfera() throws Exception {
        Activity tela = calcular(R.id.btnMenuEsfera, R.id.EsferaSpinner, "dm", R.id.btnCalcularEsfera, R.id.txtEsferaRaio, "2");
        // With r = 2 dm: 4·π·8 = 100.53, divided by 3 gives 33.51 dm³.
        assertEquals("33.51 dm³", texto(tela, R.id.txtEsferaResultado));
        // 1 dm³ is one litre, so the litres equal the volume.
        assertEquals("33.51", texto(tela, R.id.txtEsferaLitros));
        assertTrue(texto(tela, R.id.txtEsferaPassoPasso).contains("\nV = 100.53 / 3 \nV = 33.51 dm³"));
        assertEquals("2", texto(tocarBloco(R.id.btnMenuEsfera), R.id.txtEsferaRaio));
        avisa(tela, R.id.txtEsferaRaio, R.id.btnCalcularEsfera, "Informe o Raio da Esfera", R.id.txtEsferaResultado);
    }

    @Test
    public void cilindro() throws Exception {
        Activity tela = calcular(R.id.btnMenuCilindro, R.id.CilindroSpinner, "cm", R.id.btnCalcularCilindro,
                R.id.txtCilindroRaio, "2", R.id.txtCilindroAltura, "3");
        // π·2²·3 = 37.70 cm³.
        assertEquals("37.70 cm³", texto(tela, R.id.txtCilindroResultado));
        // 1000 cm³ make a litre, so 37.70 cm³ is 0.0377 L, shown as 0.04.
        assertEquals("0.04", texto(tela, R.id.txtCilindroLitros));
        assertTrue(texto(tela, R.id.txtCilindroPassoPasso).endsWith("V = 3.14 * 4.00 * 3\nV = 37.70 cm³"));
        assertEquals("3", texto(tocarBloco(R.id.btnMenuCilindro), R.id.txtCilindroAltura));
        avisa(tela, R.id.txtCilindroAltura, R.id.btnCalcularCilindro, "Informe a altura do cilindro", R.id.txtCilindroResultado);
        tocar(tela, R.id.btnLimparCilindro);
        assertEquals("", texto(tela, R.id.txtCilindroRaio));
    }

    @Test
    public void piramideTriangular() throws Exception {
        Activity tela = calcular(R.id.btnMenuPiramideTriangular, R.id.PiramideTriangularSpinner, "m",
                R.id.btnCalcularPiramideTriangular, R.id.txtPiramideTriangular_A, "2");
        // Edge a = 2: a³·√2 = 8·1.414 = 11.31, divided by 12 gives 0.94 m³.
        assertEquals("0.94 m³", texto(tela, R.id.txtPiramideTriangularResultado));
        // The litres come from the unrounded 0.9428 m³, which gives 942.81 and not 940.
        assertEquals("942.81", texto(tela, R.id.txtPiramideTriangularLitros));
        assertTrue(texto(tela, R.id.txtPiramideTriangularPassoPasso).endsWith("V = 11.31 / 12 \nV = 0.94 m³"));
        assertEquals("2", texto(tocarBloco(R.id.btnMenuPiramideTriangular), R.id.txtPiramideTriangular_A));
        avisa(tela, R.id.txtPiramideTriangular_A, R.id.btnCalcularPiramideTriangular, "Informe o valor de a", R.id.txtPiramideTriangularResultado);
        // Limpar is tested after a fresh value is typed, so it empties the field whatever it held.
        digitar(tela, R.id.txtPiramideTriangular_A, "5");
        tocar(tela, R.id.btnLimparPiramideTriangular);
        assertEquals("", texto(tela, R.id.txtPiramideTriangular_A));
    }

    @Test
    public void piramide() throws Exception {
        Activity tela = calcular(R.id.btnMenuPiramide, R.id.PiramideSpinner, "m", R.id.btnCalcularPiramide,
                R.id.txtPiramide_A, "3", R.id.txtPiramide_H, "4");
        // Base edge 3 and height 4: 3²·4 = 36, divided by 3 gives 12 m³.
        assertEquals("12.00 m³", texto(tela, R.id.txtPiramideResultado));
        assertEquals("12000.00", texto(tela, R.id.txtPiramideLitros));
        assertTrue(texto(tela, R.id.txtPiramidePassoPasso).endsWith("V = 36.00 / 3\nV = 12.00 m³"));
        assertEquals("4", texto(tocarBloco(R.id.btnMenuPiramide), R.id.txtPiramide_H));
        avisa(tela, R.id.txtPiramide_H, R.id.btnCalcularPiramide, "Informe o valor de h", R.id.txtPiramideResultado);
        tocar(tela, R.id.btnLimparPiramide);
        assertEquals("", texto(tela, R.id.txtPiramide_A));
    }

    @Test
    public void cone() throws Exception {
        Activity tela = calcular(R.id.btnMenuCone, R.id.coneSpinner, "m", R.id.btnCalcularCone,
                R.id.txtCone_R, "2", R.id.txtCone_H, "3");
        // r = 2 and h = 3: π·4·3 = 37.70, divided by 3 gives 12.57 m³.
        assertEquals("12.57 m³", texto(tela, R.id.txtConeResultado));
        assertEquals("12566.37", texto(tela, R.id.txtConeLitros));
        assertTrue(texto(tela, R.id.txtConePassoPasso).endsWith("V = 37.70 / 3\nV = 12.57 m³"));
        assertEquals("2", texto(tocarBloco(R.id.btnMenuCone), R.id.txtCone_R));
        avisa(tela, R.id.txtCone_R, R.id.btnCalcularCone, "Informe o valor de r", R.id.txtConeResultado);
        tocar(tela, R.id.btnLimparCone);
        assertEquals("", texto(tela, R.id.txtCone_H));
    }

    @Test
    public void troncoDeCone() throws Exception {
        Activity tela = calcular(R.id.btnMenuTroncodeCone, R.id.troncoconeSpinner, "m", R.id.btnCalcularTroncoCone,
                R.id.txtTroncoCone_R_menor, "1", R.id.txtTroncoCone_R_maior, "2", R.id.txtTroncoCone_H, "3");
        // r = 1, R = 2 and h = 3: π·h/3·(R² + R·r + r²) = π·1·7 = 21.99 m³.
        assertEquals("21.99 m³", texto(tela, R.id.txtTroncoConeResultado));
        assertEquals("21991.15", texto(tela, R.id.txtTroncoConeLitros));
        // The step text ends with a space and a line break after the result, unlike the cube or
        // the cylinder.
        assertTrue(texto(tela, R.id.txtTroncoConePassoPasso).endsWith(" V = 3.14 * 7.00 \n V = 21.99 m³ \n"));
        assertEquals("2", texto(tocarBloco(R.id.btnMenuTroncodeCone), R.id.txtTroncoCone_R_maior));
        avisa(tela, R.id.txtTroncoCone_R_maior, R.id.btnCalcularTroncoCone, "Informe o valor de R", R.id.txtTroncoConeResultado);
        tocar(tela, R.id.btnLimparTroncoCone);
        assertEquals("", texto(tela, R.id.txtTroncoCone_H));
    }

    @Test
    public void calotaEsferica() throws Exception {
        // This screen and the triangular prism's use the same generic ids (txtResultado,
        // btnCalcular, btnLimpar); each test reads its own activity.
        Activity tela = calcular(R.id.btnMenuSegmentoEsferico, R.id.spinnerUnidade, "m", R.id.btnCalcular,
                R.id.txtRaio, "5", R.id.txtAltura, "2");
        // Radius 5 and height 2: h²·(3r − h)/3 = 4·13/3 = 17.33, times π gives 54.45 m³.
        assertEquals("54.45 m³", texto(tela, R.id.txtResultado));
        assertEquals("54454.27", texto(tela, R.id.txtLitros));
        assertTrue(texto(tela, R.id.txtPassoPasso).endsWith(" V = 17.33 * pi \n V = 54.45 m³ \n"));
        assertEquals("5", texto(tocarBloco(R.id.btnMenuSegmentoEsferico), R.id.txtRaio));
        avisa(tela, R.id.txtAltura, R.id.btnCalcular, "Informe o valor de h", R.id.txtResultado);
        tocar(tela, R.id.btnLimpar);
        assertEquals("", texto(tela, R.id.txtRaio));
    }

    @Test
    public void prismaTriangular() throws Exception {
        Activity tela = calcular(R.id.btnMenuPrismaTriangular, R.id.Spinner, "m", R.id.btnCalcular,
                R.id.txt_A, "2", R.id.txt_H, "5");
        // The base of edge 2 has area √3/4·2² = 1.73; times the height 5 this gives 8.66 m³.
        assertEquals("8.66 m³", texto(tela, R.id.txtResultado));
        assertEquals("8660.25", texto(tela, R.id.txtLitros));
        assertTrue(texto(tela, R.id.txtPassoPasso).endsWith("V = 1.73 * 5\nV = 8.66 m³"));
        assertEquals("5", texto(tocarBloco(R.id.btnMenuPrismaTriangular), R.id.txt_H));
        avisa(tela, R.id.txt_A, R.id.btnCalcular, "Informe o valor de A", R.id.txtResultado);
        tocar(tela, R.id.btnLimpar);
        assertEquals("", texto(tela, R.id.txt_H));
    }

    @Test
    public void litrosDeCadaUnidade() {
        Funcoes funcoes = new Funcoes();
        // unidades, litros and volumes are parallel; the unit name is the assertion message when a
        // row fails.
        String[] unidades = {"km", "hm", "dam", "m", "dm", "cm", "mm"};
        String[] litros = {"2000000000000.00", "2000000000.00", "2000000.00", "2000.00", "2.00", "2000.00", "2.00"};
        // Each step down the list divides a cubic unit by 1000. For example, 2 km³ = 2·10¹² L and
        // 2 dm³ = 2 L. Cm and mm need 2,000,000: 2·10⁶ cm³ = 2000 L and 2·10⁶ mm³ = 2 L.
        Double[] volumes = {2.0, 2.0, 2.0, 2.0, 2.0, 2_000_000.0, 2_000_000.0};
        for (int i = 0; i < unidades.length; i++) {
            assertEquals(unidades[i], litros[i], funcoes.litros(volumes[i], unidades[i]));
        }
        // A unit outside the list gives the ". . ." placeholder rather than a number.
        assertEquals(". . .", funcoes.litros(2.0, "pol"));
        // A null volume gives an error text rather than an exception.
        assertTrue(funcoes.litros(null, "m").startsWith("Erro; "));
    }

    @Test
    public void listaDeUnidadesEUnidadeSalva() throws Exception {
        // Stores chkDados as an empty string, clearing the "SIM" set in salvarDados.
        dados().salvarDados("chkDados", "");
        Spinner lista = tocarBloco(R.id.btnMenuCubo).findViewById(R.id.cuboSpinner);
        // With no unit stored, the spinner starts at "mm".
        assertEquals("mm", lista.getSelectedItem().toString());
        for (int i = 0; i < lista.getCount(); i++) {
            // Every unit the spinner offers must be one that litros converts.
            assertFalse(new Funcoes().litros(1.0, lista.getItemAtPosition(i).toString()).equals(". . ."));
        }
        dados().salvarDados("unidade", "dam");
        // A stored unit is selected on another solid's screen too, here the cone.
        assertEquals("dam", ((Spinner) tocarBloco(R.id.btnMenuCone).findViewById(R.id.coneSpinner)).getSelectedItem().toString());
    }

    @Test
    public void semSalvarDadosOsCamposVoltamVazios() throws Exception {
        // "NÃO" turns off keeping the typed values.
        dados().salvarDados("chkDados", "NÃO");
        calcular(R.id.btnMenuCubo, R.id.cuboSpinner, "m", R.id.btnCubo, R.id.txtCuboAresta, "2");
        // The field's stored value stays empty after a calculation, and the reopened screen shows
        // an empty field.
        assertEquals("", dados().recuperarDados("txtCuboAresta"));
        assertEquals("", texto(tocarBloco(R.id.btnMenuCubo), R.id.txtCuboAresta));
    }

    @Test
    public void avaliacaoAposCinquentaCalculosAteAvaliar() throws Exception {
        // Sets the counter two short of 50, so the next two calculations are the 49th and the
        // 50th.
        dados().salvarDados("CalculosRealizados", "48");
        Activity tela = calcular(R.id.btnMenuCubo, R.id.cuboSpinner, "m", R.id.btnCubo, R.id.txtCuboAresta, "2");
        assertEquals("49", dados().recuperarDados("CalculosRealizados"));
        // tela was built by seguir, so nothing has started from it yet and null means the 49th
        // calculation opened nothing.
        assertNull(shadowOf(tela).getNextStartedActivity());
        tocar(tela, R.id.btnCubo);
        // The 50th calculation opens the rating screen and sets the counter back to 0.
        assertEquals(ActivityAvaliar.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0", dados().recuperarDados("CalculosRealizados"));

        // After the app has been rated, reaching 50 again opens nothing.
        dados().salvarDados("app_avaliado", "SIM");
        dados().salvarDados("CalculosRealizados", "49");
        tocar(tela, R.id.btnCubo);
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    /**
     * The ad reports that it was shown by logging this message under tag "teste".
     */
    private static boolean mostrouInterstitial() {
        return ShadowLog.getLogsForTag("teste").stream()
                .anyMatch(l -> l.msg.equals("Interstitial - O anúncio mostrou conteúdo em tela cheia."));
    }

    @Test
    public void interstitialAPartirDoQuintoUsoEReinicia() throws Exception {
        Activity tela = calcular(R.id.btnMenuCubo, R.id.cuboSpinner, "m", R.id.btnCubo, R.id.txtCuboAresta, "2");
        // calcular was the first use, so these four presses bring the count to 5.
        for (int uso = 2; uso <= 5; uso++) {
            tocar(tela, R.id.btnCubo);
        }
        assertEquals("5", dados().recuperarDados("usos"));
        assertFalse(mostrouInterstitial());
        // With the count at 5, the next calculation shows the ad and the count starts again at 1.
        tocar(tela, R.id.btnCubo);
        assertTrue(mostrouInterstitial());
        assertEquals("1", dados().recuperarDados("usos"));
    }

    @Test
    public void interstitialAindaNaoCarregadoEPedidoDeNovo() throws Exception {
        Activity tela = calcular(R.id.btnMenuEsfera, R.id.EsferaSpinner, "m", R.id.btnCalcularEsfera, R.id.txtEsferaRaio, "2");
        dados().salvarDados("usos", "5");
        // Forces the state where the screen's ad is not yet loaded.
        Anuncio.interstitialLiberado = "NAO";
        tocar(tela, R.id.btnCalcularEsfera);
        // With no ad loaded, nothing is shown and the count stays at 5, so the next use tries
        // again.
        assertFalse(mostrouInterstitial());
        assertEquals("5", dados().recuperarDados("usos"));
        // The press asked for a new ad, and the answer posted to the main looper ran inside
        // tocar's esperar(0).
        assertEquals("SIM", Anuncio.interstitialLiberado);
        tocar(tela, R.id.btnCalcularEsfera);
        assertTrue(mostrouInterstitial());

        // The shared flag now stands for the screen's ad; another Anuncio has none loaded yet.
        Anuncio outro = new Anuncio();
        dados().salvarDados("usos", "5");
        // The first call finds nothing loaded in this instance and asks for an ad. esperar(0) lets
        // that load answer before the second call shows it and resets the count.
        outro.TestarInterstitial(tela, 1);
        esperar(0);
        outro.TestarInterstitial(tela, 1);
        assertEquals("1", dados().recuperarDados("usos"));
    }
}
