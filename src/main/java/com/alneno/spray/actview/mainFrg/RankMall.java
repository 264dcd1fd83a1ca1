/*
 * Hosts two RankChild pages in a view pager, with a scrolling tab strip above them and a header
 * button that opens search. The first page is built for the current Utils.isMale() value and the
 * second for its opposite. Both adapters and the tab labels read the shared mFmts list. Labels are
 * picked from titleAll or titleAll2 by the same flag, so each label matches its page.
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

public class RankMall extends LocaleAwareFragment {

    private MyViewPager myViewPager;
    private ScrollIndicatorView indicatorView;
    /**
     * Label order when Utils.isMale() is true: page 0 is the male RankChild.
     */
    private final String[] titleAll = new String[]{"男生", "女生"};
    /**
     * Label order when Utils.isMale() is false, mirroring the page order built in processLogic.
     */
    private final String[] titleAll2 = new String[]{"女生", "男生"};
    private final ArrayList<Fragment> mFmts = new ArrayList<>();
    private LayoutInflater inflate;

    @Override
    protected int getLayoutId() {
        return  R.layout.rank_order2_html1_fragment;
    }
    @Override
    protected int getStatusViewMarginTop() {
        return  SizeUtils.dp2px(0);
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }
    private void initMagicIndicator() {
        //设置滚动监听
        int   selectColor = getResources().getColor(R.color.ddf_theme_color);
        int   unselectColor = getResources().getColor(R.color.main_deep_black_textcolor);
        // The selected tab takes the theme color and the other tabs the dark text color; 18 and 15
        // are the text sizes passed for the two states.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unselectColor).setSize(18, 15));

        // The slider under the active tab uses the theme color, with a 3.5dp value passed to the
        // constructor and a width of 20dp.
        ColorBar colorBar = new ColorBar(context.getApplicationContext(), getResources().getColor(R.color.ddf_theme_color), SizeUtils.dp2px(3.5f));

        colorBar.setWidth(SizeUtils.dp2px(20));
        indicatorView.setScrollBar(colorBar);

        IndicatorViewPager  mIndicatorViewPager = new IndicatorViewPager(indicatorView, myViewPager);
        // MyAdapter reads the same mFmts as the pager adapter, so tabs and pages stay in step.
        mIndicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
    }
    @Override
    protected void processLogic() {
        // Both pages are already present, so the setup isn't repeated.
        if(mFmts.size()>1){return;}
        indicatorView = rootView.findViewById(R.id.moretab_indicator);
        myViewPager = rootView.findViewById(R.id.viewpager);
        rootView.findViewById(R.id.iv_header_msg).setOnClickListener(this::onViewClicked);

        setStatusBarHeight(R.id.fake_statusbar_view);
        // Returns with no pages added, after the header click and status bar are set up. mFmts
        // stays empty, so a later processLogic call runs the whole setup again.
        if(!Utils.isSetGid()){return;}

        // Must be set before initMagicIndicator, because getViewForTab inflates the tabs with it.
        inflate = LayoutInflater.from(context.getApplicationContext());

        // Example: when Utils.isMale() is false, page 0 is show(false) and page 1 is show(true).
        mFmts.add(RankChild.show(Utils.isMale()));
        mFmts.add(RankChild.show(!Utils.isMale()));
        BaseStateFmtAdapter baseStateFmtAdapter = new BaseStateFmtAdapter(getChildFragmentManager(),mFmts);
        myViewPager.setAdapter(baseStateFmtAdapter);
        // With only two pages, a limit of 1 keeps both pages alive at once.
        myViewPager.setOffscreenPageLimit(1);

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
            return mFmts.size() ;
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
            // Reads the flag again, so the title matches the page order built in processLogic only
            // while Utils.isMale() is unchanged.
            return Utils.isMale()? titleAll[position]: titleAll2[position];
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
                // Reuses convertView when one is given; the cast below requires the inflated
                // layout's root to be a TextView.
                convertView = inflate.inflate(R.layout.bkview_bill1_tab_tp, container, false);
            }
            TextView textView = (TextView) convertView;

            textView.setText(Utils.isMale()? titleAll[position]:titleAll2[position]);
            int tabPadding = SizeUtils.dp2px(14);
            // The tab width is 14dp of padding on each side plus 40dp of text, giving 68dp, with
            // 5dp of bottom padding.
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
