package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * The text of a push message's payload, sent as UTF-8.
 */
public class PayloadDecoder {
    public String decode(byte[] payload) throws UnsupportedEncodingException {
        return new String(payload, "UTF-8");
    }
}
