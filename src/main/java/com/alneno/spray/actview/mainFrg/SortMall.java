/*
 * Loads the category groups from the server and shows them as two StChildMall pages in a view
 * pager with a scrolling tab strip. processLogic creates the pager adapter over the still-empty
 * mFmts and starts loadData. When the response arrives, the group whose name contains "男" and the
 * group containing "女" each become a page, in an order set by Utils.isMale(). The titleArray and
 * mFmts lists are parallel by index and shared by both adapters. They are rebuilt on every
 * response, then the tab strip is rebuilt and the pager adapter is notified.
 */
package com.alneno.spray.actview.mainFrg;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.netswork.basbean.BaseResultBean;
import com.alneno.dslx.utils.SizeUtils;
import com.alneno.dslx.viewPagerInd.indicator.IndicatorViewPager;
import com.alneno.dslx.viewPagerInd.indicator.ScrollIndicatorView;
import com.alneno.dslx.viewPagerInd.indicator.slidebar.ColorBar;
import com.alneno.dslx.viewPagerInd.indicator.transition.OnTransitionTextListener;
import com.alneno.dslx.widget.MyViewPager;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkSeachActview;
import com.alneno.spray.bean.SortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SortMall extends LocaleAwareFragment {
    protected ScrollIndicatorView moretabIndicator;
    protected MyViewPager viewPager;
    private LayoutInflater inflate;
    /**
     * Tab labels; entry i labels page mFmts.get(i).
     */
    private final ArrayList<String> titleArray = new ArrayList<>();
    private final ArrayList<Fragment> mFmts = new ArrayList<>();
    /**
     * Created over mFmts while the list is still empty, and notified once onResult fills it.
     */
    private BaseStateFmtAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.rank_order2_html1_fragment;
    }

    @Override
    protected int getStatusViewMarginTop() {
        return SizeUtils.dp2px(0);
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    private void initMagicIndicator() {
        //设置滚动监听
        int selectColor = getResources().getColor(R.color.ddf_theme_color);
        int unselectColor = getResources().getColor(R.color.main_deep_black_textcolor);
        moretabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unselectColor).setSize(18, 15));
        ColorBar colorBar = new ColorBar(context.getApplicationContext(), getResources().getColor(R.color.ddf_theme_color), SizeUtils.dp2px(3.5f));
        colorBar.setWidth(SizeUtils.dp2px(20));
        moretabIndicator.setScrollBar(colorBar);
        IndicatorViewPager mIndicatorViewPager = new IndicatorViewPager(moretabIndicator, viewPager);
        // This can run more than once, because onResult calls it on every response, including
        // after a retry.
        mIndicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
    }


    @Override
    protected void setDateI18() {
    }

    @Override
    protected void processLogic() {
        // Skips setup only when all three hold, so a call made before any response arrived still
        // rebuilds the views and reloads.
        if (viewPager != null && mFmts.size() > 1 && viewPager.getAdapter() != null) {
            return;
        }
        moretabIndicator = rootView.findViewById(R.id.moretab_indicator);
        viewPager = rootView.findViewById(R.id.viewpager);
        rootView.findViewById(R.id.iv_header_msg).setOnClickListener(this::onViewClicked);

        setStatusBarHeight(R.id.fake_statusbar_view);
        // Returns before the adapter is created and before loadData runs, so no request is made.
        if (!Utils.isSetGid()) {
            return;
        }

        inflate = LayoutInflater.from(context.getApplicationContext());
        adapter = new BaseStateFmtAdapter(getChildFragmentManager(), mFmts);

        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void loadData() {
        // Passed empty as the second argument to cateList; the base parameters come from
        // Utils.getCustomBaseMap.
        HashMap<String, String> hashMap = new HashMap<>();
        Map<String, String> map = Utils.getCustomBaseMap(new HashMap<>());

        RequestClient.getApiInstance().cateList(map, hashMap).compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<ArrayList<SortBean>>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onResult(@NonNull BaseResultBean<ArrayList<SortBean>> baseResultBean) {
                        SortBean sortBeanNan = null;
                        SortBean sortBeanLv = null;

                        // Each match overwrites the previous one, so the last group whose name
                        // contains each character wins. A name containing both characters is
                        // assigned to both variables.
                        for (int i = 0; i < baseResultBean.getData().size(); i++) {
                            if (baseResultBean.getData().get(i).getGroupname().contains("男")) {
                                sortBeanNan = baseResultBean.getData().get(i);
                            }
                            if (baseResultBean.getData().get(i).getGroupname().contains("女")) {
                                sortBeanLv = baseResultBean.getData().get(i);
                            }
                        }
                        // Clearing first keeps a retry or a second response from doubling the
                        // pages and titles.
                        titleArray.clear();
                        mFmts.clear();

                        // If either group is missing, both lists stay empty and the pager shows no
                        // pages.
                        if (sortBeanNan != null && sortBeanLv != null) {
                            // Example: for groups [X containing 男, Y containing 女] with
                            // Utils.isMale() false, page 0 gets Y's categories and page 1 gets
                            // X's, and the titles follow the same order.
                            if (Utils.isMale()) {
                                titleArray.add(StringUtils.convertCC("男生"));
                                mFmts.add(StChildMall.show(sortBeanNan.getCate()));
                                titleArray.add(StringUtils.convertCC("女生"));
                                mFmts.add(StChildMall.show(sortBeanLv.getCate()));
                            } else {
                                titleArray.add(StringUtils.convertCC("女生"));
                                mFmts.add(StChildMall.show(sortBeanLv.getCate()));
                                titleArray.add(StringUtils.convertCC("男生"));
                                mFmts.add(StChildMall.show(sortBeanNan.getCate()));
                            }
                        }
                        initMagicIndicator();
                        // The pager re-reads getCount from the refilled mFmts.
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Retries the request; onResult clears the lists, so the pages are not duplicated.
        loadData();
    }

    class BaseStateFmtAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<Fragment> mFmts;

        public BaseStateFmtAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> mFmts) {
            super(fm);
            this.mFmts = mFmts;
        }

        @Override
        public int getCount() {
            return mFmts.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return mFmts.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads titleArray, which onResult fills at the same indices as mFmts.
            return titleArray.get(position);
        }
    }


    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mFmts.size();
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return mFmts.get(position);
        }


        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.bkview_bill1_tab_tp, container, false);
            }
            TextView textView = (TextView) convertView;

            textView.setText(titleArray.get(position));
            int tabPadding = SizeUtils.dp2px(14);
            // The tab width is 14dp of padding on each side plus 40dp of text, giving 68dp.
            int tabWidth = tabPadding * 2 + SizeUtils.dp2px(40);
            textView.setWidth(tabWidth);
            textView.setPadding(tabPadding, 0, tabPadding, SizeUtils.dp2px(5));
            return convertView;
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_header_msg) {
            Intent intent = new Intent(context, BkSeachActview.class);
            startActivity(intent);
        }
    }


}
