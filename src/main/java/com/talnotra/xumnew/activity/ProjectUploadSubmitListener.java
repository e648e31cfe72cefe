/*
 * Builds a ProjectModel from the form and the session and sends it with AddProjectRequest under
 * code 11. The model is stored on activity.project, replacing any earlier one.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.AddProjectRequest;
import com.talnotra.xumnew.util.PipeStrings;

class ProjectUploadSubmitListener implements View.OnClickListener {

	final ProjectUploadActivity activity;
	
	ProjectUploadSubmitListener(ProjectUploadActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String address = activity.addressView.getText().toString();
		String description = activity.memoView.getText().toString();
		// Nothing is built or sent unless checkInput accepts the address and description.
		if (activity.checkInput(address, description)) {
			long cityId = activity.session.getCityId();
			long userId = activity.session.getUserId();
			
			activity.project = new ProjectModel();
			activity.project.setCityId(cityId);
			activity.project.setUserId(userId);
			activity.project.setAddressInfo(address);
			activity.project.setRemarksInfo(description);
			// A latitude of exactly 0 counts as unset and falls back to the session value. For
			// example, 0 sends session.getLatitude(), while 31.2 is sent as "31.2"; both
			// coordinates go out as strings.
			activity.project.setLatitude(activity.latitude == 0 ? activity.session.getLatitude()+"" :activity.latitude+"");
			activity.project.setLongitude(activity.longitude == 0 ? activity.session.getLongitude()+"" :activity.longitude+"");
			
			// projectType 1 maps to type 1, and every other value maps to 3.
			if (activity.projectType == 1) {
				//图片
				activity.project.setProjectType(1);
			} else {
				//视频
				activity.project.setProjectType(3);
			}
			
			// All attachment paths go out as a single string built by PipeStrings.joinPipe.
			activity.project.setImageUrl(PipeStrings.joinPipe(activity.picturePaths));
			activity.showMessage(R.string.uploading);
			AddProjectRequest.getInstance(activity.context).addProject(activity.project, 11);
		}
	}

}
