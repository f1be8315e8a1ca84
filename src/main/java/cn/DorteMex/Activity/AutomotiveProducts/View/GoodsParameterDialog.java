package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.react.common.MapBuilder;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductPropertiesBean;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.GoodsParameterVerticalAdapter;
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.service.CarGoodsInfoFMService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsParameterDialog extends DialogBase implements View.OnClickListener {
    @BindView(cn.dortemex.kf.R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rv_param)
    RecyclerView rvParam;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(cn.dortemex.kf.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    private final Activity mActivity;
    private Dialog mLoadingDialog;
    private GoodsParameterVerticalAdapter mParameterVerticalAdapter;
    protected boolean isAnimating = false;
    private final String mProductPkJumpUrl;

    public GoodsParameterDialog(Activity activity, String productPkJumpUrl) {
        super(activity, R.layout.goods_parameter_dialog);
        ButterKnife.bind(this, getView());
        this.mActivity = activity;
        this.mProductPkJumpUrl = productPkJumpUrl;
        init();
    }

    private void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void init() {
        mLoadingDialog = LoadingDialogUtil.createLoadingDialog(mActivity);

        if (!TextUtils.isEmpty(mProductPkJumpUrl)) {
            ivPk.setVisibility(View.VISIBLE);
            tvConfirm.setText("对比同类商品");
        } else {
            ivPk.setVisibility(View.GONE);
            tvConfirm.setText("确定");
        }

        tvClose.setOnClickListener(this);
        llConfirm.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvParam.setLayoutManager(layoutManager);

        mParameterVerticalAdapter = new GoodsParameterVerticalAdapter();
        rvParam.setAdapter(mParameterVerticalAdapter);
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void show() {
        if (isAnimating) {
            return;
        }
        ProductTrackUtils.trackPkShow(TextUtils.isEmpty(mProductPkJumpUrl) ? "确定" : "去PK");
        isAnimating = true;
        Window window = getWindow();
        if (window != null) {
            int windowHeight = DensityUtil.getWindowHeight(mActivity);
            int dialogHeight = (int) (windowHeight * 0.8);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator dialogHeightAnimator = ObjectAnimator.ofFloat(getView(), View.TRANSLATION_Y, DisplayUtil.getScreenHeight(mActivity),0);
        dialogHeightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animatorSet.playTogether(dialogHeightAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
        super.show();
    }

    @Override
    public void dismiss() {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator dialogHeightAnimator = ObjectAnimator.ofFloat(getView(), View.TRANSLATION_Y,0, DisplayUtil.getScreenHeight(mActivity));
        dialogHeightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mActivity != null && !mActivity.isFinishing() && !Util.isActivityDestroyed(mActivity)) {
                    GoodsParameterDialog.super.dismiss();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (mActivity != null && !mActivity.isFinishing() && !Util.isActivityDestroyed(mActivity)) {
                    GoodsParameterDialog.super.dismiss();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.playTogether(dialogHeightAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_confirm:
                if (!TextUtils.isEmpty(mProductPkJumpUrl)) {
                    RouterUtil.open(mActivity, mProductPkJumpUrl);
                } else {
                    dismiss();
                }
                ProductTrackUtils.trackPkClick(TextUtils.isEmpty(mProductPkJumpUrl) ? "确定" : "去PK");
                break;
            case cn.dortemex.kf.R.id.tv_close:
                dismiss();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setData(String pid) {
        showLoadingDialog();
        Map<String, String> postData = MapBuilder.of("pid", pid, "channel", "APP");
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("postData", postData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(parameter));
        RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService.class)
                .getProductProperties(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseMaybeObserver<Response<List<ProductPropertiesBean>>>(null) {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<List<ProductPropertiesBean>> responseData) {
                        dismissLoadingDialog();
                        if (responseData != null && responseData.isSuccessful() && mParameterVerticalAdapter != null) {
                            if (responseData.getData() != null
                                    && responseData.getData().size() > 0
                                    && responseData.getData().get(0).getProperties() != null) {
                                mParameterVerticalAdapter.setItems(responseData.getData().get(0).getProperties());
                                mParameterVerticalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
