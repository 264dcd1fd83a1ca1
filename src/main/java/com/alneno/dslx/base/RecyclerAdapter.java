package com.alneno.dslx.base;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter type of a list screen (IListview).
 */
public abstract class RecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
