/*
 * Gives the cells of a RecyclerView grid equal gaps, with cells laid out row by row in spanCount
 * columns. The column, taken from the adapter position, decides how spacing is split between a
 * cell and its neighbours. includeEdge adds spacing on the outer sides and below each cell.
 * firstRowTop and lastRowBottom then replace the first row's top and the last row's bottom.
 */
package com.renvovik.commonlib.gallery.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格 item 间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int firstRowTop, lastRowBottom;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge,
                                     int firstRowTop, int lastRowBottom) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.firstRowTop = firstRowTop;
        this.lastRowBottom = lastRowBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position
        int column = position % spanCount;// item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: the columns get left/right offsets of
            // 30/10, 20/20 and 10/30, so each inner gap adds up to 30.
            outRect.left = spacing - column * spacing / spanCount; // 每一列的 left 间距
            outRect.right = (column + 1) * spacing / spanCount; // 每一列的 right 间距

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }

        if (position < spanCount) {
            outRect.top = firstRowTop;// 第一行的top
        }
        int itemCount = parent.getAdapter().getItemCount();// item总个数
        int mod = itemCount % spanCount;
        // restColumn is the number of items in the last row. With 7 items in 3 columns it is 1, so
        // only position 6 counts as last; with 6 items it is 3, covering positions 3 to 5.
        int restColumn = mod != 0 ? mod : spanCount;
        if (position > itemCount - restColumn - 1) {// 最后一行的bottom
            outRect.bottom = lastRowBottom;
        }
    }
}
