/*
 * Keeps one shared catalog of the device's images grouped into folders, plus a selection of image
 * ids. loadImages runs a three-step state: the first call before loading starts one MediaStore
 * query and marks loading. Calls made while loading only queue their listener in callbacks. Once
 * state is 2, a call matches pendingUris to images, adds their ids to the selection and reports at
 * once. findImage and getFolder read the folders list, so it must be filled before they are used.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumManager {
    /**
     * getInstance creates this lazily and uses no locking.
     */
    private static AlbumManager instance = null;
    private ImageCache cache;
    List<PhotoLoadListener> callbacks = new ArrayList();
    List<ImageFolder> folders;
    private IntChain selection;
    // 0 = not loaded, 1 = loading, 2 = loaded
    int state = 0;
    /**
     * Uris still waiting to be matched to images; each one that is found is removed, so unmatched
     * ones stay for a later call.
     */
    List<Uri> pendingUris;

    private AlbumManager() {

    }

    public static AlbumManager getInstance() {
        if (instance == null) {
            instance = new AlbumManager();
        }
        return instance;
    }

    public static ImageCache getCache() {
        return getInstance().cache;
    }

    public ImageFolder getFolder(int index) {
        return folders.get(index);
    }

    /**
     * Searches folders in order and returns the first entry whose path matches without regard to
     * case, or null if no folder has it.
     */
    public ImageEntry findImage(String path) {
        Iterator ite = folders.iterator();
        while (ite.hasNext()) {
            ImageEntry object = ((ImageFolder) ite.next()).findImage(path);
            if (object != null)
                return object;
        }
        return null;
    }

    public void loadImages(Context context, PhotoLoadListener listener) {
        if (state == 2) {
            if (pendingUris != null) {
                Iterator iterator = pendingUris.iterator();
                while (iterator.hasNext()) {
                    Uri uri = (Uri) iterator.next();
                    ImageEntry image = findImage(uri.getPath());
                    if (image != null) {
                        selection.add(image.id);
                        // Removing through the iterator keeps the loop valid while the list
                        // shrinks.
                        iterator.remove();
                    }
                }
            }
            if (listener != null) {
                listener.onLoaded();
            }
        } else {
            if (listener != null) {
                callbacks.add(listener);
            }
            // Setting state to 1 before the loader starts means a second call during loading only
            // queues its listener and starts no second query.
            if (state != 1) {
                state = 1;
                cache = DataStore.getInstance().getImageCache();
                String[] arrayOfString = new String[6];
                arrayOfString[0] = "bucket_id";
                arrayOfString[1] = "bucket_display_name";
                arrayOfString[2] = "_id";
                arrayOfString[3] = "_data";
                arrayOfString[4] = "date_modified";
                arrayOfString[5] = "_size";
                // Rows come newest first because they are sorted by date_modified descending.
                CursorLoader localCursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOfString, null, null, "date_modified DESC");
                localCursorLoader.registerListener(0, new PhotoCursorListener(this));
                localCursorLoader.startLoading();
            }

        }
    }

    public List<ImageFolder> getFolders() {
        return folders;
    }

    /**
     * The selection is created on first use, so this getter never returns null.
     */
    public IntChain getSelection() {
        if (selection == null)
            selection = new IntChain();
        return selection;
    }
}
