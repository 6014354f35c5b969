package unnamed;

/**
 * Receives the index of a choice, e.g. 0 for the camera and 1 for the album.
 */
public interface IntCallback {
    void onChoice(int which);
}
