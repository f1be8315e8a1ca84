/*
 * Runs the order review screen: one activity that, according to a mode number worked out from the
 * launch extras, lets the user rate and describe a product, a tire product, a store visit with its
 * technician, or a follow-up comment, or only read an earlier comment with its replies. onCreate()
 * reads the extras, binds the views, picks the mode in initUI(), and then initData() asks the
 * presenter for data that the EvaluateView callbacks use to fill the layout. Rating bars, tag
 * chips and text watchers keep the hint and the submit button in step with the rules in
 * checkCommentCondition(). On submit, any photos not yet uploaded are uploaded first and their
 * returned URLs go into a product or store request. A successful reply opens the success screen
 * after one second.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PhotoNumberFormatter;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.PsImageAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentShop;
import cn.DorteMex.Activity.OrderInfoCore.model.DriverInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsStartListData;
import cn.DorteMex.Activity.OrderInfoCore.model.ProductCommentLabel;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SeleltShopCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.EvaluateSuccessActivity;
import cn.DorteMex.Activity.evaluation.presenter.EvaluatePresenter;
import cn.DorteMex.Activity.evaluation.presenter.EvaluatePresenterImpl;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.PhotoCamera.util.PhotoCameraUtil;
import cn.DorteMex.PhotoCamera.util.PictureUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.camera.activity.CameraRecordingActivity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.LabelsBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.LogisticsCommentRateBean;
import cn.DorteMex.domain.comment.ProductCommentRateBean;
import cn.DorteMex.domain.comment.ProductTechnicianCommentRateBean;
import cn.DorteMex.domain.comment.ShopCommentRateBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.domain.comment.TechnicianCommentRateBean;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.permission.PermissionCallback;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.baseutility.util.LocationCache;
import cn.DorteMex.util.DensityUtil;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import upload.UploadCallback;
import util.PathUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;

/**
 * Plays three roles at once: the presenter's view, the click listener for its own fixed buttons,
 * and the check listener for the four classification tag adapters. Most state sits in fields that
 * these roles share. mUiFlag chooses which parts of the single layout are visible and which submit
 * rules apply, so almost every method branches on it.
 */
public class EvaluateDetail extends BaseRxActivity
        implements View.OnClickListener, EvaluateView, ClassificationTagAdapter.CheckListener {

    private static final int GOODS_PHOTO_CAMERA = 400;

    private RelativeLayout rlTakeCar;
    private RelativeLayout rlSendCar;

    private TextView tvActivityEvaluateDetailShopNameReview;
    private LinearLayout llActivityEvaluateDetailShopSatisfactionReview;
    private ImageView imgSatisfiedReview;
    /**
     * A RelativeLayout despite its name. It is the tappable "satisfied" option of the review
     * follow-up, and onClick() matches it by id.
     */
    private RelativeLayout llSatisfiedReview;
    private RelativeLayout llUnsatisfiedReview;
    private TextView tvSatisfiedReview;
    private ImageView imgUnsatisfiedReview;
    private TextView tvUnsatisfiedReview;
    /**
     * Add-photo tile of the review follow-up row. It shares the click case of the main add tile,
     * so both open the store picker.
     */
    private RelativeLayout mRlTakePhotoStoreReview;
    /**
     * Comment box of mode 10. Only this box feeds the review request; the main store box is
     * ignored in that mode.
     */
    private EditText etActivityEvaluateDetailStoreCommentReview;
    private TextView tvActivityEvaluateStoreSatisfactionTextCountReview;
    //门店照片2
    private ImageView mIvStoreImage1Review;
    private ImageView ivShopPicReview;
    /**
     * Video badge over the first review thumbnail. displayImage() toggles it for slot 1 only.
     */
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
    /**
     * Block with the pick-up and drop-off ratings. Its visibility is one of the gates for sending
     * on-call scores in makeShopCommentReq().
     */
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

    /**
     * Score written into on-call entries of type 1 when the store request is built.
     */
    private RatingBar rbPickCar;
    /**
     * Score written into on-call entries of type 2 when the store request is built.
     */
    private RatingBar rbSendCar;

    /* 技师评价标签 */
    private TagFlowLayout container_technician;
    /**
     * Adapter for label type 4. Its selected tags become technician labels only when no free-flow
     * technician tags were picked.
     */
    private ClassificationTagAdapter technician_adapter;

    /* 技术专业 */
    private TagFlowLayout container_technical_skill;
    /**
     * Adapter for label type 2 and the technical skill bar.
     */
    private ClassificationTagAdapter technical_skill_adapter;

    /* 服务态度 */
    private TagFlowLayout container_service_attitude;
    /**
     * Adapter for label type 1 and the service attitude bar.
     */
    private ClassificationTagAdapter service_attitude_adapter;

    /**
     * 门店环境
     */
    private TagFlowLayout container_store_environment;
    /**
     * Adapter for label type 3 and the store condition bar.
     */
    private ClassificationTagAdapter store_environment_adapter;

    // 物流评分
    private LinearLayout mLogisticsServiceEvaluate;

    /**
     * Free chip flow for store tags, built by checkStoreRate(). It is hidden whenever typed
     * classification labels arrive.
     */
    private FlowLayout flow_layout_activity_store_comment;
    /**
     * mFlowLayout holds the product label chips of mode 9. mFlowLayoutTechnician holds the free
     * technician chips and lives inside the inflated technician stub.
     */
    private FlowLayout mFlowLayout, mFlowLayoutTechnician;
    private LinearLayout mLlCommentedMes;
    private LinearLayout mLlLabels;

    /**
     * Product label sets keyed by star score, from the order data. getLabelListByMatchingRating()
     * searches it, and it is null until that data arrives.
     */
    private List<ProductCommentLabel> mLabelList;
    /**
     * Option of type 1 from onAdditionCommentLabels(). Its selected flag, set on click, marks it
     * as the user's choice in mode 10.
     */
    private LabelsBean satisfactionLabel;// 满意标签
    /**
     * Option of any type other than 1 from the same labels. The two options are kept mutually
     * exclusive by the click handler.
     */
    private LabelsBean unSatisfactionLabel;// 不满意的标签

    private int mRequestCode;
    /**
     * Screen mode, -1 until initUI() runs. It is set from the extras to 0, 1, 2, 3, 4, 5, 6, 7, 8
     * or 10, and onSelectOrderComments() switches it to 9 when driver info is present. Product
     * modes 0 to 2 and 4 use the goods box, store modes 3, 5 and 6 use the store box, 8 is the
     * product follow-up, 10 the store review follow-up, and 7 is read-only.
     */
    private int mUiFlag = -1;

    /**
     * Video entries sent with either request. Only convertUri() fills it, so it can still be null
     * when a request is built. The store builder skips it when null or empty; the product builder
     * passes it unchanged.
     */
    private List<Videos> selectedVideoList;// 视频列表

    /**
     * Presenter request codes. The calls in this class pass literal numbers, and only 4, the
     * submit code, is checked in onFailed().
     */
    public static final int WHAT_REQUEST_SHOP_COMMENTS = 1;
    public static final int WHAT_REQUEST_ORDER_COMMENTS = 2;
    public static final int WHAT_REQUEST_PRODUCT_COMMENTS = 3;
    public static final int WHAT_REQUEST_SUBMIT_COMMENTS = 4;
    public static final int WHAT_REQUEST_SUBMIT_TECHNICIAN_COMMENTS = 5;
    public static final int WHAT_REQUEST_COMMENTS = 6;
    public static final int WHAT_REQUEST_SHOP_LABELS = 6;
    /**
     * The values 1 and 2 match the literal request codes that photoShowDialog() passes to
     * startPhotoCamera() and that onActivityResult() matches.
     */
    private final int REQUEST_CODE_SHOP_CAMERA = 1;
    private final int REQUEST_CODE_GOODS_CAMERA = 2;
    private static final int SHOP_PHOTO_CAMERA = 300;// 店铺评论照相
    private RelativeLayout mRlTakePhotoStore;
    private static final int START_CAMERA = 0;
    /**
     * Not written by the code shown here.
     */
    private String mCurrentPhotoFileName;
    private Dialog mPhotoPickDialog;
    /**
     * Created in onCreate() only when extras exist. onStop() sets it to null once the activity is
     * finishing, so the show and dismiss helpers check for null.
     */
    private Dialog mLoadingDialog;
    /**
     * Shared loader set in onCreate(). Every image load below depends on it, so callbacks must not
     * arrive before onCreate() has run.
     */
    private ImageLoader mImageLoaderUtil;

    /**
     * Local URIs of the store photos picked now. The picker caps them at five through maxNum. Its
     * size drives changePicUI(), and the delete buttons remove by index, so entry n is shown in
     * slot n + 1.
     */
    private ArrayList<Uri> mStoreImagePathList = new ArrayList<>();// 店铺评论的照片本地路径
    //存放已存门店照片的list集合
    private ArrayList<AuthorPathLinks> mUploadedPathLinks = new ArrayList<>();
    /**
     * Server URIs of store photos already uploaded. When it is not empty, the submit handler skips
     * the store upload. onFailed(4) and an upload failure clear it, so the next submit uploads
     * again.
     */
    private ArrayList<Uri> mSavedStorePicUrls = new ArrayList<>();// 店铺评论已保存照片的路径

    /**
     * Price of the matched order item, given to the success screen as a string. It stays 0.0 when
     * no item is matched.
     */
    private double mPrice;
    // 父评论ID
    private int ParentCommentId = -1;// 父评论id
    //存当前放选取的图片的类型：1,为门店照片 2,为商品照片
    private String selectPicType = "";

    /**
     * 201 is the request code of the success screen, and 130 is the result this activity returns
     * when that screen comes back. onActivityResult() and onSubmitComments() use the literals.
     */
    private static final int START_EVALUATE_RESULT_CODE = 201;
    private static final int START_RESULT_CODE = 130;

    /**
     * Image in the read-only and follow-up headers. It shows the shop image in mode 7 and the
     * product image from the extras in the product follow-up.
     */
    private ImageView mIvStoreImage;
    //门店照片
    private ImageView mIvStoreImage1;
    /**
     * Video badge over the first main store thumbnail, toggled by displayImage().
     */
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

    /**
     * The first goods slot is a CommentVideoImage, so displayImage() can set its centre video
     * icon. The other four slots are plain ImageViews.
     */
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
     * Local URIs of the goods photos picked now, at most five. It follows the same index-to-slot
     * rule as the store list.
     */
    private ArrayList<Uri> mGoodsImagePathList = new ArrayList<>();// 商品评论的照片本地路径
    //存放已存商品照片的list集合
    private ArrayList<Uri> mSaveGoodsPicUrls = new ArrayList<>();// 商品评论
    //保存已选择的图片
    private List<Uri> selectedPhotoList;// 本地图片列表

    private EditText mEtGoodsCommentContent;
    private TextView mTvGoodsTextCount;
    private LinearLayout mLlGoodsComment;
    /*--商品评价--*/
    private RatingBar mRatingBarGoodsSatisfaction;
    private TextView mTvGoodsName;

    private TextView mTStoreName;

    private LinearLayout mLlShopSatisfactionRoot;
    private RatingBar mRatingBarServiceAttitude;
    // 专业度
    private RatingBar mRatingBarProfessional;

    private EditText mEtStoreCommentContent;
    private TextView mTvStoreTextCount;

    /**
     * Submit button. Its background shows whether the store rules pass, and its visibility also
     * decides whether leaving needs confirmation.
     */
    private TextView mViewSubmit;
    private TextView mTvTechnicianName;
    /*--技工评价--*/
    private RatingBar mRatingBarTechnician;
    // 准时度
    private RatingBar mRatingBarOnTime;
    private RatingBar mRatingBarProductSatisfaction;
    private TextView mTvProductName;
    private EditText mEtProductComments;
    // 技术技能
    private RatingBar mRatingBarTechnicalSkills;


    private TextView mTvMyCommentContent;
    private HorizontalScrollView mHscMyCommentImages;

    private View mViewDeleteStoreImg1;
    private View mViewDeleteStoreImg2;
    private View mViewDeleteStoreImg3;
    private View mViewDeleteStoreImg4;
    private View mViewDeleteStoreImg5;

    /**
     * Shows the add-photo text at zero photos and a count out of five otherwise.
     */
    private TextView mTvStorePhotoNumber;
    private TextView mTvGoodsPhotoNumber;

    private LinearLayout mLlGoodsServicePicText;
    private LinearLayout ll_mdzz_pic;
    private ImageView iv_shop_pic;
    private ImageView iv_goods_pic;
    private ImageView iv_goods_service_pic;
    private TextView tv_goods_service;

    /**
     * Uploaders are kept in fields so onDestroy() can release an upload that is still running.
     */
    private ImageUploader mStoreImageUpload;
    private ImageUploader mGoodsImageUpload;

    /**
     * The clickbttype extra. initUI() maps "0" to "3" onto modes, and the success screen gets
     * StoreComment true only for "0".
     */
    private String mClickType;
    /**
     * Product image URL for the success screen. It is cut at the first '@' before sending.
     */
    private String mImageUrl = "";

    private FrameLayout mFlStoreSatisfactionRemark;
    private FrameLayout mFlProductSatisfactionRemark;
    private FrameLayout mFlGoodsSatisfactionRemark;
    private TextView mTvStoreSatisfactionRemark;
    private TextView mTvProductSatisfactionRemark;
    private TextView mTvGoodsSatisfactionRemark;

    // 评分
    private RatingBar mRatingBarMute;
    private RatingBar mRatingBarComforts;
    private RatingBar mRatingBarControls;
    private RatingBar mRatingBarOilSaving;
    // 服务态度
    private RatingBar mRatingBarAttitude;
    // 门店环境
    private RatingBar mRatingBarStoreConditions;
    private RatingBar mRatingBarAbrasionResistance;

    /**
     * Divider bound by an id from the other R class. Modes 1 and 2 hide it, and mode 8 shows it as
     * a 1 px line.
     */
    private View mViewDividerLine;

    /**
     * Container for store and official reply views. replyCommentView() clears it, while
     * officialReplyCommentView() only appends.
     */
    private LinearLayout mLlReply;
    private LinearLayout mLlOrderNumber;
    private LinearLayout mLlTechnician;
    private LinearLayout mLlTechnicianInfo;

    private LinearLayout mLlMyComment;
    private LinearLayout mLlMyCommentImages;
    private TextView mTvTextCount;

    /**
     * Root of the technician block inside the stub that onCreate() inflated. setShopEmployeeInfo()
     * shows it only when an employee is known.
     */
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
    /**
     * Grid for the original comment's media in the product follow-up. Its height is set by hand
     * from measured rows.
     */
    private GridView mGridViewFirstComment;

    private View mViewTakePhotos;
    private View mViewGoodsTire;
    private View mViewTechnicianAndProduct;
    private LinearLayout mViewGoodsSatisfaction;

    /**
     * Seeded from the ShopID extra and overwritten from the shop model in modes 3 and 10.
     */
    private int mShopID = -1;
    /**
     * ShopCommentStatus extra. initUI() uses the values 1 and 3 to choose modes, and the value
     * goes to the success screen.
     */
    private int mShopCommentStatus = -1;// 店铺评论状态
    // 评论商品的订单号
    private String mOrderListId = "", mOrderId;
    /**
     * Matched against each item's order detail id to decide which item's name, picture and price
     * are shown.
     */
    private String mOrderDetailID = "";
    /**
     * 1 inflates the technician block from the top stub; any other value, including the default 0,
     * uses the bottom stub.
     */
    private int isCommentMechanic;
    //商品的id
    private String mProductID;
    private ImageView mIvProductImage;
    /**
     * orderstype extra, defaulted to "0" in onCreate(). "1" selects read-only mode 7 before any
     * other rule.
     */
    private String mOrdersType;
    private Context mContext;
    private View mViewBack;
    private TextView mTvCenterTitle;
    /**
     * Set from the order data. Logistics ratings are shown and sent only when it is true and their
     * block is visible.
     */
    private boolean isShowLogisticsComment;
    private TextView mTvGoodsSatisfaction;
    private ImageView mIvTechnicianCertified;
    private LinearLayout mLlMaintenance;

    /**
     * Technician of the order, set only through setShopEmployeeInfo(). When it is non-null, the
     * store rules also require a technician rating of five or some text.
     */
    private ShopEmployee mShopEmployee;
    /**
     * Non-null driver info switches the screen to mode 9, and mode 9 requests then carry the
     * supplier, name and phone.
     */
    private DriverInfo mDriverInfo;

    private EvaluatePresenter mEvaluatePresenter;

    // 技工综合标签
    private List<ScoreTag> mTechTagList = new ArrayList<>();
    // 门店标签
    private List<ScoreTag> mStoreTagList = new ArrayList<>();

    /**
     * True once the data supplies typed label groups. The four TagFlowLayout adapters then replace
     * the free flows, and modes 3 and 5 require a tag for each dimension rated under five.
     */
    private boolean isClassificationTag = false;
    /**
     * Score for the success screen: the mean of the bars rated in the request just built. A failed
     * submit resets it to 0.
     */
    private float mRatingBarNum = 0.0f;


    /**
     * 如果评价分荏在的话是否需要评价内容
     */
    private boolean isNeedCheckContent;
    /**
     * Block with the three store rating bars. Mode 5 hides it; modes 6 and new-comment data show
     * it.
     */
    private View mLlCheckShopSatisfaction;
    private String mSubmitTitle = "";

    private String mPid = "";

    /**
     * Label sets per star count from the new-comments data, one per dimension: technician (type 4)
     * here, service (type 1), store (type 3) and technical (type 2) below. setStartMessage() takes
     * the entry for the current star count.
     */
    private OrderCommentsStartListData ordDataEvaluate;
    /*--服务评价--*/
    private OrderCommentsStartListData ordDataService;
    private OrderCommentsStartListData ordDataStore;
    private OrderCommentsStartListData ordDataTechnical;

    /**
     * Pick-up (type 1) and drop-off (type 2) entries from the order data. Their visibility rules
     * read it, and the store request overwrites their scores before sending.
     */
    List<ServiceOnCallComment> onCallComments;

    /**
     * Shows one store thumbnail slot per photo and hides the add tile once five are shown. Mode 10
     * drives the review copy of the row; other modes drive the main row. A count outside 0 to 5
     * matches no case and leaves the row as it was. Example: 3 shows slots 1 to 3, hides 4 and 5,
     * and keeps the add tile visible.
     */
    private void changePicUI(int goodsStorePicListSize) {
        // mUiFlag 10 uses the review layout
        switch (goodsStorePicListSize) {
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
     * Same slot rule for the goods row, which has no review copy. Example: 5 shows every slot and
     * hides the add tile; a count outside 0 to 5 changes nothing.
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
            case 5:
                mRlGoodsImage1.setVisibility(View.VISIBLE);
                mRlGoodsImage2.setVisibility(View.VISIBLE);
                mRlGoodsImage3.setVisibility(View.VISIBLE);
                mRlGoodsImage4.setVisibility(View.VISIBLE);
                mRlGoodsImage5.setVisibility(View.VISIBLE);
                mRlTakePhotoGoods.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Attaches the order id and a review type to the submit button as view properties, and sets
     * the button's view id, so the Sensors Data auto-tracked click on it carries them.
     * checkCommentCondition() calls it on each attempt, and the submit branches may call it again
     * with a different type, so the last call made before the click is recorded decides what is
     * sent.
     */
    private void addTrackSubmit(String orderId, String type) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("orderid", orderId);
            properties.put("type", type);
        } catch (JSONException e) {
            // A failed put is reported, and whatever was put before it is still attached to the
            // view below.
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }

        SensorsDataAPI.sharedInstance()
                .setViewProperties(mViewSubmit, properties);
        SensorsDataAPI.sharedInstance().setViewID(mViewSubmit, "comment_submit_comment");
    }

    /**
     * 动态的设置标签
     *
     * @param mTags
     */
    private void addProductLabels(List<String> mTags) {
        // Rebuilds the product label chips. A null or empty list hides the whole label row. Each
        // chip, when tapped, adds its text to the comment and removes itself.
        int padding = 0;
        if (null != mTags && !mTags.isEmpty()) {
            // The copy is the list each chip removes its entry from, so the caller's list is never
            // changed.
            final List<String> mLabelList = new ArrayList<>(mTags);
            mLlLabels.setVisibility(View.VISIBLE);
            mFlowLayout.removeAllViews();
            // A 5 dp margin is applied on all four sides of every chip.
            padding = DensityUtil.dp2px(getApplicationContext(), 5F);
            for (String labels : mLabelList) {
                final TextView tv = new TextView(this);
                ViewGroup.MarginLayoutParams
                        params =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding, padding);
                tv.setLayoutParams(params);
                tv.setText("" + labels);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
                // Each lambda captures its own label text and chip together with the shared copy,
                // so a tap removes exactly that chip.
                tv.setOnClickListener(v -> onProductLabelClicked(labels, mLabelList, tv, v));
                mFlowLayout.addView(tv);
            }
        } else {
            mLlLabels.setVisibility(View.GONE);
        }
    }


    /**
     * Decides whether a submit may go ahead in the current mode and shows a toast for the first
     * rule broken. The common rule is full marks on every shown bar, or some comment text. Example
     * in mode 1: four stars with an empty box returns false with a toast; four stars with one
     * character returns true. Each branch also records its review type through addTrackSubmit().
     */
    private boolean checkCommentCondition() {
        switch (mUiFlag) {
            case 0:
                addTrackSubmit(mOrderId, "商品评价");
                // Tire modes judge the five tire bars. Plain product modes judge the single
                // satisfaction bar in the same way.
                if(checkTire5()||StringUtil.getLength(mEtGoodsCommentContent)>0){
                    return true;
                } else {
                    showToastInfo("低于5分需要您填写评价内容");
                }
                return false;
            case 1:
                addTrackSubmit(mOrderId, "商品评价");
                if(checkGoods5()||StringUtil.getLength(mEtGoodsCommentContent)>0){
                    return true;
                } else {
                    showToastInfo("低于5分需要您填写评价内容");
                }
                return false;
            case 2:
                boolean checkGoods;
                addTrackSubmit(mOrderId, "商品评价");
                if(checkGoods5() || StringUtil.getLength(mEtGoodsCommentContent)>0){
                    checkGoods = true;
                } else {
                    checkGoods = false;
                    showToastInfo("低于5分需要您填写评价内容");
                }
                // The store part is checked only when the product part passes. A failed product
                // part breaks out to the final false.
                if(checkGoods){
                    if (mShopEmployee != null) {
                         // && binds tighter than ||, so this reads (all shop bars five and
                         // technician five) or text. Any text passes here, however low the stars.
                         if(checkShopComment5() && checkTechnician5() || StringUtil.getLength(mEtStoreCommentContent) > 0){
                             return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                         }
                    } else {
                        if (checkShopComment5() || StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    }
                }
                break;
            case 3:
            case 5:
                // Cases 3 and 5 share the rules; only mode 5 records a type here.
                if (mUiFlag == 5) {
                    addTrackSubmit(mOrderId, "门店评价");
                }
                if (mShopEmployee != null) {
                    // Full marks on every shop bar and on the technician, where a hidden
                    // technician block counts as five, pass with no text or tags.
                    if(checkShopComment5() && checkTechnician5()) {
                        return true;
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        showToastInfo("四星及以下评价请选择标签");
                        return false;
                    }else {
                        // With no tag rule, or every tag present, a rating under five still needs
                        // some text.
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("四星及以下评价请填写评价内容");
                            return false;
                        }
                    }

                } else {
                    if(checkShopComment5()) {
                        return true;
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        showToastInfo("四星及以下评价请选择标签");
                        return false;
                    }else {
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    }

                }
            case 4:
                boolean checkTire;
                addTrackSubmit(mOrderId, "商品评价");
                if(checkTire5()|| StringUtil.getLength(mEtGoodsCommentContent)>0){
                    checkTire = true;
                }else {
                    checkTire = false;
                    showToastInfo("低于5分需要您填写评价内容");
                }
                if(checkTire) {
                    if (mShopEmployee != null) {
                        if(checkShopComment5() && checkTechnician5() || StringUtil.getLength(mEtStoreCommentContent) > 0){
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    } else {
                        if (checkShopComment5() || StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            return true;
                        } else {
                            showToastInfo("低于5分需要您填写评价内容");
                            return false;
                        }
                    }

                }
                break;

            case 6:
                addTrackSubmit(mOrderId, "门店评价");
                // When the data says no judging is needed, any rating passes without text.
                if (isNeedCheckContent) {
                    if (mShopEmployee != null) {
                        if(checkShopComment5() && checkTechnician5()) {
                            return true;
                        }else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                return true;
                            } else {
                                showToastInfo("四星及以下评价请填写评价内容");
                                return false;
                            }
                        }
                    } else {
                        if(checkShopComment5()) {
                            return true;
                        } else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                return true;
                            } else {
                                showToastInfo("低于5分需要您填写评价内容");
                                return false;
                            }
                        }

                    }
                }else {
                    return true;
                }
            case 7:
                // Mode 7 passes without any checks.
                return true;
            case 8:
                addTrackSubmit(mOrderId, "商品追评");
                // A follow-up product comment needs more than four characters as counted by
                // StringUtil.getLength(), so five is the minimum, matching the hint set in
                // initData().
                if (StringUtil.getLength(mEtGoodsCommentContent) > 4) {
                    return true;
                } else {
                    showToastInfo("不能少于5个字");
                    return false;
                }
            case 9:
                addTrackSubmit(mOrderId, "商品评价");
                // All four mode 9 bars must be exactly five, or the product box must hold text.
                if (checkTechnicianAndProduct5() || StringUtil.getLength(mEtProductComments) > 0) {
                    return true;
                } else {
                    showToastInfo("低于5分需要您填写评价内容");
                    return false;
                }
            case 10:
                addTrackSubmit(mOrderId, "门店追评");
                // Mode 10 only needs a choice between the two satisfaction options; text, tags and
                // photos are optional.
                if (satisfactionLabel != null && satisfactionLabel.isSelected()) {
                    return true;
                }
                if (unSatisfactionLabel != null && unSatisfactionLabel.isSelected()) {
                    return true;
                }
                showToastInfo("请选择是否满意处理结果");
                return false;
            default:
                return false;

        }
        // Reached from modes 2 and 4 when the product part failed, after the toast was shown.
        return false;
    }

    /**
     * The comparison is exact, so half stars such as 4.5 count as under five.
     */
    private boolean checkGoods5() {
        return mRatingBarGoodsSatisfaction.getRating() == 5;
    }

    /**
     * Returns one value as it is, the mean of several, or 0 for no input. Example: 5, 4 and 3 sum
     * to 12, and 12 / 3 gives 4.0. When the sum is zero, the sum itself, 0, is returned.
     */
    private float checkRatingBarNum(float... number) {
        float value = 0;
        if (number != null && number.length > 0) {
            if (number.length == 1) {

                value = number[0];
            } else {
                float sum = 0;
                for (int i = 0; i < number.length; i++) {
                    sum += number[i];
                }
                if (sum > 0) {
                    value = sum / number.length;
                } else {
                    value = sum;
                }
            }
        }
        return value;
    }

    /**
     * True only when the service attitude, technical skill and store condition bars are all
     * exactly five.
     */
    private boolean checkShopComment5() {
        return (mRatingBarServiceAttitude.getRating() == 5
                && mRatingBarTechnicalSkills.getRating() == 5
                && mRatingBarStoreConditions.getRating() == 5
        );
    }


    /**
     * Switches the comment box hint between the normal prompt and the must-write prompt. The
     * must-write prompt appears only when some bar of the mode is under five and the box is still
     * empty. Mode 6 uses the technician prompt when a technician is known. Only rating changes and
     * data callbacks call this, so typing alone does not change the hint. Modes without a case
     * keep their current hint.
     */
    private void checkStar() {
        switch (mUiFlag) {
            case 0:
                if (checkTire5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 1:
                if (checkGoods5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 2:
                if (checkGoods5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                if (checkShopComment5()) {
                    mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 3:
            case 5:
                if (checkShopComment5()) {
                    mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 4:
                if (checkTire5()) {
                    mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                } else {
                    if (StringUtil.getLength(mEtGoodsCommentContent) > 0) {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_goods_msg);
                    } else {
                        mEtGoodsCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                if (checkShopComment5()) {
                    mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
            case 6:
                if (checkShopComment5()) {
                    if (mShopEmployee != null) {
                        mEtStoreCommentContent.setHint(R.string.add_evaluate_technician_msg);
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                    }
                } else {
                    if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                        if (mShopEmployee != null) {
                            mEtStoreCommentContent.setHint(R.string.add_evaluate_technician_msg);
                        } else {
                            mEtStoreCommentContent.setHint(R.string.evaluate_shop_msg);
                        }
                    } else {
                        mEtStoreCommentContent.setHint(R.string.evaluate_must_msg);
                    }
                }
                break;
        }
    }


    /**
     * Shows only the chips whose tag_positive value equals isPositive and hides the rest. It does
     * nothing unless classification tags are on. Each child must carry a Boolean under that key,
     * or the unboxing cast fails.
     */
    private void checkStoreClassificationRatePositive(final FlowLayout layout, boolean isPositive) {
        if (!isClassificationTag || layout == null || layout.getChildCount() <= 0) return;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            final boolean valueType = (boolean) childView.getTag(cn.dortemex.kf.R.id.tag_positive);
            childView.setVisibility(valueType == isPositive ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 按标签类型把评价标签分配到各分类容器并显示
     */
    private void checkStoreClassificationRate(List<OrderCommentsLabels> list) {
        // Null or empty input leaves the free flows as they were. Otherwise the free store and
        // technician flows are hidden and their picked tags cleared, so only the typed containers
        // supply tags.
        if (list == null || list.isEmpty()) return;

        flow_layout_activity_store_comment.setVisibility(View.GONE);
        mFlowLayoutTechnician.setVisibility(View.GONE);

        mStoreTagList.clear();
        mTechTagList.clear();


        for (OrderCommentsLabels item : list) {
            // Label type 1 is service attitude, 2 technical skill, 3 store environment and 4
            // technician. Any other type is ignored, and its container keeps its visibility.
            switch (item.getLabelType()) {
                case 1:
                    service_attitude_adapter.setLabels(item);
                    container_service_attitude.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    technical_skill_adapter.setLabels(item);
                    container_technical_skill.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    store_environment_adapter.setLabels(item);
                    container_store_environment.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    technician_adapter.setLabels(item);
                    container_technician.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * 判断评价标签是否被选择
     */
    private boolean checkStoreClassificationTagSelected() {
        // A dimension passes with five stars or at least one selected tag, and all four must pass.
        // The technician dimension is checked the same way whether or not its block is shown.
        boolean isService = mRatingBarServiceAttitude.getRating() >= 5 || !service_attitude_adapter.getSelectedTags().isEmpty();
        boolean isSkill = mRatingBarTechnicalSkills.getRating() >= 5 || !technical_skill_adapter.getSelectedTags().isEmpty();
        boolean isStyle = mRatingBarStoreConditions.getRating() >= 5 || !store_environment_adapter.getSelectedTags().isEmpty();
        boolean isTechnician = mRatingBarTechnician.getRating() >= 5 || !technician_adapter.getSelectedTags().isEmpty();
        return isService && isSkill && isStyle && isTechnician;
    }

    /**
     * 根据评价标签生成可点击的标签视图
     */
    private void checkStoreRate(List<CommentLabels> list) {
        // Flattens every group's labels into one list and builds a chip per label in the free
        // store flow. Example: two groups of 3 and 2 labels give five chips, and position indexes
        // that flattened list. Null or empty input keeps the existing chips.
        if (list == null || list.isEmpty()) return;

        flow_layout_activity_store_comment.removeAllViews();

        mStoreTagList.clear();

        List<ScoreTag> commentLables = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            commentLables.addAll(list.get(i).getCommentLables());
        }
        // A 10 dp top and right margin spaces the chips.
        int dp10 = DensityUtil.dp2px(mContext, 10.0F);
        for (int i = 0; i < commentLables.size(); i++) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, dp10, dp10, 0);

            final TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setText(commentLables.get(i).getDescribe());
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setBackgroundResource(R.drawable.shape_fragment_store_comment_red);
            textView.setGravity(Gravity.CENTER);

            // A tag of true means not yet selected; onStoreTagClicked() flips it.
            textView.setTag(true);
            final int position = i;
            // The lambda captures the flattened list and this chip's index, so a tap adds or
            // removes exactly that ScoreTag.
            textView.setOnClickListener(v -> onStoreTagClicked(textView, commentLables, position, v));

            flow_layout_activity_store_comment.addView(textView);
        }
    }

    /**
     * Paints the submit button red when the store part would pass and grey when it would not,
     * following the same branches as checkCommentCondition() for modes 3, 5 and 6. Other modes
     * leave the background alone. It only changes the background, so tapping a grey button still
     * runs the validation, which then shows the reason.
     */
    private void checkStoreSubmitBtn() {
        switch (mUiFlag) {
            case 3:
            case 5:
                if (mShopEmployee != null) {
                    if(checkShopComment5() && checkTechnician5()) {
                        mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                    }else {
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        } else {
                            mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                        }
                    }

                } else {
                    if(checkShopComment5()) {
                        mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                    } else if(isClassificationTag && !checkStoreClassificationTagSelected()) {
                        mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                    }else {
                        if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        } else {
                            mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                        }
                    }

                }
                break;
            case 6:
                if (isNeedCheckContent) {
                    if (mShopEmployee != null) {
                        if(checkShopComment5() && checkTechnician5()) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        }else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                            } else {
                                mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                            }
                        }
                    } else {
                        if(checkShopComment5()) {
                            mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                        } else {
                            if (StringUtil.getLength(mEtStoreCommentContent) > 0) {
                                mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                            } else {
                                mViewSubmit.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
                            }
                        }

                    }
                } else {
                    // Without content judging, mode 6 stays red whatever the ratings.
                    mViewSubmit.setBackgroundResource(R.drawable.bg_shape_df3348_solid_20_radius);
                }
                break;
        }
    }


    /**
     * All four mode 9 bars, attitude, on time, professional and product satisfaction, must be
     * exactly five.
     */
    private boolean checkTechnicianAndProduct5() {
        return (5 == mRatingBarAttitude.getRating() && 5 == mRatingBarOnTime.getRating()
                && 5 == mRatingBarProfessional.getRating() && 5 == mRatingBarProductSatisfaction.getRating());
    }

    /**
     * A hidden technician block counts as full marks, so orders without a technician are judged on
     * the shop bars alone.
     */
    private boolean checkTechnician5() {
        return mLlTechnicianInfo.getVisibility()!= View.VISIBLE ||  mRatingBarTechnician.getRating() == 5;
    }

    /**
     * Splits links into photo URIs and video entries, replacing the previous contents of both
     * lists. PictureUtil.isVideo on the URL decides the kind, and photo URIs whose path
     * MyCenterUtil.isIllegalPath flags are dropped.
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
            if (!PictureUtil.isVideo(pathLinks.getImgVideoUrl())) {
                Uri uri = Uri.parse(pathLinks.getImgVideoUrl());
                if (uri != null && !MyCenterUtil.isIllegalPath(uri.getPath())) {
                    selectedPhotoList.add(Uri.parse(pathLinks.getImgVideoUrl()));
                }
            } else {
                // A video keeps its URL, thumbnail URL and duration together, so the request can
                // send all three.
                Videos videos = new Videos(pathLinks.getImgVideoUrl(),pathLinks.getVideoThumbnailUrl(),pathLinks.getDuration());
                selectedVideoList.add(videos);
            }

        }

    }

    private void dismissLoadingDialog() {
        // Posted to the UI thread so callers on any thread may use it. The null and showing checks
        // make repeated calls harmless, including after onStop() has set the dialog to null.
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
     * Same chip building as checkStoreRate(), for the free technician flow. Null or empty input
     * keeps the chips already there; otherwise the picked technician tags are cleared along with
     * the old chips.
     */
    private void checkTechnicianRate(List<CommentLabels> object) {

        if (object != null && !object.isEmpty()) {
            mFlowLayoutTechnician.removeAllViews();
            mTechTagList.clear();

            List<ScoreTag> scoreTags = new ArrayList<>();
            for (int i = 0; i < object.size(); i++) {
                scoreTags.addAll(object.get(i).getCommentLables());
            }
            // A 10 dp top and right margin, computed with dipToPx here.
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
                // A tag of true means not yet selected, as in the store chips.
                textView.setTag(true);

                final int finalI = i;
                final List<ScoreTag> finalScoreTags = scoreTags;
                textView.setOnClickListener(v ->
                        onTechnicianTagClicked(textView, finalScoreTags, finalI, v));
                mFlowLayoutTechnician.addView(textView);
            }
        }
    }

    /**
     * True only when comfort, controls, abrasion resistance, mute and oil saving are all exactly
     * five.
     */
    private boolean checkTire5() {
        return mRatingBarComforts.getRating() == 5.0f
                && mRatingBarControls.getRating() == 5.0f
                && mRatingBarAbrasionResistance.getRating() == 5.0f
                && mRatingBarMute.getRating() == 5.0f
                && mRatingBarOilSaving.getRating() == 5.0f;
    }

    /**
     * Loads the photo at pos into iv and sets the video marker for first slots. Only slot 1 of
     * each row carries a marker: the store slot toggles its badge view, and the goods slot calls
     * setCenterImgShow with a duration of 0. A later slot shows its image without a marker.
     */
    private void displayImage(ImageView iv, @NonNull ArrayList<Uri> list, int pos) {
        if (mIvStoreImage1Review == iv || mIvStoreImage1 == iv) {
            // The path is resolved with PathUtil.getRealPath before the video test, while Glide
            // below loads the raw URI path.
            String path = PathUtil.getRealPath(list.get(pos).getPath());
            if (mIvStoreImage1Review == iv) {
                if (PictureUtil.isVideo(path)) {
                    mIvStoreImage1ReviewVideo.setVisibility(View.VISIBLE);
                } else {
                    mIvStoreImage1ReviewVideo.setVisibility(View.GONE);
                }
            }


            if (mIvStoreImage1 == iv) {
                if (PictureUtil.isVideo(path)) {
                    mIvStoreImage1Video.setVisibility(View.VISIBLE);
                } else {
                    mIvStoreImage1Video.setVisibility(View.GONE);
                }
            }
        }

        if (iv == mIvGoodsImage1) {
            String path = PathUtil.getRealPath(list.get(pos).getPath());
            mIvGoodsImage1.setCenterImgShow(PictureUtil.isVideo(path), 0);
        }


        // The URI path, a local file path for picker results, is handed to Glide with the activity
        // as lifecycle owner.
        Glide.with(this)
                .load(list.get(pos).getPath())
                .into(iv);
    }

    /**
     * Created lazily on first use, so any method may call it regardless of order.
     */
    private EvaluatePresenter getEvaluatePresenter() {
        if (mEvaluatePresenter == null) {
            mEvaluatePresenter = new EvaluatePresenterImpl(this);
        }
        return mEvaluatePresenter;
    }

    /**
     * Collects the selected chips whose positive flag equals isBrandTag as new ScoreTags with the
     * chip's id and text. Every child must be a TextView tagged under tag_positive, tag_selected
     * and tag_label_id; a missing tag fails on unboxing or casting.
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
     * Returns the label list of the first entry whose score equals rating, or null when nothing
     * matches or no list is loaded; addProductLabels() turns null into a hidden row. Example:
     * rating 4 with entries scored 5, 4 and 3 returns the second entry's labels.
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
     * Merges the selected tags of the service, skill and environment adapters in that order.
     * Technician tags are left out, because makeShopCommentReq() sends them separately. Returns
     * null rather than an empty list when nothing is selected.
     */
    private List<ScoreTag> getStoreClassificationTag() {
        List<ScoreTag> scoreTags = new ArrayList<>();
        scoreTags.addAll(service_attitude_adapter.getSelectedTags());
        scoreTags.addAll(technical_skill_adapter.getSelectedTags());
        scoreTags.addAll(store_environment_adapter.getSelectedTags());
        return scoreTags.isEmpty() ? null : scoreTags;
    }

    /**
     * Starts the data load for the current mode. It must run after initUI() has set mUiFlag: a
     * mode of -1 falls to default and loads nothing. Mode 9 has no case because it is only reached
     * later, from the order data.
     */
    private void initData() {
        // The user id goes through StringUtils.substringTrimEnd with arguments 1 and 1 before
        // product comment loads use it.
        String userId = cn.DorteMex.util.StringUtils.substringTrimEnd(UserUtil.getInstance().getUserId(mContext),1,1);
        switch (mUiFlag) {
            case 0:
            case 1:
            case 2:
            case 5:
            case 4:
                // Product, tire and store-with-product modes load the order comment data with code
                // 2.
                getEvaluatePresenter().loadOrderComments(this, 2, mOrderId);
                break;
            case 3:
            case 7:
                // Mode 3 and read-only mode 7 load comments with code 1 and the trimmed user id.
                getEvaluatePresenter().loadProductComments(this, 1, mOrderId, userId);
                break;
            case 10:
                getEvaluatePresenter().loadProductComments(this, 1, mOrderId, userId);
                // Mode 10 makes the same load as mode 3 and then a second load with code 6.
                getEvaluatePresenter().loadComments(this, 6);
                break;
            case 6:
                getEvaluatePresenter().loadShopComments(this, 6, mOrderId);
                break;
            case 8:
                // Without extras the product follow-up loads nothing and leaves its views
                // unchanged.
                if (getIntent().getExtras() == null){
                    return;
                }
                mTvGoodsTextCount.setVisibility(View.GONE);
                mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
                // The count and remark are hidden, and the hint states the five-character minimum
                // that checkCommentCondition() enforces.
                mEtGoodsCommentContent.setHint("追加评价不能少于5个字");
                mOrderListId = getIntent().getExtras().getString("OrderListId","");
                // Labels are loaded for the list id from the extras, not the one seeded in
                // onCreate().
                getEvaluatePresenter().loadAdditionLabels(this, 3, mOrderListId+"");
                break;
            default:break;
        }
    }

    /**
     * Wires every click, text watcher and rating listener. All fields must already be bound by
     * initView(), so it has to run after it.
     */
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

        // Counts only characters that are not line breaks, punctuation, the listed symbols or
        // spaces, then sets a length filter that lets the raw text hold 500 counted characters
        // plus the ignored ones. Example: 10 typed characters, 3 of them spaces or punctuation,
        // give length 10 and length_2 7, so the cap becomes 500 + 10 - 7 = 503. The filter is
        // rebuilt on every change.
        mEtGoodsCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The \p{P} class removes Unicode punctuation; the rest of the bracket removes the
                // listed ASCII and full-width symbols.
                String inputStr = mEtGoodsCommentContent.getText()
                        .toString()
                        .replaceAll("(\r\n|\r|\n|\n\r)", "")
                        .replaceAll("[\\p{P}+~$`^=|<>～｀＄＾＋＝｜＜＞￥×]", "")
                        .replaceAll(" ", "");
                int length = mEtGoodsCommentContent.getText()
                        .length();
                int length_2 = inputStr.length();
                // setFilters replaces any earlier filters on this box, so this length filter is
                // the only one that applies.
                mEtGoodsCommentContent.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(500 + length - length_2)
                });
                // The counter shows the counted length out of 500, not the raw length.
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
                // Typing refreshes the button colour, except in mode 6 without content judging,
                // where the button stays red anyway.
                if (mUiFlag != 6
                        || (mUiFlag == 6 && isNeedCheckContent)) {
                    checkStoreSubmitBtn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Same counting for the review follow-up box. The count turns red when the counted length
        // goes over 500 and back to grey otherwise.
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
                PhotoNumberFormatter.setCountText(length_2, "/500", tvActivityEvaluateStoreSatisfactionTextCountReview);
                if (length_2 > 500){
                    tvActivityEvaluateStoreSatisfactionTextCountReview.setTextColor(Color.parseColor("#ffdf3348"));
                }else{
                    tvActivityEvaluateStoreSatisfactionTextCountReview.setTextColor(Color.parseColor("#666666"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // Every bar gets its own handler. Each handler raises a rating under one star back to one,
        // and the store and tire handlers also refresh the hint or button.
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
        // The goods add-photo tile is wired here, separately from the store tiles above.
        mRlTakePhotoGoods.setOnClickListener(this);
        mRatingBarProductSatisfaction.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onProductSatisfactionRatingChanged(ratingBar, rating, fromUser));
        mRatingBarAttitude.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onAttitudeRatingChanged(ratingBar, rating, fromUser));
        mRatingBarOnTime.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onOnTimeRatingChanged(ratingBar, rating, fromUser));
        mRatingBarProfessional.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onProfessionalRatingChanged(ratingBar, rating, fromUser));
        // Same counting for the mode 9 product box, whose counter is mTvTextCount.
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
     * Chooses mUiFlag from the launch extras; orderstype "1" wins over everything else. Click type
     * "3" gives the product follow-up. "0" maps store status 3 to 10, status 1 to 6 and any other
     * status to 3. "1" maps product ids longer than two characters that start with "TR", in any
     * case, to 4 or 0, and other ids to 2 or 1, by whether status is 1. "2" maps status 3 to 3 and
     * any other status to 5. An unknown click type leaves -1.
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
                // Example: ProductID "tr123" with status 0 gives mode 0, "TR" alone fails the
                // length test and gives 1, and "XY9" with status 1 gives 2.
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
        // Both photo rows start empty, with only their add tiles visible.
        changePicUI(0);
        changeGoodsPicUI(0);
    }

    /**
     * Binds every view field. It must run before initListener() and the mode setup, which use
     * these fields without null checks.
     */
    private void initView(){

        mViewBack = findViewById(R.id.rl_activity_evaluate_detail_back);
        mViewSubmit = (TextView) findViewById(R.id.tv_activity_evaluate_detail_submit);
        mTvCenterTitle = (TextView) findViewById(R.id.tv_activity_evaluate_detail_title);
        // 给textview加粗
        mTvGoodsSatisfaction = (TextView) findViewById(R.id.tv_activity_evaluate_detail_goods_satisfaction);
        // Fake bold draws a heavier stroke on the existing paint, so the title appears bold
        // without changing its typeface.
        Paint paint = mTvGoodsSatisfaction.getPaint();
        if (paint != null)
            paint.setFakeBoldText(true);
        TextView tvStoreSatisfaction = (TextView) findViewById(R.id.tv_activity_evaluate_detail_store_satisfaction);
        Paint paint2 = tvStoreSatisfaction.getPaint();
        if (paint2 != null)
            paint2.setFakeBoldText(true);

        mLlGoodsComment = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_goods_comment);
        mLlTechnician = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_technician);
        mLlMaintenance = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_maintenance);
        mLlOrderNumber = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_order_no);
        mLlMyCommentImages = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_my_comment_images);
        mLlReply = (LinearLayout) findViewById(R.id.huipin);
        llOfficialReplyRoot = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_official_reply_root);
        mLlMyComment = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_my_comment);
        mViewGoodsSatisfaction = (LinearLayout) findViewById(R.id.ll_activity_evaluate_goods_satisfaction);
        mLogisticsServiceEvaluate = (LinearLayout) findViewById(R.id.evaluate_logistics_service);
        mLlShopSatisfactionRoot = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_shop_satisfaction);
        mLlCheckShopSatisfaction = findViewById(R.id.ll_activity_evaluate_detail_satisfaction);
        llPickSendCarView = (LinearLayout) findViewById(R.id.evaluate_pick_send_car);
        rbPickCar = (RatingBar) findViewById(R.id.rb_pick_car);
        rbSendCar = (RatingBar) findViewById(R.id.rb_send_car);
        rlSendCar = (RelativeLayout) findViewById(R.id.rl_send_car);
        rlTakeCar = (RelativeLayout) findViewById(R.id.rl_take_car);

        // Each ViewStub can be inflated only once, and only one of the two is inflated here, so
        // the technician views exist in one place only.
        ViewStub vs_top = (ViewStub) findViewById(R.id.vs_top);
        ViewStub vs_bottom = (ViewStub) findViewById(R.id.vs_bottom);
        // 技师评价区域的位置取决于是否评价技师
        View root;
        if (isCommentMechanic == 1) {
            root = vs_top.inflate();
        } else {
            root = vs_bottom.inflate();
        }
        // Technician views are looked up in the inflated root, because they exist only inside the
        // stub that was inflated.
        mLlTechnicianRoot = (LinearLayout) root.findViewById(R.id.ll_activity_evaluate_detail_technician_root);
        mLlTechnicianInfo = (LinearLayout) root.findViewById(R.id.ll_activity_evaluate_detail_technician_info);
        mIvTechnicianAvatar = (CircularImage) root.findViewById(R.id.iv_activity_evaluate_detail_technician_avatar);
        mTvTechnicianName = (TextView) root.findViewById(R.id.tv_activity_evaluate_detail_technician_name);
        mIvTechnicianCertified = (ImageView) root.findViewById(R.id.iv_activity_evaluate_detail_technician_certified);
        mRatingBarTechnician = (RatingBar) root.findViewById(R.id.rating_bar_activity_evaluate_technician_commen);
        mFlowLayoutTechnician = (FlowLayout) root.findViewById(R.id.flow_layout_activity_evaluate_technician_comment);
        // The free store flow is in the main layout, unlike the technician flow, so it is found on
        // the activity.
        flow_layout_activity_store_comment = (FlowLayout) findViewById(R.id.flow_layout_activity_store_comment);

        mViewGoodsTire = findViewById(R.id.ll_activity_evaluate_detail_goods_tire);
        ll_mdzz_pic = (LinearLayout) findViewById(R.id.ll_mdzz_pic);
        iv_shop_pic = (ImageView) findViewById(R.id.iv_shop_pic);

        mTStoreName = (TextView) findViewById(R.id.tv_activity_evaluate_detail_shop_name);
        mEtStoreCommentContent = (EditText) findViewById(R.id.et_activity_evaluate_detail_store_comment);
        // Asks the input method to hide the keyboard for the store box, alongside the
        // hidden-keyboard window flag set in onCreate().
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtStoreCommentContent.getWindowToken(), 0);
        }
        mTvMyCommentContent = (TextView) findViewById(R.id.tv_activity_evaluate_detail_my_comment_content);
        mRatingBarServiceAttitude = (RatingBar) findViewById(R.id.rb_fuwutaidu);
        mRatingBarTechnicalSkills = (RatingBar) findViewById(R.id.rb_jsnl);
        mRatingBarStoreConditions = (RatingBar) findViewById(R.id.rb_mdhj);

        mRatingBarComforts = (RatingBar) findViewById(R.id.rb_shushi);
        mRatingBarControls = (RatingBar) findViewById(R.id.rb_caokong);
        mRatingBarAbrasionResistance = (RatingBar) findViewById(R.id.rb_naimo);
        mRatingBarMute = (RatingBar) findViewById(R.id.rb_jingyin);
        mRatingBarOilSaving = (RatingBar) findViewById(R.id.rb_jieyou);

        mEtGoodsCommentContent = (EditText) findViewById(R.id.et_activity_evaluate_detail_goods_comment);
        iv_goods_pic = (ImageView) findViewById(R.id.iv_goods_pic);
        mTvGoodsName = (TextView) findViewById(R.id.tv_activity_evaluate_detail_goods_name);
        mRatingBarGoodsSatisfaction = (RatingBar) findViewById(R.id.rating_bar_activity_evaluate_detail_goods_satisfaction);
        mRlGoodsImage1 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_1);
        mRlGoodsImage2 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_2);
        mRlGoodsImage3 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_3);
        mRlGoodsImage4 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_4);
        mRlGoodsImage5 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_5);
        mRlTakePhotoGoods = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_detail_goods_photo);
        mTvGoodsPhotoNumber = (TextView) findViewById(R.id.tv_activity_evaluate_goods_photo_numbers);
        mIvGoodsImage1 = (CommentVideoImage) findViewById(R.id.iv_activity_evaluate_goods_img_1);
        mIvGoodsImage2 = (ImageView) findViewById(R.id.iv_activity_evaluate_goods_img_2);
        mIvGoodsImage3 = (ImageView) findViewById(R.id.iv_activity_evaluate_goods_img_3);
        mIvGoodsImage4 = (ImageView) findViewById(R.id.iv_activity_evaluate_goods_img_4);
        mIvGoodsImage5 = (ImageView) findViewById(R.id.iv_activity_evaluate_goods_img_5);

        mViewDeleteGoodsImg1 = findViewById(R.id.view_activity_evaluate_goods_img_delete_1);
        mViewDeleteGoodsImg2 = findViewById(R.id.view_activity_evaluate_goods_img_delete_2);
        mViewDeleteGoodsImg3 = findViewById(R.id.view_activity_evaluate_goods_img_delete_3);
        mViewDeleteGoodsImg4 = findViewById(R.id.view_activity_evaluate_goods_img_delete_4);
        mViewDeleteGoodsImg5 = findViewById(R.id.view_activity_evaluate_goods_img_delete_5);


        mViewTakePhotos = findViewById(R.id.ll_activity_evaluate_take_photos);
        mRlStoreImage1 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_1);
        mRlStoreImage2 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_2);
        mRlStoreImage3 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_3);
        mRlStoreImage4 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_4);
        mRlStoreImage5 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_5);
        mRlTakePhotoStore = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_detail_store_photo);
        mTvStorePhotoNumber = (TextView) findViewById(R.id.tv_activity_evaluate_store_photo_numbers);
        mIvStoreImage1Video = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_1_video);
        mIvStoreImage1 = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_1);
        mIvStoreImage2 = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_2);
        mIvStoreImage3 = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_3);
        mIvStoreImage4 = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_4);
        mIvStoreImage5 = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_5);

        mViewDeleteStoreImg1 = findViewById(R.id.view_activity_evaluate_store_img_delete_1);
        mViewDeleteStoreImg2 = findViewById(R.id.view_activity_evaluate_store_img_delete_2);
        mViewDeleteStoreImg3 = findViewById(R.id.view_activity_evaluate_store_img_delete_3);
        mViewDeleteStoreImg4 = findViewById(R.id.view_activity_evaluate_store_img_delete_4);
        mViewDeleteStoreImg5 = findViewById(R.id.view_activity_evaluate_store_img_delete_5);

        mLlGoodsServicePicText = (LinearLayout) findViewById(R.id.ll_activity_evaluate_goods_img_text);
        iv_goods_service_pic = (ImageView) findViewById(R.id.iv_goods_service_pic);
        tv_goods_service = (TextView) findViewById(R.id.tv_goods_service);

        // This id comes from cn.dortemex.kf.R, not this app's R. The view must keep that module's id
        // for the lookup to resolve.
        mViewDividerLine = findViewById(cn.dortemex.kf.R.id.v_line);
        mTvGoodsTextCount = (TextView) findViewById(R.id.tv_activity_evaluate_goods_satisfaction_text_count);
        mTvStoreTextCount = (TextView) findViewById(R.id.tv_activity_evaluate_store_satisfaction_text_count);

        mTvStoreSatisfactionRemark = (TextView) findViewById(R.id.tv_activity_evaluate_store_satisfaction_remark);
        mTvGoodsSatisfactionRemark = (TextView) findViewById(R.id.tv_activity_evaluate_goods_satisfaction_remark);
        mCivOfficialReply = (CircularImage) findViewById(R.id.iv_activity_evaluate_detail_official_comment);
        mTvTechnicianNameReply = (TextView) findViewById(R.id.tv_activity_product_evaluate_technician_name_reply);
        mShopNameReply = (TextView) findViewById(R.id.tv_activity_product_evaluate_shop_name_reply);
        mTvOrderCountReply = (TextView) findViewById(R.id.tv_activity_product_evaluate_order_count_reply);
        mTvOrderNumberReply = (TextView) findViewById(R.id.tv_activity_product_evaluate_order_number_reply);
        mIvProductImageReply = (ImageView) findViewById(R.id.iv_activity_product_evaluate_product_image_reply);
        mIvStoreImage = (ImageView) findViewById(R.id.iv_activity_product_evaluate_shop_image_reply);
        mOrderPriceReply = (TextView) findViewById(R.id.tv_activity_product_evaluate_order_price_reply);
        mTvProductNameReply = (TextView) findViewById(R.id.tv_activity_product_evaluate_product_name_reply);
        mLlOfficialReply = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_official_reply);
        mLlCommentedMes = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_msg);

        mFlStoreSatisfactionRemark = (FrameLayout) findViewById(R.id.fl_activity_evaluate_store_satisfaction_remark);
        mFlGoodsSatisfactionRemark = (FrameLayout) findViewById(R.id.fl_activity_evaluate_goods_satisfaction_remark);
        mFlProductSatisfactionRemark = (FrameLayout) findViewById(R.id.fl_activity_evaluate_product_satisfaction_remark);

        mHscMyCommentImages = (HorizontalScrollView) findViewById(R.id.hsv_activity_evaluate_detail_my_comment_images);

        mGridViewFirstComment = (GridView) findViewById(R.id.gv_pic_chuping);
        mViewTechnicianAndProduct = findViewById(R.id.sc_activity_evaluate_detail_technician_goods);


        mRatingBarAttitude = (RatingBar) findViewById(R.id.rb_activity_product_evaluate_attitude);
        mRatingBarOnTime = (RatingBar) findViewById(R.id.rb_activity_product_evaluate_on_time);
        mRatingBarProfessional = (RatingBar) findViewById(R.id.rb_activity_product_evaluate_professional);
        mRatingBarProductSatisfaction = (RatingBar) findViewById(R.id.rb_activity_product_evaluate_product_satisfaction);


        // 给textview加粗
        TextView tv_activity_product_evaluate_detail_technician_service = (TextView) findViewById(R.id.tv_activity_product_evaluate_detail_technician_service);
        Paint paintTechnician = tv_activity_product_evaluate_detail_technician_service.getPaint();
        if (paintTechnician != null)
            paintTechnician.setFakeBoldText(true);
        TextView tv_activity_product_evaluate_detail_goods_satisfaction = (TextView) findViewById(R.id.tv_activity_product_evaluate_detail_goods_satisfaction);
        Paint paintGoods = tv_activity_product_evaluate_detail_goods_satisfaction.getPaint();
        if (paintGoods != null)
            paintGoods.setFakeBoldText(true);
        mIvProductImage = (ImageView) findViewById(R.id.iv_activity_product_evaluate_product);
        mTvProductName = (TextView) findViewById(R.id.tv_activity_product_evaluate_product_name);
        mLlLabels = (LinearLayout) findViewById(R.id.ll_activity_product_evaluate_labels);
        mFlowLayout = (FlowLayout) findViewById(R.id.fl_activity_product_evaluate);
        mEtProductComments = (EditText) findViewById(R.id.et_activity_product_evaluate_detail_goods_comment);
        mTvTextCount = (TextView) findViewById(R.id.tv_activity_product_evaluate_text_count);
        mTvProductSatisfactionRemark = (TextView) findViewById(R.id.tv_activity_product_evaluate_text_product_remark);
        rb_package = (RatingBar) findViewById(R.id.rb_package);
        rb_speed = (RatingBar) findViewById(R.id.rb_logistics_speed);
        rb_service_attitude = (RatingBar) findViewById(R.id.rb_service_attitude);


        llActivityEvaluateDetailShopSatisfactionReview = (LinearLayout) findViewById(R.id.ll_activity_evaluate_detail_shop_satisfaction_review);
        ivShopPicReview = (ImageView) findViewById(R.id.iv_shop_pic_review);
        tvSatisfiedReview = (TextView) findViewById(R.id.tv_satisfied_review);
        tvUnsatisfiedReview = (TextView) findViewById(R.id.tv_unsatisfied_review);
        imgSatisfiedReview = (ImageView) findViewById(R.id.img_satisfied_review);
        imgUnsatisfiedReview = (ImageView) findViewById(R.id.img_unsatisfied_review);
        tvActivityEvaluateDetailShopNameReview = (TextView) findViewById(R.id.tv_activity_evaluate_detail_shop_name_review);
        llSatisfiedReview = (RelativeLayout) findViewById(R.id.ll_satisfied_review);
        llUnsatisfiedReview = (RelativeLayout) findViewById(R.id.ll_unsatisfied_review);
        flReviewTagsReview = (FlowLayout) findViewById(R.id.fl_review_tags_review);
        etActivityEvaluateDetailStoreCommentReview = (EditText) findViewById(R.id.et_activity_evaluate_detail_store_comment_review);
        InputMethodManager imm_review = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm_review != null) {
            imm_review.hideSoftInputFromWindow(etActivityEvaluateDetailStoreCommentReview.getWindowToken(), 0);
        }
        tvActivityEvaluateStoreSatisfactionTextCountReview = (TextView) findViewById(R.id.tv_activity_evaluate_store_satisfaction_text_count_review);
        mRlStoreImage1Review = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_1_review);
        mRlStoreImage2Review = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_2_review);
        mRlStoreImage3Review = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_3_review);
        mRlStoreImage4Review = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_4_review);
        mRlStoreImage5Review = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_store_img_5_review);
        mRlTakePhotoStoreReview = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_detail_store_photo_review);
        mIvStoreImage1ReviewVideo = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_1_review_video);
        mIvStoreImage1Review = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_1_review);
        mIvStoreImage2Review = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_2_review);
        mIvStoreImage3Review = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_3_review);
        mIvStoreImage4Review = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_4_review);
        mIvStoreImage5Review = (ImageView) findViewById(R.id.iv_activity_evaluate_store_img_5_review);

        mViewDeleteStoreImg1Review = findViewById(R.id.view_activity_evaluate_store_img_delete_1_review);
        mViewDeleteStoreImg2Review = findViewById(R.id.view_activity_evaluate_store_img_delete_2_review);
        mViewDeleteStoreImg3Review = findViewById(R.id.view_activity_evaluate_store_img_delete_3_review);
        mViewDeleteStoreImg4Review = findViewById(R.id.view_activity_evaluate_store_img_delete_4_review);
        mViewDeleteStoreImg5Review = findViewById(R.id.view_activity_evaluate_store_img_delete_5_review);

        // Each classification container gets its own adapter with no data yet, and this activity
        // is registered as its check listener, so the adapter can call check() when a tag changes.
        container_service_attitude = (TagFlowLayout)findViewById(R.id.container_tag_service_attitude);
        service_attitude_adapter = new ClassificationTagAdapter(this, null);
        container_service_attitude.setAdapter(service_attitude_adapter);
        service_attitude_adapter.setCheckListener(this);

        container_store_environment = (TagFlowLayout)findViewById(R.id.container_tag_store_environment);
        store_environment_adapter = new ClassificationTagAdapter(this, null);
        container_store_environment.setAdapter(store_environment_adapter);
        store_environment_adapter.setCheckListener(this);

        container_technical_skill = (TagFlowLayout)findViewById(R.id.container_tag_technical_skills);
        technical_skill_adapter = new ClassificationTagAdapter(this, null);
        container_technical_skill.setAdapter(technical_skill_adapter);
        technical_skill_adapter.setCheckListener(this);

        // The technician container uses a separate id from the free technician flow, which may or
        // may not be shown.
        container_technician = (TagFlowLayout)findViewById(R.id.tag_flow_layout_activity_evaluate_technician_comment);
        technician_adapter = new ClassificationTagAdapter(this, null);
        container_technician.setAdapter(technician_adapter);
        technician_adapter.setCheckListener(this);


    }

    /**
     * The chip's plain tag means not selected while it is true. A tap on such a chip turns it red,
     * flips the tag to false and adds the ScoreTag; a second tap reverses all three. remove()
     * finds the same instance taken from the captured list. The closing call records the click for
     * Sensors Data.
     */
    @SensorsDataInstrumented
    private void onTechnicianTagClicked(TextView tv, List<ScoreTag> list, int position,View view) {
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

    /**
     * Same toggle for the free store chips, kept in mStoreTagList, which makeShopCommentReq()
     * prefers over the classification tags.
     */
    @SensorsDataInstrumented
    private void onStoreTagClicked(TextView tv, List<ScoreTag> list, int position,View view) {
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

    /**
     * Appends the label as "#label# " to the product box and puts the cursor at the end. It then
     * drops the label from the list and removes its chip, so each label can be added only once
     * until addProductLabels() rebuilds the row.
     */
    @SensorsDataInstrumented
    private void onProductLabelClicked(String s, List<String> mFanData, TextView textView, View view) {
        //设置EditText 加入文字
        mEtProductComments.setText(mEtProductComments.getText().toString() + "#" + s + "# ");
        // Moving the cursor to the end keeps further typing after the inserted label.
        mEtProductComments.setSelection(mEtProductComments.getText().toString().length());
        //从数据源中移除标签
        mFanData.remove(s);
        //删除标签
        mFlowLayout.removeView(textView);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Keeps the comfort bar at one star or more and refreshes the hint. The controls, abrasion
     * resistance, mute, oil saving and goods bars below follow the same pattern.
     */
    @SensorsDataInstrumented
    private void onComfortsRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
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

    /**
     * The (int) cast truncates, so 4.5 stars loads the labels for score 4. The row is rebuilt,
     * which drops chips not yet used and restores ones already used.
     */
    @SensorsDataInstrumented
    private void onProductSatisfactionRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarProductSatisfaction.setRating(1f);
        addProductLabels(getLabelListByMatchingRating((int) rating));
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    /**
     * The mode 9 attitude, on time and professional bars only keep the one-star minimum; they
     * touch neither the hint nor the button.
     */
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

    /**
     * Goods satisfaction follows the same pattern; checkStar() reads it in modes 1 and 2.
     */
    @SensorsDataInstrumented
    private void onGoodsSatisfactionRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarGoodsSatisfaction.setRating(1f);
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
    }

    /**
     * Confirm in the back-button dialog: leaves through onBackPressed(), then closes the dialog.
     */
    @SensorsDataInstrumented
    private void onExitDialogConfirmClicked(DialogBase dialog, View view) {
        onBackPressed();
        dialog.closewindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Continue in the back-button dialog: closes it and keeps the screen.
     */
    @SensorsDataInstrumented
    private static void onDialogCloseClicked(DialogBase dialog, View view) {
        dialog.closewindow();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same behaviour as the exit confirm above, wired for the key path.
     */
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

    /**
     * Outside mode 6 the adapter's dual mode follows whether the bar is at five. In mode 6 the
     * adapter instead gets the label set for the new star count. Either way the button colour and
     * hint are refreshed afterwards.
     */
    @SensorsDataInstrumented
    private void onServiceAttitudeRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
        if (rating < 1f)
            mRatingBarServiceAttitude.setRating(1f);
        // getRating() here reads the bar after the clamp above, while setStartMessage() gets the
        // rating value passed to the handler.
        if (mUiFlag != 6)
            service_attitude_adapter.setDualMode(ratingbar.getRating() >= 5);
        else setStartMessage(1, rating, ordDataService);
        checkStoreSubmitBtn();
        checkStar();
        SensorsDataAutoTrackHelper.trackViewOnClick(ratingbar);
    }

    /**
     * Technical skill follows the service pattern, using label type 2 and ordDataTechnical in mode
     * 6.
     */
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

    /**
     * Store condition follows the service pattern, using label type 3 and ordDataStore in mode 6.
     */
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

    /**
     * Technician follows the service pattern, using label type 4 and ordDataEvaluate in mode 6.
     */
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

    /**
     * Marks the owning option as selected on every tap, then toggles the chip between the
     * "selected" and "notSelected" string tags, its colour, and the ScoreTag flag that
     * makeShopCommentReq() reads when collecting mode 10 labels.
     */
    @SensorsDataInstrumented
    private static void onAdditionLabelClicked(LabelsBean labelsBean, TextView textView, ScoreTag scoreTag,View view) {
        labelsBean.setSelected(true);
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
    private void showUploadFailedMessage(String message) {
        // The loading dialog is dismissed first. An empty message falls back to the default
        // upload-failed string.
        dismissLoadingDialog();
        NotifyMsgHelper.showMessage(this, TextUtils.isEmpty(message) ? getString(R.string.upload_photo_failed_please_try_again) : message, false);
    }

    //商品评价构造请求参数
    private SubmitProductOrderCommentReg makeProductCommentReq() {
        // Builds the product request from the saved goods URIs, the videos and the fields of the
        // current mode. Empty URI strings are skipped, and images are set only when some remain.
        // The mode decides which bars fill rate1 to rate5 and sets mRatingBarNum for the success
        // screen. Ratings are truncated to int, so 4.5 is sent as 4.
        SubmitProductOrderCommentReg req = new SubmitProductOrderCommentReg();
        ProductCommentRateBean bean = new ProductCommentRateBean();
        req.setOrderId(mOrderId);
        req.setNickName(UserUtil.getInstance().getPreference(this, "username"));
        ArrayList<String> images = new ArrayList<>();
        // Only uploaded URIs go into the request; local paths in mGoodsImagePathList never do.
        if (mSaveGoodsPicUrls != null && !mSaveGoodsPicUrls.isEmpty()) {
            for (int i = 0, size = mSaveGoodsPicUrls.size(); i < size; i++) {
                String value = mSaveGoodsPicUrls.get(i).toString();
                if (MyCenterUtil.isStringEmpty(value)) continue;
                images.add(value);
            }
        }
        if (!images.isEmpty())
            bean.setImages(images);
        bean.setVideos(selectedVideoList);
        // Sent only when not empty. In most modes it holds the order detail id seeded in
        // onCreate().
        if (!TextUtils.isEmpty(mOrderListId))
            bean.setOrderListId(mOrderListId);

        switch (mUiFlag) {
            case 1:
            case 2:
                bean.setCommentContent(mEtGoodsCommentContent.getText().toString().trim());
                // A single satisfaction score in rate1; the success score is that bar alone.
                bean.setRate1((int) mRatingBarGoodsSatisfaction.getRating());
                mRatingBarNum = checkRatingBarNum(mRatingBarGoodsSatisfaction.getRating());
                // Logistics scores are sent only when the data enabled them and their block is on
                // screen.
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
                // Rates are ordered comfort, mute, controls, abrasion resistance, oil saving.
                // Example: 5, 4, 5, 3, 4 give a success score of 21 / 5 = 4.2.
                bean.setRate1((int) mRatingBarComforts.getRating());
                bean.setRate2((int) mRatingBarMute.getRating());
                bean.setRate3((int) mRatingBarControls.getRating());
                bean.setRate4((int) mRatingBarAbrasionResistance.getRating());
                bean.setRate5((int) mRatingBarOilSaving.getRating());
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
                // The follow-up sends only the text and the parent comment id, with no rates.
                req.setParentCommentId(ParentCommentId);
                req.setProductCommentRate(bean);
                break;
            case 9:
                bean.setCommentContent(mEtProductComments.getText().toString().trim());
                bean.setRate1((int) mRatingBarProductSatisfaction.getRating());
                // Mode 9 adds a technician score bean. The driver's supplier, name and phone are
                // filled only when driver info is present.
                ProductTechnicianCommentRateBean productTechnicianCommentRateBean = new ProductTechnicianCommentRateBean();
                productTechnicianCommentRateBean.setProfessionalScore((int) mRatingBarProfessional.getRating());
                productTechnicianCommentRateBean.setOnTimeScore((int) mRatingBarOnTime.getRating());
                productTechnicianCommentRateBean.setAttitudeScore((int) mRatingBarAttitude.getRating());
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
                // The success score averages the four mode 9 bars; e.g. 5, 5, 4, 4 give 4.5.
                mRatingBarNum = checkRatingBarNum(mRatingBarAttitude.getRating(), mRatingBarProfessional.getRating(), mRatingBarOnTime.getRating(), mRatingBarProductSatisfaction.getRating());
                req.setProductCommentRate(bean);
                break;
            default:
                // Other modes send only images, videos and the list id.
                req.setProductCommentRate(bean);
                break;
        }
        return req;
    }

    /**
     * Builds the store request. Free-flow store tags win over classification tags, and technician
     * data is added only when an employee is known. Mode 10 adds the review text, the chosen
     * satisfaction and its selected labels. Modes 2 to 6 send the three store bars, and modes 2 to
     * 5 also send on-call scores and set the success score.
     */
    private SubmitShopCommentReq makeShopCommentReq() {
        SubmitShopCommentReq shopCommentReq = new SubmitShopCommentReq();
        ShopCommentRateBean shopCommentRate = new ShopCommentRateBean();
        shopCommentReq.setOrderId(mOrderId);
        // The nickname comes from UserUtil's stored "username" string.
        shopCommentReq.setNickName(UserUtil.getInstance().getString(EvaluateDetail.this, "username"));
        ArrayList<String> imgUrls = new ArrayList<>();
        if (mSavedStorePicUrls != null && !mSavedStorePicUrls.isEmpty()) {
            for (int i = 0, s = mSavedStorePicUrls.size(); i < s; i++) {
                String path = mSavedStorePicUrls.get(i).toString();
                if (!MyCenterUtil.isNullOrEmpty(path)) {
                    imgUrls.add(path);
                }
            }
        }
        // The image list is always set, possibly empty, unlike the product request.
        shopCommentRate.setImages(imgUrls);
        if(selectedVideoList != null && !selectedVideoList.isEmpty()){
                    shopCommentRate.setVideos(selectedVideoList);
                }
                // Classification tags are used only when no free-flow store tag was picked.
                if (mStoreTagList != null && !mStoreTagList.isEmpty()){
                    shopCommentReq.setShopCommentLabels(mStoreTagList);
                }else {
                    if (isClassificationTag){
                        shopCommentReq.setShopCommentLabels(getStoreClassificationTag());
                    }
                }
        if (mShopEmployee != null) {
            TechnicianCommentRateBean technicianCommentRate = new TechnicianCommentRateBean();
            int value = (int) mRatingBarTechnician.getRating();
            // A bar at 0 stars is sent as 5; e.g. 0 becomes 5 and 3 stays 3.
            technicianCommentRate.setScore(value<=0?5:value);
            technicianCommentRate.setTechnicianId(mShopEmployee.getEmployeeId());
            // Free technician chips win; the technician adapter's tags are used only when none
            // were picked and classification is on.
            if (mTechTagList != null && !mTechTagList.isEmpty()) {
                shopCommentReq.setTechnicianCommentLabels(mTechTagList);
            }else {
                if (isClassificationTag){
                    List<ScoreTag> selectedTags = technician_adapter.getSelectedTags();
                    if (!selectedTags.isEmpty()){
                        shopCommentReq.setTechnicianCommentLabels(selectedTags);
                    }
                }
            }
            shopCommentReq.setTechnicianCommentRate(technicianCommentRate);
        }
        switch (mUiFlag) {
            // Mode 10 sends the parent id, the review box text and the value of whichever option
            // is selected.
            case 10:
                shopCommentReq.setParentCommentId(ParentCommentId);
                shopCommentRate.setCommentContent(etActivityEvaluateDetailStoreCommentReview.getText().toString().trim());
                if (satisfactionLabel != null && satisfactionLabel.isSelected()){
                    shopCommentRate.setSatisfaction(satisfactionLabel.getSatisfaction());
                }else if (unSatisfactionLabel != null && unSatisfactionLabel.isSelected()){
                    shopCommentRate.setSatisfaction(unSatisfactionLabel.getSatisfaction());
                }
                // Only the tags flagged by onAdditionLabelClicked() under the chosen option are
                // collected.
                List<ScoreTag> labels = new ArrayList<>();
                if (satisfactionLabel != null && satisfactionLabel.isSelected()){
                    List<ScoreTag> commentLabels = satisfactionLabel.getCommentLabels();
                    if (commentLabels != null && !commentLabels.isEmpty()){
                        for (int i = 0;i < commentLabels.size();i++){
                            ScoreTag scoreTag = commentLabels.get(i);
                            if (scoreTag != null && scoreTag.isSelected()) {
                                labels.add(scoreTag);
                            }
                        }
                    }
                } else if (unSatisfactionLabel != null && unSatisfactionLabel.isSelected()){
                    List<ScoreTag> commentLabels = unSatisfactionLabel.getCommentLabels();
                    if (commentLabels != null && !commentLabels.isEmpty()){
                        for (int i = 0;i < commentLabels.size();i++){
                            ScoreTag scoreTag = commentLabels.get(i);
                            if (scoreTag != null && scoreTag.isSelected()) {
                                labels.add(scoreTag);
                            }
                        }
                    }
                }
                // These labels replace any shop labels set above, but only when at least one was
                // selected.
                if (!labels.isEmpty()){
                    shopCommentReq.setShopCommentLabels(labels);
                }
                break;
            default:
                break;
        }
        // Mode 6 sets the text and the three store bars but neither on-call scores nor
        // mRatingBarNum, so the success score keeps its previous value.
        if (mUiFlag == 6) {
            shopCommentRate.setCommentContent(mEtStoreCommentContent.getText().toString().trim());
            shopCommentRate.setRate2((int) mRatingBarServiceAttitude.getRating());
            shopCommentRate.setRate3((int) mRatingBarTechnicalSkills.getRating());
            shopCommentRate.setRate4((int) mRatingBarStoreConditions.getRating());
        } else if (mUiFlag == 2 || mUiFlag == 3 || mUiFlag == 4 || mUiFlag == 5) {
            shopCommentRate.setCommentContent(mEtStoreCommentContent.getText().toString().trim());
            shopCommentRate.setRate2((int) mRatingBarServiceAttitude.getRating());
            shopCommentRate.setRate3((int) mRatingBarTechnicalSkills.getRating());
            shopCommentRate.setRate4((int) mRatingBarStoreConditions.getRating());

            // On-call scores are written only when the pick-up and drop-off block and the store
            // section are both visible. Entries are changed in place, so onCallComments keeps the
            // new scores too.
            if (onCallComments != null && !onCallComments.isEmpty() && llPickSendCarView.getVisibility() == View.VISIBLE && mLlShopSatisfactionRoot.getVisibility() == View.VISIBLE) {
                // Type 1 is pick-up, type 2 is drop-off
                for (ServiceOnCallComment l : onCallComments) {
                    if (l.getServiceOnCallType() == 1)
                        l.setScore((int) rbPickCar.getRating());
                    if (l.getServiceOnCallType() == 2)
                        l.setScore((int) rbSendCar.getRating());
                }
                shopCommentReq.setServiceOnCallComments(onCallComments);
            }

            // The success score averages the three store bars; e.g. 5, 4 and 3 give 4.0.
            mRatingBarNum = checkRatingBarNum(mRatingBarServiceAttitude.getRating(), mRatingBarTechnicalSkills.getRating(), mRatingBarStoreConditions.getRating());
        }

        shopCommentReq.setShopCommentRate(shopCommentRate);
        return shopCommentReq;
    }

    /**
     * Inflates the official reply view and appends it to the reply container.
     */
    private View officialReplyCommentView() {
        // Unlike replyCommentView(), existing children are kept, so several official replies stack
        // in order below whatever is already there.
        View view = LayoutInflater.from(this).inflate(
                R.layout.evaluate_comment_tuhu_add, mLlReply, false);
        mLlReply.addView(view);
        return view;
    }

    /**
     * Clears the container first, so each call leaves only the newest reply view. When called in a
     * loop, only the last reply stays.
     */
    private View replyCommentView() {
        mLlReply.removeAllViews();
        View view = LayoutInflater.from(this).inflate(
                R.layout.evaluate_comment_detail_add, mLlReply, false);
        mLlReply.addView(view);
        return view;
    }

    /**
     * Requests camera, storage and audio access with code 0. permissionReady opens the picker for
     * the row set in selectPicType; cancelling does nothing. The same code 0 is matched in
     * onRequestPermissionsResult().
     */
    private void permission() {
        PermissionHelper.of(this)
                .setRequestCode(0)
                .setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"})
                .setCallbackWithRationale(new PermissionCallback2() {
                    @Override
                    public void permissionReady(String[] permissions) {
                        photoShowDialog();
                    }

                    @Override
                    public void onCancel(String[] permissions) {
                    }
                }, getString(cn.dortemex.kf.R.string.permissions_up_photo_hint)).request();
    }


    /**
     * Maps the stored type to request code 1 for the store row and 2 for the goods row, which
     * onActivityResult() reads back.
     */
    private void photoShowDialog() {
        if (selectPicType.equals("1")) {
            startPhotoCamera(1);
        } else if (selectPicType.equals("2")) {
            startPhotoCamera(2);
        }
    }

    /**
     * Rebuilds the media strip of the user's earlier comment. Entries without an image URL are
     * skipped. Each image is a 100 dp square with 5 px right and top margins, and entries with a
     * video URL and a positive duration get the video badge. An empty list hides the whole picture
     * row.
     */
    private void piCshowView(List<CommentVideoData> imagess) {
        mLlMyCommentImages.removeAllViews();
        if (imagess.size() > 0) {
            ll_mdzz_pic.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params;
            int width = DensityUtil.dp2px(this, 100f);
            for (int i = 0; i < imagess.size(); i++) {
                if (!TextUtils.isEmpty(imagess.get(i).getImageUrl())) {
                    CommentVideoImage imageView = new CommentVideoImage(this);
                    // These 10 px params are replaced by the params passed to addView() below.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                    params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, width));
                    params.rightMargin = 5;
                    params.topMargin = 5;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.mImageLoaderUtil.loadImage(imagess.get(i).getImageUrl(),
                            imageView, width, width);
                    if (!TextUtils.isEmpty(imagess.get(i).getVideoUrl())
                            && imagess.get(i).getVideoTime() > 0) {
                        imageView.setCenterImgShow(true, imagess.get(i).getVideoTime());
                    }
                    mLlMyCommentImages.addView(imageView, params);
                }

            }
        } else {
            ll_mdzz_pic.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the item whose order detail id equals mOrderDetailID, shows its remark, picture and
     * name, and stores price, image, pid and title for the success screen. When several items
     * match, the last one wins. When none match, a fresh SelectShopItemsModel is used, so its
     * default values appear. A temp product shows the external placeholder.
     */
    private void setGoodsInfo(SelectOrderCommentsModel model) {
        if (model == null || model.getItems() == null || model.getItems().size() <= 0)
            return;
        SelectShopItemsModel item = new SelectShopItemsModel();
        for (int i = 0; i < model.getItems().size(); i++) {
            if (TextUtils.equals(String.valueOf(model.getItems().get(i).getOrderDetailID()), mOrderDetailID)) {
                item = model.getItems().get(i);
                if (!TextUtils.isEmpty(item.getExtCol())) {
                    mTvGoodsSatisfactionRemark.setText(Html.fromHtml(item.getExtCol()));
                    mFlGoodsSatisfactionRemark.setVisibility(View.VISIBLE);
                } else {
                    mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
                }
            }
        }
        // These fields reach the success screen through onSubmitComments().
        mPrice = item.getPrice();
        mImageUrl = item.getProductImage();
        mPid = item.getProductID();
        mSubmitTitle = item.getProductName();
        boolean isTempProduct = item.isTempProduct();
        if (isTempProduct) {
            iv_goods_pic.setImageResource(R.drawable.goods_external);
        } else {
            if (!TextUtils.isEmpty(item.getProductImage())) {
                mImageLoaderUtil.loadImage(item.getProductImage(), iv_goods_pic, DensityUtil.dp2px(mContext, 200), DensityUtil.dp2px(mContext, 200));
            } else {
                iv_goods_pic.setImageResource(R.drawable.goods_lack);
            }
        }
        if (!TextUtils.isEmpty(item.getProductImage()))
            mImageLoaderUtil.loadImage(item.getProductImage(), iv_goods_pic, DensityUtil.dp2px(mContext, 200), DensityUtil.dp2px(mContext, 200));
        mTvGoodsName.setText("" + item.getProductName());
    }

    /**
     * Shows the shop placeholder, then loads the shop image at 200 dp when one is given, the shop
     * name, and the remark box, which is hidden when the remark is empty.
     */
    private void setShopName(SelectOrderCommentsModel model) {
        if (model == null)
            return;

        iv_shop_pic.setImageResource(R.drawable.change_product_none);
        if (!TextUtils.isEmpty(model.getShopImage()))
            mImageLoaderUtil.loadImage(model.getShopImage(), iv_shop_pic, DensityUtil.dp2px(mContext, 200), DensityUtil.dp2px(mContext, 200));
        mTStoreName.setText("" + model.getInstallShop());
        if (!TextUtils.isEmpty(model.getRemark())) {
            mTvStoreSatisfactionRemark.setText(Html.fromHtml(model.getRemark()));
            mFlStoreSatisfactionRemark.setVisibility(View.VISIBLE);
        } else {
            mFlStoreSatisfactionRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the label list for the given star count (1 to 5) to the adapter of the given rating type.
     */
    private void setStartMessage(int startType, float startSize, OrderCommentsStartListData order) {
        if (order == null)
            return;
        // Only whole star counts 1 to 5 match, and the star array is indexed by count minus one.
        // Example: 3 stars with an array of size 5 uses index 2. Size 2 passes this guard, since 2
        // < 2 is false, but fails the branch test, so nothing changes. 3.5 stars matches no
        // branch.
        if (order.getStarArray().size() < startSize - 1)
            return;
        if (startSize == 1.0 && order.getStarArray().size() > 0) {
            setData(startType, order.getStarArray().get(0));
        } else if (startSize == 2 && order.getStarArray().size() > 1) {
            setData(startType, order.getStarArray().get(1));
        } else if (startSize == 3 && order.getStarArray().size() > 2) {
            setData(startType, order.getStarArray().get(2));
        } else if (startSize == 4 && order.getStarArray().size() > 3) {
            setData(startType, order.getStarArray().get(3));
        } else if (startSize == 5 && order.getStarArray().size() > 4)
            setData(startType, order.getStarArray().get(4));
    }

    /**
     * Routes a label list to the adapter of its dimension: 1 service, 2 technical skill, 3 store
     * environment, 4 technician. Other types are ignored.
     */
    private void setData(int startType, List<OrderCommentsLabels> selectLabels) {
        if (startType == 1) {
            service_attitude_adapter.setData(selectLabels);
        } else if (startType == 2) {
            technical_skill_adapter.setData(selectLabels);
        } else if (startType == 3) {
            store_environment_adapter.setData(selectLabels);
        } else if (startType == 4) {
            technician_adapter.setData(selectLabels);
        }
    }

    /**
     * Updates the count label (the add-photo text at zero, otherwise n out of 5) and the visible
     * slots, then loads each photo into its slot in order. Photos past the fifth are not
     * displayed.
     */
    private void showGoodsPic() {
        int size = mGoodsImagePathList.size();
        if (size == 0) {
            mTvGoodsPhotoNumber.setText("\u6dfb\u52a0\u7167\u7247");
        } else {
            PhotoNumberFormatter.setCountText(size, "/5", mTvGoodsPhotoNumber);
        }
        changeGoodsPicUI(size);
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                displayImage(mIvGoodsImage1, mGoodsImagePathList, i);
            } else if (i == 1) {
                displayImage(mIvGoodsImage2, mGoodsImagePathList, i);
            } else if (i == 2) {
                displayImage(mIvGoodsImage3, mGoodsImagePathList, i);
            } else if (i == 3) {
                displayImage(mIvGoodsImage4, mGoodsImagePathList, i);
            } else if (i == 4) {
                displayImage(mIvGoodsImage5, mGoodsImagePathList, i);
            }
        }
    }

    /**
     * Posted to the UI thread, like the dismiss helper. It shows the dialog only when it exists
     * and is not already showing, so upload progress can call it many times.
     */
    private void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null
                        && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    /**
     * A non-null employee is stored and shown: avatar or default head, name, and the certified
     * badge unless the flag is 0. A null employee does not clear the field, so one stored earlier
     * keeps the technician block visible.
     */
    private void setShopEmployeeInfo(ShopEmployee employee) {
        if (employee != null) {

            mShopEmployee = employee;
            if (TextUtils.isEmpty(employee.getUrl())) {
                mIvTechnicianAvatar.setImageResource(R.drawable.technician_default_head_portrait);
            } else {
                mImageLoaderUtil.loadImageWithDefaults(R.drawable.technician_default_head_portrait,
                        R.drawable.technician_default_head_portrait, employee.getUrl(), mIvTechnicianAvatar);
            }

            mTvTechnicianName.setText(new StringBuilder().append("\u670d\u52a1\u6280\u5e08:").append(employee.getEmployeeName()).toString());

            // A certification flag of 0 hides the badge and clears its image; any other value
            // shows it.
            if (employee.getIsCertificated() == 0) {
                mIvTechnicianCertified.setImageDrawable(null);
                mIvTechnicianCertified.setVisibility(View.GONE);
            } else {
                mIvTechnicianCertified.setVisibility(View.VISIBLE);
                mIvTechnicianCertified.setImageResource(R.drawable.icon_fragment_store_desc_technician);
            }
        } else {
            mLlTechnicianRoot.setVisibility(View.GONE);
        }
        if (mShopEmployee != null) {
            mLlTechnicianRoot.setVisibility(View.VISIBLE);
        }else{
            mLlTechnicianRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the review tag chips for one satisfaction option. Every tag's selected flag is
     * cleared first, so switching options never keeps earlier picks. Each chip is 106 by 25 dp
     * with 9 dp horizontal and 4 dp vertical margins and starts with the "notSelected" tag. It
     * uses the context field of the base activity.
     */
    private void showAdditionCommentLabels(LabelsBean mLabelsBean){
        flReviewTagsReview.removeAllViews();
        List<ScoreTag> commentLabels = mLabelsBean.getCommentLabels();
        if (commentLabels != null && !commentLabels.isEmpty()){
            for (int i = 0;i < commentLabels.size();i++) {
                final ScoreTag scoreTag = commentLabels.get(i);
                scoreTag.setSelected(false);
                TextView flexTagText = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(context,106f), DensityUtil.dp2px(context,25f));
                int margin_vertical = DensityUtil.dp2px(context, 4f);
                int margin_horizontal = DensityUtil.dp2px(context, 9f);
                params.setMargins(margin_horizontal, margin_vertical, margin_horizontal, margin_vertical);
                flexTagText.setBackgroundResource(R.drawable.shop_comment_tags);
                flexTagText.setLayoutParams(params);
                flexTagText.setIncludeFontPadding(false);
                flexTagText.setTextColor(Color.parseColor("#666666"));
                flexTagText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                String describe = scoreTag.getDescribe();
                flexTagText.setGravity(Gravity.CENTER);
                flexTagText.setText(describe);
                // The string tag is what onAdditionLabelClicked() reads to decide which way to
                // toggle.
                flexTagText.setTag("notSelected");
                flexTagText.setOnClickListener(view -> {
                    onAdditionLabelClicked(mLabelsBean,flexTagText,scoreTag,view);
                });
                flReviewTagsReview.addView(flexTagText);
            }
        }
    }

    /**
     * Styles one of the two option labels: red text on a light tint when chosen, dark text on grey
     * otherwise. The corner array is read in pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the right side is rounded.
     */
    private void processSatisfactionLabelSelected(TextView tvTag,boolean isPraise){
        tvTag.setTextColor(Color.parseColor(isPraise ? "#ffdf3348":"#ff333333"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor(isPraise ? "#FFFEF5F6" : "#FFF8F8F8"));
        float radius = DensityUtil.dp2pxFloat(100f);
        bg.setCornerRadii(new float[]{0,0,radius,radius,radius,radius,0,0});
        tvTag.setBackground(bg);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles taps on the fixed buttons by id. The submit case validates and then either
        // uploads photos or sends a request directly.
        MyCenterUtil.getPicType(selectPicType);
        switch (v.getId()) {
        case R.id.rl_activity_evaluate_detail_back:
            // Mode 7, and screens whose submit button is hidden, leave at once; others ask for
            // confirmation first.
            if (7 != mUiFlag && mViewSubmit.getVisibility() != View.GONE) {
                DialogBase dialog = new DialogBase(this, R.layout.evaluate_dialog);
                dialog.getView().findViewById(R.id.bt_welcome).setOnClickListener(v1 -> onExitDialogConfirmClicked(dialog, v1));
                dialog.getView().findViewById(R.id.bt_to_continue).setOnClickListener(v1 -> onDialogCloseClicked(dialog, v1));
                dialog.show();
            } else {
                onBackPressed();
            }
            break;
        case R.id.ll_satisfied_review:
            // Both options must be loaded before a choice is taken. Picking one clears the other,
            // rebuilds the tag chips and restyles both labels.
            if(satisfactionLabel != null && unSatisfactionLabel != null){
                satisfactionLabel.setSelected(true);
                unSatisfactionLabel.setSelected(false);
                imgSatisfiedReview.setImageResource(R.drawable.icon_recommend_no);
                imgUnsatisfiedReview.setImageResource(R.drawable.icon_negaitive_unselected);
                showAdditionCommentLabels(satisfactionLabel);
                processSatisfactionLabelSelected(tvSatisfiedReview,true);
                processSatisfactionLabelSelected(tvUnsatisfiedReview,false);
            }
            break;
        case R.id.ll_unsatisfied_review:
            if(unSatisfactionLabel != null && satisfactionLabel != null){
                satisfactionLabel.setSelected(false);
                unSatisfactionLabel.setSelected(true);
                imgSatisfiedReview.setImageResource(R.drawable.iicon_positive_unselected);
                imgUnsatisfiedReview.setImageResource(R.drawable.icon_comment_satisfaction_negative);
                showAdditionCommentLabels(unSatisfactionLabel);
                processSatisfactionLabelSelected(tvSatisfiedReview,false);
                processSatisfactionLabelSelected(tvUnsatisfiedReview,true);
            }
            break;
        //门店照片
        case R.id.view_activity_evaluate_store_img_delete_1:
                case R.id.view_activity_evaluate_store_img_delete_1_review:
            // Delete buttons remove by slot index, and the main and review rows share one list.
            // Slot n is only visible when at least n photos are shown, so the index is in range.
            mStoreImagePathList.remove(0);
            showShopPic();
            break;
        case R.id.view_activity_evaluate_store_img_delete_2:
                case R.id.view_activity_evaluate_store_img_delete_2_review:
            mStoreImagePathList.remove(1);
            showShopPic();
            break;
        case R.id.view_activity_evaluate_store_img_delete_3:
                case R.id.view_activity_evaluate_store_img_delete_3_review:
            mStoreImagePathList.remove(2);
            showShopPic();
            break;
        case R.id.view_activity_evaluate_store_img_delete_4:
                case R.id.view_activity_evaluate_store_img_delete_4_review:
            mStoreImagePathList.remove(3);
            showShopPic();
            break;
        case R.id.view_activity_evaluate_store_img_delete_5:
                case R.id.view_activity_evaluate_store_img_delete_5_review:
            mStoreImagePathList.remove(4);
            showShopPic();
            break;
        case R.id.rl_activity_evaluate_detail_store_photo:
                case R.id.rl_activity_evaluate_detail_store_photo_review:
            // The photo type is stored before the permission request, because the grant may arrive
            // later through a callback that reads it.
            selectPicType = "1";
            permission();
            break;
        //商品照片
        case R.id.view_activity_evaluate_goods_img_delete_1:
            // Goods slots follow the same index rule as the store slots.
            mGoodsImagePathList.remove(0);
            showGoodsPic();
            break;
        case R.id.view_activity_evaluate_goods_img_delete_2:
            mGoodsImagePathList.remove(1);
            showGoodsPic();
            break;
        case R.id.view_activity_evaluate_goods_img_delete_3:
            mGoodsImagePathList.remove(2);
            showGoodsPic();
            break;
        case R.id.view_activity_evaluate_goods_img_delete_4:
            mGoodsImagePathList.remove(3);
            showGoodsPic();
            break;
        case R.id.rl_activity_evaluate_detail_goods_photo:
            selectPicType = "2";
            permission();
            break;
        case R.id.view_activity_evaluate_goods_img_delete_5:
            mGoodsImagePathList.remove(4);
            showGoodsPic();
            break;
        case R.id.tv_activity_evaluate_detail_submit:
            // Nothing happens unless the rules of the current mode pass. Then the loading dialog
            // shows until a request or upload ends.
            if (checkCommentCondition()) {
                showLoadingDialog();
                // Store photos come first. When they are already uploaded, only the goods upload
                // (if any) or the store request remains; otherwise the store upload starts the
                // chain.
                if (mStoreImagePathList.size() > 0) {
                    if (mSavedStorePicUrls != null && !mSavedStorePicUrls.isEmpty()) {
                        if (mGoodsImagePathList.size() > 0) {
                            uploadGoodsImages();
                        } else {
                            addTrackSubmit(mOrderId, "门店评价");
                            submitCommentOrderVersion(makeShopCommentReq());
                        }
                    } else {
                        uploadStoreImages();
                    }
                } else if (mGoodsImagePathList.size() > 0) {
                    // Goods-only photos: already uploaded means the product request can go
                    // straight away.
                    if (mSaveGoodsPicUrls != null && !mSaveGoodsPicUrls.isEmpty()) {
                        addTrackSubmit(mOrderId, "商品评价");
                        submitProductCommentOrder(makeProductCommentReq());
                    } else {
                        uploadGoodsImages();
                    }
                } else {
                    // Without photos, the follow-up modes send their own request type. The other
                    // modes choose between store and product requests by whether a product id was
                    // given.
                    if (10 == mUiFlag) {
                        addTrackSubmit(mOrderId, "门店追评");
                        submitCommentOrderVersion(makeShopCommentReq());
                    } else if (8 == mUiFlag) {
                        addTrackSubmit(mOrderId, "商品追评");
                        submitProductCommentOrder(makeProductCommentReq());
                    } else {
                        //如果之前没有商品id，则提交门店评价
                        if (TextUtils.isEmpty(mProductID)) {
                            addTrackSubmit(mOrderId, "门店评价");
                            submitCommentOrderVersion(makeShopCommentReq());
                        } else {
                            addTrackSubmit(mOrderId, "商品评价");
                            submitProductCommentOrder(makeProductCommentReq());
                        }
                    }
                }
            }
            break;
        default:
            break;
        }
        // Records the click for Sensors Data, whatever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 replace the whole store or goods list with the picker's pathList. The
        // picker received the current list, so the returned list is the full selection. A missing
        // list keeps the old one. Code 201 means the success screen came back, and this activity
        // then finishes with result 130.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:// 门店照片返回
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    ArrayList<Uri> pathList = bundle.getParcelableArrayList("pathList");
                    if (pathList == null) {
                        return;
                    }
                    if (mStoreImagePathList != null) {
                        // The list field is never null, so this check always passes.
                        mStoreImagePathList.clear();
                    }
                    mStoreImagePathList.addAll(pathList);
                    showShopPic();
                }
                break;
            case 2:// 商品照片返回
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    ArrayList<Uri> pathList = bundle.getParcelableArrayList("pathList");
                    if (pathList == null) {
                        return;
                    }
                    if (mGoodsImagePathList != null) {
                        mGoodsImagePathList.clear();
                    }
                    mGoodsImagePathList.addAll(pathList);
                    showGoodsPic();
                }
                break;
            case 201:
                setResult(130);
                finish();
                break;
        }
    }

    /**
     * 显示门店照片
     */
    private void showShopPic() {
        // Mode 10 shows photos in the review row; other modes use the main row.
        int cameraImages = mStoreImagePathList.size();
        changePicUI(cameraImages);
        if(cameraImages == 0){
            mTvStorePhotoNumber.setText("添加照片");
        }else{
            // Shows the count out of five.
            PhotoNumberFormatter.format(cameraImages,"/5",mTvStorePhotoNumber);
        }
        for (int i = 0; i < cameraImages; i++) {
            if (i == 0) {
                if(mUiFlag==10){
                    displayImage(mIvStoreImage1Review, mStoreImagePathList, i);
                }else{
                    displayImage(mIvStoreImage1, mStoreImagePathList, i);
                }
            } else if (i == 1) {
                if(mUiFlag==10){
                    displayImage(mIvStoreImage2Review, mStoreImagePathList, i);
                }else{
                    displayImage(mIvStoreImage2, mStoreImagePathList, i);
                }
            } else if (i == 2) {
                if(mUiFlag==10){
                    displayImage(mIvStoreImage3Review, mStoreImagePathList, i);
                }else{
                    displayImage(mIvStoreImage3, mStoreImagePathList, i);
                }
            } else if (i == 3) {
                if(mUiFlag==10){
                    displayImage(mIvStoreImage4Review, mStoreImagePathList, i);
                }else{
                    displayImage(mIvStoreImage4, mStoreImagePathList, i);
                }
            } else if (i == 4) {
                if(mUiFlag==10){
                    displayImage(mIvStoreImage5Review, mStoreImagePathList, i);
                }else{
                    displayImage(mIvStoreImage5, mStoreImagePathList, i);
                }
            }
        }
    }

    private void uploadStoreImages() {
        // Uploads the local store photo paths with a 20 MB image cap under field id "comment". On
        // success the returned links are appended to mSavedStorePicUrls, and the chain continues
        // with goods photos or the store request. On failure the saved list is cleared and a
        // message shown. Cancel closes the screen.
        if (mStoreImagePathList == null || mStoreImagePathList.isEmpty()) {
            return;
        }
        ArrayList<String> pathList = new ArrayList<>();// 没有 URL 前缀的完整的本地路径
        int picsNumber = mStoreImagePathList.size();
        for (int i = 0; i < picsNumber; i++) {
            pathList.add(mStoreImagePathList.get(i).getPath());
        }
        // A new uploader replaces any earlier one, and onDestroy() releases the latest.
        mStoreImageUpload = new ImageUploader();
        mStoreImageUpload.setMaxImageSizeMb(20.0);
        UploadParameters request = new UploadParameters();
        request.setFieldId("comment");
        mStoreImageUpload.upload(this, pathList, request,false, new UploadCallback() {
            @Override
            public void onSuccess(ArrayList<AuthorPathLinks> response) {
                // Callbacks stop early once the activity is finishing or destroyed, so no views or
                // requests are touched after that.
                if (isFinishing()) return;
                if(isDestroyed()) return;
                if (null != response) {
                    // The links are kept so getUploadedPicUris() can turn them into URIs.
                    setUploadedPathLinks(response);
                    mSavedStorePicUrls.addAll(getUploadedPicUris());
                }
                //开始上传商品照片
                if (mGoodsImagePathList.size() > 0) {
                    uploadGoodsImages();
                } else {
                    addTrackSubmit(mOrderId, "门店评价");
                    submitCommentOrderVersion(makeShopCommentReq());
                }
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                // Progress only makes sure the loading dialog is visible.
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isFinishing()) return;
                if(isDestroyed()) return;
                // Clearing the saved URIs makes the next submit upload the store photos again.
                if (mSavedStorePicUrls != null) {
                    mSavedStorePicUrls.clear();
                }
                uploadImageFailed(errorMessage);
            }
        }).start();
    }

    /**
     * Same upload steps for goods photos. Success always ends in the product request.
     */
    private void uploadGoodsImages() {
        if (mGoodsImagePathList == null || mGoodsImagePathList.isEmpty()) {
            return;
        }
        ArrayList<String> pathList = new ArrayList<>();// 没有 URL 前缀的完整的本地路径
        int picsNumber = mGoodsImagePathList.size();
        for (int i = 0; i < picsNumber; i++) {
            pathList.add(mGoodsImagePathList.get(i).getPath());
        }
        mGoodsImageUpload = new ImageUploader();
        mGoodsImageUpload.setMaxImageSizeMb(20.0);
        UploadParameters request = new UploadParameters();
        request.setFieldId("comment");
        mGoodsImageUpload.upload(this, pathList, request,false, new UploadCallback() {
            @Override
            public void onSuccess(ArrayList<AuthorPathLinks> response) {
                if (isFinishing()) return;
                if(isDestroyed()) return;
                if (null != response) {
                    setUploadedPathLinks(response);
                    mSaveGoodsPicUrls.addAll(getUploadedPicUris());
                }
                // The product request reads mSaveGoodsPicUrls, which was just filled above.
                addTrackSubmit(mOrderId, "商品评价");
                submitProductCommentOrder(makeProductCommentReq());
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onUploadProcess(int uploadSize) {
                showLoadingDialog();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isFinishing()) return;
                if(isDestroyed()) return;
                // Clearing the saved URIs makes the next submit upload the goods photos again.
                if (mSaveGoodsPicUrls != null) {
                    mSaveGoodsPicUrls.clear();
                }
                uploadImageFailed(errorMessage);
            }
        }).start();
    }

    /** Keeps the links of the last finished upload; getUploadedPicUris turns them into uris. */
    private void setUploadedPathLinks(@NonNull ArrayList<AuthorPathLinks> links) {
        mUploadedPathLinks = links;
    }

    @NonNull
    private ArrayList<Uri> getUploadedPicUris() {
        // Converts the stored links on each call.
        return transferList(mUploadedPathLinks);
    }

    @NonNull
    private ArrayList<Uri> transferList(@NonNull ArrayList<AuthorPathLinks> imgList) {
        // Parses each link's URL and keeps those whose path MyCenterUtil.isInvalidPath does not
        // flag, in their original order.
        ArrayList<Uri> uriList = new ArrayList<>();
        for (AuthorPathLinks authorPath : imgList) {
            Uri uri = Uri.parse(authorPath.getImgVideoUrl());
            if (uri != null && !MyCenterUtil.isInvalidPath(uri.getPath())) {
                uriList.add(uri);
            }
        }
        return uriList;
    }

    private void uploadImageFailed(final String errorMessage) {
        // Posted to the UI thread so the message and dialog are handled there.
        runOnUiThread(() -> showUploadFailedMessage(errorMessage));
    }

    /**
     * 上报评价成功事件
     */
    public void log() {
        // Sends a comment_success tracking event with the user id, the cached location and a fixed
        // data text, tagged with the previous class name. A JSON error is reported, and the event
        // still goes out with the keys added so far.
        JSONObject report = new JSONObject();
        String userId = UserUtil.getInstance().getUserId(mContext);
        try {
            report.put("l_id", userId);
            report.put("l_lt", LocationCache.getLatitude());
            report.put("l_lg", LocationCache.getLongitude());
            report.put("l_pv", LocationCache.getProvince());
            report.put("data", "评价成功");
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
        }
        // 评价成功
        TuHuLog.getInstance().trackEvent(this, BaseActivity.PreviousClassName, "EvaluateDetail", "comment_success",
                report.toString());
    }

    /**
     * 消息提示
     *
     * @param msg
     */
    private void showToastInfo(String msg) {
        // Centred toast used for every validation message.
        NotifyMsgHelper.showToast(mContext, msg, false, Gravity.CENTER);
    }

    /**
     * 打开拍照页面选取照片
     *
     * @param requestCode 请求码
     */
    private void startPhotoCamera(int requestCode) {
        // Opens the capture and picker screen with the chosen row's current list, so it can show
        // and return the whole selection, limited to five. MyCenterUtil.getPicType(selectPicType)
        // picks the row: 1 for store, 2 for goods. For any other value no list is sent.
        Intent intent = new Intent(this, CameraRecordingActivity.class);
        boolean isLargePic = false;
        int picType = MyCenterUtil.getPicType(selectPicType);
        if (picType == 1) {
            int number = mStoreImagePathList.size();
            for (int i = 0; i < number; i++) {
                String path = PathUtil.getFilePath((mStoreImagePathList.get(i)).getPath());
                if (PictureUtil.isVideo(path)) {
                    isLargePic = true;
                    break;
                }
            }
            intent.putExtra("pathList", mStoreImagePathList);
        } else if (picType == 2) {
            int number = mGoodsImagePathList.size();
            for (int i = 0; i < number; i++) {
                String path = PathUtil.getFilePath((mGoodsImagePathList.get(i)).getPath());
                if (PictureUtil.isVideo(path)) {
                    isLargePic = true;
                    break;
                }
            }
            intent.putExtra("pathList", mGoodsImagePathList);
        }
        int features;
        // The features value is 257 when any chosen item is a video and 259 otherwise.
        if (isLargePic) {
            features = 257;
        } else {
            features = 259;
        }
        intent.putExtra("features", features);
        intent.putExtra("sort", true);
        intent.putExtra("maxNum", 5);
        intent.putExtra("isImage", true);
        intent.putExtra("code", requestCode);
        // requestCode is also sent as the "code" extra. onActivityResult() reads it back to decide
        // which list to replace.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called by the classification adapters when a tag is toggled. Outside mode 6 the button
     * colour follows the new tag state.
     */
    @Override
    public void check() {
        //商品评价时不校验门店提交按钮
        if(mUiFlag!=6)
        checkStoreSubmitBtn();
    }

    /**
     * 提交商品评价信息
     */
    private void submitProductCommentOrder(SubmitProductOrderCommentReg req) {
        // Code 4 ties a failure back to onFailed(), which resets the saved URIs and the score.
        getEvaluatePresenter().submitProductComment(this, 4, req);
    }

    /**
     * 提交门店评价
     */
    private void submitCommentOrderVersion(SubmitShopCommentReq req) {
        // Uses the same code 4 as the product submit, so both share the failure handling.
        getEvaluatePresenter().submitShopComment(this, 4, req);
    }

    /**
     * Takes the two satisfaction options only when exactly two are given: type 1 becomes the
     * satisfied option, any other type the unsatisfied one. When labelBean is non-null, the
     * satisfied row is then clicked in code, which runs onClick() and does nothing unless both
     * options are set.
     */
    @Override
    public void onAdditionCommentLabels(ShopAdditionCommentLabelBean labelBean){
        if(labelBean != null){
            List<LabelsBean> labels = labelBean.getLabels();
            if(labels != null && labels.size() == 2){
                for(LabelsBean bean : labels){
                    if(bean.getType() == 1){
                        satisfactionLabel = bean;
                    }else{
                        unSatisfactionLabel = bean;
                    }
                }
                if(satisfactionLabel != null){
                    imgSatisfiedReview.setImageResource(R.drawable.icon_recommend_no);
                    tvSatisfiedReview.setText(satisfactionLabel.getDescribe());
                    showAdditionCommentLabels(satisfactionLabel);
                }
                if(unSatisfactionLabel != null){
                    imgUnsatisfiedReview.setImageResource(R.drawable.icon_comment_satisfaction_negative);
                    tvUnsatisfiedReview.setText(unSatisfactionLabel.getDescribe());
                }
            }
            //默认选中满意一栏
            llSatisfiedReview.performClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without extras the screen closes at once. Otherwise the call order matters: the loader
        // and dialog are created before any callback, initView() binds views, initListener() wires
        // them, initUI() picks the mode, and initData() starts the load that depends on it.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.evaluatedetail);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE,0);
        StatusBarUtil.setLightStatusBar(this);
        // The keyboard stays hidden at start, and the window resizes when it opens, so the comment
        // boxes stay visible.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mContext = this;

        if (getIntent() != null && getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            this.mImageLoaderUtil = ImageLoader.getInstance(this);
            this.mLoadingDialog = createLoadingDialog(this, "正在加载");
            mClickType = getIntent().getExtras().getString("clickbttype");
            isCommentMechanic = getIntent().getExtras().getInt("isCommentMechanic");
            mOrdersType = getIntent().getExtras().getString("orderstype");
            mOrderId = getIntent().getExtras().getString("OrderId");
            mShopID = getIntent().getExtras().getInt("ShopID");
            mShopCommentStatus = getIntent().getExtras().getInt("ShopCommentStatus");
            mProductID = getIntent().getExtras().getString("ProductID");
            // The order detail id seeds both fields; mode 8 later replaces mOrderListId.
            mOrderListId = this.mOrderDetailID = getIntent().getExtras().getString("OrderDetailID");
            // A missing order type is treated as "0", so only "1" selects read-only mode.
            if (mOrdersType == null || mOrdersType.equals("")) {
                mOrdersType = "0";
            }
            initView();
            initListener();
            initUI();
            initData();
            // Repeats the empty store row set up in initUI().
            changePicUI(0);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases both uploaders before the base teardown. Upload callbacks also check
        // isDestroyed(), so a late reply does nothing.
        if (mStoreImageUpload != null) {
            mStoreImageUpload.release();
            mStoreImageUpload = null;
        }
        if (mGoodsImageUpload != null) {
            mGoodsImageUpload.release();
            mGoodsImageUpload = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFailed(int requestCode) {

        // Only the submit code 4 is handled. The dialog is dismissed and the saved photo URIs and
        // score are cleared, so the next submit uploads again. Failed loads leave the screen as it
        // is.
        if (4 == requestCode) {
            this.dismissLoadingDialog();
            mRatingBarNum = 0;
            mSaveGoodsPicUrls.clear();
            mSavedStorePicUrls.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Consumes every back key event, but only the first press down acts. Mode 7, or a hidden
        // submit button, leaves directly. Otherwise a confirm dialog is shown whose confirm
        // dismisses it and finishes the activity.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {


                if (mUiFlag == 7 || mViewSubmit.getVisibility() == View.GONE) {

                    onBackPressed();

                } else {

                    DialogBase dialog = new DialogBase(this, R.layout.evaluate_dialog);
                    dialog.getView().findViewById(R.id.bt_welcome).setOnClickListener(v -> {

                        dialog.dismiss();
                        finish();
                    });
                    dialog.getView().findViewById(R.id.bt_to_continue).setOnClickListener(v -> {

                        dialog.dismiss();
                    });
                    dialog.show();
                }

            }
            // Returning true for every back event stops the default handling, so the dialog is the
            // only way out.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for code 0 opens the picker for the stored row; a refusal shows the explanation
        // dialog for photo access.
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        if (requestCode == 0) {
                            photoShowDialog();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        PermissionHelper.showPermissionDialog(EvaluateDetail.this,
                                "当前操作",
                                getString(cn.dortemex.kf.R.string.permissions_up_photo_type4_name), null, null, null);
                    }
                });
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData data) {
        if (data != null) {
            // 200 dp, the size used for product and shop images below.
            int dp200 = DensityUtil.dp2px(mContext, 200);
            SelectOrderCommentsModel model = data.getModel();
            // This local shadows the field. The field is set only through setShopEmployeeInfo() in
            // the cases below.
            ShopEmployee mShopEmployee = data.getShopEmployee();
            List<CommentLabels> mTechTag = data.getTechTag();
            List<CommentLabels> mShopTag = data.getShopTag();
            // Stored before the labels for five stars are shown, so the product chips start from
            // the full-marks set.
            mLabelList = data.getLabelList();
            {
                List<String> labelListByMatchingRating = getLabelListByMatchingRating(5);
                addProductLabels(labelListByMatchingRating);
                mDriverInfo = data.getDriverInfo();
                // Driver info switches to mode 9 before the switch below, so the mode chosen from
                // the extras is replaced.
                if (mDriverInfo != null) {
                    mUiFlag = 9;
                }
            }
            // Stored before initUI(int) runs, since several cases read it to show the logistics
            // block.
            isShowLogisticsComment = data.isShowLogisticsComment();
            onCallComments = data.getOnCallComments();

            // Each case shows its blocks through initUI(int), then fills them from the model.
            // Modes 3, 7, 8 and 10 are not handled here.
            switch (mUiFlag) {
                case 0:
                    this.initUI(0);
                    setGoodsInfo(model);
                    break;
                case 1:
                    this.initUI(1);
                    setGoodsInfo(model);
                    break;
                case 2:
                    this.initUI(2);
                    setShopEmployeeInfo(mShopEmployee);
                    // Placeholders first, so an item without an image keeps them.
                    this.iv_shop_pic.setImageResource(R.drawable.change_product_none);
                    this.iv_goods_pic.setImageResource(R.drawable.goods_lack);
                    mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
                    if (model != null) {
                        List<SelectShopItemsModel> items = model.getItems();
                        if (items != null && !items.isEmpty()) {
                            for (int index = 0, size = items.size(); index < size; index++) {
                                SelectShopItemsModel itemsModel = items.get(index);
                                // Same matching by order detail id as setGoodsInfo(), here with
                                // 200 dp sized loads.
                                if (itemsModel != null && TextUtils.equals(String.valueOf(itemsModel.getOrderDetailID()), mOrderDetailID)) {
                                    if (!TextUtils.isEmpty(itemsModel.getExtCol())) {
                                        mTvGoodsSatisfactionRemark.setText(Html.fromHtml(itemsModel.getExtCol()));
                                        mFlGoodsSatisfactionRemark.setVisibility(View.VISIBLE);
                                    }
                                    String imageUrl = itemsModel.getProductImage();
                                    mPrice= itemsModel.getPrice();
                                    mImageUrl= itemsModel.getProductImage();
                                    mPid= itemsModel.getProductID();
                                    mSubmitTitle= itemsModel.getProductName();
                                    // A temp product shows the external placeholder instead of
                                    // loading its image.
                                    if (itemsModel.isTempProduct()) {
                                        this.iv_goods_pic.setImageResource(R.drawable.goods_external);
                                    } else {
                                        if (!TextUtils.isEmpty(imageUrl))
                                            this.mImageLoaderUtil.loadSizedUrl(imageUrl, this.iv_goods_pic, dp200, dp200);
                                    }
                                    this.mTvGoodsName.setText("" + itemsModel.getProductName());
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(model.getRemark())) {
                            this.mTvStoreSatisfactionRemark.setText(Html.fromHtml(model.getRemark()));
                            mFlStoreSatisfactionRemark.setVisibility(View.VISIBLE);
                        } else {
                            mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                        }
                        String shopImage = model.getShopImage();
                        if (!TextUtils.isEmpty(shopImage)) {
                            this.mImageLoaderUtil.loadSizedUrl(shopImage, this.iv_shop_pic, dp200, dp200);
                        }
                        this.mTStoreName.setText("" + model.getInstallShop());
                        /**
                         * 服务满意度
                         */
                        checkTechnicianRate(mTechTag);
                    }
                    break;
                // Mode 4 shows the goods and store header and the free technician chips; store
                // tags are not built here.
                case 4:
                    this.initUI(4);
                    setShopEmployeeInfo(mShopEmployee);
                    setShopName(model);
                    this.iv_goods_pic.setImageResource(R.drawable.goods_lack);
                    mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
                    if (model != null) {
                        List<SelectShopItemsModel> items = model.getItems();
                        if (items != null && !items.isEmpty()) {
                            for (int index = 0, size = items.size(); index < size; index++) {
                                SelectShopItemsModel itemsModel = items.get(index);
                                if (itemsModel != null && TextUtils.equals(String.valueOf(itemsModel.getOrderDetailID()), mOrderDetailID)) {
                                    if (!TextUtils.isEmpty(itemsModel.getExtCol())){
                                        mTvGoodsSatisfactionRemark.setText(Html.fromHtml(itemsModel.getExtCol()));
                                        mFlGoodsSatisfactionRemark.setVisibility(View.VISIBLE);
                                    }
                                    String imageUrl = itemsModel.getProductImage();
                                    mPrice= itemsModel.getPrice();
                                    mImageUrl= itemsModel.getProductImage();
                                    mPid= itemsModel.getProductID();
                                    mSubmitTitle= itemsModel.getProductName();
                                    if (!TextUtils.isEmpty(imageUrl)){
                                        this.mImageLoaderUtil.loadSizedUrl(imageUrl, this.iv_goods_pic, dp200, dp200);
                                    }
                                    this.mTvGoodsName.setText("" + itemsModel.getProductName());
                                }
                            }
                        }
                        /**
                         * 服务满意度
                         */
                        checkTechnicianRate(mTechTag);
                    }
                    break;
                // Mode 5 uses the first item for the service row and success fields, not a match
                // by detail id.
                case 5:
                    this.initUI(5);
                    setShopEmployeeInfo(mShopEmployee);
                    setShopName(model);
                    this.iv_goods_service_pic.setImageResource(R.drawable.change_product_none);
                    if (model != null && model.getItems() != null && model.getItems().size() > 0) {
                        SelectShopItemsModel itemsModel = model.getItems().get(0);
                        if (itemsModel != null) {
                            mPrice= itemsModel.getPrice();
                            mImageUrl= itemsModel.getProductImage();
                            mPid= itemsModel.getProductID();
                            mSubmitTitle= itemsModel.getProductName();
                            this.mImageLoaderUtil.load(itemsModel.getProductImage(), this.iv_goods_service_pic);
                            this.tv_goods_service.setText("" + itemsModel.getProductName());
                        }
                        // Typed label groups enable the classification containers; without them
                        // the free technician and store flows are built instead.
                        if (data.getOrderCommentsLabels() != null && !data.getOrderCommentsLabels().isEmpty()) {
                            isClassificationTag = true;
                            checkStoreClassificationRate(data.getOrderCommentsLabels());
                        } else {
                            checkTechnicianRate(mTechTag);
                            checkStoreRate(mShopTag);
                        }
                    }
                    break;
                // Mode 6 shows the store header and remark and refreshes the hint before the tags
                // are built.
                case 6:
                    this.initUI(6);
                    setShopEmployeeInfo(mShopEmployee);
                    if (model != null) {
                        if (!TextUtils.isEmpty(model.getRemark())) {
                            mTvStoreSatisfactionRemark.setText(Html.fromHtml(model.getRemark()));
                            mFlStoreSatisfactionRemark.setVisibility(View.VISIBLE);
                        } else {
                            mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                        }
                        this.iv_shop_pic.setImageResource(R.drawable.change_product_none);
                        String shopImage = model.getShopImage();
                        if (!TextUtils.isEmpty(shopImage)) {
                            this.mImageLoaderUtil.loadSizedUrl(shopImage, this.iv_shop_pic, dp200, dp200);
                        }
                        this.mTStoreName.setText("" + model.getInstallShop());
                        /**
                         * 服务满意度
                         */
                        checkStar();
                        if (data.getOrderCommentsLabels() != null && !data.getOrderCommentsLabels().isEmpty()) {
                            isClassificationTag = true;
                            checkStoreClassificationRate(data.getOrderCommentsLabels());
                        } else {
                            checkTechnicianRate(mTechTag);
                            checkStoreRate(mShopTag);
                        }
                    }
                    break;
                // Mode 9 shows the technician and product section. Its product image loads through
                // the application context.
                case 9:
                    this.initUI(9);
                    this.mIvProductImage.setImageResource(R.drawable.change_product_none);
                    mFlProductSatisfactionRemark.setVisibility(View.GONE);
                    if (model != null) {
                        List<SelectShopItemsModel> items = model.getItems();
                        if (items != null && !items.isEmpty()) {
                            for (int index = 0, size = items.size(); index < size; index++) {
                                SelectShopItemsModel itemsModel = items.get(index);
                                if (itemsModel != null && TextUtils.equals(String.valueOf(itemsModel.getOrderDetailID()), mOrderDetailID)) {
                                    if (!TextUtils.isEmpty(itemsModel.getExtCol())) {
                                        mFlProductSatisfactionRemark.setVisibility(View.VISIBLE);
                                        mTvProductSatisfactionRemark.setText(Html.fromHtml(itemsModel.getExtCol()));
                                    }
                                    mPrice= itemsModel.getPrice();
                                    mImageUrl= itemsModel.getProductImage();
                                    mPid= itemsModel.getProductID();
                                    mSubmitTitle= itemsModel.getProductName();
                                    if (!TextUtils.isEmpty(mImageUrl)) {
                                        ImageLoader.with(getApplicationContext()).load(mImageUrl, this.mIvProductImage);
                                    }
                                    this.mTvProductName.setText("" + itemsModel.getProductName());
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onSelectProductComments(SelectProductCommentsModelData data) {
        // Sets up the product follow-up view with the mode 8 layout, the product image and name
        // from the extras, the user's original comment with its media, and official replies.
        // Extras are present here, since onCreate() finishes when they are missing.
        if (data != null) {
            List<CommentShop> CommentShopList = data.getCommentShopList();
            {
                this.initUI(8);
                String imageUrl = getIntent().getExtras().getString("ProductImage");
                String productName = getIntent().getExtras().getString("ProductName");

                // The text "null" is treated like an empty value, so the placeholder shows.
                if (!TextUtils.isEmpty(imageUrl) && !"null".equals(imageUrl))
                    this.mImageLoaderUtil.load(imageUrl, mIvStoreImage);
                else
                    mIvStoreImage.setImageResource(R.drawable.change_product_none);

                if (!TextUtils.isEmpty(productName) && !"null".equals(productName))
                    mShopNameReply.setText(productName);

                mTvGoodsSatisfaction.setText("追加评价");
                TextView tv_updatetime = (TextView) this.findViewById(R.id.tv_updatetime);
                if (CommentShopList != null && !CommentShopList.isEmpty()) {
                    for (int index = 0, size = CommentShopList.size(); index < size; index++) {
                        CommentShop commentShop = CommentShopList.get(index);
                        if (commentShop != null) {
                            if (commentShop.getCommentType() == 1) { //原始评论
                                // Type 1 is the original comment. Its semicolon-separated image
                                // list is merged into its video list before display.
                                if (!TextUtils.isEmpty(commentShop.getCommentImages()) || (commentShop.getVideos() != null && !commentShop.getVideos().isEmpty())) {
                                    List<CommentVideoData> videos = commentShop.getVideos();
                                    if (!TextUtils.isEmpty(commentShop.getCommentImages())) {
                                        // Each piece of the split list is added as media through
                                        // StringUtils.addCommentVideo.
                                        final ArrayList<String> zoomImagesLists = new ArrayList<>(Arrays.asList(commentShop.getCommentImages().split(";")));
                                        if (videos == null) videos = new ArrayList<>();
                                        for (String media : zoomImagesLists) {
                                            StringUtils.addCommentVideo(media, videos);
                                        }
                                        commentShop.setVideos(videos);
                                    }
                                    // The horizontal strip is hidden here; the grid shows the
                                    // media instead.
                                    mHscMyCommentImages.setVisibility(View.GONE);
                                    if (videos.size() > 0) {
                                        mGridViewFirstComment.setVisibility(View.VISIBLE);
                                        PsImageAdapter firstCommentAdapter = new PsImageAdapter(mContext, videos);
                                        mGridViewFirstComment.setAdapter(firstCommentAdapter);
                                        // one measured item per row of four
                                        int totalHeight = 0;
                                        // Example: 6 items measure items 0 and 4, so the grid gets
                                        // two item heights.
                                        for (int i = 0; i < firstCommentAdapter.getCount(); i += 4) {
                                            View listItem = firstCommentAdapter.getView(i, null, mGridViewFirstComment);
                                            listItem.measure(0, 0);
                                            totalHeight += listItem.getMeasuredHeight();
                                        }
                                        // Setting the height by hand lets the grid show every row
                                        // inside the outer scroll without scrolling itself.
                                        ViewGroup.LayoutParams params = mGridViewFirstComment.getLayoutParams();
                                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        params.height = totalHeight;
                                        mGridViewFirstComment.setLayoutParams(params);
                                    } else {
                                        mGridViewFirstComment.setVisibility(View.GONE);
                                    }
                                } else {
                                    mHscMyCommentImages.setVisibility(View.GONE);
                                    mGridViewFirstComment.setVisibility(View.GONE);
                                }

                                mTvMyCommentContent.setText("" + commentShop.getCommentContent());
                                tv_updatetime.setText("" + commentShop.getCreateTime());
                                // The original comment's id becomes the parent for the follow-up
                                // request.
                                this.ParentCommentId = commentShop.getCommentId();
                            } else if (commentShop.getCommentType() == 5) {  //官方回复评论

                                // replyCommentView() clears the container, so with several type 5
                                // entries only the last one stays.
                                TextView mReplyCommentTxt = (TextView) this.replyCommentView().findViewById(R.id.tv_evaluate_detail_add_store_reply);
                                String showTex = "驰安官方回复: " + commentShop.getCommentContent();
                                SpannableStringBuilder style = new SpannableStringBuilder(showTex);
                                // Colours the first seven characters, the prefix before the reply
                                // text.
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(cn.dortemex.kf.R.color.gray_33)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mReplyCommentTxt.setText(style);
                            }
                        }
                    }
                }

            }

        }
    }


    @Override
    public void onSelectShopComments(SelectShopCommentsModelData selectShopCommentsModelData) {
        // Fills the read-only (7), store follow-up (3) and review follow-up (10) layouts from the
        // store comment data. Each case walks the comment list: type 1 is the user's original
        // comment, type 3 a store reply that replaces the reply area, and type 5 official replies
        // collected and appended after the loop.
        if (selectShopCommentsModelData != null) {
            SeleltShopCommentsModel model = selectShopCommentsModelData.getModel();
            List<CommentShop> commentShopList = selectShopCommentsModelData.getCommentShopList();
            // Local shadow of the field. Mode 7 uses it directly, and modes 3 and 10 store it
            // through setShopEmployeeInfo().
            ShopEmployee mShopEmployee = selectShopCommentsModelData.getShopEmployee();
            switch (mUiFlag) {
                case 7:
                    initUI(7);
                    if (model != null) {
                        mTvOrderNumberReply.setText("订单编号: " + model.getOrderNo());

                        mIvStoreImage.setImageResource(R.drawable.change_product_none);
                        mImageLoaderUtil.displayImage(model.getShopImage(), mIvStoreImage);

                        mShopNameReply.setText(model.getInstallShop() + "");

                        List<SelectShopItemsModel> items = model.getItems();
                        // Shows the item count and the first item's picture, name and success
                        // fields.
                        if (items != null && items.size() > 0) {//订单数量个
                            mTvOrderCountReply.setText("共" + items.size() + "件");
                            mIvProductImageReply.setImageResource(R.drawable.change_product_none);
                            SelectShopItemsModel seleltShopItemsModel = items.get(0);
                            if (seleltShopItemsModel != null) {
                                String productImage = seleltShopItemsModel.getProductImage();
                                mPrice = seleltShopItemsModel.getPrice();
                                mImageUrl = seleltShopItemsModel.getProductImage();
                                mPid = seleltShopItemsModel.getProductID();
                                mSubmitTitle = seleltShopItemsModel.getProductName();
                                if (!TextUtils.isEmpty(productImage)) {
                                    mImageLoaderUtil.displayImage(productImage, mIvProductImageReply);
                                }
                                mTvProductNameReply.setText(seleltShopItemsModel.getProductName() + "");
                            }

                            // Sums every item price; e.g. 199.5 and 50 give 249.5.
                            Double price = 0.00;
                            for (int i = 0; i < items.size(); i++) {
                                price += items.get(i).getPrice();
                            }
                            // The pattern gives two decimals and at least one integer digit; e.g.
                            // 249.5 becomes "249.50" and 0.5 becomes "0.50".
                            DecimalFormat df = new DecimalFormat("######0.00");
                            mOrderPriceReply.setText("¥" + df.format(price));
                        }
                    }

                    // In mode 7 the technician is shown in the reply header, not in the rating
                    // block.
                    if (mShopEmployee != null) {
                        mLlOfficialReply.setVisibility(View.VISIBLE);
                        mCivOfficialReply.setImageResource(R.drawable.technician_default_head_portrait);
                        mImageLoaderUtil.displayImage(mShopEmployee.getUrl(), mCivOfficialReply);

                        mTvTechnicianNameReply.setText("服务技师:" + mShopEmployee.getEmployeeName());
                    } else {
                        mLlOfficialReply.setVisibility(View.GONE);
                    }

                    if (commentShopList != null && commentShopList.size() > 0) {
                        int size = commentShopList.size();
                        List<CommentShop> offficalCommentList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            CommentShop commentShop = commentShopList.get(i);
                            if (commentShop != null) {
                                if (commentShop.getCommentType() == 1) {//评论者类型(1:用户普通评论 2:用户追评 3:装店回复 4:门店追评 5:途虎回复)
                                    List<CommentVideoData> commentVideoDataList = commentShop.getVideos();
                                    if (commentVideoDataList == null) {
                                        commentVideoDataList = new ArrayList<>();
                                    }
                                    String commentImages = commentShop.getCommentImages();
                                    if (!TextUtils.isEmpty(commentImages)) {
                                        String[] images = commentImages.split(";");
                                        List<String> imgList = Arrays.asList(images);
                                        if (imgList != null && !imgList.isEmpty()) {
                                            for (String image : imgList) {
                                                StringUtils.addCommentVideo(image, commentVideoDataList);
                                            }
                                        }
                                    }
                                    // Rebuilds the media strip from the merged list.
                                    piCshowView(commentVideoDataList);

                                    mTvMyCommentContent.setText(commentShop.getCommentContent() + "");
                                    ParentCommentId = commentShop.getCommentId();
                                } else if (commentShop.getCommentType() == 3) {
                                    // Store reply: shown with a red five-character prefix and its
                                    // time when the time is present.
                                    View view = replyCommentView();
                                    TextView tv_evaluate_detail_add_store_reply = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_store_reply);
                                    String storeReply = commentShop.getCommentContent();
                                    SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("门店回评:" + storeReply);
                                    add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                            0, 5,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                                    TextView tv_evaluate_detail_add_store_reply_time = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_store_reply_time);
                                    String createTime = commentShop.getCreateTime();
                                    if (!TextUtils.isEmpty(createTime)) {
                                        tv_evaluate_detail_add_store_reply_time.setVisibility(View.VISIBLE);
                                        tv_evaluate_detail_add_store_reply_time.setText(createTime + "");
                                    }
                                } else if (commentShop.getCommentType() == 5) {
                                    offficalCommentList.add(commentShop);
                                }
                            }
                        }
                        // Official replies are appended after the store reply, so they appear
                        // below it.
                        size = offficalCommentList.size();
                        for (int i = 0; i < size; i++) {
                            View view = officialReplyCommentView();
                            TextView tv_evaluate_detail_add_store_reply = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_tuhu_reply);
                            String storeReply = offficalCommentList.get(i).getCommentContent();
                            SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("途虎官方回复:" + storeReply);
                            add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                    0, 7,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                        }
                    }

                    break;
                // Mode 3 is the store follow-up.
                case 3:
                    initUI(3);
                    // Status 3 from the server shows the input and submit. Otherwise both are
                    // hidden and the commented message is shown, which also lets back navigation
                    // skip the confirm dialog.
                    if (model != null && model.getShopCommentStatus() == 3) {
                        mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);
                        mViewSubmit.setVisibility(View.VISIBLE);
                    } else {
                        mLlShopSatisfactionRoot.setVisibility(View.GONE);
                        mViewSubmit.setVisibility(View.GONE);
                        mLlCommentedMes.setVisibility(View.VISIBLE);
                    }
                    if (model != null) {
                        // The shop id from the model replaces the one from the extras.
                        mShopID = model.getInstallShopID();
                    }

                    if (commentShopList != null && commentShopList.size() > 0) {
                        List<CommentShop> offficalCommentList = new ArrayList<>();
                        int size = commentShopList.size();
                        for (int i = 0; i < size; i++) {
                            CommentShop commentShop = commentShopList.get(i);
                            if (commentShop != null) {
                                if (commentShop.getCommentType() == 1) {
                                    List<CommentVideoData> commentVideoDataList = commentShop.getVideos();
                                    if (commentVideoDataList == null) {
                                        commentVideoDataList = new ArrayList<>();
                                    }
                                    String commentImages = commentShop.getCommentImages();
                                    if (!TextUtils.isEmpty(commentImages)) {
                                        String[] images = commentImages.split(";");
                                        List<String> imgList = Arrays.asList(images);
                                        if (imgList != null && !imgList.isEmpty()) {
                                            for (String url : imgList) {
                                                StringUtils.addCommentVideo(url, commentVideoDataList);
                                            }
                                        }
                                    }
                                    piCshowView(commentVideoDataList);

                                    mTvMyCommentContent.setText(commentShop.getCommentContent() + "");

                                    ParentCommentId = commentShop.getCommentId();
                                } else if (commentShop.getCommentType() == 3) {
                                    View view = replyCommentView();
                                    TextView tv_evaluate_detail_add_store_reply = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_store_reply);
                                    String storeReply = commentShop.getCommentContent();
                                    SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("门店回评:" + storeReply);
                                    add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                            0, 5,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                                    TextView tv_evaluate_detail_add_store_reply_time = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_store_reply_time);
                                    String createTime = commentShop.getCreateTime();
                                    if (!TextUtils.isEmpty(createTime)) {
                                        tv_evaluate_detail_add_store_reply_time.setVisibility(View.VISIBLE);
                                        tv_evaluate_detail_add_store_reply_time.setText(createTime + "");
                                    }
                                } else if (commentShop.getCommentType() == 5) {
                                    offficalCommentList.add(commentShop);
                                }
                            }
                        }
                        size = offficalCommentList.size();
                        for (int i = 0; i < size; i++) {
                            View view = officialReplyCommentView();
                            TextView tv_evaluate_detail_add_store_reply = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_tuhu_reply);
                            String storeReply = offficalCommentList.get(i).getCommentContent();
                            SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("途虎官方回复:" + storeReply);
                            add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                    0, 7,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                        }
                    }

                    // The technician block follows the employee after the replies are built.
                    setShopEmployeeInfo(mShopEmployee);

                    iv_shop_pic.setImageResource(R.drawable.change_product_none);
                    int height = DensityUtil.dp2px(mContext, 200);
                    if (model != null) {
                        mImageLoaderUtil.displayImageWithSize(model.getShopImage(), iv_shop_pic, height, height);

                        mTStoreName.setText(model.getInstallShop() + "");
                    }

                    // The follow-up never shows the store remark box.
                    mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                    break;
                // Mode 10 is the store review follow-up. The header uses the review copies of the
                // shop views.
                case 10:
                    initUI(10);
                    if (model != null) {
                        // Shop header views are filled only when the server status is 3.
                        if (model.getShopCommentStatus() == 3) {
                            ivShopPicReview.setImageResource(R.drawable.change_product_none);
                            int height01 = DensityUtil.dp2px(mContext, 200);
                            mImageLoaderUtil.displayImageWithSize(model.getShopImage(), ivShopPicReview, height01, height01);

                            tvActivityEvaluateDetailShopNameReview.setText(model.getInstallShop() + "");
                        }
                        mShopID = model.getInstallShopID();
                    }
                    if (commentShopList != null && !commentShopList.isEmpty()) {
                        List<CommentShop> offficalCommentList = new ArrayList<>();
                        int size = commentShopList.size();
                        for (int i = 0; i < size; i++) {
                            CommentShop commentShop = commentShopList.get(i);
                            if (commentShop != null) {
                                if (commentShop.getCommentType() == 1) {
                                    List<CommentVideoData> commentVideoDataList = commentShop.getVideos();
                                    if (commentVideoDataList == null) {
                                        commentVideoDataList = new ArrayList<>();
                                    }
                                    String commentImages = commentShop.getCommentImages();
                                    if (!TextUtils.isEmpty(commentImages)) {
                                        String[] images = commentImages.split(";");
                                        List<String> imgList = Arrays.asList(images);
                                        if (imgList != null && !imgList.isEmpty()) {
                                            for (String url : imgList) {
                                                StringUtils.addCommentVideo(url, commentVideoDataList);
                                            }
                                        }
                                    }
                                    // An empty media list hides both the strip and its container,
                                    // unlike modes 3 and 7.
                                    if (!commentVideoDataList.isEmpty()) {
                                        mLlMyCommentImages.setVisibility(View.VISIBLE);
                                        mHscMyCommentImages.setVisibility(View.VISIBLE);
                                        piCshowView(commentVideoDataList);
                                    } else {
                                        mLlMyCommentImages.setVisibility(View.GONE);
                                        mHscMyCommentImages.setVisibility(View.GONE);
                                    }

                                    mTvMyCommentContent.setText(commentShop.getCommentContent() + "");

                                    ParentCommentId = commentShop.getCommentId();
                                } else if (commentShop.getCommentType() == 3) {
                                    View view = replyCommentView();
                                    TextView tv_evaluate_detail_add_store_reply = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_store_reply);
                                    String storeReply = commentShop.getCommentContent();
                                    SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("门店回评:" + storeReply);
                                    add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                            0, 5,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                                    TextView tv_evaluate_detail_add_store_reply_time = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_store_reply_time);
                                    String createTime = commentShop.getCreateTime();
                                    if (!TextUtils.isEmpty(createTime)) {
                                        tv_evaluate_detail_add_store_reply_time.setVisibility(View.VISIBLE);
                                        tv_evaluate_detail_add_store_reply_time.setText(createTime + "");
                                    }
                                } else if (commentShop.getCommentType() == 5) {
                                    offficalCommentList.add(commentShop);
                                }
                            }
                        }
                        size = offficalCommentList.size();
                        for (int i = 0; i < size; i++) {
                            View view = officialReplyCommentView();
                            TextView tv_evaluate_detail_add_store_reply = (TextView) view.findViewById(R.id.tv_evaluate_detail_add_tuhu_reply);
                            String storeReply = offficalCommentList.get(i).getCommentContent();
                            SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("途虎官方回复:" + storeReply);
                            add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                    0, 7,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                        }
                    }
                    break;
            }

        }
    }

    @Override
    public void onSelectShopNewComments(SelectShopNewCommentsModelData selectShopNewCommentsModelData) {
        // Sets up the store rating screen from the new comments data. It stores the
        // content-judging flag, refreshes the button, shows the store section, logistics and
        // on-call rows, and the technician and store header. Typed label groups switch to the
        // classification containers, each set to type 6 and loaded with its label set for five
        // stars.
        if (selectShopNewCommentsModelData != null) {
            int height = DensityUtil.dp2px(mContext, 200);
            SelectOrderCommentsModel model = selectShopNewCommentsModelData.getModel();
            ShopEmployee mShopEmployee = selectShopNewCommentsModelData.getShopEmployee();
            // Read before the button refresh, since checkStoreSubmitBtn() branches on it in mode
            // 6.
            isNeedCheckContent = selectShopNewCommentsModelData.isNeedJudge();
            checkStoreSubmitBtn();
            mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);
            mTvCenterTitle.setText("评价");
            mLlCheckShopSatisfaction.setVisibility(View.VISIBLE);
            // Uses isShowLogisticsComment as set by an earlier order-data callback; without one it
            // stays false and the block stays hidden.
            if (isShowLogisticsComment) {
                mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
            }
            // Type 1 shows the pick-up row and type 2 the drop-off row, each with their shared
            // container.
            if (onCallComments != null && !onCallComments.isEmpty()) {
                for (ServiceOnCallComment comment : onCallComments) {
                    if (comment.getServiceOnCallType() == 1) {
                        rlTakeCar.setVisibility(View.VISIBLE);
                        llPickSendCarView.setVisibility(View.VISIBLE);
                    }
                    if (comment.getServiceOnCallType() == 2) {
                        llPickSendCarView.setVisibility(View.VISIBLE);
                        rlSendCar.setVisibility(View.VISIBLE);
                    }
                }
            }
            setShopEmployeeInfo(mShopEmployee);
            if (model != null) {
                if (!TextUtils.isEmpty(model.getRemark())) {
                    mTvStoreSatisfactionRemark.setText(Html.fromHtml(model.getRemark()));
                    mFlStoreSatisfactionRemark.setVisibility(View.VISIBLE);
                } else {
                    mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                }
                iv_shop_pic.setImageResource(R.drawable.change_product_none);
                String shopImage = model.getShopImage();
                if (!TextUtils.isEmpty(shopImage)) {
                    mImageLoaderUtil.displayImageWithSize(shopImage, iv_shop_pic, height, height);
                }

                mTStoreName.setText(model.getInstallShop() + "");
                checkStar();
                //标签
                if (selectShopNewCommentsModelData.getCommentLabelList() != null && !selectShopNewCommentsModelData.getCommentLabelList().isEmpty()) {
                    // Flags classification mode and hides the free flows, so only the typed
                    // containers collect tags.
                    isClassificationTag = true;
                    flow_layout_activity_store_comment.setVisibility(View.GONE);
                    mFlowLayoutTechnician.setVisibility(View.GONE);
                    for (int i = 0; i < selectShopNewCommentsModelData.getCommentLabelList().size(); i++) {
                        OrderCommentsStartListData seleltShopCommentsModelss = selectShopNewCommentsModelData.getCommentLabelList().get(i);
                        int labelType = seleltShopCommentsModelss.getLabelType();
                        switch (labelType) {
                            case 1:
                                ordDataService = seleltShopCommentsModelss;
                                container_service_attitude.setVisibility(View.VISIBLE);
                                // setType(6) is applied before the first data, and
                                // setStartMessage() loads the five-star list for that dimension.
                                service_attitude_adapter.setType(6);
                                setStartMessage(1, 5, ordDataService);
                                break;
                            case 2:
                                ordDataTechnical = seleltShopCommentsModelss;
                                container_technical_skill.setVisibility(View.VISIBLE);
                                technical_skill_adapter.setType(6);
                                setStartMessage(2, 5, ordDataTechnical);
                                break;
                            case 3:
                                ordDataStore = seleltShopCommentsModelss;
                                container_store_environment.setVisibility(View.VISIBLE);
                                store_environment_adapter.setType(6);
                                setStartMessage(3, 5, ordDataStore);
                                break;
                            case 4:
                                ordDataEvaluate = seleltShopCommentsModelss;
                                container_technician.setVisibility(View.VISIBLE);
                                technician_adapter.setType(6);
                                setStartMessage(4, 5, ordDataEvaluate);
                                break;
                        }
                    }


                }
            }

        }
    }

    @Override
    protected void onStop() {
        if (isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        super.onStop();
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onSubmitComments(final SubmitEvaluationResponseInfo response) {
        // The dialog is closed at once; the one-second wait runs without it.
        dismissLoadingDialog();
        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                if (isFinishing()) return;
                // Mode 3 skips the success screen and only records and logs.
                if (3 != mUiFlag) {
                    Intent intent = new Intent(EvaluateDetail.this, EvaluateSuccessActivity.class);
                    intent.putExtra("ShopCommentId", response.getShopCommentId());
                    intent.putExtra("OrderId", mOrderId);
                    intent.putExtra("RatingBarNum", mRatingBarNum);
                    intent.putExtra("Title", "" + response.getTitle());
                    intent.putExtra("Content", "" + response.getContent());
                    // Display is true for modes 0, 1, 2, 4, 5, 6 and 9.
                    if ((mUiFlag == 0) || (1 == mUiFlag) || (2 == mUiFlag) || (4 == mUiFlag)|| (9 == mUiFlag)|| (5 == mUiFlag)|| (6 == mUiFlag)) {
                        intent.putExtra("Display", true);
                    }
                    intent.putExtra("flag", mUiFlag);
                    intent.putExtra("Price", String.valueOf(mPrice));
                    if (!TextUtils.isEmpty(mImageUrl)) {
                        // The image URL is cut at the first '@' found after position 0; e.g.
                        // "a.jpg@200w" becomes "a.jpg", while a URL without '@' goes unchanged.
                        int i = mImageUrl.indexOf("@");
                        if (i > 0)
                            intent.putExtra("Image", mImageUrl.substring(0, i));
                        else
                            intent.putExtra("Image", mImageUrl);
                    }
                    intent.putExtra("Pid", mPid);
                    // StoreComment is true for click type "0" except in mode 10.
                    intent.putExtra("StoreComment", TextUtils.equals(mClickType, "0") && mUiFlag != 10);
                    intent.putExtra("SubmitTitle", mSubmitTitle);
                    // Mode 9 takes its text from the product box; every other mode sends the goods
                    // box text, which is empty in store modes.
                    if (9 == mUiFlag) {
                        intent.putExtra("SubmitContent", ""+mEtProductComments.getText().toString());
                    } else {
                        intent.putExtra("SubmitContent", "" + mEtGoodsCommentContent.getText().toString());
                    }
                    intent.putExtra("ShopCommentStatus", mShopCommentStatus);
                    // The success screen returns through request code 201, after which this
                    // activity finishes with result 130.
                    startActivityForResult(intent, 201);
                }
                // Stores the first comment flag in the TH_LOC preference set.
                PreferenceUtil.putBoolean(mContext, "actfirst", true, PreferenceUtil.SP_KEY.TH_LOC);
                AppState.commentSubmitted = true;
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
        // Shows and hides the blocks of one mode and sets the title. It only changes views named
        // in that case and never resets others, so calling it twice with different modes leaves
        // views from both.
        switch (iUiFlag) {
            case 0:
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                // Tire modes hide the single satisfaction bar; the five tire bars carry the score.
                mRatingBarGoodsSatisfaction.setVisibility(View.GONE);
                mTvCenterTitle.setText("评价");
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
            case 5:
                mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);// 店铺满意度评价(输入文字获取图片数据控件)
                mTvCenterTitle.setText("评价");
                // Mode 5 hides the store rating bars but shows pick-up and drop-off rows for the
                // on-call types present.
                mLlCheckShopSatisfaction.setVisibility(View.GONE);
                // On-call rows are shown per type: 1 shows the pick-up row, 2 the drop-off row,
                // each together with their container.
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
            case 6:
                mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);// 店铺满意度评价(输入文字获取图片数据控件)
                mTvCenterTitle.setText("评价");
                // Mode 6 shows the store rating bars, plus logistics when enabled and the on-call
                // rows.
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
                // Mode 4 hides the store section and technician block here; later data calls may
                // show the technician again through setShopEmployeeInfo().
                mLlShopSatisfactionRoot.setVisibility(View.GONE);// 店铺满意度评价(输入文字获取图片数据控件)
                mRatingBarGoodsSatisfaction.setVisibility(View.GONE);// 商品满意度评分隐藏
                mLlTechnicianRoot.setVisibility(View.GONE);// 技师评价评分隐藏
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewGoodsSatisfaction.setVisibility(View.VISIBLE); // 显示商品满意度评价
                mViewTakePhotos.setVisibility(View.VISIBLE); // 显示上传图片
                // Plain product modes hide the tire grades and the divider.
                mViewGoodsTire.setVisibility(View.GONE); // 隐藏商品分级
                mViewDividerLine.setVisibility(View.GONE); // 隐藏分割线
                mTvCenterTitle.setText("评价");
                if (isShowLogisticsComment)
                    mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Mode 3 shows the earlier comment above the store input, with the follow-up hint.
                mLlMyComment.setVisibility(View.VISIBLE);
                mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);// 店铺满意度评价(输入文字获取图片数据控件)
                mLlCheckShopSatisfaction.setVisibility(View.GONE);
                mTvCenterTitle.setText("追评");
                mEtStoreCommentContent.setHint(R.string.add_evaluate_shop_msg);
                break;
            case 10:
                mLlMyComment.setVisibility(View.VISIBLE);
                llActivityEvaluateDetailShopSatisfactionReview.setVisibility(View.VISIBLE);
                // Mode 10 shows the review section and its extra title, which is looked up only
                // here.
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
            case 7:
                llOfficialReplyRoot.setVisibility(View.VISIBLE);
                mLlMyComment.setVisibility(View.VISIBLE);
                ll_mdzz_pic.setVisibility(View.GONE);
                mTvCenterTitle.setText("官方回评");
                mLlShopSatisfactionRoot.setVisibility(View.GONE);// 店铺满意度评价(输入文字获取图片数据控件)
                // Read-only mode hides the submit button, which also makes back navigation skip
                // the confirm dialog.
                mViewSubmit.setVisibility(View.GONE);
                break;
            case 8:
                // Mode 8 shows the reply area and the earlier comment, keeps the goods photo row,
                // and hides the rating, tire grades, goods comment block and order number.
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
                // A 1 px high, wrap-width divider with no margins.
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
