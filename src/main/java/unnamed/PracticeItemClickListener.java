/*
 * Item click listener for the practice list, built only through create(). Each click casts the
 * item to Practice and passes the view, item and position to PracticeFragment.onItemClick, so any
 * other item type fails the cast.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.view.module.practice.PracticeFragment;

public final class PracticeItemClickListener implements ItemClickListener {
	private final PracticeFragment fragment;
	private PracticeItemClickListener(PracticeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	public static ItemClickListener create(PracticeFragment fragment) {
		return new PracticeItemClickListener(fragment);
	}
	
	@Override
	public void onItemClick(View view, Object object, int position) {
		PracticeFragment.onItemClick(fragment, view, (Practice) object, position);
	}
}
