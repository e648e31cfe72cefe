/*
 * Save button handler for UploadProjectActivity. It reads the address and memo, validates them,
 * and builds a ProjectModel in the activity's pendingRecord. The model carries city and user from
 * the session, coordinates, mediaType and the media paths, and is sent through AddProjectRequest.
 * The record stays in pendingRecord while the request runs.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.AddProjectRequest;
import com.talnotra.xumnew.util.PipeStrings;

class UploadProjectSaveListener implements View.OnClickListener {

    final UploadProjectActivity activity;

    UploadProjectSaveListener(UploadProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String address = activity.addressView.getText().toString();
        String memo = activity.memoEdit.getText().toString();

        // When validateInput rejects the text, nothing is built or sent.
        boolean valid = activity.validateInput(address, memo);

        if (valid) {

            long cityId = activity.session.getCityId();
            long userId = activity.session.getUserId();

            activity.pendingRecord = new ProjectModel();
            activity.pendingRecord.setCityId(cityId);
            activity.pendingRecord.setUserId(userId);
            activity.pendingRecord.setAddressInfo(address);// 上传时的地址
            activity.pendingRecord.setRemarksInfo(memo);
            // A zero longitude or latitude is replaced by the session's stored value, and both are
            // kept as strings. Example: longitude 0 with session longitude 116.3 stores "116.3";
            // longitude 116.5 stores "116.5".
            activity.pendingRecord.setLongitude(activity.longitude == 0 ? activity.session.getLongitude() + "" : activity.longitude + "");
            activity.pendingRecord.setLatitude(activity.latitude == 0 ? activity.session.getLatitude() + "" : activity.latitude + "");
            activity.pendingRecord.setProjectType(activity.mediaType);
            // All paths in mediaPaths are combined by PipeStrings.joinPipe into the single
            // imageUrl field.
            activity.pendingRecord.setImageUrl(PipeStrings.joinPipe(activity.mediaPaths));// 多媒体文件

            // The uploading message appears before addProject is called, so it is visible while
            // the request runs.
            activity.showMessage(R.string.uploading);
            AddProjectRequest.getInstance(activity.context).addProject(activity.pendingRecord, 11);

        }
    }
}
