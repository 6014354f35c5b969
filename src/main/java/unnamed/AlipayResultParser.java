/*
 * Picks resultStatus out of the semicolon-separated parts; getResultStatus gives null for empty
 * input or when no part matches.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Reads the answer of the Alipay SDK's pay: "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResultParser {
    private String resultStatus;

    public AlipayResultParser(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // Strips the prefix and closing brace; a later matching part replaces an earlier
                // one.
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
