/*
 * Supplies two tab pages, a date view and a category view of eye photos, with titles from the
 * titles array. getItem creates a new fragment for each position and falls back to the date page
 * for any other position, while getCount always reports 2.
 */
package com.cyrevio.ambulatory.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyrevio.ambulatory.fragment.EyePhotoDateFragment;
import com.cyrevio.ambulatory.fragment.EyePhotoTypeFragment;

public class SimpleFragmentAdapter extends FragmentPagerAdapter
{
    private String[] titles = new String[]{"日期", "分类"};

    public SimpleFragmentAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        if (position == 0)
            return new EyePhotoDateFragment();
        else if (position == 1)
            return new EyePhotoTypeFragment();

        return new EyePhotoDateFragment();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Unlike getItem, this method has no fallback: a position outside 0 to 1 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
