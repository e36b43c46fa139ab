// The backend's stand-in: the dashboard endpoints of the replacement server (see StubServer), on the
// seed data stubs/server/seed/dash.json.
package com.renriza.nucleusapp.server;

final class DashEndpoints {

    private DashEndpoints() {
    }

    /**
     * Called by StubServer at start and on each reset(): register this area's handlers with
     * server.post("/api/<Name>", handler) (token-guarded; "/dbpms/<Name>" for DBPMS) or
     * server.open(path, handler), reading server.seed("dash"). Keep stored state in objects made
     * here (server.attach(state) lets tests read it back), not in statics, so reset() starts afresh.
     */
    static void register(StubServer server) {
    }
}
