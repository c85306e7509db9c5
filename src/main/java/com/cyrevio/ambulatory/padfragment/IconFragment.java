/*
 * Shows a fixed default-image layout and adds no behaviour of its own; the view is inflated once,
 * reused on later onCreateView calls, and passed to the base class's initView each time.
 */
package com.cyrevio.ambulatory.padfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevio.ambulatory.AppResources;
import com.renvovik.commonlib.base.BaseLibFragment;

public class IconFragment extends BaseLibFragment {

    private View rootView;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.defult_image_layout, container, false);
        }
        initView(rootView);
        return rootView;
    }

}
