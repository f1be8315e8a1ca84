/*
 * Shows a static rule page: it inflates its layout, titles the shared header, and makes the
 * header's left button close the screen, with no data loaded.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

public class SendHongbaoRuleActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.send_hongbao_rule);
		super.onCreate(savedInstanceState);
		initHead();
	}
	
	private void initHead(){
		top_center_text.setText("领红包");
		top_left_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
