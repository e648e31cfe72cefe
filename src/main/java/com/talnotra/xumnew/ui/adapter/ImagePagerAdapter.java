/*
 * Pager adapter that builds one fixed-size ImageView per page and loads the page's URI string into
 * it through ImageLoader, with the launcher icon as the placeholder. Pages are added to the
 * ViewPager when instantiated and removed when destroyed. isViewFromObject matches a page by
 * identity with the ImageView that instantiateItem returned.
 */
package com.talnotra.xumnew.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.cache.ImageLoader;

import java.util.List;

/****************************************************************************************************
 * 类说明：图片滚动切换Adapter
 *
 */
public class ImagePagerAdapter extends PagerAdapter {

	private Context context = null;
	private List items = null;
	
	private int width = 0;//宽度
	private int height = 0;//高度
	
	private ImageLoader imageLoader = null;
	
	public ImagePagerAdapter(Context context, List items, int width, int height){

		// Fields are set only when both context and list are given; otherwise they keep their null
		// and zero defaults.
		if((context != null)&&(items != null)){
			
			this.context = context;
			this.items = items;
			
			this.width = width;
			this.height = height;
			
			this.imageLoader = new ImageLoader(this.context);
		}
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		
		ImageView imageView = new ImageView(this.context,null);
		
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

		// A freshly built view normally has no layout params yet, so this branch creates them from
		// the stored width and height.
		if(layoutParams == null){
			layoutParams = new ViewGroup.LayoutParams(width, height);
		}else{
			layoutParams.width = width;
			layoutParams.height = height;
		}
		
		imageView.setLayoutParams(layoutParams);
		String imageUri = (String)this.items.get(position);
		// A null entry yields an ImageView that is returned but never added to the pager.
		if(imageUri != null){
			imageLoader.display(imageUri, imageView, R.drawable.ic_launcher);
			((ViewPager)container).addView(imageView,0);
		}
		
		return imageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view==object);
	}

}
