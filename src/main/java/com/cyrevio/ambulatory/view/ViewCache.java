/*
 * Finds child views by id once per parent view and keeps them in a SparseArray stored as that
 * parent's plain tag. Later lookups for the same id skip findViewById, so the parent's tag must
 * not be used for anything else.
 */
package com.cyrevio.ambulatory.view;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {
    public static <T extends View> T findViewCached(View view, int resId){
        SparseArray<View> cachedSparseArray = ((SparseArray<View>) view.getTag());
        if(cachedSparseArray == null){
            cachedSparseArray = new SparseArray<>();
            view.setTag(cachedSparseArray);
        }
        View cachedView = cachedSparseArray.get(resId);
        if(cachedView == null){
            cachedView = view.findViewById(resId);
            cachedSparseArray.put(resId, cachedView);
        }
        return (T) cachedView;
    }
}
