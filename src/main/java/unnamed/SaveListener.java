package unnamed;

/**
 * Result of saving a downloaded image, delivered on the main thread.
 */
public interface SaveListener {
    void onSaved(String fileName, String filePath);

    void onFail();
}
