/*
 * Stand-in for the app's servers (ApiService, SoundService, SearchService, PromoService) and for the
 * internet reachability check: one small HTTP server on 127.0.0.1. It serves the audio, usage,
 * version, notice and promo files beside this source, keeps posted exports in memory, searches the
 * bundled Bible store (verses) and its hymns, answers the reachability check with HTTP 204, and
 * sends a plain placeholder PNG for hymn score pages.
 *
 * Run from the project root: java -cp target/classes:<gson jar> server.FiveServer [port [folder [store]]]
 * (defaults 8765, stubs/server, src/main/assets/five-bible-db/data.mdb).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class FiveServer {
    private static final Gson GSON = new Gson();

    private final Path folder;
    private final String base;
    private final List<JsonObject> verses = new ArrayList<>();
    private final Map<Long, JsonObject> books = new HashMap<>();
    private final List<JsonObject> hymns = new ArrayList<>();
    private final Map<String, JsonElement> exports = new ConcurrentHashMap<>();

    FiveServer(int port, Path folder, Path store) throws IOException {
        this.folder = folder;
        this.base = "http://127.0.0.1:" + port + "/";
        JsonObject data = JsonParser.parseString(Files.readString(store)).getAsJsonObject();
        for (JsonElement book : data.getAsJsonArray("Book")) {
            books.put(book.getAsJsonObject().get("id").getAsLong(), book.getAsJsonObject());
        }
        for (JsonElement verse : data.getAsJsonArray("Verse")) {
            verses.add(verse.getAsJsonObject());
        }
        verses.sort(Comparator.comparingInt((JsonObject v) -> book(v).get("idx").getAsInt())
                .thenComparingInt(v -> v.get("verse").getAsInt()));
        for (JsonElement hymn : data.getAsJsonArray("Hymn")) {
            hymns.add(hymn.getAsJsonObject());
        }
        hymns.sort(Comparator.comparingInt(h -> h.get("chapter").getAsInt()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        Path store = Paths.get(args.length > 2 ? args[2] : "src/main/assets/five-bible-db/data.mdb");
        FiveServer five = new FiveServer(port, folder, store);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                five.handle(exchange);
            } catch (RuntimeException e) {
                five.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("FiveServer listening on " + five.base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] parts = path.split("/", -1);
        String last = parts[parts.length - 1];
        if (path.equals("/generate_204")) {
            exchange.sendResponseHeaders(204, -1);
        } else if (path.equals("/five-1.0/notice")) {
            JsonArray found = new JsonArray();
            for (JsonElement notice : file("notices.json").getAsJsonArray()) {
                if (notice.getAsJsonObject().get("lang").getAsString().equals(query.get("lang"))) {
                    found.add(notice);
                }
            }
            json(exchange, found);
        } else if (path.equals("/five-1.0/export") && exchange.getRequestMethod().equals("POST")) {
            JsonObject export = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String id = export.get("id").getAsString();
            exports.put(id, export);
            send(exchange, 200, "text/plain; charset=utf-8", id.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/five-1.0/export/")) {
            json(exchange, exports.getOrDefault(last, new JsonObject()));
        } else if (path.equals("/five-1.0/kakao/denarion")) {
            json(exchange, GSON.toJsonTree(denarion(query.get("uid"))));
        } else if (path.startsWith("/five/audio/")) {
            json(exchange, file("audio/" + last));
        } else if (path.startsWith("/five/usage/")) {
            json(exchange, file("usage/" + parts[3] + "/" + last));
        } else if (path.startsWith("/five/hymn/")) {
            JsonArray urls = new JsonArray();
            for (JsonObject hymn : hymns) {
                JsonObject url = new JsonObject();
                url.add("chapter", hymn.get("chapter"));
                url.add("url", hymn.get("remote"));
                urls.add(url);
            }
            JsonObject response = new JsonObject();
            response.add("urls", urls);
            json(exchange, response);
        } else if (path.equals("/five/version")) {
            json(exchange, file("version.json"));
        } else if (path.equals("/ads-1.0/ad")) {
            JsonArray found = new JsonArray();
            for (JsonElement ad : file("ads.json").getAsJsonArray()) {
                // The asking app is not promoted to itself.
                if (!ad.getAsJsonObject().get("sponsored").getAsString().equals(query.get("sponsored"))) {
                    found.add(ad);
                }
            }
            json(exchange, found);
        } else if (path.startsWith("/five/search/")) {
            json(exchange, search(last, query.getOrDefault("q", ""),
                    Integer.parseInt(query.getOrDefault("rows", "25")), Integer.parseInt(query.getOrDefault("offset", "0"))));
        } else if (path.startsWith("/score/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(folder.resolve("score.png")));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Rows: verses as "book TAB chapter TAB verse TAB abbr TAB content" (book as that translation names
     * it), hymns as "chapter TAB title". Every word must occur (case-insensitive); for hymns a number
     * may also match the chapter.
     */
    private JsonObject search(String collection, String q, int rows, int offset) {
        String[] words = q.trim().toLowerCase(Locale.ROOT).split("\\s+");
        List<String> found = new ArrayList<>();
        if (collection.equals("hymn")) {
            for (JsonObject hymn : hymns) {
                String title = hymn.get("title").getAsString();
                String chapter = hymn.get("chapter").getAsString();
                String lowerTitle = title.toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= lowerTitle.contains(word) || word.equals(chapter);
                }
                if (all) {
                    found.add(chapter + "\t" + title);
                }
            }
        } else {
            for (JsonObject verse : verses) {
                JsonObject book = book(verse);
                String content = verse.get("content").getAsString();
                String lowerContent = content.toLowerCase(Locale.ROOT);
                boolean all = book.get("translation").getAsString().equals(collection);
                for (String word : words) {
                    all &= lowerContent.contains(word);
                }
                if (all) {
                    found.add(book.get("book").getAsString() + "\t" + book.get("chapter").getAsInt() + "\t"
                            + verse.get("verse").getAsInt() + "\t" + book.get("abbr").getAsString() + "\t" + content);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalcount", found.size());
        response.addProperty("query", q);
        response.add("values", GSON.toJsonTree(found.subList(Math.min(offset, found.size()),
                Math.min(offset + rows, found.size()))));
        return response;
    }

    /**
     * The denarii balance kept in the user's last export (its first "denarii" row), 0 without one.
     */
    private int denarion(String uid) {
        JsonElement export = exports.get(String.valueOf(uid));
        if (export == null) {
            return 0;
        }
        JsonArray denarii = JsonParser.parseString(export.getAsJsonObject().get("denarii").getAsString()).getAsJsonArray();
        return denarii.size() == 0 ? 0 : denarii.get(0).getAsJsonObject().get("amount").getAsInt();
    }

    private JsonObject book(JsonObject verse) {
        return books.get(verse.get("bookId").getAsLong());
    }

    /**
     * A served file; URLs in it written for the default port point at this server's own.
     */
    private JsonElement file(String name) throws IOException {
        return JsonParser.parseString(Files.readString(folder.resolve(name)).replace("http://127.0.0.1:8765/", base));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int at = pair.indexOf('=');
                if (at > 0) {
                    query.put(pair.substring(0, at), URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
