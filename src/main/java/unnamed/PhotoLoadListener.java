package unnamed;

/**
 * Told once the album manager has read the device's pictures.
 */
public interface PhotoLoadListener {
    void onLoaded();
}
