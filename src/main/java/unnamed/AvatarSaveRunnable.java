/*
 * Captures a listener, a user and an uploaded path so that, when run after a successful upload,
 * the listener stores the path as the user's avatar and submits the user info.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.User;

final class AvatarSaveRunnable implements Runnable {
    private final AvatarUploadListener handler;
    private final User user;
    /**
     * The URL from the upload result, later written into user.avatar.
     */
    private final String path;

    private AvatarSaveRunnable(AvatarUploadListener handler, User user, String path) {
        this.handler = handler;
        this.user = user;
        this.path = path;
    }

    public static Runnable create(AvatarUploadListener handler, User user, String path){
        return new AvatarSaveRunnable(handler, user, path);
    }

    @Override
    public void run() {
        handler.saveAvatar(user, path);
    }
}
