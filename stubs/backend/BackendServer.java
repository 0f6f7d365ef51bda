// Stand-in for the app's backend (the arapi/5 service, src/main/java/app/data/repo/ApiService.kt) and for the
// file host its signed URLs point at: a small working server on the JDK's HTTP server. It holds its data in
// data.json beside this file (users, collections with their contents, combinations and renewals, coupons,
// holdings); what the requests change stays in memory. Pack zips and renewal videos are built on request from
// placeholder media it makes (a solid PNG per image) or ships (media/clip.mp4), encrypted the way
// app.crypto.keystore.CryptoUtil decrypts them.
// Test hook: fail(path, times, code, message) makes the next `times` requests for a path fail the way the real
// service fails: an API path answers its error body (error_code, error_msg), a file path the HTTP status `code`; a
// 401 also ends the caller's token, as an expired one is.
// More test hooks: change(edit) edits the data under the server's lock, as the publisher or another device would (a pack's
// new updatedAt, a holding moved away); addCoupon(code, collectionId, ownerId) adds a coupon (data.json ships none);
// holdPacks(true) serves pack zips slowly: half at once, one byte more 1.3 s later (a progress report's interval),
// the rest after holdPacks(false) or stop(), so a download runs until then. Requests are served on their own threads,
// so a held answer holds back no other.
// Start: java -cp <app classes + gson> backend.BackendServer [port] [data file]   (port 8089 by default)
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class BackendServer {

    static final int MAX_TRIES = 5;
    static final int LOCK_SECONDS = 300;

    private final HttpServer server;
    private final JsonObject data;
    private final File mediaDir;
    private final byte[] contentKey;
    private final byte[] signingKey = new byte[32];
    private final Map<String, long[]> tries = new HashMap<>(); // "userId/collectionId" -> {count, lockedUntilMillis}
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Object[]> failures = new HashMap<>(); // path -> {times left, code, message}
    private volatile boolean holdPacks;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/backend/data.json");
        BackendServer backend = start(port, dataFile);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    public static BackendServer start(int port, File dataFile) throws Exception {
        return new BackendServer(port, dataFile);
    }

    private BackendServer(int port, File dataFile) throws Exception {
        data = new Gson().fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), JsonObject.class);
        mediaDir = new File(dataFile.getParentFile(), "media");
        contentKey = MessageDigest.getInstance("SHA-256").digest("moing/content-key/v1".getBytes(StandardCharsets.UTF_8));
        new SecureRandom().nextBytes(signingKey);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        holdPacks = false;
        server.stop(0);
    }

    /** Edits the data (see the top of this file). */
    public synchronized void change(Consumer<JsonObject> edit) {
        edit.accept(data);
    }

    /**
     * Adds a coupon code for the collection, held by ownerId (0: unused) and so its holding: data.json ships none, so
     * the paid pack stays locked and every code is refused until a test's own call adds one.
     */
    public synchronized void addCoupon(String code, int collectionId, int ownerId) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("code", code);
        coupon.addProperty("collectionId", collectionId);
        coupon.addProperty("ownerId", ownerId);
        data.getAsJsonArray("coupons").add(coupon);
        if (ownerId != 0) {
            setHoldType(ownerId, collectionId, 1);
        }
    }

    /** While true, pack zips are answered slowly (see the top of this file). */
    public void holdPacks(boolean hold) {
        holdPacks = hold;
    }

    /** The next `times` requests for path fail with code (see the top of this file). */
    public synchronized void fail(String path, int times, int code, String message) {
        failures.put(path, new Object[]{times, code, message});
    }

    private synchronized void expireToken(HttpExchange exchange, int code) {
        JsonObject user = authorized(exchange);
        if (code == 401 && user != null) {
            user.remove("token");
        }
    }

    private synchronized Object[] failure(String path) {
        Object[] f = failures.get(path);
        if (f == null || (int) f[0] <= 0) {
            return null;
        }
        f[0] = (int) f[0] - 1;
        return f;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Object[] failure = failure(path);
            if (failure != null && path.startsWith("/files/")) {
                send(exchange, (int) failure[1], "text/plain", ((String) failure[2]).getBytes(StandardCharsets.UTF_8));
            } else if (failure != null) {
                expireToken(exchange, (int) failure[1]);
                send(exchange, 200, "application/json", gson.toJson(error((int) failure[1], (String) failure[2])).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                serveFile(exchange, path, exchange.getRequestURI().getQuery());
            } else {
                send(exchange, 200, "application/json", gson.toJson(api(exchange, path)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- API ----

    private synchronized JsonObject api(HttpExchange exchange, String path) throws Exception {
        Map<String, String> form = form(exchange);
        if (path.equals("/arapi/5/login")) {
            return login(form.get("uuid"), form.get("countryCode"));
        }
        JsonObject user = authorized(exchange);
        if (user == null) {
            return error(401, "invalid access token");
        }
        int userId = user.get("id").getAsInt();
        Matcher m;
        if (path.equals("/arapi/5/collections/company/all")) {
            JsonArray collections = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("collections")) {
                JsonObject c = withBase(e.getAsJsonObject().deepCopy());
                c.addProperty("holdType", holdType(userId, c.get("id").getAsInt()));
                collections.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("collections", collections);
            return out;
        } else if (path.equals("/arapi/5/collections/holdings")) {
            JsonArray holdings = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("collections")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject h = new JsonObject();
                h.addProperty("id", c.get("id").getAsInt());
                h.addProperty("paymentType", c.get("paymentType").getAsInt());
                h.addProperty("holdType", holdType(userId, c.get("id").getAsInt()));
                holdings.add(h);
            }
            JsonObject out = new JsonObject();
            out.add("collectionHoldings", holdings);
            return out;
        } else if (path.equals("/arapi/5/imagedb/url")) {
            JsonObject out = new JsonObject();
            out.addProperty("url", signedUrl("files/imagedb/images.imgdb"));
            return out;
        } else if ((m = Pattern.compile("/arapi/5/collection/(\\d+)/signed_url").matcher(path)).matches()) {
            JsonObject c = collection(Integer.parseInt(m.group(1)));
            if (c == null) {
                return error(404, "no such collection");
            }
            int paymentType = c.get("paymentType").getAsInt();
            if ((paymentType == 1 || paymentType == 2) && holdType(userId, c.get("id").getAsInt()) != 1) {
                return error(403, "collection not held");
            }
            return signed(signedUrl("files/pack/" + c.get("id").getAsInt() + ".zip"));
        } else if ((m = Pattern.compile("/arapi/5/content/(\\d+)/renewal/signed_url").matcher(path)).matches()) {
            return renewal("content", Integer.parseInt(m.group(1)));
        } else if ((m = Pattern.compile("/arapi/5/content/combination/(\\d+)/renewal/signed_url").matcher(path)).matches()) {
            return renewal("combination", Integer.parseInt(m.group(1)));
        } else if ((m = Pattern.compile("/arapi/5/collection/(\\d+)/coupon/(verify|transfer)").matcher(path)).matches()) {
            int collectionId = Integer.parseInt(m.group(1));
            return coupon(userId, collectionId, form.get("couponCode"), m.group(2).equals("verify"));
        }
        return error(404, "unknown path " + path);
    }

    private JsonObject login(String uuid, String countryCode) {
        JsonObject user = null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uuid").getAsString().equals(uuid)) {
                user = e.getAsJsonObject();
            }
        }
        long now = System.currentTimeMillis();
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", data.getAsJsonArray("users").size() + 1);
            user.addProperty("uuid", uuid == null ? "" : uuid);
            user.addProperty("createdAt", now);
            data.getAsJsonArray("users").add(user);
        }
        user.addProperty("countryCode", countryCode == null ? "" : countryCode);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("updatedAt", now);
        JsonObject u = new JsonObject();
        u.addProperty("id", user.get("id").getAsInt());
        u.addProperty("uuid", user.get("uuid").getAsString());
        u.addProperty("countryCode", user.get("countryCode").getAsString());
        u.addProperty("os", "android");
        u.addProperty("status", 1);
        u.addProperty("updatedAt", now);
        u.addProperty("createdAt", user.has("createdAt") ? user.get("createdAt").getAsLong() : now);
        JsonObject login = new JsonObject();
        login.addProperty("token", user.get("token").getAsString());
        login.add("user", u);
        login.addProperty("currentTime", now);
        JsonObject out = new JsonObject();
        out.add("login", login);
        return out;
    }

    private JsonObject authorized(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("accesstoken");
        String userId = exchange.getRequestHeaders().getFirst("userid");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("token") && user.get("token").getAsString().equals(token)
                    && String.valueOf(user.get("id").getAsInt()).equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** 1 when the user holds the collection, 2 when its coupon moved to another user, else 0. */
    private int holdType(int userId, int collectionId) {
        for (JsonElement e : data.getAsJsonArray("holdings")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("userId").getAsInt() == userId && h.get("collectionId").getAsInt() == collectionId) {
                return h.get("holdType").getAsInt();
            }
        }
        return 0;
    }

    private void setHoldType(int userId, int collectionId, int holdType) {
        for (JsonElement e : data.getAsJsonArray("holdings")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("userId").getAsInt() == userId && h.get("collectionId").getAsInt() == collectionId) {
                h.addProperty("holdType", holdType);
                return;
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("userId", userId);
        h.addProperty("collectionId", collectionId);
        h.addProperty("holdType", holdType);
        data.getAsJsonArray("holdings").add(h);
    }

    private JsonObject coupon(int userId, int collectionId, String code, boolean verify) {
        long now = System.currentTimeMillis();
        long[] tried = tries.computeIfAbsent(userId + "/" + collectionId, k -> new long[2]);
        if (tried[1] > now) {
            return couponResult(0, tried, now);
        }
        JsonObject coupon = null;
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("code").getAsString().equals(code) && c.get("collectionId").getAsInt() == collectionId) {
                coupon = c;
            }
        }
        int ownerId = coupon == null ? -1 : coupon.get("ownerId").getAsInt();
        int status;
        if (coupon == null || (!verify && (ownerId == 0 || ownerId == userId))) {
            tried[0]++;
            if (tried[0] >= MAX_TRIES) {
                tried[1] = now + LOCK_SECONDS * 1000L;
            }
            return couponResult(0, tried, now);
        } else if (verify && ownerId == userId) {
            status = 3;
        } else if (verify && ownerId != 0) {
            status = 2;
        } else {
            if (ownerId != 0) {
                setHoldType(ownerId, collectionId, 2);
            }
            coupon.addProperty("ownerId", userId);
            setHoldType(userId, collectionId, 1);
            status = 1;
        }
        tried[0] = 0;
        tried[1] = 0;
        return couponResult(status, tried, now);
    }

    private JsonObject couponResult(int status, long[] tried, long now) {
        JsonObject tryCount = new JsonObject();
        tryCount.addProperty("count", tried[0]);
        tryCount.addProperty("expire", tried[1] > now ? (int) ((tried[1] - now + 999) / 1000) : 0);
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.add("tryCount", tryCount);
        JsonObject out = new JsonObject();
        out.add("result", result);
        return out;
    }

    private JsonObject renewal(String kind, int id) throws Exception {
        String video = renewalVideo(kind, id);
        return video == null ? error(404, "no renewal for " + kind + " " + id)
                : signed(signedUrl("files/renewal/" + kind + "/" + id));
    }

    /** The renewal video name of a content, or of a combination by its renewal's combinationId. */
    private String renewalVideo(String kind, int id) {
        for (JsonElement c : data.getAsJsonArray("collections")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("contents")) {
                JsonObject content = e.getAsJsonObject();
                if (kind.equals("content") && content.get("id").getAsInt() == id && content.get("isRenewable").getAsString().equals("Y")) {
                    return content.getAsJsonObject("renewalVideo").get("video").getAsString();
                }
                for (JsonElement comb : content.getAsJsonArray("combinations")) {
                    JsonObject renewal = comb.getAsJsonObject().getAsJsonObject("renewalVideo");
                    if (kind.equals("combination") && renewal.get("combinationId").getAsInt() == id
                            && comb.getAsJsonObject().get("isRenewable").getAsString().equals("Y")) {
                        return renewal.get("video").getAsString();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject collection(int id) {
        for (JsonElement e : data.getAsJsonArray("collections")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject withBase(JsonObject collection) {
        String base = baseUrl().substring(0, baseUrl().length() - 1);
        for (String field : new String[]{"thumbnail", "groupNameImg"}) {
            collection.addProperty(field, collection.get(field).getAsString().replace("{base}", base));
        }
        return collection;
    }

    private static JsonObject signed(String url) {
        JsonObject out = new JsonObject();
        out.addProperty("signedUrl", url);
        return out;
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error_msg", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return out;
    }

    // ---- files ----

    private String signedUrl(String path) throws Exception {
        long expires = System.currentTimeMillis() / 1000 + 3600;
        return baseUrl() + path + "?expires=" + expires + "&signature=" + sign("/" + path + expires);
    }

    private String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private void serveFile(HttpExchange exchange, String path, String query) throws Exception {
        Matcher m;
        if ((m = Pattern.compile("/files/image/([\\w.-]+)\\.png").matcher(path)).matches()) {
            send(exchange, 200, "image/png", image(m.group(1)));
            return;
        }
        Map<String, String> q = parse(query);
        String expires = q.getOrDefault("expires", "0");
        if (!sign(path + expires).equals(q.get("signature")) || Long.parseLong(expires) < System.currentTimeMillis() / 1000) {
            send(exchange, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (holdPacks && (m = Pattern.compile("/files/pack/(\\d+)\\.zip").matcher(path)).matches()) {
            byte[] zip;
            synchronized (this) {
                zip = pack(collection(Integer.parseInt(m.group(1))));
            }
            sendSlowly(exchange, zip);
            return;
        }
        synchronized (this) {
            if (path.equals("/files/imagedb/images.imgdb")) {
                StringBuilder names = new StringBuilder();
                for (JsonElement c : data.getAsJsonArray("collections")) {
                    for (JsonElement e : c.getAsJsonObject().getAsJsonArray("contents")) {
                        names.append(base(e.getAsJsonObject().get("detectImageA").getAsString())).append('\n');
                    }
                }
                send(exchange, 200, "application/octet-stream", names.toString().getBytes(StandardCharsets.UTF_8));
            } else if ((m = Pattern.compile("/files/pack/(\\d+)\\.zip").matcher(path)).matches()) {
                send(exchange, 200, "application/zip", pack(collection(Integer.parseInt(m.group(1)))));
            } else if ((m = Pattern.compile("/files/renewal/(content|combination)/(\\d+)").matcher(path)).matches()) {
                if (renewalVideo(m.group(1), Integer.parseInt(m.group(2))) == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", encryptFile(video()));
                }
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** A zip answered slowly while holdPacks (see the top of this file). */
    private void sendSlowly(HttpExchange exchange, byte[] body) throws Exception {
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            int half = body.length / 2;
            out.write(body, 0, half);
            out.flush();
            Thread.sleep(1300);
            out.write(body, half, 1);
            out.flush();
            while (holdPacks) {
                Thread.sleep(20);
            }
            out.write(body, half + 1, body.length - half - 1);
        }
    }

    /**
     * The pack zip: its entries at the root. Images under their encrypted names
     * (encryptString(base + ".gniomgmi")), videos as base + ".gniom"; both encrypted with the content key.
     */
    private byte[] pack(JsonObject collection) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            Map<String, byte[]> files = new HashMap<>();
            for (JsonElement e : collection.getAsJsonArray("contents")) {
                JsonObject content = e.getAsJsonObject();
                String photo = content.get("photo").getAsString();
                addImage(files, photo);
                if (content.get("contentType").getAsString().equals("P")) {
                    addImage(files, "v" + photo.substring(1));
                }
                addVideo(files, content.get("video").getAsString());
                for (JsonElement c : content.getAsJsonArray("combinations")) {
                    JsonObject comb = c.getAsJsonObject();
                    addVideo(files, comb.get("video").getAsString());
                    JsonObject garvaVel = comb.getAsJsonObject("garvaVel");
                    addImage(files, garvaVel.get("thumbnail").getAsString());
                    for (String clip : new String[]{"videoStart", "videoStaring", "videoLoop1", "videoLoop2", "videoWin", "videoLose"}) {
                        addVideo(files, garvaVel.get(clip).getAsString());
                    }
                }
            }
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private void addImage(Map<String, byte[]> files, String name) throws Exception {
        if (!name.isEmpty()) {
            files.put(encryptString(base(name) + ".gniomgmi").replace("/", "#"), encryptFile(image(name)));
        }
    }

    private void addVideo(Map<String, byte[]> files, String name) throws Exception {
        if (!name.isEmpty()) {
            files.put(base(name) + ".gniom", encryptFile(video()));
        }
    }

    private byte[] video() throws IOException {
        return Files.readAllBytes(new File(mediaDir, "clip.mp4").toPath());
    }

    /** A solid 64x64 PNG whose colour follows the name, so different images tell apart. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String base(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** CryptoUtil's file format: IV (12 random bytes) || AES/GCM ciphertext || tag (16 bytes). */
    byte[] encryptFile(byte[] plain) throws Exception {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, iv));
        byte[] body = cipher.doFinal(plain);
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }

    /** CryptoUtil's name format: Base64(IV || AES/CBC ciphertext), IV = HmacSHA256(key, name)[0..16). */
    String encryptString(String text) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(contentKey, "HmacSHA256"));
        byte[] iv = java.util.Arrays.copyOf(mac.doFinal(plain), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain);
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    // ---- HTTP helpers ----

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return parse(body);
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> out = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
