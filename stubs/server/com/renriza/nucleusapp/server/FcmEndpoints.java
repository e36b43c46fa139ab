// The backend's stand-in: the push service's legacy send call (POST /fcm/send) that the
// notification simulator uses. It checks the server key ("Authorization: key=<key>", seed
// stubs/server/seed/fcm.json), counts each registration id that a device registered with the core
// endpoints (at login or with GetQuickAccess Flag 5) as a success and any other as a failure, and
// keeps each message it was given.
package com.renriza.nucleusapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class FcmEndpoints {

    /** Every accepted send request body, in order. */
    public final List<JsonObject> messages = new ArrayList<>();

    static void register(StubServer server) {
        FcmEndpoints f = server.attach(new FcmEndpoints());
        String key = "key=" + server.seed("fcm").get("serverKey").getAsString();
        server.open("/fcm/send", r -> {
            if (!key.equals(r.header("Authorization"))) {
                return new StubServer.Reply(401, "Unauthorized", "text/plain");
            }
            CoreEndpoints core = server.area(CoreEndpoints.class);
            JsonArray results = new JsonArray();
            int success = 0;
            JsonElement ids = r.json.get("registration_ids");
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                JsonObject result = new JsonObject();
                if (core.devices.values().stream().anyMatch(d -> id.getAsString().equals(d.fcmId))) {
                    success++;
                    result.addProperty("message_id", "0:" + System.nanoTime());
                } else {
                    result.addProperty("error", "NotRegistered");
                }
                results.add(result);
            }
            f.messages.add(r.json);
            JsonObject reply = new JsonObject();
            reply.addProperty("multicast_id", System.nanoTime());
            reply.addProperty("success", success);
            reply.addProperty("failure", results.size() - success);
            reply.add("results", results);
            return reply;
        });
    }
}
