/*
 * Hosts a WebShareFragment for the page given in the "url" extra and adds a share button to the
 * header. onCreate reads the share fields from the intent. initHead then sets up the back and
 * share buttons, and checkUserType adds the fragment to fragment_container with the same share
 * details. The activity closes itself when a child screen reports back with request code 111 and
 * result code 222.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ShareUtil;

public class FiveCentsWashActivity extends BaseActivity {
	private boolean isNewUser;
	private String url,shareDescription,shareTitle,sharePicture,shareText,shareUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_center_other);
		super.onCreate(savedInstanceState);
		isNewUser = getIntent().getBooleanExtra("isNewUser", false);
		url = getIntent().getStringExtra("url");
		shareDescription =getIntent().getStringExtra("shareDescription");
		shareTitle = getIntent().getStringExtra("shareTitle");
		sharePicture = getIntent().getStringExtra("sharePicture");
		shareText = getIntent().getStringExtra("shareText");
		shareUrl = getIntent().getStringExtra("shareUrl");
		initHead();
		checkUserType();
	}

	private void checkUserType() {
		// These locals hide the fields of the same name, but they read the same extras, so the
		// fragment and the share button get identical values.
		String shareDescription =getIntent().getStringExtra("shareDescription");
		String shareTitle = getIntent().getStringExtra("shareTitle");
		String sharePicture = getIntent().getStringExtra("sharePicture");
		String shareText = getIntent().getStringExtra("shareText");
		String shareUrl = getIntent().getStringExtra("shareUrl");
		WebShareFragment fragment = new WebShareFragment();
		fragment = fragment.newInstance(url).setShareInfo(shareDescription, shareTitle, sharePicture, shareText,shareUrl);
		// The fragment is added, not replaced, into fragment_container.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
				.commit();
	}

	/**
	 * Gives other code access to the header title view that BaseActivity owns.
	 */
	public TextView getTopTextID(){
		return top_center_text;
	}
	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		top_right_layout.setVisibility(View.VISIBLE);
		top_right_left_img.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		top_right_left_img.setLayoutParams(params);
		top_right_left_img
				.setBackgroundResource(R.drawable.android_share);
		top_right_left_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The share uses the title, description, picture and share URL read in onCreate;
				// shareText is not passed here.
				ShareUtil.share(FiveCentsWashActivity.this, shareTitle,shareDescription,sharePicture,shareUrl,2);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match; any other result leaves this screen open.
		if (resultCode == 222 && requestCode == 111) {
			finish();
		}
	}
}
