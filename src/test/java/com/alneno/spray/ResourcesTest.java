package com.alneno.spray;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void pinnedResourceResolvesUnderItsNumberInR() {
        assertEquals("Spray", App.getInstance().getString(R.string.app_name));
        assertEquals(R.string.app_name, App.getInstance().getResources()
                .getIdentifier("app_name", "string", App.getInstance().getPackageName()));
    }
}
