/*
 * Process-wide singleton over the private "custom_call" SharedPreferences file. init must run
 * first, because preferences stays null until then; BaseActivity.onCreate calls it with the
 * application context. Writes use apply, so a read right after a write already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The custom call's preferences: the id of the saved record, the ringtone and the picked image.
 */
public class AppPreferences {
    private static final AppPreferences instance = new AppPreferences();
    private SharedPreferences preferences;

    public static AppPreferences getInstance() {
        return instance;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("custom_call", Context.MODE_PRIVATE);
    }

    public boolean hasSavedData() {
        // Tests only whether the key is present, so any stored id, even an empty one, counts as
        // saved.
        return preferences.contains("saved_data");
    }

    public String loadSavedData() {
        return preferences.getString("saved_data", "");
    }

    public void saveSavedData(String id) {
        preferences.edit().putString("saved_data", id).apply();
    }

    public String loadRingtone() {
        return preferences.getString("ringtone", "default");
    }

    public void saveRingtone(String uri) {
        preferences.edit().putString("ringtone", uri).apply();
    }

    public void saveImagePath(String path) {
        preferences.edit().putString("image_path", path).apply();
    }
}
