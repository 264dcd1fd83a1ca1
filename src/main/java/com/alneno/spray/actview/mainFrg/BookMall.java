/*
 * Hosts the book mall screen as two tabs of BookMallchild pages, ordered by the user's gender
 * setting. processLogic finds the views, wires the search icon and status bar, and stops early
 * unless Utils.isSetGid() is true. Otherwise it creates two child fragments, sets a state pager
 * adapter and calls initMagicIndicator, which links the tab strip to the pager through
 * IndicatorViewPager and MyAdapter. Both adapters read the shared mFmts list and choose titles
 * from titleAll or titleAll2 by Utils.isMale(), so the first tab always names the gender of the
 * first fragment.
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

import com.alneno.dslx.utils.SizeUtils;
import com.alneno.dslx.viewPagerInd.indicator.IndicatorViewPager;
import com.alneno.dslx.viewPagerInd.indicator.ScrollIndicatorView;
import com.alneno.dslx.viewPagerInd.indicator.slidebar.ColorBar;
import com.alneno.dslx.viewPagerInd.indicator.transition.OnTransitionTextListener;
import com.alneno.dslx.widget.MyViewPager;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkSeachActview;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;
import com.alneno.spray.utils.Utils;

import java.util.ArrayList;

public class BookMall extends LocaleAwareFragment {

    private LayoutInflater inflate;
    protected MyViewPager viewpager;
    protected ScrollIndicatorView moretab_indicator;
    /**
     * The male-first title order is used when Utils.isMale() is true, and titleAll2 holds the
     * female-first order otherwise.
     */
    private final String[] titleAll = {"男生","女生"};
    private final String[] titleAll2 = {"女生","男生"};
    private final ArrayList<Fragment> mFmts = new ArrayList<>();

    @Override
    protected int getStatusViewMarginTop(){
        return SizeUtils.dp2px(0);
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    private void initMagicIndicator(){
        int myOrange=getResources().getColor(R.color.ddf_theme_color);
        int myBlack = getResources().getColor(R.color.main_deep_black_textcolor);
        // Selected tabs use the theme color at size 18, and unselected tabs use deep black at size
        // 15.
        moretab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(myOrange, myBlack).setSize(18,15));
        // The underline bar is 3.5dp thick and 20dp wide, in the theme color.
        ColorBar colorBar = new ColorBar(context.getApplicationContext(),getResources().getColor(R.color.ddf_theme_color), SizeUtils.dp2px( 3.5f));
        colorBar.setWidth(SizeUtils.dp2px(20));
        moretab_indicator.setScrollBar(colorBar);
        new IndicatorViewPager(moretab_indicator, viewpager).setAdapter(new MyAdapter(getChildFragmentManager()));
    }

    private void onViewClicked(View view) {
        if (view.getId() == R.id.bookrack_main_search_icon){
            startActivity(new Intent(context, BkSeachActview.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookviewcity_screen2_frag;
    }

    @Override
    protected void processLogic() {
        // 防止重复初始化
        if(mFmts.size()>1){
            return;
        }
        moretab_indicator=rootView.findViewById(R.id.moretab_indicator);
        viewpager=rootView.findViewById(R.id.viewpager);
        rootView.findViewById(R.id.bookrack_main_search_icon).setOnClickListener(this::onViewClicked);
        // 设置状态栏的高度
        setStatusBarHeight(R.id.fake_statusbar_view);
        // Without a gid set, no fragments or adapters are created and the pager stays empty.
        if(!Utils.isSetGid()){
            return;
        }
        // inflate is read only by MyAdapter.getViewForTab, so it must be assigned before
        // initMagicIndicator runs.
        inflate = LayoutInflater.from(context.getApplicationContext());
        // The first page gets the user's own gender and the second the opposite one, matching the
        // title order chosen by isMale().
        mFmts.add(BookMallchild.show(Utils.isMale()));
        mFmts.add(BookMallchild.show(!Utils.isMale()));
        BaseStateFmtAdapter baseStateFmtAdapter = new BaseStateFmtAdapter(getChildFragmentManager(),mFmts);
        viewpager.setAdapter(baseStateFmtAdapter);
        // 缓存相邻页面
        viewpager.setOffscreenPageLimit(1);
        initMagicIndicator();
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

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFmts.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The same isMale() test as fragment creation picks the array, so a title at a
            // position names the gender of the fragment at that position.
            return Utils.isMale() ? BookMall.this.titleAll[position] : BookMall.this.titleAll2[position];
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager pFragManager) {
            super(pFragManager);
        }

        @Override
        public int getCount() {
            return mFmts.size();
        }

        @NonNull
        @Override
        public Fragment getFragmentForPage(int position) {
            return mFmts.get(position);
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused. The inflated layout's root must be a TextView because
            // of the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.bkview_bill1_tab_tp, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(Utils.isMale() ? titleAll[position]:titleAll2[position]);
            int dp_Margin = SizeUtils.dp2px(14);
            // The tab is 14 + 40 + 14 = 68dp wide, with 14dp side padding and 5dp bottom padding
            // lifting the text above the indicator bar.
            textView.setWidth(dp_Margin + SizeUtils.dp2px(40) + dp_Margin);
            textView.setPadding(dp_Margin, 0,dp_Margin, SizeUtils.dp2px(5));
            return convertView;
        }


    }
}
