package com.alneno.dslx.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Wraps an item's root view and caches child lookups by id in a SparseArray. Setters return this
 * so that calls can be chained.
 */
public class ModuleViewHolder {

    //item的根View
    private View itemView;
    //上下文
    private Context mContext;
    //用于存放item的根View的子View，减少findviewById方法调用次数
    private SparseArray<View> mViews;


    public ModuleViewHolder(Context mContext, View view) {
        this.mContext = mContext;
        mViews = new SparseArray<>();
        itemView = view;
    }

    //根据控件id获取相应控件
    public <T extends View> T findViewById(int id) {
        // A stored null looks the same as a missing key, so an id that is absent is searched again
        // on every call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    //获取Item的根View
    public View getItemView() {
        return itemView;
    }

    //设置点击监听
    public ModuleViewHolder setClickListener(int id, View.OnClickListener l) {
        findViewById(id).setOnClickListener(l);
        return this;
    }

    //设置文本
    public ModuleViewHolder setText(int id, String str) {
        ((TextView) findViewById(id)).setText(str);
        return this;
    }

    //设置背景
    public ModuleViewHolder setBackground(int id, int res) {
        findViewById(id).setBackgroundResource(res);
        return this;
    }

}
