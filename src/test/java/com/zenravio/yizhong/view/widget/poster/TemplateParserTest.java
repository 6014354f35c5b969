/*
 * Reads a poster template out of a bundled zip and checks the parsed fields and bitmaps. It then
 * fails to read a second zip and checks that the first template is kept. parse() clears the
 * recorded outcomes and waits until the listener reports one, so each finished.get(0) reads the
 * outcome of that call alone.
 */
package com.zenravio.yizhong.view.widget.poster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import com.zenravio.yizhong.data.bean.Template;
import com.zenravio.yizhong.view.module.launch.Wait;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateParserTest {
    /**
     * Filled by onParseFinish, with one entry for each finished parse.
     */
    private final List<Boolean> finished = new ArrayList<>();

    private void parse(TemplateParser parser, String zip, boolean fromAssets) throws InterruptedException {
        finished.clear();
        // True reads the zip from the app's assets, as for the bundled 01003.zip; false looks for
        // a downloaded one.
        parser.parseDate(zip, fromAssets, true);
        Wait.until(() -> !finished.isEmpty());
    }

    @Test
    public void readsABundledTemplateAndKeepsItWhenTheNextCannotBeRead() throws InterruptedException {
        TemplateParser parser = new TemplateParser(RuntimeEnvironment.getApplication());
        parser.setDataParseListener(new TemplateParser.DataParserListener() {
            @Override
            public void onParseStart() {
            }

            @Override
            public void onParseFinish(boolean success) {
                finished.add(success);
            }
        });
        parse(parser, "01003.zip", true);
        assertTrue(finished.get(0));
        Template template = parser.mTemplate;
        assertFalse(parser.isNull);
        assertEquals(720, template.picWidth);
        assertEquals("美物", template.texts.get(0).content);
        assertEquals("558B2F", template.texts.get(0).foregroundColor);
        assertEquals(460, template.images.get(0).frame.height);
        assertEquals("999999", template.dateMark.color);
        // The pictures it names are decoded; the watermark's is not needed.
        assertEquals(72, parser.getBitmap("bg.png").getWidth());
        assertEquals(60, parser.getBitmap(template.images.get(0).pic).getWidth());
        assertNull(parser.getBitmap("mark.png"));
        // The zip is unpacked under external storage, into a folder named after the zip without
        // ".zip".
        File extracted = new File(Environment.getExternalStorageDirectory(), "yizhong/template/01003");
        assertTrue(new File(extracted, "template.json").isFile());
        // Only the one unpacked template folder is listed.
        assertEquals(Collections.singletonList("01003"), parser.getFileNames());

        // A downloaded zip that isn't there: the toast, and the template read before stays.
        parse(parser, "gone.zip", false);
        assertFalse(finished.get(0));
        // The failure toast uses a custom view, so its text is read from that view's toast_text.
        assertEquals("模板读取失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // The failed read leaves the parser's template and bitmaps as they were.
        assertEquals(template, parser.mTemplate);
        assertEquals(72, parser.getBitmap("bg.png").getWidth());
    }
}
