/*
 * Lists the backend's free servers and saves the one the user taps. initViews sets up the list and
 * starts a ServerLoader, which queues two Volley GETs. finishLoading reads the "free" array from
 * serverList, and chooseServer reads the "ovpn_file" array from serverConfig; both fields hold raw
 * JSON text. A tap hands that row's JSON to chooseServer, which writes every field to preferences
 * and closes the screen. The request queue lives from load until onDestroy stops it.
 */
package com.peltatec.vpn;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.BaseActivity;
import app.vpn.listeners.ServerConfigErrorListener;
import app.vpn.listeners.ServerConfigSuccessListener;
import app.vpn.listeners.ServerListErrorListener;
import app.vpn.listeners.ServerListSuccessListener;
import app.vpn.listeners.ServerResponseListener;
import common.log.AppLogger;
import lib.app.core.StringCodec;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The server list: fetches the app details (the "free" servers) and the file details (their
 * OpenVPN configs) from the backend, shows one row per server, and stores the tapped one in
 * "connection_data" as the main screen reads it back in onResume.
 */
public class ServerActivity extends BaseActivity {
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Raw JSON text of the two replies. While a field is unset, parsing it fails, and the failure
     * is caught and logged where the text is read.
     */
    public String serverList;
    public String serverConfig;
    public View countryButton;
    public View loadingView;
    public ServerAdapter adapter;
    private ServerLoader loader;

    public ServerActivity() {
        super(R.layout.activity_server);
    }

    @Override
    public void initViews() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        countryButton = findViewById(R.id.country_button);
        loadingView = findViewById(R.id.server_loading);
        RecyclerView recyclerView = findViewById(R.id.server_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServerAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // The position indexes the adapter's own list, which holds the same JSONObject rows that
        // finishLoading put there.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> chooseServer(adapter.getData().get(position)));
        loader = new ServerLoader(this);
        loader.load();
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads that load started along with the queue.
        loader.queue.stop();
        super.onDestroy();
    }

    /** Stores the server as Dark_uiActivity.saveServerData stores the first one, then closes. */
    void chooseServer(JSONObject server) {
        // These are the values kept when the lookup below fails: file_id keeps the row's raw
        // "file" value, and the file is saved as the encoded text NULL.
        String fileId = server.optString("file"), fileData = "NULL";
        try {
            // "file" is an index into "ovpn_file"; the stored file_id is that entry's own id.
            JSONObject file = new JSONObject(serverConfig).getJSONArray("ovpn_file").getJSONObject(Integer.valueOf(fileId));
            // For a row whose file is "2", entry 2 of ovpn_file supplies both the stored id and
            // the config text. A non-numeric value or a missing entry throws, and the defaults are
            // kept.
            fileId = file.getString("id");
            fileData = file.getString("file");
        } catch (Exception ex) {
            AppLogger.warn("server config: " + ex);
        }
        // optString turns a missing field into an empty string, so every key is always written.
        // apply updates the in-memory preferences at once, so the screen that returns after finish
        // already sees the new values.
        getSharedPreferences("connection_data", MODE_PRIVATE).edit()
                .putString("id", server.optString("id"))
                .putString("file_id", fileId)
                .putString("file", new StringCodec().encode(fileData))
                .putString("city", server.optString("city"))
                .putString("country", server.optString("country"))
                .putString("image", server.optString("image"))
                .putString("ip", server.optString("ip"))
                .putString("active", server.optString("active"))
                .putString("signal", server.optString("signal"))
                .apply();
        finish();
    }

    /** The flag of an "image" name as the main screen's flag switch names them; others show the US flag. */
    static int flagOf(String image) {
        // Callers here pass optString results, which are never null, so a missing image falls
        // through to the default instead of failing the switch.
        switch (image) {
            case "finland": return R.drawable.fl;
            case "poland": return R.drawable.pl;
            case "netherlands": return R.drawable.nl;
            case "paraguay": return R.drawable.py;
            case "spain": return R.drawable.es;
            case "sweden": return R.drawable.se;
            case "unitedkingdom": return R.drawable.uk;
            case "germany": return R.drawable.de;
            case "india": return R.drawable.in;
            case "indonesia": return R.drawable.id;
            case "israel": return R.drawable.il;
            case "italy": return R.drawable.it;
            case "japan": return R.drawable.jp;
            case "russia": return R.drawable.ru;
            case "thailand": return R.drawable.th;
            case "vietnam": return R.drawable.vn;
            case "canada": return R.drawable.ca;
            case "austria": return R.drawable.at;
            case "brazil": return R.drawable.br;
            case "france": return R.drawable.fr;
            case "hongkong": return R.drawable.hk;
            case "singapore": return R.drawable.sg;
            case "china": return R.drawable.cn;
            case "southkorea": return R.drawable.kr;
            case "australia": return R.drawable.au;
            default: return R.drawable.us;
        }
    }

    /**
     * One row per server JSON object. It starts with no data, and finishLoading fills its list in
     * place.
     */
    public static class ServerAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        ServerAdapter() {
            super(R.layout.item_server, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, JSONObject item) {
            // The premium marker shows only when active is exactly the string false. A missing
            // field gives an empty string, which hides the marker.
            helper.setImageResource(R.id.server_flag, flagOf(item.optString("image")))
                    .setText(R.id.server_city, item.optString("city"))
                    .setText(R.id.server_country, item.optString("country"))
                    .setVisible(R.id.server_premium, "false".equals(item.optString("active")));
        }
    }

    /** Fetches both details with Volley; the listeners fill the activity and end the loading. */
    public static class ServerLoader {
        public final ServerActivity serverActivity;
        /**
         * Created in load and stopped by the activity's onDestroy.
         */
        RequestQueue queue;

        ServerLoader(ServerActivity serverActivity) {
            this.serverActivity = serverActivity;
        }

        void load() {
            // Both requests share one base address and differ only in the details value: app for
            // the server list, file for the configs.
            String base = serverActivity.getString(R.string.backend_url) + "app_details.php?details=";
            queue = Volley.newRequestQueue(serverActivity);
            queue.add(new StringRequest(Request.Method.GET, base + "app",
                    new ServerListSuccessListener(this), new ServerListErrorListener(this)));
            queue.add(new StringRequest(Request.Method.GET, base + "file",
                    new ServerConfigSuccessListener(this), new ServerConfigErrorListener(this)));
            // Volley calls this listener after every request in the queue finishes, whether it
            // succeeded or failed.
            queue.addRequestFinishedListener(new ServerResponseListener(this));
        }

        /** Hides the loading state and shows the "free" servers of the list that has arrived. */
        public static void finishLoading(ServerLoader loader) {
            ServerActivity activity = loader.serverActivity;
            activity.loadingView.setVisibility(View.GONE);
            List<JSONObject> servers = activity.adapter.getData();
            // Clearing first means a repeated call replaces the rows instead of adding to them. If
            // parsing fails, the list stays empty or keeps only the rows added before the failing
            // entry.
            servers.clear();
            try {
                JSONArray free = new JSONObject(activity.serverList).getJSONArray("free");
                for (int i = 0; i < free.length(); i++) servers.add(free.getJSONObject(i));
            } catch (Exception ex) {
                AppLogger.warn("server list: " + ex);
            }
            // The list was changed directly, so the adapter has to be told before the screen shows
            // the new rows.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
