package com.alneno.dslx.lklib.nestgridtview;

import java.util.List;

/**
 * Items of a NestFullGridView: one view of the given layout per element of the list, bound by
 * onBind. The list is read again on each NestFullGridView.updateUI.
 */
public abstract class NestFullViewAdapter<T> {
    private final int layoutId;
    private final List<T> datas;

    public NestFullViewAdapter(int layoutId, List<T> datas) {
        this.layoutId = layoutId;
        // The list is kept by reference. Changes show only after NestFullGridView.updateUI.
        this.datas = datas;
    }

    /**
     * pos is the item's index in the list.
     */
    public abstract void onBind(int pos, T item, NestFullViewHolder holder);

    int getLayoutId() {
        return layoutId;
    }

    int getCount() {
        return datas.size();
    }

    void bind(int pos, NestFullViewHolder holder) {
        // pos must be within 0 and getCount() - 1.
        onBind(pos, datas.get(pos), holder);
    }
}
