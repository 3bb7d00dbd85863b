/*
 * Entry gate that runs the license check when created. If the derived license code exactly equals
 * the license file's text, it starts MainActivity and finishes itself, so Back does not return
 * here. Otherwise it stays open and shows an HTML message containing the machine ID the user must
 * send to obtain a license.
 */
package soc.hmgq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import soc.common.tools.AuthorizationHelper;

public class AuthorizationActivity extends Activity {

	TextView txtAuthorizatorInfo=null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.authorization);
    	System.out.println("Authorization Create");
    	
    	AuthorizationHelper authHelper = new AuthorizationHelper();
    	// The comparison is exact and case-sensitive, so a trailing newline or space in the
    	// license file makes it fail.
    	if(authHelper.getLicenseCode(AuthorizationActivity.this).equals(authHelper.ReaderLicenseString()))
    	{
    		
    		// 初始化Activity要用的Intent
    		Intent intent = new Intent();
    		// 指定Intent的运行模组，这里指定为MainActivity.class
    		intent.setClass(this, MainActivity.class);
    		// 启动Activity
    		startActivity(intent); 
    		//结束自己，即关闭启动窗口
            this.finish(); 
    	}
    	else
    	{
   			txtAuthorizatorInfo = (TextView) this.findViewById(R.id.txtAuthorizatorInfo);
    		String strAuthInfo = this.getResources().getString(R.string.auth_miss_authorization);
    		strAuthInfo += this.getResources().getString(R.string.about_mail);
    		strAuthInfo += "\n" + this.getResources().getString(R.string.auth_machinecode);
    		// The machine ID, not the license code, is shown, so the license cannot be read from
    		// this screen.
    		strAuthInfo += "<font color='#0000FF'>" + authHelper.getMachineID(AuthorizationActivity.this) + "</font>";
    		strAuthInfo += "\n" + this.getResources().getString(R.string.auth_tell_machinecode);
    		strAuthInfo += "\n\n" + getResources().getString(R.string.auth_miss_statement);
    		strAuthInfo += "\n\n<font color='#FF0000'>" + this.getResources().getString(R.string.auth_words) + "</font>";
    		// Html.fromHtml ignores raw newlines, so each is turned into a br tag to keep the line
    		// breaks.
    		strAuthInfo = strAuthInfo.replace("\n", "<br>");
    		txtAuthorizatorInfo.setText(Html.fromHtml(strAuthInfo));  
    		return;
    	}
   }
}
