/*
 * A param map with one user_id entry, set at construction, which bindPhone sends as custom params.
 */
package unnamed;

import java.util.HashMap;

class UserIdParams extends HashMap<String, String> {
    final UserManager manager;
    final String userId;

    UserIdParams(UserManager manager, String userId) {
        this.manager = manager;
        this.userId = userId;
        this.put("user_id", userId);
    }
}
