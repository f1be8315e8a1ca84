/*
 * Shows a bottom share sheet whose only wired action is the exit button, which closes it; because
 * finish itself is overridden, every close plays a hold-then-slide-down animation.
 */
package cn.DorteMex.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

/**
 * @Description 底部分享页面
 * @className Share_PageActivity
 */
@SuppressWarnings("unused")
public class Share_PageActivity extends BaseActivity implements View.OnClickListener {
	private Button btn_qx;
	private RelativeLayout weixin, xinlang, tengxun;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share_page);
		super.onCreate(savedInstanceState);
		btn_qx = (Button) findViewById(R.id.exitBtn);
		
		weixin=(RelativeLayout) findViewById(R.id.weixin);
		xinlang=(RelativeLayout) findViewById(R.id.xinliang);
		tengxun=(RelativeLayout) findViewById(R.id.tengxun);
		btn_qx=(Button) findViewById(R.id.exitBtn);
		// Only the exit button gets a listener, and onClick handles nothing else.
		btn_qx.setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		super.finish();
		// Running after super.finish, this replaces the default exit transition on every close
		// path, the exit button included, with the slide to the bottom.
		overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.exitBtn:
			finish();
			break;

		default:
			break;
		}

	}

	
}
