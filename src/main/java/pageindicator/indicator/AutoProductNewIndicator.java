/*
 * Shows a page counter over a ViewPager in the form "current/total", plus a 3D view whose clicks
 * are forwarded to an ActionClickListener. The view starts hidden and registers itself as the
 * pager's page-change listener when bound. Only the two-argument setViewPager makes it visible and
 * writes the first "1/N" text. Each page selection passes the position to an optional
 * PageChangedListener, then rewrites the counter from the stored total.
 */
package pageindicator.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pageindicator.indicator.base.PageIndicator;

public class AutoProductNewIndicator extends LinearLayout implements PageIndicator, View.OnClickListener {
    private Context context;
    private ViewPager vp;
    /**
     * Page total used as the counter denominator; the one-argument setViewPager takes it from the
     * adapter, the two-argument one from its second argument.
     */
    private int count;

    private ImageView imgThreeDisplay;
    private TextView tvVideo, tvImage;
    private RelativeLayout rl_video_and_image;
    private PageChangedListener onPageChangedListener;
    private boolean hasVideo;
    private ActionClickListener mOnActionClickListener;

    public AutoProductNewIndicator(Context context) {
        this(context, null);
    }

    public AutoProductNewIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoProductNewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Kept hidden until the two-argument setViewPager makes it visible.
        setVisibility(INVISIBLE);
        View view = inflate(context, R.layout.auto_product_indicator_layout, this);
        imgThreeDisplay = view.findViewById(R.id.img_three_d_display);
        rl_video_and_image = view.findViewById(R.id.rl_video_and_image);
        tvVideo = view.findViewById(R.id.tv_video);
        // The video label is hidden here and again on every binding and page change, so only the
        // image counter appears.
        tvVideo.setVisibility(GONE);
        tvImage = view.findViewById(R.id.tv_image);
        imgThreeDisplay.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvImage.setOnClickListener(this);
    }


    /**
     * Throws instead of returning false, so callers' if-blocks run whenever it returns; a null
     * pager or a pager without an adapter ends in IllegalStateException.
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

    @Override
    public void setViewPager(ViewPager view) {
        if (isValid(view)) {
            this.vp = view;
            this.count = this.vp.getAdapter().getCount();
            // Removing before adding stops repeated binding from registering this indicator twice,
            // which would deliver each page change twice.
            vp.removeOnPageChangeListener(this);
            vp.addOnPageChangeListener(this);
        }
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        if (isValid(view)) {
            this.vp = view;
            // The second argument is stored as the page total, not as a start page; the pager's
            // current page is not changed here.
            this.count = initialPosition;
            setVisibility(VISIBLE);
            tvVideo.setVisibility(GONE);
            tvImage.setVisibility(VISIBLE);
            tvImage.setBackground(null);
            tvImage.setTextColor(getResources().getColor(R.color.white));
            // Math.max keeps the denominator at least 1, so a total of 0 shows "1/1".
            tvImage.setText(new StringBuilder("1/").append(Math.max(this.count, 1)).toString());
            vp.removeOnPageChangeListener(this);
            vp.addOnPageChangeListener(this);
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the 3D view forwards its click; taps on the video and image labels reach only the
        // tracking call below.
        if (v.getId() == R.id.img_three_d_display) {
            if (mOnActionClickListener != null) {
                mOnActionClickListener.onActionClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    public void onPageSelected(int position) {
        // The listener is told first, before the counter text is rewritten.
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageSelected(position);
        }

        tvVideo.setVisibility(GONE);
        tvImage.setBackground(null);
        tvImage.setVisibility(VISIBLE);
        tvImage.setTextColor(getResources().getColor(R.color.white));
        // With count 5 and position 2 the text becomes "3/5"; a total of 0 or 1 shows "1/1"
        // whatever the position.
        if (count > 1) {
            tvImage.setText(position + 1 + "/" + count);
        } else {
            tvImage.setText("1/" + 1);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void setCurrentItem(int item) {
        // Before any setViewPager call vp is null, so this throws IllegalStateException.
        if (isValid(vp)) {
            vp.setCurrentItem(item);
        }
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void showThreeDisplay(boolean show){
        imgThreeDisplay.setVisibility(show?VISIBLE:GONE);
    }
    public void setOnActionClickListener(ActionClickListener mOnActionClickListener) {
        this.mOnActionClickListener = mOnActionClickListener;
    }

    public void setOnPageChangedListener(PageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public interface PageChangedListener {
        public void onPageSelected(int position);
    }

    public interface ActionClickListener {
        public void onActionClick();
    }
}
