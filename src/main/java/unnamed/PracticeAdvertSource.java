/*
 * PracticeListBase subclass whose advertCallback() returns the callback held by the given
 * PracticeFragment, fetched from the fragment on each call rather than stored.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.view.module.practice.PracticeFragment;

import java.util.List;

public class PracticeAdvertSource extends PracticeListBase {
	final PracticeFragment fragment;
	public PracticeAdvertSource(PracticeFragment practiceFragment)
	{
		this.fragment = practiceFragment;
	}
	@Override
	public ApiCallback<List<Advert>> advertCallback()
	{
		return PracticeFragment.getAdvertCallback(fragment);
	}

}
