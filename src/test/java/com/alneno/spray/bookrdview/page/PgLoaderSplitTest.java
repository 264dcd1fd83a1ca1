/*
 * Builds a PgLoader on a 300 by 400 PageView and splits a twelve-paragraph chapter at text sizes
 * 20 and 40. At each size the page lines, joined, must equal the expected text, and the first page
 * must carry one title line. Each page without a title must fit its estimated line height into the
 * view height less two 28dp margins. The larger size must give more pages than the smaller one.
 */
package com.alneno.spray.bookrdview.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alneno.dslx.utils.SizeUtils;
import com.alneno.spray.App;
import com.alneno.spray.bookrdview.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Page splitting: every character of the chapter lands on exactly one page, in order, and no page
 * holds more lines than its height takes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PgLoaderSplitTest {

    @Test
    public void pagesHoldTheWholeTextOnceAndFitTheirHeight() {
        PageView view = new PageView(App.getInstance());
        PgLoader loader = new PgLoader(view, "none");
        loader.prepareDisplay(300, 400);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            body.append("  第").append(i).append("段，风从山谷里吹上来，带着雨后松针的气味。").append("\n\n");
        }
        // The expected text is the converted title on its own line, then each non-blank paragraph
        // trimmed, prefixed with two ideographic spaces and ended by one newline, so the blank
        // lines between paragraphs do not appear in it.
        String expected = StringUtils.convertCC("标题") + "\n";
        for (String para : StringUtils.convertCC(body.toString()).split("\n")) {
            if (!para.trim().isEmpty()) {
                expected += "\u3000\u3000" + para.trim() + "\n";
            }
        }
        int pagesBefore = 0;
        // pagesBefore starts at 0, so size 20 needs only one page; at size 40 the count must then
        // exceed the count seen at 20.
        for (int size : new int[]{20, 40}) {
            loader.setTextSize(size);
            List<PgLoader.TxtPage> pages = loader.splitPages("标题", body.toString());
            StringBuilder all = new StringBuilder();
            for (PgLoader.TxtPage page : pages) {
                all.append(String.join("", page.lines));
                if (page.titleLines == 0) {
                    // lines are 1.5 text sizes apart (more after a paragraph)
                    int height = (page.lines.size() - 1) * size * 3 / 2 + size;
                    assertTrue(height <= 400 - 2 * SizeUtils.dp2px(28));
                }
            }
            assertEquals(expected, all.toString());
            assertEquals(1, pages.get(0).titleLines);
            assertTrue(pages.size() > pagesBefore);
            pagesBefore = pages.size();
        }
    }
}
