/*
 * Reads the launcher activity's class name from the manifest and brings that activity to the
 * resumed state under Robolectric. It then walks the window's view tree depth-first to print
 * visible text and renders the same window into an ARGB bitmap saved as PNG. Native graphics mode
 * is what makes the drawn pixels real rather than blank.
 */
package soc.hmgq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start: does the Android host's part. It takes the MAIN/LAUNCHER activity from the manifest,
 * creates it in Robolectric, prints the text that its screen shows and saves a screenshot to
 * target/screen.png. Its name keeps it out of the normal test run; README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume and makes the window visible, so the views are
		// laid out before they are read or drawn.
		Activity activity = Robolectric.buildActivity(launcherActivity()).setup().get();
		// The decor view is the window's root, so the walk and the screenshot cover the whole
		// screen, not only the content layout.
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName() + " shows:");
		printTexts(screen);

		// The bitmap takes the size the layout gave the decor view. Bitmap.createBitmap throws if
		// either side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so Android ignores the quality argument for this format.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Returns the first activity in document order that has a LAUNCHER category anywhere inside
	 * it. If none has one, it throws.
	 */
	static Class<? extends Activity> launcherActivity() throws Exception {
		Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
		NodeList activities = manifest.getElementsByTagName("activity");
		for (int i = 0; i < activities.getLength(); i++) {
			Element activity = (Element) activities.item(i);
			// getElementsByTagName searches all descendants, so a category in any intent-filter of
			// this activity counts.
			NodeList categories = activity.getElementsByTagName("category");
			for (int j = 0; j < categories.getLength(); j++) {
				// The default DOM parser is not namespace-aware, so the attribute is looked up by
				// its literal prefixed name.
				String category = ((Element) categories.item(j)).getAttribute("android:name");
				if (category.equals("android.intent.category.LAUNCHER")) {
					String name = activity.getAttribute("android:name");
					// A name starting with a dot is relative to the manifest package: package
					// "soc.hmgq" with ".Main" gives "soc.hmgq.Main".
					if (name.startsWith(".")) {
						name = manifest.getAttribute("package") + name;
					}
					// asSubclass throws ClassCastException if the named class is not an Activity.
					return Class.forName(name).asSubclass(Activity.class);
				}
			}
		}
		throw new IllegalStateException("no launcher activity in the manifest");
	}

	/**
	 * Walks the tree pre-order. A view that is INVISIBLE or GONE returns at once, so its whole
	 * subtree is skipped.
	 */
	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
