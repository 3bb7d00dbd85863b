/*
 * Derives a per-device license serial and checks it against a stored license file. The machine ID
 * is the Wi-Fi MAC with colons removed and upper-cased. getLicenseCode hashes that ID twice
 * through CryptHelper.encodeToMD5, then getSerial cuts the hash into five dash-joined groups that
 * a caller compares with ReaderLicenseString. The CPU serial and ANDROID_ID readers feed nothing
 * in this chain.
 */
package soc.common.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

import soc.hmgq.SysStatic;

public class AuthorizationHelper {
	/// <summary>
	/// 读取授权信息,若授权文件不存在则返回空字符串
	/// </summary>
	/// <returns></returns>
	public String ReaderLicenseString(){
		// The path is a plain concatenation of three SysStatic values, so separators must already
		// be part of them; a missing file yields an empty string, never null.
		TextReaderHelper trHelper = new TextReaderHelper();
		return trHelper.getFileString(SysStatic.InternalStorge
				+ SysStatic.AuthorizationPath + SysStatic.LicenseFile, "UTF-8");
	}

	/// <summary>
	/// 取机器码,目前由WIFI_MAC地址去掉冒号并转大写生成
	/// </summary>
	/// <returns></returns>
    public String getMachineID(Context context) {
		String strMAC = getWIFIMacAddress(context);
		// When Wi-Fi reports no address, a fixed address is used instead, so an ID is still
		// produced.
		if(strMAC==null||strMAC=="null"){
			strMAC = "2a:eb:d1:e5:9a:24";
		}
        String strAllMachineID = strMAC;
        strAllMachineID = strAllMachineID.replace(":", "");
        strAllMachineID = strAllMachineID.toUpperCase();
        return strAllMachineID;
    }

    /// <summary>
    /// 获取授权码
    /// 1.先由机器码md5一次取授权码
    /// 2.再由授权码转大写后md5一次取授权序列号
    /// </summary>
    /// <returns></returns>
    public String getLicenseCode(Context context) {
        String strMachineCode = getMachineID(context);
        String strLicense = CryptHelper.encodeToMD5(strMachineCode);
        // The first hash is upper-cased before it is hashed again, and the second hash is
        // upper-cased too, so the serial is all upper case.
        strLicense = CryptHelper.encodeToMD5(strLicense.toUpperCase()).toUpperCase();
        strLicense = getSerial(strLicense);
        return strLicense;
    }

    /// <summary>
    /// 由授权码生成授权号
    /// </summary>
    /// <param name="strMD5">授权码</param>
    /// <returns></returns>
    private String getSerial(String strMD5) {

        // 由5部分组成的序列号字符
        String strSerial = "";
        // Only the first 25 characters are used, as five groups of five; input shorter than 25
        // makes substring throw. For example, i=2 takes characters 10 to 14 as the third group.
        if (strMD5.length() > 25) {
            strMD5 = strMD5.substring(0, 25);
        }
        // 每个序号5个字符
        int nSerialItem = 5;
        int nSerialCount = 5;
        for (int i = 0; i < nSerialCount; i++) {
            String strSerialItem;
            strSerialItem = strMD5.substring(i * nSerialItem, i * nSerialItem + nSerialItem);
            strSerial += strSerialItem + "-";
        }
        // Removes the dash left after the fifth group, giving the shape
        // XXXXX-XXXXX-XXXXX-XXXXX-XXXXX.
        strSerial = strSerial.substring(0, strSerial.length() - 1);
        return strSerial;
    }

    /// <summary>  
    /// 取网卡的MAC地址  
    /// </summary>  
    /// <returns>MAC地址，若取不到为NULL</returns>  
    String getWIFIMacAddress(Context context) {
		WifiManager wifiManager=(WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    	WifiInfo wifiInfo = wifiManager.getConnectionInfo();
    	String MACAddress = wifiInfo.getMacAddress();
    	return MACAddress;
    }

	//取CPU Serial
	public String getCPUSerial() {

		String strCPUSerial = "0000000000000000";
		try {
			Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader inReader = new InputStreamReader(
					process.getInputStream());
			LineNumberReader input = new LineNumberReader(inReader);
			// Reads at most 99 lines and keeps the text after the first colon on the first line
			// containing "Serial"; with no such line, or on IOException, the default is returned.
			for (int i = 1; i < 100; i++) {
				String line = input.readLine();
				if (line == null) {
					break;
				}
				if (line.indexOf("Serial") > -1) {
					strCPUSerial = line.substring(line.indexOf(":") + 1,
							line.length()).trim();
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return strCPUSerial;
	}

	public String getAndroidID(Context context) {
		String uniqueID = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return uniqueID;
	}
}
