/*
 * List adapter for NoticeModel rows showing a title and a formatted creation time. getView
 * inflates a new row when none is recycled, otherwise it rebinds the given one. Both paths call
 * bindNotice, which looks up the two text views on each call. A shared blank view stands in when
 * the list is null or empty or inflation fails.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.cache.ImageLoader;
import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.util.DateFormatter;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter{

	protected LayoutInflater inflater = null;
	protected List items = null;
	protected Context context = null;
	private ImageLoader imageLoader = null;
	// 当无法装载布局时显示的视图
	protected View emptyView = null;
	
	public NoticeListAdapter(Context context, List items) {
		
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.emptyView = new View(context);
		this.imageLoader = new ImageLoader(this.context);
	}
	
	private View createView(int position){
		
		View itemLayout = null;
		// Returns the placeholder view instead of inflating when there is nothing to bind.
		if((inflater == null) || (context == null) || (items == null) || (items.size() <= 0))
			return emptyView;
		
		// 以预映射的方法插入一个布局文件
		itemLayout = inflater.inflate(R.layout.module_notice_listadapter, null);
		if(itemLayout == null)
			return emptyView;
		
		bindNotice(itemLayout, (NoticeModel)items.get(position));
		
		return itemLayout;
	}
	
	private View bindView(View convertView, int position){
		
		// A recycled row is reused as it is; only its texts are replaced.
		if((convertView == null) || (items == null) || (items.size() <= 0))
			return emptyView;
		
		bindNotice(convertView, (NoticeModel)items.get(position));
		
		return convertView;
	}
	
	private void bindNotice(View layout, NoticeModel model){
		
		if((layout == null) || (model == null))
			return;
		
		TextView titleTxt = (TextView) layout.findViewById(R.id.notice_title_textview);
		TextView timeTxt = (TextView) layout.findViewById(R.id.notice_createtime_textview);
		// A missing or empty title clears the view, so a recycled row shows no stale title.
		if((model.getTitle() != null) && (model.getTitle().length() > 0)){
			
			titleTxt.setText(model.getTitle());
		}else {
			
			titleTxt.setText("");
		}
		
		// Only a positive time value is formatted; zero or a negative value leaves the time text
		// blank.
		if((model.getMctime() > 0)){
			
			timeTxt.setText(DateFormatter.format(model.getMctime()));
		}else {
			
			timeTxt.setText("");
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
