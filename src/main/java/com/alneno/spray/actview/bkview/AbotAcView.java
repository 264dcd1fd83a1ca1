/*
 * Shows the about screen: it looks up the version and developer text views, then fills them and
 * the title with localized text. On Android 11 and later it also pads the content below the status
 * bar. setDateI18 writes into the views that processLogic assigns, so it depends on processLogic
 * having run first.
 */
package com.alneno.spray.actview.bkview;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alneno.dslx.utils.PhoneUtils;
import com.alneno.spray.R;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;

public class AbotAcView extends LocaleAwareAppCompatActivity {

    private TextView tvVersion, tvUserAgree;


    @Override
    protected int getLayoutId() {
        return R.layout.acview_quit2_aboutus;
    }


    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void processLogic() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){//Android11 按状态栏高度设置顶部内边距
            findViewById(R.id.ll_content).setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    // Only the top padding follows the status bar; left, right and bottom keep
                    // their current values, and the insets are returned unchanged rather than
                    // consumed.
                    int insettop = insets.getInsets(WindowInsets.Type.statusBars()).top;
                    v.setPadding(v.getPaddingLeft(), insettop , v.getPaddingRight() ,v.getPaddingBottom());
                    return insets;
                }
            });
        }

        tvVersion =findViewById(R.id.tv_version);
        tvUserAgree =findViewById(R.id.tv_useragree);
    }


    @Override
    protected void setDateI18() {
        setTopTitle(StringUtils.convertCC("关于我们"));
        // The prefix and the version name are joined before convertCC, so both pass through it
        // together.
        tvVersion.setText(StringUtils.convertCC("版本：" + PhoneUtils.getAppVersionName()) );
        tvUserAgree.setText(StringUtils.convertCC(" 开发者"));
    }

}
