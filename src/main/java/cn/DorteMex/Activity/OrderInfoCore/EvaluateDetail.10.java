package cn.DorteMex.Activity.OrderInfoCore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.EvaluateSuccessActivity;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Note 评价，追评显示详情页面
 */
public class EvaluateDetail extends BaseRxActivity implements EvaluateView, View.OnClickListener, ClassificationTagAdapter.CheckListener {

    private TextView mTvCenterTitle;// 居中显示标题
    private View mViewGoodsTire;

    private TextView mTvGoodsTextCount, mTvStoreTextCount;

    private LinearLayout mLlShopSatisfactionRoot;
    private LinearLayout mLlTechnicianRoot;
    private View mLlCheckShopSatisfaction;
    private LinearLayout mLlMyComment, mLlGoodsComment, mLlOrderNumber;// 我的评价（追评内容）， 商品评价
    private LinearLayout mLlTechnician, mLlMaintenance;
    private EditText mEtProductComments;
    private double mPrice;

    private TextView mTvTextCount;
    private EditText mEtGoodsCommentContent, mEtStoreCommentContent;
    private View mViewDividerLine;
    private LinearLayout mViewGoodsSatisfaction;        // 商品,店铺，服务评分
    private RelativeLayout rlTakeCar;      // 上门取送车
    private RelativeLayout rlSendCar;      // 上门送车
    private LinearLayout llPickSendCarView;
    private View mViewTakePhotos;       // 商品评价拍照
    private View mViewTechnicianAndProduct;
    private RatingBar mRatingBarGoodsSatisfaction;     // 商品评分

    private EditText etActivityEvaluateDetailStoreCommentReview;
    private TextView tvActivityEvaluateStoreSatisfactionTextCountReview;
    private LinearLayout llActivityEvaluateDetailShopSatisfactionReview;

    private int mUiFlag = -1;
    private ArrayList<Uri> mSavedStorePicUrls;// 保存已看显示的店铺评价图片
    private ArrayList<Uri> mGoodsImagePathList; // 要在上传图片控件中显示的Uri
    private ArrayList<Uri> mSaveGoodsPicUrls; // 保存已看显示的商品图片
    private Context mContext;
    private String mClickType;
    private int mShopCommentStatus;// 店铺评价拍照显示隐藏标志
    private TextView mViewSubmit;// 右上角提交按钮
    private Dialog mLoadingDialog;
    //保存已选择的图片
    private List<Uri> selectedPhotoList;
    private float mRatingBarNum;
    private String mPid;
    private String mSubmitTitle;
    private String mImageUrl;

    private LinearLayout ll_mdzz_pic, llOfficialReplyRoot;

    private LinearLayout mLogisticsServiceEvaluate;
    private boolean isNeedCheckContent;
    private boolean isShowLogisticsComment;

    private String mOrderId;

    List<ServiceOnCallComment> onCallComments;

    @SuppressLint("AutoDispose")
    @Override
    public void onSubmitComments(final SubmitEvaluationResponseInfo response) {
        dismissLoadingDialog();
        // Waits one second before leaving the form; the timer is bound to DESTROY, so if the
        // activity is destroyed first onNext never runs and no result screen opens.
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // The activity may be finishing when the delay ends, for example after back is
                // pressed; starting another screen from it then is skipped.
                if (isFinishing()) return;
                // Flag 3 is the follow-up shop comment; it opens no success screen, but the
                // preference, the submitted marker and log() below still run.
                if (3 != mUiFlag) {
                    Intent intent = new Intent(EvaluateDetail.this, EvaluateSuccessActivity.class);
                    intent.putExtra("ShopCommentId", response.getShopCommentId());
                    intent.putExtra("OrderId", mOrderId);
                    intent.putExtra("RatingBarNum", mRatingBarNum);
                    intent.putExtra("Title", "" + response.getTitle());
                    intent.putExtra("Content", "" + response.getContent());
                    // Only flags 0, 1, 2, 4, 5, 6 and 9 set Display; for any other flag the extra
                    // is absent, not false.
                    if ((mUiFlag == 0) || (1 == mUiFlag) || (2 == mUiFlag) || (4 == mUiFlag)|| (9 == mUiFlag)|| (5 == mUiFlag)|| (6 == mUiFlag)) {
                        intent.putExtra("Display", true);
                    }
                    intent.putExtra("flag", mUiFlag);
                    intent.putExtra("Price", String.valueOf(mPrice));
                    if (!TextUtils.isEmpty(mImageUrl)) {
                        // Only a part before "@" is kept. For "a.jpg@100w" the Image extra is
                        // "a.jpg". An "@" at index 0 gives i == 0, so the whole string is sent
                        // unchanged.
                        int i = mImageUrl.indexOf("@");
                        if (i > 0)
                            intent.putExtra("Image", mImageUrl.substring(0, i));
                        else
                            intent.putExtra("Image", mImageUrl);
                    }
                    intent.putExtra("Pid", mPid);
                    // StoreComment is true only when the click type is "0" and the flag is not 10,
                    // so "0" alone is not enough.
                    intent.putExtra("StoreComment", TextUtils.equals(mClickType, "0") && mUiFlag != 10);
                    intent.putExtra("SubmitTitle", mSubmitTitle);
                    // Flag 9 takes its text from the technician-and-product box; every other flag
                    // uses the goods comment box, which may hold nothing for shop-only layouts.
                    if (9 == mUiFlag) {
                        intent.putExtra("SubmitContent", ""+mEtProductComments.getText().toString());
                    } else {
                        intent.putExtra("SubmitContent", "" + mEtGoodsCommentContent.getText().toString());
                    }
                    intent.putExtra("ShopCommentStatus", mShopCommentStatus);
                    // 201 is the request code this screen receives back from the success screen.
                    startActivityForResult(intent, 201);
                }
                // These two markers are set for every flag, including 3, and only after the delay
                // has passed without the activity finishing.
                PreferenceUtil.putBoolean(mContext, "actfirst", true, PreferenceUtil.SP_KEY.TH_LOC);
                ScreenUtil.commentSubmitted = true;
                log();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 动态配置不同布局状态
    private void initUI(int iUiFlag) {
        // Each case only shows or hides the views it names; every other view keeps the visibility
        // it had before, so the outcome depends on the starting layout. A flag matching no case,
        // such as the default -1, changes nothing.
        switch (iUiFlag) {
            case 0:
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                mRatingBarGoodsSatisfaction.setVisibility(View.GONE);
                mTvCenterTitle.setText("评价");
                // The logistics section is only ever made visible here, never hidden, so it keeps
                // its earlier state when isShowLogisticsComment is false.
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            case 9:
                mViewTechnicianAndProduct.setVisibility(View.VISIBLE);
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                mTvCenterTitle.setText("评价");
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            // Flag 5 shows shop satisfaction without the shop rating and, unlike flag 6, never
            // shows the logistics section.
            case 5:
                mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);// 店铺满意度评价(输入文字获取图片数据控件)
                mTvCenterTitle.setText("评价");
                mLlCheckShopSatisfaction.setVisibility(View.GONE);
                // Type 1 shows the pick-up row and type 2 the drop-off row; both share
                // llPickSendCarView. A list holding both types shows both rows, and any other type
                // shows neither.
                if (onCallComments != null && !onCallComments.isEmpty()) {
                    for (ServiceOnCallComment onCallComment : onCallComments) {
                        if (onCallComment.getServiceOnCallType() == 1) {
                            rlTakeCar.setVisibility(View.VISIBLE);
                            llPickSendCarView.setVisibility(View.VISIBLE);
                        }
                        if (onCallComment.getServiceOnCallType() == 2) {
                            llPickSendCarView.setVisibility(View.VISIBLE);
                            rlSendCar.setVisibility(View.VISIBLE);
                        }

                    }
                }
                break;
            // Same as flag 5 except that the shop rating is shown and the logistics section may be
            // too.
            case 6:
                mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);// 店铺满意度评价(输入文字获取图片数据控件)
                mTvCenterTitle.setText("评价");
                mLlCheckShopSatisfaction.setVisibility(View.VISIBLE); // 店铺评分显示
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                if (onCallComments != null && !onCallComments.isEmpty()) {
                    for (ServiceOnCallComment onCallComment : onCallComments) {
                        if (onCallComment.getServiceOnCallType() == 1) {
                            rlTakeCar.setVisibility(View.VISIBLE);
                            llPickSendCarView.setVisibility(View.VISIBLE);
                        }
                        if (onCallComment.getServiceOnCallType() == 2) {
                            llPickSendCarView.setVisibility(View.VISIBLE);
                            rlSendCar.setVisibility(View.VISIBLE);
                        }

                    }
                }
                break;
            case 4:
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                mTvCenterTitle.setText("评价");
                mLlShopSatisfactionRoot.setVisibility(View.GONE);// 店铺满意度评价(输入文字获取图片数据控件)
                mRatingBarGoodsSatisfaction.setVisibility(View.GONE);// 商品满意度评分隐藏
                mLlTechnicianRoot.setVisibility(View.GONE);// 技师评价评分隐藏
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                mViewGoodsTire.setVisibility(View.GONE); // 隐藏商品分级
                mViewDividerLine.setVisibility(View.GONE); // 隐藏分割线
                mTvCenterTitle.setText("评价");
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            // Follow-up on a shop comment: the shop box reuses the main layout with a follow-up
            // hint, and the rating stays hidden.
            case 3:
                mLlMyComment.setVisibility(View.VISIBLE);
                mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);// 店铺满意度评价(输入文字获取图片数据控件)
                mLlCheckShopSatisfaction.setVisibility(View.GONE);
                mTvCenterTitle.setText("追评");
                mEtStoreCommentContent.setHint(R.string.add_evaluate_shop_msg);
                break;
            // Flag 10 uses the separate review box and its own title view, not
            // mLlShopSatisfactionRoot as flag 3 does.
            case 10:
                mLlMyComment.setVisibility(View.VISIBLE);
                llActivityEvaluateDetailShopSatisfactionReview.setVisibility(View.VISIBLE);
                // This view is looked up by id on every call and is not kept in a field.
                findViewById(R.id.add_store_title).setVisibility(View.VISIBLE);
                mTvCenterTitle.setText("追加评价");
                etActivityEvaluateDetailStoreCommentReview.setHint(R.string.evaluate_review_shop_msg);
                break;
            case 2:
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                mViewGoodsTire.setVisibility(View.GONE); // 隐藏商品分级
                mViewDividerLine.setVisibility(View.GONE); // 隐藏分割线
                mTvCenterTitle.setText("评价");
                mLlShopSatisfactionRoot.setVisibility(View.GONE);// 店铺满意度评价(输入文字获取图片数据控件)
                mLlTechnicianRoot.setVisibility(View.GONE);// 技师评价评分隐藏
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            // Flag 7 is read-only: the submit button is hidden, so nothing can be sent from this
            // layout.
            case 7:
                llOfficialReplyRoot.setVisibility(View.VISIBLE);
                mLlMyComment.setVisibility(View.VISIBLE);
                ll_mdzz_pic.setVisibility(View.GONE);
                mTvCenterTitle.setText("官方回评");
                mLlShopSatisfactionRoot.setVisibility(View.GONE);// 店铺满意度评价(输入文字获取图片数据控件)
                mViewSubmit.setVisibility(View.GONE);
                break;
            // Flag 8 shows the goods section with its rating, tire grading, goods comment and
            // order number hidden.
            case 8:
                llOfficialReplyRoot.setVisibility(View.VISIBLE);
                mLlTechnician.setVisibility(View.GONE); // 隐藏技师评价
                mLlMaintenance.setVisibility(View.GONE); // 隐藏保养行业
                mLlMyComment.setVisibility(View.VISIBLE);
                ll_mdzz_pic.setVisibility(View.VISIBLE);
                mTvCenterTitle.setText("追加评价");
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                mRatingBarGoodsSatisfaction.setVisibility(View.GONE);
                mViewGoodsTire.setVisibility(View.GONE);
                mLlGoodsComment.setVisibility(View.GONE);
                mLlOrderNumber.setVisibility(View.GONE);
                mViewDividerLine.setVisibility(View.VISIBLE); // 显示分割线
                // The divider is set to a 1 px height with no margins, replacing its earlier
                // layout params; the width is wrap content.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(0, 0, 0, 0);
                mViewDividerLine.setLayoutParams(params);
                break;
        }
    }

    @Override
    public void onStart(int type) {

    }

    @Override
    public void onSubmitTechnicianComments(BaseBean baseBean) {

    }
}
