package com.alneno.spray.utils;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache folders (the shelf menu's clear cache). The folders themselves stay.
 */
public class DataCleanManager {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * The external cache folder is null while the storage is not there: nothing to clean then.
     */
    public static void cleanExternalCache(Context context) {
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A subfolder is emptied first, since File.delete fails on a directory that still
            // holds files.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // The result is ignored, so a file that cannot be deleted stays without any notice.
            file.delete();
        }
    }
}
