/*
 * Opens the settings database through MessageHelper, UIColorHelper and DatabaseHelper and checks
 * its contents in two cases. On a fresh database it checks the default rows. On a hand-built
 * version-2 database it checks the upgrade to version 3, which keeps the stored font size and adds
 * the other settings.
 */
package soc.hmgq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
	/**
	 * Every helper below gets the application context and SysStatic.DBNAME, so all of them share
	 * one database file.
	 */
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void firstOpenCreatesTheSettingsRows() {
		MessageHelper messages = new MessageHelper(context);
		// On the fresh database the first-run flag is set, the font size is 20 and the color key
		// is "whiteandblack".
		assertTrue(messages.isFirstRun());
		assertEquals(20, messages.getFontSize());
		assertEquals("whiteandblack", new UIColorHelper(context).getCurrentColor().colorKey);
		// The lastDate row must exist with an empty value, not be missing.
		assertEquals("", new DatabaseHelper(context, SysStatic.DBNAME).executeScalar("sysinfo", "cvalue",
				"ckey=?", new String[] { "lastDate" }, null, null, null));
	}

	@Test
	public void versionTwoDatabaseIsUpgradedKeepingTheStoredFontSize() {
		File path = context.getDatabasePath(SysStatic.DBNAME);
		path.getParentFile().mkdirs();
		// The old database is built directly, without any helper, so no create callback runs.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("CREATE TABLE sysinfo (ckey TEXT, cvalue TEXT)");
		old.execSQL("INSERT INTO sysinfo (ckey, cvalue) VALUES (?, ?)", new Object[] { "fontSize", "25" });
		// Stamping the file as version 2 makes the next helper open take the upgrade path to
		// version 3.
		old.setVersion(2);
		old.close();

		MessageHelper messages = new MessageHelper(context);
		// The "25" stored in the old table survives the upgrade and is read back as 25.
		assertEquals(25, messages.getFontSize());
		// The upgrade still adds the first-run and color rows that a fresh database gets.
		assertTrue(messages.isFirstRun());
		assertEquals("whiteandblack", new UIColorHelper(context).getCurrentColor().colorKey);
		DatabaseHelper helper = new DatabaseHelper(context, SysStatic.DBNAME);
		assertEquals(3, helper.getReadableDatabase().getVersion());
		helper.close();
	}
}
