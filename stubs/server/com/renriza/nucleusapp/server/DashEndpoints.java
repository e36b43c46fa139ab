// The backend's stand-in: the dashboard endpoints of the replacement server (see StubServer) — the
// Command Center, the ten Advanced Command Center panels, the Ground Station pages, VRM and the bot
// list — on the seed data stubs/server/seed/dash.json. Every reply is worked out from the business
// mapping's daily figures (days.*[0] is today) for the window the request names (SearchType,
// Param1 days or Param2/Param3 dates), and from the bots of core.json with their current state.
package com.renriza.nucleusapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class DashEndpoints {

    private static final long DAY = 24L * 60 * 60 * 1000;
    /** Two-hour slots of the transaction-by-time chart, in the app's spelling. */
    private static final String[] SLOTS = {"12am", "2am", "4am", "6am", "8am", "10am", "12pm", "2pm", "4pm", "6pm", "8pm", "10pm"};

    private final StubServer server;
    private final JsonObject seed;

    private DashEndpoints(StubServer server) {
        this.server = server;
        this.seed = server.seed("dash");
    }

    /**
     * Registers the dashboard handlers (all token guarded) on a new DashEndpoints made from
     * server.seed("dash") and attached to the server. StubServer calls it at start and on each
     * reset(), so each reset starts again from the seed.
     */
    static void register(StubServer server) {
        DashEndpoints d = server.attach(new DashEndpoints(server));
        server.post("/api/GetSummary", r -> d.cc(r, d::summary));
        server.post("/api/GetCapacityUtilization", r -> d.cc(r, d::capacity));
        server.post("/api/GetCategoryWise", r -> d.cc(r, d::categoryWise));
        server.post("/api/GetAnalysis", r -> d.cc(r, d::analysis));
        server.post("/api/Get_AVCC_RealTime", d::realTime);
        server.post("/api/Get_AVCC_AgeingSummary", r -> d.acc(r, "AgeingSummary", d::ageing));
        server.post("/api/Get_AVCC_ProductionTrend", r -> d.acc(r, "ProductionTrend", d::productionTrend));
        server.post("/api/Get_AVCC_ProductionStatus", r -> d.acc(r, "ProductionStatus", d::productionStatus));
        server.post("/api/Get_AVCC_FailureAnalysis", r -> d.acc(r, "FailureAnalysis", d::failureAnalysis));
        server.post("/api/Get_AVCC_ExceptionDetails", r -> d.acc(r, "ExceptionDetails", d::exceptionDetails));
        server.post("/api/Get_AVCC_InventoryStatus", r -> d.acc(r, "InventoryStatus", d::inventoryStatus));
        server.post("/api/Get_AVCC_InflowOutflowDetails", r -> d.acc(r, "InflowOutflowDetails", d::inflowOutflow));
        server.post("/api/Get_AVCC_ProcessSnapshot", r -> d.acc(r, "ProcessSnapshot", d::processSnapshot));
        server.post("/api/Get_AVCC_TransactionTime", r -> d.acc(r, "Transactions", d::transactionTime));
        server.post("/api/GetGroundviewDetails", r -> d.cc(r, d::groundView));
        server.post("/api/Getbotlist", r -> d.cc(r, d::botList));
        server.post("/api/GetMapBotLocation", r -> d.cc(r, d::mapLocations));
        server.post("/api/Getprocesswisetotal", r -> d.cc(r, d::processTotals));
        server.post("/api/Getlocationwisestatus", r -> d.cc(r, d::locationStatus));
        server.post("/api/GetVRMDetails", r -> d.cc(r, d::vrm));
    }

    /** Works out one reply's data from a business mapping (null for a mapping without data). */
    private interface Data {
        JsonElement of(JsonObject map, StubServer.Request r);
    }

    // ---- request checks and reply forms ----

    /** The user the request's userid and Authentication key ("password") name, else null. */
    private JsonObject user(StubServer.Request r) {
        JsonObject user = server.userById(r.str("userid"));
        String key = r.str("password", "");
        if (user == null || !key.equals(user.get("Authentication").getAsString())) {
            return null;
        }
        return user;
    }

    /** The seed mapping of the request's BusinessMapId (the panels send it as BusinessProcessId). */
    private JsonObject map(StubServer.Request r) {
        String id = r.str("BusinessMapId", r.str("BusinessProcessId", ""));
        JsonElement m = seed.getAsJsonObject("maps").get(id);
        return m == null ? null : m.getAsJsonObject();
    }

    /** {"Authentication","data"} replies; data is JSON null for an unknown mapping. */
    private Object cc(StubServer.Request r, Data data) {
        if (user(r) == null) {
            return StubServer.authenticationFailed();
        }
        JsonObject map = map(r);
        JsonElement out = map == null ? null : data.of(map, r);
        return StubServer.ok(out == null ? JsonNull.INSTANCE : out);
    }

    /** The panels' replies carry their data under their own key instead of "data". */
    private Object acc(StubServer.Request r, String key, Data data) {
        if (user(r) == null) {
            return StubServer.authenticationFailed();
        }
        JsonObject map = map(r);
        JsonElement out = map == null ? null : data.of(map, r);
        JsonObject o = StubServer.ok(JsonNull.INSTANCE);
        o.remove("data");
        o.add(key, out == null ? JsonNull.INSTANCE : out);
        return o;
    }

    // ---- the daily figures ----

    private static int[] days(JsonObject map, String name) {
        JsonArray a = map.getAsJsonObject("days").getAsJsonArray(name);
        int[] v = new int[a.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = a.get(i).getAsInt();
        }
        return v;
    }

    private static int sum(int[] v, int[] window) {
        int s = 0;
        for (int i = window[0]; i <= window[1]; i++) {
            s += v[i];
        }
        return s;
    }

    private static int intOf(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static String date(int daysAgo, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(today() - daysAgo * DAY));
    }

    private static long today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Days ago of a M/d/yyyy date, or -1 when the text is no such date. */
    private static int daysAgo(String text) {
        SimpleDateFormat f = new SimpleDateFormat("M/d/yyyy", Locale.US);
        f.setLenient(false);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(text));
            c.set(Calendar.HOUR_OF_DAY, 12);
            return (int) Math.round((today() - c.getTimeInMillis()) / (double) DAY);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** The window of the last n days (today included), as {first, last} days ago. */
    private static int[] lastDays(int n, int size) {
        return new int[]{0, Math.max(0, Math.min(n, size) - 1)};
    }

    /** Command Center: SearchType 1 today, 2 the last 7 days, 3 the last 30 days. */
    private static int[] searchWindow(StubServer.Request r, int size) {
        String t = r.str("SearchType", "1");
        return lastDays("3".equals(t) ? 30 : "2".equals(t) ? 7 : 1, size);
    }

    /**
     * Advanced panels: Param2/Param3 as a From/To date range when both are dates (the custom
     * filter, and the hourly panel's "today"), else the last Param1 days (0 or 1 is today).
     */
    private static int[] paramWindow(StubServer.Request r, int size) {
        int from = daysAgo(r.str("Param2")), to = daysAgo(r.str("Param3"));
        if (from >= 0 && to >= 0) {
            return new int[]{Math.max(0, Math.min(from, to)), Math.min(size - 1, Math.max(from, to))};
        }
        int n;
        try {
            n = Integer.parseInt(r.str("Param1", "30"));
        } catch (NumberFormatException e) {
            n = 30;
        }
        return lastDays(Math.max(1, n), size);
    }

    private static String percent(double part, double whole) {
        return String.format(Locale.US, "%.2f", whole <= 0 ? 0 : part * 100 / whole);
    }

    /** The items still to do: the carried-forward work plus today's inflow less today's outflow. */
    private static int pending(JsonObject map) {
        return Math.max(0, intOf(map, "carryForward") + days(map, "inflow")[0] - days(map, "outflow")[0]);
    }

    /** Outflow of the days of this calendar month. */
    private static int monthToDate(JsonObject map) {
        int[] out = days(map, "outflow");
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return sum(out, new int[]{0, Math.min(dayOfMonth, out.length) - 1});
    }

    private static int yearToDate(JsonObject map) {
        int[] out = days(map, "outflow");
        return intOf(map, "ytdBefore") + sum(out, new int[]{0, out.length - 1});
    }

    private static int capacityPerDay(JsonObject map) {
        return intOf(map, "perAfteCapacity") * map.getAsJsonArray("aftes").size();
    }

    // ---- Command Center ----

    private JsonElement summary(JsonObject map, StubServer.Request r) {
        int[] today = {0, 0};
        int inflow = sum(days(map, "inflow"), today), outflow = sum(days(map, "outflow"), today);
        int pending = pending(map), agent = Math.min(pending, intOf(map, "agentPending"));
        JsonObject todaySummary = new JsonObject();
        todaySummary.addProperty("inflow", String.valueOf(inflow));
        todaySummary.addProperty("carryForward", map.get("carryForward").getAsString());
        todaySummary.addProperty("outflow", String.valueOf(outflow));
        todaySummary.addProperty("pendingAfte", String.valueOf(pending - agent));
        todaySummary.addProperty("pendingAgent", String.valueOf(agent));
        todaySummary.addProperty("totalPending", String.valueOf(pending));
        JsonArray aging = map.getAsJsonArray("aging");
        String[] agingKeys = {"lessOneDay", "oneToTwoDays", "threeToFourDays", "fiveToSixDays", "aboveSixDays"};
        JsonObject agingSummary = new JsonObject();
        int total = 0;
        for (int i = 0; i < agingKeys.length; i++) {
            agingSummary.addProperty(agingKeys[i], aging.get(i).getAsString());
            total += aging.get(i).getAsInt();
        }
        agingSummary.addProperty("total", String.valueOf(total));
        int s100 = sum(days(map, "success100"), today), s50 = sum(days(map, "success50"), today);
        JsonObject successRate = new JsonObject();
        successRate.addProperty("hundredPercent", String.valueOf(s100));
        successRate.addProperty("fiftyPercent", String.valueOf(s50));
        successRate.addProperty("unsuccessful", String.valueOf(sum(days(map, "failure"), today)));
        successRate.addProperty("outOfScope", String.valueOf(sum(days(map, "outOfScope"), today)));
        successRate.addProperty("manualQueue", String.valueOf(sum(days(map, "manualQueue"), today)));
        successRate.addProperty("successRate", percent(s100 + s50, outflow));
        JsonObject productionDetails = new JsonObject();
        productionDetails.addProperty("mtd", String.valueOf(monthToDate(map)));
        productionDetails.addProperty("ytd", String.valueOf(yearToDate(map)));
        JsonObject afteDetails = new JsonObject();
        afteDetails.addProperty("perAfteCapacity", map.get("perAfteCapacity").getAsString());
        afteDetails.addProperty("totalAfteAllocated", String.valueOf(map.getAsJsonArray("aftes").size()));
        JsonObject data = new JsonObject();
        data.add("todaySummary", todaySummary);
        data.add("agingSummary", agingSummary);
        data.add("successRate", successRate);
        data.add("productionDetails", productionDetails);
        data.add("afteDetails", afteDetails);
        return data;
    }

    /** Each AFTE's capacity and achieved count over the window (its share of the outflow). */
    private JsonArray cylinders(JsonObject map, int[] window, boolean realTime) {
        int[] outflow = days(map, "outflow");
        int nDays = window[1] - window[0] + 1, done = sum(outflow, window);
        JsonArray out = new JsonArray();
        for (JsonElement e : map.getAsJsonArray("aftes")) {
            JsonObject a = e.getAsJsonObject();
            int capacity = intOf(map, "perAfteCapacity") * nDays;
            int actual = (int) Math.round(done * a.get("share").getAsDouble());
            JsonObject c = new JsonObject();
            c.addProperty("AFTEName", a.get("AFTEName").getAsString());
            c.addProperty(realTime ? "Achieved" : "Utilized", percent(actual, capacity));
            c.addProperty("Pending", String.valueOf(Math.max(0, capacity - actual)));
            c.addProperty("FillColor", a.get("FillColor").getAsString());
            c.addProperty("EmptyColor", a.get("EmptyColor").getAsString());
            c.addProperty("Capacity", String.valueOf(capacity));
            c.addProperty("Actual", String.valueOf(actual));
            if (realTime) {
                String runTimeId = a.get("RunTimeID").getAsString();
                c.addProperty("RunTimeID", a.get("RunTimeID").getAsLong());
                c.addProperty("IsRunning", "Started".equals(botState(runTimeId)) ? 1 : 0);
            }
            out.add(c);
        }
        return out;
    }

    private JsonElement capacity(JsonObject map, StubServer.Request r) {
        int[] window = searchWindow(r, days(map, "inflow").length);
        int nDays = window[1] - window[0] + 1;
        int outflow = sum(days(map, "outflow"), window);
        JsonObject data = new JsonObject();
        data.addProperty("inflow", String.valueOf(sum(days(map, "inflow"), window)));
        data.addProperty("outflow", String.valueOf(outflow));
        JsonArray executionTime = new JsonArray();
        int[] hourly = slotCounts(map, window);
        for (int i = 0; i < SLOTS.length; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("hour", SLOTS[i]);
            h.addProperty("value", String.valueOf(hourly[i]));
            executionTime.add(h);
        }
        data.add("executionTime", executionTime);
        JsonObject production = new JsonObject();
        production.addProperty("searchtype", r.str("SearchType", "1"));
        production.addProperty("production", percent(outflow, capacityPerDay(map) * nDays));
        JsonArray afteProduction = new JsonArray();
        afteProduction.add(production);
        data.add("afteProduction", afteProduction);
        JsonArray cylinders = cylinders(map, window, false);
        data.add("afteCylinder", cylinders.size() == 0 ? JsonNull.INSTANCE : cylinders);
        return data;
    }

    /** The window's inflow spread over the two-hour slots by the mapping's hourly profile. */
    private static int[] slotCounts(JsonObject map, int[] window) {
        return slotCounts(map, sum(days(map, "inflow"), window));
    }

    private static int[] slotCounts(JsonObject map, int inflow) {
        JsonArray profile = map.getAsJsonArray("hourly");
        int weight = 0;
        for (JsonElement e : profile) {
            weight += e.getAsInt();
        }
        int[] out = new int[profile.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (int) Math.round(inflow * profile.get(i).getAsDouble() / weight);
        }
        return out;
    }

    private JsonElement categoryWise(JsonObject map, StubServer.Request r) {
        int[] window = searchWindow(r, days(map, "inflow").length);
        int open = Math.max(0, intOf(map, "carryForward") + sum(days(map, "inflow"), window) - sum(days(map, "outflow"), window));
        JsonArray out = new JsonArray();
        int i = 1;
        for (JsonElement e : map.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("Slno", String.valueOf(i++));
            row.addProperty("Pending", String.valueOf(Math.round(open * c.get("share").getAsDouble())));
            row.addProperty("Aging", c.get("Aging").getAsString());
            row.addProperty("Exploded", "false");
            row.addProperty("sliceColor", c.get("sliceColor").getAsString());
            row.addProperty("BotDisplayName", c.get("BotDisplayName").getAsString());
            out.add(row);
        }
        return out;
    }

    /** One row per day of the window, oldest first. */
    private JsonArray dailyRows(JsonObject map, int[] window) {
        int[] in = days(map, "inflow"), out = days(map, "outflow"), oos = days(map, "outOfScope"), fail = days(map, "failure"),
                s50 = days(map, "success50"), s100 = days(map, "success100"), manual = days(map, "manualQueue");
        JsonArray rows = new JsonArray();
        for (int d = window[1]; d >= window[0]; d--) {
            JsonObject row = new JsonObject();
            row.addProperty("Date", date(d, "MM/dd/yyyy"));
            row.addProperty("Inflow", String.valueOf(in[d]));
            row.addProperty("Outflow", String.valueOf(out[d]));
            row.addProperty("OutOfScope", String.valueOf(oos[d]));
            row.addProperty("Failure", String.valueOf(fail[d]));
            row.addProperty("Success50", String.valueOf(s50[d]));
            row.addProperty("Success100", String.valueOf(s100[d]));
            row.addProperty("SuccessPercentage", percent(s50[d] + s100[d], out[d]));
            row.addProperty("ManualQueue", String.valueOf(manual[d]));
            row.addProperty("Description", "");
            rows.add(row);
        }
        return rows;
    }

    private JsonElement analysis(JsonObject map, StubServer.Request r) {
        int[] window = searchWindow(r, days(map, "inflow").length);
        JsonObject data = new JsonObject();
        data.addProperty("startdate", date(window[1], "MM/dd/yyyy"));
        data.addProperty("enddate", date(window[0], "MM/dd/yyyy"));
        data.add("inflowoutflow", dailyRows(map, window));
        return data;
    }

    // ---- Advanced Command Center ----

    private Object realTime(StubServer.Request r) {
        if (user(r) == null) {
            return StubServer.authenticationFailed();
        }
        JsonObject map = map(r);
        JsonObject o = StubServer.ok(JsonNull.INSTANCE);
        o.remove("data");
        if (map == null) {
            o.add("botDetails", JsonNull.INSTANCE);
            o.add("serverDetails", JsonNull.INSTANCE);
            return o;
        }
        int inflow = days(map, "inflow")[0], outflow = days(map, "outflow")[0], manual = days(map, "manualQueue")[0];
        int pending = pending(map), perDay = capacityPerDay(map);
        JsonObject s = new JsonObject();
        s.addProperty("currentServerTime", new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US).format(new Date()));
        s.addProperty("inFlow", String.valueOf(inflow));
        s.addProperty("perInstanceCapacityPerDay", map.get("perAfteCapacity").getAsString());
        s.addProperty("pendingInQueue", String.valueOf(pending));
        s.addProperty("carryForward", map.get("carryForward").getAsString());
        s.addProperty("totalInQueue", String.valueOf(intOf(map, "carryForward") + inflow));
        s.addProperty("processedByBot", String.valueOf(outflow - manual));
        s.addProperty("queuedForManual", String.valueOf(manual));
        s.addProperty("totalProduction", String.valueOf(outflow));
        s.addProperty("estimateDateOfCompletion", perDay == 0 ? "" : date(-(pending + perDay - 1) / perDay, "MM/dd/yyyy"));
        o.add("botDetails", cylinders(map, new int[]{0, 0}, true));
        o.add("serverDetails", s);
        return o;
    }

    private JsonElement ageing(JsonObject map, StubServer.Request r) {
        JsonArray aging = map.getAsJsonArray("aging");
        String[] keys = {"belowOneDay", "oneToTwoDays", "threeToFourDays", "fiveToSixDays", "aboveSixDays"};
        JsonObject o = new JsonObject();
        int total = 0, breach = 0;
        for (int i = 0; i < keys.length; i++) {
            int n = aging.get(i).getAsInt();
            o.addProperty(keys[i], String.valueOf(n));
            total += n;
            // buckets older than the SLA (bucket i holds items up to 2i days old)
            if (2 * i >= intOf(map, "slaDays")) {
                breach += n;
            }
        }
        o.addProperty("TotalPending", String.valueOf(total));
        o.addProperty("SLABreach", String.valueOf(breach));
        return o;
    }

    private JsonElement productionTrend(JsonObject map, StubServer.Request r) {
        int[] s50 = days(map, "success50"), s100 = days(map, "success100"), fail = days(map, "failure");
        int[] window = paramWindow(r, s50.length);
        JsonArray out = new JsonArray();
        for (int d = window[1]; d >= window[0]; d--) {
            JsonObject row = new JsonObject();
            row.addProperty("ProductionTrendDate", date(d, "MM/dd/yyyy"));
            row.addProperty("PTrendSuccess", s50[d] + s100[d]);
            row.addProperty("PTrendFail", fail[d]);
            out.add(row);
        }
        return out;
    }

    private JsonElement productionStatus(JsonObject map, StubServer.Request r) {
        int today = days(map, "outflow")[0];
        JsonObject o = new JsonObject();
        o.addProperty("today", String.valueOf(today));
        o.addProperty("mtd", String.valueOf(monthToDate(map)));
        o.addProperty("ytd", String.valueOf(yearToDate(map)));
        o.addProperty("production", percent(today, capacityPerDay(map)));
        return o;
    }

    private JsonElement failureAnalysis(JsonObject map, StubServer.Request r) {
        int[] fail = days(map, "failure");
        int[] window = paramWindow(r, fail.length);
        JsonArray out = new JsonArray();
        for (int d = window[1]; d >= window[0]; d--) {
            JsonObject row = new JsonObject();
            row.addProperty("FailureDate", date(d, "MM/dd/yyyy"));
            row.addProperty("TotalCount", fail[d]);
            out.add(row);
        }
        return out;
    }

    /** The window's failures by exception type: a day's failures go to the types in turn, starting one further each day. */
    private JsonElement exceptionDetails(JsonObject map, StubServer.Request r) {
        int[] fail = days(map, "failure");
        int[] window = paramWindow(r, fail.length);
        JsonArray types = map.getAsJsonArray("exceptionTypes");
        int[] counts = new int[types.size()];
        int total = 0;
        for (int d = window[0]; d <= window[1]; d++) {
            for (int k = 0; k < fail[d]; k++) {
                counts[(d + k) % counts.length]++;
            }
            total += fail[d];
        }
        // the watch asks for a fixed span of 2020-21: failures the seed dates there
        int from = daysAgo(r.str("Param2")), to = daysAgo(r.str("Param3"));
        JsonObject dated = map.has("datedFailures") ? map.getAsJsonObject("datedFailures") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : dated.entrySet()) {
            int d = daysAgo(e.getKey()), n = e.getValue().getAsInt();
            for (int k = 0; from >= 0 && to >= 0 && d >= Math.min(from, to) && d <= Math.max(from, to) && k < n; k++, total++) {
                counts[(d + k) % counts.length]++;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("ManageExceptionType", types.get(i).getAsString());
                row.addProperty("ExceptionPercentage", String.valueOf(Math.round(counts[i] * 100.0 / total)));
                out.add(row);
            }
        }
        return out;
    }

    /** The window's transactions, newest first, at most 50: each day's successes, failures and manual items in turn. */
    private JsonElement inventoryStatus(JsonObject map, StubServer.Request r) {
        int[] out = days(map, "outflow"), fail = days(map, "failure"), manual = days(map, "manualQueue");
        int[] window = paramWindow(r, out.length);
        SimpleDateFormat time = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
        JsonArray rows = new JsonArray();
        for (int d = window[0]; d <= window[1] && rows.size() < 50; d++) {
            long start = today() - d * DAY - 4 * 60 * 60 * 1000L;
            for (int n = 0; n < out[d] && rows.size() < 50; n++) {
                int seconds = 95 + (n * 37 + d * 11) % 240;
                long begin = start + n * 300_000L;
                JsonObject row = new JsonObject();
                row.addProperty("TransactionId", "TXN-" + date(d, "yyyyMMdd") + "-" + String.format(Locale.US, "%04d", n + 1));
                row.addProperty("AutomationStartTime", time.format(new Date(begin)));
                row.addProperty("AutomationEndTime", time.format(new Date(begin + seconds * 1000L)));
                row.addProperty("ElapsedTime", String.format(Locale.US, "00:%02d:%02d", seconds / 60, seconds % 60));
                row.addProperty("AutomationStatus", n < fail[d] ? "Failed" : n < fail[d] + manual[d] ? "Moved to Manual" : "Completed");
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement inflowOutflow(JsonObject map, StubServer.Request r) {
        int[] in = days(map, "inflow"), out = days(map, "outflow"), oos = days(map, "outOfScope"), fail = days(map, "failure"),
                s50 = days(map, "success50"), s100 = days(map, "success100"), manual = days(map, "manualQueue");
        int[] window = paramWindow(r, in.length);
        JsonArray rows = new JsonArray();
        for (int d = window[1]; d >= window[0]; d--) {
            JsonObject row = new JsonObject();
            row.addProperty("Date", date(d, "MM/dd/yyyy"));
            row.addProperty("AFTE_Inflow", String.valueOf(in[d]));
            row.addProperty("Success", String.valueOf(s50[d] + s100[d]));
            row.addProperty("Exceptions", String.valueOf(fail[d] + oos[d]));
            row.addProperty("Not_Processed", String.valueOf(Math.max(0, in[d] - out[d])));
            row.addProperty("BOT_Processed", String.valueOf(out[d] - manual[d]));
            rows.add(row);
        }
        return rows;
    }

    /** Sankey rows of the window: inflow to bot/manual/pending, bot output to its outcomes (keys in the order the app converts). */
    private JsonElement processSnapshot(JsonObject map, StubServer.Request r) {
        int[] window = paramWindow(r, days(map, "inflow").length);
        int in = sum(days(map, "inflow"), window), out = sum(days(map, "outflow"), window), manual = sum(days(map, "manualQueue"), window);
        Map<String[], Integer> flows = new LinkedHashMap<>();
        flows.put(new String[]{"Inflow", "Bot Processed"}, out - manual);
        flows.put(new String[]{"Inflow", "Manual Queue"}, manual);
        flows.put(new String[]{"Inflow", "Not Processed"}, Math.max(0, in - out));
        flows.put(new String[]{"Bot Processed", "Success"}, sum(days(map, "success100"), window) + sum(days(map, "success50"), window));
        flows.put(new String[]{"Bot Processed", "Failure"}, sum(days(map, "failure"), window));
        flows.put(new String[]{"Bot Processed", "Out Of Scope"}, sum(days(map, "outOfScope"), window));
        JsonArray rows = new JsonArray();
        for (Map.Entry<String[], Integer> f : flows.entrySet()) {
            if (f.getValue() > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("Fromcolumn", f.getKey()[0]);
                row.addProperty("Tocolumn", f.getKey()[1]);
                row.addProperty("Processcount", String.valueOf(f.getValue()));
                rows.add(row);
            }
        }
        return rows;
    }

    /** The window's inflow by weekday and two-hour slot. */
    private JsonElement transactionTime(JsonObject map, StubServer.Request r) {
        int[] in = days(map, "inflow");
        int[] window = paramWindow(r, in.length);
        Map<String, int[]> byDay = new LinkedHashMap<>();
        for (int d = window[1]; d >= window[0]; d--) {
            int[] slots = slotCounts(map, in[d]);
            int[] acc = byDay.get(date(d, "EEE"));
            if (acc == null) {
                byDay.put(date(d, "EEE"), slots);
            } else {
                for (int i = 0; i < acc.length; i++) {
                    acc[i] += slots[i];
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, int[]> e : byDay.entrySet()) {
            for (int i = 0; i < SLOTS.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("hour", SLOTS[i]);
                row.addProperty("weekday", e.getKey());
                row.addProperty("value", String.valueOf(e.getValue()[i]));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- Ground Station, VRM ----

    private String botState(String runTimeId) {
        CoreEndpoints core = server.area(CoreEndpoints.class);
        return core == null ? null : core.botStates.get(runTimeId);
    }

    /** The mapping's server (core.json "servers"): the one the request names must be it. */
    private boolean serverMatches(StubServer.Request r) {
        String name = r.str("servername", "");
        JsonElement s = server.seed("core").getAsJsonObject("servers").get(r.str("BusinessMapId", ""));
        return name.isEmpty() || s != null && name.equals(s.getAsJsonObject().get("servername").getAsString());
    }

    private JsonArray bots(StubServer.Request r) {
        CoreEndpoints core = server.area(CoreEndpoints.class);
        return core == null || !serverMatches(r) ? new JsonArray() : core.botList(r.str("BusinessMapId", ""));
    }

    private JsonElement groundView(JsonObject map, StubServer.Request r) {
        JsonObject data = new JsonObject();
        String name = r.str("servername", "");
        if (name.isEmpty()) {
            JsonElement s = server.seed("core").getAsJsonObject("servers").get(r.str("BusinessMapId", ""));
            name = s == null ? "" : s.getAsJsonObject().get("servername").getAsString();
        }
        JsonElement status = seed.getAsJsonObject("serverStatus").get(name);
        // always there (empty for another server): the watch reads it on every refresh
        data.add("serverStatus", status != null && serverMatches(r) ? status : new JsonObject());
        int start = 0, stop = 0, idle = 0, manual = 0;
        for (JsonElement e : bots(r)) {
            String state = e.getAsJsonObject().get("BotCommandName").getAsString();
            if ("Started".equals(state)) {
                start++;
            } else if ("Stopped".equals(state)) {
                stop++;
            } else if ("Moved to Manual".equals(state)) {
                manual++;
            } else {
                idle++;
            }
        }
        JsonObject analysis = new JsonObject();
        analysis.addProperty("MovedToManual", String.valueOf(manual));
        analysis.addProperty("Stop", String.valueOf(stop));
        analysis.addProperty("Start", String.valueOf(start));
        analysis.addProperty("Idle", String.valueOf(idle));
        // the watch's names for the same counts
        analysis.addProperty("Started", String.valueOf(start));
        analysis.addProperty("Paused", String.valueOf(idle));
        analysis.addProperty("Stopped", String.valueOf(stop));
        data.add("performanceAnalysis", analysis);
        // one point per month of this year so far, against the same month last year
        JsonArray cur = map.getAsJsonObject("trend").getAsJsonArray("cur"), prev = map.getAsJsonObject("trend").getAsJsonArray("prev");
        JsonArray trend = new JsonArray();
        for (int m = 0; m <= Calendar.getInstance().get(Calendar.MONTH); m++) {
            JsonObject p = new JsonObject();
            p.addProperty("CurYearTransCount", cur.get(m).getAsFloat());
            p.addProperty("PrevYearTransCount", prev.get(m).getAsFloat());
            trend.add(p);
        }
        data.add("performanceTrend", trend);
        int[] month = {0, days(map, "outflow").length - 1};
        int out = sum(days(map, "outflow"), month), s100 = sum(days(map, "success100"), month), s50 = sum(days(map, "success50"), month);
        JsonArray rates = new JsonArray();
        for (JsonElement e : map.getAsJsonArray("verticals")) {
            String[][] types = {{"Unattended", percent(s100, out)}, {"Attended", percent(s100 + s50, out)}};
            for (String[] t : types) {
                JsonObject v = e.getAsJsonObject().deepCopy();
                v.addProperty("MaxValue", "100");
                v.addProperty("ExeType", t[0]);
                v.addProperty("SuccessRate", Double.parseDouble(t[1]));
                v.addProperty("TotalPerc", "100");
                v.addProperty("CompletedPerc", t[1]);
                rates.add(v);
            }
        }
        data.add("successRate", rates);
        return data;
    }

    private JsonElement botList(JsonObject map, StubServer.Request r) {
        JsonArray bots = bots(r);
        return bots.size() == 0 ? null : bots;
    }

    /** The seed locations of the mapping whose bots are on the requested server. */
    private JsonArray locations(JsonObject map, StubServer.Request r) {
        return serverMatches(r) ? map.getAsJsonArray("locations") : new JsonArray();
    }

    private JsonElement mapLocations(JsonObject map, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : locations(map, r)) {
            JsonObject l = e.getAsJsonObject();
            StringBuilder names = new StringBuilder();
            for (JsonElement b : l.getAsJsonArray("bots")) {
                for (JsonElement bot : bots(r)) {
                    if (bot.getAsJsonObject().get("RunTimeId").getAsString().equals(b.getAsString())) {
                        names.append(names.length() == 0 ? "" : ", ").append(bot.getAsJsonObject().get("InstanceName").getAsString());
                    }
                }
            }
            JsonObject row = new JsonObject();
            for (String k : new String[]{"Country", "Location", "State", "Place", "Lat", "Lon", "LocationID"}) {
                row.add(k, l.get(k));
            }
            row.addProperty("Latitude", l.get("Lat").getAsDouble());
            row.addProperty("Longitude", l.get("Lon").getAsDouble());
            row.addProperty("BotCount", String.valueOf(l.getAsJsonArray("bots").size()));
            row.addProperty("BotsName", names.toString());
            out.add(row);
        }
        return out.size() == 0 ? null : out;
    }

    private JsonElement processTotals(JsonObject map, StubServer.Request r) {
        if (!serverMatches(r)) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : map.getAsJsonArray("processes")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("Process", p.get("Process").getAsString());
            int total = 0;
            for (String k : new String[]{"AFTE", "PRA", "BluePrism", "UIPath", "AA"}) {
                row.addProperty(k, p.get(k).getAsString());
                total += p.get(k).getAsInt();
            }
            row.addProperty("Total", String.valueOf(total));
            out.add(row);
        }
        return out;
    }

    /** Each location's bots counted by their current state. */
    private JsonElement locationStatus(JsonObject map, StubServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : locations(map, r)) {
            JsonObject l = e.getAsJsonObject();
            Map<String, Integer> n = new LinkedHashMap<>();
            for (String k : new String[]{"Started", "Stopped", "Ready to Run", "Modified", "Paused", "Moved to Manual"}) {
                n.put(k, 0);
            }
            for (JsonElement b : l.getAsJsonArray("bots")) {
                String state = botState(b.getAsString());
                if (state != null) {
                    n.put(state, n.containsKey(state) ? n.get(state) + 1 : 1);
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("Start", String.valueOf(n.get("Started")));
            row.addProperty("Started", String.valueOf(n.get("Started")));
            row.addProperty("Stop", String.valueOf(n.get("Stopped")));
            row.addProperty("Stopped", String.valueOf(n.get("Stopped")));
            row.addProperty("Ideal", String.valueOf(n.get("Ready to Run") + n.get("Modified") + n.get("Paused")));
            row.addProperty("ReadyToRun", String.valueOf(n.get("Ready to Run")));
            row.addProperty("Modified", String.valueOf(n.get("Modified")));
            row.addProperty("Paused", String.valueOf(n.get("Paused")));
            row.addProperty("MovedToManual", String.valueOf(n.get("Moved to Manual")));
            row.addProperty("Total", String.valueOf(l.getAsJsonArray("bots").size()));
            row.addProperty("LocationID", l.get("LocationID").getAsString());
            row.addProperty("Location", l.get("Location").getAsString());
            out.add(row);
        }
        return out.size() == 0 ? null : out;
    }

    /** The mapping's workforce with today's share of the inflow and outflow; bots take their state from core. */
    private JsonElement vrm(JsonObject map, StubServer.Request r) {
        int inflow = days(map, "inflow")[0], outflow = days(map, "outflow")[0];
        Map<String, Integer> count = new LinkedHashMap<>();
        for (String k : new String[]{"AA", "Blue Prism", "UI Path", "AFTE", "On Premise", "Remote"}) {
            count.put(k, 0);
        }
        JsonArray workforce = new JsonArray();
        for (JsonElement e : map.getAsJsonArray("workforce")) {
            JsonObject w = e.getAsJsonObject();
            String type = w.get("BotType").getAsString();
            count.put(type, count.get(type) + 1);
            double share = w.get("share").getAsDouble();
            String runTimeId = w.get("RunTimeId").getAsString();
            String state = runTimeId.isEmpty() ? w.get("BotStatus").getAsString() : botState(runTimeId);
            JsonObject row = new JsonObject();
            row.addProperty("BotName", w.get("BotName").getAsString());
            row.addProperty("BotType", type);
            row.addProperty("RunTimeId", runTimeId);
            row.addProperty("LoggedIn", w.get("LoggedIn").getAsString());
            row.addProperty("BotStatus", "Ready to Run".equals(state) ? "Idle" : state);
            row.addProperty("InFlow", String.valueOf(Math.round(inflow * share)));
            row.addProperty("OutFlow", String.valueOf(Math.round(outflow * share)));
            // items per eight-hour day, as the list's bar reads it (out of 500)
            row.addProperty("AvgProductivity", String.valueOf(Math.round(outflow * share * 8)));
            workforce.add(row);
        }
        int rpa = count.get("AA") + count.get("Blue Prism") + count.get("UI Path") + count.get("AFTE");
        int human = count.get("On Premise") + count.get("Remote");
        JsonObject rpaData = new JsonObject();
        rpaData.addProperty("AA", String.valueOf(count.get("AA")));
        rpaData.addProperty("BluePrism", String.valueOf(count.get("Blue Prism")));
        rpaData.addProperty("UIpath", String.valueOf(count.get("UI Path")));
        rpaData.addProperty("AFTE", String.valueOf(count.get("AFTE")));
        JsonObject humanData = new JsonObject();
        humanData.addProperty("Remote", String.valueOf(count.get("Remote")));
        humanData.addProperty("OnPremise", String.valueOf(count.get("On Premise")));
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(rpa + human));
        data.addProperty("rpa", String.valueOf(rpa));
        data.addProperty("human", String.valueOf(human));
        data.add("rpaData", rpaData);
        data.add("humanData", humanData);
        data.add("workforce", workforce);
        return data;
    }
}
