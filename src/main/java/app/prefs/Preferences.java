/*
 * Wraps a private SharedPreferences file, named by a string resource, with untyped get and put.
 * Writes go through PreferencesEditor, which maps each supported boxed type to its typed setter
 * and applies asynchronously. The put method here is shorthand for edit, put and apply on one key.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.core.CoreStrings;

public class Preferences {

    private final SharedPreferences prefs;

    @SuppressLint("CommitPrefEdits")
    public Preferences(Context context) {
        this.prefs = context.getSharedPreferences(context.getString(CoreStrings.core_prefs_name), Context.MODE_PRIVATE);
    }

    public <T> T get(String key) {
        // The caller's T is unchecked: a stored value of another type fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) prefs.getAll().get(key);
    }

    /**
     * Each call opens its own editor. Use edit() to write several keys in one apply.
     */
    public void put(String key, Object value) {
        PreferencesEditor editor = edit();
        editor.put(key, value);
        editor.apply();
    }

    public <T> T get(String key, T defaultValue) {
        T value = get(key);
        // The default is used only when the key is absent, because a missing key is the only case
        // that reads back as null.
        return value == null ? defaultValue : value;
    }

    public PreferencesEditor edit() {
        return new PreferencesEditor(prefs);
    }

    public static class PreferencesEditor {

        private final SharedPreferences.Editor editor;

        @SuppressLint("CommitPrefEdits")
        public PreferencesEditor(SharedPreferences prefs) {
            this.editor = prefs.edit();
        }

        public PreferencesEditor put(String key, Object value) {
            // Removing the key first lets it change type within the same editor, for example from
            // Integer to String.
            editor.remove(key);
            // Double is stored through toString, so get later returns a String such as "1.5"
            // rather than a Double. A null value or any unlisted type ends at the
            // RuntimeException.
            if (value instanceof Boolean)
                editor.putBoolean(key, (Boolean) value);

            else if (value instanceof Integer)
                editor.putInt(key, (Integer) value);

            else if (value instanceof Float)
                editor.putFloat(key, (Float) value);

            else if (value instanceof Double)
                editor.putString(key, value.toString());

            else if (value instanceof Long)
                editor.putLong(key, (Long) value);

            else if (value instanceof String)
                editor.putString(key, (String) value);

            else
                throw new RuntimeException("Attempting to save non-primitive preference");

            // Returning the editor allows chained puts before a single apply.
            return this;
        }

        /**
         * Nothing is written until this runs. apply writes asynchronously and reports no failure.
         */
        public void apply() {
            editor.apply();
        }
    }
}
