/*
 * Stand-in for the app's content server (theme lists and details, theme packs, images; later
 * backgrounds, button styles and wallpapers), which cannot be had here. A small HTTP server on
 * 127.0.0.1 with a port picked at start, serving the files under stubs/server by path: GET /a/b.json
 * answers stubs/server/a/b.json. In .json files "{{base}}" becomes the server's base URL; a request
 * for x.zip with no such file but a folder x is answered with that folder zipped. Anything else is
 * 404. assets/getAssets answers the asset of the query's type as a page: type=faq gives
 * assets/faq.html. start() points the app at it through the system property content.base_url.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ContentServer {
    public static final String BASE_URL_PROPERTY = "content.base_url";
    private static HttpServer server;
    private static String baseUrl;

    private ContentServer() {
    }

    /** Starts the server (once) and returns its base URL, ending in "/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            File root = new File(System.getProperty("content.server.root", "stubs/server")).getCanonicalFile();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            server.createContext("/", exchange -> serve(root, exchange));
            server.start();
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    /** Stops the server; the base URL stays set, so later requests fail as with a server down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void serve(File root, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        if (path.equals("/assets/getAssets") && query.matches("(.*&)?type=\\w+(&.*)?")) {
            path = "/assets/" + query.replaceAll("(.*&)?type=(\\w+).*", "$2") + ".html";
        }
        File file = new File(root, path).getCanonicalFile();
        File folder = new File(root, path.replaceFirst("\\.zip$", "")).getCanonicalFile();
        boolean inside = folder.getPath().startsWith(root.getPath() + File.separator);
        byte[] body = null;
        if (inside && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            if (path.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{{base}}", baseUrl)
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else if (inside && path.endsWith(".zip") && folder.isDirectory()) {
            body = zip(folder);
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".json") ? "application/json"
                : path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : folder.listFiles()) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
