// Stand-in server for this machine: the app's category API, the ad server's more-apps list and the
// YouTube Data API calls that PlaylistLoadTask makes, served from a data file (data.json beside
// this file). Run: java -cp <classes and gson> server.StubServer [port] [data file]
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves the JSON in the data file over HTTP on localhost: the category and app lists as stored,
 * and playlist pages and video titles built per request. It reads only playlistId, maxResults,
 * pageToken and id, so key and part are ignored, while the YouTube Data API requires a key.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    private final HttpServer http;
    private final JsonObject data;

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/categories", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, wrap("categories", data.get("categories")));
            }
        });
        http.createContext("/apps", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, wrap("beans", data.get("apps")));
            }
        });
        http.createContext("/youtube/v3/playlistItems", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                playlistItems(exchange);
            }
        });
        http.createContext("/youtube/v3/videos", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                videos(exchange);
            }
        });
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** One page of a playlist: maxResults items from the index that pageToken gives. */
    private void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        JsonArray videoIds = data.getAsJsonObject("playlists").getAsJsonArray(query.get("playlistId"));
        if (videoIds == null) {
            send(exchange, 404, error("playlistNotFound"));
            return;
        }
        // maxResults is not capped here, while the YouTube Data API allows at most 50.
        int max = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
        // The page token is a plain item index: maxResults 5 with pageToken 5 gives items 5 to 9,
        // plus nextPageToken 10 when more remain. The YouTube Data API uses opaque tokens instead.
        int start = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int end = Math.min(start + max, videoIds.size());
        JsonArray items = new JsonArray();
        for (int i = start; i < end; i++) {
            // Each item carries only contentDetails.videoId, and each video only snippet.title,
            // far less than the real resources hold.
            JsonObject details = new JsonObject();
            details.add("videoId", videoIds.get(i));
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#playlistItem");
            item.addProperty("id", query.get("playlistId") + "." + i);
            item.add("contentDetails", details);
            items.add(item);
        }
        JsonObject response = new JsonObject();
        response.addProperty("kind", "youtube#playlistItemListResponse");
        if (end < videoIds.size())
            response.addProperty("nextPageToken", String.valueOf(end));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", videoIds.size());
        pageInfo.addProperty("resultsPerPage", max);
        response.add("pageInfo", pageInfo);
        response.add("items", items);
        send(exchange, 200, response);
    }

    /** The videos named by the comma-separated id parameter that the data holds, in that order. */
    private void videos(HttpExchange exchange) throws IOException {
        JsonObject titles = data.getAsJsonObject("videos");
        JsonArray items = new JsonArray();
        String ids = query(exchange).get("id");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            if (!titles.has(id))
                continue;
            JsonObject snippet = new JsonObject();
            snippet.add("title", titles.get(id));
            JsonObject video = new JsonObject();
            video.addProperty("kind", "youtube#video");
            video.addProperty("id", id);
            video.add("snippet", snippet);
            items.add(video);
        }
        send(exchange, 200, wrap("items", items));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    // A repeated parameter (id=a&id=b) reads as one comma-separated list.
                    String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                    String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    query.put(name, query.containsKey(name) ? query.get(name) + "," + value : value);
                }
            }
        }
        return query;
    }

    private static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonObject error(String reason) {
        JsonObject error = new JsonObject();
        error.addProperty("code", 404);
        error.addProperty("message", reason);
        return wrap("error", error);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        new StubServer(port, dataFile).start();
        System.out.println("Stand-in server on http://localhost:" + port + "/");
    }
}
