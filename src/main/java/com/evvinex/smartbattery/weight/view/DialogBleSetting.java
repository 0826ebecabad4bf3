/*
 * Shows a centred dialog whose ViewPager pages through three step cards, each page a GridView,
 * with a row of dots below that marks the current page. onCreate sets the layout, sizes the
 * window, looks up the pager and dot row, and then builds the data. Building the data creates one
 * Model per step, one grid page per model, and one dot per page. A page-change listener keeps the
 * highlighted dot and curIndex in step with the pager.
 */
package com.evvinex.smartbattery.weight.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.adapter.GridViewAdapter;
import com.evvinex.smartbattery.adapter.ViewPagerAdapter;
import com.evvinex.smartbattery.bean.Model;

import java.util.ArrayList;
import java.util.List;

public class DialogBleSetting extends Dialog {
    private String contentString;
    private LayoutInflater mInflater;

    private ViewPager viewPager;
    private int pageSize = 1;
    /**
     * One inflated GridView per page, handed to the ViewPagerAdapter in page order.
     */
    private List<View> mPagerList;
    private List<Model> mDataList;
    private int pageCount;
    /**
     * Holds one dot view per page; a child's index matches its page position.
     */
    private LinearLayout dotLayout;
    private Context mContext;
    /**
     * Position of the dot that is currently highlighted, so the next page change can reset it to
     * normal.
     */
    private int curIndex = 0;

    /**
     * The dialog_style theme is applied through the super call; the context is also kept for
     * inflating pages and dots.
     */
    public DialogBleSetting(@NonNull Context context, String contentString) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.contentString = contentString;
    }


    /**
     * The order matters: setContentView must run before initView's findViewById calls, and
     * initValues needs viewPager and dotLayout from initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_ble);
        init();
        initView();
        initValues();
    }

    /**
     * Centres the window and computes its size from the display: for a 1080x1920 display the width
     * is 1080*0.65 = 702 and the height is 1920*0.5 = 960.
     */
    private void init() {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = (int) (d.getHeight() * 0.5);
        p.width = (int) (d.getWidth() * 0.65);
        params.alpha = 1.0f;
        window.setAttributes(params);
    }

    private void initView() {
        viewPager = findViewById(R.id.viewpager);
        dotLayout = findViewById(R.id.ll_dot);
    }

    /**
     * Builds three models, one per setup step, then one grid page per model, attaches the pages to
     * the pager and adds the dot indicator.
     */
    private void initValues() {
        mDataList = new ArrayList<Model>();
        for (int i = 0; i < 3; i++) {
            // Looks up the images gift0, gift1 and gift2 by resource name; a name with no matching
            // mipmap gives id 0.
            int imageId = getContext().getResources().getIdentifier("gift" + i, "mipmap", getContext().getPackageName());
            String steps[] = new String[]{getContext().getString(R.string.steps1), getContext().getString(R.string.steps2), getContext().getString(R.string.steps3)};
            Model m = new Model();
            m.setImage(imageId);
            // Model i gets step text i, so the pages show steps1, steps2 and steps3 in order.
            if (i == 0) {
                m.setText(steps[0]);
            }
            if (i == 1) {
                m.setText(steps[1]);
            }

            if (i == 2) {
                m.setText(steps[2]);
            }
            mDataList.add(m);
        }

        // pageCount equals the model count, so there is exactly one page per model.
        mInflater = LayoutInflater.from(mContext);
        pageCount = mDataList.size();
        mPagerList = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            // The pager is passed as parent only for layout parameters; with attachToRoot false,
            // the ViewPagerAdapter adds the view.
            GridView gridView = (GridView) mInflater.inflate(R.layout.bottom_vp_gridview, viewPager, false);
            // Every adapter gets the whole model list plus its page index.
            GridViewAdapter adapter = new GridViewAdapter(mContext, mDataList, i);
            gridView.setAdapter(adapter);
            // Adapters are kept so every page can be refreshed on a page change. The array has three
            // slots, so pageCount must not exceed three.
            pageAdapters[i] = adapter;
            mPagerList.add(gridView);
        }
        viewPager.setAdapter(new ViewPagerAdapter(mPagerList, getContext()));
        setOvalLayout();
    }

    private GridViewAdapter[] pageAdapters = new GridViewAdapter[3];

    /**
     * Adds one dot per page and marks dot 0 as selected, which needs at least one page. It then
     * installs the listener that moves the highlight on each page change.
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            View view = mInflater.inflate(R.layout.dot, null);
            dotLayout.addView(view);
        }
        dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes all three stored adapters on any page change; each slot is filled by
                // the loop in initValues.
                pageAdapters[0].notifyDataSetChanged();
                pageAdapters[1].notifyDataSetChanged();
                pageAdapters[2].notifyDataSetChanged();
                // Resets the previously selected dot before highlighting the new one, then records
                // the new position for the next change.
                dotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                dotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 3) {
                    cancel();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == 3) {
                    cancel();
                }
            }
        });


    }

}
