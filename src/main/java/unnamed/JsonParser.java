package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to model conversion, handed on to Gson.
 */
public class JsonParser {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
