/*
 * List adapter for NewsModel rows showing a title, a time, a four-line content excerpt, an
 * optional picture and a read-more link. getView inflates a row when none is recycled, otherwise
 * it reuses the given one. Both paths go through bindNews, which looks up each view on every call
 * rather than caching a holder. The picture is the first entry of the split picUrl field, loaded
 * through ImageLoader.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.cache.ImageLoader;
import com.talnotra.xumnew.db.model.NewsModel;
import com.talnotra.xumnew.ui.EllipsizeText;
import com.talnotra.xumnew.util.PipeStrings;

import java.util.List;

public class NewsListAdapter extends BaseAdapter{

	protected LayoutInflater inflater = null;
	protected List items = null;
	protected Context context = null;
	private ImageLoader imageLoader = null;
	// 当无法装载布局时显示的视图
	protected View emptyView = null;
	
	public NewsListAdapter(Context context, List items) {
		
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
		this.emptyView = new View(context);
		this.imageLoader = new ImageLoader(this.context);
	}
	
	private View createView(int position){
		
		View itemLayout = null;
		// Returns the shared blank placeholder when the list is null or empty or a dependency is
		// missing.
		if((inflater == null) || (context == null) || (items == null) || (items.size() <= 0))
			return emptyView;
		
		// 以预映射的方法插入一个布局文件
		itemLayout = inflater.inflate(R.layout.module_news_listadapter, null);
		if(itemLayout == null)
			return emptyView;
		
		bindNews(itemLayout, (NewsModel)items.get(position));
		
		return itemLayout;
	}
	
	private View bindView(View convertView, int position){
		
		if((convertView == null) || (items == null) || (items.size() <= 0))
			return emptyView;
		
		bindNews(convertView, (NewsModel)items.get(position));
		
		return convertView;
	}
	
	/**
	 * Typed accessor for a row's item; an out-of-range position throws from the list.
	 */
	public NewsModel getNewsItem(int position){
		
		return (NewsModel)items.get(position);
	}
	
	protected void bindNews(View layout, NewsModel model){
		
		// Every text field falls back to an empty string, so a recycled row never keeps the
		// previous item's text.
		if((layout == null) || (model == null))
			return;
		
		TextView titleTxt = (TextView) layout.findViewById(R.id.news_title);
		TextView timeTxt = (TextView) layout.findViewById(R.id.news_time);
		EllipsizeText contentTxt = (EllipsizeText) layout.findViewById(R.id.news_content);
		ImageView newsImg = (ImageView) layout.findViewById(R.id.news_image);
		View readMore = layout.findViewById(R.id.read_more_layout);

		if((model.getTitle() != null) && (model.getTitle().length() > 0)){
			
			titleTxt.setText(model.getTitle());
		}else {
			
			titleTxt.setText("");
		}
		
		if((model.getTime() != null) && (model.getTime().length() > 0)){
			
			timeTxt.setText(model.getTime());
		}else {
			
			timeTxt.setText("");
		}
		
		if((model.getContent() != null) && (model.getContent().length() > 0)){
			
			contentTxt.setText(model.getContent());
			// Only non-empty content sets the four-line limit; an empty excerpt keeps whatever
			// limit the view already had.
			contentTxt.setMaxLines(4);

		}else {
			
			contentTxt.setText("");
		}
		
		if((model.getPicUrl() != null) && (model.getPicUrl().length() > 0)){

			newsImg.setVisibility(View.VISIBLE);
			
			// Only the first of the split URLs is loaded, and an empty split result hides the
			// image.
			List urls = PipeStrings.splitPipe(model.getPicUrl());
			if((urls != null) && (urls.size() > 0)){
				
				imageLoader.display((String)urls.get(0), newsImg, R.drawable.ic_launcher);
			}else {
				
				newsImg.setVisibility(View.GONE);
			}
		}else {
			
			newsImg.setVisibility(View.GONE);
		}
	
		// A new listener is attached on each bind, so a recycled row's link opens the item it now
		// shows.
		readMore.setOnClickListener(new NewsItemClickListener(this, model));
	}
	
	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return getNewsItem(position);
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
