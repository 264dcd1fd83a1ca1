/*
 * ViewPager adapter over two parallel lists, where the title at an index belongs to the BaseFmt at
 * that index. FragmentPagerAdapter keeps each created fragment in the FragmentManager, so a page
 * stays alive once it has been made.
 */
package com.alneno.dslx.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFmtAdapter extends FragmentPagerAdapter {

    private List<? extends BaseFmt> mFmts;
    private List<String> mTitles;

    public BaseFmtAdapter(FragmentManager fm, List<? extends BaseFmt> fmts, List<String> titles) {
        super(fm);
        mFmts = fmts;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFmts.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFmts.get(position);
    }

    /**
     * The inherited result is POSITION_UNCHANGED, so pages that already exist are not replaced
     * after setList.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    /**
     * A null list is ignored. getCount reads only fmts, so titles must be at least as long.
     */
    public void setList(List<? extends BaseFmt> fmts, List<String> titles) {
        if (null == fmts || null == titles) {
            return;
        }
        mFmts = fmts;
        mTitles = titles;
        notifyDataSetChanged();
    }
}
