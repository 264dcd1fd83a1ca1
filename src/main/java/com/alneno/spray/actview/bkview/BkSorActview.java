package com.alneno.spray.actview.bkview;

import com.alneno.spray.R;
import com.alneno.spray.bean.RankSortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareAppCompatActivity;

/**
 * One category's book list: the "sortBean" extra names the category (its id and title), the
 * "pagename" extra the page it was opened from; the list is a BkListFrag in category mode.
 */
public class BkSorActview extends LocaleAwareAppCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.acview_sort3_sort_list;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @Override
    protected void processLogic() {
        // The starter must pass a sortBean extra; its title is read at once.
        RankSortBean sortBean = (RankSortBean) getIntent().getSerializableExtra("sortBean");
        setPage(getIntent().getStringExtra("pagename"));
        setTopTitle(StringUtils.convertCC(sortBean.getTitle()));
        // A recreated activity gets its list fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // Runs only while the container is empty, so a restored list is never replaced.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, BkListFrag.newinstanse(sortBean, true, false))
                    .commit();
        }
    }
}
