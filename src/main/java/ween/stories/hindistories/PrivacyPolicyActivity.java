/*
 * Shows the privacy policy in a WebView, from a remote page when a network is available and from a
 * bundled asset otherwise. A non-cancelable progress dialog is shown before either load and is
 * closed by onPageFinished. A load error shows its description as a toast, and the back image acts
 * like the back key.
 */
package ween.stories.hindistories;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

public class PrivacyPolicyActivity extends Activity {
    ImageView backButton;
    WebView webView;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);


        backButton = (ImageView) findViewById(R.id.fback);
        webView = (WebView) findViewById(R.id.webView1);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // JavaScript is turned on before any load, so scripts on the loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        final PrivacyPolicyActivity activity = this;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Uses the captured activity, because inside this anonymous class "this" refers to
                // the WebViewClient.
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();

            }
        });

        // When offline, the asset copy is shown and the user is also told to connect, so the page
        // still opens without a network.
        if (NetworkChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {

            progressDialog.show();
            webView.loadUrl("http://apps.example/privacy-policy.html");
        } else {
            progressDialog.show();
            webView.loadUrl("file:///android_asset/Privacypolicy.html");
            Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
        }
    }
}
