/*
 * Turns a pushed notice payload into stored data and a status-bar notification. handleNotice
 * parses the payload and, for type 1 notices, updates the related project. It then records the
 * notice's mctime as the sync time for table "notice" and saves the notice. When a project was
 * found, it builds an intent for RecordDetailActivity and hands it to showNotification.
 * showNotification checks the parameters, takes the text from a resource id or a string, and posts
 * an auto-cancelling notification with lights and optional vibration.
 */
package com.talnotra.xumnew.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.activity.RecordDetailActivity;
import com.talnotra.xumnew.db.dao.impl.NoticeDao;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.dao.impl.TimeStampDaoImpl;
import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.db.model.TimeStampModel;
import com.talnotra.xumnew.http.parser.NoticeParser;

public class NotificationHelper {

    public static void showNotification(Context context, NotificationParams params) {
        // Nothing is shown unless params exist, some text is given, and the icon, notification id
        // and title id are all positive. For example, a notificationId of 0 skips the
        // notification.
        if (params != null
                && ((params.textId > 0) || (params.text != null && params.text
                .trim().length() > 0)) && params.iconId > 0
                && params.notificationId > 0 && params.titleId > 0) {
            NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
            String text = null;
            // A positive textId takes priority over the text string. The resolved text is checked
            // again because the resource string may be blank.
            if (params.textId > 0) {
                text = context.getString(params.textId);
            } else {
                text = params.text;
            }

            if ((text != null) && (text.trim().length() > 0)) {
                Notification notification = new Notification(params.iconId,
                        text, System.currentTimeMillis());
                if (notification != null) {
                    // The notification id doubles as the PendingIntent request code.
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context, params.notificationId, params.intent,
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    notification.setLatestEventInfo(context, context
                            .getString(params.titleId), text, pendingIntent);
                    if (params.vibrate) {
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                    }
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    // Posting with an id that is already showing replaces that notification, and
                    // handleNotice always uses 1.
                    manager.notify(params.notificationId, notification);
                }
            }
        }
    }

    public static void handleNotice(Context context, String rawPayload,
            boolean vibrate) {
        // A null context or a blank payload returns before any parsing or storage.
        if (context == null || rawPayload == null
                || rawPayload.trim().length() <= 0)
            return;
        NoticeModel notice = NoticeParser.getInstance().parseNotice(rawPayload);
        if (notice != null) {
            Intent intent = null;
            // Only type 1 notices update a project and can lead to a notification. Other types are
            // only recorded.
            if (notice.getType() == 1) {
                ProjectModel project = new ProjectDaoImpl(context).findById(notice
                        .getProjectId());
                if (project != null) {
                    // The project's update time becomes the notice's mctime formatted by
                    // DateFormatter, and its flow id is copied. The save then overwrites the
                    // stored row.
                    project
                            .setUpdateTime(DateFormatter.format(notice
                                    .getMctime()));
                    project.setFlowId(notice.getFlowId());
                    new ProjectDaoImpl(context).save(project);
                    intent = new Intent(context, RecordDetailActivity.class);
                    intent.putExtra("project_id", project.getId());
                }
            }
            // The timestamp row is keyed by the notice's user id under table "notice" and is handled
            // for every parsed notice, whatever its type.
            TimeStampDaoImpl timeStampDao = new TimeStampDaoImpl(context);
            TimeStampModel timeStamp = timeStampDao.findByIdAndTable(
                    notice.getUserId(), "notice");
            // A missing row is created and filled with the table name and user id. In both
            // branches the notice's mctime is saved as the sync time.
            if (timeStamp == null) {
                timeStamp = new TimeStampModel();
                timeStamp.setSyncTime(notice.getMctime());
                timeStamp.setTableName("notice");
                timeStamp.setUserId(notice.getUserId());
                timeStampDao.save(timeStamp);
            } else {
                timeStamp.setSyncTime(notice.getMctime());
                timeStampDao.save(timeStamp);
            }
            new NoticeDao(context).save(notice);

            // A notification is posted only when a project matched, since otherwise the intent
            // stays null.
            if (intent != null) {
                NotificationParams params = new NotificationParams();
                if (params != null) {
                    params.iconId = R.drawable.ic_launcher;
                    params.text = notice.getContent();
                    params.notificationId = 1;
                    params.titleId = R.string.app_name;
                    params.vibrate = vibrate;
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    params.intent = intent;
                    showNotification(context, params);
                }
            }
        }
    }
}
