/*
 * Drives a WebViewEx inside a Robolectric activity and plays the engine's part by hand, calling
 * the WebViewClient and WebChromeClient that WebViewEx installed. It checks three things: page
 * events reach listeners in order, foreign schemes and downloads become activity starts, and
 * prompt() calls reach bridge components. One Recorder serves as every listener and logs to the
 * shared events list. The intercept field lets the test flip the download check between calls.
 */
package com.iflytek.common.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.iflytek.common.browser.bridge.ComponentFactory;
import com.iflytek.common.browser.bridge.JsonResult;
import com.iflytek.common.browser.listeners.InterceptCheck;
import com.iflytek.common.browser.listeners.PageListener;
import com.iflytek.common.browser.listeners.ProgressListener;
import com.iflytek.common.browser.listeners.ReceivedErrorListener;
import com.iflytek.common.browser.listeners.TitleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewExTest {
    /** A bridge component, found by class name as pages name it. */
    public static class EchoComponent implements ComponentFactory {
        @Override
        public JsonResult createComponent() {
            // The bridge is expected to serialise this as {code:"OK",message:"echo"}.
            return new JsonResult("OK", "echo");
        }
    }

    private final List<String> events = new ArrayList<>();
    private boolean intercept;

    private class Recorder implements TitleListener, ProgressListener, PageListener,
            ReceivedErrorListener, InterceptCheck {
        public void onTitleReceived(String title) { events.add("title " + title); }
        public void onProgressChanged(int progress) { events.add("progress " + progress); }
        public void onPageStarted2(WebViewEx view, String url) { events.add("start " + url); }
        public void onPageCommitVisible2(String url) { events.add("visible " + url); }
        public void onPageFinished2(WebViewEx view, String url) { events.add("finish " + url); }
        public void onReceivedError2(WebViewEx view) { events.add("error"); }
        /**
         * Read at each download, so setting intercept later changes only how the next download is
         * handled.
         */
        public boolean shouldIntercept() { return intercept; }
    }

    @Test
    public void loadsPageReportsToListenersHandsOnDownloadsAndBridgeCalls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewEx webView = new WebViewEx(activity);
        // The single Recorder is registered once yet must receive title, progress, page and error
        // callbacks.
        new BrowserConfigBuilder().addHandler(new Recorder()).applyTo(webView);
        String url = "http://localhost/page.html";
        webView.loadUrl(url);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // The engine reports through the clients WebViewEx installed.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        client.onPageStarted(webView, url, null);
        chrome.onProgressChanged(webView, 60);
        chrome.onReceivedTitle(webView, "Page");
        client.onPageFinished(webView, url);
        client.onReceivedError(webView, -2, "host lookup", url);
        // onPageCommitVisible2 is never triggered, so the log holds exactly these five entries, in
        // the order the engine calls were made.
        assertEquals("[start " + url + ", progress 60, title Page, finish " + url + ", error]",
                events.toString());
        assertEquals(url, webView.getCurrentUrl());

        // A link with another scheme goes to the system; http stays in the view.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());

        // Downloads go to DownloadHandler, which hands them to another app unless intercepted.
        DownloadHandler downloads = (DownloadHandler) shadowOf(webView).getDownloadListener();
        // The arguments are URL, user agent, content disposition, MIME type and content length.
        downloads.onDownloadStart("http://localhost/a.apk", "ua", "", "application/octet-stream", 10);
        // getNextStartedActivity removes the intent it returns, so each check sees only starts
        // made since the previous check.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/a.apk", intent.getDataString());
        intercept = true;
        downloads.onDownloadStart("http://localhost/b.apk", "ua", "", "application/octet-stream", 10);
        // With intercept true the handler starts nothing, leaving the queue of started activities
        // empty.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A page calls the JS bridge through prompt(); the component's JsonResult comes back.
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        // The prompt message is the bridge prefix followed by a JSON array of component class name
        // and method name; the default value carries the JSON arguments.
        chrome.onJsPrompt(webView, url, "iflytek:[\"" + EchoComponent.class.getName() + "\",\"run\"]",
                "{}", result);
        // Checked right after onJsPrompt returns, so the bridge must confirm the prompt result
        // synchronously.
        assertEquals("{code:\"OK\",message:\"echo\"}", answer[0]);
        // An unknown class name yields the error JsonResult rather than an exception.
        assertEquals("{code:\"Error\",message:\"Error\"}", webView.callBridge("no.such.Component", "run", "{}"));
    }
}
