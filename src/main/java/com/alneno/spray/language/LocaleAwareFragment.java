/*
 * Fragment base that reruns Utils.updateI18 and the overridable setDateI18 hook on every resume,
 * discarding any exception they throw. It also offers a helper that sizes a view to the status bar
 * height.
 */
package com.alneno.spray.language;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import com.alneno.dslx.base.BaseFmt;
import com.alneno.dslx.base.BasePersenter;
import com.alneno.dslx.base.Iview;
import com.alneno.dslx.utils.StatusBarUtils;
import com.alneno.spray.utils.Utils;

public abstract class LocaleAwareFragment extends BaseFmt<BasePersenter<Iview>> {
    @Override
    public void onResume() {
        super.onResume();
        try{
            Utils.updateI18();
            setDateI18();
        }catch (Exception ignore){}
    }

    protected void setDateI18() {
    }

    /**
     * Gives the view with this id full width and the status bar's height. This needs rootView to
     * be inflated. Nothing changes when the height is zero or less, and any exception from the
     * lookup or the layout is swallowed.
     */
    protected void setStatusBarHeight(@IdRes int viewGourpId){
        try {
            int height = StatusBarUtils.getStatusBarHeight(requireActivity());
            if(height > 0){
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                View viewGourp = rootView.findViewById(viewGourpId);
                viewGourp.setLayoutParams(lp);
            }
        }catch (Exception ignore){}
    }
}
