/*
 * Stand-in for the shop's backend (a whole server, not rebuilt here): an HTTPS server on
 * 127.0.0.1:443, reached by the app's own https://backend.example, https://api.shop.example and
 * https://t.mallhost.example addresses through the hosts file beside this file and the keystore
 * that the build makes (see pom.xml's surefire settings). It records every request, sets a session
 * cookie on a request that carries none, and answers
 * {"error":0,"message":"<METHOD> <path> <params, sorted k=v joined by &>"} unless a body was set
 * for the path.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        /** Sorted k=v joined by &, GET query and POST form alike. */
        public final String params;
        /** The Cookie header, or null. */
        public final String cookies;

        Request(String method, String host, String path, String params, String cookies) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.params = params;
            this.cookies = cookies;
        }

        /** e.g. "POST backend.example/api/x a=1&b=2". */
        @Override
        public String toString() {
            return method + " " + host + path + " " + params;
        }
    }

    private static Backend running;

    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final Map<String, Integer> drops = new ConcurrentHashMap<>();

    /** Starts the server once; each call forgets the requests, bodies and drops set before. */
    public static synchronized Backend start() throws Exception {
        if (running == null) {
            running = new Backend();
            running.listen();
        }
        running.reset();
        return running;
    }

    private void listen() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void reset() {
        requests.clear();
        bodies.clear();
        drops.clear();
    }

    /** Answers requests to path with body from now on. */
    public void answer(String path, String body) {
        bodies.put(path, body);
    }

    /** The next times requests to path get no answer: their connection is closed. */
    public void drop(String path, int times) {
        drops.put(path, times);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The newest request, or null. */
    public synchronized Request last() {
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new TreeMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        StringBuilder sorted = new StringBuilder();
        params.forEach((key, value) -> sorted.append(sorted.length() == 0 ? "" : "&").append(key).append('=').append(value));
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), host, path, sorted.toString(), cookies));
        }
        if (drops.getOrDefault(path, 0) > 0) {
            drops.merge(path, -1, Integer::sum);
            exchange.close();
            return;
        }
        String body = bodies.get(path);
        if (body == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("error", 0);
            answer.addProperty("message", exchange.getRequestMethod() + " " + path + " " + sorted);
            body = answer.toString();
        }
        if (cookies == null) {
            exchange.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + UUID.randomUUID() + "; Path=/");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
