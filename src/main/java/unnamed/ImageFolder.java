/*
 * Groups image entries under a folder id and a name, with lookup by path. The entry list is
 * created in the constructor and getImages returns that same list, so changes made through it and
 * through addImage are seen by both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ImageFolder {


    private int id = 0;
    private String name;
    private List<ImageEntry> images;

    public ImageFolder() {
        this(0, null, new ArrayList());
    }

    public ImageFolder(int id, String name) {
        this(id, name, new ArrayList());
    }

    private ImageFolder(int id, String name, ArrayList<ImageEntry> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public ImageEntry findImage(String path) {

        for (ImageEntry entry : images) {
            // The first entry whose path matches without regard to case is returned; if none
            // matches, the method returns null.
            if (entry.path.equalsIgnoreCase(path)) {
                return entry;
            }
        }
        return null;
    }

    public void addImage(ImageEntry entry) {
        this.images.add(entry);
    }

    public String getName() {
        return this.name;
    }


    public List<ImageEntry> getImages() {
        return this.images;
    }
}
