/*
 * Runnable that makes the given AvatarUploadListener dismiss its loading dialog and show the
 * upload-failure text; AvatarUploadListener posts it to the UI thread when an upload fails.
 */
package unnamed;

final class AvatarDismissRunnable implements Runnable {
    private final AvatarUploadListener handler;

    private AvatarDismissRunnable(AvatarUploadListener handler) {
        this.handler = handler;
    }

    public static Runnable create(AvatarUploadListener handler){
        return new AvatarDismissRunnable(handler);
    }

    @Override
    public void run() {
        handler.showUploadFailure();
    }
}
