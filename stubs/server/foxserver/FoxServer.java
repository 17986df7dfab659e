package foxserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: a plain JDK HTTP server on 127.0.0.1 with
 * in-memory state. Each path the app calls answers {"code":0,"msg":"success","data":...}, or a
 * non-zero code with a readable msg, computed from the requests it got. Parameters are read
 * from the query string, a JSON body or a form body; the caller is named by the header
 * "Authorization: HSBox <token>". The endpoints live in one class per area (AuthEndpoints,
 * UserEndpoints, ConfigEndpoints, TestEndpoints) over the shared State.
 */
public final class FoxServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state = new State();
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();

    private FoxServer(int port) throws IOException {
        new AuthEndpoints(state).register(routes);
        new UserEndpoints(state).register(routes);
        new ConfigEndpoints(state).register(routes);
        new TestEndpoints(state).register(routes);
        new HomeEndpoints(state).register(routes);
        new A3Endpoints(state).register(routes);
        new MoneyEndpoints(state).register(routes);
        LotteryEndpoints lotteryEndpoints = new LotteryEndpoints(state);
        new RecordEndpoints(state, lotteryEndpoints.lottery()).register(routes);
        lotteryEndpoints.register(routes);
        new ThaiEndpoints(state).register(routes);
        new LiveEndpoints(state).register(routes);
        new DispatchEndpoints(state).register(routes);
        new A1Endpoints(state).register(routes);
        new MessageEndpoints(state).register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the server on port (0 = any free port) of 127.0.0.1. */
    public static FoxServer start(int port) {
        try {
            return new FoxServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** Registers a user as the app's registration would, for tests. */
    public void addUser(String account, String password) {
        state.register(account, password);
    }

    /** The last verification code the server made for the phone or email, or null. */
    public String lastCode(String account) {
        return state.lastCode(account);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            Endpoint endpoint = routes.get(path);
            if (endpoint == null) {
                // A folder's endpoint ("/art/*") answers every file under that folder.
                endpoint = routes.get(path.substring(0, path.lastIndexOf('/') + 1) + "*");
            }
            if (endpoint == null) {
                status = 404;
                throw new ApiError(ApiError.NOT_FOUND, "No such path: " + path);
            }
            Object data = endpoint.handle(new Call(exchange, path, state));
            if (data instanceof Page) {
                send(exchange, 200, "text/html; charset=utf-8", ((Page) data).html);
                return;
            }
            if (data instanceof Picture) {
                byte[] png = ((Picture) data).png;
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
                return;
            }
            answer.put("code", 0);
            answer.put("msg", data instanceof Reply ? ((Reply) data).msg : "success");
            answer.put("data", data instanceof Reply ? ((Reply) data).data : data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
            answer.put("data", null);
        } catch (RuntimeException e) {
            status = 500;
            answer.put("code", 500);
            answer.put("msg", "Server error: " + e);
            answer.put("data", null);
        }
        send(exchange, status, "application/json; charset=utf-8", Json.write(answer));
    }

    /** Sends text with the content type and status; an endpoint's web Page goes out this way as it is. */
    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Trims spaces (one app path ends in one), doubled and trailing slashes. */
    private static String normalize(String path) {
        String p = path == null ? "/" : path.trim().replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        FoxServer server = start(port);
        System.out.println(server.baseUrl());
    }
}
