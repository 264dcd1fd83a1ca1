/*
 * Captures a StatFs result as block counts, block size and byte totals, in both int and long forms
 * where StatFs offers both. The constructor delegates to setData, and setData can be called again
 * on the same instance with another StatFs to overwrite every field. Each call reads the values
 * the StatFs object holds at that moment.
 */
package com.lh.usagent.bean;

import android.os.StatFs;

public class UserISFsLHData {

    public int getBlockCount;
    public long getBlockCountLong;
    public int getBlockSize;
    public long getBlockSizeLong;
    public int getAvailableBlocks;
    public long getAvailableBlocksLong;
    public int getFreeBlocks;
    public long getFreeBlocksLong;
    public long getFreeBytes;
    public long getTotalBytes;
    public long getAvailableBytes;

    public UserISFsLHData(StatFs statFs) {
        setData(statFs);
    }

    public void setData(StatFs statFs) {
        getBlockCount = statFs.getBlockCount();
        getBlockCountLong = statFs.getBlockCountLong();
        getBlockSize = statFs.getBlockSize();
        getBlockSizeLong = statFs.getBlockSizeLong();

        // Available blocks are those usable by apps, while free blocks also count reserved ones,
        // so available is at most free.
        getAvailableBlocks = statFs.getAvailableBlocks();
        getAvailableBlocksLong = statFs.getAvailableBlocksLong();
        getFreeBlocks = statFs.getFreeBlocks();
        getFreeBlocksLong = statFs.getFreeBlocksLong();

        getFreeBytes = statFs.getFreeBytes();
        getTotalBytes = statFs.getTotalBytes();
        getAvailableBytes = statFs.getAvailableBytes();
    }
}
