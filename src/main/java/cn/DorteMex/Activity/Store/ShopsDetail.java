/*
 * Hosts a two-tab shop detail screen: a ViewPager holding a shop info fragment and a shop
 * evaluation fragment, with a cursor bar under the tab labels. onCreate reads the shop and order
 * data from the Intent, wires the tab labels, builds the pager on the requested start page and
 * then places the cursor and label colours for that page. Tab clicks switch the pager page.
 * PageChangeListener moves the cursor as the pages scroll and recolours the labels when a page is
 * selected. currIndex and tabLineLength are shared between these steps.
 */
package cn.DorteMex.Activity.Store;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.FragmentListAdapter;
import cn.DorteMex.Activity.Store.Fragment.ShopInfoFragment;
import cn.DorteMex.Activity.Store.Fragment.ShopsEvaluation;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.ShopDetail;

import java.util.ArrayList;

public class ShopsDetail extends FragmentActivity {

	private TextView view1, view2, view3, barText;
	private LinearLayout ll_back;
	private ViewPager mPager;
	private ArrayList<Fragment> fragmentList;
	private int currIndex;
	private int tabLineLength;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shops_introduction);
		// shopDetail must be present, since InitViewPager calls getShopId on it.
		ShopDetail shopDetail = (ShopDetail)getIntent().getSerializableExtra("shopDetail");
		int CommentCount=getIntent().getIntExtra("installQuantitys",0);
		int currentItem=getIntent().getIntExtra("currentItem", 0);
		int typeItem=getIntent().getIntExtra("typeItem", 0);
		String orderType = getIntent().getStringExtra("orderType");
		Boolean isShowMark = getIntent().getBooleanExtra("isShowMark", false);
		boolean ifFromSilun=getIntent().getBooleanExtra("ifFromSilun", false);
		Order order = (Order)getIntent().getSerializableExtra("order");
		// InitTextView must run before InitTextBar, which colours view1 and view2.
		InitTextView();	
		InitViewPager(currentItem,shopDetail,CommentCount,typeItem,orderType,isShowMark,ifFromSilun,order);
		InitTextBar(currentItem);

	}


	public void  InitTextView(){
		view1=(TextView)findViewById(R.id.tv_guid1);

		view2=(TextView)findViewById(R.id.tv_guid2);
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		view1.setOnClickListener(new TabClickListener(0));
		view2.setOnClickListener(new TabClickListener(1));
	}

	public void InitTextBar(int currentItem) {
		barText = (TextView) super.findViewById(R.id.cursor);
		Display currentDisplay = getWindow().getWindowManager()
				.getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();
		currentDisplay.getMetrics(dm);
		// Each tab is half the screen wide, and the cursor sits a tab width divided by 3.13 into
		// its tab. On a 1080 px wide screen: tabLineLength 540, bar width 1080 / 5.5 = 196, left
		// margin 172 for the first tab and 712 for the second.
		tabLineLength = dm.widthPixels / 2;

		LinearLayout.LayoutParams para;
		para = (LinearLayout.LayoutParams) barText.getLayoutParams();
		para.width = (int) (dm.widthPixels / 5.5);//设置bar的长度  
		if (currentItem == 0) {
			para.leftMargin = (int) (tabLineLength / 3.13);
			view1.setTextColor(getResources().getColor(R.color.orange));
			view2.setTextColor(getResources().getColor(R.color.black));
		} else {
			para.leftMargin = (int) (tabLineLength + tabLineLength / 3.13);
			view1.setTextColor(getResources().getColor(R.color.black));
			view2.setTextColor(getResources().getColor(R.color.orange));
		}
		barText.setLayoutParams(para);

	}

	public void InitViewPager(int currentItem,ShopDetail shopDetail,int CommentCount,int typeItem, String orderType, Boolean isShowMark,boolean ifFromSilun,
			Order order) {
		mPager = (ViewPager) findViewById(R.id.viewpager);
		fragmentList = new ArrayList<Fragment>();
		
		ShopInfoFragment shopInfo = ShopInfoFragment.newInstance(shopDetail.getShopId(), shopDetail, CommentCount, orderType, isShowMark, ifFromSilun, order,typeItem);
		ShopsEvaluation shopEvaluation = ShopsEvaluation.newInstance(shopDetail.getShopId(), shopDetail,typeItem);

		fragmentList.add(shopInfo);
		fragmentList.add(shopEvaluation);

		mPager.setAdapter(new FragmentListAdapter(
				getSupportFragmentManager(), fragmentList));
		// The pager opens on currentItem, while InitTextBar treats any value other than 0 as the
		// second tab.
		mPager.setCurrentItem(currentItem);
		mPager.addOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * Each tab label holds its page index and switches the pager to it on click.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int position = 0;

		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(this.position);
		}

	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			LinearLayout.LayoutParams para;
			para = (LinearLayout.LayoutParams) barText.getLayoutParams();
			// arg0 is the left page and arg1 the offset toward the next page. Swiping from page 0
			// to 1 with currIndex 0 on a 540 px tab gives 172.5 + 540 * 0.5 = 442 halfway. Swiping
			// back from page 1 with currIndex 1 and arg0 0 gives 172.5 + 540 - 0.5 * 540 = 442 as
			// well, so both directions trace the same path.
			if (currIndex == arg0) {
				para.leftMargin = (int) (tabLineLength / 3.13
						+ currIndex
						* tabLineLength + tabLineLength * arg1);
			} else if (currIndex > arg0) {
				para.leftMargin = (int) (tabLineLength / 3.13
						+ currIndex
						* tabLineLength - (1 - arg1) * tabLineLength);
			}
			barText.setLayoutParams(para);

		}

		@Override
		public void onPageSelected(int arg0) {
			// Recording the selected page lets onPageScrolled tell a forward swipe from a backward
			// one.
			currIndex = arg0;
			int i = currIndex + 1;
			if (i == 1) {

				
				view1.setTextColor(getResources().getColor(R.color.orange));
				view2.setTextColor(getResources().getColor(R.color.black));
			} else if (i == 2) {
				view1.setTextColor(getResources().getColor(R.color.black));
				view2.setTextColor(getResources().getColor(R.color.orange));
			}
		}

	}

}
