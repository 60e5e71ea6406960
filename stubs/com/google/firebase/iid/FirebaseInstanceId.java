/*
 * Stand-in for Firebase Instance ID (its own dependencies are not served here): the id is a
 * random one, made on first use and kept in the stand-in's own preferences of the app.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

public final class FirebaseInstanceId {
    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(Utils.getApp());
    }

    public String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }
}
