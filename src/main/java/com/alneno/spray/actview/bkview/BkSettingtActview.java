package com.alneno.spray.actview.bkview;

import androidx.appcompat.widget.SwitchCompat;

import com.alneno.spray.R;
import com.alneno.spray.bookrdview.RderSetManager;
import com.alneno.spray.bookrdview.SharedPreUtils;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;
import com.alneno.spray.utils.Utils;

/**
 * Read settings: the switch between simplified and traditional characters. Opened from the
 * shelf menu and from the reader's settings panel (request code 1).
 */
public class BkSettingtActview extends LocaleAwareAppCompatActivity {

    private SwitchCompat scConvertType;

    @Override
    protected int getLayoutId() {
        return R.layout.acview_config3_readsetting;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        scConvertType = findViewById(R.id.more_setting_sc_convert_type);
        // Checked means traditional characters: convert type 1 is simplified, any other type
        // traditional, as Utils.updateI18 reads it.
        scConvertType.setChecked(RderSetManager.getInstance().getConvertType() != 1);
        scConvertType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked stores 0 (traditional), unchecked 1 (simplified).
            RderSetManager.getInstance().setConvertType(isChecked ? 0 : 1);
            // From now on updateI18 follows the chosen type instead of the system locale.
            SharedPreUtils.getInstance().putBoolean("SP_LANGUAGE_IS_INIT", true);
            // Both values are stored before updateI18 runs, since it reads them; this screen's own
            // texts are converted only after it.
            Utils.updateI18();
            setDateI18();
        });
    }

    @Override
    protected void setDateI18() {
        setTopTitle(StringUtils.convertCC("阅读设置"));
        scConvertType.setText(StringUtils.convertCC("繁体显示"));
    }
}
