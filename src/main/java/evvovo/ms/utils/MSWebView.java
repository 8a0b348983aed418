/*
 * Full-screen activity that shows one web page with a title bar, a back button and a refresh
 * button. onCreate loads the URL from the "web_url" extra, or a default page when there is none,
 * and installs a client that keeps link navigation inside the view. curUrl is the state that the
 * client, the refresh button and openLink share: each one either sets it or reloads it.
 */
package evvovo.ms.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.game.R;

public class MSWebView extends Activity {
    private ImageButton closeButton;
    private String curUrl;
    public RelativeLayout layout;
    private TextView lbTitle;
    private WebView mswebview;
    private ProgressDialog progressDialog;
    private ImageButton refreshButton;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window features are requested before setContentView, which Android requires for the
        // no-title feature.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mswebview);
        this.layout = findViewById(R.id.layout_info);
        Bundle b = getIntent().getExtras();
        String web_url = null;
        if (b != null) {
            web_url = b.getString("web_url");
        }
        // Covers both a missing extras bundle and a bundle without the key.
        if (web_url == null) {
            web_url = "http://game-portal.example/";
        }
        this.mswebview = this.layout.findViewById(R.id.webviewms);
        this.mswebview.setVerticalScrollBarEnabled(false);
        this.mswebview.setHorizontalScrollBarEnabled(false);
        this.mswebview.getSettings().setJavaScriptEnabled(true);
        this.curUrl = web_url;
        this.mswebview.loadUrl(web_url);
        // The client writes to lbTitle, which is only assigned at the end of onCreate.
        this.mswebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the link in this same view and shows a loading title, which onPageFinished
                // later replaces with the page title.
                view.loadUrl(url);
                MSWebView.this.lbTitle.setText("Loading ...");
                return false;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                MSWebView.this.lbTitle.setText("Loading ...");
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // curUrl starts as the opened page and then follows each finished page.
                MSWebView.this.curUrl = url;
                MSWebView.this.lbTitle.setText(view.getTitle());
            }
        });
        this.closeButton = this.layout.findViewById(R.id.btnBack);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MSWebView.this.finish();
            }
        });
        this.refreshButton = this.layout.findViewById(R.id.btnRefresh);
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the last finished page, or the one opened at start or through openLink.
                MSWebView.this.mswebview.loadUrl(MSWebView.this.curUrl);
            }
        });
        this.lbTitle = this.layout.findViewById(R.id.lbTitle);
    }

    /**
     * Sets curUrl before loading so that a later refresh returns to this link; mswebview must
     * already exist, so onCreate has to have run.
     */
    public void openLink(String url) {
        this.curUrl = url;
        this.mswebview.loadUrl(this.curUrl);
    }
}
