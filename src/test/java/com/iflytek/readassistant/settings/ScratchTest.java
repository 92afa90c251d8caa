package com.iflytek.readassistant.settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScratchTest {
    static int n;
    static void shot(Phone p, String step) throws Exception {
        java.util.List<android.view.View> ws = p.windows();
        android.view.View screen = ws.get(0);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        canvas.drawColor(android.graphics.Color.WHITE);
        for (android.view.View w : ws) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        new java.io.File("/tmp/shots-j18").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File("/tmp/shots-j18", (n++) + "-" + step.replaceAll("[^A-Za-z0-9_]", "_") + ".png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void explore() throws Exception {
        com.iflytek.stubserver.ReplacementServer server = new com.iflytek.stubserver.ReplacementServer(new java.io.File("stubs/server-data"), null);
        server.start(0);
        System.setProperty("readassistant.server", server.url());
        if (System.getProperty("log") != null) { org.robolectric.shadows.ShadowLog.stream = System.out; com.iflytek.common.core.util.Logger.setDebugging(true); }
        Phone p = new Phone(false).start(); p.grant = System.getProperty("deny") == null;
        try {
        System.out.println("== start " + p.top() + p.texts());
        p.run(3000);
        System.out.println("== start " + p.top() + p.texts());
        shot(p, "start");
        if (System.getProperty("notab") == null) p.tap(System.getProperty("tab", "账号"));
        System.out.println("== " + p.top() + p.texts());
        for (String s : System.getProperty("steps", "").split(",")) {
            if (s.isEmpty()) continue;
            if (s.equals("back")) p.back(); else if (s.equals("wait")) p.run(3000); else if (s.startsWith("js:")) { android.webkit.WebView w = p.top().findViewById(com.iflytek.readassistant.lazyreader.R.id.web_view); ((com.iflytek.readassistant.ui.browser.ArticleDetailJsInterface) org.robolectric.Shadows.shadowOf(w).getJavascriptInterface("ArticleDetailUtils")).startThumb("{\"index\":0}"); p.run(3000); } else if (s.startsWith("clip:")) { ((android.content.ClipboardManager) p.app.getSystemService("clipboard")).setPrimaryClip(android.content.ClipData.newPlainText("t", s.substring(5))); p.run(2000); } else if (s.startsWith("bc:")) { p.app.sendBroadcast(new android.content.Intent(s.substring(3))); p.run(2000); } else if (s.startsWith("view:")) { p.open(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(s.substring(5))), -1); p.run(2000); } else p.tap(s);
            System.out.println("== " + s + " " + p.top() + p.texts());
            shot(p, s);
        }
        } finally { p.close(); server.stop(); System.clearProperty("readassistant.server"); }
    }
}
