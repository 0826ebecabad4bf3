/*
 * Pages a ViewPager over a list of views built beforehand, with each view object serving as its
 * own page key.
 */
package com.evvinex.smartbattery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    // 界面列表
    private List<View> mViewList;
    private Context mContext;

    public ViewPagerAdapter(List<View> mViewList, Context context) {
        this.mViewList = mViewList;
        this.mContext = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // The base class reports every page as unchanged, so notifyDataSetChanged does not
        // re-create pages already shown.
        return super.getItemPosition(object);
    }

    /**
     * 移除页卡
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must be removed on destroy because a view can have only one parent, and the
        // same object is added again when the page returns.
        container.removeView(mViewList.get(position));
    }

    /**
     * 获取页卡数量
     */
    @Override
    public int getCount() {
        if (mViewList == null) {
            return 0;
        } else {
            return mViewList.size();
        }
    }

    /**
     * 判断是否是由页卡构建
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    /**
     * 添加页卡
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = mViewList.get(position);
        container.addView(v);
        return v;
    }
}
