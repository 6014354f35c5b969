package unnamed;

import java.util.List;

/**
 * Its getType() supplies the List<Integer> target type for parsing the saved popup ids.
 */
class ShownIdsType extends PageLoaderBase<List<Integer>> {
    final PopupManager manager;

    ShownIdsType(PopupManager manager) {
        this.manager = manager;
    }
}
