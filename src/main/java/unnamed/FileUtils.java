/*
 * File helpers: a delete that reports why it failed, reading a whole file into a String, clearing
 * a directory under external storage, and creating and writing files. After files change, paths
 * are handed to ViewUtils.scanMediaFile, which asks the media scanner to index them again.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{

    /**
     * @return 0 : success<br>
     *         1 : cannot delete because no permission<br>
     *         2 : cannot delete the directory that contains files<br>
     *         3 : cannot delete
     */
    public static int deleteFileStatus(String filePath) {
        File file = new File(filePath);
        // The checks run in this order, so a missing file, for which canWrite() is false, reports
        // 1 rather than 3.
        if (!file.canWrite())
            return 1;
        // list() is null for a regular file, so only a directory with at least one entry gives 2.
        if (file.list() != null && file.list().length > 0)
            return 2;
        if (!file.delete())
            return 3;
        return 0; // success
    }

    public static String readFileAsString(File file) {
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read, then decoded with the
            // platform default charset.
            int length = is.available();

            byte[] buffer = new byte[length];
            is.read(buffer);

            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an exception, so callers cannot tell an unreadable file from an empty
        // one.
        return "";
    }
    
    public static boolean deleteExternalFile(Context context, String filePath) {
        if (!filePath.equals("")) {
            File directory = Environment.getExternalStorageDirectory();

            // filePath is appended to the storage root string as it is, so it needs its own
            // leading '/'. For example, "/Pictures/a" gives the root followed by "/Pictures/a".
            File myFile = new File(directory.toString() + filePath);
            // Only a directory is handled; an empty path, a regular file or a missing path returns
            // false.
            if (myFile.isDirectory()) {
                String[] children = myFile.list();
                try {
                    for (int i = 0; i < children.length; i++) {
                        File temp = new File(myFile.toString() + "/" + children[i].toString());
                        temp.delete();
                        String imgPaths = myFile.toString() + "/" + children[i].toString();
                        // Each removed child is rescanned so the media store picks up that it
                        // changed.
                        ViewUtils.scanMediaFile(context, imgPaths);
                    }
                    myFile.delete();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;

                }
            }
        }
        return false;
    }

    /**
     * Makes the parent directories and an empty file when there is none; true when the file exists.
     */
    public static boolean createFile(File file) {
        try {
            file.getParentFile().mkdirs();
            // Returns true without creating anything when the file already exists; createNewFile
            // is the step here that throws IOException.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void write(File file, byte[] bytes) throws IOException {
        // FileOutputStream truncates an existing file. The stream is closed in finally, and an
        // IOException goes to the caller.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Lets the media scanner add the file to the gallery.
     */
    public static void update(String path) {
        ViewUtils.scanMediaFile(NetworkUtil.getContext(), path);
    }
}
