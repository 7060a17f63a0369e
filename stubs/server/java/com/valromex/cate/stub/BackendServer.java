package com.valromex.cate.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A stand-in for the app's backend (https://api.appservice.example/v1.1), which can't be had here.
 * <p>
 * A small in-memory HTTP server on 127.0.0.1 (a free port) answering every POST path of
 * rest/ApiService under /v1.1, with the bodies the app sends and the shapes it reads: always HTTP
 * 200 with {"ErrorCode":"0"|"1","Message":…,"Model":…}. It keeps users, AuthKey sessions
 * ("Authorization: App &lt;key&gt;"), SMS codes (logged as "SMS to &lt;phone&gt;: &lt;code&gt;"),
 * avatars, want-go / been-to sets, orders and addresses; merchants, pictures, tags and menus come
 * from seed.json on the classpath. Images the data names are served under /img/&lt;name&gt;.png as
 * plain one-colour placeholders, uploaded avatars under /avatar/, and each picture's page under
 * /page/&lt;id&gt;.
 * <p>
 * Use: {@code BackendServer s = BackendServer.start();} then point the app at it with
 * {@code System.setProperty("cate.api.endpoint", s.endpoint())}; {@code s.stop()} at the end.
 */
public class BackendServer {

    private static final String BASE = "/v1.1";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String host;
    private final Seed seed;
    private final Map<String, UserRec> users = new LinkedHashMap<>();   // by phone
    private final Map<String, UserRec> sessions = new HashMap<>();      // by AuthKey
    private final Map<String, String> smsCodes = new HashMap<>();       // phone -> last code
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1, nextOrderId = 1, nextAddressId = 1;

    private BackendServer(HttpServer http, Seed seed) {
        this.http = http;
        this.seed = seed;
        this.host = "http://127.0.0.1:" + http.getAddress().getPort();
        for (SeedUser su : seed.users) {
            UserRec u = newUser(su.phone, su.password, su.gender);
            u.name = su.name;
            u.headPic = img(su.headPic);
            u.wantGo.addAll(su.wantGo);
            u.beenTo.addAll(su.beenTo);
        }
    }

    /** Binds 127.0.0.1 on a free port, loads seed.json from the classpath and starts serving. */
    public static BackendServer start() throws IOException {
        Seed seed;
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BackendServer server = new BackendServer(http, seed);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The address to give the app, e.g. "http://127.0.0.1:40123/v1.1". */
    public String endpoint() {
        return host + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued to this phone (register or password reset), or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Backend stand-in at " + start().endpoint());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith(BASE + "/")) {
                Object answer;
                try {
                    answer = api(path.substring(BASE.length()), parse(body), user(ex));
                } catch (ApiError e) {
                    answer = envelope("1", e.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = envelope("1", "服务器错误：" + e, null);
                }
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholderPng(path.substring(5)));
            } else if (path.startsWith("/avatar/") && avatars.containsKey(path.substring(8))) {
                send(ex, 200, "image/jpeg", avatars.get(path.substring(8)));
            } else if (path.startsWith("/page/") && pictorial(toInt(path.substring(6))) != null) {
                send(ex, 200, "text/html;charset=UTF-8", page(pictorial(toInt(path.substring(6)))).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Any body that is not a JSON object (the "" of GetReservationOptions, nothing) reads as {}. */
    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private UserRec user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("App ") ? sessions.get(auth.substring(4).trim()) : null;
    }

    // ---------------------------------------------------------------- API

    private Object api(String path, JsonObject req, UserRec user) {
        switch (path) {
            case "/Account/Login": return login(req);
            case "/Account/RegisterCheckPhone": return registerCheckPhone(req);
            case "/Account/Register": return register(req);
            case "/Account/SendCheckSMS": return sendCheckSms(req);
            case "/Account/SetPassword": return setPassword(req);
            case "/Account/UploadAvatar": return uploadAvatar(req, need(user));
            case "/Addresses/GetList": return envelope("0", "", need(user).addresses);
            case "/Addresses/Edit": return editAddress(req, need(user));
            case "/Common/HotKeywords": return hotKeywords(req);
            case "/Merchants/GetList": return merchantList(req);
            case "/Merchants/Get": return envelope("0", "", merchantJson(merchant(toInt(str(req, "Id"))), user));
            case "/Merchants/GetMenu": return envelope("0", "", menuJson(merchant(toInt(str(req, "Id")))));
            case "/Merchants/GetReservationOptions":
                return envelope("0", "", map("PeopleNumList", seed.peopleNumList, "TableTypeList", seed.tableTypeList));
            case "/Merchants/Reservation": return reserve(req, user);
            case "/Orders/GetDetail": return envelope("0", "", order(req, user).json());
            case "/Orders/Cancel": return cancel(req, user);
            case "/Favourites/GetList": return favourites(need(user));
            case "/Favourites/Edit": return editFavourite(req, need(user));
            case "/Favourites/BatchDelete": return batchDelete(req, need(user));
            case "/Strategies/GetPageData": return pictorialPage(req, user);
            case "/Strategies/Detail": return pictorialDetail(req, user);
            default: throw new ApiError("接口不存在：" + path);
        }
    }

    private Object login(JsonObject req) {
        UserRec u = users.get(str(req, "UserName"));
        if (u == null || !u.password.equals(str(req, "Password"))) throw new ApiError("用户名或密码错误");
        return envelope("0", "登录成功", session(u));
    }

    private Object registerCheckPhone(JsonObject req) {
        String phone = phone(req);
        if (users.containsKey(phone)) throw new ApiError("该手机号已注册");
        return envelope("0", "验证码已发送", md5(issueCode(phone)));
    }

    private Object register(JsonObject req) {
        String phone = str(req, "UserName"), password = str(req, "Password");
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        if (users.containsKey(phone)) throw new ApiError("该手机号已注册");
        if (password.isEmpty()) throw new ApiError("请输入密码");
        if (req.has("ConfirmPassword") && !password.equals(str(req, "ConfirmPassword"))) throw new ApiError("两次输入的密码不一致");
        String code = smsCodes.get(phone);
        if (code == null) throw new ApiError("请先获取验证码");
        if (!code.equals(str(req, "SMS_Code"))) throw new ApiError("验证码错误");
        smsCodes.remove(phone);
        UserRec u = newUser(phone, password, toInt(str(req, "Gender")));
        return envelope("0", "注册成功", session(u));
    }

    private Object sendCheckSms(JsonObject req) {
        String phone = phone(req);
        if (!users.containsKey(phone)) throw new ApiError("该手机号未注册");
        return envelope("0", "验证码已发送", md5(issueCode(phone)));
    }

    /** The app checks the code itself (against the MD5 it got), so this needs a code issued for the phone. */
    private Object setPassword(JsonObject req) {
        String phone = str(req, "UserName"), password = str(req, "Password");
        UserRec u = users.get(phone);
        if (u == null) throw new ApiError("该手机号未注册");
        if (!smsCodes.containsKey(phone)) throw new ApiError("请先获取验证码");
        if (password.isEmpty()) throw new ApiError("请输入新密码");
        if (!password.equals(str(req, "ConfirmPassword"))) throw new ApiError("两次输入的密码不一致");
        smsCodes.remove(phone);
        u.password = password;
        return envelope("0", "密码已重置，请重新登录", null);
    }

    private Object uploadAvatar(JsonObject req, UserRec u) {
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(str(req, "Content"));
        } catch (IllegalArgumentException e) {
            throw new ApiError("图片格式错误");
        }
        if (jpeg.length == 0) throw new ApiError("图片内容为空");
        String name = "u" + u.id + "_" + (avatars.size() + 1) + ".jpg";
        avatars.put(name, jpeg);
        u.headPic = host + "/avatar/" + name;
        return envelope("0", "头像上传成功", u.headPic);
    }

    private Object editAddress(JsonObject req, UserRec u) {
        JsonObject v = req.has("Value") && req.get("Value").isJsonObject() ? req.getAsJsonObject("Value") : new JsonObject();
        int type = toInt(str(req, "Type"));
        if (type == 0) {
            // As the app shows it (Address.create, AddressAdapter.addItem): a new address goes first, as the default.
            Map<String, Object> a = map("Id", String.valueOf(nextAddressId++), "IsDefault", 1);
            copyAddress(v, a);
            for (Map<String, Object> x : u.addresses) x.put("IsDefault", 0);
            u.addresses.add(0, a);
            return envelope("0", "地址已添加", a.get("Id"));
        }
        String id = addressValue(v, "Id");
        Map<String, Object> a = u.addresses.stream().filter(x -> x.get("Id").equals(id)).findFirst()
                .orElseThrow(() -> new ApiError("地址不存在"));
        if (type == 1) {
            copyAddress(v, a);
            return envelope("0", "地址已修改", id);
        } else if (type == 2) {
            u.addresses.remove(a);
            if (a.get("IsDefault").equals(1) && !u.addresses.isEmpty()) u.addresses.get(0).put("IsDefault", 1);
            return envelope("0", "地址已删除", id);
        } else if (type == 3) {
            for (Map<String, Object> x : u.addresses) x.put("IsDefault", x == a ? 1 : 0);
            return envelope("0", "已设为默认地址", id);
        }
        throw new ApiError("不支持的操作");
    }

    private static void copyAddress(JsonObject v, Map<String, Object> a) {
        for (String k : new String[]{"Name", "Phone", "Country", "State", "City", "Address"}) a.put(k, addressValue(v, k));
    }

    /** The app sends the address keys as "Value.Name" etc.; plain "Name" is taken too. */
    private static String addressValue(JsonObject v, String key) {
        return v.has("Value." + key) ? str(v, "Value." + key) : str(v, key);
    }

    /** "1": merchant words (cuisines, then names); "2": picture words (channels, then cuisines). */
    private Object hotKeywords(JsonObject req) {
        Set<String> words = new LinkedHashSet<>();
        String type = str(req, "Id");
        if (type.equals("1")) {
            for (SeedMerchant m : seed.merchants) words.add(m.cuisine);
            for (SeedMerchant m : seed.merchants) words.add(m.name);
        } else if (type.equals("2")) {
            for (SeedChannel c : seed.channels.subList(1, seed.channels.size())) words.add(c.name);
            for (SeedMerchant m : seed.merchants) words.add(m.cuisine);
        } else {
            throw new ApiError("参数错误");
        }
        return envelope("0", "", new ArrayList<>(new ArrayList<>(words).subList(0, Math.min(8, words.size()))));
    }

    private Object merchantList(JsonObject req) {
        String tag = str(req, "TagName"), keyword = str(req, "Keyword");
        JsonObject pos = req.has("Position") && req.get("Position").isJsonObject() ? req.getAsJsonObject("Position") : null;
        List<Map<String, Object>> found = new ArrayList<>();
        for (SeedMerchant m : seed.merchants) {
            if (!tag.isEmpty() && !isAll(tag) && !m.tags.contains(tag)) continue;
            if (!keyword.isEmpty() && !(m.name.contains(keyword) || m.cuisine.contains(keyword)
                    || m.address.contains(keyword) || m.tags.stream().anyMatch(t -> t.contains(keyword)))) continue;
            int distance = pos == null ? 0 : (int) Math.round(haversine(toDouble(str(pos, "Lat")), toDouble(str(pos, "Lng")), m.lat, m.lng));
            found.add(map("Id", m.id, "Name", m.name, "Cuisine", m.cuisine, "PUCRange", m.pucRange,
                    "Cover", img(m.cover), "Distance", distance, "Stars", m.stars));
        }
        if (pos != null) found.sort(Comparator.comparingInt(x -> (Integer) x.get("Distance")));
        int size = pageSize(req), index = Math.max(1, toInt(str(req, "PageIndex")));
        int from = Math.min(found.size(), (index - 1) * size);
        List<Map<String, Object>> tags = new ArrayList<>();
        tags.add(map("Name", "全部", "Icon", img("tag_all"), "Items", new ArrayList<>()));
        for (SeedTagGroup g : seed.tagGroups) {
            List<Map<String, Object>> children = new ArrayList<>();
            for (String child : g.items) children.add(map("Name", child));
            tags.add(map("Name", g.name, "Icon", img(g.icon), "Items", children));
        }
        return envelope("0", "", map("List", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))),
                "IconSize", size("IconSize"), "Tags", tags));
    }

    private Object reserve(JsonObject req, UserRec u) {
        SeedMerchant m = merchant(toInt(str(req, "MerchantId")));
        Order o = new Order();
        o.userId = u == null ? null : u.id; // a guest may reserve too
        o.merchant = m;
        o.userNum = str(req, "UserNum");
        o.seat = str(req, "SeatReq");
        o.time = str(req, "ArrivedTime");
        o.name = str(req, "Name");
        o.tel = str(req, "Tel");
        o.note = str(req, "MsgToMer");
        if (o.userNum.isEmpty() || o.time.isEmpty() || o.name.isEmpty() || o.tel.isEmpty()) throw new ApiError("请填写完整的预订信息");
        o.id = nextOrderId++;
        orders.put(o.id, o);
        return envelope("0", "预订已提交，" + m.name + "将尽快与您确认（订单号 " + o.id + "）", o.id);
    }

    private Order order(JsonObject req, UserRec u) {
        Order o = orders.get(toInt(str(req, "Id")));
        if (o == null || !Objects.equals(o.userId, u == null ? null : u.id)) throw new ApiError("订单不存在");
        return o;
    }

    private Object cancel(JsonObject req, UserRec u) {
        Order o = order(req, u);
        if (o.status == Order.CANCELLED) throw new ApiError("订单已取消，无需重复操作");
        o.status = Order.CANCELLED;
        return envelope("0", "订单已取消", map("Status", o.status, "StatusText", o.statusText()));
    }

    /** Favourites = want-go (Mark 0), Visites = been-to (Mark 1); each item's Id is its MerchantId. */
    private Object favourites(UserRec u) {
        return envelope("0", "", map("ImageSize", size("FavouriteSize"),
                "Favourites", merchantBanners(u.wantGo, u), "Visites", merchantBanners(u.beenTo, u)));
    }

    private List<Map<String, Object>> merchantBanners(Set<Integer> ids, UserRec u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            SeedMerchant m = merchant(id);
            SeedPictorial p = seed.pictorials.stream().filter(x -> x.merchantId == id).findFirst().orElse(null);
            list.add(map("Id", id, "Name", m.name, "Image", img(p != null ? p.image : m.cover), "Cover", img(m.cover),
                    "Link", p != null ? host + "/page/" + p.id : "", "MerchantId", id,
                    "MerchantVisited", u.beenTo.contains(id), "MerchantFavourited", u.wantGo.contains(id),
                    "Cuisine", m.cuisine, "PUCRange", m.pucRange));
        }
        return list;
    }

    private Object editFavourite(JsonObject req, UserRec u) {
        JsonObject v = req.has("Value") && req.get("Value").isJsonObject() ? req.getAsJsonObject("Value") : new JsonObject();
        int op = toInt(str(req, "Type")), mark = toInt(str(v, "Mark"));
        SeedMerchant m = merchant(toInt(str(v, "ReferenceId")));
        Set<Integer> set = marks(u, mark);
        String what = mark == 0 ? "想去" : "去过";
        if (op == 0) {
            set.add(m.id);
            return envelope("0", "已标记为" + what, null);
        } else if (op == 2) {
            set.remove(m.id);
            return envelope("0", "已取消" + what, null);
        }
        throw new ApiError("不支持的操作");
    }

    private Object batchDelete(JsonObject req, UserRec u) {
        Set<Integer> set = marks(u, toInt(str(req, "Mark")));
        JsonArray ids = req.has("IdList") && req.get("IdList").isJsonArray() ? req.getAsJsonArray("IdList") : new JsonArray();
        if (ids.size() == 0) throw new ApiError("请选择要删除的商家");
        for (JsonElement e : ids) set.remove(toInt(e.getAsString()));
        return envelope("0", "已删除" + ids.size() + "项", null);
    }

    /** Filters by channel (TagName) and Keyword, then pages by LastId: the items after the one with that Id. */
    private Object pictorialPage(JsonObject req, UserRec user) {
        String tag = str(req, "TagName"), keyword = str(req, "Keyword");
        List<SeedPictorial> found = new ArrayList<>();
        for (SeedPictorial p : seed.pictorials) {
            SeedMerchant m = merchant(p.merchantId);
            if (!tag.isEmpty() && !isAll(tag) && !p.channel.equals(tag)) continue;
            if (!keyword.isEmpty() && !(p.name.contains(keyword) || p.channel.contains(keyword)
                    || m.name.contains(keyword) || m.cuisine.contains(keyword))) continue;
            found.add(p);
        }
        int lastId = toInt(str(req, "LastId")), from = 0;
        if (lastId != 0) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) if (found.get(i).id == lastId) from = i + 1;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (SeedPictorial p : found.subList(from, Math.min(found.size(), from + pageSize(req)))) list.add(banner(p, user));
        List<Map<String, Object>> recommends = new ArrayList<>();
        for (int id : seed.recommends) recommends.add(banner(pictorial(id), user));
        List<Map<String, Object>> channels = new ArrayList<>();
        for (SeedChannel c : seed.channels) channels.add(map("Name", c.name, "Icon", img(c.icon)));
        return envelope("0", "", map("ImageSize", size("ImageSize"), "CoverSize", size("CoverSize"), "List", list,
                "Tags", channels, "RecmdCoverSize", size("RecmdCoverSize"), "Recommends", recommends));
    }

    /** Resolves by MerchantId (wish-list items carry Id = MerchantId), else by the picture's Id. */
    private Object pictorialDetail(JsonObject req, UserRec user) {
        int merchantId = toInt(str(req, "MerchantId"));
        if (merchantId == 0) {
            SeedPictorial p = pictorial(toInt(str(req, "Id")));
            if (p == null) throw new ApiError("内容不存在");
            merchantId = p.merchantId;
        }
        SeedMerchant m = merchant(merchantId);
        return envelope("0", "", map("Merchant", merchantJson(m, user), "Menu", menuJson(m)));
    }

    // ---------------------------------------------------------------- data

    private UserRec newUser(String phone, String password, int gender) {
        UserRec u = new UserRec();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.gender = gender;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(phone, u);
        return u;
    }

    private Map<String, Object> session(UserRec u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, u);
        return map("Id", u.id, "Name", u.name, "HeadPic", u.headPic, "Gender", u.gender, "AuthKey", key);
    }

    private String issueCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    private static String phone(JsonObject req) {
        return req.has("Phone") ? str(req, "Phone") : str(req, "UserName");
    }

    private static UserRec need(UserRec user) {
        if (user == null) throw new ApiError("请先登录");
        return user;
    }

    private static Set<Integer> marks(UserRec u, int mark) {
        if (mark == 0) return u.wantGo;
        if (mark == 1) return u.beenTo;
        throw new ApiError("参数错误");
    }

    private SeedMerchant merchant(int id) {
        return seed.merchants.stream().filter(m -> m.id == id).findFirst().orElseThrow(() -> new ApiError("商家不存在"));
    }

    private SeedPictorial pictorial(int id) {
        return seed.pictorials.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    private Map<String, Object> merchantJson(SeedMerchant m, UserRec user) {
        List<Map<String, Object>> info = new ArrayList<>();
        for (SeedSection s : m.info) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (SeedEntry e : s.items) items.add(map("Name", e.name, "Value", e.value));
            info.add(map("Title", s.title, "Items", items));
        }
        List<String> pictures = new ArrayList<>();
        for (String p : m.pictures) pictures.add(img(p));
        return map("Id", m.id, "Name", m.name, "Address", m.address, "Phone", m.phone,
                "Favourited", user != null && user.wantGo.contains(m.id), "Visited", user != null && user.beenTo.contains(m.id),
                "Info", info, "Position", map("Lat", m.lat, "Lng", m.lng), "PictureSize", size("PictureSize"), "Pictures", pictures);
    }

    private List<Map<String, Object>> menuJson(SeedMerchant m) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (SeedGroup g : m.menu) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (SeedFood f : g.items) items.add(map("Name", f.name, "Price", f.price, "Pic", img(f.pic)));
            groups.add(map("Type", g.type, "Items", items));
        }
        return groups;
    }

    private Map<String, Object> banner(SeedPictorial p, UserRec user) {
        return map("Id", p.id, "Name", p.name, "Image", img(p.image), "Cover", img(p.cover), "Link", host + "/page/" + p.id,
                "MerchantId", p.merchantId, "MerchantVisited", user != null && user.beenTo.contains(p.merchantId),
                "MerchantFavourited", user != null && user.wantGo.contains(p.merchantId));
    }

    private Map<String, Object> size(String name) {
        SeedSize s = seed.imageSizes.get(name);
        return map("Width", s.width, "Height", s.height);
    }

    private String img(String name) {
        return name == null || name.isEmpty() ? "" : host + "/img/" + name + ".png";
    }

    /** The picture's "recommend" web page: its title, image and merchant. */
    private String page(SeedPictorial p) {
        SeedMerchant m = merchant(p.merchantId);
        StringBuilder intro = new StringBuilder();
        for (SeedSection s : m.info) for (SeedEntry e : s.items) if (e.name.isEmpty()) intro.append(e.value);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.name + "</title></head><body>"
                + "<h1>" + p.name + "</h1><img src=\"" + img(p.image) + "\" width=\"100%\">"
                + "<p>" + m.name + " · " + m.cuisine + " · 人均" + m.pucRange + "</p><p>" + m.address + "</p>"
                + "<p>" + intro + "</p></body></html>";
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> envelope(String code, String message, Object model) {
        return map("ErrorCode", code, "Message", message, "Model", model);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A top-level value as text whether sent as a string or a number; "" when absent. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static int toInt(String s) {
        try {
            return new BigDecimal(s).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int pageSize(JsonObject req) {
        int size = toInt(str(req, "PageSize"));
        return size > 0 ? size : 15;
    }

    private static boolean isAll(String tag) {
        return tag.equals("All") || tag.equals("全部");
    }

    /** Great-circle distance in metres. */
    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 16x16 PNG of one colour taken from the name's hash. */
    private static byte[] placeholderPng(String name) throws IOException {
        int rgb = name.hashCode() & 0xffffff;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            raw.writeTo(z);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // ---------------------------------------------------------------- records

    private static class ApiError extends RuntimeException {
        ApiError(String message) {
            super(message);
        }
    }

    private static class UserRec {
        String id, phone, password, name, headPic = "";
        int gender;
        final Set<Integer> wantGo = new LinkedHashSet<>(), beenTo = new LinkedHashSet<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
    }

    private static class Order {
        static final int WAITING = 0, CANCELLED = 2;
        int id, status = WAITING;
        String userId, userNum, seat, time, name, tel, note;
        SeedMerchant merchant;

        String statusText() {
            return status == CANCELLED ? "已取消" : "待商家确认";
        }

        Map<String, Object> json() {
            return map("Note", note, "Time", time, "UserNum", userNum, "Name", name, "Status", status,
                    "StatusText", statusText(), "MerchantName", merchant.name, "Tel", tel, "Address", merchant.address);
        }
    }

    // seed.json, read by Gson
    private static class Seed {
        Map<String, SeedSize> imageSizes;
        List<SeedTagGroup> tagGroups;
        List<SeedMerchant> merchants;
        List<SeedChannel> channels;
        List<SeedPictorial> pictorials;
        List<Integer> recommends;
        List<String> peopleNumList, tableTypeList;
        List<SeedUser> users;
    }

    private static class SeedSize { int width, height; }
    private static class SeedTagGroup { String name, icon; List<String> items; }
    private static class SeedChannel { String name, icon; }
    private static class SeedSection { String title; List<SeedEntry> items; }
    private static class SeedEntry { String name, value; }
    private static class SeedGroup { String type; List<SeedFood> items; }
    private static class SeedFood { String name, price, pic; }
    private static class SeedPictorial { int id, merchantId; String name, channel, image, cover; }
    private static class SeedUser { String phone, password, name, headPic; int gender; List<Integer> wantGo, beenTo; }

    private static class SeedMerchant {
        int id, stars;
        String name, cuisine, pucRange, phone, address, cover;
        double lat, lng;
        List<String> tags, pictures;
        List<SeedSection> info;
        List<SeedGroup> menu;
    }
}
