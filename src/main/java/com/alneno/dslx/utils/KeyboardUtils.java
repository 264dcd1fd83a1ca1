/*
 * Shows, toggles and hides the soft keyboard through the InputMethodManager fetched from the given
 * context. The show and toggle paths first make the EditText focusable and focused so the input
 * method has a target. The hide paths work through a window token taken from a given view, an
 * EditText, or the activity's decor view.
 */
package com.alneno.dslx.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 仅输出提示日志
     */
    public static void clickBlankArea2HideSoftInput0() {
        // Only writes this log line; it has no effect on the keyboard.
        Log.i("tips", "U should copy the following code.");
    }

    /**
     * 仅输出提示日志
     */
    public static void clickBlankArea2HideSoftInput1() {
        // Only writes this log line; it has no effect on the keyboard.
        Log.i("tips", "U should copy the following code.");
    }


    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, EditText edt) {
        //请求焦点、设置可见
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        // Focus is requested before the keyboard call, because showSoftInput targets the focused
        // editor and may otherwise do nothing.
        edt.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edt, 0);
    }

    /**
     * 切换键盘显示与否状态
     */
    public static void toggleSoftInput(Context context, EditText edt) {
        //请求焦点、设置可见
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggle flips the keyboard regardless of edt, which only receives focus.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists; the check skips hiding
        // then, avoiding a NullPointerException on getWindowToken.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Context context, EditText edt) {
        //清空焦点
        edt.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Focus is cleared before hiding, so the field no longer holds focus once the keyboard
        // closes.
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }


}
