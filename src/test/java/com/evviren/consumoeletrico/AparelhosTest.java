/*
 * Robolectric tests that drive the aparelhos screen through its widgets. Each test types into the
 * potencia, tempo and valor fields and presses the Calcular button, then checks the formatted
 * results, a toast, the share text or whether the activity is finishing. SolarTest reuses the
 * static helpers, so changing what they do affects both suites.
 */
package com.evviren.consumoeletrico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AparelhosTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with a freshly set-up
     * activity whose fields are empty.
     */
    aparelhos activity = Robolectric.setupActivity(aparelhos.class);

    // Types each value into its field, then taps the Calcular button as a user would.
    static void calcular(Activity a, int[] campos, String... valores) {
        // valores needs at least as many entries as campos or this throws; extra values are
        // ignored, and fields not listed keep their text.
        for (int i = 0; i < campos.length; i++) ((EditText) a.findViewById(campos[i])).setText(valores[i]);
        ArrayList<View> botao = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // first match is tapped, and get(0) throws if nothing matches.
        a.getWindow().getDecorView().findViewsWithText(botao, "Calcular", View.FIND_VIEWS_WITH_TEXT);
        botao.get(0).performClick();
    }

    // Taps the share button; returns the text of the ACTION_SEND in the chooser that it started.
    static String compartilhado(Activity a) {
        a.findViewById(R.id.share).performClick();
        // getNextStartedActivity takes the chooser intent off Robolectric's queue, so calling this
        // twice needs a second click.
        Intent envio = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        return envio.getStringExtra(Intent.EXTRA_TEXT);
    }

    static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void preencher() {
        calcular(activity, new int[]{R.id.potencia, R.id.tempo, R.id.valor}, "100", "5", "0.80");
    }

    @Test
    public void calculaConsumoECustoMensal() {
        preencher();
        // 15.00 equals 100 × 5 × 30 / 1000, and 12.00 equals 15 × 0.80; the two-decimal text must
        // match exactly.
        assertEquals("15.00", texto(activity, R.id.resultConsumo));
        assertEquals("12.00", texto(activity, R.id.resultValor));
    }

    @Test
    public void campoVazioNaoCalcula() {
        calcular(activity, new int[]{R.id.potencia, R.id.tempo, R.id.valor}, "100", "", "0.80");
        assertEquals("Preencha todos os campos com números", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void compartilhaConsumoECusto() {
        preencher();
        assertEquals("Este aparelho consome 15.00 Kw/H por mês e o custo mensal para mantê-lo ligado é de R$ 12.00.",
                compartilhado(activity));
    }

    @Test
    public void setaParaCimaVolta() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
