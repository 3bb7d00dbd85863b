/*
 * Drives MainActivity under Robolectric through its main features. These are day-by-day paging by
 * horizontal swipes across month and year ends, and the go-to-date, font-size, about and
 * night-mode menu items. The last test covers audio play, pause, resume, stop and completion.
 * Helpers build real touch sequences and menu clicks and read the text of the page on top.
 * Settings such as font size and night mode are checked again in a second activity, which shows
 * that they are stored.
 */
package soc.hmgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() takes the activity to resumed and visible, so the menu and views are ready.
	 */
	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	// The app's rule: the visible page is the flipper's last child. (Robolectric's ViewAnimator
	// shadow keeps its own displayed index, which removeViewAt does not move down.)
	static TextView visiblePage(MainActivity activity) {
		View page = activity.flipperMain.getChildAt(activity.flipperMain.getChildCount() - 1);
		// The first page is the scroll view whose text is txtContent. Any other page holds its
		// text in txtContent2.
		return page == activity.svContent ? activity.txtContent
				: (TextView) page.findViewById(R.id.txtContent2);
	}

	/**
	 * Converts sp to the pixels getTextSize reports, by multiplying with the display's
	 * scaledDensity.
	 */
	static float px(MainActivity activity, int sp) {
		return sp * activity.getResources().getDisplayMetrics().scaledDensity;
	}

	static boolean keepsScreenOn(MainActivity activity) {
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/**
	 * performIdentifierAction runs the activity's item handler. Idling the main looper lets posted
	 * work finish before the item is read back.
	 */
	static MenuItem clickMenu(MainActivity activity, int id) {
		Menu menu = shadowOf(activity).getOptionsMenu();
		menu.performIdentifierAction(id, 0);
		ShadowLooper.idleMainLooper();
		return menu.findItem(id);
	}

	/**
	 * Sends a synthetic drag through the decor view at the vertical middle of the flipper, so it
	 * passes through normal touch dispatch.
	 */
	static void swipe(MainActivity activity, float fromX, float toX) {
		int[] at = new int[2];
		activity.flipperMain.getLocationInWindow(at);
		float y = at[1] + activity.flipperMain.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		View window = activity.getWindow().getDecorView();
		// There is a down, a move halfway, a move to the end and an up at the same end x.
		float[] xs = { fromX, (fromX + toX) / 2, toX, toX };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP };
		for (int i = 0; i < xs.length; i++) {
			// Event times are t, t+20, t+40 and t+40, so the up lands at the same moment as the
			// last move.
			MotionEvent event = MotionEvent.obtain(t, t + Math.min(i, 2) * 20, actions[i], xs[i], y, 0);
			window.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs the work posted by the gesture, such as page changes, before the test reads the
		// page.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void showsTodaysTextAtTheStoredFontSize() {
		MainActivity activity = start();
		Calendar today = Calendar.getInstance();
		// Calendar months start at 0, so the month is shown plus one; the day line ends with a
		// newline.
		String expected = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日\n";
		assertEquals(expected, activity.txtContent.getText().toString());
		assertEquals(px(activity, 20), activity.txtContent.getTextSize(), 0.01);
	}

	@Test
	public void swipesStepDaysAcrossMonthAndYearEndsKeepingThreePages() {
		MainActivity activity = start();
		// Month 1 is February. A right-to-left swipe steps one day forward, and the test expects
		// 29 February whatever the current year.
		activity.currentMonth = 1;
		activity.currentDay = 28;
		swipe(activity, 250, 50);
		assertEquals("2月29日\n", visiblePage(activity).getText().toString());
		swipe(activity, 250, 50);
		assertEquals("3月1日\n", visiblePage(activity).getText().toString());

		// Month 11 day 31 steps forward to January 1 and back again to December 31.
		activity.currentMonth = 11;
		activity.currentDay = 31;
		swipe(activity, 250, 50);
		assertEquals("1月1日\n", visiblePage(activity).getText().toString());
		swipe(activity, 50, 250);
		assertEquals("12月31日\n", visiblePage(activity).getText().toString());
		// After four swipes the flipper still holds exactly three pages.
		assertEquals(3, activity.flipperMain.getChildCount());

		// A 100-pixel drag leaves the day unchanged, while the 200-pixel drags above turn it.
		swipe(activity, 150, 50);
		assertEquals("12月31日\n", visiblePage(activity).getText().toString());
	}

	@Test
	public void goToDateLoadsThePickedDayAndReturnChangesNothing() {
		MainActivity activity = start();
		// Menu.FIRST opens the date dialog.
		clickMenu(activity, Menu.FIRST);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2008, 6, 4);
		dialog.findViewById(R.id.btnDateSelect).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("7月4日\n", visiblePage(activity).getText().toString());

		clickMenu(activity, Menu.FIRST);
		dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2008, 0, 2);
		// Return closes the dialog without applying the date picked in it.
		dialog.findViewById(R.id.btnReturn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("7月4日\n", visiblePage(activity).getText().toString());
	}

	@Test
	public void fontSizeDialogSetsStoresAndReturnKeeps() {
		MainActivity activity = start();
		// Menu.FIRST + 1 opens the font-size dialog.
		clickMenu(activity, Menu.FIRST + 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.fontSizeBar)).setProgress(8);
		assertEquals(px(activity, 25), ((TextView) dialog.findViewById(R.id.tvExampleSize)).getTextSize(), 0.01);
		dialog.findViewById(R.id.btnSetupConfirm).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(px(activity, 25), activity.txtContent.getTextSize(), 0.01);

		clickMenu(activity, Menu.FIRST + 1);
		dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.fontSizeBar)).setProgress(0);
		// Return discards the new progress, so the text stays at 25 sp.
		dialog.findViewById(R.id.btnSetupReturn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(px(activity, 25), activity.txtContent.getTextSize(), 0.01);

		// A fresh activity also starts at 25 sp, which shows that confirming stored the size.
		assertEquals(px(activity, 25), start().txtContent.getTextSize(), 0.01);
	}

	@Test
	public void aboutOpensAboutActivityWithItsLabels() {
		MainActivity activity = start();
		// Menu.FIRST + 2 starts AboutActivity.
		clickMenu(activity, Menu.FIRST + 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric only records the intent, so the about screen is built from that intent by
		// hand.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals(about.getString(R.string.about_softinfo),
				((TextView) about.findViewById(R.id.lblSoftInfo)).getText().toString());
		assertEquals(about.getString(R.string.about_mail),
				((TextView) about.findViewById(R.id.lblMail)).getText().toString());
	}

	@Test
	public void nightModeSwapsColorsAndIsStoredForTheNextStart() {
		MainActivity activity = start();
		int dark = activity.getColor(android.R.color.background_dark);
		int gray = activity.getColor(android.R.color.darker_gray);
		// Menu.FIRST + 3 toggles night mode: gray text on a dark background, with the item's title
		// and icon changed to the day-mode ones.
		MenuItem item = clickMenu(activity, Menu.FIRST + 3);
		assertEquals(gray, activity.txtContent.getCurrentTextColor());
		assertEquals(dark, ((ColorDrawable) activity.txtContent.getBackground()).getColor());
		assertEquals(activity.getString(R.string.menu_daymode), item.getTitle().toString());
		assertEquals(R.drawable.menu_day, shadowOf(item.getIcon()).getCreatedFromResId());

		// A new activity starts already in night mode and also paints the flipper background dark.
		MainActivity next = start();
		assertEquals(gray, next.txtContent.getCurrentTextColor());
		assertEquals(dark, ((ColorDrawable) next.flipperMain.getBackground()).getColor());
		// Toggling back restores black text and the night-mode title.
		item = clickMenu(next, Menu.FIRST + 3);
		assertEquals(activity.getColor(android.R.color.black), next.txtContent.getCurrentTextColor());
		assertEquals(next.getString(R.string.menu_nightmode), item.getTitle().toString());
	}

	@Test
	public void audioButtonsPlayPauseResumeAndStopTheDaysFile() throws Exception {
		// The controller is kept so the test can pause, stop and destroy the activity at the end.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// Month 2, day 5 maps to "03_05.mp3": the month plus one and the day, each as two digits.
		activity.currentMonth = 2;
		activity.currentDay = 5;
		File audio = new File(SysStatic.InternalStorge + SysStatic.AudioDirectory + "/03_05.mp3");
		// With no file present, Play only shows a toast and the Play/Pause buttons stay as they
		// were.
		audio.delete();
		activity.btnPlay.performClick();
		assertEquals(activity.getString(R.string.toast_audiofilenoexsits), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
		assertEquals(View.GONE, activity.btnPause.getVisibility());

		audio.getParentFile().mkdirs();
		assertTrue(audio.createNewFile());
		// ShadowMediaPlayer needs media info registered for this source: 60000 ms long, with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer player = shadowOf(activity.mp);
		activity.btnPlay.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertEquals(DataSource.toDataSource(audio.getPath()), player.getDataSource());
		assertEquals(View.GONE, activity.btnPlay.getVisibility());
		assertEquals(View.VISIBLE, activity.btnPause.getVisibility());
		// Playing turns on keep-screen-on, and each pause or stop below turns it off again.
		assertTrue(keepsScreenOn(activity));

		activity.btnPause.performClick();
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
		assertFalse(keepsScreenOn(activity));
		activity.btnPlay.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		assertTrue(keepsScreenOn(activity));

		activity.btnStop.performClick();
		// Stop returns the player to IDLE and shows Play again.
		assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
		assertEquals(View.VISIBLE, activity.btnPlay.getVisibility());
		assertEquals(View.GONE, activity.btnPause.getVisibility());
		assertFalse(keepsScreenOn(activity));

		activity.btnPlay.performClick();
		assertTrue(keepsScreenOn(activity));
		// Running the looper 61 s moves past the 60 s length, so completion fires. The player is
		// then idle and the screen flag is cleared.
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
		assertFalse(keepsScreenOn(activity));

		controller.pause().stop().destroy();
		// Destroying the activity releases the player, which moves it to END.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
