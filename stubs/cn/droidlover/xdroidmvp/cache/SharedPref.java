// Stand-in for the XDroidMvp library (not served by any registry): only the members this app calls.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPref {
    private static SharedPref instance;
    private final Context app;
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private SharedPref(Context app) {
        this.app = app;
        sp = app.getSharedPreferences(app.getPackageName() + "_xdroid", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) instance = new SharedPref(app);
        return instance;
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    // Stored as JSON with the class names needed to read it back ("t" type, "e" element, "k"/"v" map key/value).
    public void setPreferences(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
            return;
        }
        JsonObject o = new JsonObject();
        String t = value instanceof List ? "java.util.ArrayList" : value instanceof Set ? "java.util.LinkedHashSet"
                : value instanceof Map ? "java.util.LinkedHashMap" : value.getClass().getName();
        o.addProperty("t", t);
        if (value instanceof Collection) {
            for (Object e : (Collection<?>) value) {
                if (e != null) {
                    o.addProperty("e", e.getClass().getName());
                    break;
                }
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    o.addProperty("k", e.getKey().getClass().getName());
                    o.addProperty("v", e.getValue().getClass().getName());
                    break;
                }
            }
        }
        o.add("d", gson.toJsonTree(value));
        sp.edit().putString(key, o.toString()).apply();
    }

    @SuppressWarnings("unchecked")
    public <T> T getPreferences(String key, T defValue) {
        String s = sp.getString(key, null);
        if (s == null) return defValue;
        try {
            JsonObject o = gson.fromJson(s, JsonObject.class);
            Type type = cls(o, "t");
            if (o.has("e")) type = TypeToken.getParameterized(type, cls(o, "e")).getType();
            else if (o.has("k")) type = TypeToken.getParameterized(type, cls(o, "k"), cls(o, "v")).getType();
            Object v = gson.fromJson(o.get("d"), type);
            if (v == null || (defValue != null && !defValue.getClass().isInstance(v))) return defValue;
            return (T) v;
        } catch (Exception e) {
            return defValue;
        }
    }

    private static Class<?> cls(JsonObject o, String name) throws ClassNotFoundException {
        return Class.forName(o.get(name).getAsString(), false, SharedPref.class.getClassLoader());
    }
}
