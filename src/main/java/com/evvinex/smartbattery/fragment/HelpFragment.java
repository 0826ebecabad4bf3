/*
 * A fragment whose factory stores one string under "args" in its arguments bundle, and whose
 * methods give the base class its layout id and return the drawable and string ids used for its
 * tab.
 */
package com.evvinex.smartbattery.fragment;

import android.os.Bundle;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.base.BaseFragment;

public class HelpFragment  extends BaseFragment {

    public static HelpFragment newInstance(String args) {
        HelpFragment fragment = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sub_help;
    }

    public int getTabImageId() {
        return R.drawable.tab_help;
    }

    public int getTabTextId() {
        return R.string.item_help;
    }
}
