/*
 * Lists price notice explanations in a bottom dialog. Its window is configured in onCreateView and
 * sized in onResume. ButterKnife binds rvContents and the close click. onViewCreated then runs
 * initView, which creates the adapter, before initData, which reads the serialized PriroBexContent
 * from the arguments and gives its explanation list to that adapter, so the two calls must stay in
 * that order. onDestroyView releases the bindings.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.adapter.PriceNoticeAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.reducePrice.PriroBexContent;
import cn.DorteMex.util.AppState;

/**
 * Bottom dialog that lists the price notice explanations from a serialized PriroBexContent.
 */
public class PriceNoticeContentFragment extends BaseRxV4DialogFragment {

    /**
     * Public so that the generated binding class can assign and clear it.
     */
    @BindView(R.id.rv_contents)
    public RecyclerView rvContents;
    private Unbinder unbinder;
    private PriceNoticeAdapter mPriceNoticeAdapter;
    private PriroBexContent mPriroBexContent;

    /**
     * The content travels in the arguments as a Serializable, so PriroBexContent and everything it
     * holds must be serializable.
     */
    public static PriceNoticeContentFragment newInstance(PriroBexContent priroBexContent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("priroBexContent", priroBexContent);
        PriceNoticeContentFragment fragment = new PriceNoticeContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is dereferenced without a check, so this fragment has to be shown as a
        // dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.widget_reduce_price_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Reached through the generated binding's debounced listener on tv_close.
     */
    @OnClick({R.id.tv_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            dismissAllowingStateLoss();
        }
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvContents.setLayoutManager(linearLayoutManager);
        mPriceNoticeAdapter = new PriceNoticeAdapter(mContext, R.layout.item_price_notice);
        rvContents.setAdapter(mPriceNoticeAdapter);
    }

    /**
     * When the arguments or the content are missing, the adapter is never given data and the list
     * stays empty.
     */
    private void initData() {
        if (getArguments() != null) {
            mPriroBexContent = (PriroBexContent) getArguments().getSerializable("priroBexContent");
        }
        if (mPriroBexContent != null) {
            mPriceNoticeAdapter.reSetData(mPriroBexContent.getPriceNotificationExplain());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rvContents and the close listener. The binding throws if unbind runs twice, so it
        // must happen only once per created view.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null) {
            // The height is 0.55 times AppState.lastVersionCode, truncated (for example, 2000
            // gives 1100), and the width is AppState.launchCount.
            getDialog().getWindow().setLayout(AppState.launchCount, (int) (AppState.lastVersionCode * 0.55));
        }
        super.onResume();
    }
}
