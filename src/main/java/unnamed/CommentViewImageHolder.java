/*
 * Keeps one grid cell's image view, stored as that view's tag so CommentViewImageAdapter can reuse
 * it.
 */
package unnamed;

import com.zenravio.yizhong.view.widget.HWRadioImageView;

/**
 * 用于保存图片View
 *
 */
class CommentViewImageHolder {
	HWRadioImageView imageView;
}
