// The backend's stand-in: the core endpoints of the replacement server (see StubServer) — login,
// quick-access PINs, wire-frame access, drawer menus, business process tree, server details,
// exception alerts, bot details and start/stop, device list, log upload, notification read — on
// the seed data stubs/server/seed/core.json; what the app sends is kept in memory.
package com.renriza.nucleusapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class CoreEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    /** A quick-access PIN stored for one user on one device. */
    public static final class Pin {
        public String pin;
        public long created;
        public long expires;
    }

    /** A device the app registered: at login (device_uniqueid, fcmid) or with Flag 5. */
    public static final class Device {
        public String userId;
        public String deviceId;
        public String platform;
        public String fcmId;
    }

    private final StubServer server;
    private final JsonObject seed;
    private final int pinValidDays;
    /** PINs by "userId/deviceId". */
    public final Map<String, Pin> pins = new LinkedHashMap<>();
    /** Registered devices by "userId/deviceId". */
    public final Map<String, Device> devices = new LinkedHashMap<>();
    /** Notification flag (the app's NotifyState) by user id. */
    public final Map<String, String> notifyStates = new LinkedHashMap<>();
    /** Subscribed exception alert ids by "userId/BusinessMapId", for e-mail and for the app. */
    public final Map<String, Set<String>> emailAlerts = new LinkedHashMap<>();
    public final Map<String, Set<String>> iotAlerts = new LinkedHashMap<>();
    /** Bot states (BotCommandName) by RunTimeId. */
    public final Map<String, String> botStates = new LinkedHashMap<>();
    /** Uploaded log entries (the GetApiLogs bodies). */
    public final List<JsonObject> logs = new ArrayList<>();
    /** Notifications marked read: "DeviceID/NotificationId". */
    public final List<String> readNotifications = new ArrayList<>();

    private CoreEndpoints(StubServer server) {
        this.server = server;
        this.seed = server.seed("core");
        this.pinValidDays = seed.has("pinValidDays") ? seed.get("pinValidDays").getAsInt() : 90;
        long now = System.currentTimeMillis();
        for (JsonElement e : array(seed, "pins")) {
            JsonObject p = e.getAsJsonObject();
            Pin pin = new Pin();
            pin.pin = p.get("Pin").getAsString();
            pin.created = now - p.get("AgeDays").getAsLong() * DAY;
            pin.expires = pin.created + pinValidDays * DAY;
            pins.put(p.get("UserID").getAsString() + "/" + p.get("DeviceId").getAsString(), pin);
        }
        for (JsonElement e : array(seed, "devices")) {
            JsonObject d = e.getAsJsonObject();
            register(d.get("UserID").getAsString(), d.get("DeviceId").getAsString(),
                    d.get("Platform").getAsString(), d.get("FcmId").getAsString());
        }
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            notifyStates.put(u.get("UserID").getAsString(), u.get("NotifyState").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : object(seed, "alertSubscriptions").entrySet()) {
            JsonObject s = e.getValue().getAsJsonObject();
            emailAlerts.put(e.getKey(), strings(s.getAsJsonArray("email")));
            iotAlerts.put(e.getKey(), strings(s.getAsJsonArray("iot")));
        }
        for (JsonElement e : array(seed, "bots")) {
            JsonObject b = e.getAsJsonObject();
            botStates.put(b.get("RunTimeId").getAsString(), b.get("BotCommandName").getAsString());
        }
    }

    static void register(StubServer server) {
        CoreEndpoints c = server.attach(new CoreEndpoints(server));
        server.post("/api/GetLogin", c::login);
        server.post("/api/GetQuickAccess", c::quickAccess);
        server.post("/api/GetWireFrameAccess", c::wireFrameAccess);
        server.post("/api/getapplicationmenus", c::menus);
        server.post("/api/getbusinessprocess", c::businessProcess);
        server.post("/api/Getserverdetails", c::serverDetails);
        server.post("/api/GetExceptionAlertDetail", c::exceptionAlerts);
        server.post("/api/GetBotProcessFlowDia", c::processFlow);
        server.post("/api/GetBotPerformanceTrend", r -> botRows(c, r, "performance"));
        server.post("/api/GetBotErrorTrend", r -> botRows(c, r, "errors"));
        server.post("/api/GetBotRecentScreens", c::recentScreens);
        server.post("/api/GetInstructBot", c::instructBot);
        server.post("/api/GetDeviceDetailsbyCl", c::devices);
        server.post("/api/GetApiLogs", c::apiLogs);
        server.open("/api/UpdateNotificationStatus", c::notificationRead);
        server.open("/flow", c::flowPage);
        server.open("/screens", c::screenImage);
    }

    // ---- login and PINs ----

    private Object login(StubServer.Request r) {
        String id = r.str("username", r.str("email", ""));
        JsonObject user = null;
        for (JsonElement e : array(seed, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (id.equalsIgnoreCase(u.get("UserEmailId").getAsString()) || id.equalsIgnoreCase(u.get("UserName").getAsString())) {
                user = u;
            }
        }
        if (user == null || !user.get("Password").getAsString().equals(r.str("password"))) {
            return StubServer.failed("Invalid username or password");
        }
        String userId = user.get("UserID").getAsString();
        String deviceId = r.str("DeviceId", r.str("device_uniqueid", ""));
        register(userId, deviceId, r.str("platform_type", ""), r.str("fcmid", ""));
        JsonObject data = userData(user);
        data.addProperty("PinState", pin(userId, deviceId) == null ? "0" : "1");
        data.addProperty("UserIP", r.str("user_ip", ""));
        data.addProperty("LastLoginDate", StubServer.utc(DATE, System.currentTimeMillis()));
        JsonObject o = StubServer.ok(data);
        o.addProperty("Authentication", user.get("Authentication").getAsString());
        return o;
    }

    private Object quickAccess(StubServer.Request r) {
        String userId = r.str("userid");
        JsonObject user = server.userById(userId);
        if (user == null) {
            return StubServer.failed("User not found");
        }
        String deviceId = r.str("DeviceId", "");
        String key = userId + "/" + deviceId;
        String newPin = r.str("NewPin", "");
        Pin stored = pin(userId, deviceId);
        long now = System.currentTimeMillis();
        switch (r.str("Flag", "")) {
            case "0":
            case "3": {
                Pin p = new Pin();
                p.pin = newPin;
                p.created = now;
                p.expires = now + pinValidDays * DAY;
                pins.put(key, p);
                return StubServer.ok(pinData(user, p, stored != null));
            }
            case "2":
                if (stored == null) {
                    return StubServer.failed("No PIN is set on this device, please generate a new PIN");
                }
                if (stored.expires < now) {
                    return StubServer.failed("Your PIN has expired, please generate a new PIN");
                }
                if (!stored.pin.equals(newPin)) {
                    return StubServer.failed("Invalid PIN, please try again");
                }
                return StubServer.ok(pinData(user, stored, true));
            case "1":
                if (stored == null || !stored.pin.equals(r.str("OldPin"))) {
                    return StubServer.failed("Old PIN is incorrect");
                }
                stored.pin = newPin;
                stored.created = now;
                stored.expires = now + pinValidDays * DAY;
                return StubServer.ok(pinData(user, stored, true));
            case "4": {
                notifyStates.put(userId, r.str("NotifyFlag", "0"));
                JsonObject data = new JsonObject();
                data.addProperty("UserID", userId);
                data.addProperty("NotifyState", notifyStates.get(userId));
                return StubServer.ok(data);
            }
            case "5": {
                Device d = register(userId, deviceId, null, r.str("fcmid", ""));
                JsonObject data = new JsonObject();
                data.addProperty("UserID", userId);
                data.addProperty("DeviceId", d.deviceId);
                data.addProperty("fcmid", d.fcmId);
                return StubServer.ok(data);
            }
            default:
                return StubServer.failed("Unknown Flag");
        }
    }

    private Pin pin(String userId, String deviceId) {
        return pins.get(userId + "/" + deviceId);
    }

    private JsonObject pinData(JsonObject user, Pin p, boolean alreadyCreated) {
        long daysLeft = Math.max(0, (p.expires - System.currentTimeMillis() + DAY - 1) / DAY);
        JsonObject data = new JsonObject();
        data.addProperty("PinValidDays", String.valueOf(pinValidDays));
        data.addProperty("UserName", user.get("UserName").getAsString());
        data.addProperty("UserEmailId", user.get("UserEmailId").getAsString());
        data.addProperty("PinState", "1");
        data.addProperty("PinCreateDate", StubServer.utc(DATE, p.created));
        data.addProperty("UserID", user.get("UserID").getAsString());
        data.addProperty("PinExpiredDate", StubServer.utc(DATE, p.expires));
        data.addProperty("PinExpiredIn", "Your PIN expires in " + daysLeft + " days");
        data.addProperty("forgotPassword", false);
        data.addProperty("isAlreadyPinCreated", alreadyCreated);
        return data;
    }

    private JsonObject userData(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String k : new String[]{"UserID", "UserName", "UserEmailId", "CreatedDate", "ModifiedDate", "UserIP", "LastLoginDate"}) {
            data.add(k, user.get(k));
        }
        data.addProperty("NotifyState", notifyStates.get(user.get("UserID").getAsString()));
        return data;
    }

    private Device register(String userId, String deviceId, String platform, String fcmId) {
        String key = userId + "/" + deviceId;
        Device d = devices.get(key);
        if (d == null) {
            d = new Device();
            d.userId = userId;
            d.deviceId = deviceId;
            devices.put(key, d);
        }
        if (platform != null && !platform.isEmpty()) {
            d.platform = platform;
        }
        if (fcmId != null && !fcmId.isEmpty()) {
            d.fcmId = fcmId;
        }
        return d;
    }

    // ---- home shell ----

    /**
     * The user named by "userid" when the request's Authentication key ("password") is empty or is
     * that user's; null otherwise.
     */
    private JsonObject user(StubServer.Request r) {
        JsonObject user = server.userById(r.str("userid"));
        String key = r.str("password", "");
        if (user == null || !key.isEmpty() && !key.equals(user.get("Authentication").getAsString())) {
            return null;
        }
        return user;
    }

    private Object wireFrameAccess(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.authenticationFailed();
        }
        JsonObject entry = new JsonObject();
        entry.add("WFList", perUser(seed, "wireFrames", user));
        JsonArray data = new JsonArray();
        data.add(entry);
        return StubServer.ok(data);
    }

    private Object menus(StubServer.Request r) {
        JsonObject user = user(r);
        return user == null ? StubServer.authenticationFailed() : StubServer.ok(perUser(seed, "menus", user));
    }

    /** The user's business mapping tree, a bare array as the app reads it. */
    private Object businessProcess(StubServer.Request r) {
        JsonObject user = user(r);
        return user == null ? StubServer.authenticationFailed() : perUser(seed, "businessProcess", user);
    }

    private Object serverDetails(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.authenticationFailed();
        }
        JsonElement server = object(seed, "servers").get(r.str("BusinessMapId", ""));
        return StubServer.ok(server == null ? JsonNull.INSTANCE : server);
    }

    private Object exceptionAlerts(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.authenticationFailed();
        }
        String map = r.str("BusinessMapId", "");
        String key = user.get("UserID").getAsString() + "/" + map;
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : array(seed, "exceptionAlerts")) {
            if (map.equals(e.getAsJsonObject().get("BusinessMapId").getAsString())) {
                ids.add(e.getAsJsonObject().get("Id").getAsString());
            }
        }
        if ("2".equals(r.str("Mode"))) {
            emailAlerts.put(key, chosen(r.str("EmailAlertId", ""), ids));
            iotAlerts.put(key, chosen(r.str("IotAlertId", ""), ids));
        }
        Set<String> email = emailAlerts.containsKey(key) ? emailAlerts.get(key) : new LinkedHashSet<String>();
        Set<String> iot = iotAlerts.containsKey(key) ? iotAlerts.get(key) : new LinkedHashSet<String>();
        JsonArray data = new JsonArray();
        for (JsonElement e : array(seed, "exceptionAlerts")) {
            JsonObject a = e.getAsJsonObject();
            String id = a.get("Id").getAsString();
            if (ids.contains(id)) {
                JsonObject row = new JsonObject();
                row.addProperty("Id", id);
                row.addProperty("ExceptionDesc", a.get("ExceptionDesc").getAsString());
                row.addProperty("IsEmailAlert", email.contains(id) ? "1" : "0");
                row.addProperty("IsIotAlert", iot.contains(id) ? "1" : "0");
                data.add(row);
            }
        }
        return StubServer.ok(data);
    }

    /** The ids of a list such as "3, 7" that belong to the business mapping. */
    private static Set<String> chosen(String list, Set<String> known) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (known.contains(id.trim())) {
                out.add(id.trim());
            }
        }
        return out;
    }

    // ---- bot details ----

    private JsonObject bot(StubServer.Request r) {
        String key = r.str("password", "");
        if (!key.isEmpty() && server.userByKey(key) == null) {
            return null;
        }
        for (JsonElement e : array(seed, "bots")) {
            if (e.getAsJsonObject().get("RunTimeId").getAsString().equals(r.str("RunTimeId"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /**
     * The bots of a business mapping with their current state ({InstanceName, BotCommandName,
     * RunTimeId}), for the dashboard's bot list: server.area(CoreEndpoints.class).botList(id).
     */
    public JsonArray botList(String businessMapId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(seed, "bots")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("BusinessMapId").getAsString().equals(businessMapId)) {
                JsonObject row = new JsonObject();
                row.addProperty("InstanceName", b.get("InstanceName").getAsString());
                row.addProperty("BotCommandName", botStates.get(b.get("RunTimeId").getAsString()));
                row.addProperty("RunTimeId", b.get("RunTimeId").getAsLong());
                out.add(row);
            }
        }
        return out;
    }

    private Object processFlow(StubServer.Request r) {
        JsonObject bot = bot(r);
        if (bot == null) {
            return StubServer.authenticationFailed();
        }
        JsonObject data = new JsonObject();
        boolean has = bot.has("steps") && bot.getAsJsonArray("steps").size() > 0;
        data.addProperty("processflow", has ? server.baseUrl() + "flow?RunTimeId=" + bot.get("RunTimeId").getAsString() : "");
        data.addProperty("flag", has ? "1" : "0");
        return StubServer.ok(data);
    }

    private static Object botRows(CoreEndpoints c, StubServer.Request r, String key) {
        JsonObject bot = c.bot(r);
        return bot == null ? StubServer.authenticationFailed() : StubServer.ok(bot.has(key) ? bot.get(key) : new JsonArray());
    }

    private Object recentScreens(StubServer.Request r) {
        JsonObject bot = bot(r);
        if (bot == null) {
            return StubServer.authenticationFailed();
        }
        JsonArray data = new JsonArray();
        int n = bot.has("screens") ? bot.get("screens").getAsInt() : 0;
        for (int i = 1; i <= n; i++) {
            data.add(server.baseUrl() + "screens?RunTimeId=" + bot.get("RunTimeId").getAsString() + "&n=" + i);
        }
        if (n == 0) {
            data.add("No valid server path exists");
        }
        return StubServer.ok(data);
    }

    /** Flips a bot between Started and Stopped for a user whose WireFrame_BotSetting is "True". */
    private Object instructBot(StubServer.Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return StubServer.authenticationFailed();
        }
        boolean allowed = false;
        for (JsonElement e : perUser(seed, "wireFrames", user)) {
            JsonObject wf = e.getAsJsonObject();
            allowed |= "WireFrame_BotSetting".equals(wf.get("WFName").getAsString()) && "True".equals(wf.get("Status").getAsString());
        }
        String runTimeId = r.str("RunTimeId", "");
        if (!allowed || !botStates.containsKey(runTimeId)) {
            return StubServer.failed(allowed ? "Bot not found" : "Access denied");
        }
        String state = "Started".equals(botStates.get(runTimeId)) ? "Stopped" : "Started";
        botStates.put(runTimeId, state);
        JsonObject data = new JsonObject();
        data.addProperty("RunTimeId", runTimeId);
        data.addProperty("BotCommandName", state);
        return StubServer.ok(data);
    }

    private Object flowPage(StubServer.Request r) {
        StringBuilder html = new StringBuilder("<html><body><ol>");
        for (JsonElement e : array(bot(r), "steps")) {
            html.append("<li>").append(e.getAsString().replace("<", "&lt;")).append("</li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    /** A plain placeholder screenshot: one solid colour per bot and index, as a PNG. */
    private Object screenImage(StubServer.Request r) throws java.io.IOException {
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        int hue = (r.str("RunTimeId", "") + r.str("n", "")).hashCode();
        Color color = Color.getHSBColor((hue & 0xff) / 255f, 0.4f, 0.8f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Reply(200, out.toByteArray());
    }

    // ---- devices, logs, notifications ----

    /** Registered devices of the users (ClName "" = all; else the users whose ClName matches). */
    private Object devices(StubServer.Request r) {
        if (server.userByKey(r.str("password", "")) == null) {
            return StubServer.authenticationFailed();
        }
        String clName = r.str("ClName", "");
        JsonArray data = new JsonArray();
        for (Device d : devices.values()) {
            JsonObject user = server.userById(d.userId);
            if (user == null || d.fcmId == null || !clName.isEmpty() && !clName.equals(user.get("ClName").getAsString())) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("UserID", d.userId);
            row.addProperty("UserName", user.get("UserName").getAsString());
            row.addProperty("UserEmailId", user.get("UserEmailId").getAsString());
            row.addProperty("Platform", d.platform);
            row.addProperty("FcmId", d.fcmId);
            row.addProperty("IsSelected", false);
            data.add(row);
        }
        return StubServer.ok(data);
    }

    private Object apiLogs(StubServer.Request r) {
        if (server.userById(r.str("userid")) == null) {
            return StubServer.failed("User not found");
        }
        JsonObject entry = new JsonObject();
        for (String k : new String[]{"userid", "ApiName", "Message", "LogDate"}) {
            entry.addProperty(k, r.str(k, ""));
        }
        logs.add(entry);
        JsonObject data = new JsonObject();
        data.addProperty("LogCount", logs.size());
        return StubServer.ok(data);
    }

    private Object notificationRead(StubServer.Request r) {
        String id = r.str("NotificationId", "");
        if (id.isEmpty()) {
            return StubServer.failed("NotificationId is required");
        }
        readNotifications.add(r.str("DeviceID", "") + "/" + id);
        JsonObject o = StubServer.ok(JsonNull.INSTANCE);
        o.addProperty("responseMessage", "Updated Successflly");
        return o;
    }

    // ---- seed helpers ----

    private static JsonArray perUser(JsonObject seed, String section, JsonObject user) {
        JsonElement e = object(seed, section).get(user.get("UserID").getAsString());
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : a) {
            out.add(e.getAsString());
        }
        return out;
    }
}
