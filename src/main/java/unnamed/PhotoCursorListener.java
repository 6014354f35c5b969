/*
 * Turns a media cursor into image folders for AlbumManager. Each row whose file exists goes into a
 * folder for its bucket id, and large enough images also go into a leading recent folder with id
 * -1. Rows whose path matches a pending URI mark that image as selected. At the end the owner's
 * folder list is replaced, each waiting listener is told once, and the listener list is emptied.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.Loader;

import java.io.File;
import java.util.ArrayList;

class PhotoCursorListener implements Loader.OnLoadCompleteListener {
    final AlbumManager owner;

    PhotoCursorListener(AlbumManager manager) {
        this.owner = manager;
    }

    /**
     * A null cursor does nothing: the owner's state, folders and listeners stay as they were.
     */
    public void handleCursor(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();
        if (cursor != null) {
            this.owner.state = 2;
            ImageFolder recentFolder = new ImageFolder(-1, "最近照片");
            folders.add(recentFolder);

            while (cursor.moveToNext()) {
                // Column indexes are fixed: bucket id, bucket name, image id and file path, then
                // size at index 5; column 4 is not read.
                int bucketId = cursor.getInt(0);
                String bucketName = cursor.getString(1);
                int imageId = cursor.getInt(2);
                String imagePath = cursor.getString(3);
                int imageSize = cursor.getInt(5);

                if (new File(imagePath).exists()) {
                    ImageFolder folder = null;
                    // A linear search by bucket id, so each bucket gets one folder even when its
                    // rows are not next to each other.
                    for (ImageFolder f : folders) {
                        if (f.getId() == bucketId) {
                            folder = f;
                            break;
                        }
                    }

                    if (folder == null) {
                        folder = new ImageFolder(bucketId, bucketName);
                        folders.add(folder);
                    }

                    ImageEntry entry = new ImageEntry(imageId, imagePath);
                    folder.addImage(entry);
                    // Only images larger than 16 KB are listed in the recent folder
                    if (imageSize > 16384) {
                        recentFolder.addImage(entry);
                    }

                    if (this.owner.pendingUris != null) {
                        for (Uri uri : this.owner.pendingUris) {
                            if (uri.getPath().equalsIgnoreCase(imagePath)) {
                                this.owner.getSelection().add(imageId);
                                // The loop breaks right after the removal, so the iterator is not
                                // advanced over the changed list, and a URI that has matched is
                                // not matched again.
                                this.owner.pendingUris.remove(uri);
                                break;
                            }
                        }
                    }
                }
            }

            this.owner.folders = folders;
            for (PhotoLoadListener listener : this.owner.callbacks) {
                listener.onLoaded();
            }
            this.owner.callbacks.clear();
        }
    }

    @Override
    public void onLoadComplete(Loader loader, Object data) {
        this.handleCursor(loader, (Cursor) data);
    }
}
