/*
 * Shows one news item passed in the intent extra "newsModel": its title, its time string as
 * stored, its content and, when picUrl is non-empty, an image pager with dot indicators. onCreate
 * builds the title bar and calls initTitleLayout. For a non-empty image list that runs
 * initAdapter, setupPager and initPoints in that order. currentPosition links the pager and the
 * dots: addPointView lights the dot at that index, and setCurrentPoint moves the light.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.NewsModel;
import com.talnotra.xumnew.ui.adapter.ImagePagerAdapter;
import com.talnotra.xumnew.util.PipeStrings;
import com.talnotra.xumnew.util.ViewUtils;

import java.util.List;

public class NewsDetailActivity extends BaseActivity {

	private TextView newsTitleView, timeView, contentView;

	private LinearLayout imageLayout;
	private ViewPager imageViewPager;

	private List imageUrls = null;
	private ImagePagerAdapter imageAdapter = null;

	private LinearLayout pointLayout = null;

	/**
	 * Highlighted dot index; starts at 0, matching the pager's first page.
	 */
	private int currentPosition = 0;

	@Override
	protected void initViews() {

	}

	/**
	 * Appends dot i, lit when i equals currentPosition, with 2 px right padding. Appending in
	 * index order keeps child i equal to dot i.
	 */
	private void addPointView(int i) {
		ImageView pv = new ImageView(this);

		pv.setPadding(0, 0, 2, 0);
		if (currentPosition == i) {
			pv.setImageResource(R.drawable.point_hightlight);
		} else {
			pv.setImageResource(R.drawable.point_normal);
		}
		pointLayout.addView(pv);
	}

	/**
	 * Lights dot position and dims dot currentPosition when position is at most two past it (for
	 * example, 1 to 3 gives 2 and moves). Any backward move passes. If the target has no dot, the
	 * old one is dimmed and currentPosition is kept.
	 */
	final void setCurrentPoint(int position) {
		if (currentPosition != position) {
			if (2 >= position - currentPosition) {
				ImageView prePv = (ImageView) pointLayout
						.getChildAt(currentPosition);

				if (prePv != null) {
					prePv.setImageResource(R.drawable.point_normal);

					ImageView currentPv = (ImageView) pointLayout
							.getChildAt(position);

					if (currentPv != null) {
						currentPv.setImageResource(R.drawable.point_hightlight);

						currentPosition = position;
					}

				}
			}
		}
	}

	private void initTitleLayout() {
		newsTitleView = (TextView) findViewById(R.id.news_detail_title);
		timeView = (TextView) findViewById(R.id.news_detail_time);

		contentView = (TextView) findViewById(R.id.news_detail_content);

		imageLayout = (LinearLayout) findViewById(R.id.news_detail_image_layout);

		pointLayout = (LinearLayout) findViewById(R.id.news_detail_image_bottom_layout);
		imageViewPager = (ViewPager) findViewById(R.id.news_detail_image_viewpager);

		NewsModel model = (NewsModel) this.getIntent().getSerializableExtra(
				"newsModel");

		if (model.getTitle() != null && model.getTitle().length() > 0) {
			newsTitleView.setText(model.getTitle());
		}

		// The time text is shown as stored, only when non-null and non-empty.
		if (model.getTime() != null && model.getTime().length() > 0) {
			timeView.setText(model.getTime());
		}

		if (model.getContent() != null && model.getContent().length() > 0) {
			contentView.setText(model.getContent());
		}

		if (model.getPicUrl() != null && model.getPicUrl().length() > 0) {
			imageLayout.setVisibility(View.VISIBLE);
			imageUrls = PipeStrings.splitPipe(model.getPicUrl());

			if (imageUrls.size() > 0) {
				initAdapter();
				setupPager();
				initPoints();
			}
		}

	}

	private void initAdapter() {
		// 180 dp converted to pixels, passed with WRAP_CONTENT as the adapter's size values.
		int width = ViewUtils.dpToPx(context, 180.0F);
		imageAdapter = new ImagePagerAdapter(this, imageUrls,
				LayoutParams.WRAP_CONTENT, width);

	}

	private void setupPager() {
		if (imageAdapter != null) {
			imageViewPager.setAdapter(imageAdapter);
			imageViewPager.setCurrentItem(currentPosition);
			imageViewPager
					.setOnPageChangeListener(new NewsDetailPageListener(this));
			// Has no effect here because position equals currentPosition; the first dot is lit
			// when initPoints creates it.
			setCurrentPoint(currentPosition);
		}
	}

	private void initPoints() {
		// One dot is added per image, including when there is only one.
		if (pointLayout != null) {
			for (int i = 0; i < imageUrls.size(); i++) {
				addPointView(i);
			}
		}
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_news_detail_title;
	}

	@Override
	protected void setupLeftButton() {
		setReturnButton();

	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);

	}

	@Override
	protected int getTitleTextId() {
		return R.string.service_news;
	}

	@Override
	protected void handleIntent(Intent intent) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		initTitle();
		initTitleLayout();
	}

}
