/*
 * Captures List<ShopComment> for Gson. ShopDetailActions uses its getType() to serialize the
 * shop's comments.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.data.bean.ShopComment;

import java.util.List;

class ShopCommentsTypeToken extends TypeToken<List<ShopComment>> {

    final ShopDetailActions owner;

    ShopCommentsTypeToken(ShopDetailActions owner) {
        this.owner = owner;
    }
}
