/*
 * Holds one template choice in the poster editor: key, title, resource id, resource info and list
 * position. The second constructor copies all five fields from another selection and binds the
 * copy to the given activity, sharing the same resource info object.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.TemplateResourceInfo;
import com.zenravio.yizhong.view.module.poster.PosterEditActivity;

public class PracticeKindSelection {
	final PosterEditActivity activity;
	public PracticeKindSelection(PosterEditActivity activity)
	{
		this.activity = activity;
	}
	
	public PracticeKindSelection(PosterEditActivity activity,PracticeKindSelection selection)
	{
		this.activity = activity;
		this.templateKey = selection.templateKey;
        this.title = selection.title;
        this.resourceId = selection.resourceId;
        this.resourceInfo = selection.resourceInfo;
        this.position = selection.position;
	}
	
	public String templateKey;
    public String title;
    public String resourceId;
    public TemplateResourceInfo resourceInfo;
    public int position;
}
