/*
 * Stand-in for the app's backend (no such server can be had here): a small HTTP server on the
 * JDK's own com.sun.net.httpserver, on the address of the app's `backend_url` setting. It answers
 * each request from the data files beside it (stubs/backend/data) and the app's bundled assets,
 * chosen by the request; replies that the app hex-decodes are sent as the hex of their JSON.
 * Test code: started by the tests that need it and by the start command.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class BackendServer implements AutoCloseable {
    static final Path DATA = Paths.get("stubs/backend/data");
    static final Path ASSETS = Paths.get("src/main/assets");

    /** A route: the request's query parameters to the reply's text, or null for "not found". */
    private final Map<String, Function<Map<String, String>, String>> routes = new LinkedHashMap<>();
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
        // Routes are named by the `m` parameter of a request to the base address, or by the last
        // part of the path. Each part of the app adds its own below.
        // -- the ads library
        routes.put("param", q -> hex(read(DATA.resolve("ads_config.json"))));
        routes.put("audience5.json", q -> read(DATA.resolve("ads_config.json")));
        routes.put("adclick", q -> q.containsKey("type") ? "ok" : null);
        // -- the server list and the launch screen
        routes.put("app_details.php", q -> String.valueOf(q.get("details")).matches("app|file")
                ? read(ASSETS.resolve(q.get("details") + "details")) : null);
        // -- the call rates
        routes.put("rates", q -> {
            // the chosen country's rows (a country without data is not found), or every header row
            JSONObject all = JSON.parseObject(read(DATA.resolve("rates.json")), Feature.OrderedField);
            JSONArray headers = new JSONArray();
            for (String code : all.keySet()) headers.add(all.getJSONArray(code).get(0));
            Object rows = q.getOrDefault("iso", "").isEmpty() ? headers : all.get(q.get("iso"));
            return rows == null ? null : hex("{\"errcode\":0,\"rates\":" + rows + "}");
        });
        // -- the invite center
        routes.put("invite", q -> hex(invite(q.get("sip"))));
    }

    /** Starts the server on the port of the given base address, for example the app's setting. */
    public static BackendServer start(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    /** How many requests a route has answered. */
    public int count(String route) {
        AtomicInteger count = counts.get(route);
        return count == null ? 0 : count.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        String route = query.containsKey("m") ? query.get("m") : path.substring(path.lastIndexOf('/') + 1);
        Function<Map<String, String>, String> answer = routes.get(route);
        String reply = answer == null ? null : answer.apply(query);
        byte[] body = (reply == null ? "not found" : reply).getBytes(StandardCharsets.UTF_8);
        if (reply != null) counts.computeIfAbsent(route, r -> new AtomicInteger()).incrementAndGet();
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    /**
     * The users ranked by points, with each one's invitee count; for a known sip also that user's
     * rank and invitees.
     */
    private static String invite(String sip) {
        JSONObject data = JSON.parseObject(read(DATA.resolve("invite.json")));
        List<JSONObject> users = data.getJSONArray("users").toJavaList(JSONObject.class);
        List<JSONObject> invites = data.getJSONArray("invites").toJavaList(JSONObject.class);
        users.sort(Comparator.comparingLong((JSONObject u) -> u.getLongValue("points")).reversed());
        JSONArray rank = new JSONArray();
        JSONArray me = new JSONArray();
        String myrank = "-";
        for (JSONObject user : users) {
            long count = invites.stream().filter(i -> user.getString("sip").equals(i.getString("inviter"))).count();
            rank.add(new JSONObject().fluentPutAll(user).fluentPut("invitee_count", count));
            if (user.getString("sip").equals(sip)) myrank = String.valueOf(rank.size());
        }
        for (JSONObject invite : invites) {
            if (invite.getString("inviter").equals(sip)) me.add(invite);
        }
        return new JSONObject().fluentPut("errcode", 0).fluentPut("myinvitee_count", me.size())
                .fluentPut("myrank", myrank).fluentPut("me", me).fluentPut("rank", rank).toJSONString();
    }

    static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The hex of the text's UTF-8 bytes: the form of the replies that the app decodes. */
    static String hex(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) out.append(String.format("%02x", b));
        return out.toString();
    }
}
