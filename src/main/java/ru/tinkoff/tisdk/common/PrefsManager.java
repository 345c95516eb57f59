/*
 * Wraps a private `SharedPreferences` file whose name comes from a string resource. Typed writes
 * go through the nested `Editor`, and reads take the value from `getAll()` and cast it to the
 * caller's type. `savePref` and `delete` apply asynchronously, while `clearAll` commits
 * synchronously and reports success.
 */
package ru.tinkoff.tisdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import me.gardavia.R;

public class PrefsManager {

    private final SharedPreferences sharedPreferences;

    @SuppressLint("CommitPrefEdits")
    public PrefsManager(Context context) {
        String prefsName = context.getString(R.string.tisdk_prefs_name);
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public boolean clearAll() {
        return edit().clear().commit();
    }

    /**
     * No editor is opened when the key is absent.
     */
    public void delete(String key) {
        if (sharedPreferences.contains(key)) {
            edit().remove(key).apply();
        }
    }

    public static class Editor {
        private final SharedPreferences.Editor editor;

        @SuppressLint("CommitPrefEdits")
        public Editor(SharedPreferences sharedPreferences) {
            this.editor = sharedPreferences.edit();
        }

        public void apply() {
            editor.apply();
        }

        public Editor clear() {
            editor.clear();
            return this;
        }

        public boolean commit() {
            return editor.commit();
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        /**
         * The old value is removed first, so a key can change type. A `Double` is stored as a
         * `String`: saving 1.5d stores "1.5", and reading it back yields a `String`. Null or any
         * other type throws.
         */
        public Editor savePref(String key, Object value) {
            editor.remove(key);

            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Double) {
                editor.putString(key, value.toString());
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else {
                throw new RuntimeException("Attempting to save non-primitive preference");
            }

            return this;
        }
    }

    public Editor edit() {
        return new Editor(sharedPreferences);
    }

    public <T> T getPref(String key) {
        //noinspection unchecked
        return (T) sharedPreferences.getAll().get(key);
    }

    public <T> T getPref(String key, T defaultValue) {
        @SuppressWarnings("unchecked")
        T result = (T) sharedPreferences.getAll().get(key);
        // The default is returned only when the key has no stored value.
        return result == null ? defaultValue : result;
    }

    public boolean isPrefExists(String key) {
        return sharedPreferences.contains(key);
    }

    public void savePref(String key, Object value) {
        edit().savePref(key, value).apply();
    }
}
