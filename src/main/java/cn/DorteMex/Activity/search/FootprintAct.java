/*
 * Screen that only inflates the activity_footprint layout in onCreate and adds no behaviour beyond
 * the base Activity.
 */
package cn.DorteMex.Activity.search;

import android.app.Activity;
import android.os.Bundle;

import cn.DorteMex.android.R;

public class FootprintAct extends Activity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_footprint);
	}

}
