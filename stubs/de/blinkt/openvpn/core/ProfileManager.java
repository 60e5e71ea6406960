/*
 * Stand-in for the VPN engine's profile store (de.blinkt.openvpn, not served here; the tunnel is a
 * device these machines lack): profiles are kept in memory and saved in the stand-in's own
 * preferences, one JSON entry per UUID.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String PREFS = "vpn_profiles";
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager() {
    }

    public static ProfileManager getInstance(Context context) {
        // Each call builds a new manager from the preferences, so profiles added but not saved
        // don't reach later calls; the real ProfileManager is one shared instance.
        ProfileManager manager = new ProfileManager();
        for (Object json : prefs(context).getAll().values()) {
            VpnProfile profile = fromJson((String) json);
            manager.profiles.put(profile.getUUID().toString(), profile);
        }
        return manager;
    }

    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    /** Forgets which profile was connected; this store keeps no such mark. */
    public static void setConntectedVpnProfileDisconnected(Context context) {
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUID().toString(), profile);
    }

    public void saveProfileList(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit().clear();
        for (VpnProfile profile : profiles.values()) editor.putString(profile.getUUID().toString(), toJson(profile));
        editor.apply();
    }

    public void saveProfile(Context context, VpnProfile profile) {
        prefs(context).edit().putString(profile.getUUID().toString(), toJson(profile)).apply();
    }

    /** The profile added last under that name, or null. */
    public VpnProfile getProfileByName(String name) {
        VpnProfile found = null;
        for (VpnProfile profile : profiles.values()) {
            if (profile.mName.equals(name)) found = profile;
        }
        return found;
    }

    public void removeProfile(Context context, VpnProfile profile) {
        profiles.remove(profile.getUUID().toString());
        prefs(context).edit().remove(profile.getUUID().toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String toJson(VpnProfile profile) {
        try {
            return new JSONObject()
                    .put("uuid", profile.getUUID().toString())
                    .put("name", profile.mName)
                    .put("username", profile.mUsername)
                    .put("password", profile.mPassword)
                    .put("server", profile.mServerName)
                    .put("disallowed", profile.mAllowedAppsVpnAreDisallowed)
                    .put("apps", new JSONArray(profile.mAllowedAppsVpn))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static VpnProfile fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            VpnProfile profile = new VpnProfile();
            profile.setUUID(UUID.fromString(json.getString("uuid")));
            profile.mName = json.getString("name");
            profile.mUsername = json.getString("username");
            profile.mPassword = json.getString("password");
            profile.mServerName = json.getString("server");
            profile.mAllowedAppsVpnAreDisallowed = json.getBoolean("disallowed");
            JSONArray apps = json.getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) profile.mAllowedAppsVpn.add(apps.getString(i));
            return profile;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
