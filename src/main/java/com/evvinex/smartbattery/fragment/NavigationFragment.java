/*
 * Hosts the bottom navigation bar with home, help and about tabs and shows one fragment per tab in
 * the sub_content container. Each view creation builds the three tab fragments, configures the bar
 * and attaches the first fragment. Tab selections then hide the visible fragment and show or add
 * the chosen one, with lastPosition tracking the visible tab. The fragment stays registered on the
 * event bus for the lifetime of its view, and cutHomeNavigation moves the bar back to the home
 * tab.
 */
package com.evvinex.smartbattery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseFragment;
import com.vise.xsnow.event.BusManager;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends Fragment implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Tab fragments in bar order: 0 home, 1 help, 2 about. Positions from the bar index straight
     * into this list.
     */
    List<BaseFragment> fragments;

    int lastPosition;

    private BottomNavigationBar mBottomNavigationBar;
    private ImageView mImageView;

    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_navigation_bar, container, false);
        // Paired with the unregister in onDestroyView, so registration follows the view's lifetime
        // rather than the fragment's.
        BusManager.getBus().register(this);
        mBottomNavigationBar = view.findViewById(R.id.bottom_navigation_bar);
        mBottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mBottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);

        fragments = new ArrayList<BaseFragment>();

        fragments.add(HomeFragment2.newInstance(getString(R.string.item_home)));
        fragments.add(HelpFragment.newInstance(getString(R.string.item_help)));
        fragments.add(AboutFragment.newInstance(getString(R.string.item_about)));

        // Items must be added in the same order as the fragments list, because onTabSelected maps
        // a bar position directly to a list index.
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.tab_home_select, getString(R.string.item_home))
                .setInactiveIconResource(R.mipmap.tab_home_normal).setActiveColorResource(R.color.colorAccent).setInActiveColorResource(R.color.white))
                .addItem(new BottomNavigationItem(R.mipmap.tab_help_select, getString(R.string.item_help))
                        .setInactiveIconResource(R.mipmap.tab_help_normal).setActiveColorResource(R.color.colorAccent).setInActiveColorResource(R.color.white))
                .addItem(new BottomNavigationItem(R.mipmap.tab_about_select, getString(R.string.item_about))
                        .setInactiveIconResource(R.mipmap.tab_about_normal).setActiveColorResource(R.color.colorAccent).setInActiveColorResource(R.color.white))
                .setFirstSelectedPosition(0)
                .setBarBackgroundColor(R.color.colorPrimary)
                .initialise();
        mBottomNavigationBar.setTabSelectedListener(this);
        setDefaultFragment();
        return view;
    }

    private void setDefaultFragment() {
        // Only the first tab's fragment is attached at start. The others are added on their first
        // selection. A recreated view starts again on the first tab.
        lastPosition = 0;
        getFragmentManager().beginTransaction().replace(R.id.sub_content, fragments.get(0)).commit();

    }


    @Override
    public void onTabSelected(int position) {

        // Ignoring a selection of the already visible tab avoids hiding and showing the same
        // fragment in one transaction.
        if (position == lastPosition) {
            return;
        }

        // The first selection of a tab adds its fragment, and later selections only show it.
        // Hidden fragments therefore stay attached with their state.
        if (fragments.get(position).isAdded()) {
            getFragmentManager().beginTransaction().hide(fragments.get(lastPosition)).show(fragments.get(position)).commit();
        } else {
            getFragmentManager().beginTransaction().hide(fragments.get(lastPosition)).add(R.id.sub_content, fragments.get(position)).commit();

        }
        lastPosition = position;
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Moves the bar's selection back to the home tab, position 0.
     */
    public void cutHomeNavigation() {
        mBottomNavigationBar.selectTab(0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusManager.getBus().unregister(this);
    }
}
