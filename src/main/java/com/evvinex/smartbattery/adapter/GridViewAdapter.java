/*
 * Supplies one page of a paged grid from a shared Model list. curIndex picks the page, and each
 * position the grid asks about is shifted by curIndex * pageSize into the full list. Each cell
 * shows the model's text and image, plus a selector background when the model is selected.
 */
package com.evvinex.smartbattery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvinex.smartbattery.R;
import com.evvinex.smartbattery.bean.Model;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
	private List<Model> mDatas;
	private LayoutInflater inflater;

	private Context mContext;
	

	static class ViewHolder {
		public TextView tv;
		public ImageView iv;
		public ConstraintLayout item_layout;

	}

	/**
	 * 当前页面
	 */
	private int curIndex;
	/**
	 * 页面大小；如果一页1个条目，则为1；
	 */
	final static private int pageSize = 1;

	public GridViewAdapter(Context context, List<Model> datas, int curIndex) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.mDatas = datas;
		this.curIndex = curIndex;
		this.mContext = context;
	}
	
	public int getCount() {			
		// The last page gets only the remainder. With 5 models and curIndex 4, the test 5 <= 5
		// holds, so the count is 5 - 4 = 1; with curIndex 2 the test fails and the full pageSize
		// of 1 is returned.
		return mDatas.size() <= (curIndex + 1) * pageSize ? (mDatas.size() - (curIndex) * pageSize) : pageSize;
	}

	@Override
	public Model getItem(int position) {
		// Positions are relative to the page, so with curIndex 3, position 0 reads mDatas index 3.
		return mDatas.get(position + curIndex * pageSize);
	}

	@Override
	public long getItemId(int position) {
		return position + curIndex * pageSize;
	}

	/**
	 * 获取当前页中条目的视图
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row view is inflated only when none is recycled. Its child views are cached in the
		// tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview2, parent, false);
			holder = new ViewHolder();
			holder.tv = convertView.findViewById(R.id.textView);
			holder.iv = convertView.findViewById(R.id.imageView);
			holder.item_layout = convertView.findViewById(R.id.item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Model bean = getItem(position);

		holder.tv.setText(bean.getText());

		holder.iv.setImageResource(bean.getImage());
		// Clearing the background in the else branch stops a recycled cell from keeping the
		// selector of a previously selected model.
		if (bean.isSelected()){
			holder.item_layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.item_selector));
		}else {
			holder.item_layout.setBackgroundDrawable(null);
		}

		return convertView;

	}

}
