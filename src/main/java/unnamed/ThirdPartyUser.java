/*
 * Holds the platform's account id, access token, token secret and nickname from a finished
 * sign-in, unchanged after construction. Only the same package can build one, and ThirdPartyLogin
 * always passes a null secret.
 */
package unnamed;

/**
 * The platform account of a finished sign-in.
 */
public class ThirdPartyUser {
    private final String otherId;
    private final String tokenCode;
    private final String tokenSecret;
    private final String nick;

    ThirdPartyUser(String otherId, String tokenCode, String tokenSecret, String nick) {
        this.otherId = otherId;
        this.tokenCode = tokenCode;
        this.tokenSecret = tokenSecret;
        this.nick = nick;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getNick() {
        return nick;
    }
}
