package unnamed;

/**
 * Hears which button of a RemindDialog was tapped.
 */
public interface RemindActionListener {
    void onConfirm();

    void onCancel();
}
