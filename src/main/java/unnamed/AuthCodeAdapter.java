/*
 * Binds auth codes to rows and supplies the layout manager that sizes the list. Each row's view
 * holder records its measured height on this adapter and calls requestMeasure, which forwards to
 * the layout manager. So getLayoutManager must run before any row is drawn.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.AuthCode;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

import java.util.ArrayList;

/**
 * Shows the auth codes in one column. The list grows to fit its content through
 * FullyGridLayoutManagerNew.
 */
public class AuthCodeAdapter extends BaseListAdapter<AuthCode, AuthCodeViewHolder> {

    /**
     * Created on the first getLayoutManager call and kept; requestMeasure relies on it being set.
     */
    private FullyGridLayoutManagerNew layoutManager;

    public AuthCodeAdapter(ArrayList<AuthCode> authCodes) {
        setData(authCodes);
    }

    /**
     * Resolves colors through the context NetworkUtil returns, not through a row's view.
     */
    public int getColor(int id) {
        return NetworkUtil.getContext().getResources().getColor(id);
    }

    final void requestMeasure() {
        layoutManager.requestMeasure();
    }

    @Override
    public AuthCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public AuthCodeViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_auth_code, null);
        return new AuthCodeViewHolder(this, view, this);
    }

    /**
     * Built once and reused, so the context passed on the first call is the one kept.
     */
    public FullyGridLayoutManagerNew getLayoutManager(Context context) {
        if (layoutManager == null) {
            layoutManager = new FullyGridLayoutManagerNew(context, 1, this);
        }
        return layoutManager;
    }

    @Override
    public void onBindViewHolder(AuthCodeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(AuthCodeViewHolder holder, int position) {
        AuthCode authCode = items.get(position);
        // Puts a space after each group of four characters: "ABCDEFGHIJ" becomes "ABCD EFGH IJ",
        // and an eight-character code also gets a trailing space.
        holder.codeText.setText(authCode.code.replaceAll("(.{4})", "$1 "));
        holder.statusText.setText(AuthCode.getAuthcodeStatus(authCode.status));
        // Only the "未验证" status draws in the dark colors; any other status greys out both the code
        // and its label.
        holder.codeText.setTextColor(AuthCode.getAuthcodeStatus(authCode.status).equals("未验证") ? getColor(R.color.nc1_black) : getColor(R.color.nc3_gray));
        holder.statusText.setTextColor(AuthCode.getAuthcodeStatus(authCode.status).equals("未验证") ? getColor(R.color.nc2_black_1) : getColor(R.color.nc3_gray));
        // Hides the divider on the last row only, so no line trails the list.
        holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
