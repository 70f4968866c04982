/*
 * Process-wide singleton over the private "video_call" SharedPreferences file, read by the video
 * call screen. As with AppPreferences, init must run before any getter or setter, which
 * BaseActivity.onCreate ensures. Each getter supplies a fallback, so an unset key still yields a
 * usable value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The video call's preferences: the saved caller and the call screen's settings.
 */
public class AppPrefs {
    private static final AppPrefs instance = new AppPrefs();
    private SharedPreferences prefs;

    public static AppPrefs getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("video_call", Context.MODE_PRIVATE);
    }

    public boolean hasSavedCaller() {
        return prefs.getBoolean("saved_caller", false);
    }

    public void setSavedCaller(boolean saved) {
        prefs.edit().putBoolean("saved_caller", saved).apply();
    }

    public String getSavedCallerId() {
        // Falls back to the id of the row that DbHelper.onCreate seeds, so a caller lookup finds a
        // row before any caller is saved.
        return prefs.getString("saved_caller_id", DbHelper.DEFAULT_CALLER_ID);
    }

    public String getMediaPath() {
        // The "not_select" fallback matches DbHelper's seeded media value;
        // AG_Accept_reject_video_call shows the avatar when no file exists at the returned path.
        return prefs.getString("media_path", "not_select");
    }

    public void setMediaPath(String path) {
        prefs.edit().putString("media_path", path).apply();
    }

    public String getRingtoneUri() {
        return prefs.getString("ringtone_uri", "default");
    }

    public void setRingtoneUri(String uri) {
        prefs.edit().putString("ringtone_uri", uri).apply();
    }

    public void setVibrateMode(String mode) {
        prefs.edit().putString("vibrate_mode", mode).apply();
    }

    public void setAudioMode(String mode) {
        prefs.edit().putString("audio_mode", mode).apply();
    }

    public void setScreenStyle(String style) {
        prefs.edit().putString("screen_style", style).apply();
    }
}
