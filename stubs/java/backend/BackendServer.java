package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine
 * that answers the WatchApi endpoints the app calls, in the BaseDataModel shape (code 0 on
 * success, msg, data), and serves the web front end and the privacy page from stubs/web.
 * Everything it receives is kept in its data folder:
 * received/NAME/N.json (uploads, with the watch-mac, authorization, platform and cookie headers), tasks/ID.json, ppg/UPLOAD/part_N and
 * the joined file, analysis/TASK.json. Login checks users.json and check_version answers
 * version.json, both taken from stubs/backend when the data folder has none.
 * Run: java backend.BackendServer [port] [data folder]
 */
public class BackendServer {
    private static final String API = "/cs_server/watch/hw/";
    private final File dataDir;
    private final File stubsDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final AtomicInteger sequence = new AtomicInteger();

    private BackendServer(File dataDir, File stubsDir) {
        this.dataDir = dataDir;
        this.stubsDir = stubsDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File data = new File(args.length > 1 ? args[1] : "target/backend-data");
        start(port, data, new File("stubs"));
        System.out.println("backend listening on http://127.0.0.1:" + port + "/, data in " + data.getAbsolutePath());
    }

    public static HttpServer start(int port, File dataDir, File stubsDir) throws IOException {
        BackendServer backend = new BackendServer(dataDir, stubsDir);
        for (String seed : new String[]{"users.json", "version.json"}) {
            File file = new File(dataDir, seed);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(new File(stubsDir, "backend/" + seed).toPath(), file.toPath());
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", backend::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/web/") || path.equals("/privacy.html")) {
                serveFile(exchange, new File(stubsDir, "web/" + path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.equals("/system/check_version")) {
                reply(exchange, 0, "success", JsonParser.parseString(read(new File(dataDir, "version.json"))));
            } else if (path.equals("/cs_server/srm/mobile/login")) {
                login(exchange, form(body));
            } else if (path.equals("/cs_server/srm/mobile/login_out")) {
                reply(exchange, 0, "success", null);
            } else if (path.startsWith(API + "receive/")) {
                JsonObject record = new JsonObject();
                record.addProperty("watch-mac", exchange.getRequestHeaders().getFirst("watch-mac"));
                record.addProperty("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
                record.addProperty("platform", exchange.getRequestHeaders().getFirst("HISEE_PLATFROM"));
                record.addProperty("cookie", exchange.getRequestHeaders().getFirst("Cookie"));
                record.add("body", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
                String name = path.substring((API + "receive/").length()).replace('/', '_');
                write(new File(dataDir, "received/" + name + "/" + sequence.incrementAndGet() + ".json"), gson.toJson(record));
                reply(exchange, 0, "success", "ok");
            } else if (path.startsWith(API + "query/ecg_task/")) {
                ppgTask(exchange, path.substring((API + "query/ecg_task/").length()), body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, e.toString(), null);
        } finally {
            exchange.close();
        }
    }

    private void login(HttpExchange exchange, Map<String, String> form) throws IOException {
        for (JsonElement element : JsonParser.parseString(read(new File(dataDir, "users.json"))).getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("mobile_phone").getAsString().equals(form.get("mobile_phone"))
                    && user.get("password").getAsString().equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                JsonObject tokenJson = new JsonObject();
                tokenJson.addProperty("value", token);
                JsonObject userInfo = user.deepCopy();
                userInfo.remove("password");
                JsonObject data = new JsonObject();
                data.add("token", tokenJson);
                data.add("user_info", userInfo);
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/; Max-Age=86400");
                reply(exchange, 0, "success", data);
                return;
            }
        }
        reply(exchange, 1, "手机号或密码错误", null);
    }

    private void ppgTask(HttpExchange exchange, String action, byte[] body) throws IOException {
        if (action.equals("create")) {
            String taskId = String.valueOf(sequence.incrementAndGet());
            write(new File(dataDir, "tasks/" + taskId + ".json"), new String(body, StandardCharsets.UTF_8));
            reply(exchange, 0, "success", taskId);
            return;
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = action.equals("ppg_file_upload") ? multipart(exchange, body, fields) : null;
        if (file == null) {
            fields = form(body);
        }
        if (!new File(dataDir, "tasks/" + fields.get("task_id") + ".json").exists()) {
            reply(exchange, 1, "任务不存在", null);
            return;
        }
        File uploadDir = new File(dataDir, "ppg/" + fields.get("upload_id"));
        switch (action) {
            case "ppg_file_upload/create":
                String uploadId = String.valueOf(sequence.incrementAndGet());
                new File(dataDir, "ppg/" + uploadId).mkdirs();
                JsonObject upload = new JsonObject();
                upload.addProperty("upload_id", uploadId);
                reply(exchange, 0, "success", upload);
                return;
            case "apply_analysis":
                write(new File(dataDir, "analysis/" + fields.get("task_id") + ".json"), gson.toJson(fields));
                reply(exchange, 0, "success", "ok");
                return;
            default:
                break;
        }
        if (!uploadDir.isDirectory()) {
            reply(exchange, 1, "上传不存在", null);
        } else if (action.equals("ppg_file_upload") && file != null) {
            Files.write(new File(uploadDir, "part_" + Integer.parseInt(fields.get("part_number"))).toPath(), file);
            write(new File(uploadDir, "name"), fields.get("filename"));
            reply(exchange, 0, "success", "ok");
        } else if (action.equals("ppg_file_upload/complete")) {
            int count = Integer.parseInt(fields.get("part_count"));
            if (uploadDir.list((dir, name) -> name.startsWith("part_")).length != count) {
                reply(exchange, 1, "分片数量不符", null);
                return;
            }
            try (OutputStream out = Files.newOutputStream(new File(uploadDir, read(new File(uploadDir, "name"))).toPath())) {
                for (int i = 0; i < count; i++) {
                    out.write(Files.readAllBytes(new File(uploadDir, "part_" + i).toPath()));
                }
            }
            reply(exchange, 0, "success", "ok");
        } else {
            reply(exchange, 1, "未知请求", null);
        }
    }

    /**
     * Reads the text fields of a multipart body into fields, with the file part's name under
     * "filename"; returns the file part's bytes.
     */
    private static byte[] multipart(HttpExchange exchange, byte[] body, Map<String, String> fields) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        int start = indexOf(body, boundary, 0) + boundary.length + 2;
        int end;
        while ((end = indexOf(body, boundary, start)) > 0) {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, end - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=")) {
                fields.put("filename", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                file = content;
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = end + boundary.length + 2;
        }
        return file;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private void reply(HttpExchange exchange, int code, String msg, Object data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", gson.toJsonTree(data));
        send(exchange, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void serveFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        send(exchange, "text/html; charset=utf-8", Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
