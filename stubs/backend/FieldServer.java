/*
 * A small working replacement for the app's backend, which can't be had here: the JSON web
 * services under ApiPaths.apiBasePath, the file entries and documents of the portal (offline data
 * zips and the update package, see AppUpdater), the images by URL and the statistics pages, and
 * the outside services that the test menu tries (a movie list, an IP look-up, a version file). It
 * listens on 127.0.0.1 only; its data (FieldData) is held in memory, seeded from seed.json.
 *
 * Start it in-process with new FieldServer().start(0), which returns the bound port, or from the
 * command line with "java backend.FieldServer [port [portalUser portalPassword]]" (port 8080).
 *
 * Answers of the web services are the envelope that net.response.Response reads:
 * {"success": true|false, "code": 0 or an error code, "message": "...", "data": ...}.
 *
 * It speaks plain HTTP/1.1 on a socket itself: the app sends JSON in URL paths, and OkHttp leaves
 * characters such as '[' and ']' raw there, which the JDK's com.sun.net.httpserver refuses.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class FieldServer {
    static final String API = "/api/jsonws/eyanghu-portlet.v1/";
    static final String DLAPP = "/api/jsonws/dlapp/get-file-entry/";
    static final String DEMO = "/api/jsonws/eyanghu-portlet.demo/";

    private final FieldData data;
    private String portalUser = "YOUR_API_USER";
    private String portalPassword = "YOUR_API_PASSWORD";
    private ServerSocket socket;
    private ExecutorService executor;

    /** One answer: status, content type and body. */
    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public FieldServer() {
        data = FieldData.load("/backend/seed.json");
    }

    /** The user name and password that the update portal's file entry (by id) asks for with basic auth. */
    public FieldServer credentials(String user, String password) {
        portalUser = user;
        portalPassword = password;
        return this;
    }

    public int start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-replacement");
            thread.setDaemon(true);
            return thread;
        });
        executor.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    try {
                        executor.execute(() -> serve(client));
                    } catch (RejectedExecutionException e) {
                        client.close(); // stopped after this connection came in
                    }
                } catch (IOException e) {
                    return;
                }
            }
        });
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        FieldServer server = new FieldServer();
        if (args.length > 2) server.credentials(args[1], args[2]);
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement listening on http://127.0.0.1:" + port);
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }

    /** Reads one request from the connection, answers it and closes the connection. */
    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                if (colon > 0) headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply reply;
            try {
                reply = requestLine.length < 2 ? text(400, "Bad request") : handle(requestLine[1], headers, body);
            } catch (FieldData.Failure f) {
                reply = json(envelope(false, f.code, f.getMessage(), null));
            } catch (JsonParseException e) {
                reply = json(envelope(false, 4000, "请求参数格式错误", null));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = text(500, String.valueOf(e));
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + reply.type
                    + "\r\nContent-Length: " + reply.body.length + (reply.status == 401 ? "\r\nWWW-Authenticate: Basic realm=\"portal\"" : "")
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // The client went away; nothing to answer.
        }
    }

    private Reply handle(String target, Map<String, String> headers, byte[] body) throws IOException {
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        String query = q < 0 ? null : target.substring(q + 1);
        String[] parts = path.split("/");
        synchronized (data) {
            data.base = "http://" + headers.get("host");
            if (path.startsWith(API)) {
                return json(envelope(true, 0, "成功", api(path.substring(API.length()), query, body)));
            } else if (path.startsWith(DLAPP + "file-entry-id/")) {
                String expected = "Basic " + Base64.getEncoder().encodeToString((portalUser + ":" + portalPassword).getBytes(StandardCharsets.UTF_8));
                if (!expected.equals(headers.get("authorization"))) return text(401, "Unauthorized");
                return json(envelope(true, 0, "成功", data.fileEntry(Long.parseLong(parts[parts.length - 1]))));
            } else if (path.startsWith(DLAPP)) {
                return json(data.fileEntry(Long.parseLong(parts[6]), decode(parts[parts.length - 1], false)));
            } else if (path.startsWith("/documents/") && parts.length == 6) {
                return file(data.document(Long.parseLong(parts[2]), decode(parts[4], false), decode(parts[5], false)), "application/octet-stream");
            } else if (path.startsWith("/documents/") && parts.length == 5) {
                return file(data.document(Long.parseLong(parts[2]), Long.parseLong(parts[3]), decode(parts[4], false)), null);
            } else if (path.startsWith(DEMO)) {
                return json(envelope(true, 0, "成功", api(path.substring(DEMO.length()), query, body)));
            } else if (path.equals("/v2/movie/top250")) {
                Map<String, String> fields = form(new String(body, StandardCharsets.ISO_8859_1));
                return json(data.movies(Integer.parseInt(fields.getOrDefault("start", "0")), Integer.parseInt(fields.getOrDefault("count", "20"))));
            } else if (path.endsWith("/service/getIpInfo.php")) {
                return json(envelope(true, 0, "成功", data.ipInfo(form(new String(body, StandardCharsets.ISO_8859_1)).get("ip"))));
            } else if (path.equals("/update/version.json")) {
                return json(envelope(true, 0, "成功", data.version()));
            } else if (path.startsWith("/images/")) {
                return file(data.image(Long.parseLong(parts[2])), null);
            } else if (path.equals("/calc/report.html")) {
                try (InputStream in = FieldServer.class.getResourceAsStream("/backend/calc.html")) {
                    return file(in.readAllBytes(), "text/html; charset=utf-8");
                }
            }
            return text(404, "No such path: " + path);
        }
    }

    /**
     * A web-service call: the request JSON (Request's requestNo and param) comes in the path after
     * /req-param/, or in the form or query field reqParam.
     */
    private Object api(String method, String query, byte[] body) {
        String request;
        int at = method.indexOf("/req-param/");
        if (at >= 0) {
            // A '?' inside the JSON starts the URL's query; put it back.
            request = decode(method.substring(at + "/req-param/".length()) + (query == null ? "" : "?" + query), false);
            method = method.substring(0, at);
        } else {
            Map<String, String> fields = form(query);
            fields.putAll(form(new String(body, StandardCharsets.ISO_8859_1)));
            request = fields.get("reqParam");
        }
        JsonElement parsed = request == null || request.isEmpty() ? null : new JsonParser().parse(request);
        JsonElement param = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject().get("param") : null;
        return data.call(method, param != null && param.isJsonObject() ? param.getAsJsonObject() : new JsonObject());
    }

    static JsonObject envelope(boolean success, int code, String message, Object result) {
        return FieldData.obj("success", success, "code", code, "message", message, "data", result);
    }

    /** Percent-decodes UTF-8 text; a '%' without two hex digits stays as it is, and '+' is a space only in a form. */
    static String decode(String raw, boolean form) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length() && Character.digit(raw.charAt(i + 1), 16) >= 0 && Character.digit(raw.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                bytes.write(form && c == '+' ? ' ' : c);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(decode(pair.substring(0, eq), true), decode(pair.substring(eq + 1), true));
        }
        return fields;
    }

    static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) if (b != '\r') line.write(b);
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    static Reply file(byte[] bytes, String type) {
        if (bytes == null) return text(404, "Not found");
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return new Reply(200, type != null ? type : png ? "image/png" : "image/jpeg", bytes);
    }
}
