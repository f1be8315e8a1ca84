/*
 * Shows either a video/image tab pair or a "current/total" page counter over a ViewPager, chosen
 * by hasVideo, plus a 3D view whose clicks go to an ActionClickListener. In video mode page 0 is
 * the video page: selecting it highlights the video tab and hides the counter, while other pages
 * swap the tab backgrounds and count pages without the video page. Without video only the counter
 * is used, and showIndicator decides whether it is visible. setHasVideo and setShowIndicator are
 * read by the two-argument setViewPager and on each page selection, so they need to be set before
 * binding.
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

public class GoodsDetialsIndicaor extends LinearLayout implements PageIndicator,
        View.OnClickListener {

    private Context context;
    private ViewPager vp;
    /**
     * Page total; in video mode it includes the video page, so the counter's denominator is count
     * - 1.
     */
    private int count;
    private LinearLayout layout_2;
    private ImageView image;
    private ImageView video;
    private TextView text;
    private ImageView imgThreeDisplay;
    /**
     * Defaults to true, so the counter text shows unless setShowIndicator(false) is called.
     */
    private boolean showIndicator = true;
    private PageChangedListener onPageChangedLisenter;
    private boolean hasVideo;
    private ActionClickListener mOnActionClickListener;

    public GoodsDetialsIndicaor(Context context) {
        this(context, null);
    }

    public GoodsDetialsIndicaor(Context context,
                                @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetialsIndicaor(Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Hidden until the two-argument setViewPager makes it visible.
        setVisibility(INVISIBLE);
        View view = inflate(context, R.layout.goods_tabs_indicar_layout,
                this);
        layout_2 = (LinearLayout) view
                .findViewById(R.id.video_and_image_tab_lyout);
        video = (ImageView) view.findViewById(R.id.bg_video_tab);
        image = (ImageView) view.findViewById(R.id.bg_image_tab);
        text = (TextView) view.findViewById(R.id.bg_text_page_tab);
        imgThreeDisplay = (ImageView) view.findViewById(R.id.img_three_d_display);
        video.setOnClickListener(this);
        image.setOnClickListener(this);
        imgThreeDisplay.setOnClickListener(this);
    }


    /**
     * Throws instead of returning false; a null pager or a missing adapter ends in
     * IllegalStateException.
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
            // Remove-then-add stops repeated binding from registering this listener twice.
            vp.removeOnPageChangeListener(this);
            vp.addOnPageChangeListener(this);
        }
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        if (isValid(view)) {
            this.vp = view;
            // The second argument is stored as the page total; the pager's current page is left as
            // it is.
            this.count = initialPosition;
            setVisibility(VISIBLE);

            if (hasVideo) {
                // With a total of 1 or less both tabs are hidden along with the counter, so
                // neither tabs nor counter appear.
                video.setVisibility(this.count > 1 ? VISIBLE : GONE);
                image.setVisibility(this.count > 1 ? VISIBLE : GONE);
                text.setVisibility(GONE);
            } else {
                video.setVisibility(GONE);
                image.setVisibility(GONE);
                if (showIndicator) {
                    text.setVisibility(VISIBLE);
                } else {
                    text.setVisibility(GONE);
                }
                // Example: a total of 4 gives "1/4"; a total of 0 or 1 gives "1/1".
                if (this.count > 1) {
                    text.setText(new StringBuilder("1/").append(this.count).toString());
                } else {
                    text.setText("1/1");
                }
            }
            vp.removeOnPageChangeListener(this);
            vp.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        if (hasVideo) {
            // The PageChangedListener is notified only in video mode; without video it gets no
            // calls.
            if (onPageChangedLisenter != null) {
                onPageChangedLisenter.onPageSelected2(position);
            }
            if (position != 0) {
                // Any page other than 0 counts as an image page; backgrounds swap to mark the
                // image tab, and the tabs keep whatever visibility they already had.
                video.setBackgroundResource(R.drawable.goods_indicar_vedio_b);
                image.setBackgroundResource(R.drawable.goods_indicar_picture_r);
                if (showIndicator) {
                    text.setVisibility(VISIBLE);
                } else {
                    text.setVisibility(GONE);
                }
                // Example: a total of 5 (one video page plus four others) at position 3 shows
                // "3/4", since the video page is not counted.
                text.setText(position + "/" + (count - 1));
            } else {
                video.setBackgroundResource(R.drawable.goods_indicar_vedio_r);
                image.setBackgroundResource(R.drawable.goods_indicar_image_b);
                // Returning to page 0 shows both tabs again even if the initial binding hid them.
                video.setVisibility(VISIBLE);
                image.setVisibility(VISIBLE);
                text.setVisibility(GONE);
            }
        } else {
            video.setVisibility(GONE);
            image.setVisibility(GONE);
            if (showIndicator) {
                text.setVisibility(VISIBLE);
            } else {
                text.setVisibility(GONE);
            }
            // Example: a total of 6 at position 2 shows "3/6".
            if (count > 1) {
                text.setText((position + 1) + "/" + count);
            } else {
                text.setText("1/1");
            }
        }
    }

    @Override
    public void setCurrentItem(int item) {
        if (isValid(vp)) {
            vp.setCurrentItem(item);
        }
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (hasVideo) {
            if (v.getId() == R.id.bg_video_tab) {
                // The video tab jumps to page 0 and the image tab to page 1, the first page after
                // the video; these taps rely on setViewPager having run first.
                vp.setCurrentItem(0);
            } else if (v.getId() == R.id.bg_image_tab) {
                // This check only excludes a zero or negative total.
                if (count > 0) {
                    vp.setCurrentItem(1);
                }
            }
        } else {
            // The 3D view forwards its click only outside video mode.
            if (v.getId() == R.id.img_three_d_display) {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onActionClick();
                }
            }
        }
        // Tracking runs for every click, after any forwarding.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

    public void setOnPageChangedLisenter(PageChangedListener onPageChangedLisenter) {
        this.onPageChangedLisenter = onPageChangedLisenter;
    }

    public interface PageChangedListener {
        public void onPageSelected2(int position);
    }

    public interface ActionClickListener {
        public void onActionClick();
    }
}
