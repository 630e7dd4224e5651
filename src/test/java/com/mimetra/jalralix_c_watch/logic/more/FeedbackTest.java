/*
 * Drives the feedback screen AdvActivity against a stub backend. Records are loaded into the
 * backend as JSON, the activity is opened, and waitFor runs the main looper until the rows arrive.
 * Rows are read back through the list's wrapped adapter and sorted by whether their send time is
 * visible. Tests cover history order and filtering, the avatar download, paging by pull-down,
 * sending, input limits and a backend that is down.
 */
package com.mimetra.jalralix_c_watch.logic.more;

import static com.mimetra.jalralix_c_watch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mimetra.jalralix_c_watch.R;
import com.mimetra.jalralix_c_watch.TestSupport;
import com.mimetra.jalralix_c_watch.logic.more.avatar.AvatarHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import stubs.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private BackendServer backend;

	private File avatars;

	@Before
	public void setUp() throws Exception
	{
		// Each test gets its own avatar folder, served by the backend and removed afterwards by
		// TemporaryFolder.
		avatars = tmp.newFolder("avatars");
		backend = new BackendServer(avatars);
		System.setProperty("backend.root", backend.root());
		// The card and band MAC are empty, so no band connection is tried while the screen runs.
		TestSupport.signIn("18012", "小明", "", "");
	}

	@After
	public void tearDown()
	{
		backend.stop();
		System.clearProperty("backend.root");
	}

	private void records(String json) throws Exception
	{
		File f = tmp.newFile();
		Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
		// The backend reads records from a file, so the JSON goes through a temporary one.
		backend.loadFeedback(f);
	}

	private static String waiting(String userId, int i)
	{
		// A record still waiting for a reply has state "0" and no result, and is created at 10:00
		// on day i of 2016-03. i must be 1 to 9 for the date to stay valid.
		return "{\"user_id\":\"" + userId + "\",\"feedback_state\":\"0\",\"create_time\":\"2016-03-0" + i
				+ " 10:00:00\",\"feedback_content\":\"q" + i + "\"}";
	}

	private AdvActivity open()
	{
		return Robolectric.buildActivity(AdvActivity.class).setup().get();
	}

	private static PullToRefreshListView chat(AdvActivity a)
	{
		return (PullToRefreshListView) a.findViewById(R.id.main_adv_chatlist);
	}

	private static ListAdapter rows(AdvActivity a)
	{
		// The pull-to-refresh list wraps the adapter with header and footer rows, so the real row
		// count comes from the wrapped adapter.
		return ((HeaderViewListAdapter) chat(a).getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** Each row's user name and text, and whether it is the right-hand (question) layout. */
	private static List<String> shown(AdvActivity a)
	{
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = rows(a);
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// A fresh row is built each time with no recycled view, so its texts reflect the
			// current item.
			View row = adapter.getView(i, null, chat(a).getRefreshableView());
			boolean timeShown = row.findViewById(R.id.tv_sendtime).getVisibility() == View.VISIBLE;
			out.add((timeShown ? "R " : "L ") + ((TextView) row.findViewById(R.id.tv_username)).getText()
					+ ":" + ((TextView) row.findViewById(R.id.tv_chatcontent)).getText());
		}
		return out;
	}

	/** A finger pulls the list down from its top and lets go: the list header's texts while it refreshes. */
	private static List<CharSequence> pullDown(AdvActivity a)
	{
		PullToRefreshListView list = chat(a);
		// The list scrolls to the top first, because a pull-down starts only there.
		list.getRefreshableView().setSelection(0);
		ShadowLooper.idleMainLooper();
		long t = SystemClock.uptimeMillis();
		// A finger goes down at y 10, moves 30 px at a time to 900, then lifts; event times rise
		// with y so the moves stay ordered.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 900; y += 30)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
		ListView listView = list.getRefreshableView();
		// Read right after release, while the header still shows the refreshing state; the
		// two-second idle after it lets the load finish.
		List<CharSequence> shown = texts(listView.getAdapter().getView(0, null, listView), new ArrayList<CharSequence>());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return shown;
	}

	private static List<CharSequence> texts(View v, List<CharSequence> out)
	{
		// Collects the texts of visible TextViews depth-first, in child order.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
			out.add(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
		return out;
	}

	@Test
	public void historyShowsQuestionsRightAndRepliesLeftInOrder() throws Exception
	{
		// One answered question, one waiting question and one record from another user.
		records("[" + waiting("18012", 2) + ",{\"user_id\":\"18012\",\"feedback_state\":\"1\",\"create_time\":"
				+ "\"2016-03-01 09:00:00\",\"feedback_content\":\"手环不亮\",\"feedback_result\":\"请充电\"},"
				+ waiting("999", 3) + "]");
		AdvActivity a = open();
		waitFor(() -> rows(a).getCount() == 3);
		// The answered record gives two rows, question then reply. The record of user 999 is left
		// out, and the order follows create_time, not the order in the JSON.
		assertEquals(List.of("R 小明:手环不亮", "L 晨曦客服:请充电", "R 小明:q2"), shown(a));
		assertEquals("意见反馈", ((TextView) a.findViewById(R.id.main_about_send_mail_titleBar)).getText().toString());
	}

	/** In the graphics mode of the start, where the avatar is decoded natively. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void questionsShowTheUsersDownloadedAvatar() throws Exception
	{
		// The backend serves the avatar by user id, as 18012.png.
		Files.copy(new File("src/main/res/drawable/mini_avatar_shadow_rec.png").toPath(), new File(avatars, "18012.png").toPath());
		// Signs in again with an avatar file name, which is the name the download is saved under.
		TestSupport.signIn("18012", "小明", "", "").setUser_avatar_file_name("me.png");
		records("[" + waiting("18012", 1) + "]");
		AdvActivity a = open();
		waitFor(() -> {
			View row = rows(a).getView(0, null, chat(a).getRefreshableView());
			Drawable avatar = ((ImageView) row.findViewById(R.id.iv_userhead)).getDrawable();
			// Waits until the row's head image is a decoded bitmap of the expected width.
			return avatar instanceof BitmapDrawable && ((BitmapDrawable) avatar).getBitmap().getWidth() == 120;
		});
		// The file is stored under the user's avatar file name, not under the id.
		assertTrue(new File(AvatarHelper.getUserAvatarSavedDir(a), "me.png").isFile());
	}

	@Test
	public void pullDownShowsFiveOlderRecordsThenNoMore() throws Exception
	{
		StringBuilder json = new StringBuilder("[");
		for (int i = 1; i <= 7; i++)
			json.append(i > 1 ? "," : "").append(waiting("18012", i));
		records(json.append("]").toString());
		AdvActivity a = open();
		// Seven waiting records; the first load shows the five newest, q3 to q7, oldest first.
		waitFor(() -> rows(a).getCount() == 5);
		assertEquals("R 小明:q3", shown(a).get(0));
		assertEquals("R 小明:q7", shown(a).get(4));

		pullDown(a);
		// The pull loads the two older records on top.
		assertEquals(7, rows(a).getCount());
		assertEquals("R 小明:q1", shown(a).get(0));

		String noMore = a.getString(R.string.main_about_adv_nomore);
		// The next pull finds nothing new but still shows the usual header while refreshing. Only
		// the pull after it shows the no-more text, and no rows are added.
		assertFalse(pullDown(a).contains(noMore));
		assertTrue(pullDown(a).contains(noMore));
		assertEquals(7, rows(a).getCount());
	}

	@Test
	public void sentFeedbackIsStoredAndShownAfterTheReload() throws Exception
	{
		records("[" + waiting("18012", 1) + "]");
		AdvActivity a = open();
		waitFor(() -> rows(a).getCount() == 1);
		EditText input = (EditText) a.findViewById(R.id.main_about_comments_edittext);
		// Leading and trailing spaces are trimmed before sending.
		input.setText("  计步不准  ");
		a.findViewById(R.id.main_about_comment_btn).performClick();
		waitFor(() -> rows(a).getCount() == 2);
		assertEquals("R 小明:计步不准", shown(a).get(1));
		// The field is cleared once the feedback is sent.
		assertEquals("", input.getText().toString());
	}

	@Test
	public void emptyAndTooLongFeedbackIsRefusedWithTheErrorOnTheField() throws Exception
	{
		AdvActivity a = open();
		// Waits for the empty first load, which shows no toast.
		waitFor(() -> ShadowToast.getLatestToast() == null && rows(a) != null);
		EditText input = (EditText) a.findViewById(R.id.main_about_comments_edittext);
		Button send = (Button) a.findViewById(R.id.main_about_comment_btn);
		StringBuilder text = new StringBuilder();
		// 201 characters, one over the accepted length.
		for (int i = 0; i < 201; i++)
			text.append('字');
		for (String refused : new String[] { "   ", text.toString() })
		{
			// The error is cleared before each click so each assertion sees only that click's
			// error.
			input.setError(null);
			input.setText(refused);
			send.performClick();
			// Blank text and 201 characters both get the same error on the field.
			assertEquals(a.getString(R.string.main_about_send_adv_content), String.valueOf(input.getError()));
		}
		input.setError(null);
		// 200 characters are accepted, sent and shown as the only row.
		input.setText(text.substring(1));
		send.performClick();
		assertNull(input.getError());
		waitFor(() -> rows(a).getCount() == 1);
	}

	@Test
	public void failedReplyShowsNoRecordsAndAToast() throws Exception
	{
		// With the backend stopped before the screen opens, the request fails and sendObjToServer
		// returns an unsuccessful reply.
		backend.stop();
		AdvActivity a = open();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(0, rows(a).getCount());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
