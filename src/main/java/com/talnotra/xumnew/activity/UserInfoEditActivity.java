/*
 * Lets the signed-in user edit nickname, real name, phone, address, email, head image and a
 * province/city/district area. onCreate reads the screen type from the launch extras and loads the
 * top-level areas and the stored user. fillUserData then prefills the form, area lists and indices
 * before initContentLayout attaches listeners built with this activity. Those listeners can reach
 * the package-visible and public fields. validateAndSave copies the form into user only after
 * every check passes. A successful reply, broadcast as message 4, is parsed and saved through
 * UserDao, then either opens LoginingActivity (type 1) or returns RESULT_OK.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.cache.ImageLoader;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.dao.impl.UserDao;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.db.model.UserModel;
import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.http.parser.RegisterParser;
import com.talnotra.xumnew.ui.AccountEditText;
import com.talnotra.xumnew.ui.EmailEditText;
import com.talnotra.xumnew.util.PhotoPicker;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.List;

/**
 * 用户信息编辑Activity
 */
public class UserInfoEditActivity extends BaseActivity {
    /**
     * Built at field initialization with this activity and attached to the header image in
     * initContentLayout.
     */
    private View.OnClickListener headerClickListener = new UserInfoEditNameListener(this);

    private EditText nameEdit;
    TextView provinceText, cityText, districtText;
    private EditText realNameEdit;
    private AccountEditText phoneEdit;
    private EditText addressEdit;
    private EmailEditText emailEdit;
    private Button saveButton;
    private ImageView headerImage;

    /**
     * Read from the "userinfo_activity_type" extra. Value 1 shows a "next" right button and opens
     * LoginingActivity after a successful save. Any other value shows no right button and returns
     * RESULT_OK.
     */
    private int activityType;
    UserModel user = null;
    private UserDao userDao;
    CityDaoImpl areaDao = null;
    /**
     * Top-level areas, loaded once in onCreate. provinceIndex is a position in this list; cities
     * and districts hold the children of the chosen province and city.
     */
    List provinces = null;
    List cities = null;
    List districts = null;

    /**
     * Area that validateAndSave stores as the user's city. It stays null unless fillUserData
     * resolves a stored area that has a parent, and validateAndSave refuses to continue while it
     * is null.
     */
    CityModel selectedArea = null;
    /**
     * Positions in provinces, cities and districts. They stay 0 when nothing is resolved and
     * become -1 when List.indexOf finds no match.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int districtIndex = 0;
    /**
     * Path of the JPEG produced by the last successful image pick. It is null until then, and
     * validateAndSave writes it into the user through setToken.
     */
    public String headerImagePath = null;

    /**
     * 显示用户头像
     *
     * @param imagePath 图片路径
     */
    private void showHeaderImage(String imagePath) {
        // The local file path is turned into a Uri, so the preview shows the new file directly
        // rather than going through ImageLoader.
        headerImage.setImageURI(Uri.parse(imagePath));
    }

    @Override
    protected int getTitleLayoutId() {
        return R.id.activity_userinfo_title;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Handles the HTTP result broadcast. Only message 4 is acted on; any other number or a null
     * intent is ignored.
     */
    @Override
    protected void handleIntent(Intent data) {
        if (data != null) {
            // 从Intent中获取消息编号
            int message = data.getIntExtra("http_broadcast_message", -1);

            // 从Intent中获取请求执行结果
            boolean result = data.getBooleanExtra("http_broadcast_result", false);

            switch (message) {

                case 4:
                    if (result) {
                        String jsonTxt = data.getStringExtra("http_broadcast_success_response");
                        UserModel model = RegisterParser.getInstance().parse(jsonTxt);
                        // A reply that fails to parse, or that carries a user id of 0 or less, is
                        // treated like a failed request: it shows the same toast and the activity
                        // stays open.
                        if (model != null && model.getUserId() > 0) {
                            userDao.save(model);
                            // Type 1 continues to LoginingActivity and other types report
                            // RESULT_OK to the caller; both paths then close this screen.
                            if (activityType == 1) {
                                Intent intent = new Intent(context, LoginingActivity.class);
                                startActivity(intent);
                            } else {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            ToastUtils.showToastRes(this, Toast.LENGTH_LONG, R.string.user_change_fail);
                        }
                    } else {
                        ToastUtils.showToastRes(this, Toast.LENGTH_LONG, R.string.user_change_fail);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so both flags already hold true while the base class's
        // onCreate runs.
        receiverEnabled = true;
        backConfirm = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information_update);
        Bundle bundle = this.getIntent().getExtras();
        // The launch intent must carry extras: getExtras returns null without them, and this line
        // would then throw.
        activityType = bundle.getInt("userinfo_activity_type");

        initTitle();
        userDao = new UserDao(context);
        areaDao = new CityDaoImpl(context);
        // Provinces must be loaded before initContentLayout, because fillUserData looks the stored
        // province up in this list.
        provinces = areaDao.loadTopLevel();
        headerImage = (ImageView) findViewById(R.id.user_head_imageView);
        nameEdit = (EditText) findViewById(R.id.user_name_edittext);
        realNameEdit = (EditText) findViewById(R.id.user_realname_edittext);
        phoneEdit = (AccountEditText) findViewById(R.id.user_phone_edittext);
        addressEdit = (EditText) findViewById(R.id.user_address_edittext);
        emailEdit = (EmailEditText) findViewById(R.id.user_email_edittext);
        saveButton = (Button) findViewById(R.id.user_activity_change_button);

        provinceText = (TextView) findViewById(R.id.user_province_text);
        cityText = (TextView) findViewById(R.id.user_city_text);
        districtText = (TextView) findViewById(R.id.user_district_text);
        // Looked up by the session's user id and null when not found. In that case fillUserData
        // fills nothing and validateAndSave just closes the screen.
        user = userDao.findById(session.getUserId());
        // Runs last because it needs every view above, the loaded user and the province list.
        initContentLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // Request code 1 converts the file named by PhotoPicker.currentMediaPath. The
                    // shared path is cleared in both cases so a later result cannot pick up a
                    // stale file.
                    String resizedJpgPath = PhotoPicker.convertToJpeg(PhotoPicker.currentMediaPath);
                    PhotoPicker.currentMediaPath = null;
                    // A null result leaves the previous preview and headerImagePath untouched.
                    if (resizedJpgPath != null) {
                        headerImagePath = resizedJpgPath;
                        showHeaderImage(resizedJpgPath);
                    }
                    break;
                case 2:
                    // Request code 2 gets the JPEG path from the returned intent instead of the
                    // shared path.
                    resizedJpgPath = PhotoPicker.handlePickedImage(this, data);
                    PhotoPicker.currentMediaPath = null;
                    if (resizedJpgPath != null) {
                        headerImagePath = resizedJpgPath;
                        showHeaderImage(resizedJpgPath);
                    }
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setupLeftButton() {
        setReturnButton();
    }

    @Override
    protected void setupRightButton() {
        // Only type 1 gets a right title button; otherwise it is set with no text and no listener.
        if (activityType == 1) {
            this.setTitleButtonRes(false, true, R.string.next, new UserInfoEditLoginListener(this));
        } else {
            this.setTitleButtonRes(false, false, -1, null);
        }
    }

    @Override
    protected int getTitleTextId() {
        return R.string.user_information;
    }

    /**
     * 初始化页面内容
     */
    private void initContentLayout() {
        // 设置默认显示格式错误，为了让初次打开程序时不显示

        phoneEdit.setmCanNull(true);
        // Prefilling happens before any listener is attached, so the area lists and indices are
        // already set before a click can reach one.
        fillUserData();
        saveButton.setOnClickListener(new UserInfoEditSubmitListener(this));
        headerImage.setOnClickListener(headerClickListener);
        provinceText.setOnClickListener(new UserInfoEditProvinceListener(this));
        cityText.setOnClickListener(new UserInfoEditCityListener(this));
        districtText.setOnClickListener(new UserInfoEditDistrictListener(this));
    }

    /**
     * 自动填充用户信息内容
     */
    private void fillUserData() {
        if (user != null) {
            if (user.getHeaderUrl() != null && user.getHeaderUrl().length() > 0) {
                ImageLoader imageLoader = new ImageLoader(context);
                // The stored header value is appended to ServiceRequest.SERVICE_URL under
                // "/headerurl/" to form the image address.
                String url = ServiceRequest.SERVICE_URL + "/headerurl/" + user.getHeaderUrl();
                imageLoader.displayImage(url, headerImage, R.drawable.btn_add_header_stateful);
            }

            if (user.getNickname() != null && user.getNickname().length() > 0) {
                nameEdit.setText(user.getNickname());
            }
            if (user.getPhone() != null && user.getPhone().length() > 0) {
                phoneEdit.setText(user.getPhone());
            }
            if (user.getRealName() != null && user.getRealName().length() > 0) {
                realNameEdit.setText(user.getRealName());
            }

            if (user.getAddress() != null && user.getAddress().length() > 0) {
                addressEdit.setText(user.getAddress());
            }
            if (user.getEmail() != null && user.getEmail().length() > 0) {
                emailEdit.setText(user.getEmail());
            }
            // Walks up from the stored area. Example: district D, parent city C, grandparent
            // province P sets provinceIndex to P's position, cities to P's children and districts
            // to C's children, and fills all three texts. If C has no positive parent, D is shown
            // as a city under C: districts become D's children, while the district text and
            // districtIndex keep their defaults. An area with no positive parent leaves
            // selectedArea null.
            if (user.getCity() > 0) {
                CityModel city = areaDao.findById(user.getCity());
                if (city != null && city.getParentId() != null && city.getParentId() > 0) {
                    selectedArea = city;
                    CityModel parentArea = areaDao.findById(city.getParentId());
                    if (parentArea != null && parentArea.getParentId() != null && parentArea.getParentId() > 0) {
                        CityModel grandparentArea = areaDao.findById(parentArea.getParentId());
                        if (grandparentArea != null && grandparentArea.getName() != null) {
                            // List.indexOf compares with CityModel.equals and returns -1 when no
                            // element matches.
                            provinceIndex = provinces.indexOf(grandparentArea);
                            cities = areaDao.loadByParent(grandparentArea.getId());
                            districts = areaDao.loadByParent(parentArea.getId());
                            cityIndex = cities.indexOf(parentArea);
                            districtIndex = districts.indexOf(city);
                            provinceText.setText(grandparentArea.getName());
                            cityText.setText(parentArea.getName());
                            districtText.setText(city.getName());
                        }
                    } else if (parentArea != null) {
                        provinceIndex = provinces.indexOf(parentArea);
                        cities = areaDao.loadByParent(parentArea.getId());
                        districts = areaDao.loadByParent(city.getId());

                        cityIndex = cities.indexOf(city);
                        provinceText.setText(parentArea.getName());
                        cityText.setText(city.getName());
                    }
                }
            }
        }
    }

    /**
     * 校验输入信息
     *
     * @return true: 校验成功; false: 校验失败
     */
    final boolean validateAndSave() {

        // Without a loaded user there is nothing to update, so the screen closes and false is
        // returned.
        if (user == null) {
            finish();
            return false;
        }

        // 获取输入内容
        String userName = nameEdit.getText().toString();
        String realName = realNameEdit.getText().toString();
        String phoneNumber = phoneEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String email = emailEdit.getText().toString();

        // Checks run in the order phone, email, area. The first failure shows its toast and
        // returns false before any user field is changed.
        if (!phoneEdit.isInputValid()) {
            ToastUtils.showToastRes(this, Toast.LENGTH_LONG, R.string.account_check);
            return false;
        }
        if (!emailEdit.isInputValid()) {
            ToastUtils.showToastRes(this, Toast.LENGTH_LONG, R.string.email_check);
            return false;
        }

        if (selectedArea == null) {
            ToastUtils.showToastRes(this, Toast.LENGTH_LONG, R.string.city_hint);
            return false;
        }

        // Reached only when all checks pass. The fields are written into the in-memory user, and
        // nothing is saved or sent here. headerImagePath is still null if no new image was picked.
        user.setToken(headerImagePath);
        user.setAddress(address);
        user.setEmail(email);
        user.setPhone(phoneNumber);
        user.setRealName(realName);
        user.setNickname(userName);
        user.setCity(selectedArea.getId());
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a press on empty
        // space hides the soft keyboard of the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
