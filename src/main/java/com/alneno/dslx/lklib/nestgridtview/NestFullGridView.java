/*
 * Lays out an adapter's items in a vertical LinearLayout of horizontal rows, building every item
 * view at once instead of recycling. updateUI clears the children, inflates one view per element,
 * lets the adapter bind it through a NestFullViewHolder, and wires click and long click to the
 * single listener field. That field is read when a tap happens, so the listener may be set before
 * or after setAdapter.
 */
package com.alneno.dslx.lklib.nestgridtview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A grid that shows all its items at once (for use inside a scrolling view): rows of two items
 * of equal width.
 */
public class NestFullGridView extends LinearLayout {

    public interface OnGirdItemClickListener {
        void onItemClick(NestFullGridView parent, View view, int position);

        void onLongItemClick(NestFullGridView parent, View view, int position);
    }

    private NestFullViewAdapter<?> adapter;
    private OnGirdItemClickListener onItemClickListener;
    /**
     * Items per row; every cell has width 0 and weight 1, so with 2 each cell takes half the row.
     */
    private static final int SPAN = 2;

    public NestFullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullViewAdapter<?> adapter) {
        this.adapter = adapter;
        updateUI();
    }

    public void setOnItemClickListener(OnGirdItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Rebuilds the items from the adapter's list.
     */
    public void updateUI() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A new row starts at every index divisible by SPAN: with 5 items, rows start at 0, 2
            // and 4.
            if (i % SPAN == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = inflater.inflate(adapter.getLayoutId(), row, false);
            adapter.bind(i, new NestFullViewHolder(item));
            // The index is copied to a final local so each item's lambdas keep their own position.
            final int position = i;
            item.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
            item.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongItemClick(this, v, position);
                }
                // Returning true consumes the long press, so no plain click follows it, even when
                // no listener is set.
                return true;
            });
            row.addView(item, cell());
        }
        // The last row keeps its cells the width of the others.
        for (int i = count; i % SPAN != 0; i++) {
            // With 5 items this adds one empty cell at index 5; with 0 or an even count the loop
            // does not run.
            row.addView(new View(getContext()), cell());
        }
    }

    private LayoutParams cell() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
