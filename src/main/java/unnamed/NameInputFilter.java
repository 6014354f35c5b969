package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.Spanned;

import com.zenravio.yizhong.R;

/**
 * Keeps a name within the pixel width of its field (text of size ts3): input that would make it
 * wider is refused.
 */
public class NameInputFilter implements InputFilter {
    private final Paint paint = new Paint();
    private final float maxWidth;

    public NameInputFilter(Context context, float maxWidth) {
        this.maxWidth = maxWidth;
        paint.setTextSize(context.getResources().getDimension(R.dimen.ts3));
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        return paint.measureText(result) <= maxWidth ? null : "";
    }
}
