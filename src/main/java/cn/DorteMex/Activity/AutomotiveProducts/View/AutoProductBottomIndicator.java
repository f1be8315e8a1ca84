/*
 * Renders one button for each distinct tag name in a header tag list and keeps the highlighted
 * button in step with a ViewPager. setHeaderTagsVoList builds the deduplicated titles, the first
 * page index for each title and the buttons, while setViewPager registers this view as the pager's
 * page-change listener. When a page is selected, the page's tag name is looked up among the titles
 * and that button is highlighted. When a button is clicked, the pager jumps to that title's first
 * page and a tag-click event is tracked. Both paths use the stored tag list and pager directly, so
 * both must be set before pages change or buttons are clicked.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.HeaderTagsVo;
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils;
import cn.DorteMex.util.ColorUtil;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import pageindicator.indicator.base.PageIndicator;

public class AutoProductBottomIndicator extends LinearLayout implements
		PageIndicator, View.OnClickListener {

	/**
	 * Adapter page count, read each time a pager is attached.
	 */
	private int count;
	private ViewPager vp;
	private LinearLayout ll_bottom_indicator;
	private Context context;
	/**
	 * Optional external callback, told of each selected page before the buttons are restyled.
	 */
	private AutoProductBottomIndicator.PageSelectedListener onPageChangedListener;
	/**
	 * One tag per pager page, indexed by page position; onPageSelected reads the entry at the
	 * selected position, so the list needs an entry for every page.
	 */
	private List<HeaderTagsVo> headerTagsVoList;


	private AutoProductBean autoProductBean;
	private String pid;
	private int businessLine = 0;
	/**
	 * title holds each distinct non-null tag name in first-seen order, and titlePosition at the
	 * same index holds the page where that name first appears, so the two lists always have equal
	 * size.
	 */
	private List<String> title = new ArrayList<>();
	private List<Integer> titlePosition = new ArrayList<>();

	public AutoProductBottomIndicator(Context context) {
		this(context, null);
	}

	public AutoProductBottomIndicator(Context context,
			@Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoProductBottomIndicator(Context context,
			@Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();

	}

	/**
	 * Inflation attaches the layout to this view; the container found here receives the generated
	 * buttons.
	 */
	private void init() {
		View root = inflate(context, R.layout.auto_product_bottom_indicator_layout, this);
		ll_bottom_indicator = (LinearLayout) root
				.findViewById(R.id.ll_bottom_indicator);
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		// isValid throws instead of returning false, so a null pager or adapter fails here rather
		// than being skipped.
		if (isValid(viewPager)) {
			vp = viewPager;
			count = viewPager.getAdapter().getCount();
			// The listener calls on the pager are made with this view as argument; it must be
			// attached to receive the onPageSelected callbacks below.
			vp.removeOnPageChangeListener(this);
			vp.addOnPageChangeListener(this);
		}
	}

	@Override
	public void setViewPager(ViewPager viewPager, int initPosition) {
		if (isValid(viewPager)) {
			vp = viewPager;
			count = viewPager.getAdapter().getCount();
			vp.removeOnPageChangeListener(this);
			vp.addOnPageChangeListener(this);
			// Runs after registration so the page change can reach this view's onPageSelected.
			vp.setCurrentItem(initPosition);
		}
	}

	@Override
	public void setCurrentItem(int item) {
		if (isValid(vp)) {
			vp.setCurrentItem(item);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		if (onPageChangedListener != null) {
			onPageChangedListener.onPageSelected(position);
		}

		// Falls back to the first button when the page's tag name is null. Titles are unique, so
		// at most one index matches; for example, titles [A, B] and a page tagged B give pos 1.
		int pos = 0;
		if (headerTagsVoList.get(position).getTagName() != null) {
			for (int i = 0; i < title.size(); i ++) {
				if (headerTagsVoList.get(position).getTagName().equals(title.get(i))) {
					pos = i;
				}
			}
		}

		// Restyles every button: the matched one gets the highlight drawable and white text, and
		// the rest lose their background and get the plain text colour.
		int childCount = ll_bottom_indicator.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TextView textView = (TextView) ll_bottom_indicator.getChildAt(i);
			if (i == pos) {
				textView.setBackgroundResource(R.drawable.bg_rectangle_ff270a_ff5500_60);
				textView.setTextColor(Color.WHITE);
			}else {
				textView.setBackgroundResource(0);
				textView.setTextColor(ColorUtil.parseColor(context, "#ff434343"));
			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	private boolean isValid(ViewPager viewPager) {
		if (viewPager == null) {
			throw new IllegalStateException("ViewPager can not be NULL!");
		}
		if (viewPager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager adapter can not be NULL!");
		}
		return true;
	}


	public void setOnPageChangedListener(PageSelectedListener onPageChangedListener) {
		this.onPageChangedListener = onPageChangedListener;
	}

	/**
	 * Replaces all tag state and rebuilds the buttons. Example: tags [A, A, B, null, B] give
	 * titles [A, B] and titlePosition [0, 2]; a null or empty list leaves no buttons.
	 */
	public void setHeaderTagsVoList(List<HeaderTagsVo> headerTagsVoList, int businessLine, String pid, AutoProductBean autoProductBean) {
		this.headerTagsVoList = headerTagsVoList;
		this.businessLine = businessLine;
		this.pid = pid;
		this.autoProductBean = autoProductBean;
		title.clear();
		titlePosition.clear();
		if (headerTagsVoList != null && headerTagsVoList.size() > 0) {
			for (int i = 0; i < headerTagsVoList.size(); i++) {
				if (headerTagsVoList.get(i).getTagName() != null &&
						!title.contains(headerTagsVoList.get(i).getTagName())) {
					title.add(headerTagsVoList.get(i).getTagName());
					titlePosition.add(i);
				}
			}
		}

		// Old buttons are removed first so that repeated calls don't stack extra buttons in the
		// row.
		ll_bottom_indicator.removeAllViews();
		for (int i = 0; i < title.size(); i++) {
			addTextView(title.get(i), i);
		}
	}

	/**
	 * position is the button's index in title, not a page index; a click maps it to a page through
	 * titlePosition.
	 */
	private void addTextView(String title, int position) {
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(layoutParams);
		textView.setTextSize(12);
		textView.setOnClickListener(new OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Uses vp directly, so setViewPager must have run before any button is clicked.
				vp.setCurrentItem(titlePosition.get(position));
				// The parameter title shadows the field, so the qualified access is needed to read
				// the tracked name from the list.
				ProductTrackUtils.trackHeaderTagClick(autoProductBean, pid, AutoProductBottomIndicator.this.title.get(position), businessLine);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		textView.setPadding(DensityUtil.dp2px(context, 12),
				DensityUtil.dp2px(context, 2),
				DensityUtil.dp2px(context, 12),
				DensityUtil.dp2px(context, 2));
		textView.setTextColor(ColorUtil.parseColor(context, "#ff434343"));
		textView.setText(title);
		// The first button starts highlighted regardless of the pager's current page, until
		// onPageSelected restyles the row.
		if (position == 0) {
			textView.setBackgroundResource(R.drawable.bg_rectangle_ff270a_ff5500_60);
			textView.setTextColor(Color.WHITE);
		}else {
			textView.setBackgroundResource(0);
		}
		ll_bottom_indicator.addView(textView);
	}

	/**
	 * Only forwards the click to the analytics auto-tracker.
	 */
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Lets a host react to page selection through this indicator.
	 */
	public interface PageSelectedListener {
		void onPageSelected(int position);
	}
}
