package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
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
import java.util.StringJoiner;

/**
 * Stand-in for the app's API server (JDK only) on loopback, serving a data file like sample-data.tsv:
 * /category/tags?tags_id= the groups of a category tag with their subcategory tags;
 * /recipe/list?page=&tags_id=&orderby=&keyword= a page of 10 recipes of a subcategory tag whose
 * titles hold the keyword, highest orderby first. Else status 400 and {"msg": ...}.
 */
public class ApiServer {
    private static final List<String> ORDERS = List.of("created", "viewcount", "likecount");

    private final List<String[]> rows = new ArrayList<>();
    private final HttpServer http;

    public ApiServer(Path data, int port) throws IOException {
        for (String line : Files.readAllLines(data))
            rows.add(line.split("\t"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            String[] kv = (pair + "=").split("=");
            query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/category/tags"))
                body = groups(query.get("tags_id"));
            else if (path.equals("/recipe/list"))
                body = recipes(query);
            else
                throw new IllegalArgumentException("no such request: " + path);
        } catch (IllegalArgumentException e) {
            status = 400;
            body = "{\"msg\":" + json(e.getMessage()) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String groups(String tagsId) {
        Map<String, StringJoiner> groups = new LinkedHashMap<>();
        for (String[] f : rows)
            if (f[0].equals("tag") && f[1].equals(tagsId))
                groups.computeIfAbsent(f[2], name -> new StringJoiner(",", "[", "]"))
                        .add("{\"tags_id\":" + json(f[3]) + ",\"name\":" + json(f[4]) + "}");
        if (groups.isEmpty())
            throw new IllegalArgumentException("no such category tag: " + tagsId);
        StringJoiner list = new StringJoiner(",", "[", "]");
        groups.forEach((name, next) -> list.add("{\"catename\":" + json(name) + ",\"nextlist\":" + next + "}"));
        return "{\"recordset\":" + list + "}";
    }

    private String recipes(Map<String, String> query) {
        int page = Integer.parseInt(query.get("page"));
        int column = 4 + ORDERS.indexOf(query.get("orderby"));
        if (page < 1 || column < 4)
            throw new IllegalArgumentException("bad page or orderby");
        String keyword = query.getOrDefault("keyword", "");
        StringJoiner list = new StringJoiner(",", "[", "]");
        rows.stream()
                .filter(f -> f[0].equals("recipe") && f[2].equals(query.get("tags_id")) && f[3].contains(keyword))
                .sorted(Comparator.comparingLong((String[] f) -> Long.parseLong(f[column])).reversed())
                .skip((page - 1) * 10L).limit(10)
                .forEach(f -> list.add("{\"id\":" + json(f[1]) + ",\"title\":" + json(f[3]) + "}"));
        return "{\"recordset\":" + list + "}";
    }

    private static String json(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        new ApiServer(Paths.get(args[0]), Integer.parseInt(args[1]));
    }
}
