// Stand-in for the app's backend (the XUMNewService server at ServiceRequest.SERVICE_URL): the JSON
// GET/POST routes of http/request, the cities' .NET SOAP methods and the files under uploadurl/,
// headerurl/ and version/, working on in-memory state seeded from standin/server-data.json (its
// "_doc" lists the JSON names). JDK HTTP server plus org.json; binds 127.0.0.1.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {
    private static final String ROOT = "/XUMNewService";
    private static final List<String> FOLDERS = Arrays.asList("uploadurl", "headerurl", "version");
    private static final List<String> TWO_PART = Arrays.asList("setting", "user", "register", "account", "Project");
    private static final List<String> EX = Arrays.asList("setting/about", "setting/feedback", "addEvaluate", "addProject",
            "getAllNotice", "user/baidupush", "user/changepsw", "user/info", "delnotice", "Project/DelProject",
            "Procedures", "GetProjectNodeId", "getRecord");

    private final HttpServer server;
    private final JSONObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>(); // phone -> {code, cityid}
    private final Map<String, String> form = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>(); // file name -> content
    private final Random random = new Random();

    private StandInServer(int port) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/server-data.json")) {
            db = new JSONObject(new String(in.readAllBytes(), UTF_8));
        }
        JSONObject seed = db.getJSONObject("files");
        for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
            String path = it.next();
            files.put(path, Base64.getDecoder().decode(seed.getString(path)));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(ROOT, this::handle);
        server.start();
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    /** For tests: the live state under a top-level name of the data file (e.g. "notices", "version"). */
    public Object data(String name) {
        return db.opt(name);
    }

    /** The SMS code last issued for the phone (what the user reads on it), or null. */
    public synchronized String code(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + s.baseUrl());
    }

    /** Test switch: while true every connection is closed unanswered, as if the server were down. */
    public volatile boolean down;

    private synchronized void handle(HttpExchange ex) {
        if (down) {
            ex.close();
            return;
        }
        try {
            List<String> seg = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().substring(ROOT.length()).split("/")) {
                if (!s.isEmpty()) seg.add(s);
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String action = ex.getRequestHeaders().getFirst("SOAPAction");
            if (action != null) {
                soap(ex, action.replace("\"", "").replace("http://tempuri.org/", ""), seg, new String(body, UTF_8));
            } else if (ex.getRequestMethod().equals("GET") && seg.size() > 1 && FOLDERS.contains(seg.get(0))) {
                byte[] file = files.get(String.join("/", seg));
                String type = URLConnection.guessContentTypeFromName(seg.get(seg.size() - 1));
                send(ex, file == null ? 404 : 200, type == null ? "application/octet-stream" : type, file == null ? new byte[0] : file);
            } else {
                readForm(ex.getRequestHeaders().getFirst("Content-Type"), body);
                int n = !seg.isEmpty() && TWO_PART.contains(seg.get(0)) ? 2 : 1;
                String route = String.join("/", seg.subList(0, Math.min(n, seg.size())));
                JSONObject out = route(ex, route, seg.subList(Math.min(n, seg.size()), seg.size()));
                send(ex, out == null ? 404 : 200, "application/json; charset=utf-8", out == null ? new byte[0] : out.toString().getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", new byte[0]);
            } catch (Exception ignored) {
            }
        }
    }

    private JSONObject route(HttpExchange ex, String route, List<String> args) throws Exception {
        JSONObject u = null;
        if (EX.contains(route) && (u = authUser(ex.getRequestHeaders().getFirst("Authorization"))) == null) {
            return reply(-4, msg("session"), null);
        }
        JSONArray accounts = db.getJSONArray("accounts");
        switch (route) {
            case "account/login": {
                JSONObject a = account(form.get("userName"));
                if (a == null) return reply(-101, msg("noAccount"), null);
                if (!a.getString("password").equals(form.get("password"))) return reply(-102, msg("wrongPassword"), null);
                return reply(0, null, a);
            }
            case "register/getcode": {
                // No SMS goes out here: the code is only stored with the city id and printed to
                // the console, where tests read it back through code().
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(form.get("phonenum"), new String[]{code, form.get("cityid")});
                System.out.println("[standin] verification code for " + form.get("phonenum") + ": " + code);
                return reply(0, null, null);
            }
            case "account/register": {
                String name = form.get("userName");
                String[] code = codes.get(name);
                if (code == null || !code[0].equals(form.get("code"))) return reply(-1, msg("badCode"), null);
                if (account(name) != null) return reply(-2, msg("accountExists"), null);
                JSONObject a = new JSONObject(db.getJSONObject("newAccount").toString());
                a.put("userId", maxOf(accounts, "userId") + 1).put("account", name).put("phone", name).put("nickname", name)
                        .put("password", form.get("password")).put("city", Long.parseLong(code[1]));
                accounts.put(a);
                codes.remove(name);
                return reply(0, null, a);
            }
            case "user/findpwd": {
                JSONObject a = account(args.get(0));
                if (a == null) return reply(-101, msg("noAccount"), null);
                // The new password is only printed to the console and is not delivered anywhere
                // else, and the account keeps just its MD5 hex.
                String password = String.format("%06d", random.nextInt(1000000));
                a.put("password", md5(password));
                System.out.println("[standin] new password for " + args.get(0) + ": " + password);
                return reply(0, null, null);
            }
            case "user/changepsw":
                if (!u.getString("password").equals(form.get("oldpsw"))) return reply(-1, msg("wrongOldPassword"), null);
                u.put("password", form.get("newpsw"));
                return reply(0, null, null);
            case "user/info":
                for (String key : new String[]{"nickname", "phone", "realname", "address", "email"}) {
                    if (form.containsKey(key)) u.put(key, form.get(key));
                }
                if (form.containsKey("cityid")) u.put("city", Long.parseLong(form.get("cityid")));
                for (Map.Entry<String, byte[]> file : uploads.entrySet()) {
                    u.put("headerUrl", u.get("userId") + "_" + file.getKey());
                    files.put("headerurl/" + u.getString("headerUrl"), file.getValue());
                }
                return reply(0, null, u);
            case "user/baidupush":
                u.put("channelid", form.get("channelid"));
                return reply(0, null, null);
            case "setting/about":
                return reply(0, null, db.getJSONObject("about"));
            case "setting/feedback":
                db.getJSONArray("feedback").put(new JSONObject().put("userId", u.get("userId"))
                        .put("feedbackContent", form.get("feedbackContent")).put("time", now()));
                return reply(0, null, null);
            case "cityFunction":
                return reply(0, null, new JSONObject().put("cityid", Long.parseLong(args.get(0)))
                        .put("functionmodule", db.getJSONObject("cityFunction").optString(args.get(0))));
            case "allCityList": {
                JSONArray cities = new JSONArray();
                for (JSONObject c : since(db.getJSONArray("cities"), "mtime", args, 0)) {
                    c = without(c, "mtime");
                    for (String key : new String[]{"url", "parking_url"}) {
                        if (!c.optString(key).isEmpty()) c.put(key, baseUrl() + c.getString(key));
                    }
                    cities.put(c);
                }
                return reply(0, null, cities);
            }
            case "addProject": {
                JSONArray cases = db.getJSONArray("cases");
                long id = maxOf(cases, "id") + 1;
                JSONObject c = new JSONObject().put("id", id).put("projectCode", maxOf(cases, "projectCode") + 1)
                        .put("cityid", Long.parseLong(form.getOrDefault("cityid", "0")))
                        .put("userid", Long.parseLong(form.getOrDefault("userid", u.get("userId").toString())))
                        .put("addressinfo", form.getOrDefault("addressinfo", "")).put("remarksinfo", form.getOrDefault("remarksinfo", ""))
                        .put("longitude", form.getOrDefault("longitude", "0.0")).put("latitude", form.getOrDefault("latitude", "0.0"))
                        .put("uploadTime", now()).put("flowid", 0).put("type", Integer.parseInt(form.get("type")))
                        .put("imageUrl", String.join("|", uploads.keySet())).put("evaluate", "").put("log", new JSONArray());
                for (Map.Entry<String, byte[]> file : uploads.entrySet()) {
                    files.put("uploadurl/" + id + "/" + file.getKey(), file.getValue());
                }
                cases.put(log(c, u, "add", ""));
                return reply(0, null, without(c, "log", "evaluate", "mtime"));
            }
            case "getRecord": {
                JSONArray projects = new JSONArray(), deleted = new JSONArray();
                for (JSONObject c : since(db.getJSONArray("cases"), "mtime", args, 2)) {
                    if (c.getLong("userid") == u.getLong("userId")) {
                        (c.getInt("flowid") == -1 ? deleted : projects).put(without(c, "log", "evaluate", "mtime"));
                    }
                }
                return reply(0, null, new JSONObject().put("projects", projects).put("deletedProjects", deleted));
            }
            case "Project/DelProject": {
                JSONObject c = userCase(u, "id", args.isEmpty() ? "" : args.get(0));
                if (c == null) return reply(-1, msg("noCase"), null);
                log(c.put("flowid", -1), u, "delete", "");
                return reply(0, null, null);
            }
            case "GetProjectNodeId": {
                JSONObject c = userCase(u, "id", args.get(1));
                if (c == null) return reply(-1, msg("noCase"), null);
                return reply(0, null, new JSONObject().put("flowid", c.get("flowid")).put("updatetime", c.get("updatetime"))
                        .put("remarksinfo", c.getString("evaluate")));
            }
            case "Procedures": {
                JSONObject c = userCase(u, "id", args.get(0));
                if (c == null) return reply(-1, msg("noCase"), null);
                return reply(0, null, null).put("Data", c.getJSONArray("log"));
            }
            case "addEvaluate": {
                JSONObject c = userCase(u, "projectCode", args.get(0));
                if (c == null) return reply(-1, msg("noCase"), null);
                String content = String.join("/", args.subList(2, args.size()));
                log(c.put("evaluate", content), u, "evaluate", content);
                return reply(0, null, null);
            }
            case "getAllNotice": {
                JSONArray notices = new JSONArray();
                for (JSONObject n : since(db.getJSONArray("notices"), "mctime", args, 0)) {
                    if (n.getLong("userid") == u.getLong("userId")) notices.put(n);
                }
                return reply(0, null, notices);
            }
            case "delnotice": {
                JSONArray notices = db.getJSONArray("notices");
                for (int i = 0; i < notices.length(); i++) {
                    JSONObject n = notices.getJSONObject(i);
                    if (!args.isEmpty() && n.get("id").toString().equals(args.get(0)) && n.getLong("userid") == u.getLong("userId")) {
                        notices.remove(i);
                        return reply(0, null, n.get("id"));
                    }
                }
                return reply(-1, msg("noNotice"), 0);
            }
            case "version": {
                JSONObject v = db.getJSONObject("version");
                boolean newer = compareVersions(form.getOrDefault("version", "0"), v.getString("version")) < 0;
                return reply(0, null, new JSONObject().put("version", newer ? v.getString("version") : "")
                        .put("filename", newer ? v.getString("filename") : ""));
            }
            default:
                return null;
        }
    }

    /** The .NET methods: the result text is the JSON reply; the path's last segment is the city id. */
    private void soap(HttpExchange ex, String method, List<String> seg, String xml) throws Exception {
        Map<String, String> q = new HashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
        while (m.find()) q.put(m.group(1), m.group(2).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        String city = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        JSONObject result;
        switch (method) {
            case "GetNewList":
                result = reply(0, null, imageUrls(page(forCity("news", city), q)));
                break;
            case "GetNoticeList":
                result = reply(0, null, imageUrls(page(forCity("bulletins", city), q)));
                break;
            case "GetDepartmentList":
                result = reply(0, null, forCity("departments", city));
                break;
            case "ReJsonByAllPark":
                result = reply(0, null, null).put("ParkInformation", forCity("parks", city));
                break;
            default:
                send(ex, 500, "text/plain", new byte[0]);
                return;
        }
        String text = result.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + text + "</" + method + "Result></"
                + method + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml; charset=utf-8", envelope.getBytes(UTF_8));
    }

    private JSONObject reply(int code, String message, Object data) throws JSONException {
        return new JSONObject().put("responseCode", code).put("message", message == null ? "" : message)
                .put("data", data == null ? JSONObject.NULL : data).put("syncTime", System.currentTimeMillis());
    }

    private String msg(String key) throws JSONException {
        return db.getJSONObject("messages").getString(key);
    }

    /** Authorization = Base64(userId + ":" + password), no "Basic " prefix. */
    private JSONObject authUser(String header) {
        try {
            String[] idPassword = new String(Base64.getDecoder().decode(header), UTF_8).split(":", 2);
            JSONObject a = find(db.getJSONArray("accounts"), "userId", idPassword[0]);
            return a != null && a.getString("password").equals(idPassword[1]) ? a : null;
        } catch (Exception e) {
            return null;
        }
    }

    private JSONObject account(String name) throws JSONException {
        JSONObject a = find(db.getJSONArray("accounts"), "account", name);
        return a != null ? a : find(db.getJSONArray("accounts"), "phone", name);
    }

    private JSONObject userCase(JSONObject u, String key, String value) throws JSONException {
        JSONObject c = find(db.getJSONArray("cases"), key, value);
        return c != null && c.getLong("userid") == u.getLong("userId") ? c : null;
    }

    /** Stamps the case as changed now and appends the action to its handling log. */
    private JSONObject log(JSONObject c, JSONObject u, String action, String opinion) throws JSONException {
        String now = now();
        c.put("updatetime", now).put("mtime", System.currentTimeMillis());
        c.getJSONArray("log").put(new JSONObject().put("username", u.getString("nickname"))
                .put("actionname", db.getJSONObject("actions").getString(action)).put("opinion", opinion).put("cudate", now));
        return c;
    }

    private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (String.valueOf(list.getJSONObject(i).opt(key)).equals(value)) return list.getJSONObject(i);
        }
        return null;
    }

    /** Entries whose time field is at or after the sync time in args[index] (all when absent). */
    private static List<JSONObject> since(JSONArray list, String key, List<String> args, int index) throws JSONException {
        long since = args.size() > index ? Long.parseLong(args.get(index)) : 0;
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optLong(key) >= since) out.add(list.getJSONObject(i));
        }
        return out;
    }

    private JSONArray forCity(String name, String city) throws JSONException {
        JSONArray list = db.getJSONArray(name), out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).get("cityid").toString().equals(city)) out.put(list.getJSONObject(i));
        }
        return out;
    }

    private static JSONArray page(JSONArray list, Map<String, String> q) throws JSONException {
        int size = Integer.parseInt(q.get("pageSize")), from = (Integer.parseInt(q.get("curPage")) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(list.length(), from + size); i++) out.put(list.get(i));
        return out;
    }

    /** Copies of the items with their Image paths (a pipe list) as full URLs on this server. */
    private JSONArray imageUrls(JSONArray list) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject n = new JSONObject(list.getJSONObject(i).toString());
            if (!n.optString("Image").isEmpty()) n.put("Image", baseUrl() + n.getString("Image").replace("|", "|" + baseUrl()));
            out.put(n);
        }
        return out;
    }

    private static long maxOf(JSONArray list, String key) throws JSONException {
        long max = 0;
        for (int i = 0; i < list.length(); i++) max = Math.max(max, list.getJSONObject(i).getLong(key));
        return max;
    }

    private static JSONObject without(JSONObject o, String... keys) throws JSONException {
        JSONObject copy = new JSONObject(o.toString());
        for (String key : keys) copy.remove(key);
        return copy;
    }

    /** Form fields and uploaded files of a multipart/form-data or url-encoded body. */
    private void readForm(String type, byte[] body) throws Exception {
        form.clear();
        uploads.clear();
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                byte[] value = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) uploads.put(file.group(1), value);
                else if (name.find()) form.put(name.group(1), new String(value, UTF_8));
            }
        } else {
            for (String pair : new String(body, UTF_8).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
