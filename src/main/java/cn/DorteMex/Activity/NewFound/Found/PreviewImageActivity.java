/*
 * Shows one image full screen from the "url" intent extra, using the placeholder drawable when no
 * URL is given. A tap on the image goes through onBackPressed, which closes the screen with a
 * zoom-out exit animation.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 查看大图界面
 * 
 */
public class PreviewImageActivity extends BaseActivity {

	private ImageView bi_pview;
	private String url;
	private FinalBitmap bitmapLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_previewimage);
		setNeedHead(false);
		setFinishDh(false);
		super.onCreate(savedInstanceState);

		bi_pview = (ImageView) findViewById(R.id.bi_pview);
		bi_pview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		url = getIntent().getStringExtra("url");
		// TextUtils.isEmpty is true for both a missing extra (null) and "", so the loader is
		// created only when there is a URL to fetch.
		if (!TextUtils.isEmpty(url)) {
			bitmapLoader = FinalBitmap.create(this);
			bitmapLoader.displaylaodfail(bi_pview, url,
					R.drawable.lable_zhanwei);
		} else {
			bi_pview.setImageResource(R.drawable.lable_zhanwei);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

		// Runs after super.onBackPressed so this exit animation applies to the closing screen; 0
		// means no enter animation for the screen underneath.
		overridePendingTransition(0, R.anim.zoomout);
	}
}
