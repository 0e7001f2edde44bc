// Stand-in for the company's backend server (the /javaApis/... HTTP API that net/ApiService declares), which cannot be had.
// Listens on loopback only and answers every request with a JSON envelope as the app's models read it. The answer for a
// path is, in this order: setAnswer(path, json); the file <answersDir><path>.json sent as is (e.g.
// answers/javaApis/fw/regLogin/loginByPhoneAndPw.json holding {"code":200,"message":"success","data":{...}}); else
// {"code":200,"message":"success"}. Each request (method, path, body) is printed to stdout and kept in requests().
// An answer that begins with "<" is a web page (e.g. stubs/answers/javaApis/integralmall/selectintegralexplain.json,
// the points rules page) and goes out as text/html.
// By hand: java com.brinetra.stubserver.StubServer [port] [answersDir]  (or -Dstubserver.port / -Dstubserver.answers;
// port 0 = any free port), then point the app's base URL at the printed url.
package com.brinetra.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    public static final String DEFAULT_ANSWER = "{\"code\":200,\"message\":\"success\"}";

    /** One logged request. */
    public static final class Request {
        public final String method, path, query, contentType, body;

        Request(String method, String path, String query, String contentType, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.contentType = contentType;
            this.body = body;
        }

        /** Fields of the query and of a form-urlencoded body, decoded. */
        public Map<String, String> params() {
            Map<String, String> map = new LinkedHashMap<>();
            parseForm(query, map);
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) parseForm(body, map);
            return map;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File answersDir;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private StubServer(int port, File answersDir) throws IOException {
        this.answersDir = answersDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts serving; port 0 picks a free port; answersDir may be null (then only setAnswer and the default). */
    public static StubServer start(int port, File answersDir) throws IOException {
        return new StubServer(port, answersDir);
    }

    /** Base URL without a trailing slash, e.g. for ConfigUtil.sCurrentBaseUrl. */
    public String url() {
        InetSocketAddress a = server.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + a.getPort();
    }

    /** Sets the JSON sent for a path (with or without a leading "/"); null removes it. */
    public void setAnswer(String path, String json) {
        String key = path.startsWith("/") ? path : "/" + path;
        if (json == null) answers.remove(key);
        else answers.put(key, json);
    }

    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void clearRequests() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Request r = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            requests.add(r);
            String line = r.toString();
            System.out.println("[StubServer] " + (line.length() > 2000 ? line.substring(0, 2000) + "..." : line));
            String answer = answerFor(path);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", (answer.startsWith("<") ? "text/html" : "application/json") + ";charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } finally {
            ex.close();
        }
    }

    private String answerFor(String path) throws IOException {
        String json = answers.get(path);
        if (json != null) return json;
        if (answersDir != null && !path.contains("..")) {
            File f = new File(answersDir, path.substring(1) + ".json");
            if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        return DEFAULT_ANSWER;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        try {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "0"));
        String dir = args.length > 1 ? args[1] : System.getProperty("stubserver.answers");
        StubServer s = start(port, dir == null ? null : new File(dir));
        System.out.println("[StubServer] serving " + s.url() + (dir == null ? "" : " answers from " + new File(dir).getAbsolutePath()));
    }
}
