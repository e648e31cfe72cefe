/*
 * List adapter for HotLineModel rows that shows a department and a phone number on striped
 * backgrounds. getView inflates a row when none is recycled, otherwise it rebinds the given one.
 * Both paths go through bindPhone, which finds the two text views on each call.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.HotLineModel;

import java.util.List;

public class PhoneListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List items;
	/**
	 * 当无法装载布局时显示的视图
	 */
	protected View emptyView = null;
	
	public PhoneListAdapter(Context context, List items){
		
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Each call inflates a fresh row; no holder is cached, so bindPhone searches for the views on
	 * every bind.
	 */
	private View createView(int position) {
		
		View itemLayout = null;
		// A missing or empty list, or a missing inflater, returns the emptyView field instead of a
		// row.
		if((null == items)||(items.size() == 0)||(null == inflater))
			return emptyView;
		
		itemLayout  = inflater.inflate(R.layout.module_phone_listadapter, null);
		if(null == itemLayout)
			return emptyView;
		
		bindPhone(itemLayout,(HotLineModel) items.get(position), position);

		return itemLayout;
	}
	
	private View bindView(View convertView, int position){
		
		if((null == items)||(items.size() == 0)||(null == inflater))
			return emptyView;
		
		bindPhone(convertView,(HotLineModel) items.get(position), position);
		
		return convertView;
	}

	/**
	 * 绑定数据
	 * @param convertView
	 * @param position
	 */
	private void bindPhone(View convertView, HotLineModel hotLineModel, int position){
		
		TextView addressText = (TextView )convertView.findViewById(R.id.hotline_adress_textview);
		TextView numberText = (TextView )convertView.findViewById(R.id.hotline_number_textview);
		
		// Even positions take color_phone_bg and odd ones color_phone_bg_black, so rows 0, 1 and 2
		// alternate. The color is reset on every bind, so a recycled row follows its new position.
		if(position % 2 == 0){
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_phone_bg));
		}else{
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_phone_bg_black));
		}
		
		// A missing or empty department or number clears the text, so recycled rows carry no old
		// values.
		if((hotLineModel.getDepartment() != null) && (hotLineModel.getDepartment().length() > 0)){
			
			addressText.setText(hotLineModel.getDepartment());
		}else {
			
			addressText.setText("");
		}
		if((hotLineModel.getPhoneNumber() != null) && (hotLineModel.getPhoneNumber().length() > 0)){
			
			numberText.setText(hotLineModel.getPhoneNumber());
		}else {
			
			numberText.setText("");
		}
	}

	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null) {
			
			return createView(position);
		}else {
			
			return bindView(convertView, position);
		}
	}
}
