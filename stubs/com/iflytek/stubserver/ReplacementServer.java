// Stand-in for the servers the app and its SDKs post to (content API, login and passport, version
// check and config, stats and crash logs...): they can't be had here. Start it with
// `mvn -q compile exec:java -Dexec.mainClass=com.iflytek.stubserver.ReplacementServer
// -Dexec.classpathScope=compile -Dexec.args="8123 stubs/server-data target/server-state"` and point
// the app at it with -Dreadassistant.server=http://127.0.0.1:8123 (see ServerRedirect).
package com.iflytek.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;

import javax.imageio.ImageIO;

/**
 * Decodes each request (see {@link Call}), hands it to the route registered for its command and
 * original host/path by the handlers of package com.iflytek.stubserver.handler, and answers what
 * no route takes with an error the code handles. Its own GET paths: /files/PATH serves file files/PATH of
 * the data folder, /image/NAME.png a generated solid placeholder image.
 */
public final class ReplacementServer {

    private static final String HANDLERS = "com.iflytek.stubserver.handler";

    private final Store store;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<Class<?>, Handler> handlers = new LinkedHashMap<>();
    private HttpServer http;

    /**
     * @param stateDir where state.json keeps what was sent; null keeps it in memory only
     */
    public ReplacementServer(File dataDir, File stateDir) throws Exception {
        store = new Store(dataDir, stateDir);
        for (Class<?> type : handlerClasses()) {
            Handler handler = (Handler) type.getDeclaredConstructor().newInstance();
            handlers.put(type, handler);
            handler.register(this);
        }
    }

    /** Arguments: port (8123), data folder (stubs/server-data), state folder (none: memory only). */
    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 1 ? args[1] : "stubs/server-data");
        ReplacementServer server = new ReplacementServer(data, args.length > 2 ? new File(args[2]) : null);
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Replacement server: -Dreadassistant.server=http://127.0.0.1:" + port + " (data "
                + data + ", handlers " + server.handlers.keySet() + ")");
        Thread.currentThread().join();
    }

    /**
     * Starts on 127.0.0.1 at port (0: any free one) and returns the port.
     */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return port();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the readassistant.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** The running handler of a class, e.g. to read what a test needs from it. */
    public <T extends Handler> T handler(Class<T> type) {
        return type.cast(handlers.get(type));
    }

    /**
     * Routes cmd ("*" any) of requests whose original host and path contain where ("" any). The
     * longest where wins, then an exact cmd over "*".
     */
    public void on(String where, String cmd, Handler.Route route) {
        routes.add(new Object[]{where, cmd, route});
    }

    private void handle(HttpExchange exchange) {
        try {
            Call call = new Call(this, exchange);
            String cmd = call.cmd();
            String at = call.host() + "/" + call.path();
            Handler.Route best = null;
            int bestScore = -1;
            for (Object[] route : routes) {
                int score = ((String) route[0]).length() * 2 + (cmd.equals(route[1]) ? 1 : 0);
                if (at.contains((String) route[0]) && (cmd.equals(route[1]) || "*".equals(route[1])) && score > bestScore) {
                    best = (Handler.Route) route[2];
                    bestScore = score;
                }
            }
            System.out.println("[server] " + call.method() + " " + at + (cmd.isEmpty() ? "" : " cmd=" + cmd)
                    + (best == null && !call.host().isEmpty() ? ": no handler" : ""));
            try {
                if (best != null) {
                    best.answer(call);
                }
                if (!call.answered() && (best != null || !ownPaths(call))) {
                    call.error(Call.UNKNOWN, "unknown command " + cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (!call.answered()) {
                    call.error(Call.UNKNOWN, String.valueOf(e));
                }
            }
            store.save();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private boolean ownPaths(Call call) throws IOException {
        if (!call.host().isEmpty() || !"GET".equals(call.method())) {
            return false;
        }
        if (call.path().startsWith("files/")) {
            File file = store.file(call.path());
            if (file != null) {
                call.send(200, Files.readAllBytes(file.toPath()), "application/octet-stream");
                return true;
            }
        } else if (call.path().matches("image/[^/]+\\.png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((call.path().hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            call.send(200, png.toByteArray(), "image/png");
            return true;
        }
        return false;
    }

    /** The handler classes of package com.iflytek.stubserver.handler, from class folders or jars. */
    private static List<Class<?>> handlerClasses() throws Exception {
        String folder = HANDLERS.replace('.', '/');
        ClassLoader loader = ReplacementServer.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        for (Enumeration<URL> urls = loader.getResources(folder); urls.hasMoreElements(); ) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                for (String name : files == null ? new String[0] : files) {
                    names.add(name);
                }
            } else if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(folder + "/") && name.indexOf('/', folder.length() + 1) < 0) {
                        names.add(name.substring(folder.length() + 1));
                    }
                }
            }
        }
        List<Class<?>> types = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".class") && !name.contains("$")) {
                Class<?> type = Class.forName(HANDLERS + "." + name.substring(0, name.length() - 6), true, loader);
                if (Handler.class.isAssignableFrom(type) && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                    types.add(type);
                }
            }
        }
        return types;
    }
}
