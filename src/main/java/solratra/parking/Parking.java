/*
 * Shows a web page in a WebView whose URL is kept in this activity's private preferences, and lets
 * the user change that URL through a form opened from the options menu. On creation the page loads
 * from the stored address. Choosing a menu item swaps in the form prefilled with that address, and
 * saving stores the new text and rebuilds the WebView with it.
 */
package solratra.parking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Parking extends AppCompatActivity {
    public void initializeWebView() {
        setContentView(R.layout.activity_parking);
        WebView myWebView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        myWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Clearing the cache, disk files included, makes each rebuild fetch the page fresh.
        myWebView.clearCache(true);
        myWebView.loadUrl(load_address());
    }

    public String load_address() {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        // Gives null until save_address has stored a value.
        return sharedPref.getString("address_modulo", null);
    }

    public void save_address(String address_modulo) {
        SharedPreferences sharedPref = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("address_modulo", address_modulo);
        // apply writes to disk in the background, but the in-memory value is visible at once, so
        // the reload right after the save reads the new address.
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeWebView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item replaces the whole content view with the form, and the selected item is
        // never inspected.
        setContentView(R.layout.popup);

        String address_modulo = load_address ();
        EditText editText = findViewById(R.id.adress_input);
        editText.setText(address_modulo);

        Button Enregistrer = findViewById(R.id.sauve);
        Enregistrer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = findViewById(R.id.adress_input);
                save_address(editText.getText().toString());
                Toast.makeText(Parking.this, "Configuration Modulo enregistr\u00e9e", Toast.LENGTH_SHORT).show();
                // Puts the web layout back and loads the address just saved.
                initializeWebView();
            }
        });

        return super.onOptionsItemSelected(item);
    }


}
