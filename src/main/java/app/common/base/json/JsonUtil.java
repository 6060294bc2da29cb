package app.common.base.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON text to typed objects, by Gson.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * The object that json describes, or null for null, empty or bad JSON.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
