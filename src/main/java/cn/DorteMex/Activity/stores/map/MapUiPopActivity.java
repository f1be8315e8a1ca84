/*
 * Shows a swipeable pager of images whose urls arrive in the launching Intent under "imageslist",
 * with a "current / total" counter. onCreate reads the list, then initView builds one page view
 * per url and wires the pager and its counter. ImagePagerAdapter loads each image only when its
 * page is instantiated. Tapping the top layout or the pickup layout closes the screen.
 */
package cn.DorteMex.Activity.stores.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MapUiPopActivity extends Activity {

	/**
	 * Replaced in onCreate by the Intent extra, which is null when the extra is absent. initView
	 * checks for that.
	 */
	private List<String> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mapui_pop);
		Intent intent = getIntent();
		list = intent.getStringArrayListExtra("imageslist");
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final TextView position = (TextView) findViewById(R.id.activity_mapui_pop_position);
		TextView size = (TextView) findViewById(R.id.activity_mapui_pop_size);
		final ViewPager viewPager = (ViewPager) findViewById(R.id.activity_mapui_pop_viewpager);
		((RelativeLayout) findViewById(R.id.activity_mapui_pop_toplayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapUiPopActivity.this.finish();
			}
		});
		((LinearLayout) findViewById(R.id.activity_mapui_pop_pickup)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapUiPopActivity.this.finish();
			}
		});
		// The counter starts at "1" even when the list is null or empty.
		position.setText("1");
		if (list != null) {
			size.setText(list.size() + "");
			List<View> views = new ArrayList<>();
			for (int i = 0; i < list.size(); i++) {
				// One view per url, inflated without a parent because the pager attaches it later
				// in instantiateItem.
				views.add(inflater.inflate(R.layout.mapui_bottom_order_item, null));
			}
			viewPager.setAdapter(new ImagePagerAdapter(views, this));
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
					// Pager positions start at 0, so page 0 shows "1".
					position.setText(arg0 + 1 + "");
				}
				@Override public void onPageScrolled(int arg0, float arg1, int arg2) {}
				@Override public void onPageScrollStateChanged(int arg0) {}
			});

		}
	}

	/**
	 * Pages are the prebuilt views, matched to urls by index. The inner class reads the activity's
	 * list for each url.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private List<View> views;
		private Context context;

		ImagePagerAdapter(List<View> views, Context context) {
			this.context = context;
			this.views = views;
		}
		@Override
		public int getCount() {
			return views.size();
		}
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's key is its own view, so identity comparison is enough.
			return arg0 == arg1;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view but keeps it in views, so instantiateItem can attach it again
			// later.
			container.removeView(views.get(position));
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView img = (ImageView) views.get(position).findViewById(R.id.mapui_bottom_order_item_image);
			// The image is requested again each time the page is instantiated.
			ImageLoader.getInstance(context).loadImage(list.get(position), img);
			// The same view object is reused, and a view that still has a parent cannot be added
			// again, so it is detached first.
			container.removeView(views.get(position));
			container.addView(views.get(position));
			return views.get(position);
		}
	}
}
