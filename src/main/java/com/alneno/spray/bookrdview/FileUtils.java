package com.alneno.spray.bookrdview;

import com.alneno.spray.App;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

public class FileUtils {

    /**
     * The text kept in backup slot index (a file "bak_&lt;index&gt;" in the app's external files
     * folder), or "" when there is none.
     */
    public static String getBakData(int index) {
        // null when external storage is not available; then no slot can be read.
        File dir = App.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            return "";
        }
        // The source is closed by try-with-resources even when the read fails.
        try (BufferedSource source = Okio.buffer(Okio.source(new File(dir, "bak_" + index)))) {
            return source.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }
}
