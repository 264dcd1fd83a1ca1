/*
 * Shows the category list passed in its arguments as a two-column grid of names and rounded
 * thumbnails. Tapping a category opens BkSorActview with a RankSortBean that carries the
 * category's cid and name, plus a "pagename" extra of "top". processLogic reads the argument list
 * before initView creates the adapter, so the adapter and the click handler use the same list.
 */
package com.alneno.spray.actview.mainFrg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alneno.dslx.utils.GlideUtils;
import com.alneno.spray.R;
import com.alneno.spray.actview.bkview.BkSorActview;
import com.alneno.spray.bean.RankSortBean;
import com.alneno.spray.bean.SortBean;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.language.LocaleAwareFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StChildMall extends LocaleAwareFragment {

    private BaseQuickAdapter<SortBean.Cate, BaseViewHolder> mAdapter;
    /**
     * Replaced in processLogic by the argument list; stays empty if the arguments or "catList" are
     * missing.
     */
    private List<SortBean.Cate> datalist = new ArrayList<>();

    protected RecyclerView recyclerView;

    private void initView() {
        ///添加数据
        (mAdapter = new BaseQuickAdapter<SortBean.Cate, BaseViewHolder>(R.layout.book_page1_category_item, datalist) {
            @Override
            protected void convert(BaseViewHolder holder, SortBean.Cate item) {
                ImageView ivCategory = holder.getView(R.id.iv_category);
                TextView tvCategoryName = holder.getView(R.id.tv_category_name);
                tvCategoryName.setText(StringUtils.convertCC(item.getName()));
                GlideUtils.loadRounImage(ivCategory,item.getThumb());
            }
        }).setOnItemClickListener((adapter, vt, position) -> {
            // Only the id and the title are set; the title is the raw name, not the convertCC form
            // shown in the grid.
            RankSortBean rankSortBean = new RankSortBean();
            rankSortBean.setId(datalist.get(position).getCid());
            rankSortBean.setTitle(datalist.get(position).getName());
            Intent intent = new Intent(context, BkSorActview.class);
            intent.putExtra("sortBean", rankSortBean);
            intent.putExtra("pagename", "top");
            startActivity(intent);
        });

        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    public static StChildMall show(List<SortBean.Cate> datalist) {
        StChildMall fragment = new StChildMall();
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the list's runtime type isn't Serializable.
        bundle.putSerializable("catList",(Serializable) datalist);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.sortchild_form3_fragment;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void setDateI18() {
        if(mAdapter !=null) {
            // Rebinding runs convertCC on each name again, refreshing the labels after a language
            // change.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void processLogic() {
        // Returns once the grid has items, so the views and the adapter aren't created again.
        if(recyclerView!=null&&recyclerView.getAdapter()!=null&&recyclerView.getAdapter().getItemCount()>0) {
            return;
        }
        recyclerView = rootView.findViewById(R.id.recycler);
        if (getArguments() != null && getArguments().getSerializable("catList") !=null)  {
            // This must happen before initView, because the adapter keeps the list reference it
            // was given.
            datalist = (List<SortBean.Cate>) getArguments().getSerializable("catList");
        }
        initView();
    }


}
