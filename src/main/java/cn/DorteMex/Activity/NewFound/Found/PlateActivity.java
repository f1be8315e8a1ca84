/*
 * Hosts the all-tags screen: it sets the header title and back button, puts an
 * ActivityFragmentFactory fragment into plate_ll, and refreshes that fragment on every resume.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

/**
 * 全部标签界面
 * 
 */
public class PlateActivity extends BaseActivity {

	private ActivityFragmentFactory mPlateFragment;

	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate runs, and top_center_text and top_left_button
		// are used only after it returns.
		setContentView(R.layout.activity_plate);
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(true);
		top_center_text.setText("你可能感兴趣的");
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		mPlateFragment = ActivityFragmentFactory.newInstance(PreviousClassName, 3);
		transaction.replace(R.id.plate_ll, mPlateFragment);
		transaction.commit();
	}

	@Override
	protected void onResume() {
		// The first resume follows onCreate, so the fragment is already created; later resumes
		// reload it when the user comes back.
		super.onResume();
		if (mPlateFragment != null) {
			mPlateFragment.refresh();
		}
	}
}
