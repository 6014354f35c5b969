/*
 * Reacts to template parsing in the poster editor. onParseStart shows the loading view and sets
 * the parsing flag. When the new template sits at another list position, onParseFinish slides
 * toward it and records the selected position. It then puts the user's photo and texts into the
 * parsed template, gives the parser to the poster view, hides loading and clears the flag.
 * Everything after the slide runs whether or not parsing succeeded.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.poster.PosterEditActivity;
import com.zenravio.yizhong.view.widget.poster.TemplateParser;

public class PosterEditParseListener implements TemplateParser.DataParserListener
{
	final PosterEditActivity activity;
	public PosterEditParseListener(PosterEditActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onParseFinish(boolean success)
    {
        if (success)
        {
            // Animate in the direction of the template switch
            if (PosterEditActivity.getTemplateAdapter(activity).currentPosition > PosterEditActivity.getSelectedPosition(activity))
            {
            	PosterEditActivity.setSwitchOffset(activity, PosterEditActivity.getSwitchDistance(activity));
            	PosterEditActivity.playSwitchAnimation(activity, 0, PosterEditActivity.getSwitchOffset(activity));
            	PosterEditActivity.setTemplateSwitched(activity, !PosterEditActivity.isTemplateSwitched(activity));
            }
            else if (PosterEditActivity.getTemplateAdapter(activity).currentPosition < PosterEditActivity.getSelectedPosition(activity))
            {
            	PosterEditActivity.setSwitchOffset(activity, -PosterEditActivity.getSwitchDistance(activity));
            	PosterEditActivity.playSwitchAnimation(activity, 0, PosterEditActivity.getSwitchOffset(activity));
            	PosterEditActivity.setTemplateSwitched(activity, !PosterEditActivity.isTemplateSwitched(activity));
            }
            // The layouts swap only when the other one slid in; a template parsed in place (the
            // first one, or one just downloaded) stays on the layout shown.
        }

        // This must come after the comparison above, which needs the old position.
        PosterEditActivity.getTemplateAdapter(activity).currentPosition = PosterEditActivity.getSelectedPosition(activity);

        // A photo already chosen goes into the first image slot of the new template, so it carries
        // over a template switch; this needs a non-empty images list.
        if (PosterEditActivity.getPhotoBitmap(activity) != null)
        {
            if (PosterEditActivity.getTemplateParser(activity).mTemplate.images != null)
            	PosterEditActivity.getTemplateParser(activity).setBitmap(PosterEditActivity.getTemplateParser(activity).mTemplate.images.get(0).pic, PosterEditActivity.getPhotoBitmap(activity));
        }
        PosterEditActivity.getPosterView(activity).setTemplateParser(PosterEditActivity.getTemplateParser(activity));
        PosterEditActivity.getPosterView(activity).setTextDate(ViewUtils.getChineseDate());

        // Custom texts are pushed into the poster view. Otherwise the template's own texts are
        // read back, index 0 as the title and index 1 as the content, so the template needs at
        // least two text entries.
        if (PosterEditActivity.hasCustomTexts(activity))
        {
            PosterEditActivity.getPosterView(activity).setTexts(new String[]{PosterEditActivity.getTitleText(activity), PosterEditActivity.getContentText(activity)});
        }
        else if (!PosterEditActivity.getTemplateParser(activity).isNull)
        {
            	PosterEditActivity.setContentText(activity, PosterEditActivity.getTemplateParser(activity).mTemplate.texts.get(1).content);
            	PosterEditActivity.setTitleText(activity, PosterEditActivity.getTemplateParser(activity).mTemplate.texts.get(0).content);
        }
        PosterEditActivity.getLoadingView(activity).setVisibility(View.GONE);
        PosterEditActivity.getPosterView(activity).showEffect(800L);
        PosterEditActivity.setParsing(activity, false);
    }

	@Override
	public void onParseStart() {
		PosterEditActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
        PosterEditActivity.setParsing(activity, true);
	}

}
