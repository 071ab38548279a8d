// Stand-in for the app's server: the REST API under /v2/pro/, on the JDK's HTTP server with Gson,
// over BackendState; it also serves the files it stores (/files/, /docs/).
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import stub.backend.BackendState.*;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static stub.backend.BackendState.m;

public class BackendServer {
    interface Route { Object handle(Req r) throws Exception; }

    /** One request: path below the API root, query, headers, body, and the user of its token. */
    static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final Headers h;
        final byte[] body;
        final List<String> params = new ArrayList<>();
        User user;
        String token;
        private JsonElement json;

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = path;
            this.h = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }
        /** The user of the first known token in the Authorization/token header or query parameter. */
        void resolve(BackendState st) {
            for (String t : Arrays.asList(h.getFirst("Authorization"), h.getFirst("token"), q.get("Authorization"), q.get("token"))) {
                if (t == null) continue;
                t = t.trim();
                if (t.regionMatches(true, 0, "user ", 0, 5)) t = t.substring(5).trim();
                else if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
                if (t.isEmpty() || t.equals("null")) continue;
                User u = st.userOf(t);
                if (u != null) { user = u; token = t; break; }
            }
        }
        static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
        JsonElement json() {
            if (json == null) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = s.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(s);
                } catch (RuntimeException e) {
                    throw new Fail("请求格式错误");
                }
            }
            return json;
        }
        JsonObject obj() { return json().isJsonObject() ? json().getAsJsonObject() : new JsonObject(); }
        /** A body field (or query parameter) as text, null when absent. */
        String str(String k) {
            JsonElement e = obj().get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return q.get(k);
        }
        String need(String k, String msg) {
            String v = str(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(msg);
            return v.trim();
        }
        List<String> strs(String k) {
            List<String> l = new ArrayList<>();
            JsonElement e = obj().get(k);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) l.add(x.getAsString());
            return l;
        }
        int page() {
            try { return Math.max(1, Integer.parseInt(q.getOrDefault("current", "1"))); } catch (NumberFormatException e) { return 1; }
        }
    }

    record Part(String name, String filename, String type, byte[] data) {}

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;
    private BackendState st;

    public BackendServer() { routes(); }

    /** Starts on 127.0.0.1 at the port (0 = any free one) with fresh seeded state. */
    public synchronized BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        st = new BackendState("http://127.0.0.1:" + http.getAddress().getPort());
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }
    public synchronized void stop() {
        if (http != null) { http.stop(0); pool.shutdownNow(); http = null; }
    }
    /** "http://127.0.0.1:PORT", the value for the system property server.address. */
    public String url() { return st.base; }
    public BackendState state() { return st; }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + s.url() + " (API " + s.url() + "/v2/pro/)");
        System.out.println("Seeded logins: 13800000001..13800000008, password " + BackendState.SEED_PASSWORD);
    }

    // ---- transport ----------------------------------------------------------------------
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/docs/")) { serveStatic(ex, path); return; }
            if (!path.startsWith("/v2/pro/")) { send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes()); return; }
            String api = path.substring(8);
            Map<String, Object> reply;
            Req r = new Req(ex, api);
            synchronized (st) {
                r.resolve(st);
                reply = dispatch(r);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(m("code", "9999", "msg", "服务器内部错误：" + t)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> dispatch(Req r) {
        String key = r.method + " " + r.path;
        Route route = routes.get(key);
        if (route == null) {
            String[] segs = key.split("/");
            for (Map.Entry<String, Route> e : routes.entrySet()) {
                String[] p = e.getKey().split("/");
                if (p.length != segs.length || !e.getKey().contains("*")) continue;
                List<String> params = new ArrayList<>();
                boolean ok = true;
                for (int i = 0; i < p.length && ok; i++) {
                    if (p[i].equals("*")) params.add(segs[i]); else ok = p[i].equals(segs[i]);
                }
                if (ok) { route = e.getValue(); key = e.getKey(); r.params.addAll(params); break; }
            }
        }
        if (route == null) return m("code", "404", "msg", "接口不存在：" + r.method + " " + r.path);
        if (!open.contains(key) && r.user == null) return m("code", "400", "msg", "登录已失效，请重新登录");
        try {
            Object data = route.handle(r);
            return m("code", "200", "msg", "success", "data", data);
        } catch (Fail f) {
            return m("code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serveStatic(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/', 1) + 1);
        if (path.startsWith("/docs/")) {
            String[] doc = DOCS.get(name);
            if (doc == null) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + doc[0] + "</title></head><body><h1>"
                    + doc[0] + "</h1><p>" + doc[1] + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        StoredFile f;
        synchronized (st) {
            f = name.equals("app-release.apk") ? new StoredFile(BackendState.apk(st.appVersion), "application/vnd.android.package-archive") : st.files.get(name);
        }
        if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
        else send(ex, 200, f.type, f.data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) { if (!head) out.write(data); }
    }

    static final Map<String, String[]> DOCS = Map.of(
            "agreement.html", new String[]{"用户协议", "欢迎使用星河缘。本平台为企业在职员工提供交友服务，用户须如实填写资料并完成企业认证，不得发布违法、虚假或骚扰信息。"},
            "privacy.html", new String[]{"隐私政策", "我们仅为提供服务收集必要的信息（手机号、企业认证资料、实名信息、照片），不会向第三方出售您的个人信息。您可在设置中管理隐私开关。"},
            "safety.html", new String[]{"交友安全指南", "见面请选择公共场所；不要轻信借钱、投资、刷单等要求；遇到可疑行为请在对方主页举报。"},
            "cert-example.html", new String[]{"认证资料示例", "请上传能显示单位名称与本人姓名的公积金或社保缴纳记录截图，学历证明可上传学信网截图。"});

    // ---- multipart ----------------------------------------------------------------------
    static List<Part> multipart(Req r) {
        String ct = r.h.getFirst("Content-Type");
        List<Part> parts = new ArrayList<>();
        if (ct == null || !ct.toLowerCase(Locale.ROOT).startsWith("multipart/") || !ct.contains("boundary=")) return parts;
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].trim().replace("\"", "");
        byte[] b = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), sep = {13, 10, 13, 10};
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start), headEnd = indexOf(b, sep, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) { name = attr(line, "name"); filename = attr(line, "filename"); }
                else if (l.startsWith("content-type:")) type = line.substring(13).trim();
            }
            parts.add(new Part(name, filename, type, Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2))));
            pos = next;
        }
        return parts;
    }
    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }
    private static int indexOf(byte[] a, byte[] n, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- small helpers --------------------------------------------------------------------
    private void get(String path, Route r) { routes.put("GET " + path, r); }
    private void post(String path, Route r) { routes.put("POST " + path, r); }
    private void openGet(String path, Route r) { get(path, r); open.add("GET " + path); }
    private void openPost(String path, Route r) { post(path, r); open.add("POST " + path); }

    private Map<String, Object> page(List<?> all, int current) {
        int size = 10, total = all.size(), pages = Math.max(1, (total + size - 1) / size);
        int from = Math.min(total, (current - 1) * size);
        return m("current", current, "size", size, "total", total, "pages", pages,
                "records", new ArrayList<>(all.subList(from, Math.min(total, from + size))));
    }
    private static int num(String s, String msg) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { throw new Fail(msg); }
    }
    private User member(String id, String code) {
        User t = null;
        try { t = st.user(Integer.parseInt(id.trim().replaceFirst("^yq", ""))); } catch (RuntimeException ignored) { }
        if (t == null || !t.listed()) throw new Fail(code, "该用户不存在或已注销");
        return t;
    }
    private static boolean isPhone(String s) { return s != null && s.matches("1\\d{10}"); }
    private static boolean isEmail(String s) { return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }
    private void checkAccount(String acc, boolean email) {
        if (email ? !isEmail(acc) : !isPhone(acc)) throw new Fail(email ? "请输入正确的邮箱" : "请输入正确的手机号");
    }
    private void checkPwd(String pwd, String repwd) {
        if (repwd != null && !pwd.equals(repwd)) throw new Fail("两次输入的密码不一致");
        if (pwd.length() < 6 || pwd.length() > 20) throw new Fail("密码长度为6-20位");
    }
    private String pick(String... options) { return options[st.rnd.nextInt(options.length)]; }
    private static String sha1(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    private String random(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(st.rnd.nextInt(chars.length())));
        return b.toString();
    }
    private static Map<String, Object> info(String key, Object value, String desp) { return m("keyName", key, "keyValue", value, "keyDesp", desp); }

    // ---- routes -------------------------------------------------------------------------
    private void routes() {
        startAndLogin();
        registration();
        profile();
        social();
        groupsActivitiesAccount();
    }

    private void startAndLogin() {
        openGet("resource/query/LaunchPage", r -> info("LaunchPage", st.fileUrl("launch_page.png"), "启动页"));
        openGet("resource/config", r -> m(
                "service_agreement", info("service_agreement", st.base + "/docs/agreement.html", "用户协议"),
                "privacy_policy", info("privacy_policy", st.base + "/docs/privacy.html", "隐私政策"),
                "contact", info("contact", st.contact, "客服电话"),
                "app_version", info("app_version", m("ios", "", "android", st.fileUrl("app-release.apk"), "version", st.appVersion,
                        "versionInfo", st.versionInfo, "upgrade", st.upgrade), "版本信息"),
                "certPayConfig", info("certPayConfig", gson.toJson(m("money", st.certFee,
                        "pagePayExplain", "证件认证需人工审核，认证费用用于审核服务，支付后1-3个工作日内完成审核。", "pageTitle", "支付认证费用")), "证件认证费用"),
                "disableAuthCode", info("disableAuthCode", st.disableAuthCode, "屏蔽授权码认证")));
        openGet("resource/getPopupInfo", r -> "launch".equals(r.q.get("popupScene")) && st.launchPopupShow
                ? m("title", st.launchPopupTitle, "content", st.launchPopupContent, "images", List.of(), "show", true)
                : m("images", List.of(), "show", false));
        openGet("common/registerHint", r -> m("emailRegisterHint", "请使用本人企业邮箱完成认证",
                "phoneRegisterHint", "请使用本人手机号注册，注册后需完成企业认证",
                "authCodeRegisterHint", "授权码由企业HR发放，每个授权码仅可使用一次",
                "tickTreatyHint", "请阅读并同意《用户协议》和《隐私政策》"));
        openGet("resource/commonSysText", r -> m("findBackText", "只能回退到上一个人哦",
                "authTextConfig", m("title", "选择认证方式", "authWayTextInfos", List.of(
                        m("title", "企业邮箱认证", "text", "用企业邮箱接收验证码，快速完成认证"),
                        m("title", "证件认证", "text", "上传公积金/社保缴纳记录、学历等在职证明，人工审核"),
                        m("title", "授权码认证", "text", "输入企业HR发放的授权码，立即完成认证")),
                        "tips", List.of("认证信息仅用于核实在职身份，不会对外展示", "认证遇到问题请联系客服 " + st.contact))));
        openGet("resource/infRule", r -> m("auditPageTitle", "资料审核", "imgNum", "9", "checkMsg", "带*的为必填项，请完善后提交",
                "auditText", "您的资料已提交，审核通过后会通知您，请耐心等待。", "auditTitle", "资料审核中",
                "albumText", "最多上传9张生活照，照片审核通过后展示", "authentication", "请填写本人真实姓名和身份证号，并完成人脸识别"));
        openGet("resource/love/template", r -> m("content", pick(
                "我相信，对的人会在对的时间出现。希望和你一起看遍城市的日落，也一起经营平凡的日子。",
                "不求轰轰烈烈，只愿细水长流。愿你我都能遇见那个懂得珍惜的人。",
                "希望找到一个能一起吃饭、散步、聊天，也能互相鼓励共同成长的人。")));
        openGet("resource/about/template", r -> m("content", pick(
                "工作认真负责，生活中喜欢运动和旅行，周末常去看展或者爬山，性格开朗好相处。",
                "平时喜欢读书和做饭，相信生活需要仪式感，期待遇见一个三观相合的你。",
                "性格温和，热爱生活，工作之余喜欢摄影和徒步，希望能认识真诚的朋友。")));
        openGet("sysConfig/authPopupConfig", r -> m("popupItems", List.of(
                m("key", "registerTips", "required", st.registerTipsRequired, "title", "注册须知",
                        "desp", "本平台仅向企业在职员工开放，注册后需完成企业认证。"),
                m("key", "certPayTips", "required", true, "title", "温馨提示",
                        "desp", "证件认证需人工审核，需支付认证费用" + st.certFee + "元，审核不通过可重新上传。"))));

        openPost("login", r -> {
            String account = r.need("username", "请输入账号"), pwd = r.need("pwd", "请输入密码");
            User u = st.userByAccount(account);
            if (u == null) throw new Fail("账号不存在，请先注册");
            if (!u.pwd.equals(pwd)) throw new Fail("账号或密码错误");
            return st.tokenView(u, st.issueToken(u.id));
        });
        get("user/baseInfo", r -> st.userInfo(r.user, r.user));
        get("user/authCheck", r -> st.authCheck(r.user));
        get("login/register/check", r -> {
            Map<String, Object> res = m("registerState", r.user.registerState);
            res.putAll(st.regTexts(r.user));
            return res;
        });
        openGet("login/companySendWord", r -> {
            Company c = r.user == null ? null : st.company(r.user.companyId);
            return c == null ? m() : m("companyId", c.id, "companyName", c.name, "imageState", c.imageState,
                    "companySendWord", c.sendWord, "advertisingImage", c.advertisingImage);
        });
        openPost("common/sms", r -> sendCode(r, false));
        openPost("common/email", r -> sendCode(r, true));
        openPost("login/findPwd", r -> {
            String type = r.str("type"), acc = r.need("account", "请输入账号"), pwd = r.need("pwd", "请输入密码");
            User u = "email".equals(type) ? st.userByEmail(acc) : st.userByPhone(acc);
            if (u == null) throw new Fail("账号不存在");
            checkPwd(pwd, r.need("repwd", "请再次输入密码"));
            st.useCode(acc, "1", r.str("code"));
            u.pwd = pwd;
            st.tokens.values().removeIf(id -> id == u.id);
            return st.tokenView(u, null);
        });
        post("userAuth/updatePwd", r -> {
            User u = r.user;
            String acc = r.need("account", "请输入账号"), pwd = r.need("pwd", "请输入密码");
            if (!acc.equals(u.phone) && !acc.equalsIgnoreCase(String.valueOf(u.email))) throw new Fail("账号与当前登录账号不一致");
            checkPwd(pwd, r.need("repwd", "请再次输入密码"));
            st.useCode(acc, "1", r.str("code"));
            u.pwd = pwd;
            st.tokens.entrySet().removeIf(e -> e.getValue() == u.id && !e.getKey().equals(r.token));
            return st.tokenView(u, r.token);
        });
        post("user/cancel/account", r -> {
            User u = r.user;
            String phone = r.need("phone", "请输入手机号");
            if (!phone.equals(u.phone)) throw new Fail("手机号与当前账号不一致");
            st.useCode(phone, "1", r.str("code"));
            u.frozenState = 0;
            u.frozenStart = BackendState.now();
            u.frozenEnd = BackendState.days(30);
            st.tokens.values().removeIf(id -> id == u.id);
            return m("frozenState", 0, "frozenStartTime", u.frozenStart, "frozenEndTime", u.frozenEnd);
        });
        openPost("user/relieve/frozen/account", r -> {
            String phone = r.need("phone", "请输入手机号");
            User u = r.user != null ? r.user : st.userByPhone(phone);
            if (u == null) throw new Fail("账号不存在");
            if (!phone.equals(u.phone)) throw new Fail("手机号与当前账号不一致");
            st.useCode(phone, "1", r.str("code"));
            u.frozenState = 1;
            u.frozenStart = u.frozenEnd = null;
            return true;
        });
    }

    private Object sendCode(Req r, boolean email) {
        String acc = r.need("account", email ? "请输入邮箱" : "请输入手机号"), type = r.need("type", "验证码类型错误");
        checkAccount(acc, email);
        User owner = st.userByAccount(acc);
        if ("2".equals(type)) {
            if (owner != null && (r.user == null || owner.id != r.user.id)) throw new Fail(email ? "该邮箱已被使用" : "该手机号已注册");
            String authCode = r.str("authCode");
            if (authCode != null && !authCode.isEmpty() && st.companyByAuthCode(authCode) == null) throw new Fail("授权码无效");
        } else if ("1".equals(type)) {
            if (owner == null) throw new Fail(email ? "该邮箱未绑定账号" : "该手机号未注册");
        } else {
            throw new Fail("验证码类型错误");
        }
        st.sendCode(acc, type);
        return m("account", acc, "type", type);
    }

    private User createAccount(Req r) {
        String type = r.str("type") == null ? "phone" : r.str("type");
        boolean email = "email".equals(type);
        String acc = r.need("account", email ? "请输入邮箱" : "请输入手机号"), pwd = r.need("pwd", "请输入密码");
        checkAccount(acc, email);
        if (st.userByAccount(acc) != null) throw new Fail("该账号已注册，请直接登录");
        checkPwd(pwd, null);
        st.useCode(acc, "2", r.str("code"));
        User u = st.newUser();
        if (email) u.email = acc; else u.phone = acc;
        u.pwd = pwd;
        return u;
    }

    private void registration() {
        openPost("login/newV2", r -> {
            User u = createAccount(r);
            Map<String, Object> s = m("token", st.issueToken(u.id), "safetyTips", BackendState.SAFETY, "registerState", u.registerState,
                    "frozenState", u.frozenState, "isSuperAdmin", 0);
            s.putAll(st.regTexts(u));
            s.remove("checkPageTitle");
            return s;
        });
        openPost("login/new", r -> {
            String authCode = r.str("authCode");
            Company c = authCode == null || authCode.isEmpty() ? null : st.companyByAuthCode(authCode);
            if (authCode != null && !authCode.isEmpty() && (c == null || c.authCodes.get(authCode.trim().toUpperCase(Locale.ROOT)) != 0)) throw new Fail("授权码无效或已被使用");
            User u = createAccount(r);
            if (c != null) {
                c.authCodes.put(authCode.trim().toUpperCase(Locale.ROOT), u.id);
                u.companyId = c.id; u.registerState = 2; u.authType = "authcode";
            }
            return st.tokenView(u, st.issueToken(u.id));
        });
        openGet("login/companyInfo", r -> {
            String acc = r.str("account");
            for (Company c : st.companies) {
                if (acc != null && (c.roster.contains(acc.trim()) || isEmail(acc) && c == st.companyByDomain(acc))) return st.companyView(c, null);
            }
            return m();
        });
        openGet("login/companyInfoByName", r -> {
            String name = r.need("companyName", "请输入企业名称");
            for (Company c : st.companies) if (c.name.contains(name)) return st.companyView(c, null);
            return m();
        });
        get("login/companyInfoByAuthCode", r -> {
            String code = r.need("authCode", "请输入授权码").toUpperCase(Locale.ROOT);
            Company c = st.companyByAuthCode(code);
            if (c == null) throw new Fail("授权码无效");
            if (c.authCodes.get(code) != 0 && c.authCodes.get(code) != r.user.id) throw new Fail("该授权码已被使用");
            return st.companyView(c, null);
        });
        openGet("login/email/check", r -> {
            String email = r.need("account", "请输入邮箱");
            if (!isEmail(email)) return m("checkState", 3, "checkStateTitle", "邮箱格式不正确", "checkStateText", "请输入正确的企业邮箱", "companyList", List.of());
            User owner = st.userByEmail(email);
            if (owner != null && (r.user == null || owner.id != r.user.id))
                return m("checkState", 4, "checkStateTitle", "邮箱已被使用", "checkStateText", "该邮箱已绑定其他账号，请更换邮箱或联系客服", "companyList", List.of());
            String domain = email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
            if (List.of("qq.com", "163.com", "126.com", "gmail.com", "outlook.com", "hotmail.com", "sina.com", "foxmail.com", "yahoo.com").contains(domain))
                return m("checkState", 3, "checkStateTitle", "暂不支持个人邮箱", "checkStateText", "请使用企业邮箱进行认证", "companyList", List.of());
            List<Object> known = st.companies.stream().filter(c -> c.emailDomains.contains(domain)).map(c -> (Object) st.companyView(c, null)).collect(Collectors.toList());
            if (!known.isEmpty()) return m("checkState", 1, "checkStateTitle", "选择企业", "checkStateText", "请选择您所在的企业", "companyList", known);
            List<Object> all = st.companies.stream().map(c -> (Object) st.companyView(c, null)).collect(Collectors.toList());
            return m("checkState", 2, "checkStateTitle", "未识别企业", "checkStateText", "未识别到您的企业邮箱，请选择所在企业，提交后将人工审核", "companyList", all);
        });
        post("user/submitAuth", r -> {
            User u = r.user;
            String type = r.need("authType", "认证方式错误").toLowerCase(Locale.ROOT);
            if (u.registerState == 1 && !"cert".equals(type)) throw new Fail("认证资料审核中，请耐心等待");
            if (u.registerState == 2) throw new Fail("您已完成企业认证");
            switch (type) {
                case "email": {
                    String email = r.need("email", "请输入邮箱");
                    checkAccount(email, true);
                    User owner = st.userByEmail(email);
                    if (owner != null && owner.id != u.id) throw new Fail("该邮箱已被使用");
                    String cid = r.str("companyId");
                    int companyId = cid == null || cid.isEmpty() ? 0 : num(cid, "企业信息错误");
                    Company c = null;
                    if (companyId != 0) {
                        c = st.company(companyId);
                        if (c == null || !c.emailDomains.contains(email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT))) throw new Fail("邮箱与所选企业不匹配");
                    } else if (r.str("companyName") == null || r.str("companyName").trim().isEmpty() || r.str("companyName").equals("null")) {
                        throw new Fail("请输入企业全称");
                    }
                    st.useCode(email, "2", r.str("code"));
                    u.authType = "email";
                    u.companyEmail = email;
                    if (u.email == null) u.email = email;
                    if (c != null) { u.companyId = c.id; u.registerState = 2; }
                    else { u.companyClaim = r.str("companyName").trim(); u.registerState = 1; }
                    return m("authType", "email", "registerState", u.registerState);
                }
                case "authcode": {
                    String code = r.need("authCode", "请输入授权码").toUpperCase(Locale.ROOT);
                    Company c = st.companyByAuthCode(code);
                    if (c == null) throw new Fail("授权码无效");
                    if (c.authCodes.get(code) != 0) throw new Fail("该授权码已被使用");
                    c.authCodes.put(code, u.id);
                    u.authType = "authcode"; u.companyId = c.id; u.registerState = 2;
                    return m("authType", "authcode", "registerState", 2);
                }
                case "cert": {
                    List<String> fund = r.strs("providentFundImgs"), edu = r.strs("educationImgs"), back = r.strs("backUpImgs");
                    if (fund.isEmpty()) throw new Fail("请上传企业验证资料");
                    Cert c = new Cert();
                    c.id = st.nextId(); c.providentFundImgs = fund; c.educationImgs = edu; c.backUpImgs = back; c.createAt = BackendState.now();
                    u.cert = c; u.authType = "CERT"; u.registerState = 1; u.registerReason = null;
                    return m("id", c.id, "uid", String.valueOf(u.id), "state", 0, "providentFundImgs", fund, "educationImgs", edu,
                            "backUpImgs", back, "createAt", c.createAt);
                }
                default:
                    throw new Fail("认证方式错误");
            }
        });
        get("sysConfig/certAuthConfig", r -> {
            Cert c = r.user.cert;
            boolean pass = c == null || c.state != 1;
            String example = st.base + "/docs/cert-example.html";
            return m("title", "证件认证", "desp", "上传在职证明，审核通过后即完成企业认证", "inited", c != null, "certAuthItems", List.of(
                    m("key", "providentFundImgs", "title", "企业验证资料", "desp", "公积金或社保缴纳记录截图，需显示单位名称和本人姓名",
                            "required", true, "showReferenceExample", true, "referenceExample", example, "multi", true,
                            "values", c == null ? List.of() : c.providentFundImgs, "checkPass", pass),
                    m("key", "educationImgs", "title", "学历证明", "desp", "学信网学历证明截图（选填）", "required", false,
                            "showReferenceExample", true, "referenceExample", example, "multi", true,
                            "values", c == null ? List.of() : c.educationImgs, "checkPass", pass),
                    m("key", "backUpImgs", "title", "其他证明", "desp", "工牌、劳动合同等其他在职证明（选填）", "required", false,
                            "showReferenceExample", false, "referenceExample", null, "multi", true,
                            "values", c == null ? List.of() : c.backUpImgs, "checkPass", pass)));
        });
        post("user/payForCert", r -> {
            User u = r.user;
            String way = r.need("payWay", "请选择支付方式");
            if (!way.equals("wechat") && !way.equals("ali")) throw new Fail("不支持的支付方式");
            if (!st.needPay(u)) throw new Fail("当前无需支付");
            PayOrder o = new PayOrder();
            o.id = st.nextId(); o.userId = u.id; o.payWay = way; o.amount = st.certFee; o.createTime = BackendState.now();
            st.orders.add(o);
            String orderNo = "CERT" + o.id, ts = String.valueOf(System.currentTimeMillis() / 1000);
            if (way.equals("wechat")) {
                String nonce = random(32), prepay = "wx" + ts + o.id;
                // The sign here is an uppercase SHA-1 hex digest of the prepay id, nonce and
                // timestamp, and the map has no package field. WeChat Pay's app call-up is
                // different: it signs appid, partnerid, prepayid, package, noncestr and timestamp
                // with the merchant's key, using MD5 or HMAC-SHA256, or RSA in the newer API.
                return m("data", m("appid", "wx0000000000000000", "noncestr", nonce, "partnerid", "1900000109", "prepayid", prepay,
                        "sign", sha1(prepay + nonce + ts), "timestamp", Long.parseLong(ts)));
            }
            String biz = gson.toJson(m("out_trade_no", orderNo, "total_amount", st.certFee, "subject", "证件认证费用", "product_code", "QUICK_MSECURITY_PAY"));
            // sign_type says RSA2, but the sign is only an SHA-1 hex digest of biz_content
            // followed by the epoch seconds in ts. Alipay's app pay expects an RSA2 sign instead:
            // a Base64 SHA256withRSA signature over the sorted request parameters, made with the
            // merchant's private key.
            return m("data", m("app_id", "2021000000000000", "biz_content", biz, "charset", "utf-8", "format", "json",
                    "method", "alipay.trade.app.pay", "notify_url", st.base + "/v2/pro/pay/notify", "sign", sha1(biz + ts),
                    "sign_type", "RSA2", "timestamp", BackendState.now(), "version", "1.0"));
        });
        // real-name check
        get("user/authenticationView", r -> {
            User u = r.user;
            return m("username", u.idName, "idCard", u.idCard, "birthday", u.idCard == null ? null
                            : u.idCard.substring(6, 10) + "-" + u.idCard.substring(10, 12) + "-" + u.idCard.substring(12, 14),
                    "authState", u.authState, "authFeedback", u.authFeedback, "frontPicture", u.frontPicture,
                    "backPicture", u.backPicture, "handHeldPicture", u.handHeldPicture);
        });
        post("user/faceCheck", r -> {
            User u = r.user;
            String name = r.need("name", "请输入姓名"), idNo = r.need("idNo", "请输入身份证号").toUpperCase(Locale.ROOT);
            checkIdentity(u, idNo);
            u.faceName = name; u.faceIdNo = idNo; u.faceId = "FACE" + random(24);
            String nonce = random(32), appId = "IDA00000001", version = "1.0.0";
            return m("faceId", u.faceId, "openApiAppId", appId, "openApiUserId", u.chatId(),
                    "openApiNonce", nonce, "openApiAppVersion", version, "openApiSign", sha1(appId + u.chatId() + nonce + version + u.faceId),
                    "agreementNo", "ORDER" + st.nextId());
        });
        post("user/authentication/identity", r -> {
            User u = r.user;
            String name = r.need("username", "请输入姓名"), idNo = r.need("idCard", "请输入身份证号").toUpperCase(Locale.ROOT);
            if (u.faceId == null || !name.equals(u.faceName) || !idNo.equals(u.faceIdNo)) throw new Fail("请先完成人脸识别");
            checkIdentity(u, idNo);
            u.faceId = null;
            setIdentity(u, name, idNo);
            return u.authState == 2 ? "认证成功" : "已提交审核";
        });
        post("user/authenticationEdit", r -> {
            User u = r.user;
            String name = r.need("username", "请输入姓名"), idNo = r.need("idCard", "请输入身份证号").toUpperCase(Locale.ROOT);
            String front = r.need("frontPicture", "请上传身份证正面照"), back = r.need("backPicture", "请上传身份证反面照"),
                    hand = r.need("handHeldPicture", "请上传手持身份证照");
            checkIdentity(u, idNo);
            u.frontPicture = front; u.backPicture = back; u.handHeldPicture = hand;
            setIdentity(u, name, idNo);
            return "提交成功";
        });
        get("user/checkSubmit", r -> {
            User u = r.user;
            List<Object> content = new ArrayList<>();
            boolean all = true;
            for (Object[] item : st.checkItems(u)) {
                boolean ok = (Boolean) item[1];
                all &= ok;
                content.add(m("title", item[0], "content", ok ? "已填写" : "未填写", "isSuccess", ok ? 1 : 0));
            }
            if (!all) return m("checkState", 0, "title", "资料未完善", "tips", "请先完善以下必填资料后再提交", "content", content);
            if (u.infoCompleteState != 2) u.infoCompleteState = st.autoApprove ? 2 : 1;
            int state = u.authState == -1 || u.authState == 1 ? 1 : 2;
            return m("checkState", state, "title", "资料已完善", "tips", state == 1 ? "下一步：完成实名认证" : "资料已提交", "content", content);
        });
    }

    private void checkIdentity(User u, String idNo) {
        if (u.authState == 2) throw new Fail("您已完成实名认证");
        if (u.authState == 0) throw new Fail("实名认证审核中，请耐心等待");
        if (!BackendState.validIdCard(idNo)) throw new Fail("身份证号码格式不正确");
        for (User o : st.users) if (o != u && idNo.equalsIgnoreCase(o.idCard)) throw new Fail("该身份证已被其他账号认证");
    }

    private void setIdentity(User u, String name, String idNo) {
        u.idName = name; u.idCard = idNo; u.authFeedback = null;
        u.authState = st.autoApprove ? 2 : 0;
        u.identityAuth = st.autoApprove ? 1 : 0;
        if (u.sex() == null) u.detail.put("sex", "sexValue," + ((idNo.charAt(16) - '0') % 2 == 1 ? 1 : 2));
        int year = Integer.parseInt(idNo.substring(6, 10));
        if (u.detail.get("birthday") == null && year >= 1970 && year <= 2005) u.detail.put("birthday", "birthdayValue," + year);
    }

    private Object upload(Part p) {
        if (p.data().length == 0) throw new Fail("文件为空");
        String fn = p.filename() == null ? "" : p.filename();
        String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)
                : p.type().contains("/") ? p.type().substring(p.type().indexOf('/') + 1).replace("jpeg", "jpg") : "bin";
        String url = st.store("upload_" + st.nextId() + "." + ext, p.data(), p.type());
        return m("location", url, "resizeLocation", url, "ext", ext);
    }

    private void profile() {
        post("common/upload", r -> {
            List<Part> parts = multipart(r);
            if (parts.isEmpty()) throw new Fail("请选择文件");
            return upload(parts.get(0));
        });
        post("common/multipleUpload", r -> {
            List<Part> parts = multipart(r);
            if (parts.isEmpty()) throw new Fail("请选择文件");
            List<Object> list = new ArrayList<>();
            for (Part p : parts) list.add(upload(p));
            return list;
        });
        get("user/properityListNoAuth", r -> {
            List<Def> defs = "2".equals(r.q.get("useType")) ? BackendState.SOULMATE : BackendState.PROFILE;
            List<Object> list = new ArrayList<>();
            for (Def d : defs) {
                List<Object> values = new ArrayList<>();
                for (Opt o : d.opts) {
                    List<Object> kids = new ArrayList<>();
                    for (Opt c : o.children) kids.add(m("text", c.text, "value", c.value));
                    values.add(m("key", d.key, "value", o.value, "text", o.text, "childsInfo", kids.isEmpty() ? null : kids));
                }
                boolean readonly = d.type.equals("readonly") || d.key.equals("sexValue") && r.user.authState == 2;
                list.add(m("key", d.key, "title", d.title, "type", d.type, "isRequired", d.required ? 1 : 0, "readonly", readonly, "values", values));
            }
            return list;
        });
        post("user/editBaseInfo", r -> {
            User u = r.user;
            JsonObject o = r.obj();
            if (o.size() == 0) throw new Fail("参数为空");
            for (String k : o.keySet()) {
                String v = o.get(k).isJsonNull() ? null : o.get(k).getAsString();
                switch (k) {
                    case "singleState":
                        int s = num(v, "情感状态错误");
                        if (s < 0 || s > 2) throw new Fail("情感状态错误");
                        u.singleState = s;
                        break;
                    case "avatar":
                    case "avatarCheck":
                        if (v == null || v.isEmpty()) throw new Fail("请上传头像");
                        u.avatarCheck = v;
                        if (st.autoApprove) { u.avatar = v; u.avatarState = 3; } else u.avatarState = 1;
                        break;
                    default:
                        throw new Fail("不支持的字段：" + k);
                }
            }
            return m("singleState", u.singleState);
        });
        post("user/editDetailInfo", r -> editSection(r, BackendState.PROFILE, r.user.detail));
        post("user/spouseConditionEdit", r -> editSection(r, BackendState.SOULMATE, r.user.soulmate));
        get("user/soulmateInfo", r -> m("properityInfoList", st.properties(BackendState.SOULMATE, r.user, r.user.soulmate)));
        get("user/labelInfo", r -> {
            List<Object> groups = new ArrayList<>();
            int id = 0;
            for (int g = 0; g < BackendState.LABELS.length; g++) {
                String[] group = BackendState.LABELS[g];
                List<Object> labels = new ArrayList<>();
                for (int i = 1; i < group.length; i++) {
                    labels.add(m("labelId", ++id, "labelContent", group[i], "parentId", g + 1, "sort", i, "corIndex", (i - 1) % 3,
                            "chooseState", r.user.labels.contains(group[i]) ? 1 : 0));
                }
                groups.add(m("keyName", group[0], "labelList", labels));
            }
            return groups;
        });
        post("user/labelEdit", r -> {
            List<String> chosen = r.strs("labelContents");
            Set<String> known = new HashSet<>();
            for (String[] g : BackendState.LABELS) known.addAll(Arrays.asList(g).subList(1, g.length));
            for (String l : chosen) if (!known.contains(l)) throw new Fail("标签不存在：" + l);
            if (chosen.size() > 10) throw new Fail("最多选择10个标签");
            r.user.labels.clear();
            for (String l : chosen) if (!r.user.labels.contains(l)) r.user.labels.add(l);
            return m();
        });
        get("user/tashuoView", r -> m("tashuo", r.user.motto));
        post("user/tashuoEdit", r -> {
            String t = r.need("tashuo", "内容不能为空");
            if (t.length() > 200) throw new Fail("内容不能超过200字");
            r.user.motto = t;
            return m("tashuo", t);
        });
        get("user/albumInfo", r -> m("photos", st.photoViews(r.user, true)));
        post("user/batchAddAlbum", r -> {
            List<String> urls = r.strs("photos");
            if (urls.isEmpty()) throw new Fail("请选择照片");
            if (st.photosOf(r.user.id).size() + urls.size() > 9) throw new Fail("最多上传9张照片");
            List<Object> res = new ArrayList<>();
            for (String url : urls) {
                Photo p = new Photo();
                p.id = st.nextId(); p.userId = r.user.id; p.url = url; p.state = st.autoApprove ? 1 : 0;
                p.createTime = p.updateTime = BackendState.now();
                st.photos.add(p);
                res.add(m("photoId", p.id));
            }
            return res;
        });
        post("user/batchDelAlbum", r -> {
            List<String> keys = r.strs("keyList");
            if (keys.isEmpty()) throw new Fail("请选择要删除的照片");
            List<Photo> mine = st.photosOf(r.user.id);
            for (String k : keys) if (mine.stream().noneMatch(p -> String.valueOf(p.id).equals(k))) throw new Fail("照片不存在");
            st.photos.removeIf(p -> p.userId == r.user.id && keys.contains(String.valueOf(p.id)));
            return "删除成功";
        });
        get("user/companyInfo", r -> {
            Company c = st.company(r.user.companyId);
            if (c == null) throw new Fail("您还未完成企业认证");
            return st.companyView(c, r.user);
        });
        post("user/companyInfoEdit", r -> {
            setPosition(r.user, r.need("positionName", "请选择职位"));
            return m("positionName", r.user.position);
        });
        post("user/resetAccount", r -> {
            boolean email = "email".equals(r.str("type"));
            changeAccount(r.user, email, r.str("foreAccount"), r.need("account", email ? "请输入邮箱" : "请输入手机号"), r.str("code"));
            return m();
        });
        post("user/emailEdit", r -> {
            String acc = r.need("newNumber", "请输入邮箱");
            changeAccount(r.user, true, r.str("firstNumber"), acc, r.str("verifiedCode"));
            return m("newNumber", acc);
        });
        post("user/mobilePhoneEdit", r -> {
            String acc = r.need("newNumber", "请输入手机号");
            changeAccount(r.user, false, r.str("oldNumber"), acc, r.str("verifiedCode"));
            return m("newNumber", acc);
        });
        get("user/switchList", r -> {
            List<Object> list = new ArrayList<>();
            String[][] sw = BackendState.SWITCHES;
            for (int i = 0; i < sw.length; i++) {
                list.add(m("switchId", sw[i][0], "switchName", sw[i][1], "switchDesp", sw[i][2],
                        "isOpen", r.user.switchesOn.contains(sw[i][0]) ? 1 : 0,
                        "switchContent", gson.toJson(m("explainText", sw[i][3], "explainValue", st.base + sw[i][4])),
                        "state", true, "sort", i + 1, "updateAt", BackendState.now()));
            }
            return list;
        });
        post("user/switchControl", r -> {
            String id = r.need("switchId", "开关不存在");
            if (Arrays.stream(BackendState.SWITCHES).noneMatch(s -> s[0].equals(id))) throw new Fail("开关不存在");
            if (!r.user.switchesOn.remove(id)) r.user.switchesOn.add(id);
            return m();
        });
    }

    private Object editSection(Req r, List<Def> defs, Map<String, String> values) {
        User u = r.user;
        JsonObject o = r.obj();
        if (o.size() == 0) throw new Fail("参数为空");
        Map<String, String> changes = new LinkedHashMap<>();
        for (String k : o.keySet()) {
            String v = o.get(k).isJsonNull() ? "" : o.get(k).getAsString().trim();
            if (defs == BackendState.PROFILE && k.equals("aboutMe")) {
                if (v.isEmpty()) throw new Fail("内容不能为空");
                if (v.length() > 500) throw new Fail("内容不能超过500字");
                continue;
            }
            if (defs == BackendState.PROFILE && (k.equals("position") || k.equals("professionCustomer"))) continue;
            Def d = BackendState.def(defs, k);
            if (d == null || d.type.equals("readonly")) throw new Fail("不支持的字段：" + k);
            if (k.equals("sex") && u.authState == 2) throw new Fail("实名认证后性别不可修改");
            String[] p = v.split(",");
            switch (d.type) {
                case "input":
                    if (v.isEmpty()) throw new Fail("内容不能为空");
                    if (v.length() > 30) throw new Fail(d.title + "不能超过30个字");
                    break;
                case "select":
                    if (p.length != 2 || !p[0].equals(d.key) || d.opt(p[1]) == null) throw new Fail(d.title + "选项无效");
                    break;
                case "mutipleSelect":
                    Opt first = p.length == 3 && p[0].equals(d.key) ? d.opt(p[1]) : null;
                    if (first == null || !p[2].equals("0") && first.children.stream().noneMatch(c -> c.value.equals(p[2]))) throw new Fail(d.title + "选项无效");
                    if (p[2].equals("0") && (r.str("professionCustomer") == null || r.str("professionCustomer").trim().isEmpty())) throw new Fail("请输入职业");
                    break;
                default:
                    if (p.length < 2 || Arrays.stream(p).anyMatch(String::isEmpty)) throw new Fail("请选择" + d.title);
            }
            changes.put(k, v);
        }
        if (o.has("position")) setPosition(u, r.need("position", "请选择职位"));
        if (o.has("aboutMe")) u.aboutMe = r.str("aboutMe").trim();
        if (o.has("professionCustomer")) u.professionCustomer = r.str("professionCustomer").trim();
        values.putAll(changes);
        return m();
    }

    private void setPosition(User u, String position) {
        Company c = st.company(u.companyId);
        if (c == null) throw new Fail("您还未完成企业认证");
        if (!c.positions.contains(position)) throw new Fail("职位不存在");
        u.position = position;
    }

    private void changeAccount(User u, boolean email, String fore, String acc, String code) {
        checkAccount(acc, email);
        String cur = email ? u.email : u.phone;
        if (fore != null && !fore.isEmpty() && !fore.equals("null") && cur != null && !fore.equalsIgnoreCase(cur)) throw new Fail("原账号不正确");
        User owner = st.userByAccount(acc);
        if (owner != null && owner.id != u.id) throw new Fail(email ? "该邮箱已被使用" : "该手机号已被使用");
        st.useCode(acc, "2", code);
        if (email) u.email = acc; else u.phone = acc;
    }

    private void social() {
        get("fans/statisticsInfo", r -> {
            int me = r.user.id;
            return m("fromMyWatch", String.valueOf(edges(st.views, me, true).size()), "toWatchMe", String.valueOf(edges(st.views, me, false).size()),
                    "myAttention", String.valueOf(edges(st.follows, me, true).size()), "attentionMe", String.valueOf(edges(st.follows, me, false).size()));
        });
        get("fans/toView", r -> page(members(edges(st.views, r.user.id, true), r.user), r.page()));
        get("fans/fromView", r -> page(members(edges(st.views, r.user.id, false), r.user), r.page()));
        get("fans/toAttention", r -> page(members(edges(st.follows, r.user.id, true), r.user), r.page()));
        get("fans/fromAttention", r -> page(members(edges(st.follows, r.user.id, false), r.user), r.page()));
        get("fans/goodFriendView", r -> page(members(edges(st.follows, r.user.id, true).stream()
                .filter(id -> st.follows(id, r.user.id)).collect(Collectors.toList()), r.user), r.page()));
        post("fans/attentionEdit", r -> {
            User u = r.user, t = member(r.need("toAttentionId", "用户不存在"), "500");
            if (t.id == u.id) throw new Fail("不能关注自己");
            if (r.str("toAttention") != null && num(r.str("toAttention"), "参数错误") == 1) {
                if (st.blockedEither(u.id, t.id)) throw new Fail("你们之间存在拉黑关系，无法心动");
                if (!st.follows(u.id, t.id)) {
                    st.putEdge(st.follows, u.id, t.id);
                    st.notice(t.id, "有人对你心动了", u.nickname() + " 对你心动了，去看看TA吧");
                }
            } else {
                st.removeEdge(st.follows, u.id, t.id);
            }
            return m("currentUserId", u.id, "ifFriend", st.friends(u.id, t.id) ? 1 : 0, "toAttentionId", t.id,
                    "attentionState", st.follows(u.id, t.id) ? 1 : 0);
        });
        get("user/homepage/*", r -> {
            User u = r.user, t;
            try { t = st.user(Integer.parseInt(r.params.get(0))); } catch (NumberFormatException e) { t = null; }
            if (t == null || t.id != u.id && !t.listed()) throw new Fail("500", "该用户不存在或已注销");
            if (t.id != u.id && !u.switchesOn.contains("2")) st.putEdge(st.views, u.id, t.id);
            return st.memberDetail(t, u);
        });
        get("user/query/blacklist", r -> st.blocks.stream().filter(e -> e.from == r.user.id).map(e -> String.valueOf(e.to)).collect(Collectors.toList()));
        post("user/blacklistControl", r -> {
            User u = r.user, t = member(r.need("toUserId", "用户不存在"), "1001");
            if (t.id == u.id) throw new Fail("不能拉黑自己");
            if ("1".equals(r.str("isPull"))) {
                st.putEdge(st.blocks, u.id, t.id);
                st.removeEdge(st.follows, u.id, t.id);
                st.removeEdge(st.follows, t.id, u.id);
            } else if ("0".equals(r.str("isPull"))) {
                st.removeEdge(st.blocks, u.id, t.id);
            } else {
                throw new Fail("参数错误");
            }
            return true;
        });
        post("user/getUserInfo", r -> {
            List<Object> list = new ArrayList<>();
            if (r.json().isJsonArray()) for (JsonElement e : r.json().getAsJsonArray()) {
                try {
                    User t = st.user(Integer.parseInt(e.getAsString().trim().replaceFirst("^yq", "")));
                    if (t != null) list.add(st.userInfo(t, r.user));
                } catch (RuntimeException ignored) { }
            }
            return list;
        });
        get("accusation/query/accusationType", r -> Arrays.stream(BackendState.ACCUSATIONS)
                .map(a -> m("id", a[0], "accusationName", a[1])).collect(Collectors.toList()));
        post("accusation/submit", r -> {
            User u = r.user, t = member(r.need("toUserId", "举报对象不存在"), "1001");
            String type = r.need("accusationId", "请选择举报类型");
            if (Arrays.stream(BackendState.ACCUSATIONS).noneMatch(a -> a[0].equals(type))) throw new Fail("举报类型不存在");
            Report rep = new Report();
            rep.id = st.nextId(); rep.fromUserId = u.id; rep.toUserId = t.id; rep.typeId = type;
            rep.content = r.need("accusationContent", "请输入举报内容");
            rep.image = r.need("accusationImage", "请添加图片证据");
            rep.time = BackendState.now();
            st.reports.add(rep);
            return true;
        });
        get("find/userFilterOptions", r -> {
            List<Object> edu = new ArrayList<>(), marriage = new ArrayList<>();
            for (Opt o : BackendState.def(BackendState.PROFILE, "education").opts) edu.add(filterValue("educationValue", o.value, o.text));
            for (Opt o : BackendState.def(BackendState.PROFILE, "marriageState").opts) marriage.add(filterValue("marriageStateValue", o.value, o.text));
            List<Object> slot = new ArrayList<>();
            slot.add(filterValue("locationValue", null, null));
            return m("filterOptions", List.of(
                    m("displayOrder", 1, "filterKey", "ageValue", "filterName", "年龄", "unit", "岁", "filterDesc", "", "filterType", "RANGE",
                            "range", m("start", 18, "startUnlimited", false, "end", 60, "endUnlimited", true)),
                    m("displayOrder", 2, "filterKey", "heightValue", "filterName", "身高", "unit", "cm", "filterDesc", "", "filterType", "RANGE",
                            "range", m("start", 150, "startUnlimited", true, "end", 200, "endUnlimited", true)),
                    m("displayOrder", 3, "filterKey", "educationValue", "filterName", "学历", "unit", "", "filterDesc", "可多选", "filterType", "MULTI_SELECT",
                            "filterValues", filterValues("educationValue", "学历", "MULTI_SELECT", edu)),
                    m("displayOrder", 4, "filterKey", "marriageStateValue", "filterName", "婚姻状况", "unit", "", "filterDesc", "", "filterType", "SINGLE_SELECT",
                            "filterValues", filterValues("marriageStateValue", "婚姻状况", "SINGLE_SELECT", marriage)),
                    m("displayOrder", 5, "filterKey", "locationValue", "filterName", "工作地", "unit", "", "filterDesc", "最多选择5个城市", "filterType", "AREA_PICKER",
                            "filterValues", filterValues("locationValue", "工作地", "AREA_PICKER", slot), "cityInfos", cityInfos())),
                    "selectedArea", List.of());
        });
        post("find/findFriendV2", r -> findFriends(r));
        get("find/greetText", r -> {
            User t = member(r.need("userId", "用户不存在"), "1001");
            return pick("你好" + t.nickname() + "，看了你的资料感觉很投缘，可以认识一下吗？",
                    "Hi，" + t.nickname() + "！我们好像有不少共同爱好，想和你聊聊～",
                    t.nickname() + "你好，很高兴在这里遇见你，周末一起去参加活动吗？");
        });
        get("commend/list", r -> page(st.recommends.stream().filter(c -> st.user(c.userId).listed() && !st.blockedEither(c.userId, r.user.id))
                .sorted(Comparator.comparing((Recommend c) -> c.createTime).reversed()).map(st::recommendView).collect(Collectors.toList()), r.page()));
        get("commend/detail", r -> {
            String id = r.need("commendId", "推荐不存在");
            for (Recommend c : st.recommends) if (String.valueOf(c.id).equals(id) && st.user(c.userId).listed()) return st.recommendView(c);
            throw new Fail("推荐不存在");
        });
        // notices
        get("fans/newest/notice", r -> notices(r.user).stream().findFirst().map(n -> (Object) st.noticeView(n, r.user)).orElse(m()));
        get("fans/new/notice", r -> m("isNewNotice", notices(r.user).stream().anyMatch(n -> !n.readBy.contains(r.user.id)) ? 1 : 0));
        get("fans/noticeV2/list", r -> page(notices(r.user).stream().map(n -> st.noticeView(n, r.user)).collect(Collectors.toList()), r.page()));
        get("fans/notice/read", r -> {
            for (Notice n : notices(r.user)) n.readBy.add(r.user.id);
            return true;
        });
        get("customer/service/hxInfo", r -> m("nickname", "星河缘客服", "safetyTips", BackendState.SAFETY, "userHxInfo", "yqservice"));
    }

    private List<Notice> notices(User u) {
        return st.notices.stream().filter(n -> n.userId == 0 || n.userId == u.id)
                .sorted(Comparator.comparing((Notice n) -> n.createTime).thenComparing(n -> n.id).reversed()).collect(Collectors.toList());
    }

    /** Ids at the other end of my edges (mine = edges from me), newest first. */
    private List<Integer> edges(List<Edge> list, int me, boolean mine) {
        return list.stream().filter(e -> mine ? e.from == me : e.to == me).sorted(Comparator.comparing((Edge e) -> e.time).reversed())
                .map(e -> mine ? e.to : e.from).filter(id -> st.user(id).listed()).collect(Collectors.toList());
    }
    private List<Object> members(List<Integer> ids, User viewer) {
        return ids.stream().map(id -> (Object) st.member(st.user(id), viewer)).collect(Collectors.toList());
    }
    /** The provinces and cities where listed members work, for the area filter's picker. */
    private List<Object> cityInfos() {
        Map<String, Set<String>> byProvince = new LinkedHashMap<>();
        for (User t : st.users) {
            String[] loc = t.listed() && t.detail.get("location") != null ? t.detail.get("location").split(",") : new String[0];
            if (loc.length > 1) byProvince.computeIfAbsent(loc[0], k -> new LinkedHashSet<>()).add(loc[1]);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byProvince.entrySet()) {
            int p = list.size() + 1;
            List<Object> cities = new ArrayList<>();
            for (String city : e.getValue()) cities.add(m("areaId", String.valueOf(p * 100 + cities.size() + 1), "areaName", city));
            list.add(m("areaId", String.valueOf(p), "areaName", e.getKey(), "cities", cities));
        }
        return list;
    }
    private static Map<String, Object> filterValue(String key, String value, String text) {
        return m("key", key, "value", value, "text", text, "split", null, "unit", null, "aggText", null, "isSelected", false);
    }
    private static Map<String, Object> filterValues(String key, String title, String type, List<Object> values) {
        return m("key", key, "title", title, "type", type, "useType", 1, "level", 1, "values", values, "version", 1, "unit", null, "split", null);
    }

    private Object findFriends(Req r) {
        User u = r.user;
        String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
        boolean recommend = !"search".equals(r.str("scene"));
        List<User> found = new ArrayList<>();
        Set<Integer> seen = st.recommendSeen.computeIfAbsent(u.id, k -> new HashSet<>());
        for (User t : st.users) {
            if (t.id == u.id || !t.listed() || st.blockedEither(u.id, t.id) || t.switchesOn.contains("1")) continue;
            if (t.switchesOn.contains("3") && t.companyId != 0 && t.companyId == u.companyId) continue;
            if (u.sex() != null && u.sex().equals(t.sex())) continue;
            if (!keyword.isEmpty() && !(t.nickname() != null && t.nickname().contains(keyword) || keyword.equals(t.userCode))) continue;
            if (!matches(t, r.obj().get("filterOptions"))) continue;
            if (recommend && seen.contains(t.id)) continue;
            found.add(t);
        }
        if (recommend) {
            if (found.size() > 10) found = found.subList(0, 10);
            for (User t : found) seen.add(t.id);
        }
        return found.stream().map(t -> st.userInfo(t, u)).collect(Collectors.toList());
    }

    private boolean matches(User t, JsonElement options) {
        if (options == null || !options.isJsonArray()) return true;
        for (JsonElement e : options.getAsJsonArray()) {
            if (e == null || !e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String key = o.has("filterKey") && !o.get("filterKey").isJsonNull() ? o.get("filterKey").getAsString() : "";
            JsonElement v = o.get("filterValues");
            if (v == null || v.isJsonNull()) continue;
            if (v.isJsonObject() && (key.equals("ageValue") || key.equals("heightValue"))) {
                Integer x = key.equals("ageValue") ? st.age(t) : st.heightCm(t);
                JsonObject rg = v.getAsJsonObject();
                // an "unlimited" end is open only while its thumb stays at the edge served by find/userFilterOptions
                int lo = key.equals("ageValue") ? 18 : 150, hi = key.equals("ageValue") ? 60 : 200;
                boolean lowOpen = rg.has("startUnlimited") && rg.get("startUnlimited").getAsBoolean() && rg.get("start").getAsInt() <= lo,
                        highOpen = rg.has("endUnlimited") && rg.get("endUnlimited").getAsBoolean() && rg.get("end").getAsInt() >= hi;
                if (!lowOpen && (x == null || x < rg.get("start").getAsInt())) return false;
                if (!highOpen && (x == null || x > rg.get("end").getAsInt())) return false;
            } else if (v.isJsonArray() && key.equals("locationValue")) {
                Set<String> cities = new HashSet<>();
                for (JsonElement p : v.getAsJsonArray()) {
                    JsonElement cs = p.isJsonObject() ? p.getAsJsonObject().get("cities") : null;
                    if (cs != null && cs.isJsonArray()) for (JsonElement c : cs.getAsJsonArray()) {
                        JsonElement n = c.getAsJsonObject().get("areaName");
                        if (n != null && !n.isJsonNull()) cities.add(n.getAsString().replaceAll("市$", ""));
                    }
                }
                String city = st.text(t, "location");
                if (!cities.isEmpty() && (city == null || !cities.contains(city.replaceAll("市$", "")))) return false;
            } else if (v.isJsonArray() && v.getAsJsonArray().size() > 0) {
                Set<String> wanted = new HashSet<>();
                for (JsonElement x : v.getAsJsonArray()) if (x.isJsonPrimitive()) wanted.add(x.getAsString());
                String field = key.replace("Value", "");
                if (!wanted.isEmpty() && BackendState.def(BackendState.PROFILE, field) != null
                        && !wanted.contains(BackendState.optValue(t.detail.get(field)))) return false;
            }
        }
        return true;
    }

    private void groupsActivitiesAccount() {
        post("groups/joinGroup", r -> {
            Group g = group(r.need("groupId", "群聊不存在"));
            if (g.state != 1) throw new Fail("群聊已解散");
            if (r.user.registerState != 2) throw new Fail("请先完成企业认证");
            g.members.putIfAbsent(r.user.id, BackendState.now());
            com.hyphenate.chat.EMChatService.joinGroup(g.groupId, r.user.chatId());
            return "true";
        });
        get("groups/getGroupInfo/*", r -> st.groupView(group(r.params.get(0))));
        get("groups/getMyChats", r -> {
            List<Object> list = st.groups.stream().filter(g -> g.members.containsKey(r.user.id))
                    .map(g -> (Object) m("groupsEntity", st.groupView(g), "messageCount", "0", "nickname", r.user.nickname()))
                    .collect(Collectors.toList());
            return r.q.containsKey("current") ? page(list, r.page()) : list;
        });
        get("groups/groupsMember/*/*", r -> {
            Group g = group(r.params.get(0));
            int sex = num(r.params.get(1), "参数错误");
            String kw = r.q.getOrDefault("keyword", "").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int id : g.members.keySet()) {
                User t = st.user(id);
                if (t.frozen() || sex == 1 && !"男".equals(t.sex()) || sex == 2 && !"女".equals(t.sex())) continue;
                String nick = t.nickname() == null ? "" : t.nickname();
                if (!kw.isEmpty() && !nick.contains(kw)) continue;
                char c = nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
                int py = "张李王刘陈赵周孙".indexOf(c); // pinyin initials of the seeded surnames
                if (py >= 0) c = "ZLWLCZZS".charAt(py);
                list.add(m("ifHostman", id == g.hostman ? "1" : "0", "userEntity", st.member(t, r.user),
                        "firstLetter", c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#", "sex", t.sex()));
            }
            list.sort(Comparator.comparing((Map<String, Object> x) -> "#".equals(x.get("firstLetter")) ? "{" : (String) x.get("firstLetter")));
            return list;
        });
        get("activity/banner", r -> List.of(
                m("img", st.fileUrl("banner_1.png"), "link", "activity", "goalId", String.valueOf(st.activities.get(0).id)),
                m("img", st.fileUrl("banner_2.png"), "link", "user", "goalId", String.valueOf(BackendState.LI_NA)),
                m("img", st.fileUrl("banner_3.png"), "link", "webview", "goalId", st.base + "/docs/safety.html")));
        get("activity/list", r -> page(st.activities.stream().sorted(Comparator.comparing((Act a) -> a.onTime).reversed())
                .map(a -> st.activityView(a, r.user)).collect(Collectors.toList()), r.page()));
        get("activity/detail/*", r -> st.activityView(activity(r.params.get(0)), r.user));
        get("activity/userList", r -> {
            Act a = activity(r.need("activityId", "活动不存在"));
            String sex = "1".equals(r.str("sex")) ? "男" : "2".equals(r.str("sex")) ? "女" : null;
            List<Object> list = a.joins.keySet().stream().map(st::user).filter(t -> sex == null || sex.equals(t.sex()))
                    .map(t -> (Object) st.member(t, r.user)).collect(Collectors.toList());
            return page(list, r.page());
        });
        post("activity/joinActivityAuth", r -> {
            User u = r.user;
            Act a = activity(r.need("activityId", "活动不存在"));
            if (r.str("state") != null && num(r.str("state"), "参数错误") == 0) {
                a.joins.remove(u.id);
                return m("state", 0);
            }
            if (a.joins.containsKey(u.id)) return m("state", 1);
            if (!a.online()) throw new Fail("活动已结束");
            if (u.registerState != 2 || u.authState != 2) throw new Fail("请先完成企业认证和实名认证后再报名");
            String sex = u.sex();
            if (sex == null) throw new Fail("请先完善性别信息");
            long count = a.joins.keySet().stream().filter(id -> sex.equals(st.user(id).sex())).count();
            if (count >= (sex.equals("男") ? a.manUp : a.womanUp)) throw new Fail(sex.equals("男") ? "男生名额已满" : "女生名额已满");
            a.joins.put(u.id, BackendState.now());
            st.notice(u.id, "报名成功", "您已成功报名活动：" + a.title + "，活动地点：" + a.location);
            return m("state", 1);
        });
        get("user/joinList", r -> page(st.activities.stream().filter(a -> a.joins.containsKey(r.user.id))
                .sorted(Comparator.comparing((Act a) -> a.joins.get(r.user.id)).reversed())
                .map(a -> st.activityView(a, r.user)).collect(Collectors.toList()), r.page()));
    }

    private Group group(String groupId) {
        for (Group g : st.groups) if (g.groupId.equals(groupId)) return g;
        throw new Fail("群聊不存在");
    }
    private Act activity(String id) {
        for (Act a : st.activities) if (String.valueOf(a.id).equals(id.trim())) return a;
        throw new Fail("活动不存在");
    }
}
