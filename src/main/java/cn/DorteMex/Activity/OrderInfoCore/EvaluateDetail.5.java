package cn.DorteMex.Activity.OrderInfoCore;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.DriverInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsStartListData;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.LabelsBean;
import cn.DorteMex.domain.comment.LogisticsCommentRateBean;
import cn.DorteMex.domain.comment.ProductCommentRateBean;
import cn.DorteMex.domain.comment.ProductTechnicianCommentRateBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDetail extends BaseRxActivity implements View.OnClickListener, EvaluateView, ClassificationTagAdapter.CheckListener {
    // 添加的类型
    private int mUiFlag = -1;
    // 评论商品的订单号
    private String mOrderId;

    private ArrayList<Uri> mSaveGoodsPicUrls;
    // 门店标签
    private List<ScoreTag> mStoreTagList;
    // 技工综合标签
    private List<ScoreTag> mTechTagList;

    private EditText   mEtGoodsCommentContent;
    private RatingBar  rb_package, rb_service_attitude, rb_speed;
    // 专业度
    private RatingBar  mRatingBarProfessional;
    // 准时度
    private RatingBar  mRatingBarOnTime;
    // 服务态度
    private RatingBar  mRatingBarAttitude;
    private EditText   mEtProductComments;
    private RatingBar  mRatingBarProductSatisfaction;
    // 父评论ID
    private int        ParentCommentId;
    private List<Videos> selectedVideoList;
    private FlowLayout mFlowLayout;
    /*--服务评价--*/
    private OrderCommentsStartListData ordDataService;
    private RatingBar                  mRatingBarServiceAttitude;
    // 门店环境
    private RatingBar                  mRatingBarStoreConditions;
    // 技术技能
    private RatingBar                  mRatingBarTechnicalSkills;
    private OrderCommentsStartListData ordDataStore, ordDataTechnical;
    /*--技工评价--*/
    private RatingBar                  mRatingBarTechnician;
    private OrderCommentsStartListData ordDataEvaluate;
    /*--商品评价--*/
    private RatingBar                  mRatingBarGoodsSatisfaction;
    // 评分
    private RatingBar                  mRatingBarComforts, mRatingBarControls, mRatingBarAbrasionResistance, mRatingBarMute, mRatingBarOilSaving;
    // 快递
    private LinearLayout  mLogisticsServiceEvaluate;
    private boolean       isShowLogisticsComment;
    private ClassificationTagAdapter service_attitude_adapter, technical_skill_adapter, store_environment_adapter, technician_adapter;
    private DriverInfo    mDriverInfo;
    // 商品评价请求中的orderListId
    private String        mOrderListId;
    private float         mRatingBarNum;

    @SensorsDataInstrumented
    private void onTechnicianTagClicked(TextView tv, List<ScoreTag> list, int position,View view) {
        // The tag holds whether the tag is currently unselected: true means a click selects it
        // (red, added to mTechTagList), false means a click deselects it (grey, removed). The tag
        // must be set to a Boolean before the first click, or the cast fails.
        if (((Boolean) tv.getTag())) {
            tv.setTextColor(Color.parseColor("#DF3348"));
            tv.setTag(false);
            mTechTagList.add(list.get(position));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setTag(true);
            mTechTagList.remove(list.get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onStoreTagClicked(TextView tv, List<ScoreTag> list, int position,View view) {
        // Same toggle as the technician tags, but it feeds mStoreTagList. Removal uses equals on
        // the ScoreTag, so a tag added twice is removed only once per click.
        if (((Boolean) tv.getTag())) {
            tv.setTextColor(Color.parseColor("#DF3348"));
            tv.setTag(false);
            mStoreTagList.add(list.get(position));
        } else {
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setTag(true);
            mStoreTagList.remove(list.get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onProductLabelClicked(String s, List<String> mFanData, TextView textView, View view) {
        //设置EditText 加入文字
        mEtProductComments.setText(mEtProductComments.getText().toString() + "#" + s + "# ");
        mEtProductComments.setSelection(mEtProductComments.getText().toString().length());
        //从数据源中移除标签
        mFanData.remove(s);
        //删除标签
        mFlowLayout.removeView(textView);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onComfortsRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The bar cannot drop below one star. setRating fires this listener again with 1, so
        // checkStar runs for the corrected value as well.
        if (rating < 1f)
            mRatingBarComforts.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onControlsRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarControls.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onProductSatisfactionRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarProductSatisfaction.setRating(1f);
        // The cast truncates, so 3.5 stars picks the labels for 3. When the rating is clamped,
        // this call still uses the pre-clamp value passed in; the re-fired listener then adds
        // labels for 1.
        addProductLabels(getLabelListByMatchingRating((int) rating));
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    @SensorsDataInstrumented
    private void onAttitudeRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarAttitude.setRating(1f);
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    @SensorsDataInstrumented
    private void onOnTimeRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarOnTime.setRating(1f);
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    @SensorsDataInstrumented
    private void onProfessionalRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarProfessional.setRating(1f);
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    @SensorsDataInstrumented
    private void onAbrasionResistanceRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarAbrasionResistance.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onMuteRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarMute.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onOilSavingRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarOilSaving.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onGoodsSatisfactionRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarGoodsSatisfaction.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onExitDialogConfirmClicked(DialogBase dialog, View view) {
        // onBackPressed runs before the dialog closes. Keep the close call so the dialog window is
        // not left attached to a finishing activity.
        onBackPressed();
        dialog.closewindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onDialogCloseClicked(DialogBase dialog, View view) {
        dialog.closewindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onKeyExitConfirmClicked(DialogBase dialog, View view) {
        onBackPressed();
        dialog.closewindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onKeyDialogCloseClicked(DialogBase dialog, View view) {
        dialog.closewindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onServiceAttitudeRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarServiceAttitude.setRating(1f);
        // Flag 6 records each star value through setStartMessage with a fixed index: 1 for
        // attitude, 2 for technical skill, 3 for store, 4 for technician. Other flags switch the
        // tag adapter to dual mode only at five stars.
        if (mUiFlag != 6)
            service_attitude_adapter.setDualMode(ratingbar.getRating() >= 5);
        else setStartMessage(1, rating, ordDataService);
        // The submit button check runs after the rating is clamped and the tags are updated, so it
        // sees the final state.
        checkStoreSubmitBtn();
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    @SensorsDataInstrumented
    private void onTechnicalSkillsRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarTechnicalSkills.setRating(1f);
        if (mUiFlag != 6)
            technical_skill_adapter.setDualMode(ratingBar.getRating() >= 5);
        else setStartMessage(2, rating, ordDataTechnical);
        checkStoreSubmitBtn();
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onStoreConditionsRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarStoreConditions.setRating(1f);
        if (mUiFlag != 6)
            store_environment_adapter.setDualMode(ratingBar.getRating() >= 5);
        else setStartMessage(3, rating, ordDataStore);
        checkStoreSubmitBtn();
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private void onTechnicianRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarTechnician.setRating(1f);
        if (mUiFlag != 6)
            technician_adapter.setDualMode(ratingBar.getRating() >= 5);
        else setStartMessage(4, rating, ordDataEvaluate);
        checkStoreSubmitBtn();
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    @SensorsDataInstrumented
    private static void onAdditionLabelClicked(LabelsBean labelsBean, TextView textView, ScoreTag scoreTag,View view) {
        labelsBean.setSelected(true);
        // The tag here is a String, "selected" or "notSelected", unlike the Boolean tags on store
        // and technician tags. A null tag counts as not selected, so the first click selects.
        // labelsBean is marked selected on every click, even one that deselects.
        if (TextUtils.equals("selected", (String) textView.getTag())) {
            textView.setTag("notSelected");
            textView.setTextColor(Color.parseColor("#ff666666"));
            scoreTag.setSelected(false);
        } else {
            textView.setTag("selected");
            textView.setTextColor(Color.parseColor("#ffdf3348"));
            scoreTag.setSelected(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //上传失败
    private void showUploadFailedMessage(String str) {
        // A null or empty message falls back to the generic photo upload failure text.
        dismissLoadingDialog();
        NotifyMsgHelper.showMessage(this, TextUtils.isEmpty(str) ? getString(R.string.upload_photo_failed_please_try_again) : str, false);
    }

    //商品评价构造请求参数
    private SubmitProductOrderCommentReg makeProductCommentReq() {
        SubmitProductOrderCommentReg req = new SubmitProductOrderCommentReg();
        ProductCommentRateBean bean = new ProductCommentRateBean();
        req.setOrderId(mOrderId);
        req.setNickName(UserUtil.getInstance().getPreference(this, "username"));
        ArrayList<String> images = new ArrayList<>();
        // Only non-empty URI strings are sent. If nothing is left, images stay unset rather than
        // sent as an empty list.
        if (mSaveGoodsPicUrls != null && !mSaveGoodsPicUrls.isEmpty()) {
            for (int i = 0, size = mSaveGoodsPicUrls.size(); i < size; i++) {
                String value = mSaveGoodsPicUrls.get(i).toString();
                if (MyCenterUtil.isStringEmpty(value)) continue;
                images.add(value);
            }
        }
        if (!images.isEmpty())
            bean.setImages(images);
        // Videos are set as-is, even when null.
        bean.setVideos(selectedVideoList);
        if (!TextUtils.isEmpty(mOrderListId))
            bean.setOrderListId(mOrderListId);

        // 1 and 2 use the single goods-satisfaction bar. 0 and 4 use the five tire-style bars. 8
        // is a follow-up comment on ParentCommentId. 9 combines product and technician scores from
        // mEtProductComments.
        switch (mUiFlag) {
            case 1:
            case 2:
                bean.setCommentContent(mEtGoodsCommentContent.getText().toString().trim());
                // Ratings are cast to int, so half stars are dropped: 4.5 is sent as 4.
                bean.setRate1((int) mRatingBarGoodsSatisfaction.getRating());
                mRatingBarNum = checkRatingBarNum(mRatingBarGoodsSatisfaction.getRating());
                // Logistics scores are sent only when the section is both enabled and visible.
                // Rates are truncated the same way.
                if (isShowLogisticsComment && mLogisticsServiceEvaluate.getVisibility() == View.VISIBLE) {
                    LogisticsCommentRateBean logisticsCommentRateBean = new LogisticsCommentRateBean();
                    logisticsCommentRateBean.setPackagingRate((int) rb_package.getRating());
                    logisticsCommentRateBean.setAttitudeRate((int) rb_service_attitude.getRating());
                    logisticsCommentRateBean.setSpeedRate((int) rb_speed.getRating());
                    req.setLogisticsCommentRateBean(logisticsCommentRateBean);
                }
                req.setProductCommentRate(bean);
                break;

            case 0:
            case 4:
                bean.setCommentContent(mEtGoodsCommentContent.getText().toString().trim());
                bean.setRate1((int) mRatingBarComforts.getRating());
                bean.setRate2((int) mRatingBarMute.getRating());
                bean.setRate3((int) mRatingBarControls.getRating());
                bean.setRate4((int) mRatingBarAbrasionResistance.getRating());
                bean.setRate5((int) mRatingBarOilSaving.getRating());
                // The order here is comforts, mute, controls, abrasion, oil saving, which is not
                // the order in which rate1 to rate5 are set above.
                mRatingBarNum = checkRatingBarNum(mRatingBarComforts.getRating(), mRatingBarMute.getRating(), mRatingBarControls.getRating(), mRatingBarAbrasionResistance.getRating(), mRatingBarOilSaving.getRating());
                if (isShowLogisticsComment && mLogisticsServiceEvaluate.getVisibility() == View.VISIBLE) {
                    LogisticsCommentRateBean logisticsCommentRateBean = new LogisticsCommentRateBean();
                    logisticsCommentRateBean.setPackagingRate((int) rb_package.getRating());
                    logisticsCommentRateBean.setAttitudeRate((int) rb_service_attitude.getRating());
                    logisticsCommentRateBean.setSpeedRate((int) rb_speed.getRating());
                    req.setLogisticsCommentRateBean(logisticsCommentRateBean);
                }
                req.setProductCommentRate(bean);
                break;

            case 8:
                bean.setCommentContent(mEtGoodsCommentContent.getText().toString().trim());
                req.setParentCommentId(ParentCommentId);
                req.setProductCommentRate(bean);
                break;
            case 9:
                bean.setCommentContent(mEtProductComments.getText().toString().trim());
                bean.setRate1((int) mRatingBarProductSatisfaction.getRating());
                ProductTechnicianCommentRateBean productTechnicianCommentRateBean = new ProductTechnicianCommentRateBean();
                productTechnicianCommentRateBean.setProfessionalScore((int) mRatingBarProfessional.getRating());
                productTechnicianCommentRateBean.setOnTimeScore((int) mRatingBarOnTime.getRating());
                productTechnicianCommentRateBean.setAttitudeScore((int) mRatingBarAttitude.getRating());
                // When there is no driver info, the technician identity fields are left unset and
                // only the scores are sent.
                if (mDriverInfo != null) {
                    productTechnicianCommentRateBean.setSupplierName(mDriverInfo.getSupplierName());
                    productTechnicianCommentRateBean.setTechnicianName(mDriverInfo.getDriverName());
                    productTechnicianCommentRateBean.setTechnicianPhone(mDriverInfo.getMobile());
                }
                if (isShowLogisticsComment && mLogisticsServiceEvaluate.getVisibility() == View.VISIBLE) {
                    LogisticsCommentRateBean logisticsCommentRateBean = new LogisticsCommentRateBean();
                    logisticsCommentRateBean.setPackagingRate((int) rb_package.getRating());
                    logisticsCommentRateBean.setAttitudeRate((int) rb_service_attitude.getRating());
                    logisticsCommentRateBean.setSpeedRate((int) rb_speed.getRating());
                    req.setLogisticsCommentRateBean(logisticsCommentRateBean);
                }
                req.setProductTechnicianCommentRate(productTechnicianCommentRateBean);
                // mRatingBarNum here comes from the three technician bars plus product
                // satisfaction.
                mRatingBarNum = checkRatingBarNum(mRatingBarAttitude.getRating(), mRatingBarProfessional.getRating(), mRatingBarOnTime.getRating(), mRatingBarProductSatisfaction.getRating());
                req.setProductCommentRate(bean);
                break;
            // Unknown flags still send the orderId, nickname, images, videos and orderListId, but
            // no content or rates.
            default:
                req.setProductCommentRate(bean);
                break;
        }
        return req;
    }
}
