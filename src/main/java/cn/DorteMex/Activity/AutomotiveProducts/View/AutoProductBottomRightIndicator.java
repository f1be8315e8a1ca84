/*
 * Builds a row of tag buttons from a header tag list, one per distinct non-null tag name, and
 * keeps the selected button matched to a ViewPager's page. setHeaderTagsVoList fills the parallel
 * title and titlePosition lists and recreates the buttons, and setViewPager registers this view as
 * the pager's page-change listener. Page selection maps the page's tag name to a button index and
 * restyles the row. A button click moves the pager to that tag's first page and records a
 * tag-click event with the stored product, pid and business line. The tag list must be set before
 * any page is selected, and the pager before any button is clicked.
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

/**
 * Same tag-button row as AutoProductBottomIndicator, with smaller text, narrower padding, a
 * different highlight drawable and a grey unselected colour; the layout and ids come from the
 * cn.DorteMex.android resource class.
 */
public class AutoProductBottomRightIndicator extends LinearLayout implements
        PageIndicator, View.OnClickListener {

    /**
     * Adapter page count, refreshed on each setViewPager call.
     */
    private int count;
    private ViewPager vp;
    private LinearLayout ll_bottom_right_indicator;
    private Context context;
    /**
     * Optional host callback, notified of each selected page before the row is restyled.
     */
    private AutoProductBottomRightIndicator.PageSelectedListener onPageChangedListener;
    /**
     * Tag per page, indexed by pager position, so it must have an entry for every page the pager
     * can select.
     */
    private List<HeaderTagsVo> headerTagsVoList;


    /**
     * These three values are only passed on, unchanged, to the tag-click tracking call.
     */
    private AutoProductBean autoProductBean;
    private String pid;
    private int businessLine = 0;
    /**
     * Parallel lists: distinct non-null tag names in first-seen order, and at the same index the
     * first page carrying that name.
     */
    private List<String> title = new ArrayList<>();
    private List<Integer> titlePosition = new ArrayList<>();

    public AutoProductBottomRightIndicator(Context context) {
        this(context, null);
    }

    public AutoProductBottomRightIndicator(Context context,
                                           @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoProductBottomRightIndicator(Context context,
                                           @Nullable AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }

    /**
     * The layout is inflated into this view, so the container found below is a descendant of this
     * view.
     */
    private void init() {
        View root = inflate(context, cn.DorteMex.android.R.layout.auto_product_bottom_right_indicator_layout, this);
        ll_bottom_right_indicator = (LinearLayout) root
                .findViewById(cn.DorteMex.android.R.id.ll_bottom_right_indicator);
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (isValid(viewPager)) {
            vp = viewPager;
            count = viewPager.getAdapter().getCount();
            // Removing before adding keeps a repeated call from registering this view twice, which
            // would run onPageSelected twice per change.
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
            // Set after registration so the change can reach this view's onPageSelected.
            vp.setCurrentItem(initPosition);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // If no pager has been attached yet, vp is still null and isValid throws
        // IllegalStateException.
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

        // Defaults to the first button when the page has no tag name. Titles are deduplicated, so
        // at most one index matches; for example, titles [X, Y] and a page tagged Y give pos 1.
        int pos = 0;
        // get throws if the list has no entry at position, such as when the list is shorter than
        // the adapter's page count.
        if (headerTagsVoList.get(position).getTagName() != null) {
            for (int i = 0; i < title.size(); i ++) {
                if (headerTagsVoList.get(position).getTagName().equals(title.get(i))) {
                    pos = i;
                }
            }
        }

        // The matched button gets the rounded highlight and white text, and every other button is
        // cleared to no background and grey text.
        int childCount = ll_bottom_right_indicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) ll_bottom_right_indicator.getChildAt(i);
            if (i == pos) {
                textView.setBackgroundResource(R.drawable.shape_solid_ff270a_radius_4);
                textView.setTextColor(Color.WHITE);
            }else {
                textView.setBackgroundResource(0);
                textView.setTextColor(ColorUtil.parseColor(context, "#667085"));
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Never returns false: a missing pager or adapter raises IllegalStateException, so the
     * callers' if blocks always run when it returns.
     */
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
     * Resets and rebuilds the tag state. Example: tags [X, null, Y, X] give titles [X, Y] and
     * titlePosition [0, 2]; a null or empty list clears the row.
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

        // Clearing first keeps buttons from an earlier call from staying alongside the new ones.
        ll_bottom_right_indicator.removeAllViews();
        for (int i = 0; i < title.size(); i++) {
            addTextView(title.get(i), i);
        }
    }

    /**
     * position is the index into title; the click turns it into a page index through
     * titlePosition.
     */
    private void addTextView(String title, int position) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(11);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Needs vp from setViewPager, since it is used without a null check.
                vp.setCurrentItem(titlePosition.get(position));
                // The parameter title hides the list field, so the outer-class qualifier is needed
                // to read the tracked tag name.
                ProductTrackUtils.trackHeaderTagClick(autoProductBean, pid, AutoProductBottomRightIndicator.this.title.get(position), businessLine);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        textView.setPadding(DensityUtil.dp2px(context, 8),
                DensityUtil.dp2px(context, 2),
                DensityUtil.dp2px(context, 8),
                DensityUtil.dp2px(context, 2));
        textView.setTextColor(ColorUtil.parseColor(context, "#667085"));
        textView.setText(title);
        // Only the first button starts highlighted, whatever the pager's current page, until the
        // next onPageSelected.
        if (position == 0) {
            textView.setBackgroundResource(R.drawable.shape_solid_ff270a_radius_4);
            textView.setTextColor(Color.WHITE);
        }else {
            textView.setBackgroundResource(0);
        }
        ll_bottom_right_indicator.addView(textView);
    }

    /**
     * Only reports the click to the analytics auto-tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Host hook for page selection, called from onPageSelected.
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }
}
