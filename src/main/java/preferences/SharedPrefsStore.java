/*
 * Thin wrapper over one SharedPreferences instance. Each getter returns the stored value, boxed to
 * its wrapper type, or the given default. Each put opens its own editor to write one key.
 */
package preferences;

import android.content.SharedPreferences;

public class SharedPrefsStore {

    private SharedPreferences preferences;

    public SharedPrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public Float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public Integer getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        // apply() updates the in-memory values at once and persists them in the background, so a
        // later get sees the value, but a disk failure is not reported to the caller.
        preferences.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
