/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK only) that
 * answers the app's data requests from the JSON files in stubs/server/data. The app's base URL
 * (R.string.apiBaseUrl) points at it on this machine.
 *
 *   GET /api/seasons                                  the seasons that have a calendar file
 *   GET /api/races?season=YEAR                        that season's grand prix with their sessions
 *   GET /api/results?season=YEAR&grandPrix=ID&session=KIND   a run session's finishing order
 *   GET /api/teams?season=YEAR                        team standings, points summed from results
 *   GET /api/teams/details?season=YEAR&team=ID        a team, its drivers and their results
 *   GET /api/drivers?season=YEAR                      driver standings
 *   GET /api/drivers/details?season=YEAR&driver=ID    a driver and their results
 *   GET /api/news?page=N                              a page of news, newest first, and whether it is the last
 *   GET /news/article?id=ID                           an article's page
 *   GET /api/recommend/android/APP_ID?language=LANG   the apps recommended with that app, in that
 *                                                     language (else English)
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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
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
        server.createContext("/api/results", exchange -> answer(exchange, () -> results(exchange)));
        server.createContext("/api/teams", exchange -> answer(exchange, () ->
                exchange.getRequestURI().getPath().endsWith("/details") ? teamDetails(exchange) : teams(exchange)));
        server.createContext("/api/news", exchange -> answer(exchange, () -> news(exchange)));
        server.createContext("/news/article", exchange -> answer(exchange, () -> article(exchange), "text/html"));
        server.createContext("/privacy", exchange -> answer(exchange, () -> file("privacy.html"), "text/html"));
        server.createContext("/api/recommend/android/", exchange -> answer(exchange, () -> {
            String app = "recommend/" + exchange.getRequestURI().getPath().substring("/api/recommend/android/".length());
            String language = param(exchange, "language").replaceAll("[^a-z]", "");
            String apps = file(app + "/" + language + ".json");
            return apps != null ? apps : file(app + "/en.json");
        }));
        server.createContext("/api/drivers", exchange -> answer(exchange, () ->
                exchange.getRequestURI().getPath().endsWith("/details") ? driverDetails(exchange) : drivers(exchange)));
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

    private static final int[] RACE_POINTS = {25, 18, 15, 12, 10, 8, 6, 4, 2, 1};
    private static final int[] SPRINT_POINTS = {8, 7, 6, 5, 4, 3, 2, 1};

    private static int points(String session, int position) {
        int[] table = "race".equals(session) ? RACE_POINTS : "sprint".equals(session) ? SPRINT_POINTS : new int[0];
        return position <= table.length ? table[position - 1] : 0;
    }

    /** A season's data: its calendar, its teams with their drivers, and the sessions' results. */
    private final class Season {
        final List<Object> races;
        final List<Object> teams;
        final Map<String, Object> results;
        final Map<Long, Map<String, Object>> drivers = new LinkedHashMap<>();
        final Map<Long, Map<String, Object>> teamOfDriver = new HashMap<>();

        @SuppressWarnings("unchecked")
        Season(String year) throws IOException {
            String calendar = file("seasons/" + year + ".json");
            if (calendar == null) throw new IllegalArgumentException("No season " + year);
            races = (List<Object>) ((Map<String, Object>) Json.parse(calendar)).get("races");
            teams = (List<Object>) ((Map<String, Object>) Json.parse(file("drivers/" + year + ".json"))).get("teams");
            results = (Map<String, Object>) ((Map<String, Object>) Json.parse(file("results/" + year + ".json"))).get("results");
            for (Object team : teams) {
                for (Object driver : (List<Object>) ((Map<String, Object>) team).get("drivers")) {
                    Map<String, Object> entry = (Map<String, Object>) driver;
                    drivers.put(((Number) entry.get("id")).longValue(), entry);
                    teamOfDriver.put(((Number) entry.get("id")).longValue(), (Map<String, Object>) team);
                }
            }
        }

        /** The finishing order of a session, or null when it has not been run. */
        @SuppressWarnings("unchecked")
        List<Object> order(String grandPrix, String session) {
            Map<String, Object> sessions = (Map<String, Object>) results.get(grandPrix);
            return sessions == null ? null : (List<Object>) sessions.get(session);
        }

        /** Each driver's results in calendar order: grand prix, session, position, points. */
        @SuppressWarnings("unchecked")
        Map<Long, List<Map<String, Object>>> resultsByDriver() {
            Map<Long, List<Map<String, Object>>> byDriver = new HashMap<>();
            for (Object raceObject : races) {
                Map<String, Object> race = (Map<String, Object>) raceObject;
                String id = String.valueOf(((Number) race.get("id")).longValue());
                for (Object sessionObject : (List<Object>) race.get("sessions")) {
                    String session = (String) ((Map<String, Object>) sessionObject).get("id");
                    List<Object> order = order(id, session);
                    if (order == null) continue;
                    for (int i = 0; i < order.size(); i++) {
                        Map<String, Object> result = new LinkedHashMap<>();
                        result.put("grandPrixId", race.get("id"));
                        result.put("grandPrixName", race.get("name"));
                        result.put("session", session);
                        result.put("sessionName", ((Map<String, Object>) sessionObject).get("name"));
                        result.put("position", i + 1);
                        result.put("points", points(session, i + 1));
                        byDriver.computeIfAbsent(((Number) order.get(i)).longValue(), d -> new ArrayList<>()).add(result);
                    }
                }
            }
            return byDriver;
        }

        Map<String, Object> driverWithPoints(long id, Map<Long, List<Map<String, Object>>> byDriver) {
            Map<String, Object> driver = new LinkedHashMap<>(drivers.get(id));
            driver.put("teamId", teamOfDriver.get(id).get("id"));
            driver.put("teamName", teamOfDriver.get(id).get("name"));
            driver.put("points", byDriver.getOrDefault(id, List.of()).stream().mapToInt(r -> (Integer) r.get("points")).sum());
            return driver;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> teamWithPoints(Map<String, Object> team, Map<Long, List<Map<String, Object>>> byDriver) {
            Map<String, Object> entry = new LinkedHashMap<>(team);
            List<Map<String, Object>> teamDrivers = new ArrayList<>();
            int sum = 0;
            for (Object driver : (List<Object>) team.get("drivers")) {
                Map<String, Object> withPoints = driverWithPoints(((Number) ((Map<String, Object>) driver).get("id")).longValue(), byDriver);
                sum += (Integer) withPoints.get("points");
                teamDrivers.add(withPoints);
            }
            entry.put("drivers", teamDrivers);
            entry.put("points", sum);
            return entry;
        }
    }

    private static final Comparator<Map<String, Object>> BY_POINTS =
            Comparator.comparing((Map<String, Object> entry) -> -(Integer) entry.get("points"))
                    .thenComparing(entry -> (String) entry.get("name"));

    private String results(HttpExchange exchange) throws IOException {
        Season season = new Season(param(exchange, "season"));
        String session = param(exchange, "session");
        List<Object> order = season.order(param(exchange, "grandPrix"), session);
        if (order == null) return null;
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            long id = ((Number) order.get(i)).longValue();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("position", i + 1);
            result.put("driverId", id);
            result.put("driverName", season.drivers.get(id).get("name"));
            result.put("driverNumber", season.drivers.get(id).get("number"));
            result.put("teamName", season.teamOfDriver.get(id).get("name"));
            result.put("points", points(session, i + 1));
            results.add(result);
        }
        return Json.write(Map.of("results", results));
    }

    @SuppressWarnings("unchecked")
    private String teams(HttpExchange exchange) throws IOException {
        Season season = new Season(param(exchange, "season"));
        Map<Long, List<Map<String, Object>>> byDriver = season.resultsByDriver();
        List<Map<String, Object>> teams = new ArrayList<>();
        for (Object team : season.teams) teams.add(season.teamWithPoints((Map<String, Object>) team, byDriver));
        teams.sort(BY_POINTS);
        return Json.write(Map.of("teams", teams));
    }

    @SuppressWarnings("unchecked")
    private String teamDetails(HttpExchange exchange) throws IOException {
        Season season = new Season(param(exchange, "season"));
        Map<Long, List<Map<String, Object>>> byDriver = season.resultsByDriver();
        for (Object teamObject : season.teams) {
            Map<String, Object> team = (Map<String, Object>) teamObject;
            if (!String.valueOf(team.get("id")).equals(param(exchange, "team"))) continue;
            Map<String, Object> details = season.teamWithPoints(team, byDriver);
            for (Map<String, Object> driver : (List<Map<String, Object>>) details.get("drivers")) {
                driver.put("results", byDriver.getOrDefault(((Number) driver.get("id")).longValue(), List.of()));
            }
            return Json.write(Map.of("team", details));
        }
        return null;
    }

    private String drivers(HttpExchange exchange) throws IOException {
        Season season = new Season(param(exchange, "season"));
        Map<Long, List<Map<String, Object>>> byDriver = season.resultsByDriver();
        List<Map<String, Object>> drivers = new ArrayList<>();
        for (long id : season.drivers.keySet()) drivers.add(season.driverWithPoints(id, byDriver));
        drivers.sort(BY_POINTS);
        return Json.write(Map.of("drivers", drivers));
    }

    private String driverDetails(HttpExchange exchange) throws IOException {
        Season season = new Season(param(exchange, "season"));
        long id = Long.parseLong(param(exchange, "driver"));
        if (!season.drivers.containsKey(id)) return null;
        Map<Long, List<Map<String, Object>>> byDriver = season.resultsByDriver();
        Map<String, Object> driver = season.driverWithPoints(id, byDriver);
        driver.put("results", byDriver.getOrDefault(id, List.of()));
        return Json.write(Map.of("driver", driver));
    }

    static final int NEWS_PAGE_SIZE = 10;

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> articles() throws IOException {
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Object article : (List<Object>) ((Map<String, Object>) Json.parse(file("news/articles.json"))).get("articles")) {
            Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) article);
            entry.put("link", "http://127.0.0.1:" + server.getAddress().getPort() + "/news/article?id=" + entry.get("id"));
            entry.put("thumbnailUrl", "");
            articles.add(entry);
        }
        articles.sort(Comparator.comparing((Map<String, Object> entry) -> (String) entry.get("date")).reversed());
        return articles;
    }

    private String news(HttpExchange exchange) throws IOException {
        int page = Integer.parseInt(param(exchange, "page"));
        if (page < 1) throw new IllegalArgumentException("No page " + page);
        List<Map<String, Object>> articles = articles();
        int from = Math.min((page - 1) * NEWS_PAGE_SIZE, articles.size());
        int to = Math.min(page * NEWS_PAGE_SIZE, articles.size());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("page", page);
        answer.put("lastPage", to >= articles.size());
        answer.put("articles", articles.subList(from, to));
        return Json.write(answer);
    }

    private String article(HttpExchange exchange) throws IOException {
        for (Map<String, Object> article : articles()) {
            if (String.valueOf(article.get("id")).equals(param(exchange, "id"))) {
                return "<html><head><title>" + article.get("title") + "</title></head><body><h1>" + article.get("title")
                        + "</h1><p>" + article.get("date") + "</p></body></html>";
            }
        }
        return null;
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
        answer(exchange, body, "application/json");
    }

    private static void answer(HttpExchange exchange, Body body, String type) throws IOException {
        String json;
        int status;
        try {
            json = body.get();
            status = json == null ? 404 : 200;
            if (json == null) json = "{\"error\":\"Not found: " + exchange.getRequestURI() + "\"}";
        } catch (IllegalArgumentException e) {
            status = 404;
            json = "{\"error\":\"" + e.getMessage() + "\"}";
        } catch (RuntimeException | IOException e) {
            status = 500;
            json = "{\"error\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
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
