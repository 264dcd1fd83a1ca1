package com.alneno.spray.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DataCleanManagerTest {

    private static void fill(File dir) throws IOException {
        File sub = new File(dir, "img/glide");
        assertTrue(sub.mkdirs());
        new FileOutputStream(new File(sub, "a.bin")).close();
        new FileOutputStream(new File(dir, "b.tmp")).close();
    }

    @Test
    public void clearCacheEmptiesBothCacheFolders() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        fill(context.getCacheDir());
        fill(context.getExternalCacheDir());
        new FileOutputStream(new File(context.getFilesDir(), "keep")).close();

        DataCleanManager.cleanInternalCache(context);
        DataCleanManager.cleanExternalCache(context);

        assertEquals(0, context.getCacheDir().list().length);
        assertEquals(0, context.getExternalCacheDir().list().length);
        assertTrue(new File(context.getFilesDir(), "keep").exists());
    }
}
