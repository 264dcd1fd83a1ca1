/*
 * Restricts EditText input to an unsigned decimal with at most `digits` fraction places, 2 by
 * default and changed by the chainable setDigits. DigitsKeyListener(false, true) first drops
 * non-numeric characters. Its result then replaces the source before the custom rules run: a
 * leading dot becomes "0.", nothing but a dot may follow a lone "0", and the decimal-place limit
 * is checked.
 */
package com.alneno.dslx.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";

    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        //删除等特殊字符，直接返回
        CharSequence valueSource = super.filter(source, start, end, dest, dstart, dend);
        // When super rewrote the input, the rest of the method works on its output, spanning 0 to
        // its length.
        if (valueSource != null) {
            start = 0;
            end = valueSource.length();
            source = valueSource;
        }
        //本次输入字数
        int dValue = end - start;

        // Deletions arrive with an empty source and are returned unchanged, so they are always
        // allowed.
        if (0 == dValue) {
            return source;
        }

        // A dot typed at position 0 becomes "0.", so typing "." then "5" yields "0.5".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // After a lone "0" that is kept, only "." is accepted, which blocks "01".
        if (!source.toString().equals(".") && dest.toString().equals("0") && dstart == dend) {
            return "";
        }
        //最终字符
        int totalLen = dest.length();
        boolean isDot = false;

        //检测原始字符串中是否已存在 小数点
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                isDot = true;
                // Digits after the existing dot once the replaced range is removed. For example,
                // with dest "12.3" and the cursor at the end (4,4), typing "4" gives 4-0-3=1 and
                // 1+1=2, which is accepted; on "12.34" this gives 2+1=3 > 2, which is rejected.
                int resultDigits = (totalLen - (dend - dstart) - (i + 1)); //小数点后输入的个数
                if (resultDigits + dValue > digits)
                    return "";
                else {
                    return new SpannableStringBuilder(source, start, end);
                }
            }
        }

        //检测新输入的字符中是否有小数点
        if (!isDot) {
            for (int i = start; i < end; i++) {
                if (source.charAt(i) == '.') {

                    isDot = true;
                    // Counts the characters that would follow a newly typed dot: the dest text
                    // after the cursor plus the source text after the dot. For example, typing "."
                    // at position 1 in "1234" gives 3+0=3 > 2, which is rejected.
                    int resultDigits = (totalLen - dend) + (end - (i + 1));
                    if (resultDigits > digits)
                        return "";
                    break;
                }
            }
        }

        return new SpannableStringBuilder(source, start, end);

    }

    /**
     * 设置小数位数控制
     */
    public MoneyValueFilter setDigits(int d) {
        // No range check is made; d is used as-is in the place-count comparisons.
        this.digits = d;
        return this;
    }

}
