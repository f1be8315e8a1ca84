/*
 * Full-screen swipe viewer for the image URLs in the "imageslist" extra. One page view is inflated
 * for each URL up front. The adapter takes the view at a position from that list and loads the
 * image at the same position of the URL list into it. A "current / total" counter is shown, with
 * the current page counted from 1. Tapping the top area or the pickup area closes the viewer.
 */
package cn.DorteMex.Activity;

import android.app.Activity;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MapUiPopActivity extends Activity {
    private TextView positionTextView;
    private TextView sizeTextView;
    private ViewPager pager;
    private LayoutInflater inflater;
    /**
     * Only used as a temporary while inflating pages in initView.
     */
    private View item;
    private RelativeLayout touchFinish;
    private LinearLayout pickup;

    private List<View> viewsList;

    /**
     * Replaced in onCreate by the "imageslist" extra; initView and initData call size() on it, so
     * the extra must be present.
     */
    private List<String> list = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapui_pop);

        list = getIntent().getStringArrayListExtra("imageslist");
        initView();
        initData();

    }

    private void initData() {
        positionTextView.setText("1");
        sizeTextView.setText(list.size() + "");
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        viewsList = new ArrayList<View>();

        positionTextView = (TextView) findViewById(R.id.activity_mapui_pop_position);
        sizeTextView = (TextView) findViewById(R.id.activity_mapui_pop_size);
        pager = (ViewPager) findViewById(R.id.activity_mapui_pop_viewpager);

        touchFinish = (RelativeLayout) findViewById(R.id.activity_mapui_pop_toplayout);
        touchFinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pickup = (LinearLayout) findViewById(R.id.activity_mapui_pop_pickup);
        pickup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Views are added in URL order, so viewsList index i and list index i refer to the same
        // image; instantiateItem depends on this pairing.
        for (int i = 0; i < list.size(); i++) {
            item = inflater.inflate(R.layout.mapui_bottom_order_item, null);

            viewsList.add(item);
        }

        /**实例化PopImagePagerAdapter*/
        PopImagePagerAdapter adapter = new PopImagePagerAdapter(viewsList, this);
        /**给ViewPager添加Adapter*/
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // ViewPager positions count from 0, so the third page (position 2) shows "3".
                positionTextView.setText((position + 1) + "");
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Serves the prebuilt views rather than creating new ones, and uses the outer list for image
     * URLs by position.
     */
    private class PopImagePagerAdapter extends PagerAdapter {
        private List<View> views;
        private FinalBitmap bitmapLoader;

        /**
         * 构造方法，参数是页面视图集合
         */
        public PopImagePagerAdapter(List<View> views, Context context) {
            this.views = views;
            this.bitmapLoader = FinalBitmap.create(context);

        }

        /**
         * 获得当前界面数
         */
        @Override
        public int getCount() {
            return views.size();
        }


        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 销毁position位置的界面
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches only the stored view for this position; the view is kept in views for
            // reuse.
            container.removeView(views.get(position));
        }

        /**
         * 初始化position位置的界面
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The image is requested again each time the page is instantiated, for example after
            // swiping away and back.
            ImageView view = (ImageView) views.get(position).findViewById(R.id.mapui_bottom_order_item_image);
            bitmapLoader.display(view, list.get(position));
            // addView throws if the child already has a parent. Removing first lets a reused view
            // that is still attached be added again.
            container.removeView(views.get(position));
            container.addView(views.get(position));
            // The view itself serves as the page key, which isViewFromObject matches by identity.
            return views.get(position);
        }
    }

}
