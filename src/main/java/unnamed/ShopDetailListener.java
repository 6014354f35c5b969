/*
 * Callback contract the shop detail holders call on taps: location, phone list, ad action, the
 * more-comments area and a comment image. The adapter stores one implementation, and the clickable
 * holders read it from there.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.data.bean.Action;
import com.zenravio.yizhong.data.bean.ShopComment;

import java.util.List;

public interface ShopDetailListener{
    void onLocationClick(String shopName, String coordinate);

    void onPhoneClick(List<String> phoneList);

    void onActionClick(Action action);

    void onMoreCommentsClick(boolean hasMoreComment);

    void onCommentItemClick(ShopComment shopComment, AdapterView<?> av, View v, int index, long arg);
}
