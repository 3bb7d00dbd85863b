/*
 * Checks CryptHelper's MD5 and Base64 output against fixed expected strings. It also checks that
 * FileUtils copies a byte stream into a file under its SDPATH root and that isFileExist finds that
 * file afterwards.
 */
package soc.common.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CommonToolsTest {

	@Test
	public void md5AndBase64OfKnownVectors() {
		// "abc" is the well-known MD5 test input, so this pins the plain ASCII case.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CryptHelper.encodeToMD5("abc"));
		// Chinese input checks that the text is hashed as UTF-8 bytes, not as chars or the
		// platform charset.
		assertEquals("ce221098967b8f510c4a0097b14c9a59", CryptHelper.encodeToMD5("每日"));
		assertEquals("aGVsbG8=", CryptHelper.encodeToBase64("hello"));
		assertEquals("5q+P5pel5LiA6K+7", CryptHelper.encodeToBase64("每日一读"));
	}

	@Test
	public void writesStreamToExternalStorage() throws Exception {
		FileUtils fileUtils = new FileUtils();
		// The root is created first, so the write only has to add the "SOCTest/" part below it.
		new File(FileUtils.SDPATH).mkdirs();
		// Without the false-flag lookup failing here, the later true result would not prove the
		// write created the file.
		assertFalse(fileUtils.isFileExist("SOCTest/a.txt", false));

		byte[] data = "一天一篇".getBytes(StandardCharsets.UTF_8);
		File file = fileUtils.write2SDFromInput("SOCTest/", "a.txt", new ByteArrayInputStream(data));

		assertTrue(fileUtils.isFileExist("SOCTest/a.txt", false));
		// The same file is found by the relative path with false and by the SDPATH-prefixed path
		// with true.
		assertTrue(fileUtils.isFileExist(FileUtils.SDPATH + "SOCTest/a.txt", true));
		assertEquals(new File(FileUtils.SDPATH + "SOCTest/a.txt"), file);
		// Comparing raw bytes shows that the stream was copied unchanged, including multi-byte
		// UTF-8.
		assertTrue(java.util.Arrays.equals(data, Files.readAllBytes(file.toPath())));
	}
}
