/*
 * Persists the given id under key "yid" in the private "ykrisk" preferences. apply writes to disk
 * asynchronously.
 */
package app.fingerprint.collect;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class IdStore {

    public static void save(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences("ykrisk", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("yid", id);
        editor.apply();
    }
}
