/*
 * Screen that sizes a photovoltaic installation and lets the user share the result as text. It
 * takes twelve monthly consumption readings, a solar index and one panel's power. From these it
 * derives the average daily consumption in Wh and the number of panels needed, and shows both next
 * to the two echoed inputs. onCreate loads a banner ad and wires the share button. calculo parses
 * the fields and fills four string fields that the share handler reads. Sharing is refused while
 * consumoTexto is null, that is, before the first successful calculation.
 */
package com.evviren.consumoeletrico;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class solar extends AppCompatActivity {

    /**
     * Formatted values from the last successful calculo. All four are assigned in one pass after
     * every field has parsed, so checking consumoTexto alone is enough before building the share
     * text.
     */
    String consumoTexto, placasTexto, potenciaTexto, indiceTexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.share);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (consumoTexto == null) {
                    Toast.makeText(solar.this, "Calcule antes de compartilhar", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The message is built from the stored strings of the last calculation, not from
                // what the fields hold now.
                String shareBody = String.format("Para um consumo de %s Wh por dia, você vai precisar de %s placas de %s watts de potência" +
                        " em um local com índice solarimétrico de %s kWh/m2.",consumoTexto,placasTexto,potenciaTexto,indiceTexto);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Dimens. Projeto Solar Fotovoltáico");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Compartilhar via"));
            }
        });
    }

    public void calculo(View v) {

        EditText mes1 = (EditText) findViewById(R.id.m1);
        EditText mes2 = (EditText) findViewById(R.id.m2);
        EditText mes3 = (EditText) findViewById(R.id.m3);
        EditText mes4 = (EditText) findViewById(R.id.m4);
        EditText mes5 = (EditText) findViewById(R.id.m5);
        EditText mes6 = (EditText) findViewById(R.id.m6);
        EditText mes7 = (EditText) findViewById(R.id.m7);
        EditText mes8 = (EditText) findViewById(R.id.m8);
        EditText mes9 = (EditText) findViewById(R.id.m9);
        EditText mes10 = (EditText) findViewById(R.id.m10);
        EditText mes11 = (EditText) findViewById(R.id.m11);
        EditText mes12 = (EditText) findViewById(R.id.m12);
        EditText isr = (EditText) findViewById(R.id.viewISR);
        EditText potenciaPlacas = (EditText) findViewById(R.id.textoPotencia);
        TextView medCon = (TextView) findViewById(R.id.mediaConsumo);
        TextView numeroDePlacas = (TextView) findViewById(R.id.numeroPlacas);
        TextView wattsPlacas = (TextView) findViewById(R.id.potenciaPlacas);
        TextView indiceSolarim = (TextView) findViewById(R.id.indiceSolarimetrico);

        // An empty or non-numeric field throws NumberFormatException; the user is told to fill them.
        try {
            // All fourteen fields are parsed before anything is computed or assigned, so one bad
            // field leaves the previous results and strings untouched.
            float mes123 = Float.parseFloat(mes1.getText().toString());
            float mes22 = Float.parseFloat(mes2.getText().toString());
            float mes32 = Float.parseFloat(mes3.getText().toString());
            float mes42 = Float.parseFloat(mes4.getText().toString());
            float mes52 = Float.parseFloat(mes5.getText().toString());
            float mes62 = Float.parseFloat(mes6.getText().toString());
            float mes72 = Float.parseFloat(mes7.getText().toString());
            float mes82 = Float.parseFloat(mes8.getText().toString());
            float mes92 = Float.parseFloat(mes9.getText().toString());
            float mes102 = Float.parseFloat(mes10.getText().toString());
            float mes112 = Float.parseFloat(mes11.getText().toString());
            float mes122 = Float.parseFloat(mes12.getText().toString());
            float indexSolar = Float.parseFloat(isr.getText().toString());
            float potenPlacas = Float.parseFloat(potenciaPlacas.getText().toString());

            // Average of the twelve monthly readings.
            float resultadoMedia = (mes123 + mes22 + mes32 + mes42 + mes52 + mes62 + mes72 + mes82 + mes92 + mes102 + mes112 + mes122) / 12;
            // Monthly kWh becomes Wh per day over a 30-day month: an average of 300 kWh gives 300
            // × 1000 / 30 = 10000 Wh.
            float resultadoMedia2 = (resultadoMedia * 1000) / 30;
            // Daily Wh divided by the solar index gives the array power in watts: 10000 / 5 = 2000
            // W.
            double resultadoWatts = resultadoMedia2 / indexSolar;
            // Dividing by 0.83 raises the required power by about 20%: 2000 / 0.83 ≈ 2409.64 W.
            double resultadoWatts2 = resultadoWatts / 0.83;
            // The panel count is array power over one panel's watts and is left fractional:
            // 2409.64 / 300 ≈ 8.03 is shown as 8.03, not rounded up. A zero index or panel power
            // gives Infinity or NaN, which is formatted and shown rather than raising an
            // exception.
            double resultadoFinal = resultadoWatts2 / potenPlacas;

            consumoTexto = String.format("%.2f",resultadoMedia2);
            medCon.setText(consumoTexto);

            placasTexto = String.format("%.2f",resultadoFinal);
            numeroDePlacas.setText(placasTexto);

            // The two inputs are echoed back at two decimals so the screen and the shared text
            // show the values actually used.
            potenciaTexto = String.format("%.2f",potenPlacas);
            wattsPlacas.setText(potenciaTexto);

            indiceTexto = String.format("%.2f",indexSolar);
            indiceSolarim.setText(indiceTexto);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Preencha todos os campos com números", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, triggers back and is reported as handled.
        onBackPressed();
        return true;
    }

}
