/*
 * Wraps one inflated item view so an adapter's onBind can look up the item's child views by id.
 */
package com.alneno.dslx.lklib.nestgridtview;

import android.view.View;

/**
 * One item view of a NestFullGridView.
 */
public class NestFullViewHolder {
    private final View itemView;

    public NestFullViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public <T extends View> T getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
