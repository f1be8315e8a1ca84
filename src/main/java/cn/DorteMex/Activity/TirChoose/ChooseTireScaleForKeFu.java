/*
 * Shows a bottom-anchored dialog that lists one tappable row per button supplied by a
 * PeltaVikDialogBean in the fragment arguments under "data", under the bean's title and
 * description. onCreateView configures the dialog window, then reads the arguments and the current
 * car, binds the views and builds the rows, in that order. Tapping a row writes that button's
 * operation content into the current car model, saves it through ModelsManager, reports true with
 * the button to the listener, and dismisses the dialog. The close view reports false with null
 * instead.
 */
package cn.DorteMex.Activity.TirChoose;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.TirChoose.view.TireScaleItem;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.dortemex.util.DisplayUtil;

import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.tire.PeltaVikDialogBean;
import com.dortemex.android.models.ModelsManager;

import peltavik.PeltaVikListener;

/**
 * 轮胎规格不确定弹窗（客服使用）
 */

public class ChooseTireScaleForKeFu extends BaseRxV4DialogFragment {
    private TextView tv_car_name, tv_choose_hint;
    private LinearLayout ll_original_tire_size;
    private View iftv_close;
    private PeltaVikListener peltaVikListener;
    private PriviRaDetailModel mCarModel;
    private PeltaVikDialogBean peltaVikDialogBean;

    /**
     * The listener is kept only in a field, not in the arguments bundle, so every callback site
     * checks it for null.
     */
    public static ChooseTireScaleForKeFu newInstance(Bundle bundle, PeltaVikListener peltaVikListener) {
        ChooseTireScaleForKeFu chooseTireScaleForKeFu = new ChooseTireScaleForKeFu();
        chooseTireScaleForKeFu.setArguments(bundle);
        chooseTireScaleForKeFu.setPeltaVikListener(peltaVikListener);
        return chooseTireScaleForKeFu;
    }

    /**
     * If the "data" argument is absent, the bean stays null and setUpView builds nothing. The car
     * model is captured once here and later modified in place by updateCarModel.
     */
    private void initData() {
        if (getArguments() != null && getArguments().getSerializable("data") != null)
            peltaVikDialogBean = (PeltaVikDialogBean) getArguments().getSerializable("data");
        mCarModel = ModelsManager.getInstance().getCurrentCar();
    }

    private void initView(View view) {
        tv_car_name = (TextView) view.findViewById(R.id.tv_car_name);
        tv_choose_hint = (TextView) view.findViewById(R.id.tv_choose_hint);
        ll_original_tire_size = (LinearLayout) view.findViewById(R.id.ll_original_tire_size);
        // Child views coming from the layout are cleared so that only the rows built in setUpView
        // appear.
        ll_original_tire_size.removeAllViews();
        iftv_close = view.findViewById(R.id.iftv_close);
        iftv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports false with no button. The dialog is then dismissed whether or
                // not a listener is set.
                if (peltaVikListener != null)
                    peltaVikListener.onPeltaVikSelected(false, null);
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public void onClick(View view) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View contentView = null;
        // The window is configured only when the fragment has a dialog window. requestFeature has
        // to be called before the window's content is set, which is why it happens here rather
        // than later in the lifecycle.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);

            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
            lp.windowAnimations = R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(lp);

            // The window's content frame is passed as parent only so that the root layout params
            // resolve; attach is false, so the view is not added here.
            contentView = inflater.inflate(R.layout.dialog_choose_tire_scale_fragment_for_kefu, (ViewGroup) getDialog().getWindow().findViewById(android.R.id.content), false);
        } else {
            contentView = inflater.inflate(R.layout.dialog_choose_tire_scale_fragment_for_kefu, container, false);
        }
        // Order matters: setUpView reads both the bean loaded by initData and the views found by
        // initView.
        initData();
        initView(contentView);
        setUpView();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window size is applied again on every resume, with the height fixed at 291dp
            // converted to pixels and the width taken from AppState.launchCount.
            getDialog().getWindow().setLayout(AppState.launchCount,
                    DisplayUtil.dpToPx(getContext(), 291.0F));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setPeltaVikListener(PeltaVikListener peltaVikListener) {
        this.peltaVikListener = peltaVikListener;
    }

    public void setUpView() {

        if (peltaVikDialogBean != null) {

            tv_car_name.setText(peltaVikDialogBean.getTitle());
            tv_choose_hint.setText(peltaVikDialogBean.getDesc());

            // A null or empty button list leaves the row container empty, showing only the title
            // and description.
            if (peltaVikDialogBean.getButtonList() != null && !peltaVikDialogBean.getButtonList().isEmpty()) {
                ll_original_tire_size.removeAllViews();
                for (final DynamicBtnBean peltaVik : peltaVikDialogBean.getButtonList()) {

                    TireScaleItem item = new TireScaleItem(getContext());
                    item.init(getContext(), peltaVik, peltaVikListener);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A click arriving too soon after the previous one is ignored, so
                            // neither the car update nor the callback runs twice.
                            if (ClickUtil.isFastClick())
                                return;
                            // The car model is changed only when a listener will receive the
                            // result, but the dialog is dismissed in both cases.
                            if (peltaVikListener != null){
                                updateCarModel(peltaVik);
                                peltaVikListener.onPeltaVikSelected(true, peltaVik);
                            }

                            dismissAllowingStateLoss();
                        }
                    });
                    ll_original_tire_size.addView(item);
                }
            }

        }
    }

    private void updateCarModel(DynamicBtnBean peltaVik) {
        // Nothing changes when there is no current car or the button's operation content is empty.
        // A special button sets only the special field. Any other button sets the regular field
        // and clears the special one, so the two do not both hold a value.
        if (mCarModel != null && peltaVik != null && !TextUtils.isEmpty(peltaVik.getOperationContent())) {
            if (peltaVik.isSpecialPeltaVik()){
                mCarModel.setSpecialPeltaVikForSingle(peltaVik.getOperationContent());
            }else {
                mCarModel.setPeltaVikForSingle(peltaVik.getOperationContent());
                mCarModel.setSpecialPeltaVikForSingle(null);
            }
            // The timestamp is stored as a decimal string of epoch milliseconds before the car is
            // saved as the default.
            mCarModel.setLastUpDateTime("" + System.currentTimeMillis());
            ModelsManager.getInstance().updateDefaultCar(mCarModel);
        }
    }
}
