/*
 * Shows questions in tabs: a tab strip over a pager of QuestionHasFragment pages, one per title in
 * a string array, plus a search area that opens keyword search. On a pad, search opens as a
 * QuePersonFragment in the activity's details pane with a back-stack entry; elsewhere it starts
 * QuePersonActivity. onCreateView inflates the layout only once but reruns initView on every call,
 * which rebuilds the pages and adapter.
 */
package com.cyrevio.ambulatory.padfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.adapter.AlbumFragmentPagerAdapter;
import com.cyrevio.ambulatory.fragment.QuestionHasFragment;
import com.cyrevio.ambulatory.hospt.QuePersonActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.util.DeviceUtil;

import java.util.ArrayList;

public class QuestionListFragment extends BaseLibFragment {
    private TabLayout tabLayout;
    private LinearLayout searchLayout;
    private ViewPager viewPager;
    private AlbumFragmentPagerAdapter pagerAdapter;
    private String[] titles;
    private TextView backIcon;
    private ArrayList<BaseLibFragment> fragments = new ArrayList<>();
    private View rootView;

    /**
     * Makes one QuestionHasFragment per title and passes its kind as the "title" argument: "0" for
     * the first and "1" for every other, so three titles give "0", "1", "1".
     */
    private void createFragments() {
        titles = getResources().getStringArray(AppResources.ArrayRes.hospital_fragment_question);
        // Cleared first because initView, and with it this method, runs again each time the view
        // is created.
        fragments.clear();
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                QuestionHasFragment unSureQueHuFragment = new QuestionHasFragment();
                Bundle unSureBundle = new Bundle();
                unSureBundle.putString("title", "0");
                unSureQueHuFragment.setArguments(unSureBundle);
                fragments.add(unSureQueHuFragment);
            } else {
                QuestionHasFragment kickQueHuFragment = new QuestionHasFragment();
                Bundle kickBundle = new Bundle();
                kickBundle.putString("title", "1");
                kickQueHuFragment.setArguments(kickBundle);
                fragments.add(kickQueHuFragment);
            }
        }
    }

    private void setListener() {

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQuePersonPage();
            }
        });
        // The back icon is hidden in initView and its click handler does nothing.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void openQuePersonPage() {
        // On a pad the search page replaces the details_layout container's content, and the
        // back-stack entry lets Back restore what was there.
        if (DeviceUtil.isPad(getActivity())){ /**是PAD*/
            QuePersonFragment quePersonFragment = new QuePersonFragment();
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.addToBackStack(QuePersonFragment.class.getName());
            transaction.replace(AppResources.IdRes.details_layout, quePersonFragment);
            transaction.commit();
        }else {
            // Other devices open the search as a separate activity.
            startActivity(new Intent(getActivity(), QuePersonActivity.class));
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tabLayout = (TabLayout) rootView.findViewById(AppResources.IdRes.tabs);
        viewPager = (ViewPager) rootView.findViewById(AppResources.IdRes.view_pager);
        searchLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.ll_search);
        backIcon = (TextView) rootView.findViewById(AppResources.IdRes.icon_back);
        backIcon.setVisibility(View.GONE);

        createFragments();
        // Pages use the child fragment manager because they sit inside this fragment; titles and
        // fragments come from createFragments in matching order.
        pagerAdapter = new AlbumFragmentPagerAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager so selecting a tab and swiping a page stay in step.
        tabLayout.setupWithViewPager(viewPager);

        setListener();
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.LayoutRes.activity_hospital_question, container, false);
        }
        initView(rootView);
        return rootView;
    }
}
