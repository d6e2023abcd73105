// Stand-in for the maker's HTTP service that utils/NetHelper.kt posts to (?action=... with form parameters and
// signature headers; answers {"Root":[{...}]}). A local stand-in on the JDK's com.sun.net.httpserver, bound to
// loopback: it issues no licence, order, activation code or SMS code and transfers no device (those actions
// answer {"Root":[{"Error":"..."}]}, which the app treats as refused), answers the price table and the plan
// table from plans.json / prices.json, and appends feedback to a file. Not part of the app build.
//
// Run from the repository root:  java stubs/server/MakerService.java [port] [--data=DIR] [--feedback=FILE]
//   port        default 8765
//   --data      folder holding plans.json and prices.json, default stubs/server
//   --feedback  file each feedback submission is appended to (one JSON object a line),
//               default /tmp/maker-service-feedback.jsonl
// plans.json: Root[0] free, [1] year, [2] lifetime, [3] quarter tier (the order vip/CacheSP.saveVipConfig
// reads); a count of 1000000000 or more means unlimited. prices.json: Root[0] current prices and the original
// (_yj) prices of the quarter, year and lifetime tiers.
// The app reaches it when the system property rwenie.service.url is set to
//   http://127.0.0.1:PORT/service/photo_xhccl_json_v1.0.asp

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.OffsetDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

public class MakerService {
    private static final String REFUSE_ORDER = "本地服务不受理订单";
    private static final String REFUSE_CODE = "本地服务不签发授权码";
    private static final String REFUSE_SMS = "本地服务不发送短信验证码";
    private static final String REFUSE_TRANSFER = "本地服务不办理设备转移";

    private final Path dataDir;
    private final Path feedbackFile;

    MakerService(Path dataDir, Path feedbackFile) {
        this.dataDir = dataDir;
        this.feedbackFile = feedbackFile;
    }

    public static void main(String[] args) throws IOException {
        int port = 8765;
        Path dataDir = Paths.get("stubs", "server");
        Path feedbackFile = Paths.get("/tmp", "maker-service-feedback.jsonl");
        for (String arg : args) {
            if (arg.startsWith("--data=")) {
                dataDir = Paths.get(arg.substring("--data=".length()));
            } else if (arg.startsWith("--feedback=")) {
                feedbackFile = Paths.get(arg.substring("--feedback=".length()));
            } else {
                port = Integer.parseInt(arg);
            }
        }
        MakerService service = new MakerService(dataDir, feedbackFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", service::handle);
        server.start();
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/service/photo_xhccl_json_v1.0.asp (data " + dataDir.toAbsolutePath() + ", feedback " + feedbackFile + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String action = parseForm(exchange.getRequestURI().getRawQuery()).get("action");
            Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
            System.out.println(OffsetDateTime.now() + " " + exchange.getRequestMethod() + " action=" + action + " " + form.keySet());
            switch (action == null ? "" : action) {
                case "Get_PHOTOAPP_Money":
                    reply(exchange, 200, new String(Files.readAllBytes(dataDir.resolve("prices.json")), StandardCharsets.UTF_8));
                    break;
                case "Get_Photo_Config":
                    reply(exchange, 200, new String(Files.readAllBytes(dataDir.resolve("plans.json")), StandardCharsets.UTF_8));
                    break;
                case "Add_PHOTOAPP_feedback":
                    appendFeedback(form);
                    reply(exchange, 200, "{\"Root\":[{\"Success\":\"1\"}]}");
                    break;
                case "Add_PHOTOAPP_Order":
                case "Add_SJ_PHOTOAPP_Order":
                case "Add_XF_PHOTOAPP_Order":
                    reply(exchange, 200, error(REFUSE_ORDER));
                    break;
                case "Get_PHOTOAPP_Authorization_Code":
                case "Get_PHOTOAPP_Authorization_Code_bymachinecode":
                    reply(exchange, 200, error(REFUSE_CODE));
                    break;
                case "Send_Mobile_Code":
                    reply(exchange, 200, error(REFUSE_SMS));
                    break;
                case "Get_User_authorization_code_list":
                case "Update_User_authorization_code":
                    reply(exchange, 200, error(REFUSE_TRANSFER));
                    break;
                default:
                    reply(exchange, 400, error("未知的操作: " + action));
                    break;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, error("服务出错: " + e));
        } finally {
            exchange.close();
        }
    }

    /**
     * One line a submission: the time it arrived and the form fields as posted.
     */
    private synchronized void appendFeedback(Map<String, String> form) throws IOException {
        StringBuilder line = new StringBuilder("{\"time\":").append(quote(OffsetDateTime.now().toString()));
        for (Map.Entry<String, String> field : form.entrySet()) {
            line.append(',').append(quote(field.getKey())).append(':').append(quote(field.getValue()));
        }
        line.append("}\n");
        if (feedbackFile.getParent() != null) {
            Files.createDirectories(feedbackFile.getParent());
        }
        Files.write(feedbackFile, line.toString().getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    private static String error(String message) {
        return "{\"Root\":[{\"Error\":" + quote(message) + "}]}";
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
