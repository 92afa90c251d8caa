/*
 * Pushes the current skin mode and font size into a WebView by loading javascript: URLs that call
 * functions in the page. Both methods first check whether the URL is one of the app's own pages,
 * meaning the bundled document detail page or a URL that WebUrlMatchHelper accepts. Only those
 * pages receive a script.
 */
package com.iflytek.readassistant.ui.skin;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.weburl.WebUrlMatchHelper;
import com.iflytek.readassistant.ui.browser.JsonBuilder;
import com.iflytek.readassistant.ui.font.FontSettings;

public final class WebAppearanceUtils {

    public static void showSkinForWebView2(WebView webView, ImageView imageView, String pageUrl) {
        Logger.d("WebAppearanceUtils", "showSkinForWebView() url = " + pageUrl);

        // A null or empty URL leaves both the image view and the page untouched.
        if (!StringUtils.isEmpty(pageUrl)) {
            boolean isSelfUrl = !StringUtils.isEmpty(pageUrl)
                    && ("file:///android_asset/web/base_document_detail_page.html".equals(pageUrl)
                    || WebUrlMatchHelper.getInstance().isSelfUrl(pageUrl));
            Logger.d("WebAppearanceUtils", "showSkinForWebView()| isSelfUrl= " + isSelfUrl);
            // The image view is shown only for outside pages in night mode; in day mode, or on the
            // app's own pages, it is hidden.
            imageView.setVisibility(NightModeManager.getInstance().isDayMode() || isSelfUrl ?
                    View.GONE : View.VISIBLE);
            if (isSelfUrl) {
                // Builds a JSON object whose currentSkinMode is "day" or "night" and passes it,
                // wrapped in single quotes, as the argument to switchSkinMode.
                JsonBuilder builder = new JsonBuilder()
                        .put("currentSkinMode",
                                NightModeManager.getInstance().isDayMode() ? "day" : "night");
                String js = "javascript:switchSkinMode(\'" + builder.toJsonString() + "\')";
                Logger.d("WebAppearanceUtils", "showSkinForWebView() js = " + js);
                webView.loadUrl(js);
            }
        }
    }

    public static void switchFontSizeForWebView2(WebView webView, String pageUrl) {
        Logger.d("WebAppearanceUtils", "switchFontSizeForWebView() url = " + pageUrl);
        // Unlike the skin method, an empty URL still reaches this check; the check yields false,
        // so no script is loaded.
        boolean isSelfUrl = !StringUtils.isEmpty(pageUrl)
                && ("file:///android_asset/web/base_document_detail_page.html".equals(pageUrl)
                || WebUrlMatchHelper.getInstance().isSelfUrl(pageUrl));
        Logger.d("WebAppearanceUtils", "switchFontSizeForWebView() isSelfUrl = " + isSelfUrl);
        if (isSelfUrl) {
            FontSettings fontSettings = FontSettings.getInstance();
            // The font mode from FontSettings is sent as currentFontSize to the page's
            // switchFontSize function.
            JsonBuilder builder = new JsonBuilder().put("currentFontSize", fontSettings.getFontMode());
            String js = "javascript:switchFontSize(\'" + builder.toJsonString() + "\')";
            Logger.d("WebAppearanceUtils", "switchFontSizeForWebView() js = " + js);
            webView.loadUrl(js);
        }
    }
}
