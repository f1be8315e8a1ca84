/*
 * Shows a bottom-sheet help dialog whose title, hint and example images depend on the int
 * "showType" passed to newInstance. initView reads that argument, with 1 as the default. Its
 * switch then sets the texts, shows one of the ll_mingpai, ll_vehicle_license or ll_id_card
 * sections and hides the others. It also loads fixed image URLs with a placeholder. onResume sizes
 * the window by the same type. The close icon dismisses the dialog.
 */
package cn.DorteMex.widget.dialogfragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;

import com.core.android.R;

import io.reactivex.annotations.Nullable;

public class HowToChooseDialogFragment extends BaseRxV4DialogFragment {

    //dialog种类
    private int showType = 1;

    /**
     * The type is read back in initView; values other than 1 to 4 match no case in its switch.
     */
    public static HowToChooseDialogFragment newInstance(int chooseCarPartType) {

        Bundle args = new Bundle();
        args.putInt("showType", chooseCarPartType);
        HowToChooseDialogFragment fragment = new HowToChooseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Gives the same titleless, transparent, bottom-aligned window as the parts chooser, and
        // this dialog can always be closed by touching outside.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        return inflater.inflate(R.layout.dialog_fragment_how_to_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // Width fills the parent. Height is 0.8 × AppState.lastVersionCode for type 1 and 0.6
            // for every other type, so a value of 1000 gives 800 or 600.
            int height = (int) (AppState.lastVersionCode * (showType == 1 ? 0.8 : 0.6));
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height);
        }
        super.onResume();
    }

    private void initView() {
        if (getArguments() != null) {
            // Keeps 1 when the key is absent.
            showType = getArguments().getInt("showType", 1);
        }
        mView.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tvTitle = mView.findViewById(R.id.tv_title);
        LinearLayout llMingPai = mView.findViewById(R.id.ll_mingpai);
        ImageView ivMingPai = mView.findViewById(R.id.mingpai);
        ImageView weizhi1 = mView.findViewById(R.id.weizhi1);
        ImageView weizhi2 = mView.findViewById(R.id.weizhi2);
        ImageView weizhi3 = mView.findViewById(R.id.weizhi3);
        ImageView weizhi4 = mView.findViewById(R.id.weizhi4);
        LinearLayout llVehicle = mView.findViewById(R.id.ll_vehicle_license);
        TextView tvHint = mView.findViewById(R.id.tv_hint);
        ImageView ivVehicle = mView.findViewById(R.id.iv_vehicle_license);
        LinearLayout llIdCard = mView.findViewById(R.id.ll_id_card);
        ImageView ivIdCard = mView.findViewById(R.id.iv_id_card);

        // Each case shows exactly one section. A type with no case leaves every view as inflated,
        // with no images loaded.
        switch (showType) {
            case 1:
                tvTitle.setText("基本信息");
                tvHint.setText("相关信息可以在车辆铭牌上查看：");
                tvHint.setVisibility(View.VISIBLE);
                llMingPai.setVisibility(View.VISIBLE);
                llVehicle.setVisibility(View.GONE);
                llIdCard.setVisibility(View.GONE);
                // Type 1 loads five images. The first goes through withContext and the other four
                // through createForContext.
                ImageLoader2.withContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img2.cdn.example/orgrimmar/9797/D45_vEymXFoQugMk8CV1TA_w664_h316.png", ivMingPai);
                ImageLoader2.createForContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img2.cdn.example/orgrimmar/8402/hC34sv5YBCKO7YGv_ZAzNw_w664_h338.png", weizhi1);
                ImageLoader2.createForContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img2.cdn.example/orgrimmar/4600/3qnVDLckTa88P0cOzzft6w_w664_h340.png", weizhi2);
                ImageLoader2.createForContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img3.cdn.example/orgrimmar/2134/p6dYPIse1Pcaz_tD52IaLg_w664_h340.png", weizhi3);
                ImageLoader2.createForContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img2.cdn.example/orgrimmar/4916/a4wP5hABCgJBbQY6Yf4YUQ_w664_h350.png", weizhi4);
                // Sets the same size onResume applies for type 1, so the window is sized before
                // the first resume as well.
                if (getDialog().getWindow() != null) {
                    getDialog().getWindow().setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (AppState.lastVersionCode * 0.8));
                }
                break;
            case 2:
                tvTitle.setText("查违章信息");
                tvHint.setText("行驶证上查违章所需信息：");
                tvHint.setVisibility(View.VISIBLE);
                llMingPai.setVisibility(View.GONE);
                llVehicle.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.GONE);
                ImageLoader2.withContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img4.cdn.example/orgrimmar/7366/50vdreFG4itM0onuXaf4gw_w656_h460.jpg", ivVehicle);
                break;
            case 3:
                tvTitle.setText("基本信息");
                // Type 3 hides the hint, so its text is never set.
                tvHint.setVisibility(View.GONE);
                llMingPai.setVisibility(View.GONE);
                llVehicle.setVisibility(View.GONE);
                llIdCard.setVisibility(View.VISIBLE);
                ImageLoader2.withContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img3.cdn.example/orgrimmar/6548/dGhE9ClWBcanGiyfGMpnag_w552_h340.png", ivIdCard);
                break;
            // Reuses the ll_vehicle_license section from type 2 with a different hint and image.
            case 4:
                tvTitle.setText("基本信息");
                tvHint.setText("行驶证上的注册时间：");
                tvHint.setVisibility(View.VISIBLE);
                llMingPai.setVisibility(View.GONE);
                llVehicle.setVisibility(View.VISIBLE);
                llIdCard.setVisibility(View.GONE);
                ImageLoader2.withContext(mContext).loadWithPlaceholderRes(R.drawable.zhanwei, "https://img2.cdn.example/orgrimmar/3958/iOXjVvtEFoWH8nPKWQfm1Q_w656_h460.jpg", ivVehicle);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener.
        if (view.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
        }
    }
}
