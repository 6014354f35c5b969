/*
 * Base adapter that serves items from a list by position, treats a null list as empty and uses the
 * position as the item id. It also carries an item height for subclasses.
 */
package com.zenravio.yizhong.view.widget.lineGrid;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * GridView适配器基类(加载数据等操作)
 */
public abstract class GridAdapter<T> extends BaseAdapter{
	public List<T> mData;	//数据源
	public int itemHeight;	//Item高度
	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	/**
	 * 获取数据源
	 */
	public List<T> getData(){
		return mData;
	}

	/**
	 * 设置数据源
	 */
	public void setData(List<T> data) {
		this.mData = data;
	}

	@Override
	public T getItem(int position) {
		// Once a list is set, an out-of-range position makes List.get throw.
		return mData == null ? null : mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getItemHeight(){
		return itemHeight;
	}
}
