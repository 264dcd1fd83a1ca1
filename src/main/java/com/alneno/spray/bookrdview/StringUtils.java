package com.alneno.spray.bookrdview;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    /**
     * The colour a search keyword is marked with.
     */
    private static final int HIGHLIGHT_COLOR = Color.rgb(47, 223, 189);

    /**
     * The text in the script the reader settings name: convert type 1 is simplified Chinese, any
     * other traditional (as Utils.updateI18 reads it).
     */
    public static String convertCC(String input) {
        // Null and empty input come back as they are.
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        if (RderSetManager.getInstance().getConvertType() == 1) {
            return ZhConverterUtil.toSimple(input);
        }
        return ZhConverterUtil.toTraditional(input);
    }

    /**
     * The other way: text shown in traditional characters back to the simplified script the
     * server speaks (search keywords).
     */
    public static String convertSC(String input) {
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        // Under type 1 the text is already simplified, so there is nothing to convert.
        if (RderSetManager.getInstance().getConvertType() == 1) {
            return input;
        }
        return ZhConverterUtil.toSimple(input);
    }

    /**
     * The text with every occurrence of key coloured.
     */
    public static CharSequence highlightText(String text, String key) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(key)) {
            // An empty key would match at every index without advancing the search, so the text is
            // returned unmarked.
            return spannable;
        }
        int start = text.indexOf(key);
        while (start >= 0) {
            // Each match needs its own span object, because setting one span again only moves it.
            spannable.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, start + key.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at the end of the match, so matches never overlap: key "aa" in
            // "aaaa" marks 0–2 and 2–4.
            start = text.indexOf(key, start + key.length());
        }
        return spannable;
    }

    public static String dateConvert(long time, String pattern) {
        // A new format is made on each call because SimpleDateFormat is not thread-safe and so is
        // not shared.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
