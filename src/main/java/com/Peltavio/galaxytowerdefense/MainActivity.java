/*
 * Starts the ads, then shows the game's bundled page in a WebView with JavaScript on and gives the
 * page an ADBridge object, wrapping that view, to call.
 */
package com.Peltavio.galaxytowerdefense;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdsManager.getInstance().InitilizeAds(this);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ADBridge(webView), "ADBridge");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");
    }
}
