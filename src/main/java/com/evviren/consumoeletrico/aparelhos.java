/*
 * Screen that estimates an appliance's monthly energy use and cost from its power in watts, hours
 * of use per day and price per kWh, and lets the user share the result as text. onCreate loads a
 * banner ad and wires the share button. calculo parses the three fields, shows the results and
 * keeps them formatted in two string fields. The share handler reads those fields, so nothing can
 * be shared until calculo has succeeded at least once.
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

public class aparelhos extends AppCompatActivity {

    /**
     * Formatted results of the last successful calculation; both stay null until then, which the
     * share button checks.
     */
    String consumoTexto,custoTexto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aparelhos);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.share);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (consumoTexto == null) {
                    Toast.makeText(aparelhos.this, "Calcule antes de compartilhar", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // The text uses the stored strings, not the current field contents, so edits made
                // after calculating are not shared until calculo runs again.
                String shareBody = String.format("Este aparelho consome %s Kw/H por mês e o custo mensal para mantê-lo " +
                        "ligado é de R$ %s.",consumoTexto,custoTexto);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Consumo");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Compartilhar via"));
            }
        });

    }

    public void calculo(View v) {
        EditText potencia1 = (EditText) findViewById(R.id.potencia);
        EditText tempo1 = (EditText) findViewById(R.id.tempo);
        EditText valor1 = (EditText) findViewById(R.id.valor);
        TextView resultadoConsumo = (TextView) findViewById(R.id.resultConsumo);
        TextView resultadoValor = (TextView) findViewById(R.id.resultValor);

        // An empty or non-numeric field throws NumberFormatException; the user is told to fill them.
        try {
            float potencia2 = Float.parseFloat(potencia1.getText().toString());
            float tempo2 = Float.parseFloat(tempo1.getText().toString());
            float valor2 = Float.parseFloat(valor1.getText().toString());

            // Watts become kilowatts, times hours per day, times a 30-day month: 100 W used 5 h a
            // day gives 0.1 × 5 × 30 = 15 kWh.
            float resultadoConsumoKwh = (potencia2 / 1000 * tempo2) * 30;
            // Cost is monthly kWh times the price: at 0.80 per kWh, 15 kWh costs 12.00.
            float resultadoFinal = resultadoConsumoKwh * valor2;

            // String.format uses the default locale, so the decimal separator may be a comma.
            consumoTexto = String.format("%.2f",resultadoConsumoKwh);
            resultadoConsumo.setText(consumoTexto);

            custoTexto = String.format("%.2f",resultadoFinal);
            resultadoValor.setText(custoTexto);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Preencha todos os campos com números", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, acts as back and is
        // reported as handled.
        onBackPressed();
        return true;
    }

}
