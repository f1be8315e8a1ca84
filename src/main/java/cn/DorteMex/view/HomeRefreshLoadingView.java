/*
 * Pull-to-refresh header built in code as a bottom-aligned column holding a looping Lottie
 * animation, a random tip line and a state line. The host passes finger movement to setPullOffset,
 * which slides the view down and scrubs the animation frame. The host drives setState with 0, 1
 * and 2. setRunStatus acts only in state 2: half a second later it calls the stop callback, unless
 * the state has since changed to something other than 0 or 2.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.core.android.R;

import java.util.Random;

import screen.DensityUtil;
import app.imageutil.StatusBarUtil;

public class HomeRefreshLoadingView extends LinearLayout {
    private THDesignTextView mTvRefreshState;
    private THDesignTextView mTvRefreshHeaderTip;
    private LottieAnimationView mImgRefreshHeader;
    /**
     * Running sum of every delta passed to setPullOffset and changed nowhere else; the header is
     * fully hidden only while it is zero.
     */
    private int mTotalOffset;
    /**
     * Status bar height plus 99dp, in px; both the hidden translation and the animation progress
     * scale with it.
     */
    private int mRefreshLayoutHeight;
    /**
     * 1 : 松开刷新
     * 2 ：正在刷新
     * 0 ： 普通状态
     */
    private int mCurrentState;

    /**
     * Eleven tip strings; getRandomTip draws from them with nextInt(11).
     */
    private static final String[] TIP_ARRAY = new String[]{
            "安驰每年售出1500万条轮胎",
            "每10辆车，就有1辆在安驰换轮胎",
            "安驰轮胎  免费安装  三年包赔",
            "大牌机油 全网低价 100%正品",
            "超7000+工场店 养车超便捷",
            "轮胎平均 3 - 4 年需更换，要定期检查",
            "轮胎花纹磨至 1.6 毫米需更换",
            "轮胎侧面鼓包极易爆胎，需立即换新",
            "建议满 1 万公里或 1 年更换 1 次机油",
            "刹车油 2 年或 4 万公里换，保安全",
            "更换空调滤芯，畅享清新空气"
    };

    public HomeRefreshLoadingView(Context context) {
        this(context, null);
    }

    public HomeRefreshLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRefreshLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A new Random is built per call; nextInt(11) returns 0 to 10, a valid index into the eleven
     * tips, so the first-tip fallback is reached only when the drawn index is not below the array
     * length.
     */
    private String getRandomTip() {
        Random random = new Random();
        int index = random.nextInt(11);
        String tip = TIP_ARRAY[0];//这里使用默认的文案
        if (index < TIP_ARRAY.length) {
            tip = TIP_ARRAY[index];
        }
        return tip;
    }

    private void init() {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.BOTTOM);
        // Height in px, e.g. a 72px status bar plus 99dp at density 3 (297px) gives 369px.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        int conHeight = DensityUtil.dpToPx(getContext(), 99f);
        mRefreshLayoutHeight = statusBarHeight + conHeight;

        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                LayoutParams.MATCH_PARENT,
                mRefreshLayoutHeight);
        // The content column takes the full header height and stacks its children from the bottom,
        // so the animation, tip and state text sit at the lower edge in that order.
        this.addView(contentLayout, layoutParams);

        mImgRefreshHeader = new LottieAnimationView(getContext());
        mImgRefreshHeader.setDrawingCacheEnabled(true);
        // Once played, the animation loops until paused; the empty failure listener means a failed
        // load of loading.json is ignored.
        mImgRefreshHeader.setRepeatCount(LottieDrawable.INFINITE);
        mImgRefreshHeader.setAnimation("loading.json");
        mImgRefreshHeader.setFailureListener(error -> {});
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                DensityUtil.dpToPx(getContext(), 36f),
                DensityUtil.dpToPx(getContext(), 25f)
        );
        contentLayout.addView(mImgRefreshHeader, contentParams);

        mTvRefreshHeaderTip = new THDesignTextView(getContext());
        mTvRefreshHeaderTip.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        mTvRefreshHeaderTip.setLineHeightDp(12);
        mTvRefreshHeaderTip.setTextColor(getResources().getColor(R.color.ued_blackblue7));
        int margin = DensityUtil.dpToPx(getContext(), 6f);
        mTvRefreshHeaderTip.setPadding(0,margin,0,0);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        contentLayout.addView(mTvRefreshHeaderTip, textParams);

        mTvRefreshState = new THDesignTextView(getContext());
        mTvRefreshState.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        mTvRefreshState.setLineHeightDp(10);
        mTvRefreshState.setTextColor(getResources().getColor(R.color.ued_blackblue5));
        margin = DensityUtil.dpToPx(getContext(), 6f);
        mTvRefreshState.setPadding(0,margin,0,DensityUtil.dpToPx(getContext(), 12f));
        LinearLayout.LayoutParams refreshStateParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        contentLayout.addView(mTvRefreshState, refreshStateParams);
    }


    public void setPullOffset(int delta) {
        mTotalOffset += delta;
        int top = -mRefreshLayoutHeight + mTotalOffset;
        // Translation starts at minus the full height, so with no pull the header sits entirely
        // above its own top; e.g. height 369 and total 100 give -269.
        setTranslationY(top);
        if (mRefreshLayoutHeight > 0) {
            // While the loop plays during a refresh, further pulling no longer scrubs the frame.
            if (!mImgRefreshHeader.isAnimating()) {
                // Progress wraps every full header height: with height 369, totals of 184 and 553
                // both give about 0.5.
                int trueOffset = mTotalOffset % mRefreshLayoutHeight;
                float progress = trueOffset * 1.0f / mRefreshLayoutHeight;
                mImgRefreshHeader.setProgress(progress);
            }
        }
    }

    public void setRunStatus(PriviRaHelper.StopCallback stopCallback) {
        if(mCurrentState != 2){
            return;
        }
        // The no-argument Handler posts to the calling thread's Looper; the state is read again
        // after 500ms, so a move back to state 1 in the meantime suppresses the stop call.
        new Handler().postDelayed(() -> {
            if(mCurrentState ==0 || mCurrentState == 2){
                stopCallback.stop();
            }
        }, 500);
    }


    public void setState(int state) {
        // Repeating the current state does nothing, so texts are rewritten only on a change;
        // because the field starts at 0, an initial setState(0) leaves the tip empty.
        if (mCurrentState == state) {
            return;
        }
        mCurrentState = state;
        switch (mCurrentState) {
            case 0:
                //普通模式
                mTvRefreshState.setText("下拉刷新");
                mTvRefreshHeaderTip.setText(getRandomTip());
                // Rewinds to frame 0 and pauses the loop so the next pull scrubs from the start.
                mImgRefreshHeader.setFrame(0);
                mImgRefreshHeader.pauseAnimation();
                break;
            case 1:
                //松开刷新
                mTvRefreshState.setText("松开刷新");
                break;
            case 2:
                //正在刷新
                if (TextUtils.isEmpty(mTvRefreshHeaderTip.getText().toString())) {
                    mTvRefreshHeaderTip.setText(getRandomTip());
                }
                mTvRefreshState.setText("正在刷新");
                mImgRefreshHeader.playAnimation();
                break;
        }
    }

}
