package org.synorix.braille;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Web screen: shows the page whose address MainActivity2 passes in the "Url" extra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The address comes only from the "Url" extra of the starting intent; this screen has no
        // default address.
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }
}
