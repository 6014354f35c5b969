package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Ids as the server takes a list of them: "1,2,3"; other objects as JSON text.
 */
public class IdListFormatter {
    public String format(List<Integer> ids) {
        return TextUtils.join(",", ids);
    }

    /** Any other object as its JSON text. */
    public String format(Object object) {
        return new Gson().toJson(object);
    }

    /** The object of that class read from JSON text. */
    public <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
