/*
 * Runs the message flow from end to end. A notice is added to the fake server's "notices" data,
 * then the user signs in, opens messages, pulls the list to sync, opens one notice and deletes
 * another with a long press. The test checks both the list and the rows NoticeDao loads for user
 * 1. The pull helpers build the drag gesture from raw touch events. The finally block removes the
 * added notice, so the shared server data is left as it was for other tests.
 */
package com.talnotra.xumnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.talnotra.xumnew.activity.InitActivity;
import com.talnotra.xumnew.activity.MainActivity;
import com.talnotra.xumnew.activity.MessageActivity;
import com.talnotra.xumnew.activity.MessageDetailActivity;
import com.talnotra.xumnew.db.dao.impl.NoticeDao;
import com.talnotra.xumnew.db.model.NoticeModel;
import com.talnotra.xumnew.ui.MyListView;
import com.talnotra.xumnew.util.DateFormatter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Messages: the user's notices synced from /getAllNotice, their detail, and delete by server id. */
public class MessageTest extends AppTest {

	/** Pulls the list down past its header and lets go, as a finger does. */
	static void pull(ListView list) {
		// The pull ends with ACTION_UP, a normal release.
		pull(list, MotionEvent.ACTION_UP);
	}

	/** The same pull ending in the given action (CANCEL: a parent takes the touch over). */
	static void pull(ListView list, int end) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		// Fifteen moves in 100 px steps drag the finger from y = 0 to y = 1500.
		for (int y = 100; y <= 1500; y += 100) {
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t, end, 10, 1500, 0));
	}

	@Test
	public void messagesSyncOpenAndDeleteOnServer() throws Exception {
		// a notice of the user's whose server id differs from any local row id
		JSONArray notices = (JSONArray) server.data("notices");
		JSONObject own = new JSONObject().put("id", 901).put("mctime", 1717000000000L).put("noticecontent", "测试消息内容")
				.put("title", "测试消息").put("type", 0).put("url", "").put("userid", 1).put("projectid", 0).put("flowid", 0);
		notices.put(own);
		try {
			host.launch(InitActivity.class); // the home screen holds the data service's binding
			signIn();
			assertEquals(MainActivity.class, host.top().getClass());
			host.top().findViewById(R.id.main_mymessage_layout).performClick();
			host.pump();
			MessageActivity messages = (MessageActivity) host.top();
			ListView list = (ListView) messages.findViewById(R.id.show_listview);
			assertEquals(1, list.getCount()); // only the pull header: the table is empty
			pull(list, MotionEvent.ACTION_CANCEL);
			// After a cancelled pull the list reports state 3 and does not sync.
			assertEquals(3, ((MyListView) list).getRefreshState()); // done: folded back, no refresh

			pull(list);
			host.pump();
			NoticeDao dao = new NoticeDao(messages);
			// All three notices belong to user 1, including the one added above.
			assertEquals(3, dao.loadByUser(1).size());
			// Three notices plus the pull header give a count of 4.
			assertEquals(4, list.getCount());
			NoticeModel first = (NoticeModel) list.getItemAtPosition(1); // newest first
			assertEquals("案件已结案", first.getTitle());

			// Position 1 is the newest notice, because position 0 is the header.
			list.performItemClick(list.getChildAt(1), 1, 0);
			host.pump();
			Activity detail = host.top();
			assertEquals(MessageDetailActivity.class, detail.getClass());
			assertEquals("案件已结案", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
			assertEquals(DateFormatter.format(1717574400000L),
					((TextView) detail.findViewById(R.id.news_detail_time)).getText().toString());
			assertEquals("您上报的案件（路口路灯不亮）已结案，欢迎评价。",
					((TextView) detail.findViewById(R.id.news_detail_content)).getText().toString());
			host.back();

			int last = list.getCount() - 1;
			assertEquals("测试消息", ((NoticeModel) list.getItemAtPosition(last)).getTitle());
			// The long-click listener is called directly on the last position, the added notice.
			list.getOnItemLongClickListener().onItemLongClick(list, null, last, 0);
			AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			host.pump();
			assertEquals(text(R.string.message_delete_ok), lastToast());
			List rows = dao.loadByUser(1);
			// Two rows remain, and none carries the server id 901. This shows the delete matched
			// on the server id rather than a local row id.
			assertEquals(2, rows.size());
			for (Object row : rows) {
				assertFalse(Long.valueOf(901).equals(((NoticeModel) row).getNoticeId()));
			}
			// Two notices plus the header.
			assertEquals(3, list.getCount());
			pull(list); // the next sync asks only for changes since the stored sync time: no duplicates
			host.pump();
			assertEquals(2, dao.loadByUser(1).size());
			assertEquals(3, list.getCount());
			// The notice is also gone from the server's data, so the delete reached the server.
			for (int i = 0; i < notices.length(); i++) {
				assertTrue(notices.getJSONObject(i).getLong("id") != 901);
			}
		} finally {
			// The loop runs backwards so that removing an entry does not shift the indexes still
			// to be visited.
			for (int i = notices.length() - 1; i >= 0; i--) {
				if (notices.getJSONObject(i).getLong("id") == 901) {
					notices.remove(i);
				}
			}
		}
	}
}
