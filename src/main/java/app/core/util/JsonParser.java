package app.core.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Parses JSON objects with Gson; numbers come back as Double.
 */
public class JsonParser {

    public static JsonParser instance;

    public final Gson gson = new Gson();

    public static JsonParser getInstance() {
        if (instance == null) {
            instance = new JsonParser();
        }
        return instance;
    }

    public Map<String, Object> parseMap(String json) {
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
    }
}
