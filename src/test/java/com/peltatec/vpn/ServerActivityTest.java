/*
 * Robolectric tests for the server list. openWithBackend() starts BackendServer at the backend_url
 * resource, builds ServerActivity, and polls until both serverConfig and the adapter's rows are
 * present. The expected servers are the free array of the bundled appdetails asset, hex-decoded
 * through AppUtils2. Tapping a row stores its fields and the chosen config file, encoded with
 * StringCodec, in connection_data and then finishes. With no server running, the loading view
 * hides and the list stays empty.
 */
package com.peltatec.vpn;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.AppUtils2;
import backend.BackendServer;
import lib.app.core.StringCodec;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails after ten seconds. Each pass idles the looper so results
        // posted from worker threads reach the views.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the screen with the backend stand-in running and waits until both details arrived. */
    private static ServerActivity openWithBackend() throws Exception {
        // The server closes when this method returns. Both downloads are already in, so the
        // activity no longer needs it.
        try (BackendServer ignored = BackendServer.start(RuntimeEnvironment.getApplication().getString(R.string.backend_url))) {
            ServerActivity activity = Robolectric.setupActivity(ServerActivity.class);
            waitFor(() -> activity.serverConfig != null && activity.adapter.getData().size() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        }
    }

    private static JSONArray freeServers() throws Exception {
        return new JSONObject(AppUtils2.decodeHex(AppUtils2.readAssetFile("appdetails"))).getJSONArray("free");
    }

    @Test
    public void showsTheBackendsServersAndATapStoresTheChosenOne() throws Exception {
        ServerActivity activity = openWithBackend();
        JSONArray free = freeServers();
        RecyclerView list = activity.findViewById(R.id.server_list);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals(free.length(), list.getChildCount());
        for (int i = 0; i < free.length(); i++) {
            View row = list.getChildAt(i);
            assertEquals(free.getJSONObject(i).getString("city"), ((TextView) row.findViewById(R.id.server_city)).getText().toString());
            // A server whose active field is the string false shows the premium badge; any other
            // value hides it.
            assertEquals(free.getJSONObject(i).getString("active").equals("false"),
                    row.findViewById(R.id.server_premium).getVisibility() == View.VISIBLE);
        }
        ImageView flag = list.getChildAt(0).findViewById(R.id.server_flag);
        // Flags are drawable resources picked by country; row 0 uses R.drawable.de.
        assertEquals(R.drawable.de, shadowOf(flag.getDrawable()).getCreatedFromResId());

        list.getChildAt(1).performClick();
        SharedPreferences data = activity.getSharedPreferences("connection_data", 0);
        JSONObject server = free.getJSONObject(1);
        for (String key : new String[]{"id", "city", "country", "image", "ip", "active", "signal"}) {
            assertEquals(key, server.getString(key), data.getString(key, null));
        }
        // the row's file index selects its ovpn_file entry
        JSONObject file = new JSONObject(activity.serverConfig).getJSONArray("ovpn_file").getJSONObject(server.getInt("file"));
        assertEquals(file.getString("id"), data.getString("file_id", null));
        String config = new StringCodec().decode(data.getString("file", ""));
        // The decoded config must contain a remote line with the server's ip followed by a space.
        assertTrue(config, config.contains("remote " + server.getString("ip") + " "));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoBackendTheListStaysEmptyAndTheLoadingEnds() throws Exception {
        // With no server the request fails. Loading still ends, and serverList stays null.
        ServerActivity activity = Robolectric.setupActivity(ServerActivity.class);
        waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals(0, activity.adapter.getItemCount());
        assertEquals(null, activity.serverList);
    }
}
