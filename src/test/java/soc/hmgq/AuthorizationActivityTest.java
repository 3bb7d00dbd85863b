/*
 * Gives the emulated Wi-Fi connection a fixed MAC before each test, then checks the machine ID and
 * license code that AuthorizationHelper derives from it. It also checks that AuthorizationActivity
 * refuses to go on, both when no license file exists and when the file holds a wrong code. Refusal
 * shows as no started activity, no finish, and a message with two colored spans.
 */
package soc.hmgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileWriter;

import soc.common.tools.AuthorizationHelper;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {
	/**
	 * Set again before every test, so both tests see the same fake MAC.
	 */
	Context context;

	@Before
	public void setMacAddress() {
		context = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		// The MAC goes onto the shadow WifiInfo, and that info is handed to the WifiManager shadow
		// as its current connection.
		shadowOf(info).setMacAddress("2a:eb:d1:e5:9a:24");
		shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	@Test
	public void licenseCodeIsFiveGroupsOfTheMachineCodesDoubleMD5() {
		AuthorizationHelper helper = new AuthorizationHelper();
		// The machine ID is the MAC upper-cased with the colons dropped: "2a:eb:d1:e5:9a:24"
		// becomes "2AEBD1E59A24".
		assertEquals("2AEBD1E59A24", helper.getMachineID(context));
		// The code is 25 upper-case hex characters, split into five dash-joined groups of five.
		assertEquals("19A88-F2647-31591-C0592-BFB4F", helper.getLicenseCode(context));
	}

	@Test
	public void refusesWithoutLicenseFileAndWithAWrongOne() throws Exception {
		// The path is plain string concatenation, so each SysStatic part must carry its own
		// separators.
		File license = new File(SysStatic.InternalStorge + SysStatic.AuthorizationPath + SysStatic.LicenseFile);
		// Deleting first makes the no-license case hold even if an earlier run left the file
		// behind.
		license.delete();
		assertRefused();

		// The directory may not exist yet, and FileWriter cannot create it.
		license.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(license)) {
			// The wrong code has the same five-by-five layout as a real one, so the refusal tests
			// the content, not just the shape.
			writer.write("AAAAA-BBBBB-CCCCC-DDDDD-EEEEE");
		}
		assertRefused();
	}

	/**
	 * Refusal means the activity neither starts another activity nor finishes itself after setup.
	 */
	void assertRefused() {
		AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		TextView info = activity.findViewById(R.id.txtAuthorizatorInfo);
		String text = info.getText().toString();
		// The message must begin with the missing-authorization text, directly followed by the
		// mail text and a newline.
		assertTrue(text.startsWith(activity.getString(R.string.auth_miss_authorization)
				+ activity.getString(R.string.about_mail) + "\n"));
		assertTrue(text.contains(activity.getString(R.string.auth_miss_statement)));
		Spanned spanned = (Spanned) info.getText();
		// Opaque blue (ARGB 0xFF0000FF) marks the machine ID, and opaque red marks the auth_words
		// string.
		assertEquals("2AEBD1E59A24", colored(spanned, 0xFF0000FF));
		assertEquals(activity.getString(R.string.auth_words), colored(spanned, 0xFFFF0000));
	}

	/**
	 * Returns the text under the first foreground span with exactly this ARGB color, or null if
	 * there is none.
	 */
	static String colored(Spanned text, int color) {
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			if (span.getForegroundColor() == color) {
				return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
			}
		}
		return null;
	}
}
