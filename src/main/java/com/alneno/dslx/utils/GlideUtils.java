/*
 * Loads images into an ImageView through Glide request chains, from a URL or a drawable resource,
 * with a placeholder and error drawable and a CenterCrop and/or GlideRoundTrans transform. The
 * shorter overloads fill in defaults and delegate: R.drawable.defa_img as the placeholder, and
 * radius 5 for rounded loads. Null handling differs by method: some return early, one throws, and
 * two catch and print any exception. The thumbnail variants bind the request to a fragment's
 * activity instead of the view's context.
 */
package com.alneno.dslx.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alneno.basicres.R;

public class GlideUtils {
    /**
     * 加载普通图片
     */
    public static void loadImage(ImageView imageView, String url) {
        // Delegates to the three-argument overload, so its null-view and empty-URL handling
        // applies here too.
        loadImage(imageView, url, R.drawable.defa_img);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRounImage(ImageView imageView, String url) {
        // Fixed radius of 5, passed through the four-argument overload, which adds CenterCrop
        // before rounding.
        loadRounImage(imageView, url, R.drawable.defa_img, 5);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundImage1(ImageView imageView, String url, int radius) {

        // There is no null check: a null imageView throws NullPointerException at getContext(),
        // which the catch prints, and nothing is loaded.
        try {
            // There is no CenterCrop here, so only the rounding transform is applied, unlike
            // loadRounImage.
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.defa_img)
                    .error(R.drawable.defa_img)
                    .transform(new GlideRoundTrans(radius))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("CheckResult")
    public static void loadThumbRoundImage(ImageView imageView, String url, @DrawableRes int resourceID, Fragment fragment) {
        // The null checks do not cover fragment; requireActivity throws if the fragment is not
        // attached.
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        // Glide is tied to the fragment's activity lifecycle. The thumbnail at 0.1 of full size
        // shows first. CenterCrop runs before GlideRoundTrans, so the corners are cut on the
        // cropped image.
        Glide.with(fragment.requireActivity())
                .load(url)        //缩略图 快速 加载
                .thumbnail(0.1f)
                .placeholder(resourceID)
                .error(resourceID)
                .transform(new CenterCrop(), new GlideRoundTrans())
                .into(imageView);
    }

    @SuppressLint("CheckResult")
    public static void loadThumbRoundImage1(ImageView imageView, String url, @DrawableRes int resourceID, Fragment fragment) {
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        // Same as loadThumbRoundImage but without CenterCrop, so only the rounding transform
        // applies.
        Glide.with(fragment.requireActivity())
                .load(url)        //缩略图 快速 加载
                .thumbnail(0.1f)
                .placeholder(resourceID)
                .error(resourceID)
                .transform(new GlideRoundTrans())
                .into(imageView);
    }


    @SuppressLint("CheckResult")
    public static void loadImage(ImageView imageView, String url, int placeholderImg) {
        if (imageView == null || imageView.getContext() == null) {
            return;
        }
        // A null or empty URL loads the placeholder resource itself through the same CenterCrop,
        // rather than starting a load on an empty URL.
        if (TextUtils.isEmpty(url)) {
            //     本地图
            Glide.with(imageView.getContext())
                    .load(placeholderImg)
                    .transform(new CenterCrop())
                    .into(imageView);
            return;
        }
        // The placeholder shows while loading, and the error drawable, the same resource, replaces
        // it if the load fails.
        Glide.with(imageView.getContext())
                .load(url)
                //第一步
                .placeholder(placeholderImg)
                .error(placeholderImg)
                .transform(new CenterCrop())
                //第二步
                .into(imageView);
    }


    @SuppressLint("CheckResult")
    public static void loadRounImage(ImageView imageView, int placeholderImg, String url) {
        // Same as loadRounImage(ImageView, String, int), with the placeholder given first.
        loadRounImage(imageView, url, placeholderImg);
    }

    /**
     * 加载圆角图片
     */
    @SuppressLint("CheckResult")
    public static void loadRounImage(ImageView imageView, String url, int placeholderImg) {
        loadRounImage(imageView, url, placeholderImg, 5);
    }


    /**
     * 加载圆角图片
     */
    @SuppressLint("CheckResult")
    public static void loadRounImage(ImageView imageView, String url, int placeholderImg, int radius) {
        // Only exceptions thrown while building the request land here, such as one from a null
        // imageView; load failures show the error drawable instead.
        try {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholderImg)
                    .error(placeholderImg)
                    .transform(new CenterCrop(), new GlideRoundTrans(radius))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载本地圆角图片
     */
    @SuppressLint("CheckResult")
    public static void loadRounImage(ImageView imageView, int resId, int placeholderImg) {
        // A null view throws here instead of returning silently as the URL overloads do.
        if (imageView == null) {
            throw new IllegalArgumentException("GlideUtils Exception:You cannot start a load on a null  ImageView");
        }
        Glide.with(imageView.getContext())
                .load(resId)
                .placeholder(placeholderImg)
                .error(placeholderImg)
                .transform(new CenterCrop(), new GlideRoundTrans())
                .into(imageView);
    }
}
