/*
 * Pages a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes the view again. The constructor keeps a reference to the caller's
 * list rather than copying it.
 */
package com.cyrevio.ambulatory.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BigImagePagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public BigImagePagerAdapter(){};
    public BigImagePagerAdapter(ArrayList<View> views){
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container,int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
