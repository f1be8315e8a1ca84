/*
 * Shows a tire's flash-sale price strip: a banner with a price block on the left, a countdown on
 * the right and an optional activity tag, or, when the image string is empty, a product image
 * sized to its own aspect ratio. Construction inflates the layout and sizes the root to the screen
 * width. Callers then call showData, which fills the price block through showPriceAutoTireSelector
 * and then starts or hides the countdown. It also picks backgrounds and the tag from displayType,
 * takePriceType and whether the image string is non-empty. The countdown timer lives in the
 * CountdownView: each countdown showData starts replaces the previous timer, and detaching cancels
 * it only when the view is not shown.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TakePriceInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireActivityInfo;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;
import countdown.CountdownCallback;

import org.jetbrains.annotations.NotNull;

public class TireAutoFlashSaleLayout extends RelativeLayout {

    /**
     * Activity tag over the banner; showData picks its drawable from takePriceType or hides it.
     */
    private ImageView imgActivityTag;

    private RelativeLayout rlRoot;
    private ImageView iv_product_bg;
    private LinearLayout llLeftPrice;

    /**
     * Right-hand area holding the countdown; showData clears its background while a countdown runs
     * and may give it a drawable when none runs.
     */
    private RelativeLayout rlRight;
    private TextView tvLiftTime;
    private CountdownView tvCountDown;
    private THDesignPriceLayoutView thDesignPriceLayoutView;

    public TireAutoFlashSaleLayout(Context context) {
        // This constructor runs init like the two-argument one, so the child view fields are set.
        super(context, null);
        init(context);
    }

    public TireAutoFlashSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout into this view and caches the child views. Every other method reads
     * these fields, so this must run first, as both constructors do.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_flash_sale, this);
        rlRoot = findViewById(R.id.rl_root);
        iv_product_bg = findViewById(R.id.iv_product_bg);
        tvLiftTime = findViewById(R.id.tv_lift_time);
        tvCountDown = findViewById(R.id.tv_count_down);
        // The countdown style is applied once here, before showData starts any timer.
        tvCountDown.showFlashSaleStyle();
        imgActivityTag = findViewById(R.id.img_activity_tag);
        llLeftPrice = findViewById(R.id.ll_left_price);
        rlRight = findViewById(R.id.rl_right);
        thDesignPriceLayoutView = findViewById(R.id.th_price_layout_view);

        // The root gets the screen width less 24 raw pixels and a fixed 375:60 ratio, using
        // integer division. On a 1080-pixel screen that is 1056 wide and 1056*60/375 = 168 high,
        // since 168.96 is truncated.
        int width = ScreenUtil.screenWidth - 24;
        int height = width * 60 / 375;
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        rlRoot.setLayoutParams(layoutParams);
    }

    /**
     * Gives the product image the full width less 24dp and a height that keeps the source ratio,
     * rounded up. Index 0 of getImageSize is used as width and index 1 as height. For a 750x300
     * image and a width of 1008 pixels, height = ceil(300/750*1008) = ceil(403.2) = 404.
     */
    private void processProductDetailImageAdapt(String imgUrl) {
        int[] imageWidthAndHeight = ImageLoader.getInstance(getContext()).getImageSize(imgUrl);
        int width = ScreenUtil.screenWidth
                - DensityUtil.dp2px(getContext(), 24.0f);
        double height = Math.ceil(((double) (imageWidthAndHeight[1]) / imageWidthAndHeight[0]) * width);
        // A new RelativeLayout.LayoutParams replaces the view's existing params, so any layout
        // rules from the XML no longer apply to this view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) height);
        iv_product_bg.setLayoutParams(layoutParams);
    }

    /**
     * Returns the countdown view's timer; showData checks it for null before cancelling, and
     * callers should do the same.
     */
    public CountTimer getTimer() {
        return tvCountDown.getTimer();
    }

    public CountdownView getTvCountDown() {
        return tvCountDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is cancelled only when the countdown view is not shown and a timer exists;
        // otherwise it is left as it is.
        if (tvCountDown != null && !tvCountDown.isShown() && tvCountDown.getTimer() != null) {
            tvCountDown.getTimer().cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * A null activityInfo hides the whole layout and returns before any child view is touched.
     * Otherwise the price block is filled first, then the countdown, backgrounds, tag and image
     * are set. The image string decides most branches, and displayType 1 (absent counts as 0)
     * skips the banner background and the right-hand drawable.
     */
    public void showData(@NotNull PriceSelectors priceSelectors, TireActivityInfo activityInfo, String image, CountdownCallback listener) {
        if (activityInfo == null) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        int displayType = 0;
        if (activityInfo.getActivityExtraInfo() != null && activityInfo.getActivityExtraInfo().getDisplayType() != null) {
            displayType = activityInfo.getActivityExtraInfo().getDisplayType();
        }

        showPriceAutoTireSelector(priceSelectors, displayType);

        // 倒计时
        long countDown = 0;
        // A missing countdown counts as 0, which takes the no-countdown branch.
        if (activityInfo.getCountDown() != null) {
            countDown = activityInfo.getCountDown();
        }

        // Any earlier timer is cancelled before the new one starts, so a timer from an earlier
        // call does not keep running alongside this one.
        if (countDown > 0 && StringUtils.isNotEmpty(image)) {
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().cancel();
            }
            tvCountDown.initTimer(countDown, listener).start();
            tvCountDown.setVisibility(VISIBLE);
            tvLiftTime.setVisibility(VISIBLE);
            rlRight.setBackground(null);
        } else {
            tvCountDown.setVisibility(GONE);
            tvLiftTime.setVisibility(GONE);
            // With displayType 1 the right area keeps whatever background it already had.
            if (displayType != 1) {
                rlRight.setBackgroundResource(R.drawable.img_tuhu_bg);
            }
        }

        // For a non-empty image and a displayType other than 1, a fixed remote image becomes the
        // root background and the tag is shown. If takePriceInfo or its extra info is null, the
        // tag stays visible with whatever drawable it had.
        if (StringUtils.isNotEmpty(image) && displayType != 1) {
            ImageLoader.with(getContext())
                    .loadBackground("https://img2.cdn.example/orgrimmar/5337/nayxubutA6LrI0hn0ka1Ow_w1125_h192.png", rlRoot);

            imgActivityTag.setVisibility(View.VISIBLE);
            if (priceSelectors.getTakePriceInfo() != null) {
                if (priceSelectors.getTakePriceInfo().getExtraInfo() != null) {
                    if (priceSelectors.getTakePriceInfo().getExtraInfo().getTakePriceType() != null) {
                        int takePriceType = priceSelectors.getTakePriceInfo().getExtraInfo().getTakePriceType();
                        // If takePriceType is null, no tag drawable is set. An unknown type hides
                        // the tag.
                        switch (takePriceType) {
                            // Types 2 and 16 share the discount drawable, 13 and 15 share one
                            // drawable, and 12 and 14 another; for example, takePriceType 14 sets
                            // img_tire_three_one.
                            case 2:
                                imgActivityTag.setBackgroundResource(R.drawable.img_tire_discount);
                                break;
                            case 13:
                            case 15:
                                imgActivityTag.setBackgroundResource(R.drawable.img_tire_one_one);
                                break;
                            case 12:
                            case 14:
                                imgActivityTag.setBackgroundResource(R.drawable.img_tire_three_one);
                                break;
                            case 16:
                                imgActivityTag.setBackgroundResource(R.drawable.img_tire_discount);
                                break;
                            default:
                                imgActivityTag.setVisibility(View.INVISIBLE);
                                break;
                        }
                    }
                }
            }
            llLeftPrice.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotEmpty(image) && displayType == 1) {
            llLeftPrice.setVisibility(View.VISIBLE);
        } else {
            imgActivityTag.setVisibility(View.INVISIBLE);
        }

        // Runs after the branches above and sets the price column from the image string alone. An
        // empty image hides the tag and the price column, then repeats the steps of
        // showProductDetailImage.
        if (StringUtils.isNotEmpty(image)) {
            llLeftPrice.setVisibility(View.VISIBLE);
        } else {
            imgActivityTag.setVisibility(View.INVISIBLE);
            llLeftPrice.setVisibility(View.GONE);
            rlRight.setBackground(null);
            processProductDetailImageAdapt(image);
            ImageLoader.with(getContext()).enableCache(true).loadRoundImage(image, iv_product_bg, 0, 8, GlideRoundTransform.CornerType.TOP);
        }
    }

    /**
     * Public, and also called by showData. A null priceSelectors returns at once. A null
     * priceShowType or takePriceInfo returns after the extra info is read but before the price
     * view is touched, so the earlier price stays on screen.
     */
    public void showPriceAutoTireSelector(@NotNull PriceSelectors priceSelectors, int displayType) {
        if (priceSelectors == null) {
            return;
        }
        // priceLevel picks the tag style: 1 gives the black tag, 2 the super VIP tag, and any
        // other value (0 when missing) the common description tag.
        int priceLevel = 0;
        if (priceSelectors.getTakePriceInfo() != null) {
            if (priceSelectors.getTakePriceInfo().getExtraInfo() != null) {
                if (priceSelectors.getTakePriceInfo().getExtraInfo().getPriceLevel() != null) {
                    priceLevel = priceSelectors.getTakePriceInfo().getExtraInfo().getPriceLevel();
                }
            }
        }

        // Whatever the extra info returns for unitDesc is passed through nullToEmpty before use.
        String unitDesc = "";

        String middlePriceDesc = null;
        Double middlePrice = null;
        if (priceSelectors.getTakePriceInfo() != null && priceSelectors.getTakePriceInfo().getExtraInfo() != null) {
            middlePriceDesc = priceSelectors.getTakePriceInfo().getExtraInfo().getMiddlePriceDesc();
            middlePrice = priceSelectors.getTakePriceInfo().getExtraInfo().getMiddlePrice();
            unitDesc = priceSelectors.getTakePriceInfo().getExtraInfo().getUnitDesc();
        }

        if (priceSelectors.getPriceShowType() == null || priceSelectors.getTakePriceInfo() == null) {
            return;
        }

        TakePriceInfo takePriceInfo = priceSelectors.getTakePriceInfo();
        // A null takePrice is passed on as null rather than formatted.
        thDesignPriceLayoutView.setSalePrice(takePriceInfo.getTakePrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getTakePrice()), StringUtils.nullToEmpty(unitDesc));

        if (priceLevel == 1) {
            thDesignPriceLayoutView.setBlackTag(StringUtils.nullToEmpty(takePriceInfo.getTakePriceDesc()));
        } else if (priceLevel == 2) {
            thDesignPriceLayoutView.setSuperVipTag(StringUtils.nullToEmpty(takePriceInfo.getTakePriceDesc()));
        } else {
            thDesignPriceLayoutView.setCommonDescTag(StringUtils.nullToEmpty(takePriceInfo.getTakePriceDesc()));
        }

        // Show type 1 clears the compare price, and 2 and 4 both show the reference description
        // with the market price. Type 3 shows the middle price from the extra info, and any other
        // value leaves the compare price from an earlier call.
        if (priceSelectors.getPriceShowType() == 1) {
            thDesignPriceLayoutView.setComparePrice(null, null, false);
        } else if (priceSelectors.getPriceShowType() == 2) {
            thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(takePriceInfo.getReferencePriceDesc()), takePriceInfo.getMarketPrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getMarketPrice()), false);
        } else if (priceSelectors.getPriceShowType() == 3) {
            thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(middlePriceDesc), middlePrice == null ? null : StringUtils.formatPrice(middlePrice), false);
        } else if (priceSelectors.getPriceShowType() == 4) {
            thDesignPriceLayoutView.setComparePrice(StringUtils.nullToEmpty(takePriceInfo.getReferencePriceDesc()), takePriceInfo.getMarketPrice() == null ? null : StringUtils.formatPrice(takePriceInfo.getMarketPrice()), false);
        }

        // displayType 1 uses two color resources for the sale and compare text; every other type
        // uses white for both.
        if (displayType == 1) {
            thDesignPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF270A), ContextCompat.getColor(getContext(), R.color.color98A2B3));
        } else {
            thDesignPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), R.color.white), ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    /**
     * Public form of the empty-image path in showData: clears the right background, sizes
     * iv_product_bg to the image ratio, then loads the image with caching and rounded top corners.
     */
    public void showProductDetailImage(String image) {
        rlRight.setBackground(null);
        processProductDetailImageAdapt(image);
        ImageLoader.with(getContext()).enableCache(true).loadRoundImage(image, iv_product_bg, 0, 8, GlideRoundTransform.CornerType.TOP);
    }

}
