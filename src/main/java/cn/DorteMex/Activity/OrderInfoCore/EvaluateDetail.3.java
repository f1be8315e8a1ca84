package cn.DorteMex.Activity.OrderInfoCore;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.ParamFormatter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PhotoNumberFormatter;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.ProductCommentLabel;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.evaluation.presenter.EvaluatePresenter;
import cn.DorteMex.Activity.evaluation.presenter.EvaluatePresenterImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.PhotoCamera.util.VideoUrlUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.dortemex.util.DensityUtil;
import java.util.ArrayList;
import java.util.List;
import util.PathUtil;

public class EvaluateDetail extends BaseRxActivity
        implements View.OnClickListener , EvaluateView, ClassificationTagAdapter.CheckListener {
    private Context mContext;
    private String mClickType;//0-技师;1-产品

    private TextView mTvGoodsTextCount;
    private EditText mEtGoodsCommentContent;

    private FrameLayout mFlGoodsSatisfactionRemark;

    private EditText mEtProductComments;

    private EditText etActivityEvaluateDetailStoreCommentReview;
    private RatingBar mRatingBarGoodsSatisfaction;
    private RelativeLayout llSatisfiedReview;
    private RelativeLayout llUnsatisfiedReview;
    private RatingBar mRatingBarAttitude;
    private RatingBar mRatingBarTechnician;
    private FlowLayout mFlowLayoutTechnician;
    private List<ScoreTag> mTechTagList;
    
    private ClassificationTagAdapter service_attitude_adapter;
    private ClassificationTagAdapter technical_skill_adapter;
    private ClassificationTagAdapter store_environment_adapter;

    private RatingBar mRatingBarComforts;
    private RatingBar mRatingBarControls;
    private RatingBar mRatingBarAbrasionResistance;
    private RatingBar mRatingBarMute;
    private RatingBar mRatingBarOilSaving;
    private RatingBar mRatingBarProductSatisfaction;
    private RatingBar mRatingBarProfessional;
    private RatingBar mRatingBarServiceAttitude;
    private RatingBar mRatingBarTechnicalSkills;
    private RatingBar mRatingBarStoreConditions;
    private RatingBar mRatingBarOnTime;

    private RelativeLayout mRlTakePhotoGoods;
    private CommentVideoImage mIvGoodsImage1;
    private ImageView mIvStoreImage1Video;
    private View mViewDeleteGoodsImg1;
    private View mViewDeleteGoodsImg2;
    private View mViewDeleteGoodsImg3;
    private View mViewDeleteGoodsImg4;
    private View mViewDeleteGoodsImg5;

    private RelativeLayout mRlTakePhotoStore;
    private ImageView mIvStoreImage1;
    private View mViewDeleteStoreImg1;
    private View mViewDeleteStoreImg2;
    private View mViewDeleteStoreImg3;
    private View mViewDeleteStoreImg4;
    private View mViewDeleteStoreImg5;

    private RelativeLayout mRlTakePhotoStoreReview;
    private ImageView mIvStoreImage1Review;
    private ImageView mIvStoreImage1ReviewVideo;
    private View mViewDeleteStoreImg1Review;
    private View mViewDeleteStoreImg2Review;
    private View mViewDeleteStoreImg3Review;
    private View mViewDeleteStoreImg4Review;
    private View mViewDeleteStoreImg5Review;

    private View mViewBack;
    private TextView mViewSubmit;
    private EditText mEtStoreCommentContent;

    private EvaluatePresenter mEvaluatePresenter;
    private int mUiFlag = -1;
    private String mOrdersType;

    private String mOrderId, mOrderListId, mProductID;
    private int mShopCommentStatus;
    private List<ProductCommentLabel> mLabelList;

    private List<Uri> selectedPhotoList;
    private List<Videos> selectedVideoList;

    /**
     * Rebuilds both selections from the given links, so earlier entries are always dropped first.
     * Videos are kept as given, while a photo whose path MyCenterUtil.isIllegalPath rejects is
     * left out, so the photo list can end up shorter than the non-video links.
     */
    private void convertUri(@NonNull ArrayList<AuthorPathLinks> list){
        if (selectedPhotoList == null) {
            selectedPhotoList = new ArrayList<>();
        }
        if (selectedVideoList == null) {
            selectedVideoList = new ArrayList<>();
        }
        selectedPhotoList.clear();
        selectedVideoList.clear();
        for (AuthorPathLinks pathLinks : list) {
            if (!VideoUrlUtil.isVideo(pathLinks.getImgVideoUrl())) {
                Uri uri = Uri.parse(pathLinks.getImgVideoUrl());
                if (uri != null && !MyCenterUtil.isIllegalPath(uri.getPath())) {
                    selectedPhotoList.add(Uri.parse(pathLinks.getImgVideoUrl()));
                }
            } else {
                Videos videos = new Videos(pathLinks.getImgVideoUrl(),pathLinks.getVideoThumbnailUrl(),pathLinks.getDuration());
                selectedVideoList.add(videos);
            }

        }

    }

    /**
     * Posts to the UI thread so it can be called from any thread. It does nothing if no dialog is
     * showing.
     */
    private void dismissLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * Does nothing for a null or empty list, which leaves the current technician tags in place.
     * Otherwise it clears the layout and mTechTagList before adding one tag view for each label of
     * every group, in the order given.
     */
    private void checkTechnicianRate(List<CommentLabels> object) {

        if (object != null && !object.isEmpty()) {
            mFlowLayoutTechnician.removeAllViews();
            mTechTagList.clear();

            List<ScoreTag> scoreTags = new ArrayList<>();
            for (int i = 0; i < object.size(); i++) {
                scoreTags.addAll(object.get(i).getCommentLables());
            }
            // The same 10dp is used as the top and right margin of each tag.
            int available = DensityUtil.dipToPx(mContext, 10.0F);
            for (int i = 0; i < scoreTags.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, available, available, 0);
                final TextView textView = new TextView(this);
                textView.setLayoutParams(layoutParams);

                textView.setText(scoreTags.get(i).getDescribe());
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
                textView.setGravity(Gravity.CENTER);
                // A plain boolean tag, with no key, is set on each view.
                textView.setTag(true);

                // Copies for the lambda, which can only capture effectively final values. The
                // click handler gets the index into the flattened list, not into the groups.
                final int finalI = i;
                final List<ScoreTag> finalScoreTags = scoreTags;
                textView.setOnClickListener(v ->
                        onTechnicianTagClicked(textView, finalScoreTags, finalI, v));
                mFlowLayoutTechnician.addView(textView);
            }
        }
    }

    /**
     * True only when all five tire ratings are exactly 5. A missing star or a half star on any one
     * bar makes it false.
     */
    private boolean checkTire5() {
        return mRatingBarComforts.getRating() == 5.0f
                && mRatingBarControls.getRating() == 5.0f
                && mRatingBarAbrasionResistance.getRating() == 5.0f
                && mRatingBarMute.getRating() == 5.0f
                && mRatingBarOilSaving.getRating() == 5.0f;
    }

    /**
     * The video marker is shown or hidden only for the two store image views. The goods image
     * shows its centre marker through setCenterImgShow instead. Every view, whatever it is, then
     * loads the uri path through Glide. pos must be a valid index into list.
     */
    private void displayImage(ImageView iv, @NonNull ArrayList<Uri> list, int pos) {
        if (mIvStoreImage1Review == iv || mIvStoreImage1 == iv) {
            String path = PathUtil.getRealPath(list.get(pos).getPath());
            if (mIvStoreImage1Review == iv) {
                if (VideoUrlUtil.isVideo(path)) {
                    mIvStoreImage1ReviewVideo.setVisibility(View.VISIBLE);
                } else {
                    mIvStoreImage1ReviewVideo.setVisibility(View.GONE);
                }
            }


            if (mIvStoreImage1 == iv) {
                if (VideoUrlUtil.isVideo(path)) {
                    mIvStoreImage1Video.setVisibility(View.VISIBLE);
                } else {
                    mIvStoreImage1Video.setVisibility(View.GONE);
                }
            }
        }

        if (iv == mIvGoodsImage1) {
            String path = PathUtil.getRealPath(list.get(pos).getPath());
            mIvGoodsImage1.setCenterImgShow(VideoUrlUtil.isVideo(path), 0);
        }


        Glide.with(this)
                .load(list.get(pos).getPath())
                .into(iv);
    }

    /**
     * Created lazily, so the first call sets it and later calls reuse the same presenter.
     */
    private EvaluatePresenter getEvaluatePresenter() {
        if (mEvaluatePresenter == null) {
            mEvaluatePresenter = new EvaluatePresenterImpl(this);
        }
        return mEvaluatePresenter;
    }

    /**
     * Returns only the selected tags whose positive flag equals isBrandTag. Every child must be a
     * TextView carrying boolean tag_positive and tag_selected tags and an Integer tag_label_id
     * tag. Otherwise the casts or the unboxing throw. A null or empty parent gives an empty list,
     * never null.
     */
    private List<ScoreTag> getFlowTagList(FlowLayout parent, boolean isBrandTag) {
        List<ScoreTag> scoreTags = new ArrayList<>();
        if (parent != null && parent.getChildCount() > 0) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                TextView textView = (TextView) parent.getChildAt(i);
                boolean isPositiveTag = (Boolean) textView.getTag(cn.dortemex.kf.R.id.tag_positive);
                if (isPositiveTag == isBrandTag) {
                    boolean isSelect = (Boolean) textView.getTag(cn.dortemex.kf.R.id.tag_selected);
                    if (isSelect) {
                        ScoreTag scoreTag = new ScoreTag();
                        scoreTag.setId((Integer) textView.getTag(cn.dortemex.kf.R.id.tag_label_id));
                        scoreTag.setDescribe(textView.getText().toString());
                        scoreTags.add(scoreTag);
                    }
                }
            }
        }
        return scoreTags;
    }

    /**
     * Returns the labels of the first entry whose score equals rating. It returns null when the
     * list is missing or empty or nothing matches, so callers must check for null.
     */
    private List<String> getLabelListByMatchingRating(int rating) {
        if (mLabelList != null && !mLabelList.isEmpty()) {
            int length = mLabelList.size();
            for (int i = 0; i < length; i++) {
                ProductCommentLabel productCommentLabel = mLabelList.get(i);
                if (productCommentLabel != null && rating == productCommentLabel.getScore()) {
                    return productCommentLabel.getLabelList();
                }
            }
        }
        return null;
    }

    /**
     * The three adapters must already exist. Returns null rather than an empty list when nothing
     * is selected.
     */
    private List<ScoreTag> getStoreClassificationTag() {
        List<ScoreTag> scoreTags = new ArrayList<>();
        scoreTags.addAll(service_attitude_adapter.getSelectedTags());
        scoreTags.addAll(technical_skill_adapter.getSelectedTags());
        scoreTags.addAll(store_environment_adapter.getSelectedTags());
        return scoreTags.isEmpty() ? null : scoreTags;
    }

    private void initData() {
        // The user id is only sent with the technician loads, cases 3, 7 and 10.
        String userId = ParamFormatter.format(UserUtil.getInstance().getUserId(mContext),1,1);
        switch (mUiFlag) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 4:
                // Every product flag (0, 1, 2, 4 and 5) loads the product comments.
                getEvaluatePresenter().loadProductComments(this, 2, mOrderId);
                break;
            case 3:
            case 7:
                getEvaluatePresenter().loadTechnicianComments(this, 1, mOrderId, userId);
                break;
            case 10:
                getEvaluatePresenter().loadTechnicianComments(this, 1, mOrderId, userId);
                getEvaluatePresenter().loadOrderLabels(this, 6);
                break;
            case 6:
                getEvaluatePresenter().loadShopComments(this, 6, mOrderId);
                break;
            case 8:
                // Stops before any view is changed when the intent has no extras, so the follow-up
                // screen is left without data.
                if (getIntent().getExtras() == null){
                    return;
                }
                mTvGoodsTextCount.setVisibility(View.GONE);
                mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
                mEtGoodsCommentContent.setHint("追加评价不能少于5个字");
                // Defaults to an empty id when the extra is missing.
                mOrderListId = getIntent().getExtras().getString("OrderListId","");
                getEvaluatePresenter().loadStoreComments(this, 3, mOrderListId+"");
                break;
            default:break;
        }
    }

    private void initListener() {

        mViewBack.setOnClickListener(this);
        mViewSubmit.setOnClickListener(this);
        mRlTakePhotoStore.setOnClickListener(this);
        mRlTakePhotoStoreReview.setOnClickListener(this);

        mViewDeleteGoodsImg1.setOnClickListener(this);
        mViewDeleteGoodsImg2.setOnClickListener(this);
        mViewDeleteGoodsImg3.setOnClickListener(this);
        mViewDeleteGoodsImg4.setOnClickListener(this);
        mViewDeleteGoodsImg5.setOnClickListener(this);

        mViewDeleteStoreImg1.setOnClickListener(this);
        mViewDeleteStoreImg2.setOnClickListener(this);
        mViewDeleteStoreImg3.setOnClickListener(this);
        mViewDeleteStoreImg4.setOnClickListener(this);
        mViewDeleteStoreImg5.setOnClickListener(this);
        mViewDeleteStoreImg1Review.setOnClickListener(this);
        mViewDeleteStoreImg2Review.setOnClickListener(this);
        mViewDeleteStoreImg3Review.setOnClickListener(this);
        mViewDeleteStoreImg4Review.setOnClickListener(this);
        mViewDeleteStoreImg5Review.setOnClickListener(this);

        llSatisfiedReview.setOnClickListener(this);
        llUnsatisfiedReview.setOnClickListener(this);

        // Each of the four comment fields uses the same rule: the 500 limit counts only what is
        // left after line breaks, punctuation, the listed symbols and spaces are removed. The
        // length filter is reset on every change to 500 plus the number of removed characters.
        // Example: "ab, c" has 5 characters and 3 counted ones, so the filter allows 502.
        mEtGoodsCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = mEtGoodsCommentContent.getText()
                        .toString()
                        .replaceAll("(\r\n|\r|\n|\n\r)", "")
                        .replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "")
                        .replaceAll(" ", "");
                int length = mEtGoodsCommentContent.getText()
                        .length();
                int length_2 = inputStr.length();
                // The filter is replaced with a new one on every change, so the limit always
                // follows the current text.
                mEtGoodsCommentContent.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(500 + length - length_2)
                });
                PhotoNumberFormatter.setCountText(length_2, "/500", mTvGoodsTextCount);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        mEtStoreCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = mEtStoreCommentContent.getText()
                        .toString()
                        .replaceAll("(\r\n|\r|\n|\n\r)", "")
                        .replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "")
                        .replaceAll(" ", "");
                int length = mEtStoreCommentContent.getText()
                        .length();
                int length_2 = inputStr.length();
                mEtStoreCommentContent.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(500 + length - length_2)
                });
                PhotoNumberFormatter.setCountText(length_2, "/500", mTvStoreTextCount);
                // Outside the shop flag 6, every change re-checks the submit button. On flag 6 it
                // does so only when isNeedCheckContent() is true.
                if (mUiFlag != 6
                        || (mUiFlag == 6 && isNeedCheckContent())) {
                    invokeCheckStoreSubmitBtn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        etActivityEvaluateDetailStoreCommentReview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = etActivityEvaluateDetailStoreCommentReview.getText()
                        .toString()
                        .replaceAll("(\r\n|\r|\n|\n\r)", "")
                        .replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "")
                        .replaceAll(" ", "");
                int length = etActivityEvaluateDetailStoreCommentReview.getText()
                        .length();
                int length_2 = inputStr.length();
                etActivityEvaluateDetailStoreCommentReview.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(500 + length - length_2)
                });
                PhotoNumberFormatter.setCountText(length_2, "/500", tv_activity_evaluate_store_satisfaction_text_count_review);
                // Red marks a counted length above 500. Otherwise it shows in the normal grey.
                if (length_2 > 500){
                    tv_activity_evaluate_store_satisfaction_text_count_review.setTextColor(Color.parseColor("#ffdf3348"));
                }else{
                    tv_activity_evaluate_store_satisfaction_text_count_review.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        mRatingBarComforts.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onComfortsRatingChanged(ratingBar, rating, fromUser));
        mRatingBarControls.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onControlsRatingChanged(ratingBar, rating, fromUser));
        mRatingBarAbrasionResistance.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onAbrasionResistanceRatingChanged(ratingBar, rating, fromUser));
        mRatingBarMute.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onMuteRatingChanged(ratingBar, rating, fromUser));
        mRatingBarOilSaving.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onOilSavingRatingChanged(ratingBar, rating, fromUser));
        mRatingBarServiceAttitude.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onServiceAttitudeRatingChanged(ratingBar, rating, fromUser));
        mRatingBarTechnicalSkills.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onTechnicalSkillsRatingChanged(ratingBar, rating, fromUser));
        mRatingBarStoreConditions.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onStoreConditionsRatingChanged(ratingBar, rating, fromUser));
        mRatingBarTechnician.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onTechnicianRatingChanged(ratingBar, rating, fromUser));
        mRatingBarGoodsSatisfaction.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onGoodsSatisfactionRatingChanged(ratingBar, rating, fromUser));
        mRlTakePhotoGoods.setOnClickListener(this);
        mRatingBarProductSatisfaction.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onProductSatisfactionRatingChanged(ratingBar, rating, fromUser));
        mRatingBarAttitude.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onAttitudeRatingChanged(ratingBar, rating, fromUser));
        mRatingBarOnTime.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onOnTimeRatingChanged(ratingBar, rating, fromUser));
        mRatingBarProfessional.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onProfessionalRatingChanged(ratingBar, rating, fromUser));
        mEtProductComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputStr = mEtProductComments.getText()
                        .toString()
                        .replaceAll("(\r\n|\r|\n|\n\r)", "")
                        .replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "")
                        .replaceAll(" ", "");
                int length = mEtProductComments.getText()
                        .length();
                int length_2 = inputStr.length();
                mEtProductComments.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(500 + length - length_2)
                });
                PhotoNumberFormatter.setCountText(length_2, "/500", mTvTextCount);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

    }

    /**
     * The flag chosen here decides which comments initData loads. Type "1" always gives 7. Click
     * type "3" gives 8, the follow-up comment. Click type "0" gives 10 for shop status 3, 6 for
     * status 1, and 3 otherwise. Click type "1" splits on a "TR" product prefix: 4 or 0 for a
     * tire, 2 or 1 for anything else, with the first of each pair used for status 1. Click type
     * "2" gives 3 for status 3 and 5 otherwise. Any other click type leaves -1, which loads
     * nothing.
     */
    private void initUI() {
        if ("1".equals(mOrdersType)) {
            mUiFlag = 7;
        } else {
            if ("3".equals(mClickType)) {
                //追加评价
                mUiFlag = 8;

            } else  if ("0".equals(mClickType)) {
                if(mShopCommentStatus ==3){
                    mUiFlag = 10;
                }else {
                    if (mShopCommentStatus == 1){
                        mUiFlag = 6;
                    }else {
                        mUiFlag = 3;
                    }
                }
            } else if ("1".equals(mClickType)) {//产品
                // Needs more than two characters, so an id of exactly "TR" is not treated as a
                // tire. The case is ignored.
                if (mProductID != null && mProductID.length() > 2 && "TR".equalsIgnoreCase(mProductID.substring(0 , 2))){//轮胎商品
                    if (mShopCommentStatus == 1){
                        mUiFlag = 4;
                    }else {
                        mUiFlag = 0;
                    }
                }else {
                    if (mShopCommentStatus == 1){
                        mUiFlag = 2;
                    }else {
                        mUiFlag = 1;
                    }
                }
            } else if ("2".equals(mClickType)) {
                if (mShopCommentStatus == 3){
                    mUiFlag = 3;
                }else {
                    mUiFlag = 5;
                }
            }
        }
        // Both photo areas are reset to zero pictures whatever flag was chosen.
        changePicUI(0);
        changeGoodsPicUI(0);
    }


}
