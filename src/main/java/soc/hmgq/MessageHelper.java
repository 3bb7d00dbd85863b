/*
 * Reads and writes key/value settings in the sysinfo table through DatabaseHelper, matching rows
 * by ckey and storing each value as text in cvalue.
 */
package soc.hmgq;

import android.content.Context;

/**
 * 
 * 处理字符串和数字的参数数据库
 */

public class MessageHelper {

	DatabaseHelper dbHelper = null;
	Context thisContext = null;

	public MessageHelper(Context context) {
		dbHelper = new DatabaseHelper(context, SysStatic.DBNAME);
		thisContext = context;
	}

	//判断程序是否第一次运行
	public boolean isFirstRun() {
		boolean firstRunValue = false;
		String strIsFirstRun = dbHelper.executeScalar("sysinfo", "cvalue",
				"ckey=?", new String[] { "isFirstRun" }, null, null, null);
		// An empty result means no stored value, so the method returns false; only the exact text
		// "True" gives true.
		if (!strIsFirstRun.equals("")) {
			if (strIsFirstRun.equals("True"))
				firstRunValue = true;
			else
				firstRunValue = false;
		}
		return firstRunValue;
	}
	
	//根据ckey重新设置cvalue的值
	public void modifyValueByKey(String strKey,String strValue)
	{
		dbHelper.updateData("sysinfo", new String[] { "cvalue" },new String[] { strValue },
				"ckey=?", new String[] { strKey });
	}
	
	public int getFontSize() {
		System.out.println("getFontSize");
		int fontSize = 20;
		String strFontSize = dbHelper.executeScalar("sysinfo", "cvalue",
				"ckey=?", new String[] { "fontSize" }, null, null, null);
		// With no stored value the default of 20 is kept; a non-numeric stored value makes
		// parseInt throw NumberFormatException.
		if (!strFontSize.equals("")) {
			fontSize = Integer.parseInt(strFontSize);
		}
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		modifyValueByKey("fontSize",fontSize+"");
	}

}
