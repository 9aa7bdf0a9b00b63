// Stand-in for the app's PHP JSON backend, which can't be had: a small HTTPS server on this machine
// that keeps accounts, answers, likes, blocks, photos, messages, settings and plans in memory and
// answers each api/*.php path with the JSON shapes the app reads.
package com.veldatra.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {
    public static final String[] ABOUT = {"aboutrelationship", "aboutheight", "aboutage", "aboutreligion", "aboutbodytype",
            "aboutrelationstatus", "abouthavekids", "aboutwantchild", "abouteducation", "aboutdoliving", "aboutsmoke", "aboutdrink",
            "aboutethnicities", "aboutsalary", "aboutinterest", "aboutsummary", "aboutsex", "aboutherage", "aboutherheight",
            "aboutherrelationstatus", "abouthereducation", "aboutherkids", "aboutherwantkid", "aboutherreligion", "aboutherethnicities",
            "abouthersmoke", "aboutherdrink", "abouthersalary", "aboutherbodytype", "abouthereyecolor", "aboutherhaircolor",
            "aboutheroccuption", "aboutherlanguages"};

    public final String root;
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> answers = new HashMap<>();
    final Map<String, JSONObject> settings = new HashMap<>();
    final Set<String> likes = new HashSet<>();
    final Set<String> blocks = new HashSet<>();
    final Set<String> removed = new HashSet<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> tickets = new ArrayList<>();
    final Map<String, List<String>> gallery = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<JSONObject> messages = new ArrayList<>();
    final Map<String, String> plans = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    int nextUser = 1, nextChat = 1, nextFile = 1;
    public boolean open = true; // the team's switch that 1r/wantinit.php reports; "0" closes the app

    Backend(String root) {
        this.root = root;
        files.put("static/avatar_male.png", png(70, 120, 200));
        files.put("static/avatar_female.png", png(220, 90, 150));
    }

    /** Starts the backend on 127.0.0.1:port (0 picks a free port); root is its address. */
    public static Backend start(int port) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        final Backend b = new Backend("https://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.createContext("/", ex -> b.handle(ex));
        server.start();
        return b;
    }

    /** TLS with the key and self-signed certificate for 127.0.0.1 in backend.p12, which the tests' JVM trusts (pom.xml). */
    static SSLContext tls() throws IOException {
        try (InputStream in = new FileInputStream("stubs/backend/backend.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("backend listening on 127.0.0.1:" + (args.length > 0 ? args[0] : "18089"));
    }

    synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (files.containsKey(path)) {
                out = files.get(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.matches("(privacy|safety|terms)\\.php")) {
                out = ("<html><body><h1>" + path.replace(".php", "") + "</h1><p>The team's " + path.replace(".php", "")
                        + " page.</p></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                JSONObject req = body(ex.getRequestBody());
                out = ascii(api(path, req).toString());
            }
        } catch (Exception e) {
            out = ascii("{\"success\":\"0\",\"message\":" + JSONObject.quote(String.valueOf(e)) + "}");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static JSONObject body(InputStream in) throws IOException, JSONException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[65536];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String s;
        try {
            s = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(buf.toByteArray())).toString();
        } catch (CharacterCodingException notUtf8) {
            s = new String(buf.toByteArray(), StandardCharsets.ISO_8859_1);
        }
        return s.trim().isEmpty() ? new JSONObject() : new JSONObject(s);
    }

    static byte[] ascii(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) b.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", "1");
    }

    static JSONObject fail(Object posts) throws JSONException {
        return new JSONObject().put("success", "0").put("posts", posts);
    }

    static JSONObject msg(String message) throws JSONException {
        return new JSONObject().put("message", message);
    }

    JSONObject api(String path, JSONObject r) throws Exception {
        String status = r.optString("status");
        switch (path) {
            case "1r/wantinit.php":
                return new JSONObject().put("success", open ? "1" : "0");
            case "api/register.php":
                if (status.equals("Check")) return check(r);
                if (status.equals("SignUp")) return signUp(r);
                return signIn(r);
            case "api/update_token.php":
                if (!users.containsKey(r.optString("userid"))) return fail(new JSONObject());
                tokens.put(r.optString("userid"), r.optString("token"));
                return ok().put("posts", new JSONObject().put("token", r.optString("token")));
            case "api/questionnaire.php":
                return questionnaire(status, r);
            case "api/discover_filter.php":
                return discover(r);
            case "api/likestatus.php":
                String like = r.optString("from_userid") + ">" + r.optString("to_userid");
                if (r.optString("value").equals("1")) likes.add(like); else likes.remove(like);
                return ok();
            case "api/like_block.php":
                return likeBlock(status, r);
            case "api/gallery_upload.php":
                return upload(r);
            case "api/gallery_download.php":
                return download(r);
            case "api/remove_image.php":
                return removeImage(r);
            case "api/contact_list.php":
                return contacts(r.optString("userid"));
            case "api/chat_delete.php":
                for (JSONObject m : messages) if (between(m, r.optString("from_userid"), r.optString("to_userid")))
                    m.put("hidden_" + r.optString("from_userid"), true);
                return ok();
            case "api/input_chat.php":
                return sendMessage(r);
            case "api/output_chat.php":
                return conversation(r.optString("from_userid"), r.optString("to_userid"));
            case "api/chat_push.php":
                return ok().put("posts", new JSONArray());
            case "api/chat_remove.php":
                for (String id : r.optString("chatid").split(",\\s*")) messages.removeIf(m -> m.optString("chatid").equals(id.trim()));
                return ok();
            case "api/get_count.php":
                int unread = 0;
                for (JSONObject m : messages) if (m.optString("to_userid").equals(r.optString("rid")) && !m.optBoolean("read")) unread++;
                return ok().put("posts", new JSONArray().put(new JSONObject().put("TotalMessageCount", "" + unread)));
            case "api/clear_push_chat.php":
                for (JSONObject m : messages) if (m.optString("to_userid").equals(r.optString("rid"))) m.put("read", true);
                return ok();
            case "api/manage_notifications.php":
                JSONObject set = settings(r.optString("userid"));
                if (status.equals("Update")) {
                    for (String k : new String[]{"incoming", "outgoing", "visibility"}) if (r.has(k)) set.put(k, r.getString(k));
                    return ok();
                }
                return ok().put("posts", new JSONArray().put(set));
            case "api/links_data.php":
                return ok().put("posts", new JSONArray().put(new JSONObject().put("email", "support@veldatra.example")
                        .put("facebook", root + "facebook").put("instagram", root + "instagram").put("twitter", root + "twitter")));
            case "api/change_password.php":
                JSONObject u = users.get(r.optString("userid"));
                if (u == null) return fail("User not found");
                if (!u.getString("password").equals(hash(r.optString("oldpassword")))) return fail("Old password is incorrect");
                u.put("password", hash(r.optString("newpassword")));
                return ok().put("posts", new JSONArray());
            case "api/forgotpassword.php":
                return byEmail(r.optString("email")) == null
                        ? new JSONObject().put("success", "0").put("message", "Email not registered")
                        : ok().put("message", "A link to reset your password was sent to " + r.optString("email"));
            case "api/resend.php":
                return byEmail(r.optString("email")) == null ? fail("Email not registered")
                        : ok().put("posts", "Activation mail sent to " + r.optString("email"));
            case "api/contactus.php":
                if (r.optString("email").isEmpty()) return fail("Email required");
                (r.optString("fake_username").isEmpty() ? tickets : reports).add(r);
                return ok();
            case "api/test/payment.php":
                boolean paid = r.optString("stripeToken").startsWith("tok_") && r.optString("amount").matches("4|10|16|27");
                return new JSONObject().put("status", paid ? "Success" : "Failed");
            case "api/upgrade_plan.php":
                return upgrade(r);
            case "api/check_plan.php":
                String expiry = plans.get(r.optString("userid"));
                return expiry == null ? fail("No plan") : ok().put("posts", new JSONArray().put(new JSONObject().put("expirydate", expiry)));
            default:
                return fail("Unknown path " + path);
        }
    }

    JSONObject byName(String name) {
        for (JSONObject u : users.values()) if (u.optString("username").equalsIgnoreCase(name)) return u;
        return null;
    }

    JSONObject byEmail(String email) {
        for (JSONObject u : users.values()) if (!email.isEmpty() && u.optString("email").equalsIgnoreCase(email)) return u;
        return null;
    }

    JSONObject check(JSONObject r) throws JSONException {
        String name = r.optString("username");
        return name.isEmpty() || byName(name) != null ? fail(msg("Username already exists"))
                : ok().put("posts", msg("Username available"));
    }

    JSONObject signUp(JSONObject r) throws Exception {
        String name = r.optString("username"), fb = r.optString("facebookid");
        if (byEmail(r.optString("email")) != null) return fail(msg("Email already registered"));
        if (name.isEmpty() || byName(name) != null) return fail(msg("Username already exists"));
        for (JSONObject u : users.values()) if (!fb.isEmpty() && fb.equals(u.optString("facebookid"))) return fail(msg("Facebook account already registered"));
        String id = "" + nextUser++;
        JSONObject u = new JSONObject().put("userid", id).put("username", name).put("email", r.optString("email"))
                .put("password", hash(r.optString("password"))).put("firstname", r.optString("firstname"))
                .put("lastname", r.optString("lastname")).put("gender", r.optString("gender"))
                .put("dateofbirth", r.optString("dateofbirth")).put("facebookid", fb).put("date", r.optString("date"));
        users.put(id, u);
        return ok().put("posts", new JSONObject().put("userid", id).put("username", name).put("dateofbirth", u.getString("dateofbirth"))
                .put("email", u.getString("email")).put("message", "Your account " + name + " is ready. We sent an activation mail to "
                        + u.getString("email") + "; it is active already."));
    }

    JSONObject signIn(JSONObject r) throws Exception {
        JSONObject found = null;
        if (r.optString("logintype").equals("2")) {
            for (JSONObject u : users.values()) if (!r.optString("facebookid").isEmpty() && r.optString("facebookid").equals(u.optString("facebookid"))) found = u;
            if (found == null) return fail(msg("No account for this Facebook login, please sign up"));
        } else {
            found = byName(r.optString("username"));
            if (found == null) found = byEmail(r.optString("username"));
            if (found == null || !found.getString("password").equals(hash(r.optString("password"))))
                return fail(msg("Invalid username or password"));
        }
        List<String> pics = gallery.get(found.getString("userid"));
        JSONObject row = new JSONObject();
        for (String k : new String[]{"userid", "username", "dateofbirth", "firstname", "lastname", "gender"}) row.put(k, found.getString(k));
        row.put("profilepic", pics == null || pics.isEmpty() ? "" : pics.get(0));
        return ok().put("posts", new JSONArray().put(row));
    }

    JSONObject questionnaire(String status, JSONObject r) throws JSONException {
        String id = r.optString("userid");
        JSONObject u = users.get(id);
        if (u == null) return fail(msg("Unknown user"));
        if (status.equals("Select")) {
            JSONObject a = answers.get(id);
            if (a == null) return fail(msg("No questionnaire yet"));
            JSONObject posts = new JSONObject().put("userid", id);
            for (String k : ABOUT) posts.put(k, a.optString(k));
            return ok().put("posts", posts);
        }
        JSONObject a = answers.containsKey(id) ? answers.get(id) : new JSONObject();
        for (String k : ABOUT) if (r.has(k)) a.put(k, r.getString(k));
        answers.put(id, a);
        return ok();
    }

    JSONObject settings(String id) throws JSONException {
        if (!settings.containsKey(id)) settings.put(id, new JSONObject().put("incoming", "1").put("outgoing", "1").put("visibility", "Visible"));
        return settings.get(id);
    }

    String avatar(JSONObject u) {
        List<String> pics = gallery.get(u.optString("userid"));
        if (pics != null && !pics.isEmpty()) return pics.get(0);
        return root + (u.optString("gender").equalsIgnoreCase("female") ? "static/avatar_female.png" : "static/avatar_male.png");
    }

    static int age(JSONObject u, JSONObject a) {
        try {
            Date birth = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(u.optString("dateofbirth"));
            Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
            b.setTime(birth);
            int years = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            return now.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? years - 1 : years;
        } catch (ParseException e) {
            return a == null || !a.optString("aboutage").matches("\\d+") ? -1 : Integer.parseInt(a.optString("aboutage"));
        }
    }

    /** "5.10" is 5 feet 10 inches. */
    static double inches(String feetDotInches) {
        String[] p = feetDotInches.trim().split("\\.");
        return Integer.parseInt(p[0]) * 12 + (p.length > 1 ? Integer.parseInt(p[1]) : 0);
    }

    static String[] range(String s) {
        String[] p = s.split(",");
        return p.length == 4 ? new String[]{p[0] + "." + p[1], p[2] + "." + p[3]} : p;
    }

    static boolean matches(String filter, String value, boolean list) {
        if (filter.isEmpty() || value.isEmpty() || value.equals("Not Specified")) return true;
        for (String v : list ? value.split(",\\s*") : new String[]{value})
            if (filter.toLowerCase().contains(v.trim().toLowerCase())) return true;
        return false;
    }

    JSONObject discover(JSONObject r) throws JSONException {
        String me = r.optString("userid");
        String[][] pairs = {{"aboutmaritialstatus", "aboutrelationstatus"}, {"aboutethnicity", "aboutethnicities"}, {"aboutfaith", "aboutreligion"},
                {"abouteducation", "abouteducation"}, {"aboutbodytype", "aboutbodytype"}, {"aboutsmoke", "aboutsmoke"},
                {"aboutdrink", "aboutdrink"}, {"aboutwantkids", "aboutwantchild"}, {"aboutsalaryrange", "aboutsalary"}};
        JSONArray posts = new JSONArray();
        for (JSONObject u : users.values()) {
            String id = u.getString("userid");
            if (id.equals(me)) continue;
            JSONObject a = answers.containsKey(id) ? answers.get(id) : new JSONObject();
            int age = age(u, a);
            if (!r.optString("aboutsex").isEmpty() && !r.optString("aboutsex").equalsIgnoreCase(u.optString("gender"))) continue;
            if (!r.optString("aboutage").isEmpty()) {
                String[] p = range(r.getString("aboutage"));
                if (age < Double.parseDouble(p[0]) || age > Double.parseDouble(p[1])) continue;
            }
            if (!r.optString("aboutheightrange").isEmpty() && a.optString("aboutheight").matches("\\d+\\.\\d+")) {
                String[] p = range(r.getString("aboutheightrange"));
                double h = inches(a.getString("aboutheight"));
                if (h < inches(p[0]) || h > inches(p[1])) continue;
            }
            boolean pass = true;
            for (String[] f : pairs) pass &= matches(r.optString(f[0]), a.optString(f[1]), f[1].equals("aboutethnicities"));
            if (!pass) continue;
            String blockstatus = removed.contains(me + ">" + id) ? "Remove" : blocks.contains(me + ">" + id) ? "Block" : "";
            posts.put(new JSONObject().put("profilepic", avatar(u)).put("likestatus", likes.contains(me + ">" + id) ? "1" : "0")
                    .put("gender", u.optString("gender")).put("username", u.getString("username")).put("dateofbirth", u.optString("dateofbirth"))
                    .put("userid", id).put("to_userid", blocks.contains(id + ">" + me) ? me : "").put("age", age < 0 ? "" : "" + age)
                    .put("blockstatus", blockstatus).put("visibility", settings(id).getString("visibility")));
        }
        return ok().put("posts", posts);
    }

    JSONObject likeBlock(String status, JSONObject r) throws JSONException {
        String pair = r.optString("from_userid") + ">" + r.optString("to_userid");
        switch (status) {
            case "Check":
                return new JSONObject().put("success", blocks.contains(pair) ? "1" : "-1");
            case "Block":
                if (blocks.remove(pair)) return new JSONObject().put("success", "1");
                blocks.add(pair);
                return new JSONObject().put("success", "-1");
            case "Remove":
                removed.add(pair);
                return new JSONObject().put("success", "-1");
            default:
                reports.add(r);
                return ok();
        }
    }

    JSONObject upload(JSONObject r) throws Exception {
        JSONObject u = byName(r.optString("username"));
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(r.optString("image_name").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        if (u == null || jpeg.length < 3 || (jpeg[0] & 0xff) != 0xFF || (jpeg[1] & 0xff) != 0xD8) return fail("Not a JPEG image");
        List<String> pics = gallery.computeIfAbsent(u.getString("userid"), k -> new ArrayList<>());
        String sum = hash(Base64.getEncoder().encodeToString(jpeg));
        for (String url : pics) if (url.contains(sum.substring(0, 12))) return ok();
        String name = "uploads/" + u.getString("userid") + "_" + nextFile++ + "_" + sum.substring(0, 12) + ".jpg";
        files.put(name, jpeg);
        pics.add(root + name);
        return ok();
    }

    JSONObject download(JSONObject r) throws JSONException {
        JSONObject u = byName(r.optString("username"));
        List<String> pics = u == null ? null : gallery.get(u.getString("userid"));
        if (pics == null || pics.isEmpty()) return fail("No images");
        JSONArray posts = new JSONArray();
        for (String url : pics) posts.put(new JSONObject().put("images", url).put("thumbnail", url));
        return ok().put("posts", posts);
    }

    JSONObject removeImage(JSONObject r) throws JSONException {
        JSONObject u = byName(r.optString("username"));
        String file = r.optString("filename");
        List<String> pics = u == null ? null : gallery.get(u.getString("userid"));
        if (pics == null) return fail("Not found");
        for (String url : new ArrayList<>(pics)) {
            if (url.equals(file) || url.endsWith("/" + file.substring(file.lastIndexOf('/') + 1))) {
                pics.remove(url);
                files.remove(url.substring(root.length()));
                return ok();
            }
        }
        return fail("Not found");
    }

    static boolean between(JSONObject m, String a, String b) {
        return (m.optString("from_userid").equals(a) && m.optString("to_userid").equals(b))
                || (m.optString("from_userid").equals(b) && m.optString("to_userid").equals(a));
    }

    JSONObject sendMessage(JSONObject r) throws JSONException {
        String from = r.optString("from_userid"), to = r.optString("to_userid"), text = r.optString("message");
        if (text.isEmpty() || !users.containsKey(from) || !users.containsKey(to)) return fail("Message not sent");
        JSONObject m = new JSONObject().put("chatid", "" + nextChat++).put("from_userid", from).put("to_userid", to).put("message", text)
                .put("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date())).put("read", false);
        messages.add(m);
        return ok().put("posts", new JSONObject().put("chatid", m.get("chatid")).put("from_userid", from).put("to_userid", to)
                .put("message", text).put("datetime", m.get("datetime")));
    }

    JSONObject conversation(String me, String other) throws JSONException {
        JSONArray posts = new JSONArray();
        for (JSONObject m : messages) {
            if (!between(m, me, other) || m.optBoolean("hidden_" + me)) continue;
            JSONObject from = users.get(m.getString("from_userid"));
            posts.put(new JSONObject().put("from_userid", m.get("from_userid")).put("to_userid", m.get("to_userid"))
                    .put("message", m.get("message")).put("profilepic", from == null ? "" : avatar(from)).put("chatid", m.get("chatid"))
                    .put("datetime", m.get("datetime")));
        }
        return ok().put("posts", posts);
    }

    JSONObject contacts(String me) throws JSONException {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject m : messages) {
            if (m.optBoolean("hidden_" + me)) continue;
            if (m.optString("from_userid").equals(me)) last.put(m.getString("to_userid"), m);
            else if (m.optString("to_userid").equals(me)) last.put(m.getString("from_userid"), m);
        }
        JSONArray posts = new JSONArray();
        for (Map.Entry<String, JSONObject> e : last.entrySet()) {
            JSONObject u = users.get(e.getKey());
            if (u == null) continue;
            int age = age(u, answers.get(e.getKey()));
            posts.put(new JSONObject().put("userid", e.getKey()).put("firstname", u.getString("username"))
                    .put("lastchatmessage", e.getValue().getString("message")).put("profilepic", avatar(u)).put("age", age < 0 ? "" : "" + age)
                    .put("gender", u.optString("gender")).put("like", likes.contains(me + ">" + e.getKey()) ? "1" : "0")
                    .put("lastchattime", e.getValue().getString("datetime")));
        }
        return ok().put("posts", posts);
    }

    JSONObject upgrade(JSONObject r) throws Exception {
        String id = r.optString("userid");
        if (!users.containsKey(id) || !r.optString("months").matches("1|3|6|12")) return fail("Plan not upgraded");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();
        if (plans.containsKey(id) && f.parse(plans.get(id)).after(c.getTime())) c.setTime(f.parse(plans.get(id)));
        c.add(Calendar.MONTH, Integer.parseInt(r.getString("months")));
        plans.put(id, f.format(c.getTime()));
        return ok().put("posts", new JSONArray().put(new JSONObject().put("expirydate", plans.get(id))));
    }

    static String hash(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    /** A 64x64 PNG of one colour, the default avatar. */
    static byte[] png(int r, int g, int b) {
        byte[] raw = new byte[64 * (1 + 64 * 3)];
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) {
            int i = y * (1 + 64 * 3) + 1 + x * 3;
            raw[i] = (byte) r;
            raw[i + 1] = (byte) g;
            raw[i + 2] = (byte) b;
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[raw.length];
        int n = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(64).putInt(64).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] idat = new byte[n];
        System.arraycopy(z, 0, idat, 0, n);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
