/*
 * Shows one background drawable per row and keeps a single checked position, set either in code or
 * by a tap. setPageStyleChecked turns a PageStyle into its ordinal, so the drawables given to
 * refreshItems must follow the enum's order for the mark to land on the right row. A tap moves the
 * check, redraws every row, then reports the position to the listener.
 */
package com.alneno.spray.bookrdview.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alneno.spray.R;
import com.alneno.spray.bookrdview.page.PageStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * The page backgrounds of the reader's settings panel, in the order of PageStyle; the checked one
 * is marked.
 */
public class PageStyleAdapter extends RecyclerView.Adapter<PageStyleAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final List<Drawable> mItems = new ArrayList<>();
    /**
     * Starts at 0, which marks the first row until something is checked.
     */
    private int mCurrentChecked;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshItems(List<Drawable> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPageStyleChecked(PageStyle pageStyle) {
        // ordinal() is the declaration index; the third PageStyle constant, for example, marks row
        // 2.
        mCurrentChecked = pageStyle.ordinal();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user3_ddc_read_bg, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bg.setBackground(mItems.get(position));
        holder.checked.setVisibility(position == mCurrentChecked ? View.VISIBLE : View.GONE);
        // A new click listener is set on every bind, replacing the one from the row's earlier
        // binding.
        holder.itemView.setOnClickListener(v -> {
            // Read when the click happens rather than taken from position, so it reflects where
            // the row sits now.
            int pos = holder.getAdapterPosition();
            mCurrentChecked = pos;
            notifyDataSetChanged();
            // Without a listener a tap only moves the check mark.
            if (mListener != null) {
                mListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Looks the two child views up once, when the row is inflated.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final View bg;
        final View checked;

        Holder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.read_bg_view);
            checked = itemView.findViewById(R.id.read_bg_iv_checked);
        }
    }
}
