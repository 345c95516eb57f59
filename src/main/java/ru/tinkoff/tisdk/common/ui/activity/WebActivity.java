/*
 * Shows a web page in a WebView with JavaScript and DOM storage turned on, loading the URL passed
 * in the start intent. Static helpers build intents for three fixed pages or any URL. Back first
 * walks the WebView history and finishes the screen only when there is none. onShow, onError and
 * onFinish are empty hooks that subclasses can override to react to these events.
 */
package ru.tinkoff.tisdk.common.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import me.gardavia.R;

public class WebActivity extends AppCompatActivity {

    private static final String ABOUT_URL = "https://www.vendor.example/about/";
    private static final String LK_URL = "https://www.vendor.example/mypolicy/";
    private static final String SITE_INSURANCE_URL = "https://www.vendor.example/";

    /**
     * Protected so subclasses can read the same extra key.
     */
    protected static final String EXTRA_URL = "EXTRA_URL";
    private WebView webview;

    public static Intent getAboutStartingIntent(Context context) {
        return getStartingIntent(context, ABOUT_URL);
    }

    public static Intent getAccountStartingIntent(Context context) {
        return getStartingIntent(context, LK_URL);
    }

    public static Intent getSiteStartingIntent(Context context) {
        return getStartingIntent(context, SITE_INSURANCE_URL);
    }

    public static Intent getStartingIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tisdk_activity_web);

        String url = getIntent().getStringExtra(EXTRA_URL);
        webview = findViewById(R.id.webview);
        ProgressBar progressBar = findViewById(R.id.progress);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar stays visible until the page reports 100 percent, then is hidden.
                if (progress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Each overload reports only on its own API range, so an error reaches onError
                // once even when the newer callback's default implementation also calls the older
                // one.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    onError(failingUrl, description, errorCode);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    onError(request.getUrl().toString(), error.getDescription().toString(), error.getErrorCode());
                }
            }
        });

        // Pages that depend on scripts or local storage work only with these two settings.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.loadUrl(url);
        // Called right after loading starts, not when the page has finished loading.
        onShow();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button finishes at once without walking WebView history, unlike the
            // system back button.
            onFinish();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBack() {
        // Back navigates within the page history while there is any, and closes the screen only
        // when none remains.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        onFinish();
        finish();
    }

    /**
     * The hooks are empty here. onFinish runs before every finish started from this class.
     */
    protected void onFinish() {
        //nothing
    }

    protected void onError(String url, String description, int errorCode) {
        //nothing
    }

    protected void onShow() {
        //nothing
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
