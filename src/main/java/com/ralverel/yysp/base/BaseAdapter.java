/*
 * Lets a subclass supply only a binding class per view type, a bind step and a view-type rule.
 * Rows are inflated by reflection through ViewBindingInflater and bound with the item and the
 * whole list. A tap reports the item and its current position. Two grid span lookups widen chosen
 * positions to a full row.
 */
package com.ralverel.yysp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

/**
 * A list adapter over the very list it is given: each row is a view binding that the subclass names
 * and fills; a row tap goes to the item click listener.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseAdapter.BindingHolder> {
    protected ArrayList<T> data;
    /**
     * Taken from the parent in each onCreateViewHolder, so it is null until the first row has been
     * created.
     */
    protected Context context;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public abstract Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(ViewBinding binding, T data, int position, int viewType, ArrayList<T> list);

    public abstract int getItemViewType(int position, T data);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        // inflateBinding calls the binding class's static inflate with attachToParent false, as
        // RecyclerView adds the row itself.
        return new BindingHolder(ViewBindingInflater.inflateBinding(onCreateView(parent, viewType),
                LayoutInflater.from(context), parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder holder, int position) {
        T item = data.get(position);
        onBindView(holder.binding, item, position, holder.getItemViewType(), data);
        // The item is captured at bind time, but the position is read at tap time so it follows
        // moves; it is -1 (NO_POSITION) if the row has been removed.
        holder.itemView.setOnClickListener(v -> {
            // Checked on each tap, so a listener set after rows were bound still takes effect.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(position, data.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which keeps onBindViewHolder and getItemViewType from ever
        // reading it.
        return data == null ? 0 : data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T data, int position);
    }

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewBinding binding;

        public BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static final class RangeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public final int spanStart;

        public final int spanEnd;

        public final GridLayoutManager layoutManager;

        public RangeSpanSizeLookup(int spanStart, int spanEnd, GridLayoutManager layoutManager) {
            this.spanStart = spanStart;
            this.spanEnd = spanEnd;
            this.layoutManager = layoutManager;
        }

        @Override
        public final int getSpanSize(int position) {
            // Inclusive range: with spanStart 0, spanEnd 1 and 3 spans, positions 0 and 1 fill a
            // row and the rest take one span each; a spanStart above spanEnd widens nothing.
            return (spanStart <= position && position <= spanEnd) ? layoutManager.getSpanCount() : 1;
        }
    }

    public static final class PositionsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public final int[] fullSpanPositions;

        public final GridLayoutManager layoutManager;

        public PositionsSpanSizeLookup(int[] fullSpanPositions, GridLayoutManager layoutManager) {
            this.fullSpanPositions = fullSpanPositions;
            this.layoutManager = layoutManager;
        }

        @Override
        public final int getSpanSize(int position) {
            // Linear scan; duplicate entries are harmless, and an empty array leaves every
            // position at one span.
            for (int fullSpanPosition : fullSpanPositions) {
                if (position == fullSpanPosition) {
                    return layoutManager.getSpanCount();
                }
            }
            return 1;
        }
    }
}
