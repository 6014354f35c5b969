/*
 * Gson TypeToken subclass that captures List<ShopComment>, so getType() yields the full generic
 * type. The constructor only stores the activity.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.shop.detail.CommentListActivity;

import java.util.List;

public class CommentListTypeToken extends TypeToken<List<ShopComment>> {

        final CommentListActivity activity;

        public CommentListTypeToken(CommentListActivity activity) {
            this.activity = activity;
        }
}
