/*
 * Robolectric tests for the solar screen. They reuse the AparelhosTest helpers to fill twelve
 * monthly fields plus viewISR and textoPotencia and press Calcular. They then check the formatted
 * results, the toast for an empty field, the shared text, and that the up arrow finishes the
 * activity.
 */
package com.evviren.consumoeletrico;

import static com.evviren.consumoeletrico.AparelhosTest.calcular;
import static com.evviren.consumoeletrico.AparelhosTest.compartilhado;
import static com.evviren.consumoeletrico.AparelhosTest.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SolarTest {

    solar activity = Robolectric.setupActivity(solar.class);

    // 300 kWh in every month, solar index 5 and 300 W panels.
    void preencher() {
        // Indexes 0 to 11 go to m1 through m12, index 12 to viewISR and index 13 to textoPotencia,
        // in the same order as the id array below.
        String[] valores = new String[14];
        Arrays.fill(valores, "300");
        valores[12] = "5";
        calcular(activity, new int[]{R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5, R.id.m6, R.id.m7, R.id.m8,
                R.id.m9, R.id.m10, R.id.m11, R.id.m12, R.id.viewISR, R.id.textoPotencia}, valores);
    }

    @Test
    public void calculaPlacasNecessarias() {
        preencher();
        // Twelve months of 300 average to 300, and 300 × 1000 / 30 equals 10000, so the expected
        // value reads as a daily figure in Wh.
        assertEquals("10000.00", texto(activity, R.id.mediaConsumo));
        assertEquals("8.03", texto(activity, R.id.numeroPlacas));
        assertEquals("300.00", texto(activity, R.id.potenciaPlacas));
        assertEquals("5.00", texto(activity, R.id.indiceSolarimetrico));
    }

    @Test
    public void campoVazioNaoCalcula() {
        // Only m1 and m2 are given; the other fields stay empty from setup, so the toast is
        // expected whichever empty field the check finds first.
        calcular(activity, new int[]{R.id.m1, R.id.m2}, "300", "");
        assertEquals("Preencha todos os campos com números", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartilhaDimensionamento() {
        preencher();
        assertEquals("Para um consumo de 10000.00 Wh por dia, você vai precisar de 8.03 placas de 300.00 watts de potência"
                + " em um local com índice solarimétrico de 5.00 kWh/m2.", compartilhado(activity));
    }

    @Test
    public void setaParaCimaVolta() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
