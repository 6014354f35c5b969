package unnamed;

/**
 * Where a share goes: a WeChat chat or the WeChat moments, each on its SDK platform.
 */
public enum ShareChannel {
    WX_SESSION(Platform.WX_SESSION), WX_TIMELINE(Platform.WX_TIMELINE);

    private final Platform platform;

    ShareChannel(Platform platform) {
        this.platform = platform;
    }

    public Platform getPlatform() {
        return platform;
    }
}
