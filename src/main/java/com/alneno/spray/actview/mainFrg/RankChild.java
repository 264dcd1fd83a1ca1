/*
 * Shows six fixed ranking tabs for one audience in a three-column grid, and embeds a BkListFrag
 * below them that lists the selected ranking. processLogic builds the six RankSortBean entries
 * from the "isMale" argument and creates the list fragment for entry 0. It then calls initView to
 * attach that fragment and the adapter. Tapping a tab marks it as the only selected entry and
 * passes it to the list fragment. The bean list is shared between the adapter, the click handler
 * and the embedded fragment.
 */
package com.alneno.spray.actview.mainFrg;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkListFrag;
import com.alneno.spray.bean.RankSortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;

import java.util.ArrayList;
import java.util.List;

public class RankChild extends LocaleAwareFragment {

    /**
     * Bound to sortBeans itself, so changing the select flags in that list and notifying is enough
     * to redraw the tabs.
     */
    private BaseQuickAdapter<RankSortBean, BaseViewHolder> quickAdapter;
    private final List<RankSortBean> sortBeans = new ArrayList<>();
    /**
     * Created in processLogic before initView runs, since initView puts it into the layout and tab
     * clicks call into it.
     */
    private BkListFrag frag0 = null;
    protected RecyclerView recyclerView;
    private void initView() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Commits frag0 into the fragment_rank container; frag0 must already be non-null here.
        fragmentTransaction.replace(R.id.fragment_rank, frag0);
        fragmentTransaction.commit();

        //添加数据
        (quickAdapter = new BaseQuickAdapter<RankSortBean, BaseViewHolder>(R.layout.item_config3_cdsort_left, sortBeans) {
            @Override
            protected void convert(BaseViewHolder holder, RankSortBean item) {
                LinearLayout ltView = holder.getView(R.id.lt_view);
                TextView tvRankGroupName = holder.getView(R.id.tvRankGroupName);

                // The selected tab gets the rounded drawable and white text; any other tab gets
                // background 0, which clears a drawable left from a recycled row.
                if (item.isSelect()) {
                    ltView.setBackgroundResource(R.drawable.border_button_round_default);
                    tvRankGroupName.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    ltView.setBackgroundResource(0);
                    tvRankGroupName.setTextColor(Color.parseColor("#676767"));
                }
                // The title passes through convertCC on every bind, so notifying the adapter
                // re-renders titles after a language change.
                tvRankGroupName.setText(StringUtils.convertCC(item.getTitle()));

            }
        }).setOnItemClickListener((adapter, vt, position) -> onmItemClick(position,true));

        recyclerView.setAdapter(quickAdapter);
        // Three columns lay the six tabs out as two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void onmItemClick(int position,boolean isimte) {
        // Keeps a single selection: only the entry at position is flagged, and every other entry
        // is cleared.
        for (int i = 0; i < sortBeans.size(); i++) {
            sortBeans.get(i).setSelect(i == position);
        }
        quickAdapter.notifyDataSetChanged();
        // The initial call passes false because frag0 was already created with entry 0, so only
        // the highlight needs setting.
        if(isimte) {
            frag0.initSortData(sortBeans.get(position));
        }
    }
    public static RankChild show(boolean ismale) {
        RankChild fragment = new RankChild();
        Bundle bundle = new Bundle();
        // Read back in processLogic, which treats a missing value as true.
        bundle.putBoolean("isMale", ismale);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return  R.layout.rankchild_upload2_fragment;
    }
    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }
    @Override
    protected void setDateI18() {

        if(quickAdapter!=null) {
            quickAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void processLogic() {

        // Returns early once the grid has items, so the six beans aren't appended again to the
        // final list on a repeat call.
        if(recyclerView!=null&&recyclerView.getAdapter()!=null&&recyclerView.getAdapter().getItemCount()>0) {
            return;
        }
          recyclerView = rootView.findViewById(R.id.recycler);

        boolean isMale = true;
        if (getArguments() != null) {
            isMale =  getArguments().getBoolean("isMale",true);

        }
        RankSortBean rs1 = new RankSortBean();
        // Ids run "1" to "6" for the male set and "7" to "12" otherwise, with pos 1 to 6 in both
        // sets.
        rs1.setId(isMale?"1":"7");
        rs1.setTitle(StringUtils.convertCC("人气榜"));
        rs1.setMale(isMale);
        rs1.setPos(1);
        RankSortBean rs2 = new RankSortBean();
        rs2.setId(isMale?"2":"8");
        rs2.setTitle(StringUtils.convertCC("字数榜"));
        rs2.setMale(isMale);
        rs2.setPos(2);
        RankSortBean rs3 = new RankSortBean();
        rs3.setId(isMale?"3":"9");
        rs3.setTitle(StringUtils.convertCC("好评榜"));
        rs3.setMale(isMale);
        rs3.setPos(3);
        RankSortBean rs4 = new RankSortBean();
        rs4.setId(isMale?"4":"10");
        rs4.setTitle(StringUtils.convertCC("飙升榜"));
        rs4.setMale(isMale);
        rs4.setPos(4);
        RankSortBean rs5 = new RankSortBean();
        rs5.setId(isMale?"5":"11");
        rs5.setTitle(StringUtils.convertCC("热搜榜"));
        rs5.setMale(isMale);
        rs5.setPos(5);
        RankSortBean rs6 = new RankSortBean();
        rs6.setId(isMale?"6":"12");
        rs6.setTitle(StringUtils.convertCC("留存榜"));
        rs6.setMale(isMale);
        rs6.setPos(6);

        // The display order differs from pos: index 0 is rs3, so the first tab has id "3", or "9"
        // when isMale is false.
        sortBeans.add(rs3);
        sortBeans.add(rs1);
        sortBeans.add(rs5);
        sortBeans.add(rs6);
        sortBeans.add(rs4);
        sortBeans.add(rs2);
        frag0 = BkListFrag.newinstanse(sortBeans.get(0), false,true);

        initView();
        // Highlights entry 0 to match the entry frag0 was built with.
        onmItemClick( 0,false);
    }
}
