/*
 * Feeds a fixed list of fragments to a FragmentPagerAdapter, with optional tab titles matched to
 * the fragments by index.
 */
package com.evvinex.smartbattery.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    private List<? extends Fragment> fragments;


    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        // A null fragment list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }



    //重写这个方法，将设置每个Tab的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles exist only when the three-argument constructor was used; otherwise the base
        // class's title is returned. The titles array must be at least as long as the fragment
        // list.
        if (titles!=null){
            return titles[position];
        }
        return super.getPageTitle(position);
    }
}
