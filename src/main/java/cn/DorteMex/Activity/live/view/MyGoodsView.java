/*
 * Shows one live-room product card with a thumbnail, a title, and either a price row or a
 * description hint. The card pops in with a fade-and-scale and hides itself after a minute. Each
 * setData call cancels and restarts a 60-second CountDownTimer, and plays the entry AnimatorSet
 * only while isShow is false; isShow becomes true once that animation ends. When the timer
 * finishes, isShow is cleared and the reverse animation plays, and its end sets the view GONE.
 * setGone stops the countdown so that this hide does not run.
 */
package cn.DorteMex.Activity.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.live.entity.LiveGoodsListEntity;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DensityUtil;

import com.dortemex.android.bbs.R;

public class MyGoodsView extends LinearLayout {

    private LinearLayout ll_live_goods_price;

    private TextView txt_product_hint;

    private View view;

    private RelativeLayout lyt_parent;

    private ImageView iv_goods_logo, iv_live_goods_price_card;

    private TextView tv_live_goods_title, tv_live_goods_price, tv_live_goods_price_comment, tv_live_goods_price_card, tv_live_goods_price_over;

    private Context context;

    /**
     * Both specs are UNSPECIFIED with size 0, so measuring the price row with them gives its
     * natural width with no parent limit.
     */
    private int widthSpec, heightSpec;

    private CountDownTimer timer;

    private AnimatorSet animatorSet, animatorOut;

    /**
     * True from the end of the entry animation until the countdown finishes; setData checks it so
     * it does not replay the entry animation while the card is already up.
     */
    private boolean isShow = false;

    public MyGoodsView(Context context) {
        super(context);
        init(context);
    }

    public MyGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout as children of this view and returns
        // this view itself, so view is the whole card and the animators below scale and fade all
        // of it.
        view = inflater.inflate(cn.DorteMex.android.R.layout.layout_room_good_message, this);
        lyt_parent = view.findViewById(R.id.lyt_parent);
        iv_goods_logo = view.findViewById(cn.DorteMex.android.R.id.iv_goods_logo);
        tv_live_goods_title = view.findViewById(cn.DorteMex.android.R.id.tv_live_goods_title);
        tv_live_goods_price = view.findViewById(cn.DorteMex.android.R.id.tv_live_goods_price);
        tv_live_goods_price_comment = view.findViewById(cn.DorteMex.android.R.id.tv_live_goods_price_comment);
        tv_live_goods_price_card = view.findViewById(cn.DorteMex.android.R.id.tv_live_goods_price_card);
        iv_live_goods_price_card = view.findViewById(cn.DorteMex.android.R.id.iv_live_goods_price_card);
        tv_live_goods_price_over = view.findViewById(cn.DorteMex.android.R.id.tv_live_goods_price_over);
        ll_live_goods_price = view.findViewById(cn.DorteMex.android.R.id.ll_live_goods_price);
        txt_product_hint = view.findViewById(cn.DorteMex.android.R.id.txt_product_hint);

        // The timer has to exist before any setData call, because setData cancels and starts it.
        initTimer();

        // The entry animation runs alpha from 0.3 to 1 and scale from 0.2 to 1 on both axes, all
        // together over 500 ms; animatorOut is the exact reverse.
        ObjectAnimator alphaIn = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaIn, scaleInX, scaleInY);
        animatorSet.setDuration(500);

        ObjectAnimator alphaOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.2f);

        animatorOut = new AnimatorSet();
        animatorOut.playTogether(alphaOut, scaleOutX, scaleOutY);
        animatorOut.setDuration(500);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShow = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The card is hidden only after the shrink finishes, so the exit animation stays
                // on screen while it plays.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void initTimer() {
        // Counts down 60 seconds; the one-second ticks do nothing and only onFinish has an effect.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                isShow = false;
                animatorOut.start();
            }
        };
    }

    /**
     * The timer restarts before the null check, so a null goods still keeps the card up for
     * another 60 seconds with its previous contents.
     */
    public void setData(LiveGoodsListEntity goods) {
        if (timer != null) {
            timer.cancel();
        }
        if (!isShow) {
            animatorSet.start();
        }
        timer.start();
        if (goods == null) {
            return;
        }
        ImageLoader.with(context).load(goods.getThumbnailUrl(), iv_goods_logo, 4);
        tv_live_goods_title.setText(goods.getTitle());
        // Products of type OTHER show no prices: the description hint takes the place of the price
        // row, and the hint is hidden when the description is null or empty.
        if (TextUtils.equals("OTHER", goods.getProductType())) {
            ll_live_goods_price.setVisibility(GONE);
            if (TextUtils.isEmpty(goods.getDescription())) {
                txt_product_hint.setVisibility(GONE);
            } else {
                txt_product_hint.setVisibility(VISIBLE);
                txt_product_hint.setText(goods.getDescription());
            }
        } else {
            txt_product_hint.setVisibility(GONE);
            ll_live_goods_price.setVisibility(VISIBLE);
            // Each price part is shown only when its text is present and is set to GONE otherwise,
            // because these views are reused across calls and may still show the previous product.
            if (goods.getActualPrice() != null) {
                if (goods.getActualPrice().getPriceVernacular() != null) {
                    tv_live_goods_price.setVisibility(VISIBLE);
                    tv_live_goods_price.setText(goods.getActualPrice().getPriceVernacular());
                } else {
                    tv_live_goods_price.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(goods.getActualPrice().getDescription())) {
                    tv_live_goods_price_comment.setVisibility(VISIBLE);
                    tv_live_goods_price_comment.setText(goods.getActualPrice().getDescription().trim());
                } else {
                    tv_live_goods_price_comment.setVisibility(GONE);
                }
            } else {
                tv_live_goods_price.setVisibility(GONE);
                tv_live_goods_price_comment.setVisibility(GONE);
            }

            if (goods.getVipPrice() != null && goods.getVipPrice().getPriceVernacular() != null) {
                tv_live_goods_price_card.setVisibility(VISIBLE);
                iv_live_goods_price_card.setVisibility(VISIBLE);
                tv_live_goods_price_card.setText(goods.getVipPrice().getPriceVernacular());
            } else {
                tv_live_goods_price_card.setVisibility(GONE);
                iv_live_goods_price_card.setVisibility(GONE);
            }

            if (goods.getOriginalPrice() != null && goods.getOriginalPrice().getPriceVernacular() != null) {
                tv_live_goods_price_over.setVisibility(VISIBLE);
                tv_live_goods_price_over.setText(goods.getOriginalPrice().getPriceVernacular());
                // OR-ing into the current flags adds strikethrough and keeps the flags already
                // set.
                tv_live_goods_price_over.setPaintFlags(tv_live_goods_price_over.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            } else {
                tv_live_goods_price_over.setVisibility(GONE);
            }
            // The row is measured after every visibility is set, so its width counts only the
            // parts that will actually show.
            ll_live_goods_price.measure(widthSpec, heightSpec);
            // For example, on a 1080 px screen where the three dip2px calls return 447, 66 and 24,
            // the row may be at most 543 px wide before the member price is dropped.
            int width = DensityUtil.getScreenWidth(context);

            // hide the member price when the price row is wider than the space left on screen
            if (ll_live_goods_price.getMeasuredWidth() > width - DensityUtil.dip2px(149.0f) - DensityUtil.dip2px(22.0f) - DensityUtil.dip2px(8.0f)) {
                tv_live_goods_price_card.setVisibility(GONE);
                iv_live_goods_price_card.setVisibility(GONE);
            }
        }
    }

    /**
     * Stopping the countdown keeps the automatic hide from running; the entry set is cancelled
     * only when isShow is true.
     */
    public void setGone() {
        if (timer != null) {
            timer.cancel();
        }
        if (isShow) {
            animatorSet.cancel();
        }
    }
}
