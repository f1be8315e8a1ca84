/*
 * Shows tire review details in a bottom sheet that fills the screen width and 80 percent of its
 * height. newInstance stores the review data in the arguments, onCreateView inflates the layout
 * and binds the fields through ButterKnife, and onViewCreated sets up the list before initData
 * fills the header and hands the indicator list to the adapter. Tapping the header opens the
 * article URL, tapping close dismisses, and the bindings are released in onDestroyView.
 */
package cn.DorteMex.Activity.tireinfo.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.util.router.AppRouter;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.adapter.TireReviewAdapter;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.TireReViewData;
import cn.DorteMex.domain.tireInfo.TireReviewArticleBean;
import cn.DorteMex.domain.tireInfo.TireReviewIndicatorsBean;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.ImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TireReviewDialogFragment extends BaseRxV4DialogFragment {

    @BindView(R.id.rl_review)
    RelativeLayout rlReview;
    @BindView(R.id.img_review_icon)
    ImageView imgReviewIcon;
    @BindView(R.id.tv_review_title)
    TextView tvReviewTitle;
    @BindView(R.id.widget_rv_review)
    RecyclerView widgetRvReview;

    private List<TireReviewIndicatorsBean> indicators;
    private TireReviewAdapter adapter;
    private TireReViewData reviewData;
    private Unbinder unbinder;

    public static TireReviewDialogFragment newInstance(TireReViewData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tireReView", data);
        TireReviewDialogFragment reviewDialogFragment = new TireReviewDialogFragment();
        reviewDialogFragment.setArguments(bundle);
        return reviewDialogFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // An outside touch closes this sheet.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.widget_tire_review, container, false);
        // Fills the @BindView fields and hooks up the @OnClick handler; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onResume() {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight*0.8));
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first, because initData calls setData on the adapter it creates.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners once the view is gone.
        unbinder.unbind();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        widgetRvReview.setLayoutManager(linearLayoutManager);
        adapter = new TireReviewAdapter(context);
        widgetRvReview.setAdapter(adapter);
    }

    private void initData() {
        if (getArguments() != null) {
            // Reads the key that newInstance writes; a missing or null value leaves the list empty
            // and the header unchanged.
            reviewData = (TireReViewData) getArguments().getSerializable("tireReView");
            if (reviewData != null) {
                TireReviewArticleBean article = reviewData.getTireReviewArticle();
                if (article != null) {
                    // Loads the article's icon URL into the header image, passing the pic_fail
                    // drawable with it.
                    ImageLoader.with(context).loadImage(R.drawable.pic_fail, article.getIconUrl(), imgReviewIcon);
                    tvReviewTitle.setText(article.getName());
                    // The header is made visible here only when the data carries an article.
                    rlReview.setVisibility(View.VISIBLE);
                }
                // The indicator list goes to the adapter whether or not an article exists.
                adapter.setData(reviewData.getTireReviewIndicators());

            }
        }
    }

    /**
     * One handler serves both the close button and the header; the view id picks the action.
     */
    @OnClick({R.id.tv_close, R.id.rl_review})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_close) {
            dismissAllowingStateLoss();
        } else if (id == R.id.rl_review) {
            if(reviewData!=null){
                TireReviewArticleBean article = reviewData.getTireReviewArticle();
                if(article!=null) {
                    String url = article.getUrl();
                    // An empty URL skips navigation, so a header tap does nothing visible.
                    if (!StringUtils.isEmpty(url)) {
                        AppRouter.openUrl(context, url);
                    }
                    rlReview.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
