/*
 * Product media indicator for a ViewPager: a video tab, an image counter tab and a 3D button. It
 * stays invisible until setViewPager(ViewPager, int), which reads hasVideo to style the tabs and
 * work out the counter's total, so setHasVideo must come first. Both setViewPager overloads
 * register the view as the pager's page-change listener; onPageSelected then relays the position
 * to an optional listener and restyles the tabs. Tab clicks move the pager, and the 3D button goes
 * to the action listener.
 */
package pageindicator.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import pageindicator.indicator.base.PageIndicator;

public class AutoProductIndicator extends LinearLayout implements PageIndicator,View.OnClickListener{

    /**
     * When true, page 0 is the video and image pages start at 1; setViewPager(ViewPager, int),
     * onClick and onPageSelected all read it.
     */
    private boolean hasVideo;
    private TextView tvVideo, tvImage;
    private ViewPager vp;
    private ImageView imgThreeDisplay;
    /**
     * Total pages including any video page, taken from the adapter in the one-argument
     * setViewPager or from the caller in the two-argument one.
     */
    private int count;
    private Context context;
    private OnPageChangedListener onPageChangedListener;

    private OnActionClickListener mOnActionClickListener;

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener){
        this.onPageChangedListener = onPageChangedListener;
    }

    public AutoProductIndicator(Context context) {
        this(context, null);
    }

    public AutoProductIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoProductIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }



    private void init() {
        // Only setViewPager(ViewPager, int) makes the view visible; the one-argument overload
        // leaves it hidden.
        setVisibility(INVISIBLE);
        View view = View.inflate(context, R.layout.auto_product_indicator_layout, this);
        imgThreeDisplay = (ImageView) view.findViewById(R.id.img_three_d_display);
        tvVideo = (TextView) view.findViewById(R.id.tv_video);
        tvImage = (TextView) view.findViewById(R.id.tv_image);
        imgThreeDisplay.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvImage.setOnClickListener(this);

    }

    /**
     * Either throws IllegalStateException or returns true, rejecting a null pager and a pager
     * without an adapter.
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

    public void setHasVideo(boolean hasVideo){
        this.hasVideo = hasVideo;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (!isValid(viewPager)) {
            return;
        }
        this.vp = viewPager;
        count = viewPager.getAdapter().getCount();
        // Removing before adding keeps the indicator from being registered twice when setViewPager
        // runs again on the same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void setViewPager(ViewPager viewPager, int count) {
        if (!isValid(viewPager)) {
            return;
        }
        this.vp = viewPager;
        this.count = count;
        setVisibility(VISIBLE);
        // With a video, page 0 starts selected: the video tab gets the white background and black
        // text, while the image tab is left plain.
        if (hasVideo) {
            tvVideo.setVisibility(VISIBLE);
            tvVideo.setBackgroundResource(R.drawable.auto_product_indicator_text_white_bg);
            tvVideo.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvVideo.setVisibility(GONE);
            tvImage.setVisibility(VISIBLE);
        }
        tvImage.setBackground(null);
        // Initial counter: with a video and count 5 it reads 1/4, without a video 1/5, and any
        // count of 0 or 1 gives 1/1.
        tvImage.setTextColor(getResources().getColor(R.color.white));
        // with a video the first page is not counted as an image
        tvImage.setText(new StringBuilder().append("\u56fe\u7247").append(1).append("/").append(count > 1 ? (hasVideo ? (count - 1) : count) : 1).toString());
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    public void setCurrentItem(int item) {
        if (isValid(vp)) {
            vp.setCurrentItem(item);
        }
    }



    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        // Tab clicks only move the pager when there is a video: the video tab goes to page 0 and
        // the image tab to page 1, the first image.
        if (hasVideo) {
            if (v.getId() == R.id.tv_video) {
                vp.setCurrentItem(0);
            } else if (v.getId() == R.id.tv_image) {
                if (count > 0) {
                    vp.setCurrentItem(1);
                }
            }
        }
        if(v.getId() == R.id.img_three_d_display){

            if(mOnActionClickListener != null){
                mOnActionClickListener.onActionClick();
            }

        }
        // Every click is passed to the analytics helper, whichever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if(onPageChangedListener != null){
            onPageChangedListener.onPageSelected(position);
        }

        // With a video, position 0 highlights the video tab and leaves the counter text as it was;
        // any other position highlights the image tab and shows position/(count - 1), e.g. count
        // 5, position 3 gives 3/4.
        if (hasVideo) {
            if (position == 0) {
                tvVideo.setBackgroundResource(R.drawable.auto_product_indicator_text_white_bg);
                tvImage.setBackground(null);
                tvVideo.setTextColor(getResources().getColor(R.color.black));
                tvImage.setTextColor(getResources().getColor(R.color.white));
                tvVideo.setVisibility(VISIBLE);
                tvImage.setVisibility(VISIBLE);
            } else {
                tvVideo.setBackground(null);
                tvImage.setBackgroundResource(R.drawable.auto_product_indicator_text_white_bg);
                tvVideo.setTextColor(getResources().getColor(R.color.white));
                tvImage.setTextColor(getResources().getColor(R.color.black));
                tvImage.setVisibility(VISIBLE);
                tvImage.setText(new StringBuilder().append("\u56fe\u7247").append(position).append("/").append(count - 1).toString());
            }
        } else {
            tvVideo.setVisibility(GONE);
            tvImage.setBackground(null);
            tvImage.setVisibility(VISIBLE);
            tvImage.setTextColor(getResources().getColor(R.color.white));
            // Without a video the 0-based position is shown 1-based, e.g. count 4, position 2
            // gives 3/4; a count of 1 or less always shows a fixed one-of-one label.
            tvImage.setText(count > 1 ? new StringBuilder().append("\u56fe\u7247").append(position + 1).append("/").append(count).toString() : "\u56fe\u72471/1");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * Receives the raw pager position, so with a video, image pages arrive as 1 and up.
     */
    public interface OnPageChangedListener {

       void onPageSelected(int position);

    }

    public void setOnActionClickListener(OnActionClickListener listener){
        this.mOnActionClickListener = listener;
    }

    public interface OnActionClickListener {

        void onActionClick();

    }

    /**
     * Only toggles visibility; taps on this button reach the action listener through onClick.
     */
    public void showThreeDisplay(boolean isShow){
        imgThreeDisplay.setVisibility(isShow ? VISIBLE : GONE);
    }
}
