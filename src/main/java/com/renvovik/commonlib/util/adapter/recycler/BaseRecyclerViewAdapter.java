/*
 * Inflates every row from one layout in onCreateViewHolder and fills it with convert in
 * onBindViewHolder. Each bind attaches a click handler that reports the row's current item and
 * position to the listener. The adapter reads the caller's list directly, so the caller changes
 * that list and notifies the adapter to redraw.
 */
package com.renvovik.commonlib.util.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list the caller keeps: every row is inflated from one layout and
 * filled by convert; a tap on a row goes to the click listener with the row's item and position.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context context;
    protected List<T> datas;
    private final int layoutId;
    /**
     * Read at tap time, so a listener set after rows are bound still receives their clicks.
     */
    private OnItemClickListener clickListener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // convert uses the bind-time position, but the click handler looks the position up again
        // when tapped because rows may have moved since binding.
        final T item = datas.get(position);
        convert(holder, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is no longer part of the adapter's current data. The
                // tap is then dropped, as it is when no listener is set.
                int current = holder.getAdapterPosition();
                if (clickListener != null && current != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(v, datas.get(current), current);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called and datas.get cannot
        // fail on null.
        return datas == null ? 0 : datas.size();
    }

    protected abstract void convert(RecyclerViewHolder holder, T item);
}
