/*
 * Forwards to ServeStoreUIActivity, passing this screen's "ShowType" extra on as "homeServerId".
 * It then finishes, so it leaves no screen of its own behind.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.stores.list.ServeStoreUIActivity;

/**
 * 
 * 洗车店旧界面跳转新界面
 * 
 */
public class WashShopUI extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(WashShopUI.this, ServeStoreUIActivity.class);
		intent.putExtra("homeServerId", getIntent().getStringExtra("ShowType"));
		startActivity(intent);
		finish();
	}

}
