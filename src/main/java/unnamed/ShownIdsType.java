/*
 * Gson type token for List<Integer>, used to read the stored list of shown popup ids.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShownIdsType extends TypeToken<List<Integer>> {
    final PopupManager manager;

    ShownIdsType(PopupManager manager) {
        this.manager = manager;
    }
}
