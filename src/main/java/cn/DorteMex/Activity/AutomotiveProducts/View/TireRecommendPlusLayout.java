/*
 * Shows one recommended tire as a card that switches between a large and a small panel, filled
 * from a DirectionalRecommendModule. setData binds the badge, titles, tags, images, prices and
 * button labels, wires the toggle and jump clicks, and reports through a
 * TireRecommendPlusCallback. setSecondData then plays a pop, shake and fly-away animation on the
 * red-packet image. When that animation ends, startSecondAnimation shows the new price as a
 * rolling number, and 800 ms later it refreshes the price badge and the large panel's Lottie view.
 * isExpend, priceLevel, usedCouponStatus, isFirstWithUsedCoupon and isActionEndAnimation carry
 * state between these calls, and setPageScroll only collapses the card once isActionEndAnimation
 * has become true.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TirePriceInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChangeRecommendProducts;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.DirectionalRecommendModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TypeOne;
import cn.DorteMex.Activity.TirChoose.view.TireListRecommendAttributeItemView;
import cn.DorteMex.Activity.forum.view.RandomTextView;
import cn.DorteMex.Activity.tireinfo.widget.TireFlowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.util.DensityUtil;

import com.airbnb.lottie.LottieAnimationView;

/**
 * After setData, every path in this class keeps exactly one of rl_recommend_plus_big and
 * rl_recommend_plus_small visible, and isExpend is true exactly when the large one is shown.
 */
public class TireRecommendPlusLayout extends LinearLayout {

    private RelativeLayout rl_recommend_plus_big, rl_price_top_desc, rl_recommend_plus_small;
    private ImageView iv_recommend_plus_grade, iv_tire_recommend_plus_tire_img;
    private THDesignTextView tv_recommend_plus_title, tv_recommend_plus_tire_name, tv_black_price, tv_price_top_desc, tv_price_text, tv_marketing_price, tv_price_icon;
    private ImageView iv_black_card, iv_hong_bao; // 红包
    private ImageView iv_tire_recommend_plus_tire_psoriasis;
    private LinearLayout ll_tire_recommend_plus_title, ll_tire_recommend_plus_item;
    private IconFontTextView iftv_recommend_close_to_big, iftv_recommend_plus_to_small;
    /**
     * Read by the jump listeners at click time and by setPageScroll and setSecondData to decide
     * whether the panels must be swapped.
     */
    private boolean isExpend = true;
    /**
     * Cleared by the first setData call that passes its null checks, so onFirstEnter fires at most
     * once per instance.
     */
    private boolean isFirstEnter = true;
    private TextView tv_price_desc_icon;
    /**
     * A value of 1 or 2 selects a card-style price badge, and any other value selects the plain
     * top description. Only non-null values from a response overwrite it, so a response without
     * the field keeps the value from an earlier call (0 at first).
     */
    private int priceLevel = 0;
    /**
     * A value of 1 switches the buttons to the coupon label. Like priceLevel, it is only
     * overwritten by non-null values.
     */
    private int usedCouponStatus = 0;
    /**
     * Set when setData sees coupon status 1, and nothing here sets it back to false. While it is
     * true, startSecondAnimation only jumps the Lottie view to a frame instead of playing it.
     */
    private boolean isFirstWithUsedCoupon = false;
    /**
     * Becomes true when the second stage finishes or is skipped for lack of data. Until then,
     * setPageScroll leaves the card as it is.
     */
    private boolean isActionEndAnimation = false;
    private TireFlowLayout fl_tire_recommend_plus_attribute;
    private LottieAnimationView lav_recommend_plus_big, lav_recommend_plus_small;
    /**
     * The products most recently bound by setData or startSecondAnimation. The click listeners
     * read it when a click happens, so a jump after startSecondAnimation carries the newer
     * products.
     */
    private ChangeRecommendProducts changeRecommendProducts;
    private THDesignTextView tv_tire_recommend_plus_replace_attribute;
    private LinearLayout recommend_plus_go_look_big;
    private THDesignTextView tv_recommend_plus_go_look_big;
    private THDesignTextView tv_recommend_plus_title_small, tv_recommend_plus_tire_name_small, tv_recommend_plus_go_look_small;
    private LinearLayout recommend_plus_go_look_small;
    private RandomTextView rtv_price;


    public TireRecommendPlusLayout(Context context) {
        // Passes null attrs, so inflation and view lookup still run through the two-argument
        // constructor.
        this(context, null);
    }

    public TireRecommendPlusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // All view fields are looked up here, so they are non-null before setData or any later
        // call can use them.
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's children directly under this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.tire_recommend_plus_layout, this);
        rl_recommend_plus_big = findViewById(R.id.rl_recommend_plus_big);
        ImageLoader.getInstance(context).loadBackground("https://img2.tuhu.org/orgrimmar/2450/zwVbwOjs7v4ETz9QGk0C3Q_w1089_h462.png", rl_recommend_plus_big);
        rl_recommend_plus_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，避免穿透到下层
            }
        });
        iv_recommend_plus_grade = findViewById(R.id.iv_recommend_plus_grade);
        iv_tire_recommend_plus_tire_img = findViewById(R.id.iv_tire_recommend_plus_tire_img);
        iv_tire_recommend_plus_tire_psoriasis = findViewById(R.id.iv_tire_recommend_plus_tire_psoriasis);
        tv_recommend_plus_title = findViewById(R.id.tv_recommend_plus_title);
        tv_recommend_plus_tire_name = findViewById(R.id.tv_recommend_plus_tire_name);
        ll_tire_recommend_plus_title = findViewById(R.id.ll_tire_recommend_plus_title);
        iftv_recommend_plus_to_small = findViewById(R.id.iftv_recommend_plus_to_small);
        lav_recommend_plus_big = findViewById(R.id.lav_recommend_plus_big);
        fl_tire_recommend_plus_attribute = findViewById(R.id.fl_tire_recommend_plus_attribute);
        ll_tire_recommend_plus_item = findViewById(R.id.ll_tire_recommend_plus_item);
        tv_tire_recommend_plus_replace_attribute = findViewById(R.id.tv_tire_recommend_plus_replace_attribute);
        recommend_plus_go_look_big = findViewById(R.id.recommend_plus_go_look_big);
        tv_recommend_plus_go_look_big = findViewById(R.id.tv_recommend_plus_go_look_big);
        rl_price_top_desc = findViewById(R.id.rl_price_top_desc);
        tv_price_top_desc = findViewById(R.id.tv_price_top_desc);

        // These two ids come from a different R class than the other views.
        iv_black_card = findViewById(cn.dortemex.kf.R.id.iv_black_card);
        tv_black_price = findViewById(cn.dortemex.kf.R.id.tv_black_price);
        // rtv_price is the rolling price used in the second stage, and tv_price_text is the static
        // price set by setData; each price path shows one and hides the other.
        rtv_price = findViewById(R.id.rtv_price);
        tv_price_text = findViewById(R.id.tv_price_text);
        tv_marketing_price = findViewById(R.id.tv_marketing_price);
        tv_price_desc_icon = findViewById(R.id.tv_price_desc_icon);
        iv_hong_bao = findViewById(R.id.iv_hong_bao);
        tv_price_icon = findViewById(R.id.tv_price_icon);
        rl_recommend_plus_small = findViewById(R.id.rl_recommend_plus_small);
        tv_recommend_plus_title_small = findViewById(R.id.tv_recommend_plus_title_small);
        tv_recommend_plus_tire_name_small = findViewById(R.id.tv_recommend_plus_tire_name_small);
        iftv_recommend_close_to_big = findViewById(R.id.iftv_recommend_close_to_big);
        lav_recommend_plus_small = findViewById(R.id.lav_recommend_plus_small);
        recommend_plus_go_look_small = findViewById(R.id.recommend_plus_go_look_small);
        tv_recommend_plus_go_look_small = findViewById(R.id.tv_recommend_plus_go_look_small);
    }

    /**
     * Returns without touching any view or calling the callback when the module or its products
     * are null. callback is dereferenced without a null check, so it must be non-null.
     */
    public void setData(Context context, boolean expend, DirectionalRecommendModule directionalRecommendModule, TireRecommendPlusCallback callback) {
        if (directionalRecommendModule == null || directionalRecommendModule.getChangeRecommendProducts() == null) {
            return;
        }
        changeRecommendProducts = directionalRecommendModule.getChangeRecommendProducts();
        if (changeRecommendProducts != null) {
            // Reported before any view is bound, together with the requested expanded state.
            callback.onRecommendUpdated(expend, changeRecommendProducts);
        }

        if (expend) {
            rl_recommend_plus_big.setVisibility(VISIBLE);
            rl_recommend_plus_small.setVisibility(GONE);
        } else {
            rl_recommend_plus_big.setVisibility(GONE);
            rl_recommend_plus_small.setVisibility(VISIBLE);
        }
        isExpend = expend;

        // Both toggle listeners are replaced on every setData call, so they capture the callback
        // of the latest call. They flip the panels and isExpend but do not rebind data.
        iftv_recommend_plus_to_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_recommend_plus_big.setVisibility(GONE);
                rl_recommend_plus_small.setVisibility(VISIBLE);
                isExpend = false;
                callback.onToggleTracked("收缩");
            }
        });

        iftv_recommend_close_to_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_recommend_plus_big.setVisibility(VISIBLE);
                rl_recommend_plus_small.setVisibility(GONE);
                isExpend = true;
                callback.onToggleTracked("展开");
            }
        });

        // Kept so the replacement text can show it further down when the tag list is empty.
        String desc = null;
        if (changeRecommendProducts != null && changeRecommendProducts.getRecommendTextInfo() != null) {
            if (changeRecommendProducts.getRecommendTextInfo().getDesc() != null) {
                desc = changeRecommendProducts.getRecommendTextInfo().getDesc();
            }
            if (changeRecommendProducts.getRecommendTextInfo().getType() != null) {
                // Type 2 and type 3 each pick a badge image, and any other non-null type hides the
                // badge. A null type leaves the badge as an earlier call set it.
                if (2 == changeRecommendProducts.getRecommendTextInfo().getType()) {
                    iv_recommend_plus_grade.setVisibility(VISIBLE);
                    iv_recommend_plus_grade.setImageResource(cn.dortemex.kf.R.drawable.recommended_icon);
                } else if (3 == changeRecommendProducts.getRecommendTextInfo().getType()) {
                    iv_recommend_plus_grade.setVisibility(VISIBLE);
                    iv_recommend_plus_grade.setImageResource(cn.dortemex.kf.R.drawable.very_recommended_icon);
                } else {
                    iv_recommend_plus_grade.setVisibility(GONE);
                }
            }

            // Both panels share the title, so they are shown or hidden together.
            if (changeRecommendProducts.getRecommendTextInfo().getTitle() != null) {
                tv_recommend_plus_title_small.setVisibility(VISIBLE);
                tv_recommend_plus_title_small.setText(changeRecommendProducts.getRecommendTextInfo().getTitle());
                tv_recommend_plus_title.setVisibility(VISIBLE);
                tv_recommend_plus_title.setText(changeRecommendProducts.getRecommendTextInfo().getTitle());
            } else {
                tv_recommend_plus_title_small.setVisibility(GONE);
                tv_recommend_plus_title.setVisibility(GONE);
            }
            // Only the small panel shows the content text. The large panel's name comes from the
            // product base info further down.
            if (changeRecommendProducts.getRecommendTextInfo().getContent() != null) {
                tv_recommend_plus_tire_name_small.setVisibility(VISIBLE);
                tv_recommend_plus_tire_name_small.setText(changeRecommendProducts.getRecommendTextInfo().getContent());
            } else {
                tv_recommend_plus_tire_name_small.setVisibility(GONE);
            }
            // The title row is hidden only when both the title and the badge are hidden. For
            // example, a null title with type 2 still shows the row for the badge.
            if (tv_recommend_plus_title.getVisibility() == GONE && iv_recommend_plus_grade.getVisibility() == GONE) {
                ll_tire_recommend_plus_title.setVisibility(GONE);
            } else {
                ll_tire_recommend_plus_title.setVisibility(VISIBLE);
            }

            // The large item row and the whole small panel lead to the same jump. Nothing happens
            // when the stored products, their text info or the jump URL is null. isExpanded()
            // tells the callback which panel was clicked.
            ll_tire_recommend_plus_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecommendProducts() != null && getRecommendProducts().getRecommendTextInfo() != null
                            && getRecommendProducts().getRecommendTextInfo().getJumpUrl() != null) {
                        callback.onRecommendJump(getRecommendProducts().getRecommendTextInfo().getJumpUrl(), isExpanded(), getRecommendProducts());
                    }
                }
            });
            rl_recommend_plus_small.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRecommendProducts() != null && getRecommendProducts().getRecommendTextInfo() != null
                            && getRecommendProducts().getRecommendTextInfo().getJumpUrl() != null) {
                        callback.onRecommendJump(getRecommendProducts().getRecommendTextInfo().getJumpUrl(), isExpanded(), getRecommendProducts());
                    }
                }
            });
        }

        // When tags are present, the flow layout replaces the plain text. removeAllViews keeps
        // tags from a repeated setData from piling up.
        if (changeRecommendProducts != null && changeRecommendProducts.getRecommendTags() != null
                && changeRecommendProducts.getRecommendTags().size() > 0) {
            tv_tire_recommend_plus_replace_attribute.setVisibility(GONE);
            fl_tire_recommend_plus_attribute.setVisibility(VISIBLE);
            fl_tire_recommend_plus_attribute.removeAllViews();
            for (int i = 0; i < changeRecommendProducts.getRecommendTags().size(); i++) {
                // Each tag sits in its own wrap-content, centered, horizontal LinearLayout, so the
                // flow layout sizes each chip by its content.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                TireListRecommendAttributeItemView tireListRecommendAttributeItemView = new TireListRecommendAttributeItemView(context);
                tireListRecommendAttributeItemView.showView(changeRecommendProducts.getRecommendTags().get(i).getTagDesc());
                linearLayout.addView(tireListRecommendAttributeItemView);
                fl_tire_recommend_plus_attribute.addView(linearLayout);
            }
        } else {
            // With no tags, the description fills the same spot. For example, an empty tag list
            // with desc "X" hides the flow layout and shows "X". A null desc hides both.
            fl_tire_recommend_plus_attribute.setVisibility(GONE);
            if (desc != null) {
                tv_tire_recommend_plus_replace_attribute.setVisibility(VISIBLE);
                tv_tire_recommend_plus_replace_attribute.setText(desc);
            } else {
                tv_tire_recommend_plus_replace_attribute.setVisibility(GONE);
            }
        }
        if (changeRecommendProducts != null && changeRecommendProducts.getProductInfo() != null) {
            TireProductInfo productInfo = changeRecommendProducts.getProductInfo();
            if (productInfo.getProductBaseInfo() != null) {
                // An empty image URL clears the view with resource 0, so the previous product's
                // picture does not stay.
                if (!TextUtils.isEmpty(productInfo.getProductBaseInfo().getProductImageUrl())) {
                    // The corner radius is 2 dp converted to pixels.
                    ImageLoader.getInstance(getContext()).loadRoundedImage(productInfo.getProductBaseInfo().getProductImageUrl(), iv_tire_recommend_plus_tire_img, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
                } else {
                    iv_tire_recommend_plus_tire_img.setImageResource(0);
                }
                if (!TextUtils.isEmpty(productInfo.getProductBaseInfo().getProductDetailImage())) {
                    ImageLoader.getInstance(getContext()).loadRoundedImage(productInfo.getProductBaseInfo().getProductDetailImage(), iv_tire_recommend_plus_tire_psoriasis, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2.0F));
                    iv_tire_recommend_plus_tire_psoriasis.setVisibility(VISIBLE);
                } else {
                    iv_tire_recommend_plus_tire_psoriasis.setVisibility(GONE);
                }
                tv_recommend_plus_tire_name.setText(StringUtils.toSafeString(productInfo.getProductBaseInfo().getProductName()));
            }
            if (productInfo.getPriceInfo() != null) {
                TirePriceInfo priceInfo = productInfo.getPriceInfo();
                String couponDesc = null;
                if (priceInfo.getExtraInfo() != null) {
                    // Only non-null fields overwrite the shared state. couponDesc, by contrast, is
                    // local and resets to null on each call.
                    if (priceInfo.getExtraInfo().getPriceLevel() != null) {
                        priceLevel = priceInfo.getExtraInfo().getPriceLevel();
                    }
                    if (priceInfo.getExtraInfo().getUsedCouponStatus() != null) {
                        usedCouponStatus = priceInfo.getExtraInfo().getUsedCouponStatus();
                    }
                    if (priceInfo.getExtraInfo().getUsedCouponDesc() != null) {
                        couponDesc = priceInfo.getExtraInfo().getUsedCouponDesc();
                    }
                }
                // With coupon status 1, both buttons read "用券购买" and the large Lottie view is set
                // straight to its last frame (progress 1.0) without playing. Otherwise, both read
                // "去看看" and the view sits on its first frame.
                if (usedCouponStatus == 1) {
                    tv_recommend_plus_go_look_big.setText("用券购买");
                    tv_recommend_plus_go_look_small.setText("用券购买");
                    // Once set, this stays true for the instance, and it changes how
                    // startSecondAnimation treats the Lottie view.
                    isFirstWithUsedCoupon = true;
                    lav_recommend_plus_big.setProgress(1.0f);
                } else {
                    tv_recommend_plus_go_look_big.setText("去看看");
                    tv_recommend_plus_go_look_small.setText("去看看");
                    lav_recommend_plus_big.setProgress(0.0f);
                }
                if (couponDesc != null) {
                    tv_price_desc_icon.setVisibility(VISIBLE);
                    tv_price_desc_icon.setText(couponDesc);
                } else {
                    tv_price_desc_icon.setVisibility(GONE);
                }
                // A present take price shows the static text and hides the rolling view. A null
                // take price leaves both views as they were.
                if (priceInfo.getTakePrice() != null) {
                    tv_price_text.setVisibility(VISIBLE);
                    rtv_price.setVisibility(GONE);
                    tv_price_text.setText(StringUtils.toSafeString(String.valueOf(StringUtils.formatPrice(priceInfo.getTakePrice()))));
                }
                if (priceInfo.getReferencePrice() != null) {
                    // The reference price gets a yuan sign in front; for example, a formatted
                    // "399" becomes "¥399".
                    tv_marketing_price.setText(new StringBuilder("¥").append(StringUtils.formatPrice(priceInfo.getReferencePrice())).toString());
                    tv_marketing_price.setVisibility(VISIBLE);
                } else {
                    tv_marketing_price.setVisibility(GONE);
                }
                // Levels 1 and 2 hide the top description and show the card badge. If
                // takePriceDesc exists, it shows as text on the level's background drawable;
                // otherwise only the level's icon shows.
                if (priceLevel == 1) {
                    rl_price_top_desc.setVisibility(GONE);
                    if (priceInfo.getTakePriceDesc() != null) {
                        iv_black_card.setVisibility(GONE);
                        tv_black_price.setVisibility(VISIBLE);
                        tv_black_price.setBackgroundResource(R.drawable.black_card_price);
                        tv_black_price.setText(priceInfo.getTakePriceDesc());
                    } else {
                        iv_black_card.setVisibility(VISIBLE);
                        tv_black_price.setVisibility(GONE);
                        iv_black_card.setImageResource(cn.dortemex.kf.R.drawable.black_price_icon);
                    }
                } else if (priceLevel == 2) {
                    rl_price_top_desc.setVisibility(GONE);
                    if (priceInfo.getTakePriceDesc() != null) {
                        iv_black_card.setVisibility(GONE);
                        tv_black_price.setVisibility(VISIBLE);
                        tv_black_price.setBackgroundResource(R.drawable.super_card_price);
                        tv_black_price.setText(priceInfo.getTakePriceDesc());
                    } else {
                        iv_black_card.setVisibility(VISIBLE);
                        tv_black_price.setVisibility(GONE);
                        iv_black_card.setImageResource(R.drawable.super_card_icon);
                    }
                } else {
                    // Any other level hides both card widgets and moves takePriceDesc, if any,
                    // into the top description row.
                    iv_black_card.setVisibility(GONE);
                    tv_black_price.setVisibility(GONE);
                    if (priceInfo.getTakePriceDesc() != null) {
                        rl_price_top_desc.setVisibility(VISIBLE);
                        tv_price_top_desc.setText(priceInfo.getTakePriceDesc());
                    } else {
                        rl_price_top_desc.setVisibility(GONE);
                    }
                }
            }
        }

        // Placed after all binding, so the callback sees a filled card. An early return at the
        // null checks does not use up this first call.
        if (isFirstEnter) {
            isFirstEnter = false;
            callback.onFirstEnter();
        }
    }

    /**
     * Collapses to the small panel only after the second stage has finished and only if the card
     * is expanded. Unlike the toggle button, it does not call onToggleTracked.
     */
    public void setPageScroll() {
        if (isActionEndAnimation && isExpend) {
            isExpend = false;
            rl_recommend_plus_small.setVisibility(VISIBLE);
            rl_recommend_plus_big.setVisibility(GONE);
        }
    }

    public void setSecondData(DirectionalRecommendModule directionalRecommendModule) {
        // A null module skips the animation and marks the stage done at once, which lets
        // setPageScroll collapse the card.
        if (directionalRecommendModule == null) {
            isActionEndAnimation = true;
            return;
        }
        // Forces the large panel without notifying the callback, so the animation and the new
        // price play on the expanded card.
        if (!isExpend) {
            isExpend = true;
            rl_recommend_plus_small.setVisibility(GONE);
            rl_recommend_plus_big.setVisibility(VISIBLE);
        }

        // Step one pops the red packet from scale 0 to 1 on both axes over 240 ms.
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(
                ObjectAnimator.ofFloat(iv_hong_bao, "scaleX", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(iv_hong_bao, "scaleY", 0.0f, 1.0f)
        );
        set1.setDuration(240);

        // Step two is a 360 ms rotation shake: 12 degrees at the quarter mark (90 ms), -12 degrees
        // at three quarters (270 ms), and back to 0 at the end.
        PropertyValuesHolder keyframe = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(.25f, 12),
                Keyframe.ofFloat(.75f, -12),
                Keyframe.ofFloat(1f, 0));
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(iv_hong_bao, keyframe);
        animator1.setDuration(360);

        AnimatorSet set2 = new AnimatorSet();
        // x is half the screen width minus 110 dp. For example, on a 1080 px wide screen at
        // density 3, x is 540 - 330 = 210 px. The image moves 210 px left and 49 dp (147 px) down
        // while it shrinks to 0 over 480 ms.
        float x = (float) (DensityUtil.getScreenWidth(getContext()) / 2 - DensityUtil.dp2px(getContext(), 110));
        float y = (float) DensityUtil.dp2px(getContext(), 49); // 红包要移动的位置
        set2.playTogether(
                ObjectAnimator.ofFloat(iv_hong_bao, "scaleX", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(iv_hong_bao, "scaleY", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(iv_hong_bao, "translationX", 0, -x),
                ObjectAnimator.ofFloat(iv_hong_bao, "translationY", 0, y)
        );
        set2.setDuration(480);

        AnimatorSet set = new AnimatorSet();
        // The three steps run one after another, 240 + 360 + 480 = 1080 ms in total. The image
        // ends at scale 0, so it is no longer seen even though it stays VISIBLE.
        set.playSequentially(set1, animator1, set2);
        iv_hong_bao.setVisibility(VISIBLE);
        set.start();

        // Only onAnimationEnd does work here: it passes the same module on to the second stage.
        // The other callbacks are empty.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startSecondAnimation(directionalRecommendModule);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Dereferences the module itself, so it must be non-null, as setSecondData ensures. Missing
     * products, product info or price info mark the stage done and return without changing any
     * view.
     */
    public void startSecondAnimation(DirectionalRecommendModule directionalRecommendModule) {
        if (directionalRecommendModule.getChangeRecommendProducts() == null
                || directionalRecommendModule.getChangeRecommendProducts().getProductInfo() == null
                || directionalRecommendModule.getChangeRecommendProducts().getProductInfo().getPriceInfo() == null) {
            isActionEndAnimation = true;
            return;
        }
        // Replaces the stored products, so later jump clicks pass the new data and jump URL.
        changeRecommendProducts = directionalRecommendModule.getChangeRecommendProducts();
        TirePriceInfo priceInfo = directionalRecommendModule.getChangeRecommendProducts().getProductInfo().getPriceInfo();
        // Switches from the static price to the rolling view. A null take price keeps the rolling
        // view's earlier text, which still rolls below.
        if (priceInfo.getTakePrice() != null) {
            tv_price_text.setVisibility(GONE);
            rtv_price.setVisibility(VISIBLE);
            rtv_price.setText(StringUtils.toSafeString(String.valueOf(StringUtils.formatPrice(priceInfo.getTakePrice()))));
        }
        // Gives one speed per character, starting at 8 and dropping by one. For example, "399.00"
        // has six characters and gets the speeds 8, 7, 6, 5, 4, 3.
        int[] speeds = new int[rtv_price.getText().length()];
        for (int i = 0; i < rtv_price.getText().length(); i++) {
            speeds[i] = 8 - i; //在每一个位置替换的速度自己设定，我这里先设定速度递减
        }
        rtv_price.setSpeeds(speeds);
        rtv_price.start();

        String desc = null;
        // Uses the same keep-if-null rule as setData on the shared fields. desc, however, is local
        // and is null when the response has no coupon description.
        if (priceInfo.getExtraInfo() != null) {
            if (priceInfo.getExtraInfo().getPriceLevel() != null) {
                priceLevel = priceInfo.getExtraInfo().getPriceLevel();
            }
            if (priceInfo.getExtraInfo().getUsedCouponStatus() != null) {
                usedCouponStatus = priceInfo.getExtraInfo().getUsedCouponStatus();
            }
            if (priceInfo.getExtraInfo().getUsedCouponDesc() != null) {
                desc = priceInfo.getExtraInfo().getUsedCouponDesc();
            }
        }
        // Taken from the shared field, so a response without a coupon status reuses the value from
        // an earlier call. The final copy lets the delayed Runnable read it.
        final boolean usedCoupon = usedCouponStatus == 1;
        // The small button's label changes at once, while the large button's label waits for the
        // delayed block.
        if (usedCouponStatus == 1) {
            tv_recommend_plus_go_look_small.setText("用券购买");
        } else {
            tv_recommend_plus_go_look_small.setText("去看看");
        }

        if (priceInfo.getReferencePrice() != null) {
            tv_marketing_price.setText(new StringBuilder("¥").append(StringUtils.formatPrice(priceInfo.getReferencePrice())).toString());
            tv_marketing_price.setVisibility(VISIBLE);
        } else {
            tv_marketing_price.setVisibility(GONE);
        }

        if (desc != null) {
            tv_price_desc_icon.setVisibility(VISIBLE);
            tv_price_desc_icon.setText(desc);
        } else {
            tv_price_desc_icon.setVisibility(GONE);
        }
        // The no-argument Handler posts to the calling thread's looper. It runs the badge and
        // large-button updates 800 ms after the number starts rolling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The price level is read when the Runnable runs, not when it was posted, while
                // priceInfo is the one captured from this call. The branches repeat the badge
                // rules from setData.
                if (getPriceLevel() == 1) {
                    rl_price_top_desc.setVisibility(GONE);
                    if (priceInfo.getTakePriceDesc() != null) {
                        iv_black_card.setVisibility(GONE);
                        tv_black_price.setVisibility(VISIBLE);
                        tv_black_price.setBackgroundResource(R.drawable.black_card_price);
                        tv_black_price.setText(priceInfo.getTakePriceDesc());
                    } else {
                        iv_black_card.setVisibility(VISIBLE);
                        tv_black_price.setVisibility(GONE);
                        iv_black_card.setImageResource(cn.dortemex.kf.R.drawable.black_price_icon);
                    }
                } else if (getPriceLevel() == 2) {
                    rl_price_top_desc.setVisibility(GONE);
                    if (priceInfo.getTakePriceDesc() != null) {
                        iv_black_card.setVisibility(GONE);
                        tv_black_price.setVisibility(VISIBLE);
                        tv_black_price.setBackgroundResource(R.drawable.super_card_price);
                        tv_black_price.setText(priceInfo.getTakePriceDesc());
                    } else {
                        iv_black_card.setVisibility(VISIBLE);
                        tv_black_price.setVisibility(GONE);
                        iv_black_card.setImageResource(R.drawable.super_card_icon);
                    }
                } else {
                    iv_black_card.setVisibility(GONE);
                    tv_black_price.setVisibility(GONE);
                    if (priceInfo.getTakePriceDesc() != null) {
                        rl_price_top_desc.setVisibility(VISIBLE);
                        tv_price_top_desc.setText(priceInfo.getTakePriceDesc());
                    } else {
                        rl_price_top_desc.setVisibility(GONE);
                    }
                }
                // Unlike usedCoupon, this status comes only from this response and stays 0 when
                // the response omits it.
                int couponStatus = 0;
                if (priceInfo.getExtraInfo() != null && priceInfo.getExtraInfo().getUsedCouponStatus() != null
                        && priceInfo.getExtraInfo().getUsedCouponStatus() == 1) {
                    couponStatus = 1;
                }
                tv_recommend_plus_go_look_big.setText(usedCoupon ? "用券购买" : "去看看");
                // If setData already saw a coupon, the Lottie view is only set to its last or
                // first frame. Without that earlier flag, a coupon status of 1 plays the animation
                // from its current progress.
                if (isFirstWithUsedCoupon) {
                    if (couponStatus == 1) {
                        getBigLottieView().setProgress(1.0f);
                    } else {
                        getBigLottieView().setProgress(0.0f);
                    }
                } else {
                    if (couponStatus == 1) {
                        //开始执行动画
                        getBigLottieView().playAnimation();
                    } else {
                        getBigLottieView().setProgress(0.0f);
                    }
                }
                // Set last, so setPageScroll can collapse the card only after the badge and Lottie
                // view have been updated.
                isActionEndAnimation = true;
            }
        }, 800);
    }

    /**
     * The click listeners use this accessor to read the field at click time rather than a value
     * captured when the listener was set.
     */
    private ChangeRecommendProducts getRecommendProducts() {
        return changeRecommendProducts;
    }

    private boolean isExpanded() {
        return isExpend;
    }

    private int getPriceLevel() {
        return priceLevel;
    }

    private LottieAnimationView getBigLottieView() {
        return lav_recommend_plus_big;
    }

    /**
     * onRecommendUpdated runs on each setData call that passes its null checks, before the views
     * are bound. onRecommendJump gets the jump URL, the expanded state at click time and the
     * current products. onToggleTracked receives "收缩" when collapsing and "展开" when expanding.
     */
    public interface TireRecommendPlusCallback {

        void onFirstEnter();

        void onRecommendUpdated(boolean expend, ChangeRecommendProducts changeRecommendProducts);

        void onRecommendJump(String jumpUrl, boolean expend, ChangeRecommendProducts changeRecommendProducts);

        void onToggleTracked(String source);
    }

}
