/*
 * Upload button handler for the voice upload screen. It validates the address and detail text,
 * fills a new ProjectModel from the session and the screen's fields, and stores it on the
 * activity. It then sends the record with AddProjectRequest while a loading message shows.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.AddProjectRequest;
import com.talnotra.xumnew.util.PipeStrings;

class UploadClickListener implements View.OnClickListener {

	private final VoiceUploadActivity activity;

	UploadClickListener(VoiceUploadActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		String roadname = activity.addressText.getText().toString();
		String detail = activity.contentEdit.getText().toString();

		boolean validated = activity.validateInput(roadname, detail);
		if (validated) {

			long cityId = activity.session.getCityId();
			long userId = activity.session.getUserId();

			activity.voiceRecord = new ProjectModel();
			activity.voiceRecord.setCityId(cityId);
			activity.voiceRecord.setUserId(userId);
			activity.voiceRecord.setAddressInfo(roadname);
			activity.voiceRecord.setRemarksInfo(detail);
			// A coordinate of exactly 0 counts as unset and falls back to the session's saved
			// value; any other value is used as given, converted to a string.
			activity.voiceRecord
					.setLongitude(activity.longitude == 0 ? (String.valueOf(activity.session
							.getLongitude())) : (String.valueOf(activity.longitude)));
			activity.voiceRecord
					.setLatitude(activity.latitude == 0 ? (String.valueOf(activity.session
							.getLatitude())) : (String.valueOf(activity.latitude)));
			activity.voiceRecord.setProjectType(2);// 语音
			// The voice list is stored in the image URL field as one pipe-joined string.
			activity.voiceRecord.setImageUrl(PipeStrings.joinPipe(activity.voiceList));

			activity.showMessage(R.string.uploading);
			AddProjectRequest.getInstance(activity.context).addProject(
					activity.voiceRecord, 11);

		}
	}

}
