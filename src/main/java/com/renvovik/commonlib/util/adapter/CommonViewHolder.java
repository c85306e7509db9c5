/*
 * Holds one inflated row for CommonAdapter and stores itself as the row view's tag, so get can
 * recover it from a recycled view instead of inflating again. findView caches child views by id,
 * and setText builds on findView. The position field is updated on each reuse so that convert code
 * sees the row currently being drawn.
 */
package com.renvovik.commonlib.util.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: the row view, its looked-up child views and the row's position.
 */
public class CommonViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back when the list hands the view in again for reuse.
        convertView.setTag(this);
    }

    /**
     * Reuses the holder of a recycled row (updating its position) or inflates a new row.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent,
                                       int layoutId, int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        // Assumes every recycled view came from this class with its tag set. The position is
        // overwritten because the same holder now shows a different row.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public <V extends View> V findView(int id) {
        View view = views.get(id);
        // An id that is not found in the row stores null, so the search repeats on every later
        // call for that id.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast. If the caller's expected type does not match the real view, a
        // ClassCastException is thrown where the result is used.
        return (V) view;
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }
}
