/*
 * Shows one text page per calendar day, read from asset files named by month and day, and plays a
 * matching audio file from external storage. The currentMonth and currentDay fields are the shared
 * state: the date picker and horizontal swipes change them, LoadContent fills a text view from
 * them, and PlayControl builds the audio path from them. Each swipe inflates a fresh page into the
 * ViewFlipper and animates to it, so later color and font changes go either to the original text
 * view or to the newest inflated page. Font size is stored through MessageHelper; colors come from
 * UIColorHelper.
 */
package soc.hmgq;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import soc.common.tools.FileUtils;
import soc.common.tools.TextReaderHelper;

public class MainActivity extends Activity {
	ScrollView svContent = null;
	TextView txtContent = null;

	TextReaderHelper textReaderHelper = null;
	ImageButton btnNext = null;
	ImageButton btnPre = null;
	/**
	 * Month is zero-based as in Calendar.MONTH (0 to 11); day is the day of month starting at 1.
	 */
	int currentMonth = 0;
	int currentDay = 0;
	MessageHelper msgHelper = null;
	ViewFlipper flipperMain = null;
	LayoutInflater inflater = null;
	GestureDetector gestureDetector = null;
	View.OnTouchListener gestureListener = null;
	UIColorHelper colorHelper = null;
	ContentColorEntity currentColor = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// 初始化UI组件
		// 播放音频
		mp = new MediaPlayer();

		// 初始化文本阅读帮助类
		textReaderHelper = new TextReaderHelper();

		txtContent = findViewById(R.id.txtContent);
		svContent = findViewById(R.id.svContent);
		btnPlay = findViewById(R.id.btnPlay);
		btnPause = findViewById(R.id.btnPause);
		btnStop = findViewById(R.id.btnStop);
		// All three playback buttons share one listener class, which picks the command by
		// comparing the clicked view with each button.
		btnPlay.setOnClickListener(new OnPlayGroupClick());
		btnPause.setOnClickListener(new OnPlayGroupClick());
		btnStop.setOnClickListener(new OnPlayGroupClick());

		inflater = LayoutInflater.from(this);
		// The original scroll view and the flipper both pass touches to this detector, so a
		// horizontal fling over either one turns the day.
		gestureDetector = new GestureDetector(new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		flipperMain = findViewById(R.id.flipperMain);
		svContent.setOnTouchListener(gestureListener);
		flipperMain.setOnTouchListener(gestureListener);

		flipperMain.setLongClickable(true);
		
		// Must exist before initContent, because LoadContent reads the stored font size through
		// msgHelper.
		msgHelper = new MessageHelper(this);
		
		initContent();
		initDB();

		// 初始化colorhelper
		colorHelper = new UIColorHelper(this);
		// Starting colors are applied to the original text view and to the flipper background, so
		// areas the text does not cover match.
		currentColor = colorHelper.getCurrentColor();
		txtContent.setTextColor(currentColor.textColor);
		txtContent.setBackgroundColor(currentColor.backgroundColor);
		flipperMain.setBackgroundColor(currentColor.backgroundColor);
	}

	// 创建选项菜单
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, Menu.FIRST, 1, R.string.menu_goto).setIcon(
				R.drawable.dates);
		menu.add(1, Menu.FIRST + 1, 2, R.string.menu_setup).setIcon(
				R.drawable.setup);
		menu.add(1, Menu.FIRST + 2, 4, R.string.menu_about).setIcon(
				R.drawable.uhome);
		// Order 3 places the color toggle before About, which has order 4. Its title and icon come
		// from currentColor, so onCreate must have set currentColor before the menu is built.
		menu.add(1, Menu.FIRST + 3, 3, currentColor.colorName)
				.setIcon(currentColor.icoId);
		return super.onCreateOptionsMenu(menu);
	}

	// 选项菜单单击事件
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			DatePickerPanel dpp = new DatePickerPanel(this);
			dpp.setDatePickerSelectedListener(new datePickerClosedListener());
			dpp.show();
		} else if (item.getItemId() == Menu.FIRST + 1) {
			SetupPanel sp = new SetupPanel(this);
			sp.setSelectedListener(new setupClosedListener());
			sp.show();
		} else if (item.getItemId() == Menu.FIRST + 2) {
			Intent intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
		} else if (item.getItemId() == Menu.FIRST + 3) {
			// The helper's result becomes the active color. Only the visible target is recolored:
			// the original text view while the flipper has one child, otherwise the last-added
			// page's text view.
			currentColor = colorHelper.setCurrentColorToOpposite(currentColor);
			int viewCount = flipperMain.getChildCount();
			TextView tv = null;
			View v = flipperMain.getChildAt(viewCount - 1);
			if (v != null) {
				if (viewCount == 1) {
					txtContent.setTextColor(currentColor.textColor);
					txtContent
							.setBackgroundColor(currentColor.backgroundColor);
				} else {
					tv = v.findViewById(R.id.txtContent2);
					tv.setTextColor(currentColor.textColor);
					tv.setBackgroundColor(currentColor.backgroundColor);
				}
			}
			flipperMain.setBackgroundColor(currentColor.backgroundColor);
			// Title and icon are replaced with the new color's name and icon.
			item.setTitle(currentColor.colorName);
			item.setIcon(currentColor.icoId);
		}
		return super.onOptionsItemSelected(item);
	}

	class datePickerClosedListener implements DatePickerPanelSelectedListener {
		public void datePickerSelectedEvent(DatePickerPanelEvent event) {
			currentMonth = event.getMonth();
			currentDay = event.getDay();
			int viewCount = flipperMain.getChildCount();

			// One child means no swipe has happened yet, so the original text view is refilled;
			// otherwise the newest inflated page is.
			if (viewCount == 1)
				LoadContent(currentMonth, currentDay);
			else {
				View v = flipperMain.getChildAt(viewCount - 1);
				TextView tv = v.findViewById(R.id.txtContent2);
				ScrollView sv = v.findViewById(R.id.svContent2);
				LoadContent(currentMonth, currentDay, tv, sv);
			}

		}
	}
	
	class setupClosedListener implements SetupPanelSelectedListener
	{

		public void SetupPanelSelectedEvent(SetupPanelEvent event) {
			int fontSize = event.getFontSize();
			int viewCount = flipperMain.getChildCount();
			View v = flipperMain.getChildAt(viewCount - 1);
			TextView tv = null;
			if (v != null) {
				if (viewCount == 1) {
					txtContent.setTextSize(fontSize);
				} else {
					tv = v.findViewById(R.id.txtContent2);
					tv.setTextSize(fontSize);
				}
			}
			// Persisting the size makes later LoadContent calls and the next SetupPanel start from
			// it.
			msgHelper.setFontSize(fontSize);
		}
		
	}

	class ButtonClickListener implements View.OnClickListener {

		public void onClick(View v) {

			Calendar cal = Calendar.getInstance();
			// Rebuilding the date in a fixed year lets day arithmetic roll across month ends, e.g.
			// month 0 day 31 plus one day gives month 1 day 1.
			cal.set(2008, currentMonth, currentDay);

			if (v == btnNext)
				cal.add(Calendar.DAY_OF_MONTH, +1);
			else if (v == btnPre)
				cal.add(Calendar.DAY_OF_MONTH, -1);

			//每次更换内容，都停止播放当前音频
			PlayControl("Stop");
			
			currentMonth = cal.get(Calendar.MONTH);
			currentDay = cal.get(Calendar.DAY_OF_MONTH);

			LoadContent(currentMonth, currentDay);

		}

	}

	void initContent() {
		Calendar cal = Calendar.getInstance();
		currentMonth = cal.get(Calendar.MONTH);
		currentDay = cal.get(Calendar.DAY_OF_MONTH);

		LoadContent(currentMonth, currentDay);
		
	}

	void LoadContent(int month, int day) {
		// Calendar months are zero-based, hence month + 1; e.g. month 2 day 5 gives "03_05.txt".
		String filename = String.format("%1$02d_%2$02d.txt", month + 1, day);
		String strContent = textReaderHelper.getAssetsFileString(this, filename);
		txtContent.setText(strContent);
		int fontSize = msgHelper.getFontSize();
		txtContent.setTextSize(fontSize);
		// Each new page starts scrolled to the top instead of keeping the previous day's position.
		svContent.scrollTo(0, 0);
	}

	void LoadContent(int month, int day, TextView tv, ScrollView sv) {
		String filename = String.format("%1$02d_%2$02d.txt", month + 1, day);
		String strContent = textReaderHelper.getAssetsFileString(this, filename);
		tv.setText(strContent);
        int fontSize = msgHelper.getFontSize();
        tv.setTextSize(fontSize);
		sv.scrollTo(0, 0);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		// 处理flip动作
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			System.out.println("flipp");
			Calendar cal = Calendar.getInstance();
			cal.set(2008, currentMonth, currentDay);
			boolean flippFlag = false;
			// A leftward swipe of more than 120 pixels goes to the next day. For example, a start
			// x of 400 and an end x of 250 give 150, which advances; a difference of 120 or less
			// in either direction falls through to the default handler.
			if (e1.getX() - e2.getX() > 120) {
				cal.add(Calendar.DAY_OF_MONTH, +1);
				flipperMain.setInAnimation(AnimationUtils.loadAnimation(
						MainActivity.this, R.anim.left_in));
				flipperMain.setOutAnimation(AnimationUtils.loadAnimation(
						MainActivity.this, R.anim.left_out));
				flippFlag = true;
			} else if (e1.getX() - e2.getX() < -120) {
				cal.add(Calendar.DAY_OF_MONTH, -1);
				flipperMain.setInAnimation(AnimationUtils.loadAnimation(
						MainActivity.this, R.anim.right_in));
				flipperMain.setOutAnimation(AnimationUtils.loadAnimation(
						MainActivity.this, R.anim.right_out));
				flippFlag = true;
			}

			if (flippFlag) {
				// State is updated before loading, so the menus and PlayControl see the day now
				// shown.
				currentMonth = cal.get(Calendar.MONTH);
				currentDay = cal.get(Calendar.DAY_OF_MONTH);
				// Each swipe inflates a new page with its own scroll view. Its scroll view needs
				// the gesture listener so it can be swiped again, and it takes the current colors
				// before the text is loaded.
				View view = inflater.inflate(R.layout.scroll_content, null);
				ScrollView sv2 = view
						.findViewById(R.id.svContent2);
				sv2.setOnTouchListener(gestureListener);
				TextView tv = view.findViewById(R.id.txtContent2);
				tv.setTextColor(currentColor.textColor);
				tv.setBackgroundColor(currentColor.backgroundColor);
				
				LoadContent(currentMonth, currentDay, tv, sv2);

				flipperMain.addView(view);
				flipperMain.showNext();
				// A fourth child triggers removal of index 1, so the count stays at three after
				// each fling. The original view stays at index 0 and the newest page stays last.
				if (flipperMain.getChildAt(3) != null) {
					System.out.println("remove at 1");
					flipperMain.removeViewAt(1);
				}
			} else
				return super.onFling(e1, e2, velocityX, velocityY);

			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}

	}

	// 播放单击事件
	MediaPlayer mp = null;
	boolean isPause = false;
	ImageButton btnPlay = null;
	ImageButton btnPause = null;
	ImageButton btnStop = null;
	FileUtils fileUtils = new FileUtils();

	class OnPlayGroupClick implements View.OnClickListener {

		public void onClick(View v) {
			if (v == btnPlay)
				PlayControl("Play");
			else if (v == btnPause)
				PlayControl("Pause");
			else if (v == btnStop)
				PlayControl("Stop");
		}

	}

	void PlayControl(String strControlCMD) {
		if (strControlCMD == "Play") {
			// After a pause, the player still holds the prepared file, so Play only resumes it.
			if (isPause) {
				mp.start();
				isPause = false;
			} else {
				String strFileName = SysStatic.AudioDirectory
						+ "/"
						+ String.format("%1$02d_%2$02d.mp3", currentMonth + 1,
								currentDay);
				// With month 0 and day 9 the path is InternalStorge + "SOCHmgq/Audio/01_09.mp3".
				String strAudioName = SysStatic.InternalStorge + strFileName;
				File file = new File(strAudioName);
				// A missing file shows a toast and returns before the buttons or the screen flag
				// change.
				if (!file.exists()) {
					Toast.makeText(this, R.string.toast_audiofilenoexsits,
							Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// reset returns the reused player to its idle state, which setDataSource
					// requires; prepare runs synchronously before start.
					mp.reset();
					mp.setDataSource(strAudioName);
					mp.prepare();
					mp.start();
					mp
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								// Natural end of playback resets the player and lets the screen
								// turn off again.
								public void onCompletion(MediaPlayer mp) {
									mp.stop();
									mp.reset();
									getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
								}
							});
				} catch (IOException e) {
					// A failed load returns silently, leaving the buttons unchanged.
					return;
				}
			}
			btnPlay.setVisibility(View.GONE);
			btnPause.setVisibility(View.VISIBLE);
			// 取消screen自动OFF
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if (strControlCMD == "Pause") {
			// isPause is set only when something was playing, so the next Play resumes instead of
			// loading the file again.
			if (mp != null && mp.isPlaying()) {
				mp.pause();
				isPause = true;
			}
			btnPlay.setVisibility(View.VISIBLE);
			btnPause.setVisibility(View.GONE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if (strControlCMD == "Stop") {
			btnPlay.setVisibility(View.VISIBLE);
			btnPause.setVisibility(View.GONE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// Clearing isPause forces the next Play to load the file for whatever date is current
			// then.
			if (mp != null) {
				mp.stop();
				mp.reset();
				isPause = false;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Frees the player's native resources; mp is not usable after this.
		mp.release();
		mp = null;
		super.onDestroy();
	}

    //初始化数据库
	protected void initDB()
	{
		try
		{
			//初始化数据库
			DatabaseHelper dbHelper =new DatabaseHelper(this,SysStatic.DBNAME);
			// Opening and closing a readable database at startup goes through DatabaseHelper. Any
			// exception is only printed, so startup continues.
			dbHelper.getReadableDatabase();
			dbHelper.close();
		}
		catch(Exception ex)
		{
			System.out.println("initDB ex:"+ex.getMessage());
		}
	}
}
