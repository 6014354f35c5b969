package unnamed;

/**
 * What the edit page's script bridge (EditDelegateHolder) acts on.
 */
public interface EditDelegate {
}
