package cn.DorteMex.Activity.OrderInfoCore;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.DriverInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsStartListData;
import cn.DorteMex.Activity.OrderInfoCore.model.ProductCommentLabel;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.evaluation.presenter.EvaluatePresenter;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.domain.LabelsBean;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for writing and viewing an order evaluation. It covers store, goods, technician and
 * delivery ratings, and two parallel photo strips: a store strip and a goods strip of up to five
 * images each.
 */
public class EvaluateDetail extends BaseRxActivity
        implements View.OnClickListener, EvaluateView, ClassificationTagAdapter.CheckListener {

    private static final int GOODS_PHOTO_CAMERA = 400;

    private RelativeLayout rlTakeCar;
    private RelativeLayout rlSendCar;

    private TextView tvActivityEvaluateDetailShopNameReview;
    private LinearLayout llActivityEvaluateDetailShopSatisfactionReview;
    private ImageView imgSatisfiedReview;
    private RelativeLayout llSatisfiedReview;
    private RelativeLayout llUnsatisfiedReview;
    private TextView tvSatisfiedReview;
    private ImageView imgUnsatisfiedReview;
    private TextView tvUnsatisfiedReview;
    private RelativeLayout mRlTakePhotoStoreReview;
    private EditText etActivityEvaluateDetailStoreCommentReview;
    private TextView tvActivityEvaluateStoreSatisfactionTextCountReview;
    private ImageView mIvStoreImage1Review;
    private ImageView ivShopPicReview;
    private ImageView mIvStoreImage1ReviewVideo;
    private ImageView mIvStoreImage2Review;
    private ImageView mIvStoreImage3Review;
    private ImageView mIvStoreImage4Review;
    private ImageView mIvStoreImage5Review;
    private RelativeLayout mRlStoreImage1Review;
    private RelativeLayout mRlStoreImage2Review;
    private RelativeLayout mRlStoreImage3Review;
    private RelativeLayout mRlStoreImage4Review;
    private RelativeLayout mRlStoreImage5Review;
    private View mViewDeleteStoreImg1Review;
    private View mViewDeleteStoreImg2Review;
    private View mViewDeleteStoreImg3Review;
    private View mViewDeleteStoreImg4Review;
    private View mViewDeleteStoreImg5Review;
    private LinearLayout llPickSendCarView;
    private FlowLayout flReviewTagsReview;
    /**
     * 包装评分
     */
    private RatingBar rb_package;
    /**
     * 速度评分
     */
    private RatingBar rb_speed;
    /**
     * 服务态度
     */
    private RatingBar rb_service_attitude;

    private RatingBar rbPickCar;
    private RatingBar rbSendCar;

    /* 技师评价标签 */
    private TagFlowLayout container_technician;
    private ClassificationTagAdapter technician_adapter;

    /* 技术专业 */
    private TagFlowLayout container_technical_skill;
    private ClassificationTagAdapter technical_skill_adapter;

    /* 服务态度 */
    private TagFlowLayout container_service_attitude;
    private ClassificationTagAdapter service_attitude_adapter;

    /**
     * 门店环境
     */
    private TagFlowLayout container_store_environment;
    private ClassificationTagAdapter store_environment_adapter;

    // 物流评分
    private LinearLayout mLogisticsServiceEvaluate;

    private FlowLayout flow_layout_activity_store_comment;
    private FlowLayout mFlowLayout, mFlowLayoutTechnician;
    private LinearLayout mLlCommentedMes;
    private LinearLayout mLlLabels;

    private List<ProductCommentLabel> mLabelList;
    private LabelsBean satisfactionLabel;// 满意标签
    private LabelsBean unSatisfactionLabel;// 不满意的标签

    private int mRequestCode;
    /**
     * -1 means no layout mode has been chosen yet. changePicUI treats 10 as the review layout and
     * every other value, including -1, as the normal layout.
     */
    private int mUiFlag = -1;

    private List<Videos> selectedVideoList;// 视频列表

    public static final int WHAT_REQUEST_SHOP_COMMENTS = 1;
    public static final int WHAT_REQUEST_ORDER_COMMENTS = 2;
    public static final int WHAT_REQUEST_PRODUCT_COMMENTS = 3;
    public static final int WHAT_REQUEST_SUBMIT_COMMENTS = 4;
    public static final int WHAT_REQUEST_SUBMIT_TECHNICIAN_COMMENTS = 5;
    public static final int WHAT_REQUEST_COMMENTS = 6;
    /**
     * This shares the value 6 with WHAT_REQUEST_COMMENTS. Code that switches on these constants
     * cannot tell the two apart, so a case for one also handles the other.
     */
    public static final int WHAT_REQUEST_SHOP_LABELS = 6;
    /**
     * REQUEST_CODE_SHOP_CAMERA has the same value as WHAT_REQUEST_SHOP_COMMENTS. These are
     * separate namespaces, activity request codes versus request kinds, so only compare each
     * within its own kind.
     */
    private final int REQUEST_CODE_SHOP_CAMERA = 1;
    private final int REQUEST_CODE_GOODS_CAMERA = 2;
    private static final int SHOP_PHOTO_CAMERA = 300;// 店铺评论照相
    private RelativeLayout mRlTakePhotoStore;
    private static final int START_CAMERA = 0;
    private String mCurrentPhotoFileName;
    private Dialog mPhotoPickDialog;
    private Dialog mLoadingDialog;
    private ImageLoader mImageLoaderUtil;

    /**
     * Local URIs of store photos picked for the current comment. Its size drives changePicUI,
     * which only handles sizes 0 to 5.
     */
    private ArrayList<Uri> mStoreImagePathList = new ArrayList<>();// 店铺评论的照片本地路径
    private ArrayList<Uri> mSavedStorePicUrls = new ArrayList<>();// 店铺评论已保存照片的路径

    private double mPrice;
    private int ParentCommentId = -1;// 父评论id
    private String selectPicType = "";

    private static final int START_EVALUATE_RESULT_CODE = 201;
    private static final int START_RESULT_CODE = 130;

    private ImageView mIvStoreImage;
    private ImageView mIvStoreImage1;
    private ImageView mIvStoreImage1Video;
    private ImageView mIvStoreImage2;
    private ImageView mIvStoreImage3;
    private ImageView mIvStoreImage4;
    private ImageView mIvStoreImage5;

    private RelativeLayout mRlStoreImage1;
    private RelativeLayout mRlStoreImage2;
    private RelativeLayout mRlStoreImage3;
    private RelativeLayout mRlStoreImage4;
    private RelativeLayout mRlStoreImage5;

    private CommentVideoImage mIvGoodsImage1;
    private ImageView mIvGoodsImage2;
    private ImageView mIvGoodsImage3;
    private ImageView mIvGoodsImage4;
    private ImageView mIvGoodsImage5;

    private RelativeLayout mRlGoodsImage1;
    private RelativeLayout mRlGoodsImage2;
    private RelativeLayout mRlGoodsImage3;
    private RelativeLayout mRlGoodsImage4;
    private RelativeLayout mRlGoodsImage5;
    private View mViewDeleteGoodsImg1;
    private View mViewDeleteGoodsImg2;
    private View mViewDeleteGoodsImg3;
    private View mViewDeleteGoodsImg4;
    private View mViewDeleteGoodsImg5;
    private RelativeLayout mRlTakePhotoGoods;
    /**
     * Local URIs of goods photos. Its size drives changeGoodsPicUI, so callers must keep it at
     * five entries or fewer.
     */
    private ArrayList<Uri> mGoodsImagePathList = new ArrayList<>();// 商品评论的照片本地路径
    private ArrayList<Uri> mSaveGoodsPicUrls = new ArrayList<>();// 商品评论
    private List<Uri> selectedPhotoList;// 本地图片列表

    private EditText mEtGoodsCommentContent;
    private TextView mTvGoodsTextCount;
    private LinearLayout mLlGoodsComment;
    private RatingBar mRatingBarGoodsSatisfaction;
    private TextView mTvGoodsName;

    private TextView mTStoreName;

    private LinearLayout mLlShopSatisfactionRoot;
    private RatingBar mRatingBarServiceAttitude;
    private RatingBar mRatingBarProfessional;

    private EditText mEtStoreCommentContent;
    private TextView mTvStoreTextCount;

    private TextView mViewSubmit;
    private TextView mTvTechnicianName;
    private RatingBar mRatingBarTechnician;
    private RatingBar mRatingBarOnTime;
    private RatingBar mRatingBarProductSatisfaction;
    private TextView mTvProductName;
    private EditText mEtProductComments;
    private RatingBar mRatingBarTechnicalSkills;


    private TextView mTvMyCommentContent;
    private HorizontalScrollView mHscMyCommentImages;

    private View mViewDeleteStoreImg1;
    private View mViewDeleteStoreImg2;
    private View mViewDeleteStoreImg3;
    private View mViewDeleteStoreImg4;
    private View mViewDeleteStoreImg5;

    private TextView mTvStorePhotoNumber;
    private TextView mTvGoodsPhotoNumber;

    private LinearLayout mLlGoodsServicePicText;
    private LinearLayout ll_mdzz_pic;
    private ImageView iv_shop_pic;
    private ImageView iv_goods_pic;
    private ImageView iv_goods_service_pic;
    private TextView tv_goods_service;

    private ImageUploader mStoreImageUpload;
    private ImageUploader mGoodsImageUpload;

    private String mClickType;
    private String mImageUrl = "";

    private FrameLayout mFlStoreSatisfactionRemark;
    private FrameLayout mFlProductSatisfactionRemark;
    private FrameLayout mFlGoodsSatisfactionRemark;
    private TextView mTvStoreSatisfactionRemark;
    private TextView mTvProductSatisfactionRemark;
    private TextView mTvGoodsSatisfactionRemark;

    private RatingBar mRatingBarMute;
    private RatingBar mRatingBarComforts;
    private RatingBar mRatingBarControls;
    private RatingBar mRatingBarOilSaving;
    private RatingBar mRatingBarAttitude;
    private RatingBar mRatingBarStoreConditions;
    private RatingBar mRatingBarAbrasionResistance;

    private View mViewDividerLine;

    private LinearLayout mLlReply;
    private LinearLayout mLlOrderNumber;
    private LinearLayout mLlTechnician;
    private LinearLayout mLlTechnicianInfo;

    private LinearLayout mLlMyComment;
    private LinearLayout mLlMyCommentImages;
    private TextView mTvTextCount;

    private LinearLayout mLlTechnicianRoot;
    private CircularImage mIvTechnicianAvatar;
    private TextView mTvTechnicianNameReply;
    private TextView mOrderPriceReply;
    private TextView mShopNameReply;
    private TextView mTvProductNameReply;
    private TextView mTvOrderNumberReply;
    private TextView mTvOrderCountReply;
    private CircularImage mCivOfficialReply;
    private LinearLayout mLlOfficialReply;
    private LinearLayout llOfficialReplyRoot;
    private ImageView mIvProductImageReply;
    private GridView mGridViewFirstComment;

    private View mViewTakePhotos;
    private View mViewGoodsTire;
    private View mViewTechnicianAndProduct;
    private LinearLayout mViewGoodsSatisfaction;

    private int mShopID = -1;
    private int mShopCommentStatus = -1;// 店铺评论状态
    private String mOrderListId = "", mOrderId;
    private String mOrderDetailID = "";
    private int isCommentMechanic;
    private String mProductID;
    private ImageView mIvProductImage;
    private String mOrdersType;
    private Context mContext;
    private View mViewBack;
    private TextView mTvCenterTitle;
    private boolean isShowLogisticsComment;
    private TextView mTvGoodsSatisfaction;
    private ImageView mIvTechnicianCertified;
    private LinearLayout mLlMaintenance;

    private ShopEmployee mShopEmployee;
    private DriverInfo mDriverInfo;

    private EvaluatePresenter mEvaluatePresenter;

    private List<ScoreTag> mTechTagList = new ArrayList<>();
    private List<ScoreTag> mStoreTagList = new ArrayList<>();

    private boolean isClassificationTag = false;
    private float mRatingBarNum = 0.0f;


    private boolean isNeedCheckContent;
    private View mLlCheckShopSatisfaction;
    private String mSubmitTitle = "";

    private String mPid = "";

    private OrderCommentsStartListData ordDataEvaluate;
    private OrderCommentsStartListData ordDataService;
    private OrderCommentsStartListData ordDataStore;
    private OrderCommentsStartListData ordDataTechnical;

    List<ServiceOnCallComment> onCallComments;

    /**
     * Shows one image slot per store photo, in slot order, and hides the rest. The take-photo
     * button stays visible until all five slots are filled. For example, a size of 3 shows slots 1
     * to 3, hides 4 and 5, and keeps the button visible. A size of 5 shows every slot and hides
     * the button so no sixth photo can be added.
     */
    private void changePicUI(int goodsStorePicListSize) {
        // mUiFlag 10 uses the review layout
        switch (goodsStorePicListSize) {
            // With an empty list, every slot is hidden and only the take-photo button shows.
            case 0:
                if (mUiFlag == 10) {
                    mRlStoreImage1Review.setVisibility(View.GONE);
                    mRlStoreImage2Review.setVisibility(View.GONE);
                    mRlStoreImage3Review.setVisibility(View.GONE);
                    mRlStoreImage4Review.setVisibility(View.GONE);
                    mRlStoreImage5Review.setVisibility(View.GONE);
                    mRlTakePhotoStoreReview.setVisibility(View.VISIBLE);
                } else {
                    mRlStoreImage1.setVisibility(View.GONE);
                    mRlStoreImage2.setVisibility(View.GONE);
                    mRlStoreImage3.setVisibility(View.GONE);
                    mRlStoreImage4.setVisibility(View.GONE);
                    mRlStoreImage5.setVisibility(View.GONE);
                    mRlTakePhotoStore.setVisibility(View.VISIBLE);
                }

                break;
            case 1:
                if (mUiFlag == 10) {
                    mRlStoreImage1Review.setVisibility(View.VISIBLE);
                    mRlStoreImage2Review.setVisibility(View.GONE);
                    mRlStoreImage3Review.setVisibility(View.GONE);
                    mRlStoreImage4Review.setVisibility(View.GONE);
                    mRlStoreImage5Review.setVisibility(View.GONE);
                    mRlTakePhotoStoreReview.setVisibility(View.VISIBLE);
                } else {
                    mRlStoreImage1.setVisibility(View.VISIBLE);
                    mRlStoreImage2.setVisibility(View.GONE);
                    mRlStoreImage3.setVisibility(View.GONE);
                    mRlStoreImage4.setVisibility(View.GONE);
                    mRlStoreImage5.setVisibility(View.GONE);
                    mRlTakePhotoStore.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                if (mUiFlag == 10) {
                    mRlStoreImage1Review.setVisibility(View.VISIBLE);
                    mRlStoreImage2Review.setVisibility(View.VISIBLE);
                    mRlStoreImage3Review.setVisibility(View.GONE);
                    mRlStoreImage4Review.setVisibility(View.GONE);
                    mRlStoreImage5Review.setVisibility(View.GONE);
                    mRlTakePhotoStoreReview.setVisibility(View.VISIBLE);
                } else {
                    mRlStoreImage1.setVisibility(View.VISIBLE);
                    mRlStoreImage2.setVisibility(View.VISIBLE);
                    mRlStoreImage3.setVisibility(View.GONE);
                    mRlStoreImage4.setVisibility(View.GONE);
                    mRlStoreImage5.setVisibility(View.GONE);
                    mRlTakePhotoStore.setVisibility(View.VISIBLE);
                }
                break;

            case 3:
                if (mUiFlag == 10) {
                    mRlStoreImage1Review.setVisibility(View.VISIBLE);
                    mRlStoreImage2Review.setVisibility(View.VISIBLE);
                    mRlStoreImage3Review.setVisibility(View.VISIBLE);
                    mRlStoreImage4Review.setVisibility(View.GONE);
                    mRlStoreImage5Review.setVisibility(View.GONE);
                    mRlTakePhotoStoreReview.setVisibility(View.VISIBLE);
                } else {
                    mRlStoreImage1.setVisibility(View.VISIBLE);
                    mRlStoreImage2.setVisibility(View.VISIBLE);
                    mRlStoreImage3.setVisibility(View.VISIBLE);
                    mRlStoreImage4.setVisibility(View.GONE);
                    mRlStoreImage5.setVisibility(View.GONE);
                    mRlTakePhotoStore.setVisibility(View.VISIBLE);
                }

                break;
            case 4:
                if (mUiFlag == 10) {
                    mRlStoreImage1Review.setVisibility(View.VISIBLE);
                    mRlStoreImage2Review.setVisibility(View.VISIBLE);
                    mRlStoreImage3Review.setVisibility(View.VISIBLE);
                    mRlStoreImage4Review.setVisibility(View.VISIBLE);
                    mRlStoreImage5Review.setVisibility(View.GONE);
                    mRlTakePhotoStoreReview.setVisibility(View.VISIBLE);
                } else {
                    mRlStoreImage1.setVisibility(View.VISIBLE);
                    mRlStoreImage2.setVisibility(View.VISIBLE);
                    mRlStoreImage3.setVisibility(View.VISIBLE);
                    mRlStoreImage4.setVisibility(View.VISIBLE);
                    mRlStoreImage5.setVisibility(View.GONE);
                    mRlTakePhotoStore.setVisibility(View.VISIBLE);
                }
                break;
            // Five is the cap. Hiding the take-photo button here is what keeps users from adding a
            // sixth store photo.
            case 5:
                if (mUiFlag == 10) {
                    mRlStoreImage1Review.setVisibility(View.VISIBLE);
                    mRlStoreImage2Review.setVisibility(View.VISIBLE);
                    mRlStoreImage3Review.setVisibility(View.VISIBLE);
                    mRlStoreImage4Review.setVisibility(View.VISIBLE);
                    mRlStoreImage5Review.setVisibility(View.VISIBLE);
                    mRlTakePhotoStoreReview.setVisibility(View.GONE);
                } else {
                    mRlStoreImage1.setVisibility(View.VISIBLE);
                    mRlStoreImage2.setVisibility(View.VISIBLE);
                    mRlStoreImage3.setVisibility(View.VISIBLE);
                    mRlStoreImage4.setVisibility(View.VISIBLE);
                    mRlStoreImage5.setVisibility(View.VISIBLE);
                    mRlTakePhotoStore.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Goods counterpart of changePicUI. It has only one layout set, so it ignores mUiFlag. The
     * mapping is the same: n photos show slots 1 to n, and the button hides at 5.
     */
    private void changeGoodsPicUI(int goodsPicListSize) {
        switch (goodsPicListSize) {
            case 0:
                mRlGoodsImage1.setVisibility(View.GONE);
                mRlGoodsImage2.setVisibility(View.GONE);
                mRlGoodsImage3.setVisibility(View.GONE);
                mRlGoodsImage4.setVisibility(View.GONE);
                mRlGoodsImage5.setVisibility(View.GONE);
                mRlTakePhotoGoods.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRlGoodsImage1.setVisibility(View.VISIBLE);
                mRlGoodsImage2.setVisibility(View.GONE);
                mRlGoodsImage3.setVisibility(View.GONE);
                mRlGoodsImage4.setVisibility(View.GONE);
                mRlGoodsImage5.setVisibility(View.GONE);
                mRlTakePhotoGoods.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRlGoodsImage1.setVisibility(View.VISIBLE);
                mRlGoodsImage2.setVisibility(View.VISIBLE);
                mRlGoodsImage3.setVisibility(View.GONE);
                mRlGoodsImage4.setVisibility(View.GONE);
                mRlGoodsImage5.setVisibility(View.GONE);
                mRlTakePhotoGoods.setVisibility(View.VISIBLE);
                break;

            case 3:
                mRlGoodsImage1.setVisibility(View.VISIBLE);
                mRlGoodsImage2.setVisibility(View.VISIBLE);
                mRlGoodsImage3.setVisibility(View.VISIBLE);
                mRlGoodsImage4.setVisibility(View.GONE);
                mRlGoodsImage5.setVisibility(View.GONE);
                mRlTakePhotoGoods.setVisibility(View.VISIBLE);
                break;
            case 4:
                mRlGoodsImage1.setVisibility(View.VISIBLE);
                mRlGoodsImage2.setVisibility(View.VISIBLE);
                mRlGoodsImage3.setVisibility(View.VISIBLE);
                mRlGoodsImage4.setVisibility(View.VISIBLE);
                mRlGoodsImage5.setVisibility(View.GONE);
                mRlTakePhotoGoods.setVisibility(View.VISIBLE);
                break;
            // Reaching five goods photos removes the add button. Raising the limit needs another
            // slot view and case here.
            case 5:
                mRlGoodsImage1.setVisibility(View.VISIBLE);
                mRlGoodsImage2.setVisibility(View.VISIBLE);
                mRlGoodsImage3.setVisibility(View.VISIBLE);
                mRlGoodsImage4.setVisibility(View.VISIBLE);
                mRlGoodsImage5.setVisibility(View.VISIBLE);
                mRlTakePhotoGoods.setVisibility(View.GONE);
                break;
            // Sizes outside 0 to 5 leave visibility untouched, the same as the store version.
            default:
                break;
        }
    }

    /**
     * Attaches analytics properties and a fixed view ID to the submit button so the SDK reports
     * them when the button is clicked. Call it before the click happens. Properties set after a
     * click only apply to later clicks.
     */
    private void addTrackSubmit(String orderId, String type) {
        JSONObject properties = new JSONObject();
        // JSONObject.put only throws for a null key or a non-finite number. Both keys here are
        // literals, so this catch is effectively never reached. If it ever is, the error is
        // reported and the button is tagged with whatever properties were already added.
        try {
            properties.put("orderid", orderId);
            properties.put("type", type);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }

        // Setting properties again replaces the earlier ones for this view. A later call with
        // another order or type therefore takes over the tracked values.
        SensorsDataAPI.sharedInstance()
                .setViewProperties(mViewSubmit, properties);
        // The ID string is the name the analytics backend sees. Renaming it splits the click data
        // into two series.
        SensorsDataAPI.sharedInstance().setViewID(mViewSubmit, "comment_submit_comment");
    }

    /**
     * 动态的设置标签
     *
     * @param mTags
     */
    private void addProductLabels(List<String> mTags) {
        // This stays 0 when there are no tags because it is only used inside the non-empty branch.
        int padding = 0;
        // A null or empty tag list hides the whole label row instead of showing an empty flow
        // layout.
        if (null != mTags && !mTags.isEmpty()) {
            // The list is copied so the click handlers keep their own snapshot. Later changes to
            // the caller's list do not alter what each handler receives. The local name shadows
            // the field mLabelList, which is not touched here.
            final List<String> mLabelList = new ArrayList<>(mTags);
            mLlLabels.setVisibility(View.VISIBLE);
            // Earlier chips are cleared first. Without this, calling the method again would append
            // a duplicate set of tags.
            mFlowLayout.removeAllViews();
            // A 5dp margin is converted to pixels for the current screen density, for example 10px
            // at density 2.0. The same value is used on all four sides of every chip.
            padding = DensityUtil.dp2px(getApplicationContext(), 5F);
            for (String labels : mLabelList) {
                final TextView tv = new TextView(this);
                // The params are created as LinearLayout.LayoutParams but declared as
                // MarginLayoutParams. FlowLayout then only has to read them as margin params to
                // space the chips.
                ViewGroup.MarginLayoutParams
                        params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding, padding);
                tv.setLayoutParams(params);
                // Concatenating with an empty string turns a null tag into the text "null" rather
                // than throwing.
                tv.setText("" + labels);
                // Text colour and size are set in code, while the chip shape comes from a drawable
                // resource. Restyling a chip needs changes in both places.
                tv.setTextColor(Color.parseColor("#666666"));
                // The size is in sp, so chip text follows the user's font scale setting.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
                // Each handler captures its own tag, the shared snapshot list, and its own
                // TextView. onProductLabelClick can therefore change that chip's appearance
                // without looking it up again.
                tv.setOnClickListener(v -> onProductLabelClick(labels, mLabelList, tv, v));
                // Chips are added in list order, so the flow layout shows the tags in the order
                // they were given.
                mFlowLayout.addView(tv);
            }
        } else {
            mLlLabels.setVisibility(View.GONE);
        }
    }
}
