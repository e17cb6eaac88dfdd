/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK only) that
 * answers the app's data requests from the JSON files in stubs/server/data. The app's base URL
 * (R.string.apiBaseUrl) points at it on this machine.
 *
 *   GET /api/seasons                the seasons that have a calendar file
 *   GET /api/races?season=YEAR      that season's grand prix with their sessions
 */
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
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class StubServer {
    public static final int PORT = 8421;

    private final Path data;
    private final HttpServer server;

    public StubServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/seasons", exchange -> answer(exchange, this::seasons));
        server.createContext("/api/races", exchange ->
                answer(exchange, () -> file("seasons/" + param(exchange, "season") + ".json")));
    }

    /** The data files of this checkout, found from the working folder or its parent. */
    public static Path defaultData() {
        Path here = Paths.get("stubs/server/data");
        return Files.isDirectory(here) ? here : Paths.get("../stubs/server/data");
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private String seasons() throws IOException {
        try (Stream<Path> files = Files.list(data.resolve("seasons"))) {
            return files.map(file -> file.getFileName().toString().replace(".json", ""))
                    .sorted()
                    .collect(Collectors.joining(",", "{\"seasons\":[", "]}"));
        }
    }

    private String file(String name) throws IOException {
        Path file = data.resolve(name).normalize();
        return file.startsWith(data.normalize()) && Files.isRegularFile(file) ? Files.readString(file) : null;
    }

    private static String param(HttpExchange exchange, String name) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params.getOrDefault(name, "");
    }

    private interface Body {
        String get() throws IOException;
    }

    private static void answer(HttpExchange exchange, Body body) throws IOException {
        String json;
        int status;
        try {
            json = body.get();
            status = json == null ? 404 : 200;
            if (json == null) json = "{\"error\":\"Not found: " + exchange.getRequestURI() + "\"}";
        } catch (RuntimeException | IOException e) {
            status = 500;
            json = "{\"error\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new StubServer(defaultData(), port).start();
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
    }
}
