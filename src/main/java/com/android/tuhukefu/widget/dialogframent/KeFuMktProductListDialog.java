/*
 * A bottom dialog fragment that lists recommended products taken from the MktCardInfo in its
 * arguments. onCreateView inflates the layout and sizes the window to full screen width and 80% of
 * screen height, pinned to the bottom. onViewCreated then looks up the views, reads the argument
 * and adds one row per product. Choosing a product or tapping close reports to the
 * ProductSelectListener and then dismisses the dialog. The listener is read at click time, so when
 * it is null the callback is skipped.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.KeFuBaseDialogFragment;

import com.android.tuhukefu.bean.mkt.MktCardInfo;
import com.android.tuhukefu.bean.tire.TireProductItemBean;
import com.android.tuhukefu.widget.KeFuMktProductDialogItemView;
import com.dortemex.kefu.R;

import app.util.ScreenUtils;

import org.jetbrains.annotations.NotNull;

public class KeFuMktProductListDialog extends KeFuBaseDialogFragment {

    private View rootView;
    private MktCardInfo mktCardInfo;
    private View iv_close;
    private LinearLayout ll_tire_list;

    /**
     * The bundle should carry a Serializable MktCardInfo under the key "mktCardInfo"; without it
     * the list stays empty.
     */
    public static KeFuMktProductListDialog newInstance(Bundle bundle) {
        KeFuMktProductListDialog dialog = new KeFuMktProductListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView needs rootView from onCreateView, and setView needs mktCardInfo
        // from initData.
        initView();
        initData();
        setView();
    }

    private void initData() {
        if (getArguments() != null && getArguments().containsKey("mktCardInfo")) {
            mktCardInfo = (MktCardInfo) getArguments().getSerializable("mktCardInfo");
        }
    }

    private void initView() {
        iv_close = rootView.findViewById(R.id.iv_close);
        ll_tire_list = rootView.findViewById(R.id.ll_tire_list);
    }

    private void setView() {
        // With no recommended products this returns before the close handler below is attached.
        if (mktCardInfo == null ||
                mktCardInfo.getRecommend() == null ||
                mktCardInfo.getRecommend().getProductList() == null ||
                mktCardInfo.getRecommend().getProductList().isEmpty()) {
            return;
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClose();
                }
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });

        if (mktCardInfo.getRecommend().getProductList() != null && !mktCardInfo.getRecommend().getProductList().isEmpty()) {
            ll_tire_list.removeAllViews();
            // Only the final row gets isLast true, so with three products only the row at index 2
            // is flagged.
            for (int i = 0; i < mktCardInfo.getRecommend().getProductList().size(); i++) {
                TireProductItemBean tireProductItemBean = mktCardInfo.getRecommend().getProductList().get(i);
                ll_tire_list.addView(getProductItemView(tireProductItemBean, i == mktCardInfo.getRecommend().getProductList().size() - 1));
            }
            ll_tire_list.setVisibility(View.VISIBLE);
        }else {
            ll_tire_list.setVisibility(View.GONE);
        }

    }

    /**
     * Each row receives its product's own getNowTime value; tapping a pid notifies the listener
     * first and then dismisses the dialog.
     */
    private KeFuMktProductDialogItemView getProductItemView(TireProductItemBean data, boolean isLast) {
        KeFuMktProductDialogItemView view = new KeFuMktProductDialogItemView(getContext());
        view.init(data.getNowTime(), data, isLast,
                new KeFuMktProductDialogItemView.PidClickListener() {
            @Override
            public void onPidClick(@NonNull String pid) {
                if (clickListener != null) {
                    clickListener.onProductSelected(pid);
                }
                KeFuMktProductListDialog.this.dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // onCreateView later replaces the window animations with
        // kefu_satisfaction_survey_dialog_style through setAttributes, because it runs after
        // onCreateDialog.
        params.windowAnimations = R.style.BottomDialogAnimation;
        return dialog;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Requesting no title has to happen before the dialog's content view is set, which is why
        // it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Inflating against the window's content view gives the root layout params without
            // attaching it; the fragment attaches the returned view.
            rootView = inflater.inflate(R.layout.kefu_mkt_product_list_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 每一次显示该弹窗重新回复默认高度
            getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(mContext), (int) (ScreenUtils.getScreenHeight(mContext) * 0.8));
        } else {
            // Without a window, the view is inflated against the container and no window styling
            // is applied.
            rootView = inflater.inflate(R.layout.kefu_mkt_product_list_dialog, container, false);
        }
        return rootView;
    }

    private ProductSelectListener clickListener;

    public void setClickListener(ProductSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface ProductSelectListener{
        /**
         * 关闭回调
         */
        void onClose();

        /**
         * 商品选择
         *
         * @param pid
         */
        void onProductSelected(String pid);
    }
}
