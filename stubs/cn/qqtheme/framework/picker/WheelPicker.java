// Stand-in for AndroidPicker's wheel picker (cn.qqtheme.framework.picker.WheelPicker), which no registry
// serves: a dialog at the bottom of the screen with a "取消"/"确定" bar over the view that the subclass
// makes (its wheels); "确定" calls onSubmit and closes it, "取消" closes it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.qqtheme.framework.widget.WheelView;

public abstract class WheelPicker {
    protected Activity activity;
    protected int screenWidthPixels;
    private Dialog dialog;

    public WheelPicker(Activity activity) {
        this.activity = activity;
        this.screenWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @NonNull
    protected abstract View makeCenterView();

    protected void onSubmit() {
    }

    protected WheelView createWheelView() {
        return new WheelView(activity);
    }

    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            bar.addView(button("取消", Color.GRAY, v -> dialog.dismiss()), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button("确定", Color.rgb(2, 136, 206), v -> {
                dialog.dismiss();
                onSubmit();
            }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(bar);
            root.addView(makeCenterView());
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(screenWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text, int color, View.OnClickListener onClick) {
        TextView button = new TextView(activity);
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setOnClickListener(onClick);
        return button;
    }
}
