/*
 * Pairs an image's numeric id with its file path; neither can change after construction.
 */
package unnamed;

public class ImageEntry {
    public final int id;
    public final String path;

    public ImageEntry(int id, String path) {
        this.id = id;
        this.path = path;

    }
}
