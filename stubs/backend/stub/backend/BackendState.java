// Stand-in for the app's server (REST /v2/pro/): its in-memory state,
// the seed, the catalogues (profile properties, labels, filters) and the views the replies are built from.
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BackendState {
    public static final String SEED_PASSWORD = "123456";
    /** Seeded accounts (ids): approved men 1, 3, 6; approved women 2, 4, 5 and 101..108; pending 7; frozen 8. */
    public static final int ZHANG_WEI = 1, LI_NA = 2, WANG_QIANG = 3, LIU_YANG = 4, CHEN_JING = 5, ZHAO_LEI = 6,
            PENDING = 7, FROZEN = 8;
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A business failure: the reply is HTTP 200 with this code and msg. */
    public static class Fail extends RuntimeException {
        public final String code;
        public Fail(String code, String msg) { super(msg); this.code = code; }
        public Fail(String msg) { this("1001", msg); }
    }

    public static class User {
        public final int id;
        public String userCode, phone, email, pwd, createTime;
        public int companyId;
        public String position;
        /** As the app reads it (SplashActivity): -1 未注册 (nothing submitted), 0 待提交, 1 已提交待审核 (a rejection stays 1, with registerReason), 2 已通过. */
        public int registerState = -1;
        public String authType, registerReason, companyClaim, companyEmail;
        /** 1 normal, 0 frozen. */
        public int frozenState = 1;
        public String frozenStart, frozenEnd;
        /** 0 incomplete, 1 submitted (in review), 2 complete. */
        public int infoCompleteState;
        /** -1 none, 0 in review, 1 rejected, 2 passed. */
        public int authState = -1;
        public String idName, idCard, authFeedback, frontPicture, backPicture, handHeldPicture;
        public String faceName, faceIdNo, faceId;
        /** 0 none, 1 in review, 2 rejected, 3 approved. */
        public int avatarState;
        public String avatar, avatarCheck;
        public int singleState, identityAuth, companyCommend;
        public String motto, aboutMe, professionCustomer;
        public final List<String> labels = new ArrayList<>();
        /** field (property key without "Value") -> raw value as the app sends it. */
        public final Map<String, String> detail = new LinkedHashMap<>(), soulmate = new LinkedHashMap<>();
        public final Set<String> switchesOn = new TreeSet<>();
        public Cert cert;

        User(int id) { this.id = id; }
        public String nickname() { return detail.get("nickname"); }
        /** "男" / "女" / null. */
        public String sex() {
            String v = optValue(detail.get("sex"));
            return "1".equals(v) ? "男" : "2".equals(v) ? "女" : null;
        }
        public String chatId() { return "yq" + id; }
        public boolean frozen() { return frozenState == 0; }
        /** Shown to others: verified, profile complete, not frozen. */
        public boolean listed() { return registerState == 2 && infoCompleteState == 2 && !frozen(); }
    }

    public static class Cert {
        public int id;
        public List<String> backUpImgs = new ArrayList<>(), providentFundImgs = new ArrayList<>(), educationImgs = new ArrayList<>();
        /** 0 in review, 1 rejected, 2 passed. */
        public int state;
        public String reason, remark, createAt, checkTime;
    }

    public static class Company {
        public int id;
        public String code, name, hideName, industry, type, intro, sendWord, advertisingImage, createTime;
        public int imageState = 1;
        public final List<String> emailDomains = new ArrayList<>(), positions = new ArrayList<>();
        public final Set<String> roster = new HashSet<>();
        /** authorisation code -> user id that used it (0 = unused). */
        public final Map<String, Integer> authCodes = new LinkedHashMap<>();
    }

    public static class Photo {
        public int id, userId, state;
        public String url, createTime, updateTime;
    }

    public static class Edge {
        public final int from, to;
        public String time;
        Edge(int from, int to, String time) { this.from = from; this.to = to; this.time = time; }
    }

    public static class Notice {
        public int id, userId;
        public String title, content, createTime;
        public final Set<Integer> readBy = new HashSet<>();
    }

    public static class Act {
        public int id, hostId, manUp, womanUp, type;
        public String title, location, phone, picture, thumbnail, onTime, offTime, createAt, summary;
        /** {type "img"|"text", content} */
        public final List<String[]> contents = new ArrayList<>();
        public final Map<Integer, String> joins = new LinkedHashMap<>();
        public boolean online() {
            String now = now();
            return onTime.compareTo(now) <= 0 && offTime.compareTo(now) > 0;
        }
    }

    public static class Group {
        public int id, hostman, state = 1;
        public String groupId, title, icon, location, start, end, createTime, hostmanInfo;
        public final Map<Integer, String> members = new LinkedHashMap<>();
    }

    public static class Recommend {
        public int id, userId;
        public String title, cover, createTime;
        public final List<String[]> contents = new ArrayList<>();
    }

    public static class Report {
        public int id, fromUserId, toUserId;
        public String typeId, content, image, time;
    }

    public static class PayOrder {
        public int id, userId;
        public String payWay, amount, createTime, state = "unpaid";
        public boolean paid() { return "paid".equals(state); }
    }

    static class Code {
        final String code, type;
        Code(String code, String type) { this.code = code; this.type = type; }
    }

    static class StoredFile {
        final byte[] data;
        final String type;
        StoredFile(byte[] data, String type) { this.data = data; this.type = type; }
    }

    // ---- settings a test may change -------------------------------------------------------
    /** Avatar, album photos and real-name checks are approved at once when true (else they wait in review). */
    public boolean autoApprove = true;
    public String appVersion = "1.6.666", versionInfo = "1. 优化了消息通知\n2. 修复了已知问题", contact = "400-820-1314";
    public int upgrade = 0;
    /** certification fee for the certificate route. */
    public String certFee = "9.90";
    public boolean disableAuthCode = false;
    public boolean launchPopupShow = true;
    public String launchPopupTitle = "平台公告", launchPopupContent = "欢迎来到星河缘！本平台仅向通过企业认证的在职员工开放，请文明交友，谨防诈骗。";
    public boolean registerTipsRequired = false;

    // ---- data ---------------------------------------------------------------------------
    final String base;
    final Random rnd = new Random();
    private int seq = 1000, userSeq = 0;
    public final List<User> users = new ArrayList<>();
    public final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    public final List<Company> companies = new ArrayList<>();
    public final List<Photo> photos = new ArrayList<>();
    public final List<Edge> follows = new ArrayList<>(), views = new ArrayList<>(), blocks = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<Act> activities = new ArrayList<>();
    public final List<Group> groups = new ArrayList<>();
    public final List<Recommend> recommends = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    public final List<PayOrder> orders = new ArrayList<>();
    final Map<Integer, Set<Integer>> recommendSeen = new HashMap<>();
    final Map<String, StoredFile> files = new HashMap<>();

    public BackendState(String base) {
        this.base = base;
        seed();
    }

    // ---- accessors for tests --------------------------------------------------------------
    public synchronized User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }
    public synchronized User userByPhone(String phone) {
        for (User u : users) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }
    public synchronized User userByEmail(String email) {
        for (User u : users) if (email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }
    public synchronized User userByAccount(String account) {
        User u = userByPhone(account);
        return u != null ? u : userByEmail(account);
    }
    /** A new account as phone registration (login/newV2) leaves it: registerState -1, password SEED_PASSWORD. */
    public synchronized User newAccount(String phone) {
        User u = newUser();
        u.phone = phone;
        u.pwd = SEED_PASSWORD;
        return u;
    }
    /** The last verification code sent to this phone number or e-mail address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        Code c = codes.get(key(phoneOrEmail));
        return c == null ? null : c.code;
    }
    /** A session token for the user, as a login would give. */
    public synchronized String issueToken(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }
    public synchronized Company company(int id) {
        for (Company c : companies) if (c.id == id) return c;
        return null;
    }
    public synchronized boolean follows(int from, int to) { return edge(follows, from, to) != null; }
    public synchronized boolean blocked(int from, int to) { return edge(blocks, from, to) != null; }
    /** Puts {@code to} on the black list of {@code from}, as that member's own block would. */
    public synchronized void block(int from, int to) { putEdge(blocks, from, to); }
    public synchronized boolean viewed(int from, int to) { return edge(views, from, to) != null; }
    public synchronized List<Photo> photosOf(int userId) {
        return photos.stream().filter(p -> p.userId == userId).collect(Collectors.toList());
    }
    public synchronized List<PayOrder> ordersOf(int userId) {
        return orders.stream().filter(o -> o.userId == userId).collect(Collectors.toList());
    }
    /** The reviewer accepts the user's company verification (e-mail with a typed company, or certificates). */
    public synchronized void approveRegistration(int userId) {
        User u = user(userId);
        u.registerState = 2;
        u.registerReason = null;
        if (u.cert != null) { u.cert.state = 2; u.cert.checkTime = now(); }
        if (u.companyId == 0 && u.companyClaim != null) {
            Company c = companyByName(u.companyClaim);
            if (c == null) {
                c = new Company();
                c.id = companies.size() + 1; c.code = "C" + (100 + c.id); c.name = u.companyClaim; c.hideName = "某企业";
                c.createTime = now();
                c.positions.addAll(List.of("技术", "产品", "设计", "市场", "职能"));
                if (u.companyEmail != null) c.emailDomains.add(u.companyEmail.substring(u.companyEmail.indexOf('@') + 1).toLowerCase(Locale.ROOT));
                companies.add(c);
            }
            u.companyId = c.id;
        }
        notice(u.id, "企业认证通过", "恭喜，您的企业认证已通过审核。");
    }
    /** The reviewer rejects it with a reason. */
    public synchronized void rejectRegistration(int userId, String reason) {
        User u = user(userId);
        u.registerState = 1;
        u.registerReason = reason;
        if (u.cert != null) { u.cert.state = 1; u.cert.reason = reason; u.cert.checkTime = now(); }
        notice(u.id, "企业认证未通过", reason);
    }
    /** The billing side reports the user's latest order paid (the pay stand-ins never do). */
    public synchronized PayOrder markPaid(int userId) {
        PayOrder last = null;
        for (PayOrder o : orders) if (o.userId == userId) last = o;
        if (last != null) last.state = "paid";
        return last;
    }
    /** An 18-digit ID number with a valid check digit, e.g. idCard("19900101", true). */
    public static String idCard(String birth, boolean male) {
        String body = "310104" + birth + "12" + (male ? "3" : "4");
        return body + idCheckDigit(body);
    }

    // ---- helpers ------------------------------------------------------------------------
    static String now() { return LocalDateTime.now().format(FMT); }
    static String days(int d) { return LocalDateTime.now().plusDays(d).format(FMT); }
    static String key(String account) { return account == null ? "" : account.trim().toLowerCase(Locale.ROOT); }
    int nextId() { return ++seq; }

    Edge edge(List<Edge> list, int from, int to) {
        for (Edge e : list) if (e.from == from && e.to == to) return e;
        return null;
    }
    void putEdge(List<Edge> list, int from, int to) {
        Edge e = edge(list, from, to);
        if (e == null) list.add(new Edge(from, to, now())); else e.time = now();
    }
    void removeEdge(List<Edge> list, int from, int to) { list.removeIf(e -> e.from == from && e.to == to); }
    boolean friends(int a, int b) { return follows(a, b) && follows(b, a); }
    boolean blockedEither(int a, int b) { return blocked(a, b) || blocked(b, a); }

    User userOf(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    Company companyByName(String name) {
        for (Company c : companies) if (c.name.equals(name)) return c;
        return null;
    }
    Company companyByDomain(String email) {
        String domain = email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        for (Company c : companies) if (c.emailDomains.contains(domain)) return c;
        return null;
    }
    Company companyByAuthCode(String code) {
        for (Company c : companies) if (code != null && c.authCodes.containsKey(code.trim().toUpperCase(Locale.ROOT))) return c;
        return null;
    }

    String sendCode(String account, String type) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        codes.put(key(account), new Code(code, type));
        // The code reaches only standard output and the codes map, so nothing is delivered to a
        // phone or mailbox, and a test reads it back through lastCode.
        System.out.println("[backend] code for " + account + " (type " + type + "): " + code);
        return code;
    }
    /** Checks and consumes the code sent to the account for this purpose ("1" reset/cancel/thaw, "2" register/bind). */
    void useCode(String account, String type, String code) {
        Code c = codes.get(key(account));
        if (code == null || code.isEmpty()) throw new Fail("请输入验证码");
        if (c == null || !c.code.equals(code.trim()) || !c.type.equals(type)) throw new Fail("验证码错误或已失效");
        codes.remove(key(account));
    }

    Notice notice(int userId, String title, String content) {
        Notice n = new Notice();
        n.id = nextId(); n.userId = userId; n.title = title; n.content = content; n.createTime = now();
        notices.add(n);
        return n;
    }

    User newUser() {
        User u = new User(++userSeq);
        u.userCode = String.valueOf(100000 + u.id);
        u.createTime = now();
        users.add(u);
        return u;
    }

    // ---- files ---------------------------------------------------------------------------
    String fileUrl(String name) { return base + "/files/" + name; }
    String store(String name, byte[] data, String type) {
        files.put(name, new StoredFile(data, type));
        return fileUrl(name);
    }
    String image(String name, int w, int h, int rgb) { return store(name + ".png", png(w, h, rgb), "image/png"); }

    /** A solid-colour PNG. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) { raw.write(rgb >> 16 & 255); raw.write(rgb >> 8 & 255); raw.write(rgb & 255); }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        byte[] ihdr = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        ihdr[0] = (byte) (w >>> 24); ihdr[1] = (byte) (w >>> 16); ihdr[2] = (byte) (w >>> 8); ihdr[3] = (byte) w;
        ihdr[4] = (byte) (h >>> 24); ihdr[5] = (byte) (h >>> 16); ihdr[6] = (byte) (h >>> 8); ihdr[7] = (byte) h;
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }
    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int n = data.length;
        out.writeBytes(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.writeBytes(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
    /** The upgrade package (an APK is a zip). */
    static byte[] apk(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.evbevio.employeesdate\" android:versionName=\"" + version + "\"/>")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- ID numbers ------------------------------------------------------------------------
    static char idCheckDigit(String body17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int s = 0;
        for (int i = 0; i < 17; i++) s += (body17.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(s % 11);
    }
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        return Character.toUpperCase(id.charAt(17)) == idCheckDigit(id.substring(0, 17));
    }

    // ---- catalogues ----------------------------------------------------------------------
    static class Opt {
        final String value, text;
        final List<Opt> children = new ArrayList<>();
        Opt(String value, String text) { this.value = value; this.text = text; }
        Opt kids(String... vt) { for (int i = 0; i < vt.length; i += 2) children.add(new Opt(vt[i], vt[i + 1])); return this; }
    }
    static class Def {
        final String key, title, type;
        final boolean required;
        final List<Opt> opts = new ArrayList<>();
        Def(String key, String title, String type, boolean required) { this.key = key; this.title = title; this.type = type; this.required = required; }
        String field() { return key.replace("Value", ""); }
        Def o(String... vt) { for (int i = 0; i < vt.length; i += 2) opts.add(new Opt(vt[i], vt[i + 1])); return this; }
        Opt opt(String v) { for (Opt o : opts) if (o.value.equals(v)) return o; return null; }
    }

    static final List<Def> PROFILE = new ArrayList<>(), SOULMATE = new ArrayList<>();
    static final String[][] LABELS = {
            {"兴趣爱好", "旅行", "摄影", "健身", "美食", "电影", "音乐", "阅读", "徒步", "游戏"},
            {"性格", "开朗", "温柔", "幽默", "稳重", "细心", "独立"},
            {"生活方式", "不抽烟", "不喝酒", "早睡早起", "喜欢宠物", "爱做饭"}};
    static final String[][] ACCUSATIONS = {{"1", "虚假资料"}, {"2", "骚扰谩骂"}, {"3", "色情低俗"}, {"4", "诈骗钱财"}, {"5", "其他"}};
    static final String[][] SWITCHES = {
            {"1", "隐身模式", "开启后，你不会出现在发现和搜索中", "隐身模式说明", "/docs/privacy.html"},
            {"2", "无痕浏览", "开启后，查看他人主页不会留下访客记录", "无痕浏览说明", "/docs/privacy.html"},
            {"3", "屏蔽同事", "开启后，同公司的同事不会在发现和搜索中看到你", "屏蔽同事说明", "/docs/privacy.html"}};

    static {
        Def sex = new Def("sexValue", "性别", "select", true).o("1", "男", "2", "女");
        Def birth = new Def("birthdayValue", "出生年份", "select", true);
        for (int y = 1970; y <= 2005; y++) birth.o(String.valueOf(y), y + "年");
        Def height = new Def("heightValue", "身高", "select", true);
        for (int h = 150; h <= 200; h++) height.o(String.valueOf(h), h + "cm");
        Def prof = new Def("professionValue", "职业", "mutipleSelect", false);
        prof.opts.add(new Opt("1", "IT/互联网").kids("11", "软件工程师", "12", "产品经理", "13", "设计师", "14", "运营"));
        prof.opts.add(new Opt("2", "金融").kids("21", "分析师", "22", "会计", "23", "风控"));
        prof.opts.add(new Opt("3", "教育").kids("31", "教师", "32", "研究员"));
        prof.opts.add(new Opt("4", "医疗").kids("41", "医生", "42", "护士", "43", "药剂师"));
        PROFILE.addAll(List.of(
                new Def("nicknameValue", "昵称", "input", true), sex, birth, height,
                new Def("educationValue", "学历", "select", true).o("1", "大专", "2", "本科", "3", "硕士", "4", "博士"),
                new Def("locationValue", "工作地", "citypicker", true), prof,
                new Def("salaryValue", "年收入", "select", false).o("1", "10万以下", "2", "10-20万", "3", "20-50万", "4", "50万以上"),
                new Def("marriageStateValue", "婚姻状况", "select", false).o("1", "未婚", "2", "离异"),
                new Def("houseStateValue", "住房情况", "select", false).o("1", "已购房", "2", "租房", "3", "与父母同住"),
                new Def("orignValue", "籍贯", "areapicker", false),
                new Def("positionValue", "职位", "readonly", false)));
        SOULMATE.addAll(List.of(
                new Def("ageValue", "年龄", "select", false).o("1", "20-25岁", "2", "25-30岁", "3", "30-35岁", "4", "35-40岁", "5", "不限"),
                new Def("heightValue", "身高", "select", false).o("1", "160cm以下", "2", "160-170cm", "3", "170-180cm", "4", "180cm以上", "5", "不限"),
                new Def("educationValue", "学历", "select", false).o("1", "大专及以上", "2", "本科及以上", "3", "硕士及以上", "4", "不限"),
                new Def("locationValue", "工作地", "citypicker", false),
                new Def("marriageStateValue", "婚姻状况", "select", false).o("1", "未婚", "2", "不限")));
    }

    static Def def(List<Def> defs, String field) {
        for (Def d : defs) if (d.field().equals(field)) return d;
        return null;
    }
    /** "heightValue,170" -> "170"; "上海,上海市" -> itself; null stays null. */
    static String optValue(String raw) {
        if (raw == null) return null;
        String[] p = raw.split(",");
        return p.length > 1 && p[0].endsWith("Value") ? p[1] : raw;
    }

    /** The PropertyInfo for one stored value, or null when unset. */
    Map<String, Object> property(Def d, User u, Map<String, String> values) {
        if (d.type.equals("readonly")) {
            return u.position == null ? null : m("key", d.key, "value", u.position, "text", u.position);
        }
        String raw = values.get(d.field());
        if (raw == null || raw.isEmpty()) return null;
        switch (d.type) {
            case "select": {
                Opt o = d.opt(optValue(raw));
                return o == null ? null : m("key", d.key, "value", o.value, "text", o.text);
            }
            case "mutipleSelect": {
                String[] p = raw.split(",");
                Opt o = p.length > 1 ? d.opt(p[1]) : null;
                if (o == null) return null;
                List<Object> kids = new ArrayList<>();
                String child = p.length > 2 ? p[2] : null;
                if ("0".equals(child) && u.professionCustomer != null) kids.add(m("text", u.professionCustomer, "value", "0"));
                else for (Opt c : o.children) if (c.value.equals(child)) kids.add(m("text", c.text, "value", c.value));
                return m("key", d.key, "value", o.value, "text", o.text, "split", " / ", "unit", "",
                        "childsInfo", kids.isEmpty() ? null : kids);
            }
            case "citypicker":
            case "areapicker":
                return m("key", d.key, "value", raw, "text", raw.replace(",", " "));
            default:
                return m("key", d.key, "value", raw, "text", raw);
        }
    }
    List<Object> properties(List<Def> defs, User u, Map<String, String> values) {
        List<Object> list = new ArrayList<>();
        for (Def d : defs) {
            Map<String, Object> p = property(d, u, values);
            if (p != null) list.add(p);
        }
        return list;
    }
    /** The display text of a profile field, or null. */
    String text(User u, String field) {
        Def d = def(PROFILE, field);
        Map<String, Object> p = d == null ? null : property(d, u, u.detail);
        if (p == null) return null;
        if (d.type.equals("mutipleSelect") && p.get("childsInfo") != null) {
            @SuppressWarnings("unchecked") List<Map<String, Object>> kids = (List<Map<String, Object>>) p.get("childsInfo");
            return (String) kids.get(0).get("text");
        }
        if (d.type.equals("citypicker") || d.type.equals("areapicker")) {
            String[] parts = ((String) p.get("value")).split(",");
            return parts.length > 1 ? parts[1] : parts[0];
        }
        return (String) p.get("text");
    }
    Integer age(User u) {
        String y = optValue(u.detail.get("birthday"));
        return y == null ? null : LocalDate.now().getYear() - Integer.parseInt(y);
    }
    Integer heightCm(User u) {
        String h = optValue(u.detail.get("height"));
        return h == null ? null : Integer.valueOf(h);
    }
    /** The required profile items and whether each is filled. */
    List<Object[]> checkItems(User u) {
        List<Object[]> items = new ArrayList<>();
        for (Def d : PROFILE) if (d.required) items.add(new Object[]{d.title, property(d, u, u.detail) != null});
        return items;
    }

    // ---- views ---------------------------------------------------------------------------
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
    String s(Object o) { return o == null ? null : String.valueOf(o); }

    Map<String, Object> regTexts(User u) {
        switch (u.registerState) {
            case 0: return m("registerStateTitle", "待提交", "registerStateText", "请提交企业认证资料。", "checkPageTitle", "企业认证");
            case 1: return u.registerReason == null
                    ? m("registerStateTitle", "审核中", "registerStateText", "您的认证资料已提交，我们将在1-3个工作日内完成审核，请耐心等待。", "checkPageTitle", "资料审核")
                    : m("registerStateTitle", "审核未通过", "registerStateText", u.registerReason, "checkPageTitle", "证件资料审核");
            case 2: return m("registerStateTitle", "已认证", "registerStateText", "您已通过企业认证。", "checkPageTitle", "企业认证");
            default: return m("registerStateTitle", "未认证", "registerStateText", "请选择一种方式完成企业认证。", "checkPageTitle", "企业认证");
        }
    }
    static final String SAFETY = "请勿向陌生人转账、借款或透露银行卡等隐私信息，谨防诈骗。";

    Map<String, Object> tokenView(User u, String token) {
        Map<String, Object> t = m("authType", u.authType, "token", token, "registerState", u.registerState,
                "frozenState", u.frozenState, "safetyTips", SAFETY);
        t.putAll(regTexts(u));
        return t;
    }
    boolean needPay(User u) {
        if (!"CERT".equals(u.authType) || u.cert == null || u.registerState == 2) return false;
        return orders.stream().noneMatch(o -> o.userId == u.id && o.paid());
    }
    Map<String, Object> identifyResult(User u) {
        Cert c = u.cert;
        if (c == null) return null;
        Optional<PayOrder> paid = orders.stream().filter(o -> o.userId == u.id && o.paid()).findFirst();
        return m("id", c.id, "uid", u.id, "state", c.state, "reason", c.reason, "remark", c.remark,
                "checkTime", c.checkTime, "createAt", c.createAt, "updateAt", c.checkTime != null ? c.checkTime : c.createAt,
                "payId", paid.map(o -> o.id).orElse(0), "payState", paid.isPresent() ? 1 : 0,
                "providentFundImgs", c.providentFundImgs, "providentFundImg", c.providentFundImgs.isEmpty() ? null : c.providentFundImgs.get(0),
                "educationImgs", c.educationImgs, "educationImg", c.educationImgs.isEmpty() ? null : c.educationImgs.get(0),
                "backupImg", c.backUpImgs.isEmpty() ? null : c.backUpImgs.get(0));
    }
    Map<String, Object> authCheck(User u) {
        Map<String, Object> r = m("registerState", u.registerState);
        r.putAll(regTexts(u));
        r.putAll(m("checkState", String.valueOf(u.registerState), "authType", u.authType, "needPay", needPay(u),
                "data", identifyResult(u), "supportReSubmit", "1"));
        return r;
    }

    Map<String, Object> companyView(Company c, User u) {
        if (c == null) return m();
        List<Object> pos = new ArrayList<>();
        for (int i = 0; i < c.positions.size(); i++) pos.add(m("positionId", i + 1, "positionName", c.positions.get(i), "companyId", c.id));
        return m("companyId", c.id, "companyCode", c.code, "companyName", c.name, "hideName", c.hideName,
                "companyIndustry", c.industry, "companyType", c.type, "companyIntroduction", c.intro,
                "companySendWord", c.sendWord, "advertisingImage", c.advertisingImage, "imageState", c.imageState,
                "companyCreateTime", c.createTime, "companyEmail", u == null ? null : u.companyEmail,
                "position", u == null ? null : u.position, "positionName", u == null ? null : u.position,
                "companyPosition", u == null ? null : u.position, "allPosition", pos);
    }

    Map<String, Object> photoView(Photo p) {
        return m("photoId", p.id, "userId", p.userId, "photoUrl", p.url, "photoType", 0, "isAdd", false,
                "photoState", p.state, "photoCreateTime", p.createTime, "photoUpdateTime", p.updateTime, "photoIsDeleted", 0);
    }
    List<Object> photoViews(User u, boolean all) {
        List<Object> l = new ArrayList<>();
        for (Photo p : photos) if (p.userId == u.id && (all || p.state == 1)) l.add(photoView(p));
        return l;
    }
    /** The approved avatar (a picture in review stays in avatarCheck). */
    String avatarOf(User u) { return u.avatar; }

    /** UserInfo; the private parts only for the user themself. */
    Map<String, Object> userInfo(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        Integer age = age(u);
        Map<String, Object> r = m("userId", String.valueOf(u.id), "userCode", u.userCode, "nickname", u.nickname(),
                "sex", u.sex(), "avatar", avatarOf(u), "age", age == null ? null : age + "岁",
                "height", text(u, "height"), "education", text(u, "education"), "profession", text(u, "profession"),
                "location", text(u, "location"), "salary", text(u, "salary"), "marriageState", text(u, "marriageState"),
                "houseState", text(u, "houseState"), "orign", text(u, "orign"), "position", u.position,
                "motto", u.motto, "aboutMe", u.aboutMe, "labelList", new ArrayList<>(u.labels),
                "userLabel", String.join(",", u.labels), "identityAuth", u.identityAuth, "companyCommend", u.companyCommend,
                "companyId", u.companyId, "singleState", u.singleState, "memberState", 0, "showMore", 0,
                "state", u.frozen() ? 1 : 0, "photoEntities", photoViews(u, self));
        if (self) {
            String y = optValue(u.detail.get("birthday"));
            r.putAll(m("phone", u.phone, "email", u.email, "username", u.idName, "birthday", y,
                    "authState", u.authState, "avatarState", u.avatarState, "avatarCheck", u.avatarCheck,
                    "infoCompleteState", u.infoCompleteState, "isPerfectImf", u.infoCompleteState == 2 ? 1 : 0,
                    "companyInfo", u.companyId == 0 ? null : companyView(company(u.companyId), u),
                    "properityInfoList", properties(PROFILE, u, u.detail),
                    "checkItemInfo", m("avatar", m("checkState", u.avatarState, "placeholder", "请上传本人清晰正面照"),
                            "photo", m("checkState", photos.stream().anyMatch(p -> p.userId == u.id) ? 1 : 0,
                                    "placeholder", "上传生活照，最多9张，让TA更了解你"))));
        } else {
            r.put("authState", u.authState);
            r.put("infoCompleteState", u.infoCompleteState);
        }
        return r;
    }

    /** Member / JoinUserInfo / GroupsMemberRes.userEntity as seen by the viewer. */
    Map<String, Object> member(User u, User viewer) {
        Integer age = age(u);
        return m("userId", String.valueOf(u.id), "nickname", u.nickname(), "avatar", avatarOf(u), "sex", u.sex(),
                "age", age == null ? null : age + "岁", "height", text(u, "height"), "education", text(u, "education"),
                "identityAuth", u.identityAuth, "companyCommend", u.companyCommend, "userCode", u.userCode,
                "attentionState", viewer != null && follows(viewer.id, u.id) ? 1 : 0,
                "ifFriend", viewer != null && friends(viewer.id, u.id) ? 1 : 0);
    }

    String icon(String name) { return fileUrl("icon_" + name + ".png"); }

    Map<String, Object> memberDetail(User u, User viewer) {
        List<Object> props = new ArrayList<>(), soul = new ArrayList<>(), labels = new ArrayList<>(), rec = new ArrayList<>(), certs = new ArrayList<>();
        Integer age = age(u);
        if (age != null) props.add(m("icon", icon("age"), "labelName", age + "岁"));
        for (String f : List.of("height", "education", "profession", "location", "salary", "marriageState", "houseState", "orign")) {
            String t = text(u, f);
            if (t != null) props.add(m("icon", icon(f), "labelName", t));
        }
        for (Object o : properties(SOULMATE, u, u.soulmate)) {
            @SuppressWarnings("unchecked") Map<String, Object> p = (Map<String, Object>) o;
            soul.add(m("icon", icon("soulmate"), "labelName", p.get("text")));
        }
        for (String l : u.labels) labels.add(m("icon", null, "labelName", l));
        Company c = company(u.companyId);
        if (c != null) rec.add(m("icon", icon("company"), "labelName", c.hideName));
        if (u.position != null) rec.add(m("icon", icon("position"), "labelName", u.position));
        if (u.authState == 2) certs.add(m("icon", icon("identity"), "labelName", "实名认证"));
        if (u.registerState == 2) certs.add(m("icon", icon("company"), "labelName",
                "email".equals(u.authType) ? "企业邮箱认证" : "authcode".equals(u.authType) ? "企业授权码认证" : "企业证件认证"));
        if (u.avatarState == 3) certs.add(m("icon", icon("avatar"), "labelName", "头像认证"));
        if (u.cert != null && u.cert.state == 2 && !u.cert.educationImgs.isEmpty()) certs.add(m("icon", icon("education"), "labelName", "学历认证"));
        List<String> photoUrls = photos.stream().filter(p -> p.userId == u.id && p.state == 1).map(p -> p.url).collect(Collectors.toList());
        if (photoUrls.isEmpty() && avatarOf(u) != null) photoUrls.add(avatarOf(u));
        return m("uid", String.valueOf(u.id), "companyInfo", c == null ? null : m("companyId", c.id, "hideName", c.hideName),
                "baseInfo", m("companyCommend", u.companyCommend, "identityAuth", u.identityAuth, "aboutMe", u.aboutMe,
                        "avatar", avatarOf(u), "motto", u.motto, "nickname", u.nickname(), "position", u.position,
                        "userCode", u.userCode, "age", age == null ? null : age + "岁", "height", text(u, "height")),
                "soulmates", soul, "recommendUserProperties", rec, "userProperties", props, "userLabels", labels,
                "isFriend", friends(viewer.id, u.id) ? 1 : 0, "blacklistState", blocked(u.id, viewer.id) ? 1 : 0,
                "followState", follows(viewer.id, u.id) ? 1 : 0,
                "certificationInfo", m("title", "认证信息", "certifications", certs),
                "soulmate", soul.stream().map(o -> ((Map<?, ?>) o).get("labelName")).collect(Collectors.toList()),
                "userProperity", props.stream().map(o -> ((Map<?, ?>) o).get("labelName")).collect(Collectors.toList()),
                "userLabel", new ArrayList<>(u.labels), "photos", photoUrls);
    }

    Map<String, Object> activityView(Act a, User viewer) {
        List<Object> men = new ArrayList<>(), women = new ArrayList<>(), contents = new ArrayList<>();
        for (int uid : a.joins.keySet()) {
            User j = user(uid);
            if ("男".equals(j.sex())) men.add(member(j, viewer)); else women.add(member(j, viewer));
        }
        for (String[] c : a.contents) {
            contents.add("img".equals(c[0]) ? m("type", "img", "content", c[1], "width", 750, "height", 420) : m("type", "text", "content", c[1], "width", 0, "height", 0));
        }
        User host = user(a.hostId);
        int online = a.online() ? 1 : 0;
        return m("activityId", a.id, "activityTitle", a.title, "activityStatus", online, "openTime", a.onTime,
                "startTime", a.onTime, "endTime", a.offTime, "onTime", a.onTime, "offTime", a.offTime, "onlineState", online,
                "activityLocation", a.location, "activityPhone", a.phone, "activityContent", a.summary,
                "activityPicture", a.picture, "activityThumbnail", a.thumbnail, "activityHostId", a.hostId,
                "activityType", a.type, "createAt", a.createAt, "updateAt", a.createAt,
                "activityManUp", a.manUp, "activityMan", men.size(), "activityWomanUp", a.womanUp, "activityWoman", women.size(),
                "uid", a.hostId, "avatar", host == null ? null : avatarOf(host), "nickname", host == null ? null : host.nickname(),
                "joinState", viewer != null && a.joins.containsKey(viewer.id) ? 1 : 0,
                "joinManInfo", men, "joinWomanInfo", women, "contents", contents);
    }

    Map<String, Object> groupView(Group g) {
        User h = user(g.hostman);
        return m("id", g.id, "groupId", g.groupId, "groupTitle", g.title, "groupIcon", g.icon, "groupLocation", g.location,
                "groupStartTime", g.start, "groupEndTime", g.end, "groupState", g.state, "groupCreateTime", g.createTime,
                "hostman", String.valueOf(g.hostman), "hostmanName", h == null ? null : h.nickname(), "hostmanInfo", g.hostmanInfo);
    }

    Map<String, Object> noticeView(Notice n, User u) {
        return m("id", n.id, "title", n.title, "content", n.content, "createTime", n.createTime, "isRead", n.readBy.contains(u.id) ? 1 : 0);
    }

    Map<String, Object> recommendView(Recommend r) {
        User u = user(r.userId);
        List<Object> contents = new ArrayList<>();
        for (String[] c : r.contents) contents.add(m("type", c[0], "content", c[1], "width", "img".equals(c[0]) ? 750 : 0, "height", "img".equals(c[0]) ? 420 : 0));
        List<String> props = new ArrayList<>();
        Integer age = age(u);
        if (age != null) props.add(age + "岁");
        for (String f : List.of("height", "education", "profession", "location")) if (text(u, f) != null) props.add(text(u, f));
        return m("commendId", String.valueOf(r.id), "id", String.valueOf(r.id), "commendTitle", r.title, "coverImage", r.cover,
                "createTime", r.createTime, "nickname", u.nickname(), "userId", String.valueOf(u.id), "userProperity", props,
                "commendContent", new com.google.gson.Gson().toJson(contents));
    }

    // ---- seed ----------------------------------------------------------------------------
    private void seed() {
        for (String n : List.of("age", "height", "education", "profession", "location", "salary", "marriageState", "houseState",
                "orign", "soulmate", "company", "position", "identity", "avatar")) {
            image("icon_" + n, 24, 24, 0x643CFE);
        }
        Company c = new Company();
        c.id = 1; c.code = "XH001"; c.name = "星河科技有限公司"; c.hideName = "某互联网科技公司"; c.industry = "互联网";
        c.type = "民营企业"; c.createTime = days(-400);
        c.intro = "星河科技成立于2012年，专注企业数字化服务，员工2000余人，总部位于上海。";
        c.sendWord = image("company_sendword", 300, 400, 0xFF8A65);
        c.advertisingImage = image("company_ad", 300, 400, 0x4FC3F7);
        c.emailDomains.add("xinghe.example");
        c.positions.addAll(List.of("软件工程师", "产品经理", "设计师", "市场专员", "人力资源", "财务"));
        for (String code : List.of("XH2024A1B2", "XH2024C3D4", "XH2024E5F6", "XH2024G7H8")) c.authCodes.put(code, 0);
        for (int i = 1; i <= 9; i++) c.roster.add("1380000000" + i);
        c.roster.add("13900000001");
        companies.add(c);
        Object[][] people = {
                // nickname, male, birth year, height, education, location, profession, position, motto, labels, avatar colour
                {"张伟", true, 1990, 178, "2", "上海,上海市", "1,11", "软件工程师", "认真生活，认真爱。", "旅行,摄影,开朗", 0x5C6BC0},
                {"李娜", false, 1993, 165, "3", "上海,上海市", "1,12", "产品经理", "愿得一人心，白首不相离。", "美食,电影,温柔", 0xEC407A},
                {"王强", true, 1988, 180, "2", "北京,北京市", "2,21", "市场专员", "一起去看更大的世界。", "健身,徒步,稳重", 0x26A69A},
                {"刘洋", false, 1995, 162, "2", "上海,上海市", "3,31", "人力资源", "简单的人，简单的快乐。", "阅读,音乐,细心", 0xAB47BC},
                {"陈静", false, 1991, 168, "4", "浙江,杭州市", "4,41", "财务", "遇见对的人。", "旅行,爱做饭,独立", 0xFFA726},
                {"赵磊", true, 1992, 175, "3", "上海,上海市", "1,13", "设计师", "生活需要仪式感。", "摄影,游戏,幽默", 0x42A5F5},
                {"周敏", false, 1994, 160, "2", "上海,上海市", "1,14", "产品经理", null, "", 0x8D6E63},
                {"孙浩", true, 1989, 182, "2", "上海,上海市", "2,22", "财务", "慢慢来。", "健身", 0x78909C}};
        for (int i = 0; i < people.length; i++) {
            Object[] p = people[i];
            User u = newUser();
            boolean male = (Boolean) p[1];
            u.phone = "1380000000" + (i + 1);
            u.pwd = SEED_PASSWORD;
            u.companyId = 1;
            u.position = (String) p[7];
            u.detail.put("nickname", (String) p[0]);
            u.detail.put("sex", "sexValue," + (male ? 1 : 2));
            u.detail.put("birthday", "birthdayValue," + p[2]);
            u.detail.put("height", "heightValue," + p[3]);
            u.detail.put("education", "educationValue," + p[4]);
            u.detail.put("location", (String) p[5]);
            u.detail.put("profession", "professionValue," + p[6]);
            u.detail.put("marriageState", "marriageStateValue,1");
            u.motto = (String) p[8];
            u.aboutMe = p[8] == null ? null : "我是" + p[0] + "，在星河科技做" + p[7] + "，希望在这里遇到志同道合的你。";
            if (!((String) p[9]).isEmpty()) u.labels.addAll(List.of(((String) p[9]).split(",")));
            u.avatar = image("avatar_" + u.id, 120, 120, (Integer) p[10]);
            u.avatarCheck = u.avatar;
            u.avatarState = 3;
            if (u.id == PENDING) {
                u.registerState = 1;
                u.authType = "CERT";
                u.companyId = 0;
                u.position = null;
                Cert cert = new Cert();
                cert.id = nextId();
                cert.providentFundImgs.add(image("cert_fund_" + u.id, 200, 140, 0xB0BEC5));
                cert.educationImgs.add(image("cert_edu_" + u.id, 200, 140, 0xCFD8DC));
                cert.createAt = days(-1);
                u.cert = cert;
                continue;
            }
            u.email = new String[]{"zhangwei", "lina", "wangqiang", "liuyang", "chenjing", "zhaolei", "zhoumin", "sunhao"}[i] + "@xinghe.example";
            u.companyEmail = u.email;
            u.registerState = 2;
            u.authType = i % 2 == 0 ? "email" : "authcode";
            u.infoCompleteState = 2;
            u.authState = 2;
            u.identityAuth = 1;
            u.companyCommend = i < 4 ? 1 : 0;
            u.idName = (String) p[0];
            u.idCard = idCard(p[2] + "0615", male);
            u.singleState = 1;
            u.soulmate.put("age", "ageValue," + (male ? 2 : 3));
            u.soulmate.put("height", "heightValue," + (male ? 2 : 3));
            u.soulmate.put("education", "educationValue,2");
            u.soulmate.put("location", "上海,上海市");
            for (int k = 1; k <= 2; k++) {
                Photo ph = new Photo();
                ph.id = nextId(); ph.userId = u.id; ph.state = 1; ph.createTime = ph.updateTime = days(-30);
                ph.url = image("photo_" + u.id + "_" + k, 240, 320, (Integer) p[10] ^ (k * 0x202020));
                photos.add(ph);
            }
            if (u.id == FROZEN) {
                u.frozenState = 0;
                u.frozenStart = days(-2);
                u.frozenEnd = days(28);
            }
        }
        c.authCodes.put("XH2024A1B2", LI_NA);
        // social graph
        for (int[] f : new int[][]{{1, 2}, {2, 1}, {4, 1}, {1, 5}, {3, 4}, {6, 2}}) follows.add(new Edge(f[0], f[1], days(-3)));
        for (int[] v : new int[][]{{2, 1}, {4, 1}, {3, 2}, {1, 4}, {6, 4}}) views.add(new Edge(v[0], v[1], days(-2)));
        // notices
        notice(0, "平台公告", "星河缘全新上线！完成企业认证与实名认证后即可浏览同城同事、报名线下活动。");
        notice(0, "安全提醒", "交友过程中请勿轻信借款、投资等要求，如遇可疑行为请及时举报。");
        // activities
        Act a1 = act("周末城市徒步·滨江线", "上海市徐汇区龙腾大道滨江绿地", days(-2), days(5), 10, 10, 0x81C784,
                "沿着黄浦江徒步8公里，沿途有摄影打卡点，终点有茶歇。", ZHANG_WEI, 1, 2, 3);
        Act a2 = act("读书分享会：《人间值得》", "上海市静安区南京西路1266号3楼", days(-1), days(10), 8, 8, 0xFFB74D,
                "每人带一本喜欢的书，分享一段打动你的文字。", LIU_YANG, 4, 6);
        act("春日露营派对", "上海市青浦区淀山湖露营地", days(-40), days(-30), 12, 12, 0x4DB6AC,
                "草地音乐、烧烤和星空电影。", ZHAO_LEI, 1, 2, 4, 6);
        group("120000000001", "滨江徒步交流群", a1, ZHANG_WEI, "活动主持人张伟，户外运动爱好者，已组织20余次城市徒步。", 0x81C784, 1, 2, 3);
        group("120000000002", "读书会书友群", a2, LIU_YANG, "主持人刘洋，喜欢阅读与分享。", 0xFFB74D, 4, 6);
        // recommendations
        recommend(LI_NA, "本周推荐：产品部的李娜", 0xF48FB1);
        recommend(ZHANG_WEI, "本周推荐：研发部的张伟", 0x9FA8DA);
        // more approved women (ids 101..108, no photos), so discover has a second batch and the recommendations a second page
        Object[][] more = {
                // nickname, birth year, height, education, location, profession, marriage state, avatar colour
                {"吴倩", 1992, 163, "2", "上海,上海市", "1,12", "1", 0xF06292}, {"郑雪", 1994, 166, "3", "北京,北京市", "2,21", "1", 0x4DD0E1},
                {"冯悦", 1990, 160, "1", "上海,上海市", "3,31", "2", 0xAED581}, {"何琳", 1996, 168, "2", "浙江,杭州市", "1,14", "1", 0xFFD54F},
                {"许薇", 1993, 158, "3", "上海,上海市", "4,42", "1", 0x9575CD}, {"韩露", 1991, 170, "4", "北京,北京市", "2,22", "2", 0x4FC3F7},
                {"杨帆", 1995, 164, "2", "上海,上海市", "1,11", "1", 0xFF8A65}, {"林溪", 1997, 162, "2", "上海,上海市", "3,32", "1", 0x81C784}};
        for (int i = 0; i < more.length; i++) {
            Object[] p = more[i];
            User u = new User(101 + i);
            u.userCode = String.valueOf(100101 + i);
            u.createTime = days(-60);
            u.phone = "137000001" + (10 + i);
            u.pwd = SEED_PASSWORD;
            u.companyId = 1;
            u.position = "职员";
            u.detail.put("nickname", (String) p[0]);
            u.detail.put("sex", "sexValue,2");
            u.detail.put("birthday", "birthdayValue," + p[1]);
            u.detail.put("height", "heightValue," + p[2]);
            u.detail.put("education", "educationValue," + p[3]);
            u.detail.put("location", (String) p[4]);
            u.detail.put("profession", "professionValue," + p[5]);
            u.detail.put("marriageState", "marriageStateValue," + p[6]);
            u.motto = "期待遇见你。";
            u.aboutMe = "我是" + p[0] + "，在星河科技工作，希望在这里遇到志同道合的你。";
            u.avatar = u.avatarCheck = image("avatar_" + u.id, 120, 120, (Integer) p[7]);
            u.avatarState = 3;
            u.registerState = 2;
            u.authType = "email";
            u.infoCompleteState = 2;
            u.authState = 2;
            u.identityAuth = 1;
            u.singleState = 1;
            users.add(u);
            recommend(u.id, "本周推荐：" + p[0], (Integer) p[7]);
        }
        recommend(LIU_YANG, "本周推荐：人力资源部的刘洋", 0xCE93D8);
        store("app-release.apk", apk(appVersion), "application/vnd.android.package-archive");
        image("launch_page", 360, 640, 0x643CFE);
        for (int i = 1; i <= 3; i++) image("banner_" + i, 750, 300, new int[]{0x7E57C2, 0x26C6DA, 0xFF7043}[i - 1]);
    }

    private Act act(String title, String location, String on, String off, int manUp, int womanUp, int colour, String summary, int host, int... joins) {
        Act a = new Act();
        a.id = activities.size() + 1; a.title = title; a.location = location; a.onTime = on; a.offTime = off;
        a.manUp = manUp; a.womanUp = womanUp; a.summary = summary; a.hostId = host; a.createAt = days(-50);
        a.phone = "021-6000000" + a.id;
        a.picture = image("activity_" + a.id, 750, 420, colour);
        a.thumbnail = image("activity_thumb_" + a.id, 200, 150, colour);
        a.contents.add(new String[]{"text", summary});
        a.contents.add(new String[]{"img", a.picture});
        a.contents.add(new String[]{"text", "报名须知：活动仅限通过认证的会员参加，男女名额各" + manUp + "人，报名后请准时到场。"});
        for (int j : joins) a.joins.put(j, days(-5));
        activities.add(a);
        return a;
    }

    private Group group(String groupId, String title, Act a, int host, String info, int colour, int... members) {
        Group g = new Group();
        g.id = groups.size() + 1; g.groupId = groupId; g.title = title; g.location = a.location; g.start = a.onTime;
        g.end = a.offTime; g.createTime = days(-6); g.hostman = host; g.hostmanInfo = info;
        g.icon = image("group_icon_" + g.id, 120, 120, colour);
        for (int mbr : members) g.members.put(mbr, days(-5));
        groups.add(g);
        return g;
    }

    private void recommend(int userId, String title, int colour) {
        Recommend r = new Recommend();
        r.id = recommends.size() + 1; r.userId = userId; r.title = title; r.createTime = days(-recommends.size() - 1);
        r.cover = image("recommend_" + r.id, 750, 420, colour);
        User u = user(userId);
        r.contents.add(new String[]{"text", u.aboutMe});
        r.contents.add(new String[]{"img", r.cover});
        r.contents.add(new String[]{"text", "TA说：" + u.motto});
        recommends.add(r);
    }
}
