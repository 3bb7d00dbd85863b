/*
 * Reads whole text files or app assets into strings, normalising CRLF to LF, or opens an asset as
 * a BufferedReader. The string readers return an empty string when the file is absent or reading
 * fails.
 */
package soc.common.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextReaderHelper {
	/**
	 * 读取文件中的数据到字符窜
	 * @param FilePath
	 * @return
	 */
	public String getFileString(String FilePath,String encodeName){
		String strResult = "";
		File file = new File(FilePath);
		// Directories and missing paths skip reading, so the result stays an empty string.
		if(file.exists()&&file.isFile()){
			InputStream fis;
			try {
				fis = new FileInputStream(file);
				// The buffer is sized from available() and filled by one read call.
				int size = fis.available();
				byte[] buffer = new byte[size];
				fis.read(buffer);
				fis.close();
				strResult = new String(buffer,encodeName);
				// CRLF becomes LF so that content compared or split by line is the same for files
				// saved on either platform.
				strResult = strResult.replace("\r\n", "\n");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return strResult;
	}
	
	public BufferedReader getAssetsFileBuffered(Context context , String FileName)  
	{  
		InputStream fis = null;
		try {
			fis = context.getAssets().open(FileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Decodes with the platform default charset; the caller owns the returned reader and must
		// close it.
		InputStreamReader sReader=new InputStreamReader(fis);
		BufferedReader buffer = new BufferedReader(sReader);
		return buffer;  
	}
	
	public String getAssetsFileString(Context context ,String FileName){
		// Defaults the encoding to UTF-8.
		return getAssetsFileString(context,FileName ,"UTF-8");
	}
	
	public String getAssetsFileString(Context context ,String FileName,String encodeName){
		String strResult = "";
		try {         
			InputStream fis = context.getAssets().open(FileName );         
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[4 * 1024];         
			int length;
			// Collects every 4 KB chunk before decoding, so multi-byte characters split across
			// chunks are decoded correctly.
			while((length = fis.read(buffer)) != -1){
				content.write(buffer, 0, length);
			}
			fis.close();         
			strResult = content.toString(encodeName);  
			strResult = strResult.replace("\r\n", "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}    
		return strResult;  
	}
}
