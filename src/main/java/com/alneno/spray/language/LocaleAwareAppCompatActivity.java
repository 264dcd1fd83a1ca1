/*
 * Activity base that runs Utils.updateI18 before the superclass handles creation and configuration
 * changes, and again after every resume. After the resume update it calls the empty setDateI18
 * hook, so subclasses can refresh locale-dependent text.
 */
package com.alneno.spray.language;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alneno.spray.actview.cmnAct.BasesdActivity;
import com.alneno.spray.utils.Utils;

public abstract class LocaleAwareAppCompatActivity extends BasesdActivity {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Utils.updateI18();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Utils.updateI18();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Utils.updateI18();
        setDateI18();
    }

    protected void setDateI18() {
    }

}
