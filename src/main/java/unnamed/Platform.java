package unnamed;

/**
 * The sign-in and share platforms.
 */
public enum Platform {
    QQ, WEIXIN, SINA, WX_TIMELINE, WX_SESSION
}
