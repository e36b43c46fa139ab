// The backend's stand-in: the DBPMS endpoints of the replacement server (see StubServer), on the
// seed data stubs/server/seed/dbpms.json. It holds the processes, work types, queues, users in
// roles, claims (work items with their import, close, allocation and audit), down-time records,
// messages and their acknowledgements, and answers every DBPMS call from them, selecting by the
// request's process, work type, queue, user, status and dates. Allocations, approvals, new
// messages and acknowledgements are stored. Seed dates are given in days before today.
package com.renriza.nucleusapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class DbpmsEndpoints {

    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US);
    /** The ageing buckets of pending claims: label, lowest and highest age in days. */
    static final Object[][] AGES = {{"0-1", 0, 1}, {"2-3", 2, 3}, {"4-5", 4, 5}, {"6-10", 6, 10}, {">10", 11, Integer.MAX_VALUE}};
    static final String[] ERROR_TYPES = {"Statistical", "Payment", "Financial"};

    /** What the DBPMS area holds; tests read it back with server.area(DbpmsEndpoints.class). */
    final LocalDate today = LocalDate.now();
    final JsonArray processes;
    final JsonArray workTypes;
    final JsonArray queues;
    final JsonArray users;
    final JsonArray submitStatuses;
    final JsonArray targets;
    final JsonArray downTimeTypes;
    final JsonArray messageCategories;
    final List<JsonObject> claims = new ArrayList<>();
    final List<JsonObject> downTimes = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    /** The MessageID of each acknowledged message (the app names no user when it acknowledges). */
    final List<String> acknowledged = new ArrayList<>();

    private DbpmsEndpoints(JsonObject seed) {
        processes = seed.getAsJsonArray("processes");
        workTypes = seed.getAsJsonArray("workTypes");
        queues = seed.getAsJsonArray("queues");
        users = seed.getAsJsonArray("users");
        submitStatuses = seed.getAsJsonArray("submitStatuses");
        targets = seed.getAsJsonArray("targets");
        downTimeTypes = seed.getAsJsonArray("downTimeTypes");
        messageCategories = seed.getAsJsonArray("messageCategories");
        for (JsonElement e : seed.getAsJsonArray("claims")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("ImportedOn", daysAgo(c, "importedDaysAgo"));
            c.addProperty("ClosedOn", daysAgo(c, "closedDaysAgo"));
            claims.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("downTimes")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("raisedon", daysAgo(d, "raisedDaysAgo"));
            downTimes.add(d);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("ActDate", daysAgo(m, "actDaysAgo"));
            m.addProperty("ExpiryDate", today.plusDays(m.get("expiresInDays").getAsLong()).format(SHOWN));
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("acknowledged")) {
            acknowledged.add(e.getAsString());
        }
    }

    /**
     * Registers the DBPMS handlers (token guarded, except the down-time approval, which the app
     * posts as a form with no token) on a new DbpmsEndpoints made from server.seed("dbpms") and
     * attached to the server. StubServer calls it at start and on each reset().
     */
    static void register(StubServer server) {
        DbpmsEndpoints d = server.attach(new DbpmsEndpoints(server.seed("dbpms")));
        server.post("/dbpms/processresult", r -> data(d.processes));
        server.post("/dbpms/WorkType", r -> data(d.workTypesOf(r.str("processid", r.str("Processid")))));
        server.post("/dbpms/QueueType", r -> data(d.queuesOf(r.str("Processid"), r.str("parentid"))));
        server.post("/dbpms/GetUsersInRoles", r -> data(d.usersInRoles()));
        server.post("/dbpms/GetlistImportedClaims", d::importedClaims);
        server.post("/dbpms/AllocateAdjudication", d::allocate);
        server.post("/dbpms/GetDownTimeType", r -> data(d.downTimeTypes));
        server.post("/dbpms/BindDownTimeGrid", d::downTimeGrid);
        server.open("/dbpms/UpdateDownTimeApprove", d::approve);
        server.post("/dbpms/DisplayValidMessage", d::validMessages);
        server.post("/dbpms/MessageCategory", r -> data(d.messageCategories));
        server.post("/dbpms/InsertMessage", d::insertMessage);
        server.post("/dbpms/MessageAcknowledge", d::inbox);
        server.post("/dbpms/UpdatemessageAcknowledge", d::acknowledge);
        server.post("/dbpms/repProductionReport", d::productionReport);
        server.post("/dbpms/repStatusDetails", d::statusReport);
        server.post("/dbpms/repProcessDetails", d::processReport);
        server.post("/dbpms/getInflowOutflowTrends", d::inflowOutflowTrends);
        server.post("/dbpms/getPendingStatusDropdown", r -> data(d.submitStatuses));
        server.post("/dbpms/getPendingTaskDetails", d::pendingTaskDetails);
        server.post("/dbpms/PendingWorkItemSplitup", d::pendingSplitUp);
        server.post("/dbpms/ProductionAcheviedDaily", r -> d.productionAchieved(r, d.today, "DailyTarget"));
        server.post("/dbpms/ProductionAcheviedMonthly", r -> d.productionAchieved(r, d.today.withDayOfMonth(1), "MonthlyTarget"));
        server.post("/dbpms/DailyHourlyProduction", d::hourlyProduction);
        server.post("/dbpms/UserStatus", d::userStatus);
        server.post("/dbpms/GetUsersStatusPopup", d::usersStatusPopup);
        server.post("/dbpms/inflowoutflowstatus", d::inflowOutflowStatus);
        server.post("/dbpms/WorkTypeProductivityMonthly", d::workTypeProductivity);
        server.post("/dbpms/empperformance_Daywise", r -> d.performance(r, d.today));
        server.post("/dbpms/empperformance_monthwise", r -> d.performance(r, d.today.withDayOfMonth(1)));
        server.post("/dbpms/GetDashAssoQuality", d::associateQuality);
        server.post("/dbpms/GetDashImportedReport", d::importedReport);
        server.post("/dbpms/GetTrendReport", d::trendReport);
        server.post("/dbpms/GetAuditReportbar", d::auditedBar);
        server.post("/dbpms/GetErrorReport", d::errorReport);
        server.post("/dbpms/GetAuditReport", d::auditReport);
        server.post("/dbpms/GetInventoryCount", d::inventoryCount);
        server.post("/dbpms/GetInflowReportTabledata", d::inflowTable);
        server.post("/dbpms/GetAgeingData", d::ageing);
        server.post("/dbpms/GetMultiInflowReport", d::multiInflow);
        server.post("/dbpms/GetProgressReportTable", d::progress);
    }

    // ---- helpers ----

    /** The DBPMS reply: {"data": ...}. */
    static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject responseMessage(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("responseMessage", message);
        return o;
    }

    private String daysAgo(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : today.minusDays(e.getAsLong()).format(SHOWN);
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A date the app sends: M-d-yyyy or M/d/yyyy, with or without leading zeros; null if none. */
    static LocalDate date(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String[] p = text.trim().split("[-/]");
        return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
    }

    static LocalDate shown(String text) {
        return text == null ? null : LocalDate.parse(text, SHOWN);
    }

    /** A filter the app sends: absent, "", "0" or "00" selects all. */
    static boolean match(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals("0") || filter.equals("00") || filter.equals(value);
    }

    static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    static JsonArray cells(Object... values) {
        JsonArray row = new JsonArray();
        for (Object v : values) {
            JsonObject c = new JsonObject();
            c.addProperty("value", String.valueOf(v));
            row.add(c);
        }
        return row;
    }

    static String percent(long part, long whole) {
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100.0 / whole));
    }

    private JsonArray workTypesOf(String processId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : workTypes) {
            JsonObject w = e.getAsJsonObject();
            if (match(processId, s(w, "ProcessID"))) {
                out.add(pick(w, "WorkTypeID", "WorkTypeName"));
            }
        }
        return out;
    }

    private JsonArray queuesOf(String processId, String workTypeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : queues) {
            JsonObject q = e.getAsJsonObject();
            if (match(processId, s(q, "ProcessID")) && match(workTypeId, s(q, "WorkTypeID"))) {
                out.add(pick(q, "QueueID", "QueueName"));
            }
        }
        return out;
    }

    private JsonArray usersInRoles() {
        JsonArray out = new JsonArray();
        for (JsonElement e : users) {
            out.add(pick(e.getAsJsonObject(), "EmpID", "UserName"));
        }
        return out;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, from.get(k));
        }
        return o;
    }

    private String name(JsonArray list, String idKey, String id, String nameKey) {
        for (JsonElement e : list) {
            if (id != null && id.equals(s(e.getAsJsonObject(), idKey))) {
                return s(e.getAsJsonObject(), nameKey);
            }
        }
        return "";
    }

    private String userName(String empId) {
        return name(users, "EmpID", empId, "UserName");
    }

    /** The claims of a process, work type and queue filter ("0" or absent: all). */
    private List<JsonObject> claims(String process, String workType, String queue) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : claims) {
            if (match(process, s(c, "ProcessID")) && match(workType, s(c, "WorkTypeID")) && match(queue, s(c, "QueueID"))) {
                out.add(c);
            }
        }
        return out;
    }

    static long count(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).count();
    }

    static LocalDate imported(JsonObject c) {
        return shown(s(c, "ImportedOn"));
    }

    static LocalDate closed(JsonObject c) {
        return shown(s(c, "ClosedOn"));
    }

    /** Open at the end of the given day: imported by then and not closed by then. */
    static boolean openAt(JsonObject c, LocalDate day) {
        return !imported(c).isAfter(day) && (closed(c) == null || closed(c).isAfter(day));
    }

    static int age(LocalDate from, LocalDate to) {
        return (int) ChronoUnit.DAYS.between(from, to);
    }

    static boolean audited(JsonObject c) {
        return c.has("Audited") && c.get("Audited").getAsBoolean();
    }

    static String error(JsonObject c) {
        return s(c, "ErrorType");
    }

    /** The filter fields of the inventory and quality screens. */
    private List<JsonObject> filtered(StubServer.Request r) {
        return claims(r.str("process"), r.str("WorkType"), r.str("queue"));
    }

    private static List<LocalDate> days(LocalDate from, LocalDate to) {
        List<LocalDate> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            out.add(d);
        }
        return out;
    }

    private LocalDate from(StubServer.Request r, String key) {
        LocalDate d = date(r.str(key));
        return d == null ? today : d;
    }

    // ---- task allocation ----

    private Object importedClaims(StubServer.Request r) {
        LocalDate from = date(r.str("fromdt"));
        LocalDate to = date(r.str("todt"));
        JsonArray out = new JsonArray();
        for (JsonObject c : claims(r.str("ProcessId"), r.str("WorkType"), null)) {
            if (closed(c) == null && within(imported(c), from, to)) {
                JsonObject o = pick(c, "ImportedOn", "WorkItem", "AFTEStatus", "TaskNumber");
                o.addProperty("WorkfowName", name(workTypes, "WorkTypeID", s(c, "WorkTypeID"), "WorkTypeName"));
                o.addProperty("WorkType", name(workTypes, "WorkTypeID", s(c, "WorkTypeID"), "WorkTypeName"));
                o.addProperty("Process", name(processes, "ProcessID", s(c, "ProcessID"), "ProcessName"));
                o.addProperty("QueueType", name(queues, "QueueID", s(c, "QueueID"), "QueueName"));
                o.addProperty("Aging", String.valueOf(age(imported(c), today)));
                o.addProperty("Allocated", s(c, "EmpID") != null);
                out.add(o);
            }
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object allocate(StubServer.Request r) {
        String empId = r.str("empid");
        if (userName(empId).isEmpty()) {
            return responseMessage("Unknown associate");
        }
        for (JsonObject c : claims) {
            if (s(c, "TaskNumber").equals(r.str("batchid")) && closed(c) == null) {
                c.addProperty("EmpID", empId);
                return responseMessage("Allocated Success");
            }
        }
        return responseMessage("Unknown task");
    }

    // ---- down time approval ----

    private Object downTimeGrid(StubServer.Request r) {
        LocalDate from = date(r.str("fdate"));
        LocalDate to = date(r.str("tdate"));
        JsonArray out = new JsonArray();
        for (JsonObject d : downTimes) {
            if (match(r.str("empid_cpe"), s(d, "EmpID")) && match(r.str("process"), s(d, "ProcessID"))
                    && match(r.str("downtime"), s(d, "downtimetype")) && within(shown(s(d, "raisedon")), from, to)) {
                JsonObject o = pick(d, "dtid", "starttime", "endtime", "raisedon", "rejectstatus", "remarks", "downtimetype", "total");
                o.addProperty("associate", userName(s(d, "EmpID")));
                o.addProperty("raisedby", userName(s(d, "EmpID")));
                o.addProperty("roles", "Associate");
                o.addProperty("process", name(processes, "ProcessID", s(d, "ProcessID"), "ProcessName"));
                o.addProperty("downtimereason", name(downTimeTypes, "dtid", s(d, "downtimetype"), "downtimereason"));
                out.add(o);
            }
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object approve(StubServer.Request r) {
        for (JsonObject d : downTimes) {
            if (s(d, "dtid").equals(r.str("did"))) {
                d.addProperty("rejectstatus", "1".equals(r.str("rdoption")) ? "Approved" : "Rejected");
                d.addProperty("remarks", r.str("remarks", ""));
                d.addProperty("approvedBy", r.str("userid"));
                return data(new JsonPrimitive(s(d, "rejectstatus")));
            }
        }
        return data(null);
    }

    // ---- messages ----

    private Object validMessages(StubServer.Request r) {
        String isEmpUpdate = r.str("isEmpUpdate", "0");
        JsonArray out = new JsonArray();
        for (JsonObject m : messages) {
            if (isEmpUpdate.equals(s(m, "IsEmpUpdate")) && !shown(s(m, "ExpiryDate")).isBefore(today)) {
                JsonObject o = pick(m, "DisplayAlways", "ExpiryDate", "IsAcknowledge", "IsEmpUpdate", "Message", "MessageID", "MessageType");
                o.addProperty("status", shown(s(m, "ActDate")).isAfter(today) ? 0 : 1);
                out.add(o);
            }
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object insertMessage(StubServer.Request r) {
        String text = r.str("message", "").trim();
        String category = name(messageCategories, "MessageID", r.str("msgcatid"), "MessageCategoryName");
        LocalDate act = date(r.str("ActDate"));
        LocalDate expiry = date(r.str("expirydate"));
        if (text.isEmpty() || category.isEmpty() || act == null || expiry == null) {
            return data(new JsonPrimitive("Message, category and dates are required"));
        }
        if (expiry.isBefore(act)) {
            return data(new JsonPrimitive("Expiry date is before the start date"));
        }
        String emp = r.str("emp", "");
        // The app sends isEmpUpdate "" for both kinds; a message to an associate names no queue.
        String queue = r.str("queue", "");
        boolean toEmployee = queue.isEmpty() || "00".equals(queue);
        JsonObject m = new JsonObject();
        m.addProperty("MessageID", String.valueOf(messages.stream().mapToInt(x -> Integer.parseInt(s(x, "MessageID"))).max().orElse(0) + 1));
        m.addProperty("Message", text);
        m.addProperty("MessageType", category);
        m.addProperty("DisplayAlways", r.str("displayalways", "0"));
        m.addProperty("IsAcknowledge", r.str("intActn", "0"));
        m.addProperty("IsEmpUpdate", toEmployee ? "1" : "0");
        m.addProperty("ActDate", act.format(SHOWN));
        m.addProperty("ExpiryDate", expiry.format(SHOWN));
        m.addProperty("QueueID", toEmployee ? null : queue);
        m.addProperty("EmpID", toEmployee ? emp : null);
        m.addProperty("CreatedBy", r.str("Createdby"));
        messages.add(m);
        return data(null);
    }

    /** The messages to acknowledge that reach a user: queue messages and those sent to the user. */
    private Object inbox(StubServer.Request r) {
        String user = r.str("userid");
        JsonArray out = new JsonArray();
        for (JsonObject m : messages) {
            boolean forUser = "0".equals(s(m, "IsEmpUpdate")) || String.valueOf(user).equals(s(m, "EmpID"));
            if (forUser && "1".equals(s(m, "IsAcknowledge")) && !shown(s(m, "ActDate")).isAfter(today)
                    && !shown(s(m, "ExpiryDate")).isBefore(today)) {
                JsonObject o = pick(m, "MessageType", "MessageID", "Message");
                o.addProperty("CreatedOn", shown(s(m, "ExpiryDate")) + "T00:00:00");
                o.addProperty("MessageView", "1".equals(s(m, "DisplayAlways")) ? "Always" : "Once");
                o.addProperty("isSubmit", acknowledged.contains(s(m, "MessageID")));
                out.add(o);
            }
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object acknowledge(StubServer.Request r) {
        for (JsonObject m : messages) {
            if (s(m, "MessageID").equals(r.str("msid"))) {
                if (!acknowledged.contains(s(m, "MessageID"))) {
                    acknowledged.add(s(m, "MessageID"));
                }
                return responseMessage("Update Successfully");
            }
        }
        return responseMessage("Message not found");
    }

    // ---- standard reports ----

    private Object productionReport(StubServer.Request r) {
        LocalDate from = date(r.str("StartDt"));
        LocalDate to = date(r.str("EndDt"));
        JsonArray out = new JsonArray();
        out.add(cells("Associate", "Associate", "Process", "Produced", "Audited", "Errors"));
        for (JsonElement e : users) {
            String emp = s(e.getAsJsonObject(), "EmpID");
            if (!match(r.str("associateid"), emp)) {
                continue;
            }
            for (JsonElement p : processes) {
                String pid = s(p.getAsJsonObject(), "ProcessID");
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject c : claims(r.str("teamid"), r.str("workflowid"), null)) {
                    if (pid.equals(s(c, "ProcessID")) && emp.equals(s(c, "EmpID")) && within(closed(c), from, to)) {
                        done.add(c);
                    }
                }
                if (!done.isEmpty()) {
                    out.add(cells(emp, userName(emp), s(p.getAsJsonObject(), "ProcessName"), done.size(),
                            count(done, DbpmsEndpoints::audited), count(done, c -> error(c) != null)));
                }
            }
        }
        return data(out.size() == 1 ? null : out);
    }

    private Object statusReport(StubServer.Request r) {
        LocalDate from = date(r.str("StartDt"));
        LocalDate to = date(r.str("EndDt"));
        List<JsonObject> list = claims(r.str("teamid"), r.str("Workflowid"), null);
        JsonArray out = new JsonArray();
        out.add(cells("Status", "Imported", "Pending", "Closed"));
        for (JsonElement e : submitStatuses) {
            String id = s(e.getAsJsonObject(), "SubmitStatusID");
            List<JsonObject> of = new ArrayList<>();
            list.stream().filter(c -> id.equals(s(c, "SubmitStatusID")) && match(r.str("ftid"), s(c, "QueueID")) && match(r.str("associateid"), s(c, "EmpID"))).forEach(of::add);
            out.add(cells(s(e.getAsJsonObject(), "SubmitName"), count(of, c -> within(imported(c), from, to)),
                    count(of, c -> to == null ? closed(c) == null : openAt(c, to)), count(of, c -> within(closed(c), from, to))));
        }
        return data(out.size() == 1 ? new JsonPrimitive("") : out);
    }

    private Object processReport(StubServer.Request r) {
        LocalDate from = date(r.str("fromdate"));
        LocalDate to = date(r.str("todate"));
        JsonArray out = new JsonArray();
        for (JsonObject c : claims(r.str("teamid"), r.str("Worktypeid"), r.str("queue"))) {
            if (match(r.str("associateid"), s(c, "EmpID")) && within(closed(c), from, to)) {
                JsonObject o = new JsonObject();
                o.addProperty("Task Number", s(c, "TaskNumber"));
                o.addProperty("Work Type", name(workTypes, "WorkTypeID", s(c, "WorkTypeID"), "WorkTypeName"));
                o.addProperty("Queue", name(queues, "QueueID", s(c, "QueueID"), "QueueName"));
                o.addProperty("Associate", userName(s(c, "EmpID")));
                o.addProperty("Imported On", s(c, "ImportedOn"));
                o.addProperty("Closed On", s(c, "ClosedOn"));
                out.add(o);
            }
        }
        return data(out.size() == 0 ? null : out);
    }

    // ---- manager dashboard ----

    private Object inflowOutflowTrends(StubServer.Request r) {
        LocalDate start = date(r.str("StartDate"));
        List<JsonObject> list = claims(r.str("TeamID"), null, null);
        JsonArray rows = new JsonArray();
        for (LocalDate day : days(start == null ? today : start, today)) {
            long in = count(list, c -> day.equals(imported(c)));
            long out = count(list, c -> day.equals(closed(c)));
            if (in + out > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("Date", day.format(SHOWN));
                o.addProperty("Inflow", String.valueOf(in));
                o.addProperty("Outflow", String.valueOf(out));
                rows.add(o);
            }
        }
        if (rows.size() == 0) {
            return data(null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("startdate", s(rows.get(0).getAsJsonObject(), "Date"));
        o.addProperty("enddate", today.format(SHOWN));
        o.add("inflowoutflow", rows);
        return data(o);
    }

    private List<JsonObject> pendingOfStatus(StubServer.Request r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : claims(r.str("TeamID"), null, null)) {
            if (closed(c) == null && match(r.str("SubmitStatusID"), s(c, "SubmitStatusID"))) {
                out.add(c);
            }
        }
        return out;
    }

    private Object pendingTaskDetails(StubServer.Request r) {
        List<JsonObject> list = pendingOfStatus(r);
        if (list.isEmpty()) {
            return data(null);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Total", list.size());
        int[] over = {3, 5, 10, 99};
        String[] keys = {"Above3days", "Above5days", "Above10days", "Above99days"};
        for (int i = 0; i < over.length; i++) {
            int days = over[i];
            o.addProperty(keys[i], count(list, c -> age(imported(c), today) > days));
        }
        JsonArray out = new JsonArray();
        out.add(o);
        return data(out);
    }

    private Object pendingSplitUp(StubServer.Request r) {
        Map<String, Integer> byType = new LinkedHashMap<>();
        for (JsonObject c : pendingOfStatus(r)) {
            byType.merge(name(workTypes, "WorkTypeID", s(c, "WorkTypeID"), "WorkTypeName"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        byType.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("ftname", k);
            o.addProperty("total", v);
            out.add(o);
        });
        return data(out.size() == 0 ? null : out);
    }

    /** The production gauge: claims closed since the given day against the process's target. */
    private Object productionAchieved(StubServer.Request r, LocalDate since, String targetKey) {
        long target = 0;
        for (JsonElement e : targets) {
            if (match(r.str("TeamID"), s(e.getAsJsonObject(), "ProcessID"))) {
                target += e.getAsJsonObject().get(targetKey).getAsLong();
            }
        }
        long prod = count(claims(r.str("TeamID"), null, null), c -> within(closed(c), since, today));
        long max = Math.max(target, prod);
        JsonObject o = new JsonObject();
        o.addProperty("region0_start", "0");
        o.addProperty("region0_end", String.valueOf(max / 2));
        o.addProperty("region1_end", String.valueOf(max * 4 / 5));
        o.addProperty("region2_end", String.valueOf(max));
        o.addProperty("Prod", String.valueOf(prod));
        JsonArray out = new JsonArray();
        out.add(o);
        return data(out);
    }

    private Object hourlyProduction(StubServer.Request r) {
        Map<Integer, Integer> byHour = new java.util.TreeMap<>();
        for (JsonObject c : claims(r.str("TeamID"), null, null)) {
            if (today.equals(closed(c)) && c.has("ClosedHour")) {
                byHour.merge(c.get("ClosedHour").getAsInt(), 1, Integer::sum);
            }
        }
        JsonArray out = new JsonArray();
        byHour.forEach((h, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("Time", (h % 12 == 0 ? 12 : h % 12) + (h < 12 ? " AM" : " PM"));
            o.addProperty("value", String.valueOf(v));
            out.add(o);
        });
        return data(out.size() == 0 ? null : out);
    }

    private List<JsonObject> usersOf(String processId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : users) {
            if (match(processId, s(e.getAsJsonObject(), "ProcessID"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private Object userStatus(StubServer.Request r) {
        List<JsonObject> list = usersOf(r.str("TeamID"));
        JsonObject o = new JsonObject();
        o.addProperty("TotalUsers", String.valueOf(list.size()));
        o.addProperty("ActiveUsers", String.valueOf(count(list, u -> "2".equals(s(u, "Status")))));
        o.addProperty("IdleUsers", String.valueOf(count(list, u -> "4".equals(s(u, "Status")))));
        o.addProperty("NotLoggedinUsers", String.valueOf(count(list, u -> "3".equals(s(u, "Status")))));
        JsonArray out = new JsonArray();
        out.add(o);
        return data(out);
    }

    /** The users of a status: a header row, then one row of cells per user. */
    private Object usersStatusPopup(StubServer.Request r) {
        JsonArray out = new JsonArray();
        out.add(cells("Associate", "Login time"));
        for (JsonObject u : usersOf(r.str("TeamID"))) {
            if (String.valueOf(r.str("status")).equals(s(u, "Status"))) {
                out.add(cells(s(u, "UserName"), s(u, "LoginTime")));
            }
        }
        return data(out.size() == 1 ? new JsonPrimitive("") : out);
    }

    private Object inflowOutflowStatus(StubServer.Request r) {
        LocalDate from = date(r.str("StartDt"));
        LocalDate to = date(r.str("EndDt"));
        JsonArray out = new JsonArray();
        for (JsonElement e : queues) {
            JsonObject q = e.getAsJsonObject();
            if (!match(r.str("TeamID"), s(q, "ProcessID"))) {
                continue;
            }
            List<JsonObject> list = claims(null, null, s(q, "QueueID"));
            JsonObject o = new JsonObject();
            o.addProperty("QueueName", s(q, "QueueName"));
            o.addProperty("Inflow", String.valueOf(count(list, c -> within(imported(c), from, to))));
            o.addProperty("Outflow", String.valueOf(count(list, c -> within(closed(c), from, to))));
            o.addProperty("Pending", String.valueOf(count(list, c -> openAt(c, to == null ? today : to))));
            out.add(o);
        }
        return data(out.size() == 0 ? null : out);
    }

    /** Per work type this month: the share of the month's workload (open at its start + imported) closed. */
    private Object workTypeProductivity(StubServer.Request r) {
        LocalDate start = today.withDayOfMonth(1);
        JsonArray out = new JsonArray();
        for (JsonElement e : workTypes) {
            JsonObject w = e.getAsJsonObject();
            if (!match(r.str("TeamID"), s(w, "ProcessID"))) {
                continue;
            }
            List<JsonObject> list = claims(null, s(w, "WorkTypeID"), null);
            long load = count(list, c -> openAt(c, start.minusDays(1)) || within(imported(c), start, today));
            JsonObject o = new JsonObject();
            o.addProperty("WorkType", s(w, "WorkTypeName"));
            o.addProperty("Produtivity", percent(count(list, c -> within(closed(c), start, today)), load) + "%");
            out.add(o);
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object performance(StubServer.Request r, LocalDate since) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = claims(r.str("TeamID"), null, null);
        for (JsonObject u : usersOf(r.str("TeamID"))) {
            JsonObject o = new JsonObject();
            o.addProperty("AssociateName", s(u, "UserName"));
            o.addProperty("Production", String.valueOf(count(list, c -> s(u, "EmpID").equals(s(c, "EmpID")) && within(closed(c), since, today))));
            out.add(o);
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object associateQuality(StubServer.Request r) {
        JsonArray out = new JsonArray();
        List<JsonObject> list = claims(r.str("TeamID"), null, null);
        for (JsonObject u : usersOf(r.str("TeamID"))) {
            List<JsonObject> done = new ArrayList<>();
            list.stream().filter(c -> s(u, "EmpID").equals(s(c, "EmpID")) && audited(c)).forEach(done::add);
            JsonObject o = new JsonObject();
            o.addProperty("AssociateName", s(u, "UserName"));
            o.addProperty("Quality", percent(count(done, c -> error(c) == null), done.size()) + "%");
            out.add(o);
        }
        return data(out.size() == 0 ? null : out);
    }

    // ---- quality tab ----

    private List<JsonObject> auditedIn(StubServer.Request r) {
        LocalDate from = date(r.str("fromdate"));
        LocalDate to = date(r.str("todate"));
        List<JsonObject> out = new ArrayList<>();
        filtered(r).stream().filter(c -> audited(c) && within(closed(c), from, to)).forEach(out::add);
        return out;
    }

    private Object importedReport(StubServer.Request r) {
        LocalDate from = from(r, "fromdate");
        LocalDate to = from(r, "todate");
        String range = from.format(SHOWN) + " - " + to.format(SHOWN);
        List<JsonObject> audited = auditedIn(r);
        long[] values = {count(filtered(r), c -> within(imported(c), from, to)), audited.size(),
                count(audited, c -> error(c) == null), count(audited, c -> error(c) != null)};
        JsonArray out = new JsonArray();
        for (long v : values) {
            JsonObject o = new JsonObject();
            o.addProperty("Task", range);
            o.addProperty("Value", v);
            out.add(o);
        }
        return data(out);
    }

    private Object trendReport(StubServer.Request r) {
        List<JsonObject> audited = auditedIn(r);
        JsonArray out = new JsonArray();
        for (LocalDate day : days(from(r, "fromdate"), from(r, "todate"))) {
            List<JsonObject> of = new ArrayList<>();
            audited.stream().filter(c -> day.equals(closed(c))).forEach(of::add);
            if (of.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TimePeriod", day.format(DateTimeFormatter.ofPattern("MM/dd", Locale.US)));
            for (String type : ERROR_TYPES) {
                o.addProperty(type + "Accuracy", Integer.parseInt(percent(count(of, c -> !type.equals(error(c))), of.size())));
            }
            out.add(o);
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object auditedBar(StubServer.Request r) {
        List<JsonObject> audited = auditedIn(r);
        JsonArray out = new JsonArray();
        for (LocalDate day : days(from(r, "fromdate"), from(r, "todate"))) {
            long total = count(audited, c -> day.equals(closed(c)));
            if (total > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("date", day.format(DateTimeFormatter.ofPattern("MM/dd", Locale.US)));
                o.addProperty("Total_Audited", total);
                o.addProperty("Error__", count(audited, c -> day.equals(closed(c)) && error(c) != null));
                out.add(o);
            }
        }
        return data(out.size() == 0 ? null : out);
    }

    private Object errorReport(StubServer.Request r) {
        List<JsonObject> audited = auditedIn(r);
        if (count(audited, c -> error(c) != null) == 0) {
            return data(null);
        }
        JsonArray out = new JsonArray();
        for (String type : new String[]{"Payment", "Financial", "Statistical"}) {
            JsonObject o = new JsonObject();
            o.addProperty("Errors", type + " errors");
            o.addProperty("Value", count(audited, c -> type.equals(error(c))));
            out.add(o);
        }
        return data(out);
    }

    private Object auditReport(StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : processes) {
            JsonObject p = e.getAsJsonObject();
            if (!match(r.str("process"), s(p, "ProcessID"))) {
                continue;
            }
            List<JsonObject> audited = new ArrayList<>();
            LocalDate from = date(r.str("fromdate"));
            LocalDate to = date(r.str("todate"));
            claims(s(p, "ProcessID"), r.str("WorkType"), r.str("queue")).stream()
                    .filter(c -> audited(c) && within(closed(c), from, to)).forEach(audited::add);
            long errors = count(audited, c -> error(c) != null);
            JsonObject o = new JsonObject();
            o.addProperty("ProocessId", s(p, "ProcessID"));
            o.addProperty("Process", s(p, "ProcessName"));
            o.addProperty("Total_Audited", String.valueOf(audited.size()));
            o.addProperty("No_Of_Errors", String.valueOf(errors));
            o.addProperty("Error__", percent(errors, audited.size()));
            out.add(o);
        }
        return data(out.size() == 0 ? null : out);
    }

    // ---- inventory tab ----

    private Object inventoryCount(StubServer.Request r) {
        LocalDate from = from(r, "fromdate");
        LocalDate to = from(r, "todate");
        List<JsonObject> list = filtered(r);
        JsonObject o = new JsonObject();
        o.addProperty("opening", count(list, c -> openAt(c, from.minusDays(1))));
        o.addProperty("inflow", count(list, c -> within(imported(c), from, to)));
        o.addProperty("outflow", count(list, c -> within(closed(c), from, to)));
        o.addProperty("pending", count(list, c -> openAt(c, to)));
        JsonArray out = new JsonArray();
        out.add(o);
        return data(out);
    }

    private Object inflowTable(StubServer.Request r) {
        List<JsonObject> list = filtered(r);
        JsonArray out = new JsonArray();
        for (LocalDate day : days(from(r, "fromdate"), from(r, "todate"))) {
            JsonObject o = new JsonObject();
            o.addProperty("Date", day.format(SHOWN));
            o.addProperty("inflow", count(list, c -> day.equals(imported(c))));
            o.addProperty("outflow", count(list, c -> day.equals(closed(c))));
            o.addProperty("pending", count(list, c -> openAt(c, day)));
            out.add(o);
        }
        return data(out);
    }

    private Object ageing(StubServer.Request r) {
        LocalDate to = from(r, "todate");
        List<JsonObject> open = new ArrayList<>();
        filtered(r).stream().filter(c -> openAt(c, to)).forEach(open::add);
        JsonArray out = new JsonArray();
        for (int i = 0; i < AGES.length; i++) {
            int low = (Integer) AGES[i][1];
            int high = (Integer) AGES[i][2];
            JsonObject o = new JsonObject();
            o.addProperty("Range", (String) AGES[i][0]);
            o.addProperty("Value", count(open, c -> {
                int age = age(imported(c), to);
                return age >= low && age <= high;
            }));
            o.addProperty("Sort", i + 1);
            out.add(o);
        }
        return data(out);
    }

    /** The inflow/outflow trend as a table: a header row naming the series, then a row per day. */
    private Object multiInflow(StubServer.Request r) {
        List<JsonObject> list = filtered(r);
        JsonArray out = new JsonArray();
        out.add(cells("Date", "Inflow", "Outflow"));
        for (LocalDate day : days(from(r, "fromdate"), from(r, "todate"))) {
            out.add(cells(day.format(SHOWN), count(list, c -> day.equals(imported(c))), count(list, c -> day.equals(closed(c)))));
        }
        return data(out);
    }

    /** Production achieved: the share of the period's workload (opening + inflow) closed. */
    private Object progress(StubServer.Request r) {
        LocalDate from = from(r, "fromdate");
        LocalDate to = from(r, "todate");
        List<JsonObject> list = filtered(r);
        long load = count(list, c -> openAt(c, from.minusDays(1)) || within(imported(c), from, to));
        long done = count(list, c -> within(closed(c), from, to));
        JsonArray out = new JsonArray();
        out.add(cells("Achieved %"));
        out.add(cells(String.format(Locale.US, "%.2f", load == 0 ? 0.0 : done * 100.0 / load)));
        return data(out);
    }
}
