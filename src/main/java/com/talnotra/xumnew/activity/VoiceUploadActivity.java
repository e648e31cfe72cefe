/*
 * Collects one or more voice recordings, a text note and an address for upload. initContentLayout
 * creates the empty voiceList, binds the views, prefills the address from the session and attaches
 * the map and record-finished listeners. The right title button always carries
 * UploadClickListener, and validateInput checks the three inputs. Results come back through
 * handleIntent: a successful message 11 shows a progress message and requests the record list, and
 * message 10 shows the success toast and closes the screen. confirmDeleteVoice asks before a
 * recording is removed.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.RecordListRequest;
import com.talnotra.xumnew.ui.VoiceButton;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceUploadActivity extends BaseActivity {
    TextView addressText = null;
    EditText contentEdit = null;
    public String filePath = null;
    /**
     * Created in initContentLayout; validateInput treats null and empty alike.
     */
    public List voiceList = null;// 语音文件列表
    ProjectModel voiceRecord = null;
    /**
     * Set only from the map screen's result; both stay 0 until a location is picked there.
     */
    double longitude = 0;
    double latitude = 0;
    VoiceButton voiceButton;
    ImageView voiceIcon = null;
    LinearLayout voiceListLayout = null;
    MediaPlayer mediaPlayer = null;

    private ImageView mapButton = null;

    @Override
    protected int getTitleLayoutId() {
        return R.id.activity_upload_voice_title;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleIntent(Intent data) {
        if (data != null) {
            // 从Intent中获取消息编号
            int message = data.getIntExtra("http_broadcast_message", -1);

            // 从Intent中获取请求执行结果
            boolean result = data.getBooleanExtra("http_broadcast_result", false);
            // A null intent or any message other than 10 and 11 is ignored.
            switch (message) {

                case 11:
                    if (result) {
                        showMessage(R.string.uploading);
                        RecordListRequest.getInstance(context).requestRecordList(session.getUserId(), session.getCityId(), 10);
                    } else {
                        // A failed message 11 shows an error toast and leaves the screen open with
                        // its inputs intact.
                        ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_error);
                    }
                    break;
                case 10:
                    // Message 10 is handled whatever the result flag holds.
                    ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_ok);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // Coordinates arrive as ints scaled by one million; for example, 30500000
                        // becomes 30.5. The latitude key is "latitu" as written, and the address
                        // text is replaced by the "selectAddress" extra.
                        longitude = data.getExtras().getInt("longitude") / 1E6;
                        latitude = data.getExtras().getInt("latitu") / 1E6;
                        addressText.setText(data.getExtras().getString("selectAddress"));
                    }
                    break;
            }
            // super.onActivityResult is reached only when the result code is RESULT_OK.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        receiverEnabled = true;
        backConfirm = true;
        setContentView(R.layout.activity_voice_upload);
        super.onCreate(savedInstanceState);
        initTitle();
        initContentLayout();
    }

    @Override
    protected void setupLeftButton() {
        setReturnButton();
    }

    @Override
    protected void setupRightButton() {
        // The right title button is always shown with the upload label.
        this.setTitleButtonRes(false, true, R.string.upload, new UploadClickListener(this));
    }

    @Override
    protected int getTitleTextId() {
        return R.string.upload_voice;
    }

    /**
     * 初始化主要内容布局
     */
    private void initContentLayout() {
        // Starts empty on every create, so validateInput rejects an upload until at least one
        // recording has been added.
        voiceList = new ArrayList();
        voiceListLayout = (LinearLayout) findViewById(R.id.linearLayout_voice_list);
        contentEdit = (EditText) findViewById(R.id.activity_upload_voice_text);
        voiceButton = (VoiceButton) findViewById(R.id.activity_upload_voice_button);
        addressText = (TextView) findViewById(R.id.activity_upload_project_voice_address);
        mapButton = (ImageView) findViewById(R.id.activity_upload_project_voice_choosemap);
        // The literal "nullnullnull" from session.getFullLocationAddress() is shown as an empty address.
        addressText.setText(session.getFullLocationAddress().equals("nullnullnull") ? "" : session.getFullLocationAddress());
        mapButton.setOnClickListener(new VoiceUploadMapListener(this));
        voiceButton.setOnFinishedRecordListener(new VoiceUploadAddListener(this));

    }

    /**
     * 校验上传内容
     *
     * @param address 地址
     * @param content 文字说明
     * @return true: 内容校验成功
     */
    protected boolean validateInput(String address, String content) {
        // Checks run in the order recordings, text note, address, and the first failure shows its
        // own toast and returns false. Only length is checked, so a note or address made of spaces
        // passes.
        if (voiceList == null || voiceList.size() <= 0) {
            ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_voice_error);
            return false;
        }

        if (content == null || content.length() <= 0) {
            ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_memo);
            return false;
        }

        if (address == null || address.length() <= 0) {
            ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_address);
            return false;
        }

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any press that no view consumed reaches here and hides the soft keyboard of the focused
        // view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * OK hands the view and file path to VoiceUploadRemoveListener; cancel and dismissing use
     * their own listeners. messageId carries the message text id.
     */
    void confirmDeleteVoice(View view, String voicePath) {
        AlertDialogParams params = new AlertDialogParams();
        params.titleId = R.string.delete;
        params.positiveTextId = android.R.string.ok;
        params.positiveListener = new VoiceUploadRemoveListener(this, view, voicePath);
        params.negativeTextId = android.R.string.cancel;
        params.negativeListener = new VoiceUploadCloseDialogListener(this);
        params.cancelListener = new VoiceUploadCancelDialogListener(this);
        params.messageId = R.string.delete_voice_notify;
        // Showing the dialog removes nothing; removal waits for the user's choice.
        DialogUtils.showConfirmDialog(this, params);
    }

}
