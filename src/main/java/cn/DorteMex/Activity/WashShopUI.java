package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseActivity;

/**
 * 
 * 洗车店旧界面跳转新界面
 * 
 */
public class WashShopUI extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(WashShopUI.this, ServeStoreUI.class);
		intent.putExtra("homeServerId", getIntent().getStringExtra("ShowType"));
		startActivity(intent);
		finish();
	}

}
