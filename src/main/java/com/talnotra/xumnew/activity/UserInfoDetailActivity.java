/*
 * Shows the logged-in user's profile, read from UserDao by the session's user id. The screen holds
 * the avatar, nickname, level badges, score, real name, phone, email, and an address prefixed with
 * region names looked up through CityDaoImpl. onCreate creates the DAOs and binds every view
 * before loadUserInfo fills them. The avatar and the title's modify button are wired to listener
 * classes. A RESULT_OK result with request code 100 runs loadUserInfo again.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.cache.ImageLoader;
import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.util.LevelCalculator;

/**
 * 个人信息页面，显示详细信息和编辑详细信息入口
 */
public class UserInfoDetailActivity extends BaseActivity {

	private ImageView headImage;
	private TextView nameText;
	private TextView levelText;
	private TextView scoreText;
	private TextView realNameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView emailText;
	private UserDao userDao;
	private LinearLayout levelLayout;

	UserModel userInfo = null;
	private CityDaoImpl areaDao = null;
	private String areaName = "";

	/**
	 * 显示用户等级
	 * 
	 * @param level
	 *            用户等级
	 */
	private void showLevelIcons(int level) {
		// Existing badges are cleared first, so reloading after an edit does not stack icons.
		levelLayout.removeAllViews();
		// LevelCalculator maps the raw level to tiers 1 to 8. Each tier sets the title text and
		// adds one to three icons; tier 5, for example, adds three law-enforcer icons. An unknown
		// tier leaves the layout empty and levelText unchanged.
		switch (LevelCalculator.getLevel(level)) {
		case 1:
			levelText.setText(getString(R.string.passer));
			ImageView passerImage = new ImageView(context);
			passerImage.setImageResource(R.drawable.level_passer);
			passerImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(passerImage);
			break;
		case 2:
			levelText.setText(getString(R.string.floater));
			ImageView floaterImage = new ImageView(context);
			floaterImage.setImageResource(R.drawable.level_passer);
			floaterImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(floaterImage);

			ImageView floaterImageTwo = new ImageView(context);
			floaterImageTwo.setImageResource(R.drawable.level_passer);
			floaterImageTwo.setPadding(0, 4, 0, 4);
			levelLayout.addView(floaterImageTwo);
			break;
		case 3:
			levelText.setText(getString(R.string.law_enforcer));
			ImageView lawEnforcerImage = new ImageView(context);
			lawEnforcerImage
					.setImageResource(R.drawable.level_law_enforcer);
			lawEnforcerImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(lawEnforcerImage);
			break;

		case 4:
			levelText.setText(getString(R.string.vice_captain));
			ImageView viceImage = new ImageView(context);
			viceImage.setImageResource(R.drawable.level_law_enforcer);
			viceImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(viceImage);

			ImageView viceImageTwo = new ImageView(context);
			viceImageTwo.setImageResource(R.drawable.level_law_enforcer);
			viceImageTwo.setPadding(0, 4, 0, 4);
			levelLayout.addView(viceImageTwo);
			break;
		case 5:
			levelText.setText(getString(R.string.battalion_chief));
			ImageView captainImage = new ImageView(context);
			captainImage.setImageResource(R.drawable.level_law_enforcer);
			captainImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(captainImage);

			ImageView captainImageTwo = new ImageView(context);
			captainImageTwo.setImageResource(R.drawable.level_law_enforcer);
			captainImageTwo.setPadding(0, 4, 0, 4);
			levelLayout.addView(captainImageTwo);

			ImageView captainImageThree = new ImageView(context);
			captainImageThree.setImageResource(R.drawable.level_law_enforcer);
			captainImageThree.setPadding(0, 4, 0, 4);
			levelLayout.addView(captainImageThree);
			break;
		case 6:
			levelText.setText(getString(R.string.deputy_chief));
			ImageView underSecretaryImage = new ImageView(context);
			underSecretaryImage
					.setImageResource(R.drawable.level_undersecretary);
			underSecretaryImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(underSecretaryImage);
			break;
		case 7:
			levelText.setText(getString(R.string.director));
			ImageView directorImage = new ImageView(context);
			directorImage.setImageResource(R.drawable.level_director);
			directorImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(directorImage);
			break;
		case 8:
			levelText.setText(getString(R.string.lifelong));
			ImageView lifelongImage = new ImageView(context);
			lifelongImage
					.setImageResource(R.drawable.level_lifetime_achievement_award);
			lifelongImage.setPadding(0, 4, 0, 4);
			levelLayout.addView(lifelongImage);
			break;
		default:
			break;
		}
	}

	private void initContentLayout() {
		loadUserInfo();
	}

	/**
	 * 加载用户所有的个人信息,拼接区域信息
	 */
	private void loadUserInfo() {

		userDao = new UserDao(context);
		userInfo = userDao
				.findById(session.getUserId());

		// When findById gives null, nothing is filled and the views keep their layout contents.
		if (null != userInfo) {

			if (null != userInfo.getHeaderUrl()
					&& userInfo.getHeaderUrl().length() > 0) {
				ImageLoader imageLoader = new ImageLoader(context);
				// The avatar URL is SERVICE_URL + "/headerurl/" + the stored header value, and it
				// is requested only when that value is non-empty.
				imageLoader.display(ServiceRequest.SERVICE_URL + "/headerurl/" + userInfo.getHeaderUrl(), headImage, R.drawable.btn_add_header_stateful);
			}
			// The avatar listener is attached whether or not a header URL exists.
			headImage.setOnClickListener(new UserInfoDetailHeaderListener(
					UserInfoDetailActivity.this));

			if (null != userInfo.getNickname()
					&& userInfo.getNickname().length() > 0) {
				nameText.setText(userInfo.getNickname());
			}

			showLevelIcons(userInfo.getUserLevel());
			// A negative score is shown as "0".
			if (userInfo.getScore() < 0) {
				scoreText.setText("0");
			} else {
				scoreText.setText(String.valueOf(userInfo.getScore()));
			}
			if (null != userInfo.getPhone()
					&& userInfo.getPhone().length() > 0) {
				phoneText.setText(userInfo.getPhone());
			}
			if (null != userInfo.getRealName()
					&& userInfo.getRealName().length() > 0) {
				realNameText.setText(userInfo.getRealName());
			}
			if (null != userInfo.getEmail()
					&& userInfo.getEmail().length() > 0) {
				emailText.setText(userInfo.getEmail());
			}
			// The region is resolved by walking city, then its parent, then that parent's parent.
			// With three levels the names are joined with no separator in the order top, middle,
			// city. If the middle level has no positive parent, only middle and city are joined.
			// If the city has no positive parent, areaName is left as it is.
			if (userInfo.getCity() > 0) {
				CityModel cityInfo = areaDao.findById(userInfo
						.getCity());
				if (null != cityInfo && null != cityInfo.getParentId()
						&& cityInfo.getParentId() > 0) {
					CityModel provInfo = areaDao
							.findById(cityInfo.getParentId());
					if (null != provInfo && null != provInfo.getParentId()
							&& provInfo.getParentId() > 0) {
						CityModel nationInfo = areaDao
								.findById(provInfo.getParentId());
						if (null != nationInfo && null != nationInfo.getName()) {
							areaName = new StringBuilder()
									.append(nationInfo.getName())
									.append(provInfo.getName())
									.append(cityInfo.getName()).toString();
						}
					} else if (null != provInfo) {
						areaName = new StringBuilder().append(provInfo.getName())
								.append(cityInfo.getName()).toString();
					}
				}
			}
			// The street address is appended straight after the region names with no separator.
			// With no address the region names are shown alone, which may be an empty string.
			if (null != userInfo.getAddress()
					&& userInfo.getAddress().length() > 0) {
				addressText.setText(new StringBuilder().append(areaName)
						.append(userInfo.getAddress()).toString());
			} else {
				addressText.setText(areaName);
			}
		}
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_userinformation_title;
	}

	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}

	@Override
	protected void setupRightButton() {
		// The right title button shows the modify text and uses the edit listener.
		setTitleButtonRes(false, true, R.string.modify,
				new UserInfoDetailEditListener(UserInfoDetailActivity.this));
	}

	@Override
	protected int getTitleTextId() {
		return R.string.user_information;
	}

	@Override
	protected void handleIntent(Intent intent) {
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_information);
		
		initTitle();
		
		// areaDao and the views must exist before initContentLayout, since loadUserInfo uses them.
		userDao = new UserDao(context);
		areaDao = new CityDaoImpl(context);

		headImage = (ImageView) findViewById(R.id.activity_userinformation_head_imageView);
		nameText = (TextView) findViewById(R.id.activity_userinformation_name_text);
		levelText = (TextView) findViewById(R.id.activity_userinformation_level_text);
		scoreText = (TextView) findViewById(R.id.activity_userinformation_score_text);
		realNameText = (TextView) findViewById(R.id.activity_userinformation_realname_text);
		phoneText = (TextView) findViewById(R.id.activity_userinformation_phone_text);
		addressText = (TextView) findViewById(R.id.activity_userinformation_address_text);
		emailText = (TextView) findViewById(R.id.activity_userinformation_email_text);
		levelLayout = (LinearLayout) findViewById(R.id.user_level_layout);

		initContentLayout();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled. Request code 100 reloads the profile, and super is
		// called for any OK result.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 100:
				loadUserInfo();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
