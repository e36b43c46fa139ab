// The backend's stand-in: the support endpoints of the replacement server (see StubServer), on the
// seed data stubs/server/seed/support.json. It keeps the tickets, their comments and replies, their
// attachments (multipart file parts in, base64 "Imagedata" out), the notifications and the e-mail
// alert settings in memory, and answers every support call from what it holds.
package com.renriza.nucleusapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SupportEndpoints {

    /** The ticket list filter parses CreatedDate in this form. */
    static final String TICKET_DATE = "MMM dd yyyy h:mma";
    /** The dashboard's ticket report parses TicketCreatedDate in this form. */
    static final String REPORT_DATE = "yyyy-MM-dd'T'HH:mm:ss.S";
    /** The dashboard sends its range as M/d/yyyy. */
    static final String RANGE_DATE = "M/d/yyyy";

    /** What the support area holds; tests read it back with server.area(SupportEndpoints.class). */
    public final JsonObject status;
    public final JsonObject faqs;
    public final JsonArray applications;
    public final List<JsonObject> tickets = new ArrayList<>();
    /** Every comment and reply of every ticket, flat, in posting order. */
    public final List<JsonObject> comments = new ArrayList<>();
    public final JsonArray emailAlerts;
    public final List<JsonObject> notifications = new ArrayList<>();
    private final StubServer server;
    private int nextTicket;
    private int nextComment;

    private SupportEndpoints(StubServer server, JsonObject seed) {
        this.server = server;
        status = seed.has("status") ? seed.getAsJsonObject("status") : new JsonObject();
        faqs = seed.has("faqs") ? seed.getAsJsonObject("faqs") : new JsonObject();
        applications = seed.has("applications") ? seed.getAsJsonArray("applications") : new JsonArray();
        emailAlerts = seed.has("emailAlerts") ? seed.getAsJsonArray("emailAlerts") : new JsonArray();
        if (seed.has("tickets")) {
            for (JsonElement e : seed.getAsJsonArray("tickets")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.has("CreatedAt")) {
                    t.addProperty("CreatedAt", millis(str(t, "CreatedDate")));
                }
                tickets.add(t);
                nextTicket = Math.max(nextTicket, Integer.parseInt(str(e.getAsJsonObject(), "TicketDetailId")));
            }
        }
        if (seed.has("comments")) {
            for (JsonElement e : seed.getAsJsonArray("comments")) {
                comments.add(e.getAsJsonObject());
                nextComment = Math.max(nextComment, Integer.parseInt(str(e.getAsJsonObject(), "TicketCommentId")));
            }
        }
    }

    static void register(StubServer server) {
        SupportEndpoints s = server.attach(new SupportEndpoints(server, server.seed("support")));
        server.post("/api/GetSMStatus", r -> StubServer.ok(s.status));
        server.post("/api/GetSMFaqDetailNodesRecursive", s::faqs);
        server.post("/api/GetSMTicketModule", s::ticketModule);
        server.post("/api/GetSMTicketStatusNotify", s::notify);
        server.post("/api/GetSMTicketDashboard", s::dashboard);
        server.post("/api/GetSMEmailConfigure", s::emailConfigure);
    }

    // ---- FAQs ----

    private Object faqs(StubServer.Request r) {
        JsonElement list = faqs.get(r.str("ApplicationId", ""));
        return StubServer.ok(list == null ? JsonNull.INSTANCE : list);
    }

    // ---- tickets, comments, attachments ----

    private Object ticketModule(StubServer.Request r) {
        String action = r.str("Action", "");
        String ticketId = r.str("TicketId", "0");
        String commentId = r.str("CommentId", "0");
        if ("Select".equalsIgnoreCase(action)) {
            return "0".equals(ticketId) ? ticketList(r) : ticketDetail(ticketId);
        }
        if ("Create".equalsIgnoreCase(action)) {
            return createTicket(r);
        }
        if (!"Update".equalsIgnoreCase(action)) {
            return StubServer.failed("Unknown action " + action);
        }
        JsonObject ticket = ticket(ticketId);
        if (ticket == null) {
            return StubServer.ok(JsonNull.INSTANCE);
        }
        if (!"0".equals(commentId)) {
            return reply(r, ticket, commentId);
        }
        return "0".equals(r.str("StatusId", "0")) ? comment(r, ticket, "0") : changeStatus(r, ticket);
    }

    /** The user's tickets, newest first, without their pictures (they come with the detail). */
    private Object ticketList(StubServer.Request r) {
        String user = r.str("UserId", "");
        JsonArray out = new JsonArray();
        for (int i = tickets.size() - 1; i >= 0; i--) {
            JsonObject t = tickets.get(i);
            if (user.equals(str(t, "Createdby"))) {
                JsonObject copy = t.deepCopy();
                copy.add("Imagedata", new JsonArray());
                out.add(copy);
            }
        }
        return StubServer.ok(out);
    }

    /** One ticket with its pictures, and every comment of it, flat ("Commentdata"). */
    private Object ticketDetail(String ticketId) {
        JsonObject t = ticket(ticketId);
        if (t == null) {
            return StubServer.ok(JsonNull.INSTANCE);
        }
        JsonArray data = new JsonArray();
        data.add(t);
        JsonObject o = StubServer.ok(data);
        o.add("Commentdata", commentsOf(ticketId));
        return o;
    }

    private Object createTicket(StubServer.Request r) {
        JsonObject t = new JsonObject();
        String id = String.valueOf(++nextTicket);
        String now = date(TICKET_DATE, System.currentTimeMillis());
        JsonObject user = userName(r);
        t.addProperty("TicketDetailId", id);
        t.addProperty("TicketNumber", String.format(Locale.US, "TKT%05d", nextTicket));
        t.addProperty("ApplicationId", r.str("ApplicationId", ""));
        t.addProperty("FaqId", r.str("FaqId", ""));
        t.addProperty("TicketTypeId", r.str("TicketTypeId", ""));
        t.addProperty("TicketType", name("TypeList", "TypeId", r.str("TicketTypeId", ""), "TypeName"));
        t.addProperty("BusinessMapId", r.str("BusinessMapId", ""));
        t.addProperty("TicketDescription", r.str("Description", ""));
        setStatus(t, r.str("StatusId", ""));
        t.addProperty("Comments", r.str("Comments", ""));
        t.addProperty("CommentChildCount", "0");
        t.addProperty("Createdby", r.str("UserId", ""));
        t.add("CreatedUserName", user.get("name"));
        t.addProperty("CreatedDate", now);
        t.addProperty("CreatedAt", System.currentTimeMillis());
        t.addProperty("Modifiedby", "");
        t.addProperty("ModifiedUserName", "");
        t.addProperty("ModifiedDate", "");
        t.addProperty("PriorityId", r.str("PriorityId", ""));
        t.addProperty("Priority", name("PriorityList", "PriorityId", r.str("PriorityId", ""), "Priorityname"));
        t.addProperty("EmailSendId", r.str("MailFlag", ""));
        t.addProperty("EmailSend", name("EmailFlagList", "EmailSendId", r.str("MailFlag", ""), "EmailSend"));
        t.addProperty("AttachPath", "");
        t.add("Imagedata", new JsonArray());
        addFiles(r, t);
        tickets.add(t);
        JsonObject m = new JsonObject();
        m.addProperty("Message", "Ticket " + t.get("TicketNumber").getAsString() + " created successfully");
        m.addProperty("TicketdetailId", id);
        JsonArray data = new JsonArray();
        data.add(m);
        return StubServer.ok(data);
    }

    /** A status change (or cancel) of the ticket; the message names what happened. */
    private Object changeStatus(StubServer.Request r, JsonObject t) {
        String statusId = r.str("StatusId", "");
        if (name("StatusList", "StatusId", statusId, "StatusName") != null) {
            setStatus(t, statusId);
        }
        modified(r, t);
        addFiles(r, t);
        String s = str(t, "StatusName");
        String word = "Cancelled".equals(s) ? "Cancelled" : "Closed".equals(s) ? "Closed" : "Updated";
        JsonObject m = new JsonObject();
        m.addProperty("Message", "Ticket " + word + " successfully");
        JsonArray data = new JsonArray();
        data.add(m);
        return StubServer.ok(data);
    }

    /** A new top-level comment ("0") or a reply to the comment parentId. */
    private Object comment(StubServer.Request r, JsonObject t, String parentId) {
        JsonObject c = new JsonObject();
        c.addProperty("TicketCommentId", String.valueOf(++nextComment));
        c.addProperty("ParentCommentId", parentId);
        c.addProperty("TicketDetailId", str(t, "TicketDetailId"));
        c.addProperty("Comments", r.str("Comments", ""));
        c.addProperty("Createdby", r.str("UserId", ""));
        c.add("CreatedUserName", userName(r).get("name"));
        c.addProperty("CreatedDate", date(TICKET_DATE, System.currentTimeMillis()));
        c.addProperty("CommentChildCount", "0");
        c.addProperty("FaqId", str(t, "FaqId"));
        c.addProperty("TicketTypeId", str(t, "TicketTypeId"));
        c.addProperty("ApplicationId", str(t, "ApplicationId"));
        c.addProperty("BusinessMapId", str(t, "BusinessMapId"));
        c.add("Imagedata", new JsonArray());
        addFiles(r, c);
        comments.add(c);
        modified(r, t);
        if ("0".equals(parentId)) {
            t.addProperty("CommentChildCount", String.valueOf(Integer.parseInt(str(t, "CommentChildCount")) + 1));
        }
        JsonObject m = new JsonObject();
        m.addProperty("Message", "Comment posted successfully");
        m.addProperty("TicketCommentId", c.get("TicketCommentId").getAsString());
        JsonArray data = new JsonArray();
        data.add(m);
        return StubServer.ok(data);
    }

    /** A reply: "Commentdata" holds the replied-to comment (with its new count) first, the reply last. */
    private Object reply(StubServer.Request r, JsonObject t, String parentId) {
        JsonObject parent = null;
        for (JsonObject c : comments) {
            if (parentId.equals(str(c, "TicketCommentId"))) {
                parent = c;
            }
        }
        if (parent == null) {
            return StubServer.ok(JsonNull.INSTANCE);
        }
        JsonObject o = (JsonObject) comment(r, t, parentId);
        parent.addProperty("CommentChildCount", String.valueOf(Integer.parseInt(str(parent, "CommentChildCount")) + 1));
        JsonArray pair = new JsonArray();
        pair.add(parent);
        pair.add(comments.get(comments.size() - 1));
        o.add("Commentdata", pair);
        return o;
    }

    private JsonArray commentsOf(String ticketId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            if (ticketId.equals(str(c, "TicketDetailId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** Stores the request's "FileData1" parts on the ticket or comment as base64 Imagedata. */
    private void addFiles(StubServer.Request r, JsonObject into) {
        JsonArray images = into.getAsJsonArray("Imagedata");
        if ("Yes".equalsIgnoreCase(r.str("AttachType", "No"))) {
            for (StubServer.Part p : fileParts(r)) {
                JsonObject i = new JsonObject();
                i.addProperty("Key", p.fileName);
                i.addProperty("Value", Base64.getEncoder().encodeToString(p.data));
                images.add(i);
            }
        }
        into.addProperty("NoOfFiles", String.valueOf(images.size()));
        into.addProperty("AttachType", images.size() > 0 ? "Yes" : "No");
    }

    /**
     * Every file part of a multipart request. All of the app's parts share the name FileData1, and
     * Request.files keeps one part per name, so the body is read again here.
     */
    static List<StubServer.Part> fileParts(StubServer.Request r) {
        List<StubServer.Part> out = new ArrayList<>();
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return out;
        }
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = chunk.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = chunk.substring(0, headEnd);
            int f = head.indexOf("filename=\"");
            if (f < 0) {
                continue;
            }
            String fileName = head.substring(f + 10, head.indexOf('"', f + 10));
            int n = head.indexOf("name=\"");
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            byte[] data = chunk.substring(headEnd + 4, Math.max(headEnd + 4, chunk.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            out.add(new StubServer.Part(name, fileName, null, data));
        }
        return out;
    }

    // ---- notifications ----

    private Object notify(StubServer.Request r) {
        JsonObject n = r.json.deepCopy();
        notifications.add(n);
        JsonObject m = new JsonObject();
        m.addProperty("Message", "Notification created for ticket " + r.str("TicketId", "") + " (" + r.str("Action", "") + ")");
        JsonArray data = new JsonArray();
        data.add(m);
        return StubServer.ok(data);
    }

    // ---- dashboard ----

    /** Counts of the tickets of the business map (and application, when one is given) created in the range. */
    private Object dashboard(StubServer.Request r) throws ParseException {
        String app = r.str("ApplicationId", "");
        String map = r.str("BusinessMapId", "");
        SimpleDateFormat range = new SimpleDateFormat(RANGE_DATE, Locale.US);
        long from = range.parse(r.str("StartDate")).getTime();
        long to = range.parse(r.str("EndDate")).getTime() + 24L * 3600 * 1000 - 1;
        List<JsonObject> in = new ArrayList<>();
        for (JsonObject t : tickets) {
            long at = t.get("CreatedAt").getAsLong();
            if (at >= from && at <= to && (map.isEmpty() || map.equals(str(t, "BusinessMapId")))
                    && (app.isEmpty() || "0".equals(app) || app.equals(str(t, "ApplicationId")))) {
                in.add(t);
            }
        }
        int[] byStatus = new int[4];
        Map<String, Integer> byPriority = new LinkedHashMap<>();
        for (JsonObject t : in) {
            byStatus[statusIndex(t)]++;
            byPriority.merge(str(t, "Priority") == null ? "" : str(t, "Priority"), 1, Integer::sum);
        }
        JsonObject data = new JsonObject();
        JsonObject s = new JsonObject();
        s.addProperty("TotalTicketCount", String.valueOf(in.size()));
        s.addProperty("OpenCount", String.valueOf(byStatus[0]));
        s.addProperty("InProgressCount", String.valueOf(byStatus[1]));
        s.addProperty("CompletedCount", String.valueOf(byStatus[2]));
        s.addProperty("CancelledCount", String.valueOf(byStatus[3]));
        data.add("StatusWiseCount", s);
        JsonObject p = new JsonObject();
        for (String level : Arrays.asList("Critical", "High", "Low", "Medium")) {
            p.addProperty(level + "TicketCount", String.valueOf(byPriority.getOrDefault(level, 0)));
        }
        p.addProperty("TotalTicketCount", String.valueOf(in.size()));
        data.add("PriorityWiseCount", p);
        JsonArray types = new JsonArray();
        for (JsonElement e : status.getAsJsonArray("TypeList")) {
            String typeId = e.getAsJsonObject().get("TypeId").getAsString();
            int[] c = new int[4];
            for (JsonObject t : in) {
                if (typeId.equals(str(t, "TicketTypeId"))) {
                    c[statusIndex(t)]++;
                }
            }
            JsonObject o = new JsonObject();
            o.add("TypeName", e.getAsJsonObject().get("TypeName"));
            o.addProperty("OpenCount", c[0]);
            o.addProperty("InprogressCount", c[1]);
            o.addProperty("ResolvedCount", c[2]);
            types.add(o);
        }
        data.add("TicketTypeWiseCount", types);
        data.add("MonthWiseCount", months(in, from, to));
        JsonArray apps = new JsonArray();
        for (JsonElement e : applications) {
            String id = e.getAsJsonObject().get("ApplicationId").getAsString();
            int n = 0;
            for (JsonObject t : in) {
                n += id.equals(str(t, "ApplicationId")) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.add("ApplicationName", e.getAsJsonObject().get("ApplicationName"));
            o.addProperty("TotalCount", n);
            apps.add(o);
        }
        data.add("ApplicationWiseCount", apps);
        data.add("AverageWiseCount", averages(in));
        JsonArray report = new JsonArray();
        for (JsonObject t : in) {
            JsonObject o = new JsonObject();
            o.add("TicketNumber", t.get("TicketNumber"));
            o.add("TicketDescription", t.get("TicketDescription"));
            o.addProperty("TicketCreatedDate", date(REPORT_DATE, t.get("CreatedAt").getAsLong()));
            o.addProperty("ApplicationName", applicationName(str(t, "ApplicationId")));
            o.add("PriorityText", t.get("Priority"));
            o.add("StatusId", t.get("StatusId"));
            o.add("StatusText", t.get("StatusName"));
            o.addProperty("TicketClosedDate", t.has("ClosedAt") ? date(REPORT_DATE, t.get("ClosedAt").getAsLong()) : "");
            report.add(o);
        }
        data.add("TicketReport", report);
        return StubServer.ok(data);
    }

    /** One row per month of the range: resolved (closed), unresolved (open or cancelled), in progress. */
    private JsonArray months(List<JsonObject> in, long from, long to) {
        JsonArray out = new JsonArray();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(from);
        c.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat month = new SimpleDateFormat("MMM yyyy", Locale.US);
        while (c.getTimeInMillis() <= to) {
            String m = month.format(c.getTime());
            int[] n = new int[4];
            for (JsonObject t : in) {
                if (m.equals(month.format(new Date(t.get("CreatedAt").getAsLong())))) {
                    n[statusIndex(t)]++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("Month", m);
            o.addProperty("Resloved", n[2]);
            o.addProperty("Unresolved", n[0] + n[3]);
            o.addProperty("InProgress", n[1]);
            out.add(o);
            c.add(Calendar.MONTH, 1);
        }
        return out;
    }

    /** Shares of the closed tickets resolved within 1 day, 2 to 3 days, above 3 days (null when none closed). */
    private static JsonArray averages(List<JsonObject> in) {
        int[] n = new int[3];
        int closed = 0;
        for (JsonObject t : in) {
            if (t.has("ClosedAt")) {
                long days = (t.get("ClosedAt").getAsLong() - t.get("CreatedAt").getAsLong()) / (24L * 3600 * 1000);
                n[days <= 1 ? 0 : days <= 3 ? 1 : 2]++;
                closed++;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonObject o = new JsonObject();
            if (closed == 0) {
                o.add("Percentage", JsonNull.INSTANCE);
            } else {
                o.addProperty("Percentage", Math.round(n[i] * 1000.0 / closed) / 10.0);
            }
            out.add(o);
        }
        return out;
    }

    // ---- e-mail alerts ----

    /** Mode "select": the business map's settings of every priority; mode "update": replaces the given ones. */
    private Object emailConfigure(StubServer.Request r) {
        String map = r.str("BusinessMapId", "");
        if ("update".equalsIgnoreCase(r.str("Mode", ""))) {
            JsonElement details = r.json.get("ConfigureDetails");
            if (details == null || !details.isJsonArray()) {
                return StubServer.ok(JsonNull.INSTANCE);
            }
            int changed = 0;
            for (JsonElement d : details.getAsJsonArray()) {
                JsonObject in = d.getAsJsonObject();
                for (JsonElement e : emailAlerts) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(a, "EmailNotifyId").equals(str(in, "EmailNotifyId")) && map.equals(str(a, "BusinessMapId"))) {
                        for (String k : Arrays.asList("ToEmailId", "CCEmailId", "BCCEmailId", "IsAlertMailNotification")) {
                            if (in.has(k)) {
                                a.addProperty(k, in.get(k).isJsonNull() ? "" : in.get(k).getAsString());
                            }
                        }
                        changed++;
                    }
                }
            }
            if (changed == 0) {
                return StubServer.ok(JsonNull.INSTANCE);
            }
            JsonObject m = new JsonObject();
            m.addProperty("Message", "Email configuration updated successfully");
            JsonArray data = new JsonArray();
            data.add(m);
            return StubServer.ok(data);
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : emailAlerts) {
            if (map.equals(str(e.getAsJsonObject(), "BusinessMapId"))) {
                out.add(e);
            }
        }
        return StubServer.ok(out.size() == 0 ? JsonNull.INSTANCE : out);
    }

    // ---- helpers ----

    private JsonObject ticket(String id) {
        for (JsonObject t : tickets) {
            if (id.equals(str(t, "TicketDetailId"))) {
                return t;
            }
        }
        return null;
    }

    private void setStatus(JsonObject t, String statusId) {
        t.addProperty("StatusId", statusId);
        t.addProperty("StatusName", name("StatusList", "StatusId", statusId, "StatusName"));
        if ("Closed".equals(str(t, "StatusName")) && !t.has("ClosedAt")) {
            t.addProperty("ClosedAt", System.currentTimeMillis());
        }
    }

    private void modified(StubServer.Request r, JsonObject t) {
        t.addProperty("Modifiedby", r.str("UserId", ""));
        t.add("ModifiedUserName", userName(r).get("name"));
        t.addProperty("ModifiedDate", date(TICKET_DATE, System.currentTimeMillis()));
    }

    /** 0 open, 1 in progress, 2 closed, 3 cancelled. */
    private static int statusIndex(JsonObject t) {
        String s = str(t, "StatusName");
        return "In Progress".equals(s) ? 1 : "Closed".equals(s) ? 2 : "Cancelled".equals(s) ? 3 : 0;
    }

    /** The field `want` of the entry of status[list] whose `key` equals value (as text), else null. */
    private String name(String list, String key, String value, String want) {
        if (!status.has(list)) {
            return null;
        }
        for (JsonElement e : status.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return str(o, want);
            }
        }
        return null;
    }

    private String applicationName(String id) {
        for (JsonElement e : applications) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "ApplicationId"))) {
                return str(e.getAsJsonObject(), "ApplicationName");
            }
        }
        return "";
    }

    /** {"name": the seed user's UserName for the request's UserId, else the token's user}. */
    private JsonObject userName(StubServer.Request r) {
        JsonObject u = server.userById(r.str("UserId"));
        JsonObject o = new JsonObject();
        o.addProperty("name", u != null && u.has("UserName") ? u.get("UserName").getAsString() : r.tokenUser);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String date(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static long millis(String ticketDate) {
        try {
            return new SimpleDateFormat(TICKET_DATE, Locale.US).parse(ticketDate).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("seed ticket date not in " + TICKET_DATE + ": " + ticketDate, e);
        }
    }
}
