/*
 * Full-screen activity that shows the privacy policy page bundled in the app's assets inside a
 * WebView, under a toolbar with a back button. onCreate sets the layout, stores context and then
 * calls setupViews, which finds the views and sizes the toolbar and back button against a 1080 x
 * 1920 reference screen. It then calls loadPolicyPage, which starts the load and shows a progress
 * bar until the page finishes. context must be set before setupViews because the scaling helpers
 * read display metrics through it.
 */
package com.galvitra.cartoonstickerforwhatsapp.more;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvitra.cartoonstickerforwhatsapp.R;
import com.galvitra.cartoonstickerforwhatsapp.utils.LayoutScaler;

public class ROTA_PrivacyPolicyActivity extends Activity {

    /**
     * Reference screen size that scaleHeight and scaleSize divide by. MoreMenu uses the same
     * figures locally.
     */
    public static int designWidth = 1080, designHeight = 1920;

    private Context context;

    private RelativeLayout toolbarLayout;
    private ImageView backButton;
    private TextView titleView;
    private WebView webView;
    private ProgressBar progressBar;
    
    private void setupViews(){

        toolbarLayout = findViewById(R.id.relative_toolbar);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_toolbar);
        webView = findViewById(R.id.wv_privacy_policy);
        progressBar = findViewById(R.id.progress_bar);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view){
                onBackPressed();
            }
        });

        scaleHeight(context,toolbarLayout,200);
        LayoutScaler.scalePadding(context,toolbarLayout,30);
        scaleSize(context,backButton,170,170);
        
        // webview settings.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.setScrollbarFadingEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            this.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        else
            this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        
    }

    /**
     * Sets the height in the view's existing layout params in place, so the view must already have
     * params from its layout. For example, a height of 200 on a 1280-pixel-tall screen gives 1280
     * * 200 / 1920 = 133.
     */
    public static void scaleHeight(Context context, View view,int height) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int mHeight = (displayMetrics.heightPixels * height) / designHeight;

        view.getLayoutParams().height = mHeight;
    }

    /**
     * Width follows screen width and height follows screen height, so a square design size stays
     * square only on screens with the reference aspect. For example, 170 x 170 on a 720 x 1280
     * screen gives 113 x 113.
     */
    public static void scaleSize(Context context, View view,int width,int height) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int mWidth = (displayMetrics.widthPixels * width) / designWidth;
        int mHeight = (displayMetrics.heightPixels * height) / designHeight;

        view.getLayoutParams().width = mWidth;
        view.getLayoutParams().height = mHeight;
    }

    private void loadPolicyPage(){

        webView.loadUrl("file:///android_asset/privacy_policy.html");
        webView.requestFocus();

        progressBar.setVisibility(View.VISIBLE);
        // Set right after loadUrl in the same main-thread step, before any page callback can be
        // delivered. Only onPageFinished is overridden, to hide the progress bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    ROTA_PrivacyPolicyActivity.this.progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rota_activity_privacy_policy);
        // Window-level hardware acceleration, paired with the hardware layer that setupViews gives
        // the WebView on KitKat and later.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        context = this;

        setupViews();
        loadPolicyPage();
    }
}
