/*
 * Builds the album tab: a pager of two child lists with tabs, an edit toggle that flips both lists
 * together, and an import button. Import starts the image picker with a request code. The chosen
 * paths come back through onActivityResult, which bundles them with the cloud-disk type and opens
 * the album chooser. The edit state lives here and is pushed to both children on every click, so
 * they stay in step.
 */
package com.cyrevio.ambulatory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.cyrevio.ambulatory.gallay.ImagePicker;
import com.cyrevio.ambulatory.gallay.SelectAlbumActivity;
import com.cyrevio.ambulatory.padfragment.SelectAlbumFragment;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册 tab of the main screen: the cloud albums and the favorites, one page each, and the edit
 * switch that puts both lists into their edit mode. Import picks local pictures (ImagePicker, its
 * result handed on by the host activity) and then the album they go to (SelectAlbum).
 */
public class AlbumFragment extends BaseLibFragment {
    /**
     * Request code matched in onActivityResult; results with any other code are ignored here.
     */
    private static final int REQUEST_IMPORT = 61;

    private View rootView;
    private TextView editView;
    private AlbumLeftFragment albumLeftFragment;
    private AlbumRightFragment albumRightFragment;
    /**
     * Starts false, so the button first reads edit; each click on it flips the value.
     */
    private boolean editMode = false;

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept when the view is re-created, but initView below still runs
        // each time, making new child lists and a new adapter.
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.fragment_album, container, false);
        }
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(AppResources.IdRes.tabs);
        ViewPager viewPager = (ViewPager) rootView.findViewById(AppResources.IdRes.view_pager);
        editView = (TextView) rootView.findViewById(AppResources.IdRes.tv_edit);
        albumLeftFragment = new AlbumLeftFragment();
        albumRightFragment = new AlbumRightFragment();
        List<BaseLibFragment> fragments = new ArrayList<>();
        fragments.add(albumLeftFragment);
        fragments.add(albumRightFragment);
        String[] titles = {getString(AppResources.StringRes.album), getString(AppResources.StringRes.favorite)};
        // The child fragment manager makes the two pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which creates the tab views that it styles.
        AppUtils.setTabBackgrounds(getActivity(), tabLayout);
        editView.setOnClickListener(this);
        rootView.findViewById(AppResources.IdRes.tv_import).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == AppResources.IdRes.tv_edit) {
            // Example: the first click sets true, the label becomes complete and both lists enter
            // edit mode. A second click reverts all three.
            editMode = !editMode;
            editView.setText(editMode ? AppResources.StringRes.complete : AppResources.StringRes.edit);
            albumLeftFragment.setEditMode(editMode);
            albumRightFragment.setEditMode(editMode);
        } else if (v.getId() == AppResources.IdRes.tv_import) {
            ImagePicker.startPicker(getActivity(), REQUEST_IMPORT);
        }
    }

    /**
     * The picked pictures go to the album picker: in the detail pane on a pad, as a screen of its
     * own on a phone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other requests leave the screen as it is.
        if (requestCode != REQUEST_IMPORT || resultCode != Activity.RESULT_OK) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", SelectAlbumFragment.yunDiskType);
        // Copied into an ArrayList because putStringArrayList accepts only that type.
        bundle.putStringArrayList("path", new ArrayList<>(ImagePicker.getSelectedImages(data)));
        if (DeviceUtil.isPad(getActivity())) {
            SelectAlbumFragment fragment = new SelectAlbumFragment();
            fragment.setArguments(bundle);
            // The back-stack entry lets the back key pop the chooser and bring back the previous
            // detail pane.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(SelectAlbumFragment.class.getSimpleName())
                    .replace(AppResources.IdRes.details_layout, fragment).commit();
        } else {
            startActivity(new Intent(getActivity(), SelectAlbumActivity.class).putExtras(bundle));
        }
    }
}
