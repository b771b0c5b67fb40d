// Stand-in for the house-ad server (https://ads.example:1337 getAds and icons) and the analytics server (https://stats.example:1337 putAnalytics).
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binds 127.0.0.1 only. POST /getAds answers with the JSON array of the ads file, GET /icons/<name>
 * serves the icon folder, POST /putAnalytics prints each event's headers. Every request to getAds
 * and putAnalytics is kept in requests: its path and the headers it carried.
 * Run: java stubs/server/adserver/AdServer.java <port> <ads.json> <iconDir>
 */
public class AdServer {

    static final String[] HEADERS = {"event", "userId", "packageName", "countryCode", "type"};

    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private AdServer(HttpServer server) {
        this.server = server;
    }

    public static AdServer start(int port, Path adsJson, Path iconDir) throws IOException {
        AdServer ads = new AdServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        ads.server.createContext("/getAds", exchange -> {
            ads.record(exchange);
            send(exchange, 200, "application/json; charset=utf-8", Files.readAllBytes(adsJson));
        });
        ads.server.createContext("/icons/", exchange -> {
            Path icon = iconDir.resolve(exchange.getRequestURI().getPath().substring("/icons/".length()));
            if (Files.isRegularFile(icon))
                send(exchange, 200, "image/png", Files.readAllBytes(icon));
            else
                send(exchange, 404, "text/plain", "not found".getBytes());
        });
        ads.server.createContext("/putAnalytics", exchange -> {
            System.out.println("putAnalytics " + ads.record(exchange));
            send(exchange, 200, "text/plain", "ok".getBytes());
        });
        ads.server.start();
        return ads;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, String> record(HttpExchange exchange) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("path", exchange.getRequestURI().getPath());
        for (String name : HEADERS) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null)
                request.put(name, value);
        }
        requests.add(request);
        return request;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer ads = start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]));
        System.out.println("Ad server on http://127.0.0.1:" + ads.port());
    }
}
