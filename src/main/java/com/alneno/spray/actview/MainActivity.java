package com.alneno.spray.actview;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alneno.dslx.event.BaseEventType;
import com.alneno.dslx.event.EventUtils;
import com.alneno.dslx.utils.PreferenceUtil;
import com.alneno.spray.R;
import com.alneno.spray.actview.mainFrg.BookMall;
import com.alneno.spray.actview.mainFrg.HomeFragment;
import com.alneno.spray.actview.mainFrg.RankMall;
import com.alneno.spray.actview.mainFrg.SortMall;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.KochavaUtils;
import com.alneno.spray.utils.Utils;
import com.common.adlibrary.adsdk.advertising.AdFactory;

import java.util.HashMap;

/**
 * The launcher: four tabs, bookshelf (0), book mall (1), ranking (2) and categories (3), each a
 * fragment that is added the first time its tab is shown and then only shown or hidden. While the
 * shelf is in edit mode the batch bar takes the tab bar's place.
 */
public class MainActivity extends LocaleAwareAppCompatActivity {

    /**
     * Set by HomeFragment while the shelf is in edit mode; back then leaves edit mode instead of
     * the app.
     */
    public boolean isHomeEdit = false;

    /**
     * These four arrays and fragments are indexed by tab position; all must keep the same order
     * and length.
     */
    private final int[] tabIds = {R.id.tab_button_1, R.id.tab_button_2, R.id.tab_button_3, R.id.tab_button_4};
    private final int[] tabTexts = {R.string.home_1, R.string.home_2, R.string.home_3, R.string.home_4};
    private final int[] tabIcons = {R.drawable.main_icon_1_normal, R.drawable.main_icon_2_normal,
            R.drawable.main_icon_3_normal, R.drawable.main_icon_4_normal};
    private final int[] tabIconsSelected = {R.drawable.main_icon_1_selected, R.drawable.main_icon_2_selected,
            R.drawable.main_icon_3_selected, R.drawable.main_icon_4_selected};
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 until the first setFragmentShow, so no tab is selected before then.
     */
    private int currentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.common_quit2_thread1_activity_main;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        // The tabs build their pages only once a gender is set, and nothing in the app asks for it:
        // a new install starts with the boys' pages first (the girls' are each tab's second page).
        if (!Utils.isSetGid()) {
            Utils.setGid(true);
        }
        // FIR_TIME (seconds since the epoch) is stamped on the first start only; the day events
        // are checked on every start.
        if (TextUtils.isEmpty(PreferenceUtil.getString("FIR_TIME"))) {
            PreferenceUtil.putString("FIR_TIME", String.valueOf(System.currentTimeMillis() / 1000));
        }
        KochavaUtils.getInstance().sendD();
        // The app has no Pangle id of its own: the one from the ad config is stored and used.
        AdFactory.adInit(this, "");
        AdFactory.syncAdConfig(RequestClient.getBaseUrl(), this, getString(R.string.app_name), getPackageName(),
                Utils.getNsc(), Utils.getNci(), new HashMap<>());
        // A final copy of i, so each click listener keeps its own tab index.
        for (int i = 0; i < tabIds.length; i++) {
            final int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> setFragmentShow(index));
        }
        // The batch bar's buttons only post events; this activity does nothing else with them.
        findViewById(R.id.bp_flagtop).setOnClickListener(v -> EventUtils.postEvent("bp_flagtop"));
        findViewById(R.id.bp_delete).setOnClickListener(v -> EventUtils.postEvent("bp_delete"));
        // Fragments the system restored after a recreation are reused, not added a second time.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(tag(i));
        }
        // The shelf is shown first on every start, also after a recreation, whatever tab was open
        // before.
        setFragmentShow(0);
    }

    private static String tag(int index) {
        // Restored fragments are found by these tags, so the format must stay the same.
        return "main_tab_" + index;
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return new BookMall();
            case 2:
                return new RankMall();
            case 3:
                return new SortMall();
            default:
                // Index 0, and any index outside 1 to 3, gives the shelf.
                return new HomeFragment();
        }
    }

    /**
     * Shows tab index (0 shelf, 1 book mall, 2 ranking, 3 categories) and hides the others.
     */
    public void setFragmentShow(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments that are visible get a hide, so no needless operation is queued.
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        // A tab's fragment is created and added once; later calls only show it, so it keeps its
        // state.
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            transaction.add(R.id.fl_content, fragments[index], tag(index));
        } else {
            transaction.show(fragments[index]);
        }
        // Allowing state loss lets a tab switch made after the state is saved go through; such a
        // switch is not in the saved state.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        updateTabs();
    }

    /**
     * Rewrites every tab's text, colour and icon, so setDateI18 can use it to convert the labels
     * after a script switch.
     */
    private void updateTabs() {
        for (int i = 0; i < tabIds.length; i++) {
            TextView tab = findViewById(tabIds[i]);
            boolean selected = i == currentIndex;
            tab.setSelected(selected);
            tab.setText(StringUtils.convertCC(getString(tabTexts[i])));
            tab.setTextColor(getResources().getColor(selected ? R.color.ddf_theme_color : R.color.main_deep_black_textcolor));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? tabIconsSelected[i] : tabIcons[i], 0, 0);
        }
        ((TextView) findViewById(R.id.bp_flagtop)).setText(StringUtils.convertCC("置顶"));
        ((TextView) findViewById(R.id.bp_delete)).setText(StringUtils.convertCC("删除"));
    }

    /**
     * Shows the shelf's batch bar (pin and delete) in place of the tab bar, or the tab bar again.
     */
    public void setEditVisible(boolean visible) {
        // The batch bar and the tab bar are never shown together.
        findViewById(R.id.lt_bottom).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.tabLayout).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void setDateI18() {
        updateTabs();
    }

    @Override
    public void onBackPressed() {
        // In edit mode back only posts HOME_BACK and the app stays open.
        if (isHomeEdit) {
            EventUtils.postEvent(BaseEventType.HOME_BACK);
            return;
        }
        super.onBackPressed();
    }
}
