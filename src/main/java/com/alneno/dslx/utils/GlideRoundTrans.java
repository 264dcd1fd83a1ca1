/*
 * A Glide bitmap transformation that rounds corners with a radius fixed in pixels at construction.
 * equals, hashCode and the disk cache key all derive from that radius, so Glide keeps images
 * rounded with different radii apart in its caches.
 */
package com.alneno.dslx.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners; the radius is given in dp (4 by default).
 */
public class GlideRoundTrans extends BitmapTransformation {
    private static final String ID = "com.alneno.dslx.utils.GlideRoundTrans";
    private final int radius;

    public GlideRoundTrans() {
        this(4);
    }

    public GlideRoundTrans(int dp) {
        // Converted once: on a density 3 screen the default 4 dp becomes 12 px.
        radius = SizeUtils.dp2px(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTrans && ((GlideRoundTrans) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class id plus the radius as 4 big-endian bytes form the key, so a different radius
        // gives a different cache entry.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
