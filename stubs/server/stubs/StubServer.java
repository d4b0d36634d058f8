// Stand-in for the servers the app calls, which can't be had here: the promoted-apps ad service
// (adservice.example), the video API (api.example and videostatus.example), the files their answers
// link to, and the privacy page (apps-policy.example). stubs/hosts points those names at
// 127.0.0.1, where this server answers on port 80 from the files in stubs/data and stubs/www.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {

    private static final Path DATA = Paths.get("stubs", "data");
    private static final Path WWW = Paths.get("stubs", "www").toAbsolutePath();

    /** Clicks posted to updatecount.php and installs posted to updatedownloadcount.php, by package. */
    public static final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    public static final Map<String, Integer> installs = new ConcurrentHashMap<>();

    private static HttpServer server;

    /** Starts the server once per JVM; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String type = "application/json";
        byte[] body;
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        switch (endpoint) {
            case "getad.php":
            case "getadexit.php":
            case "getadinterstitial.php":
                body = list("ads.tsv", endpoint, "app_name", "package_name", "app_icon");
                break;
            case "get_all_video_data.php":
                body = list("videos.tsv", form.get("category"), "name", "video_url", "img_url");
                break;
            case "updatecount.php":
                body = count(clicks, "clicks", form.get("clickedpackagename"));
                break;
            case "updatedownloadcount.php":
                body = count(installs, "installs", form.get("packagename"));
                break;
            default:
                Path file = WWW.resolve(path.substring(1)).normalize();
                if (!file.startsWith(WWW) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                body = Files.readAllBytes(file);
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "text/html";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The rows of a tab-separated data file whose first column is key, as the app's JSON answer. */
    private static byte[] list(String dataFile, String key, String... fields) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String line : Files.readAllLines(DATA.resolve(dataFile))) {
            String[] columns = line.split("\t");
            if (columns[0].equals(key)) {
                data.append(data.length() == 0 ? "{" : ",{");
                for (int i = 0; i < fields.length; i++) {
                    data.append(i == 0 ? "" : ",").append(quote(fields[i])).append(':').append(quote(columns[i + 1]));
                }
                data.append('}');
            }
        }
        String answer = data.length() == 0 ? "{\"success\":0}" : "{\"success\":1,\"data\":[" + data + "]}";
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] count(Map<String, Integer> counts, String what, String packageName) {
        int n = counts.merge(String.valueOf(packageName), 1, Integer::sum);
        System.out.println("stub server: " + what + " of " + packageName + ": " + n);
        return "{\"success\":1}".getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
