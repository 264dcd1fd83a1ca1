/*
 * Backs a chapter list. refreshItems copies the chapters into the adapter's own list, and
 * setChapter marks one index; both redraw the whole list. Each row shows its chapter title
 * converted to the reader's script and coloured by whether its position equals the marked index.
 */
package com.alneno.spray.bookrdview.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alneno.spray.R;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.page.TxtChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A book's chapter list for a ListView; the current chapter is shown in the accent colour.
 */
public class CateAdapter extends BaseAdapter {

    private final List<TxtChapter> mItems = new ArrayList<>();
    /**
     * Starts at 0, so the first chapter is highlighted until setChapter runs; an index outside the
     * list highlights no row.
     */
    private int mCurrentSelected;

    public void refreshItems(List<TxtChapter> items) {
        mItems.clear();
        // Copies the references, so later changes to the caller's list show only after the next
        // refresh.
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setChapter(int pos) {
        mCurrentSelected = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public TxtChapter getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; recycled rows keep old text and colour, so both are set
        // below on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_html3_bookview_cate, parent, false);
        }
        TextView tvChapter = convertView.findViewById(R.id.category_tv_chapter);
        // Converted at display time, so a change of convert type shows after the next redraw.
        tvChapter.setText(StringUtils.convertCC(mItems.get(position).getTitle()));
        tvChapter.setTextColor(Color.parseColor(position == mCurrentSelected ? "#F5A623" : "#333333"));
        return convertView;
    }
}
