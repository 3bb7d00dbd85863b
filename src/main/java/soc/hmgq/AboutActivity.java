/*
 * Shows the about screen by inflating R.layout.about and has no other behaviour.
 */
package soc.hmgq;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {

	TextView lblLicense=null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.about);        
   }
}
