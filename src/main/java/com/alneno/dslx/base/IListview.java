package com.alneno.dslx.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View contract for list screens that exposes a RecyclerView, its adapter typed to a
 * RecyclerAdapter subtype, and a LinearLayoutManager, each declared non-null.
 */
public interface IListview<T extends RecyclerAdapter> extends Iview {
    /**
     * 获取内容布局
     */
    @NonNull
    RecyclerView getRecyclerView();

    /**
     * 获取数据Adapter
     */
    @NonNull
    T getAdapter();


    /**
     * 获取布局管理器
     */
    @NonNull
    LinearLayoutManager getLayoutManager();
}
