/*
 * Shows the vehicle-related home module: a swipeable HomeBannerHomeTools pager over an optional
 * background image or color, with a row of dot indicators. bindData accepts a module only when it
 * has at least ten content entries. It then builds the pages and indicators and wires page-change
 * listeners that report the selected page to the caller and recolor the dots. selectPage,
 * updateBannerPosition and setTrackInfo let the owner steer the pager and refresh tracking data
 * after binding. setTrackInfo reuses the font color and default car stored by the last bindData.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.BeanUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.widget.home.HomeBannerHomeTools;

import com.dortemex.android.models.ModelsManager;

import java.util.List;

import tracking.Tracking;

/**
 * 车型相关
 */
public class HomeMainViewHolder extends BaseViewHolder {
    private ImageView bgImageView;
    private HomeBannerHomeTools banner;
    private SpliteLineView splitLineView;
    /**
     * Default car read from ModelsManager on each bind and passed to the banner with the tracking
     * data.
     */
    private PriviRaDetailModel priviRaModel;
    private RelativeLayout rootLayout;
    private LinearLayout indicatorLayout;
    /**
     * Last selected index given to the banner; it starts at 0 and is reapplied by bindData.
     */
    private int position;
    /**
     * Kept so bindData can re-add it after clearing all page listeners.
     */
    private ViewPager.OnPageChangeListener swipeListener;


    public String trackTitle = "";
    public String trackPage = "";
    public String trackSource = "";
    private int fontColor;

    public HomeMainViewHolder(View convertView) {
        super(convertView);
        splitLineView = (SpliteLineView) getView(R.id.splitelines);
        bgImageView = getView(R.id.homemain_img);
        banner = getView(R.id.homemain_banner);
        setVisible(false);
        // Asking the parent not to intercept lets horizontal swipes reach the pager inside a
        // scrolling list; returning false leaves normal touch handling to the ViewPager.
        banner.getViewPager().setOnTouchListener((view, motionEvent) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        banner.getViewPager().addOnPageChangeListener(swipeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                banner.getViewPager().getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onPageSelected(int position) {
                // Only a move onto the second page is tracked as a swipe.
                if (position == 1) {
                    Tracking.track("home_main_module_swipe");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        banner.setActivity(getActivity());

        rootLayout = getView(R.id.homemain_rlayout);
        indicatorLayout = getView(R.id.homemain_rcIndicaor);
    }

    public void selectPage(int page) {
        if (null != banner && null != banner.getViewPager()) {
            banner.getViewPager().setCurrentItem(page);
        }
    }

    public void updateBannerPosition(int position) {
        // Skips the banner call when the index is unchanged.
        if (position != this.position) {
            this.position = position;
            if (null != banner) {
                banner.setSelectedIndex(this.position);
            }
        }
    }

    public void setTrackInfo(String trackPage, String trackSource, String trackTitle) {
        this.trackPage = trackPage;
        this.trackSource = trackSource;
        this.trackTitle = trackTitle;
        if (null != banner) {
            // fontColor and priviRaModel come from the latest bindData, so before the first bind
            // they are still 0 and null.
            banner.setTrackData(this.trackTitle, trackPage, trackSource, fontColor, priviRaModel);
        }
    }

    public void bindData(final HomePageModuleConfigModelsBean eachBean, final IgetOneInt intListener) {
        setVisible(false);
        if (eachBean == null) return;
        List<HomePageModuleContentConfigModels> banners = eachBean.getHomePageModuleContentConfigModels();
        // Ten entries is the minimum, matching the sublist size below; with 9 entries the row
        // stays hidden.
        if (banners == null || banners.size() < 10) {
            //返回数据不完整
            return;
        }
        setVisible(true);
        splitLineView.setBindUI(eachBean.getSpliteLine(), eachBean.getMargin());
        // Parsed from the title background color field and applied later as the banner's view
        // style.
        int titleFontColor = ColorUtil.parseColor(getActivity(), eachBean.getTitleBgColor());

        // The empty view is shown by default and hidden only when a background image is loaded.
        banner.setEmptyVisibility(View.VISIBLE);
        priviRaModel = ModelsManager.getInstance().getDefaultCar();
        String imageUrl = eachBean.getBgImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            rootLayout.setBackgroundColor(Color.WHITE);
            bgImageView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getActivity()).setCacheable(true).loadImage(imageUrl, bgImageView);
            banner.setEmptyVisibility(View.GONE);
        } else {
            bgImageView.setVisibility(View.GONE);
            String color = eachBean.getBgColor();
            // White is set first, so a missing color, or a parsed value of 0, still leaves a white
            // background.
            rootLayout.setBackgroundColor(Color.WHITE);
            if (!TextUtils.isEmpty(color)) {
                int cc = ColorUtil.parseColor(getActivity(), color);
                if (cc != 0)
                    rootLayout.setBackgroundColor(cc);
            }
        }

        //字体颜色
        fontColor = ColorUtil.parseColor(getActivity(), eachBean.getFontColor());
        // BeanUtil.getSubList with limit 10 supplies the pages; count drives both indicator
        // visibility and the listener below.
        List<HomePageModuleContentConfigModels> lists = BeanUtil.getSubList(banners, 10);
        final int count = lists.size();
        if (count <= 1) {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout.
            indicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        banner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtils.dp2px(getActivity(), 131f))));
        banner.setSelectedIndex(position);
        banner.setViewStyle(titleFontColor);
        banner.setTrackData(trackTitle, trackPage, trackSource, fontColor, priviRaModel);
        banner.setData(lists);
        // Both the banner and its ViewPager get full width and a 131dp height.
        banner.getViewPager().setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DensityUtils.dp2px(getActivity(), 131f))));
        // Old dots are removed so a rebind never appends to a previous set.
        indicatorLayout.removeAllViews();
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                ImageView logoImg = new ImageView(getActivity());
                logoImg.setScaleType(ImageView.ScaleType.FIT_XY);
                logoImg.setAdjustViewBounds(true);
                // The dot for the pager's current item gets the selected drawable; each dot is 9x3
                // dp with 2 dp side margins.
                if (i == banner.getViewPager().getCurrentItem()) {
                    logoImg.setImageResource(R.drawable.ico_main_l);
                } else {
                    logoImg.setImageResource(R.drawable.ico_main_h);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dp2px(getActivity(), 9), DensityUtils.dp2px(getActivity(), 3));
                layoutParams.setMargins(DensityUtils.dp2px(getActivity(), (float) 2), 0, DensityUtils.dp2px(getActivity(), (float) 2), 0);
                indicatorLayout.addView(logoImg, layoutParams);
            }
        }
        // Clears earlier listeners so rebinding does not stack callbacks, then re-adds the
        // swipe tracking and touch-forwarding listener created in the constructor.
        banner.getViewPager().clearOnPageChangeListeners();
        banner.getViewPager().addOnPageChangeListener(swipeListener);
        banner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // The caller receives the new index; a null listener is skipped.
                if (null != intListener) {
                    intListener.getOneInt(arg0);
                }
                if (count > 1) {
                    // Relies on the indicator holding exactly count children, as built above.
                    for (int i = 0; i < count; i++) {
                        ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                        if (arg0 == i) {
                            imageView.setImageResource(R.drawable.ico_main_l);
                        } else {
                            imageView.setImageResource(R.drawable.ico_main_h);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Starts the banner's scrolling only after its data and listeners are in place.
        banner.startScroll();
    }


}
