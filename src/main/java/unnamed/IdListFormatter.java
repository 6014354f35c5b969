package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * Ids as the server takes a list of them: "1,2,3".
 */
public class IdListFormatter {
    public String format(List<Integer> ids) {
        return TextUtils.join(",", ids);
    }
}
