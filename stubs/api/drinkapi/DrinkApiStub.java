// Stand-in for the public drink database API (/api/json/v1/1/), served on 127.0.0.1 from stubs/drinks.json.
package drinkapi;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class DrinkApiStub {
    private static final String P = "/api/json/v1/1/";
    private final HttpServer server;
    private final JsonArray drinks;
    private final Random random = new Random();

    private DrinkApiStub(HttpServer server, JsonArray drinks) {
        this.server = server;
        this.drinks = drinks;
    }

    public static DrinkApiStub start(int port) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/drinks.json"), StandardCharsets.UTF_8)) {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            DrinkApiStub stub = new DrinkApiStub(s, new JsonParser().parse(r).getAsJsonArray());
            s.createContext("/", stub::handle);
            s.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + P;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String op = "GET".equals(ex.getRequestMethod()) && path.startsWith(P) ? path.substring(P.length()) : "";
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        boolean full = true;
        if (op.equals("random.php")) {
            out.add(drinks.get(random.nextInt(drinks.size())).getAsJsonObject());
        } else if (op.equals("lookup.php") || op.equals("search.php")) {
            String v = q.getOrDefault(op.startsWith("l") ? "i" : "s", "").toLowerCase();
            for (JsonElement e : drinks) {
                JsonObject d = e.getAsJsonObject();
                if (op.startsWith("l") ? str(d, "idDrink").equals(v) : str(d, "strDrink").toLowerCase().contains(v)) out.add(d);
            }
        } else if (op.equals("filter.php") && !Collections.disjoint(q.keySet(), Arrays.asList("a", "c", "g", "i"))) {
            full = false;
            String k = q.containsKey("a") ? "a" : q.containsKey("c") ? "c" : q.containsKey("g") ? "g" : "i";
            String v = q.get(k).replace('_', ' ');
            for (JsonElement e : drinks) {
                JsonObject d = e.getAsJsonObject();
                boolean m = false;
                if (k.equals("i")) {
                    for (int n = 1; n <= 15; n++) m |= str(d, "strIngredient" + n).equalsIgnoreCase(v);
                } else {
                    m = str(d, k.equals("a") ? "strAlcoholic" : k.equals("c") ? "strCategory" : "strGlass").equalsIgnoreCase(v);
                }
                if (m) out.add(d);
            }
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        JsonArray arr = new JsonArray();
        for (JsonObject d : out) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                if (full || e.getKey().equals("idDrink") || e.getKey().equals("strDrink")) o.add(e.getKey(), e.getValue());
            }
            String t = str(d, "strDrinkThumb");
            // The thumbnail paths in the data become links on this local server, whereas the
            // public API serves image links on its own host.
            if (!t.isEmpty()) o.addProperty("strDrinkThumb", host + t);
            arr.add(o);
        }
        String body = arr.size() == 0 ? "{\"drinks\":null}" : "{\"drinks\":" + arr + "}";
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static String str(JsonObject d, String k) {
        JsonElement e = d.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
