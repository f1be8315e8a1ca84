/*
 * Runs a bottom sheet that slides up over a dimmed backdrop and lists either service entries or
 * promotional gifts, chosen by the mode string passed to the constructor. The constructor starts
 * the show animation, then sets the title, list padding, content weight and the one adapter for
 * that mode. Callers then fill rows through updateServices or updateGifts, and each succeeds only
 * in its matching mode. show and hide share the animSet list and the isAnimating flag, so a call
 * made while the other animation is still running is dropped. Tapping a gift row either opens a
 * routed link or starts the product detail screen.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ProductGiftsAdapterNew;
import cn.DorteMex.Activity.Adapter.StandardAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.ScreenUtil2;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.Floatinglayer.BaseFloatinglayer;

import java.util.Collections;
import java.util.List;

/**
 * @功能描述: 服务与促销底部弹窗
 */
public class ServiceBottomFloating extends BaseFloatinglayer implements ProductGiftsAdapterNew.GiftsClickListener {

    private ListView listView;
    private TextView titleView;
    private LinearLayout contentLayout;
    private DismissListener listener;
    /**
     * Only one of the two adapters is created, depending on the constructor mode; the other stays
     * null, which makes its update method return false.
     */
    private ProductGiftsAdapterNew giftsAdapter;
    private StandardAdapter standardAdapter;

    public ServiceBottomFloating(Context context, String size) {
        super(context, R.layout.include_car_detail_service_dialog);
        this.show();
        // contentLayout is assigned only in bindContentView, so that hook has to have run by this
        // point or this line throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // A size other than these two leaves both adapters null, so the list stays empty and both
        // update methods return false.
        if (TextUtils.equals(size, "service")) {
            if (params != null) {
                params.weight = 4.0f;
                contentLayout.setLayoutParams(params);
            }
            titleView.setText("服务");
            listView.setPadding(0, 0, 0, 0);
            standardAdapter = new StandardAdapter(this.context);
            listView.setAdapter(standardAdapter);
        } else if (TextUtils.equals(size, "promotion")) {
            if (params != null) {
                params.weight = 1.5f;
                contentLayout.setLayoutParams(params);
            }
            titleView.setText("促销");
            listView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16.0F),
                    com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(20.0F), 0, 0);
            giftsAdapter = new ProductGiftsAdapterNew(this.context, 0);
            giftsAdapter.setOnGiftsItemClickListener(this);
            giftsAdapter.setShowDialog(true);
            listView.setAdapter(giftsAdapter);
        }
    }

    public boolean updateGifts(List<Gifts> gifts) {
        // Returns false without touching the adapter when the list is null or empty, or when the
        // sheet was not built in promotion mode; any earlier rows then stay shown.
        if (gifts == null || gifts.isEmpty() || giftsAdapter == null) return false;
        giftsAdapter.setData(gifts);
        return true;
    }

    public boolean updateServices(List<ServiceBean> gifts) {
        // Same contract as updateGifts, but it only works when the sheet was built in service
        // mode.
        if (gifts == null || gifts.isEmpty() || standardAdapter == null) return false;
        standardAdapter.setData(gifts);
        return true;
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindContentView(ViewGroup mContentView) {
        // The close button and the area outside the sheet both go through hide, so both also
        // notify the dismiss listener.
        mContentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        mContentView.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        contentLayout = mContentView.findViewById(R.id.ll_dialog_content);
        titleView = mContentView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
        titleView.getPaint().setFakeBoldText(true);
        listView = mContentView.findViewById(R.id.lv_service_list);
    }

    @Override
    public void onIntent(Intent intent) {
    }

    @Override
    public void onGiftsItemClick(Gifts dto) {
        if (dto == null) return;
        // Rows named group_by open their link through the router, rows named discount_info do
        // nothing, and every other row opens the product detail screen.
        if (TextUtils.equals(dto.getProductName(), "group_by")) {
            if (!TextUtils.isEmpty(dto.getLinkUrl())) {
                // Casts context to Activity, so the sheet must have been built with an Activity
                // context or this throws ClassCastException.
                RouterUtil.open((Activity) context, dto.getLinkUrl());
            }
        } else if (!TextUtils.equals(dto.getProductName(), "discount_info")) {
            String product = dto.getPid();
            if (MyCenterUtil.isBlankOrNull(product))
                return;
            Intent intent = new Intent(context, AutomotiveProductsDetialUI.class);
            // pid format: "productId|variantId"
            String[] arr = product.split("\\|");
            // The pipe is escaped because split takes a regex. For example, pid 123|45 gives
            // ProductID 123 and VariantID 45, while pid 123 gives ProductID 123 and an empty
            // VariantID.
            if (arr.length > 0)
                intent.putExtra("ProductID", arr[0]);
            if (arr.length > 1)
                intent.putExtra("VariantID", arr[1]);
            else
                intent.putExtra("VariantID", "");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void show() {
        // A show requested during any running animation, including a hide, is ignored rather than
        // queued.
        if (isAnimating)
            return;
        isAnimating = true;
        LogUtil2.info("OpenShow");
        AnimatorSet set = new AnimatorSet();
        linearLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // The sheet slides from one screen height below its rest position up to 0 while the
        // backdrop fades to 0.6 alpha, both over 300 ms.
        ObjectAnimator animator_1 = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, ScreenUtil2.getScreenHeight(context), 0);
        ObjectAnimator animator_2 = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0f, 0.6f);
        // The shared list is cleared first so each AnimatorSet plays only this call's two
        // animSet.
        animSet.clear();
        Collections.addAll(animSet, animator_1);
        Collections.addAll(animSet, animator_2);
        set.playTogether(animSet);
        set.setDuration(300);
        set.start();
        // The listener sits only on the slide animator. isShowing turns true when that animator
        // ends, but a cancel clears isAnimating and leaves isShowing false.
        animator_1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isShowing = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void hide() {
        if (isAnimating)
            return;
        isAnimating = true;
        // isShowing is cleared at the start of the slide-out rather than at its end.
        isShowing = false;
        LogUtil2.info("CloseHide");
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator_1 = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0, ScreenUtil2.getScreenHeight(context));
        ObjectAnimator animator_2 = ObjectAnimator.ofFloat(linearLayout, View.ALPHA, 0.6f, 0f);
        animSet.clear();
        Collections.addAll(animSet, animator_1);
        Collections.addAll(animSet, animator_2);
        set.playTogether(animSet);
        set.setDuration(300);
        set.start();
        // Both views become GONE whether the slide-out finishes or is cancelled, so nothing stays
        // on screen in either case.
        animator_1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                linearLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The listener fires as soon as the slide-out starts, not when it ends, and it does not
        // fire when the isAnimating guard drops the call.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void initValue() {
        contentView.setTranslationY(-AppConfig.versionCode);
        // Starts hidden and idle so that the first show call is not blocked by the guard.
        linearLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        isAnimating = false;
        isShowing = false;
    }

    /**
     * Callback run each time a hide actually begins.
     */
    public interface DismissListener {

        void onDismiss();

    }

}
