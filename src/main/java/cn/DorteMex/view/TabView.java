/*
 * A four-tab strip that drives a ViewPager and follows it. After inflation it finds its child
 * views and waits for the first layout to read each label's position. The first label's
 * measurements then size and place the indicator image found_img5. setStrings fills the labels and
 * shows an icon on entries of type 2. Tab clicks and page changes both go through onPageSelected,
 * which recolours the tabs, moves the indicator and sets the pager's page. Nothing responds to
 * clicks until setViewPager has been called.
 */
package cn.DorteMex.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewFound.Domain.Menus;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

import java.util.List;

/**
 * @class 发现新版的tablayout
 */
public class TabView extends LinearLayout implements View.OnClickListener {
	private TextView text1, text2, text3, text4;
	private ImageView img1, img2, img3, img4,found_img5;
	/**
	 * Each leftMarginN is filled from the Nth label's getLeft(), which is relative to that label's
	 * own parent. Only the leftMargin values feed the indicator offsets below.
	 */
	private int leftMargin1, rightMargin1, Width1;
	private int leftMargin2, rightMargin2, Width2;
	private int leftMargin3, rightMargin3, Width3;
	private int leftMargin4, rightMargin4, Width4;
	private LinearLayout layout1, layout2, layout3, layout4,found_toolbar;
	private ViewPager viewPager;
	/**
	 * Stays -1 when no tab has type 2. Otherwise it holds the highest index whose type is 2,
	 * because later checks in setStrings overwrite earlier ones.
	 */
	private int isFollow = -1;

	public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TabView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The children are only available once inflation is finished, so the lookups run here.
		// Calling findViewById earlier would give nulls, and the setOnClickListener calls would
		// then throw.
		this.initView();
	}

	public void initView() {
		found_toolbar = (LinearLayout) findViewById(R.id.found_toolbar);
		layout1 = (LinearLayout) findViewById(R.id.found_ly1);
		layout2 = (LinearLayout) findViewById(R.id.found_ly2);
		layout3 = (LinearLayout) findViewById(R.id.found_ly3);
		layout4 = (LinearLayout) findViewById(R.id.found_ly4);
		layout1.setOnClickListener(this);
		layout2.setOnClickListener(this);
		layout3.setOnClickListener(this);
		layout4.setOnClickListener(this);
		text1 = (TextView) findViewById(R.id.found_ly_text1);
		// getLeft and getWidth return 0 until the view has been laid out, so the reads wait for a
		// global layout pass. The listener removes itself first so the values are captured only
		// once.
		text1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				text1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				leftMargin1 = text1.getLeft();
				rightMargin1 = text1.getRight();
				Width1 = text1.getWidth();
				// Sizes the indicator from the first label's width, so the starting layout assumes
				// tab 0 is the selected tab.
				initTabLineWidth(text1.getWidth());
			}
		});
		text2 = (TextView) findViewById(R.id.found_ly_text2);
		text2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				text2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				leftMargin2 = text2.getLeft();
				rightMargin2 = text2.getRight();
				Width2 = text2.getWidth();
			}
		});
		text3 = (TextView) findViewById(R.id.found_ly_text3);
		text3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				text3.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				leftMargin3 = text3.getLeft();
				rightMargin3 = text3.getRight();
				Width3 = text3.getWidth();
			}
		});
		text4 = (TextView) findViewById(R.id.found_ly_text4);
		text4.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				text4.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				leftMargin4 = text4.getLeft();
				rightMargin4 = text4.getRight();
				Width4 = text4.getWidth();
			}
		});
		img1 = (ImageView) findViewById(R.id.found_ly_img1);
		img2 = (ImageView) findViewById(R.id.found_ly_img2);
		img3 = (ImageView) findViewById(R.id.found_ly_img3);
		img4 = (ImageView) findViewById(R.id.found_ly_img4);
		found_img5 = (ImageView) findViewById(R.id.found_img5);
	}
	/**
	 * 设置ViewPager
	 * @param viewPager
	 */
	public void setViewPager(ViewPager viewPager){
		this.viewPager = viewPager;
		this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			@Override
			public void onPageSelected(int position) {
				TabView.this.onPageSelected(position);
			}
			@Override
			public void onPageScrollStateChanged(int state) { }
		});
	}
	
	/**
	 * 设置tab数据
	 * @param list
	 */
	public void setStrings(List<Menus> list) {
		// Only a list of exactly four entries is applied. A null list, or one of any other size,
		// leaves the toolbar's visibility, labels and icons as they were.
		if (list != null && list.size() == 4) {
			found_toolbar.setVisibility(View.VISIBLE);
			// Tab 0's icon gets the highlighted drawable and tabs 1 to 3 get the grey one. This
			// matches the first page being the initial selection. For example, types [2,1,2,1]
			// show icons on tabs 0 and 2 and leave isFollow at 2.
			if(list.get(0).getType() == 2){
				isFollow = 0 ; //存item的下标
				img1.setImageResource(R.drawable.icon_fx_guanzhu3);
				img1.setVisibility(View.VISIBLE);
			}else{
				img1.setVisibility(View.GONE);
			}			
			if(list.get(1).getType() == 2){
				isFollow = 1 ;
				img2.setVisibility(View.VISIBLE);
				img2.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			}else{
				img2.setVisibility(View.GONE);
			}			
			if(list.get(2).getType() == 2){
				isFollow = 2 ;
				img3.setVisibility(View.VISIBLE);
				img3.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			}else{
				img3.setVisibility(View.GONE);
			}			
			if(list.get(3).getType() == 2){
				isFollow = 3 ;
				img4.setVisibility(View.VISIBLE);
				img4.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			}else{
				img4.setVisibility(View.GONE);
			}
			text1.setText(list.get(0).getMenuName());
			text2.setText(list.get(1).getMenuName());
			text3.setText(list.get(2).getMenuName());
			text4.setText(list.get(3).getMenuName());
		}
	}

	/**
	 * isFollow is read when the first layout pass fires, so the shifted offset applies only if
	 * setStrings ran before that pass.
	 */
	private void initTabLineWidth(int width) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) found_img5
				.getLayoutParams();
		layoutParams.width = width;
		if (isFollow == 0) {
			// Pulls the indicator left by half of 20dp. On a density-3 screen, dp2px gives 60,
			// half of that is 30, and with leftMargin1 = 40 the margin becomes 10.
			layoutParams.leftMargin = -DensityUtil.dp2px(getContext(), 20.0F)/2 + leftMargin1;
		} else {
			layoutParams.leftMargin = leftMargin1;
		}
		found_img5.setLayoutParams(layoutParams);
		found_img5.setVisibility(View.VISIBLE);
	}

	public void onPageSelected(int position) {
		if (viewPager!=null) {
			// Every label and icon is reset to the unselected look first, so only the branch below
			// highlights a single tab.
			text1.setTextColor(getResources().getColor(R.color.shop_text_color1));
			text2.setTextColor(getResources().getColor(R.color.shop_text_color1));
			text3.setTextColor(getResources().getColor(R.color.shop_text_color1));
			text4.setTextColor(getResources().getColor(R.color.shop_text_color1));
			img1.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			img2.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			img3.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			img4.setImageResource(R.drawable.icon_fx_guanzhu_grey);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) found_img5
					.getLayoutParams();
			// The indicator offset for tab n is n * layout1.getWidth() + leftMarginN, which
			// assumes the tabs are equally wide. For example, a width of 270 with leftMargin3 = 60
			// gives 600, or 570 when the half-20dp shift applies at density 3. If the adapter
			// check fails, all tabs stay grey and the indicator does not move.
			switch (position) {
			case 0:
				// The adapter's count is checked, so a tab is selected whenever its page exists,
				// whether or not the pager currently holds it.
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
					text1.setTextColor(getResources().getColor(R.color.express_new));
					// Unlike the other tabs, tab 0 also takes the shift when its icon is visible,
					// not only when isFollow points at it.
					layoutParams.leftMargin = isFollow == 0 || img1.getVisibility()==View.VISIBLE ? 
							-DensityUtil.dp2px(getContext(), 20.0F)/2 + leftMargin1 : leftMargin1;
					found_img5.setLayoutParams(layoutParams);
					if(img1.getVisibility() == View.VISIBLE){
						img1.setImageResource(R.drawable.icon_fx_guanzhu3);
					}
					// A click reaches the pager only through this call. The page-change listener
					// also routes here, with the page it has just selected.
					viewPager.setCurrentItem(0);
				}
				break;
			case 1:
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
					text2.setTextColor(getResources().getColor(R.color.express_new));
					layoutParams.leftMargin = isFollow == 1  ? 
							-DensityUtil.dp2px(getContext(), 20.0F)/2 + layout1.getWidth() + leftMargin2
							: layout1.getWidth() + leftMargin2;
					found_img5.setLayoutParams(layoutParams);
					if(img2.getVisibility() == View.VISIBLE){
						img2.setImageResource(R.drawable.icon_fx_guanzhu3);
					}
					viewPager.setCurrentItem(1);
				}
				break;
			case 2:
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 2) {
					text3.setTextColor(getResources().getColor(R.color.express_new));
					layoutParams.leftMargin = isFollow == 2 ? 
							-DensityUtil.dp2px(getContext(), 20.0F)/2  + (layout1.getWidth()) * 2 + leftMargin3
							:(layout1.getWidth()) * 2 + leftMargin3;
					found_img5.setLayoutParams(layoutParams);
					if(img3.getVisibility() == View.VISIBLE){
						img3.setImageResource(R.drawable.icon_fx_guanzhu3);
					}
					viewPager.setCurrentItem(2);
				}
				break;
			case 3:
				if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 3) {
					text4.setTextColor(getResources().getColor(R.color.express_new));
					layoutParams.leftMargin = isFollow == 3?
							-DensityUtil.dp2px(getContext(), 20.0F)/2  + (layout1.getWidth()) * 3 + leftMargin4
							: layout1.getWidth() * 3 + leftMargin4;
					found_img5.setLayoutParams(layoutParams);
					if(img4.getVisibility() == View.VISIBLE){
						img4.setImageResource(R.drawable.icon_fx_guanzhu3);
					}
					viewPager.setCurrentItem(3);
				}
				break;
			// Positions outside 0 to 3 only get the reset above, with no highlight and no
			// indicator move.
			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Clicks are ignored until setViewPager has supplied a pager.
		if(viewPager!=null){
			switch (v.getId()) {
			case R.id.found_ly1:
				onPageSelected(0);
				break;
			case R.id.found_ly2:
				onPageSelected(1);
				break;
			case R.id.found_ly3:
				onPageSelected(2);
				break;
			case R.id.found_ly4:
				onPageSelected(3);
				break;
			default:
				break;
			}
		}
		
	}

}
