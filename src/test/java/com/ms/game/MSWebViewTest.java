/*
 * Opens MSWebView with the intent Wrapper.openWebview starts, then checks which URL the WebView
 * shadow last loaded and what the title label shows as the page client's callbacks are invoked.
 * The refresh button returns to a stored start URL, which the page intent or openLink sets; links
 * followed inside the page and direct loadUrl calls leave it unchanged.
 */
package com.ms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import evvovo.ms.utils.MSWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The web page screen as Wrapper.openWebview starts it. Robolectric's WebView fires no client
 * callbacks and its title is the last loaded URL, so the test calls the client as the engine would.
 */
@RunWith(RobolectricTestRunner.class)
public class MSWebViewTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private MSWebView open(Intent intent) {
        // setup() creates, starts and resumes the screen with this intent, so its start URL is
        // already loaded.
        return Robolectric.buildActivity(MSWebView.class, intent).setup().get();
    }

    @Test
    public void openWebviewShowsThePage() {
        Wrapper.openWebview("http://news.example/");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MSWebView.class.getName(), started.getComponent().getClassName());
        // The page URL travels in the web_url extra.
        assertEquals("http://news.example/", started.getStringExtra("web_url"));

        MSWebView screen = open(started);
        WebView web = screen.findViewById(R.id.webviewms);
        TextView title = screen.findViewById(R.id.lbTitle);
        assertEquals("http://news.example/", shadowOf(web).getLastLoadedUrl());
        web.getWebViewClient().onPageFinished(web, "http://news.example/");
        // After a page finishes, the label shows the WebView's title.
        assertEquals(web.getTitle(), title.getText().toString());

        web.getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/2");
        // Following a link shows a loading label and loads the link in the same view.
        assertEquals("Loading ...", title.getText().toString());
        assertEquals("http://news.example/2", shadowOf(web).getLastLoadedUrl());
        screen.findViewById(R.id.btnRefresh).performClick();
        // Refresh reloads the start URL, not the link followed since.
        assertEquals("http://news.example/", shadowOf(web).getLastLoadedUrl());

        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void defaultPageAndOpenLink() {
        MSWebView screen = open(new Intent(activity, MSWebView.class));
        WebView web = screen.findViewById(R.id.webviewms);
        // Without a web_url extra the screen loads a fixed default address.
        assertEquals("http://game-portal.example/", shadowOf(web).getLastLoadedUrl());
        screen.findViewById(R.id.btnRefresh).performClick();
        assertEquals("http://game-portal.example/", shadowOf(web).getLastLoadedUrl());

        screen.openLink("http://help.example/");
        // openLink changes the start URL while a direct loadUrl does not, so refresh comes back to
        // the openLink address.
        web.loadUrl("http://elsewhere.example/");
        screen.findViewById(R.id.btnRefresh).performClick();
        assertEquals("http://help.example/", shadowOf(web).getLastLoadedUrl());
    }
}
