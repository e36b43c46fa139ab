package com.renriza.nucleusapp.WebUrlHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.google.gson.JsonObject;
import com.renriza.nucleusapp.Activities.SplashScreen;
import com.renriza.nucleusapp.Model.DomainDetails;
import com.renriza.nucleusapp.SharedPreference.UserSavedPreferences;
import com.renriza.nucleusapp.server.CoreEndpoints;
import com.renriza.nucleusapp.server.StubServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NetworkHelper with no connection: the PIN call is answered at once and nothing reaches the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelperTest {

    private static StubServer server;
    private Context context;
    private UserSavedPreferences prefs;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        SplashScreen.DOMAINNAME = server.baseUrl();
        SplashScreen.APIPATH = "api/";
        SplashScreen.SESSIONTOKEN = server.baseUrl() + "token";
    }

    @Before
    public void setUp() {
        server.reset();
        context = RuntimeEnvironment.getApplication();
        prefs = new UserSavedPreferences(context);
        DomainDetails details = new DomainDetails();
        details.setAccessTokenUserName("nucleus_app");
        details.setAccessTokenPassword("nucleus_secret");
        prefs.saveFireBaseData(details);
    }

    /** The reply of one call: {code, body}, waiting on the main looper as the app's callbacks run there. */
    private String[] post(NetworkHelper helper, Map<String, String> headers, JsonObject body) throws InterruptedException {
        final String[] reply = new String[2];
        helper.call(Constants.Companion.getPOST(), WebServicesUrlHelper.Companion.getPIN_URL(), headers, body, Priority.HIGH,
                "GetPINDetails", (code, response, tag) -> {
                    reply[0] = String.valueOf(code);
                    reply[1] = response;
                });
        for (long end = System.currentTimeMillis() + 15_000; reply[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return reply;
    }

    private static JsonObject pinBody(String pin, String flag) {
        JsonObject body = new JsonObject();
        body.addProperty(Constants.Companion.getUSERID(), "101");
        body.addProperty(Constants.Companion.getNEWPIN(), pin);
        body.addProperty(Constants.Companion.getOLDPIN(), "0");
        body.addProperty(Constants.Companion.getFLAG(), flag);
        body.addProperty(Constants.Companion.getDEVICEID(), "device-1");
        return body;
    }

    @Test
    public void offlineCallReportsNoInternetAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        String[] reply = post(new NetworkHelper(context), new HashMap<>(), pinBody("2468", "0"));

        assertEquals("2", reply[0]);
        assertEquals("No Internet Connection..", reply[1]);
        assertFalse(server.area(CoreEndpoints.class).pins.containsKey("101/device-1"));
    }
}
