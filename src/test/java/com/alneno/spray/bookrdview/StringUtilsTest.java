/*
 * Checks that with convert type 0 set, StringUtils.convertSC turns the traditional-script keyword
 * into its simplified form.
 */
package com.alneno.spray.bookrdview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void aKeywordShownInTraditionalIsSearchedInTheSimplifiedScript() {
        RderSetManager.getInstance().setConvertType(0);
        assertEquals("书架", StringUtils.convertSC("書架"));
    }
}
