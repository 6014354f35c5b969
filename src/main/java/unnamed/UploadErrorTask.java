/*
 * Runnable that CommentUploadCallback posts to the UI thread, so that showUploadError runs there.
 */
package unnamed;

final class UploadErrorTask implements Runnable {

    private final CommentUploadCallback owner;

    private UploadErrorTask(CommentUploadCallback owner) {
        this.owner = owner;
    }

    public static Runnable create(CommentUploadCallback owner) {
        return new UploadErrorTask(owner);
    }
    @Override
    public void run() {
        owner.showUploadError();
    }
}
