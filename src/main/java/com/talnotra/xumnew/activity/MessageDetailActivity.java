/*
 * Shows one notice passed in the intent extra "notice_model": its title, its formatted time, its
 * content and, when its url field is non-empty, a swipeable image pager with a row of dot
 * indicators. onCreate inflates the layout and builds the title bar. It then calls
 * initTitleLayout, which fills the text views. For a non-empty image list it runs initAdapter,
 * setupPager and initPoints, in that order. The dots and the pager share currentPosition:
 * addPointView highlights the dot at that index, and setCurrentPoint moves the highlight and
 * updates it.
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
import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.ui.adapter.ImagePagerAdapter;
import com.talnotra.xumnew.util.DateFormatter;
import com.talnotra.xumnew.util.PipeStrings;
import com.talnotra.xumnew.util.ViewUtils;

import java.util.List;

public class MessageDetailActivity extends BaseActivity {

	private TextView noticeTitleView, timeView, contentView;

	private LinearLayout imageLayout;
	private ViewPager imageViewPager;

	/**
	 * Image addresses split from the model's url field by PipeStrings.splitPipe; stays null when
	 * that field is null or empty.
	 */
	private List imageUrls = null;
	private ImagePagerAdapter imageAdapter = null;

	private LinearLayout pointLayout = null;

	/**
	 * Index of the highlighted dot; starts at 0, so the pager opens on the first image and dot 0
	 * is created highlighted.
	 */
	private int currentPosition = 0;

	@Override
	protected void initViews() {

	}

	/**
	 * Builds dot i, with 2 px of right padding as spacing, and appends it to pointLayout. Dots
	 * must be added in index order so that child i of the layout is dot i, which setCurrentPoint
	 * relies on.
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
	 * Moves the highlight from dot currentPosition to dot position. For example, from 0 to 1 the
	 * difference is 1, so dot 0 is dimmed, dot 1 is lit and currentPosition becomes 1. A jump from
	 * 0 to 4 has difference 4 and changes nothing. Any backward move passes the check.
	 */
	final void setCurrentPoint(int position) {
		if (currentPosition != position) {
			if (2 >= position - currentPosition) {
				ImageView prePv = (ImageView) pointLayout
						.getChildAt(currentPosition);

				// With no dot at the old index, as when a single image leaves the row empty,
				// nothing changes. If only the new index has no dot, the old dot is dimmed and
				// currentPosition is kept.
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
		noticeTitleView = (TextView) findViewById(R.id.news_detail_title);
		timeView = (TextView) findViewById(R.id.news_detail_time);

		contentView = (TextView) findViewById(R.id.news_detail_content);

		imageLayout = (LinearLayout) findViewById(R.id.news_detail_image_layout);

		pointLayout = (LinearLayout) findViewById(R.id.news_detail_image_bottom_layout);
		imageViewPager = (ViewPager) findViewById(R.id.news_detail_image_viewpager);

		NoticeModel model = (NoticeModel) this.getIntent().getSerializableExtra(
				"notice_model");

		if (model.getTitle() != null && model.getTitle().length() > 0) {
			noticeTitleView.setText(model.getTitle());
		}

		// The timestamp is unboxed with longValue(), and the date is shown only when the formatter
		// returns non-null.
		String date = DateFormatter.format(model.getMctime().longValue());

		if (date != null) {
			timeView.setText(date);
		}

		if (model.getContent() != null && model.getContent().length() > 0) {
			contentView.setText(model.getContent());
		}

		if (model.getUrl() != null && model.getUrl().length() > 0) {
			imageLayout.setVisibility(View.VISIBLE);
			imageUrls = PipeStrings.splitPipe(model.getUrl());

			// An empty split result leaves the image layout visible but without adapter, pager
			// listener or dots.
			if (imageUrls.size() > 0) {
				initAdapter();
				setupPager();
				initPoints();
			}
		}

	}

	private void initAdapter() {
		// Converts 180 dp to pixels for this screen's density and passes it with WRAP_CONTENT as
		// the adapter's two size values.
		int width = ViewUtils.dpToPx(context, 180.0F);
		imageAdapter = new ImagePagerAdapter(this, imageUrls,
				LayoutParams.WRAP_CONTENT, width);

	}

	private void setupPager() {
		if (imageAdapter != null) {
			imageViewPager.setAdapter(imageAdapter);
			imageViewPager.setCurrentItem(currentPosition);
			imageViewPager
					.setOnPageChangeListener(new MessageDetailPageListener(this));
			// Here the position equals currentPosition, so this call changes nothing. The starting
			// dot is highlighted later, by addPointView, when initPoints creates the dots.
			setCurrentPoint(currentPosition);
		}
	}

	private void initPoints() {
		if (pointLayout != null) {
			// A single image hides the dot row and adds no dots.
			if (imageUrls.size() == 1) {
				pointLayout.setVisibility(View.GONE);
			} else {
				for (int i = 0; i < imageUrls.size(); i++) {
					addPointView(i);
				}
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
		return R.string.message;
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
