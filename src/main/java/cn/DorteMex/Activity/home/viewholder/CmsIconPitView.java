/*
 * A FrameLayout icon cell that inflates item_cms_icons, styles its title, margins and corner badge
 * by a viewType fixed at construction, and fills them from a CmsItemsInfo in setDataAndShow. The
 * foreground is a static image, which is replaced by a Lottie composition loaded from a URL when
 * the item has one. Corners are shown in a TextSwitcher; when there is more than one, a
 * five-second RxJava timer advances the badge on the main thread. setInfo supplies a shared
 * SparseIntArray that remembers the badge index per mPosition and a shared CompositeDisposable
 * that collects the timers; it must be called before setDataAndShow for either to take effect.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.android.app.util.CommonUtils;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.CornersBean;
import cn.DorteMex.domain.home.ItemMaterialsInfo;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.RenderMode;
import com.dortemex.splitview.AEImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CmsIconPitView extends FrameLayout {

    private TextSwitcher mTextSwitcher;
    private LinearLayout ll_main;

    private Context mContext;
    private TextView tv_sub_title;
    private ImageView img_main;
    private TextView tv_main_title;
    /**
     * 19 and 2 select special styling; the AttributeSet constructor leaves this at 0, which falls
     * into the default branch of initView.
     */
    private int viewType;
    /**
     * The corner that setTextData styles from; updated by setDataAndShow and by each timer tick.
     */
    private CornersBean mSelectedCorner;
    private List<CornersBean> mCorners;
    private SparseIntArray mSparseIntArray;
    /**
     * Index into mCorners of the badge being shown.
     */
    private int mScrollPosition;
    private int mPosition;
    private CompositeDisposable mCompositeDisposable;
    /**
     * The running timer, kept so startTimer can dispose of it before starting another.
     */
    private Disposable disposable;
    private AEImageView aeImageView;

    /**
     * viewType is assigned before initView because initView branches on it.
     */
    public CmsIconPitView(@NonNull Context context, int viewType) {
        super(context);
        this.viewType = viewType;
        this.mContext = context;
        initView();
    }

    public CmsIconPitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Does nothing unless a corner with text is selected, so a new TextView otherwise keeps its
     * defaults. Radii come in pairs for top-left, top-right, bottom-right and bottom-left, giving
     * 7dp rounding everywhere except the bottom-left corner.
     */
    private void setTextData(TextView message) {
        if (mSelectedCorner != null && !TextUtils.isEmpty(mSelectedCorner.getCornerText())) {
            message.setText(mSelectedCorner.getCornerText());
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            float normal = DensityUtil.dp2px(getContext(), 7);
            float top = DensityUtil.dp2px(getContext(), 7);
            float onlyLeft = DensityUtil.dp2px(getContext(), 7);
            float all_0 = 0;
            gradientDrawable2.setCornerRadii(new float[]{normal, normal, top, top, onlyLeft, onlyLeft, all_0, all_0});
            gradientDrawable2.setColor(ColorUtil.parseColor(mSelectedCorner.getBgColor(), Color.parseColor("")));
            message.setBackground(gradientDrawable2);
            message.setPadding(DensityUtil.dp2px(getContext(), 4), 0, DensityUtil.dp2px(getContext(), 4), 0);
            message.setTextColor(ColorUtil.parseColor(mSelectedCorner.getNoteColor(), Color.parseColor("")));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            // FrameLayout params, since the TextSwitcher is a FrameLayout; the gravity pins the
            // badge to the top right.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = (Gravity.RIGHT | Gravity.TOP);
            message.setLayoutParams(layoutParams);
            message.setMaxLines(1);
            message.setEllipsize(TextUtils.TruncateAt.END);
            message.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Advances cyclically: with 3 corners, index 2 wraps to -1 and then becomes 0, and index 0
     * becomes 1. A corner without text is neither displayed nor saved, but the index still moves
     * on, so the next tick goes past it.
     */
    private void startFlipping() {
        if (mCorners != null && !mCorners.isEmpty()) {
            if (mScrollPosition >= mCorners.size() - 1) {
                mScrollPosition = -1;
            }
            mScrollPosition++;
            if (mScrollPosition < mCorners.size()) {
                mSelectedCorner = mCorners.get(mScrollPosition);
                if (mSelectedCorner != null && !StringUtil.isEmpty(mSelectedCorner.getCornerText())) {
                    if (mSparseIntArray != null) {
                        mSparseIntArray.put(mPosition, mScrollPosition);
                    }
                    // The incoming view is styled before setText, so it already shows the new
                    // corner's colours when the switch animates.
                    View next = mTextSwitcher.getNextView();
                    if (next instanceof TextView) {
                        TextView message = (TextView) next;
                        setTextData(message);
                    }
                    mTextSwitcher.setText(mSelectedCorner.getCornerText());
                }
            }
        }
    }

    /**
     * Disposing of the previous subscription keeps at most one timer per view. The interval ticks
     * on an io thread and is observed on the main thread because startFlipping touches views;
     * errors are only logged, and an error ends the interval.
     */
    private void startTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        disposable = Observable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> startFlipping(),
                        throwable -> {
                            if (throwable != null) {
                                LogUtil.log(new StringBuilder("").append(throwable.getLocalizedMessage()).toString());
                            }
                        });
        // Without a composite, the timer is held only in disposable and is disposed of only when
        // startTimer runs again.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void initView(){
        LayoutInflater.from(mContext).inflate(R.layout.item_cms_icons, this);
        mTextSwitcher = (TextSwitcher) findViewById(R.id.corner_switcher);
        tv_sub_title = (TextView) findViewById(2131305244);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        img_main = (ImageView) findViewById(2131298754);
        tv_main_title = (TextView) findViewById(2131304665);
        aeImageView = (AEImageView) findViewById(2131298651);
        // The animation view is set up once here; its URL and composition are set per item in
        // setDataAndShow.
        aeImageView.setRenderMode(RenderMode.AUTOMATIC);
        aeImageView.setRepeatCount(-1);


        // Margins are changed on the existing params objects, which the first layout pass then
        // reads. The casts require these parents in the inflated layout to be a RelativeLayout and
        // a LinearLayout.
        RelativeLayout.LayoutParams llMainParams = (RelativeLayout.LayoutParams) ll_main.getLayoutParams();
        RelativeLayout.LayoutParams cornerParams = (RelativeLayout.LayoutParams) mTextSwitcher.getLayoutParams();

        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tv_main_title.getLayoutParams();

        // Type 19 leaves the subtitle for setDataAndShow to show or hide; type 2 hides it and uses
        // a bold title with extra vertical margins; any other type hides it and keeps regular
        // weight.
        if (viewType==19){
            tv_main_title.getPaint().setFakeBoldText(false);
            llMainParams.setMargins(0, 0, 0, 0);
            titleParams.setMargins(0,DensityUtil.dp2px(getContext(),4),0,DensityUtil.dp2px(getContext(),3));
            cornerParams.setMargins(0,0,0,0);
        } else if (viewType==2){
            tv_sub_title.setVisibility(GONE);
            tv_main_title.getPaint().setFakeBoldText(true);
            llMainParams.setMargins(0, DensityUtil.dp2px(getContext(),6), 0, DensityUtil.dp2px(getContext(),5));
            titleParams.setMargins(0,DensityUtil.dp2px(getContext(),4),0,0);
            cornerParams.setMargins(0,DensityUtil.dp2px(getContext(),8),0,DensityUtil.dp2px(getContext(),5));
        } else {
            tv_sub_title.setVisibility(GONE);
            tv_main_title.getPaint().setFakeBoldText(false);
            llMainParams.setMargins(0, 0, 0, 0);
            titleParams.setMargins(0,DensityUtil.dp2px(getContext(),4),0,DensityUtil.dp2px(getContext(),2));
            cornerParams.setMargins(0,0,0,0);
        }
    }

    /**
     * A null or empty URL clears the background at once; otherwise the bitmap arrives later
     * through BackgroundImageCallback.
     */
    public void setBackgroundByImgUrl(View view, String urlStr) {
        if (!StringUtil.isEmpty(urlStr)) {
            ImageLoader.with(view.getContext()).setCacheEnabled(true).loadBitmap(urlStr, new BackgroundImageCallback(this, view));
        } else {
            view.setBackground(null);
        }
    }

    public void setDataAndShow(CmsItemsInfo item) {
        // A null item or null materials leaves whatever the previous bind displayed.
        if (item == null || item.getItemMaterials() == null) {
            return;
        }

        ItemMaterialsInfo itemMaterials = item.getItemMaterials();

        //赋值主标题
        tv_main_title.setText(StringUtil.nullToEmpty(item.getMainTitle()));
        CommonUtils.applyTextColor("",item.getMainTitleColor(),tv_main_title);

        //赋值副标题
        if (viewType == 19) {
            // Only type 19 shows a subtitle, and this branch also clears the whole view's
            // background image.
            if (StringUtil.isEmpty(item.getSubTitle())) {
                tv_sub_title.setVisibility(GONE);
            } else {
                tv_sub_title.setVisibility(View.VISIBLE);
                tv_sub_title.setText(StringUtil.nullToEmpty(item.getSubTitle()));
                CommonUtils.applyTextColor("",item.getSubTitleColor(),tv_sub_title);

                // The cast requires the subtitle's background in the layout to be a shape
                // drawable; its colour is changed in place.
                GradientDrawable background = (GradientDrawable) tv_sub_title.getBackground();
                background.setColor(ColorUtil.parseColor(item.getSubTitleBgColor(), Color.parseColor("")));
            }

            //背景色为透明色，且背景为空
            ll_main.setBackgroundResource(com.dortemex.kefu.R.color.transparent);

            setBackgroundByImgUrl(CmsIconPitView.this,null);
        } else {
            tv_sub_title.setVisibility(GONE);

            // Other types colour the inner container, falling back to transparent, and load the
            // background image onto this view.
            ll_main.setBackgroundColor(ColorUtil.parseColor(item.getBgColor(), mContext.getResources().getColor(com.dortemex.kefu.R.color.transparent)));
            //背景
            setBackgroundByImgUrl(CmsIconPitView.this,itemMaterials.getLocalBackground());
        }

        //赋值前景图
        if (StringUtil.isEmpty(itemMaterials.getLocalProspect1())) {
            // The placeholder is used both when there is no image URL and while a URL loads.
            img_main.setBackgroundResource(R.drawable.lable_zhanwei);
        } else {
            ImageLoader.with(mContext).setCacheEnabled(true).loadImage(R.drawable.lable_zhanwei, itemMaterials.getLocalProspect1(), img_main);
        }


        //显示ae动画
        String localAEUrl = itemMaterials.getLocalAEUrl("");
        // The animation is reloaded only when the URL differs from the one already set, so
        // rebinding the same item keeps the running composition.
        if (!StringUtil.isEmpty(localAEUrl)) {
            if (!TextUtils.equals(localAEUrl, aeImageView.getAeUrl())) {
                // Touches are forwarded to this view's onTouchEvent, and returning false lets the
                // animation view handle them too.
                aeImageView.setOnTouchListener((v, event) -> {
                    onTouchEvent(event);
                    return false;
                });
                aeImageView.setAeUrl(localAEUrl);
                aeImageView.setModuleName(item.getUri() + "");
                aeImageView.setVisibility(VISIBLE);
                // On failure the URL is cleared, so a later bind with the same URL tries again,
                // and the static image is shown instead; on success the static image is hidden.
                LottieCompositionFactory.fromUrl(mContext, localAEUrl).addFailureListener(throwable -> {
                    aeImageView.setAeUrl(null);
                    aeImageView.setVisibility(GONE);
                    img_main.setVisibility(VISIBLE);
                }).addListener(result -> {
                    if (aeImageView != null && result != null) {
                        aeImageView.setComposition(result);
                        img_main.setVisibility(GONE);
                    }
                });
            }
        } else {
            aeImageView.setAeUrl(null);
            aeImageView.setVisibility(GONE);
        }

        // With no corners, the switcher is hidden and the saved index for mPosition is reset to 0.
        mCorners = item.getCorners();
        //显示角标
        if (mCorners == null || mCorners.isEmpty()) {
            mTextSwitcher.setVisibility(GONE);
            if (mSparseIntArray != null) {
                mSparseIntArray.put(mPosition, 0);
            }
        } else {
            if (mSparseIntArray != null) {
                // Restores the index saved for mPosition, defaulting to 0, so a rebound cell
                // resumes on the badge it last showed.
                mScrollPosition = mSparseIntArray.get(mPosition, 0);
                if (mScrollPosition < mCorners.size()) {
                    mSelectedCorner = mCorners.get(mScrollPosition);
                }
            }
            mTextSwitcher.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.switcher_in_top));
            mTextSwitcher.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.switcher_out_bottom));
            // The factory styles each new TextView from the corner selected at the moment it is
            // created.
            mTextSwitcher.setFactory(() -> {
                TextView message = new TextView(mContext);
                setTextData(message);
                return message;
            });
            // The timer starts only when the selected corner has text and there is more than one
            // corner.
            if (mSelectedCorner == null || TextUtils.isEmpty(mSelectedCorner.getCornerText())) {
                mTextSwitcher.setVisibility(GONE);
            } else {
                mTextSwitcher.setCurrentText(mSelectedCorner.getCornerText());
                mTextSwitcher.setVisibility(View.VISIBLE);
                if (mCorners.size() > 1) {
                    startTimer();
                }
            }
        }
    }

    /**
     * Both objects belong to the caller, which can dispose of every cell's timer through the
     * composite.
     */
    public void setInfo(SparseIntArray sparseIntArray, CompositeDisposable mCompositeDisposable) {
        this.mSparseIntArray = sparseIntArray;
        this.mCompositeDisposable = mCompositeDisposable;
    }

    /**
     * Puts the loaded bitmap as the background of the given view (unscaled for density, as
     * CmsModularIconPitView does); a failed load clears the background.
     */
    private static class BackgroundImageCallback extends cn.DorteMex.ImageTarget<android.graphics.Bitmap> {
        private final View target;

        BackgroundImageCallback(CmsIconPitView owner, View target) {
            this.target = target;
        }

        /**
         * Nothing happens when the load is cleared, so the last background stays in place.
         */
        @Override
        public void onLoadCleared(@Nullable android.graphics.drawable.Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(@Nullable android.graphics.drawable.Drawable errorDrawable) {
            target.setBackground(null);
        }

        @Override
        public void onResourceReady(@NonNull android.graphics.Bitmap resource,
                                    @Nullable com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
            target.setBackground(new android.graphics.drawable.BitmapDrawable(null, resource));
        }
    }
}
