package com.alneno.spray.bookrdview;

import com.alneno.spray.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {

    /**
     * The text kept in backup slot index (a file "bak_&lt;index&gt;" in the app's external files
     * folder), or "" when there is none.
     */
    public static String getBakData(int index) {
        File dir = App.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            return "";
        }
        File file = new File(dir, "bak_" + index);
        if (!file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
