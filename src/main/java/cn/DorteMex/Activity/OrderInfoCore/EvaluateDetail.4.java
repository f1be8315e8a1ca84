package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewStub;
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
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.widget.CircularImage;

/**
 * Screen for viewing and entering an order evaluation. It handles clicks itself, acts as the
 * EvaluateView, and is the CheckListener for every tag adapter created in initView.
 */
public class EvaluateDetail extends BaseRxActivity implements View.OnClickListener, EvaluateView, ClassificationTagAdapter.CheckListener {

    private TagFlowLayout container_service_attitude;
    private TagFlowLayout container_store_environment;
    private TagFlowLayout container_technical_skill;
    private TagFlowLayout container_technician;
    private EditText etActivityEvaluateDetailStoreCommentReview;
    private FlowLayout flReviewTagsReview;
    private FlowLayout flow_layout_activity_store_comment;
    private ImageView imgSatisfiedReview;
    private ImageView imgUnsatisfiedReview;
    /**
     * Decides where the technician section goes: 1 inflates the top stub, and any other value,
     * including the default 0, inflates the bottom one.
     */
    private int isCommentMechanic;
    private ImageView ivShopPicReview;
    private ImageView iv_goods_pic;
    private ImageView iv_goods_service_pic;
    private ImageView iv_shop_pic;
    private LinearLayout llActivityEvaluateDetailShopSatisfactionReview;
    private LinearLayout llOfficialReplyRoot;
    private LinearLayout llPickSendCarView;
    private RelativeLayout llSatisfiedReview;
    private RelativeLayout llUnsatisfiedReview;
    private LinearLayout ll_mdzz_pic;
    private CircularImage mCivOfficialReply;
    private EditText mEtGoodsCommentContent;
    private EditText mEtProductComments;
    private EditText mEtStoreCommentContent;
    private FrameLayout mFlGoodsSatisfactionRemark;
    private FrameLayout mFlProductSatisfactionRemark;
    private FrameLayout mFlStoreSatisfactionRemark;
    private FlowLayout mFlowLayout;
    private FlowLayout mFlowLayoutTechnician;
    private GridView mGridViewFirstComment;
    private HorizontalScrollView mHscMyCommentImages;
    private CommentVideoImage mIvGoodsImage1;
    private ImageView mIvGoodsImage2;
    private ImageView mIvGoodsImage3;
    private ImageView mIvGoodsImage4;
    private ImageView mIvGoodsImage5;
    private ImageView mIvProductImage;
    private ImageView mIvProductImageReply;
    private ImageView mIvStoreImage;
    private ImageView mIvStoreImage1;
    private ImageView mIvStoreImage1Review;
    private ImageView mIvStoreImage1ReviewVideo;
    private ImageView mIvStoreImage1Video;
    private ImageView mIvStoreImage2;
    private ImageView mIvStoreImage2Review;
    private ImageView mIvStoreImage3;
    private ImageView mIvStoreImage3Review;
    private ImageView mIvStoreImage4;
    private ImageView mIvStoreImage4Review;
    private ImageView mIvStoreImage5;
    private ImageView mIvStoreImage5Review;
    private CircularImage mIvTechnicianAvatar;
    private ImageView mIvTechnicianCertified;
    private View mLlCheckShopSatisfaction;
    private LinearLayout mLlCommentedMes;
    private LinearLayout mLlGoodsComment;
    private LinearLayout mLlGoodsServicePicText;
    private LinearLayout mLlLabels;
    private LinearLayout mLlMaintenance;
    private LinearLayout mLlMyComment;
    private LinearLayout mLlMyCommentImages;
    private LinearLayout mLlOfficialReply;
    private LinearLayout mLlOrderNumber;
    private LinearLayout mLlReply;
    private LinearLayout mLlShopSatisfactionRoot;
    private LinearLayout mLlTechnician;
    private LinearLayout mLlTechnicianInfo;
    private LinearLayout mLlTechnicianRoot;
    private LinearLayout mLogisticsServiceEvaluate;
    private TextView mOrderPriceReply;
    private RatingBar mRatingBarAbrasionResistance;
    private RatingBar mRatingBarAttitude;
    private RatingBar mRatingBarComforts;
    private RatingBar mRatingBarControls;
    private RatingBar mRatingBarGoodsSatisfaction;
    private RatingBar mRatingBarMute;
    private RatingBar mRatingBarOilSaving;
    private RatingBar mRatingBarOnTime;
    private RatingBar mRatingBarProductSatisfaction;
    private RatingBar mRatingBarProfessional;
    private RatingBar mRatingBarServiceAttitude;
    private RatingBar mRatingBarStoreConditions;
    private RatingBar mRatingBarTechnicalSkills;
    private RatingBar mRatingBarTechnician;
    private RelativeLayout mRlGoodsImage1;
    private RelativeLayout mRlGoodsImage2;
    private RelativeLayout mRlGoodsImage3;
    private RelativeLayout mRlGoodsImage4;
    private RelativeLayout mRlGoodsImage5;
    private RelativeLayout mRlStoreImage1;
    private RelativeLayout mRlStoreImage1Review;
    private RelativeLayout mRlStoreImage2;
    private RelativeLayout mRlStoreImage2Review;
    private RelativeLayout mRlStoreImage3;
    private RelativeLayout mRlStoreImage3Review;
    private RelativeLayout mRlStoreImage4;
    private RelativeLayout mRlStoreImage4Review;
    private RelativeLayout mRlStoreImage5;
    private RelativeLayout mRlStoreImage5Review;
    private RelativeLayout mRlTakePhotoGoods;
    private RelativeLayout mRlTakePhotoStore;

    /**
     * Looks up every view this screen uses. The content view must already be set, or each lookup
     * returns null and the casts and calls below fail. isCommentMechanic must hold its final value
     * before this runs, since it picks which stub is inflated.
     */
    private void initView(){

        mViewBack = findViewById(R.id.rl_activity_evaluate_detail_back);
        mViewSubmit = (TextView) findViewById(R.id.tv_activity_evaluate_detail_submit);
        mTvCenterTitle = (TextView) findViewById(R.id.tv_activity_evaluate_detail_title);
        // 给textview加粗
        mTvGoodsSatisfaction = (TextView) findViewById(R.id.tv_activity_evaluate_detail_goods_satisfaction);
        // setFakeBoldText draws a synthetic bold on the existing typeface, so no bold font
        // resource is needed. The null check skips styling rather than throwing.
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
        // Pick-up and send-off ratings each have their own row layout, so a row can be hidden
        // while its rating bar is left alone.
        rbPickCar = (RatingBar) findViewById(R.id.rb_pick_car);
        rbSendCar = (RatingBar) findViewById(R.id.rb_send_car);
        rlSendCar = (RelativeLayout) findViewById(R.id.rl_send_car);
        rlTakeCar = (RelativeLayout) findViewById(R.id.rl_take_car);

        // These lookups must come before the inflate below. Once a stub is inflated it is gone
        // from the hierarchy and its id no longer resolves.
        ViewStub vs_top = (ViewStub) findViewById(R.id.vs_top);
        ViewStub vs_bottom = (ViewStub) findViewById(R.id.vs_bottom);
        // 技师评价区域的位置取决于是否评价技师
        View root;
        // Only one stub is ever inflated, so only one technician section exists. Inflating
        // replaces a ViewStub in the hierarchy and it can be inflated once only. A second call to
        // initView would get null from the stub lookups above and fail here.
        if (isCommentMechanic == 1) {
            root = vs_top.inflate();
        } else {
            root = vs_bottom.inflate();
        }
        // The technician views are looked up on the inflated root, not the activity, so they come
        // from whichever stub was used. Changing the condition above moves them without touching
        // these lookups.
        mLlTechnicianRoot = (LinearLayout) root.findViewById(R.id.ll_activity_evaluate_detail_technician_root);
        mLlTechnicianInfo = (LinearLayout) root.findViewById(R.id.ll_activity_evaluate_detail_technician_info);
        mIvTechnicianAvatar = (CircularImage) root.findViewById(R.id.iv_activity_evaluate_detail_technician_avatar);
        mTvTechnicianName = (TextView) root.findViewById(R.id.tv_activity_evaluate_detail_technician_name);
        mIvTechnicianCertified = (ImageView) root.findViewById(R.id.iv_activity_evaluate_detail_technician_certified);
        mRatingBarTechnician = (RatingBar) root.findViewById(R.id.rating_bar_activity_evaluate_technician_commen);
        mFlowLayoutTechnician = (FlowLayout) root.findViewById(R.id.flow_layout_activity_evaluate_technician_comment);
        // This one is looked up from the activity rather than from root, so it does not depend on
        // which stub was inflated.
        flow_layout_activity_store_comment = (FlowLayout) findViewById(R.id.flow_layout_activity_store_comment);

        mViewGoodsTire = findViewById(R.id.ll_activity_evaluate_detail_goods_tire);
        ll_mdzz_pic = (LinearLayout) findViewById(R.id.ll_mdzz_pic);
        iv_shop_pic = (ImageView) findViewById(R.id.iv_shop_pic);

        mTStoreName = (TextView) findViewById(R.id.tv_activity_evaluate_detail_shop_name);
        mEtStoreCommentContent = (EditText) findViewById(R.id.et_activity_evaluate_detail_store_comment);
        // getSystemService may return null, hence the check. The keyboard is asked to stay closed
        // for the store comment field, so it does not open on entry.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEtStoreCommentContent.getWindowToken(), 0);
        }
        mTvMyCommentContent = (TextView) findViewById(R.id.tv_activity_evaluate_detail_my_comment_content);
        // Store ratings come in three parts, attitude, skills and conditions, which match the
        // three tag containers set up at the end of this method.
        mRatingBarServiceAttitude = (RatingBar) findViewById(R.id.rb_fuwutaidu);
        mRatingBarTechnicalSkills = (RatingBar) findViewById(R.id.rb_jsnl);
        mRatingBarStoreConditions = (RatingBar) findViewById(R.id.rb_mdhj);

        // Five separate product ratings are read here. Each is its own RatingBar and none is
        // derived from another.
        mRatingBarComforts = (RatingBar) findViewById(R.id.rb_shushi);
        mRatingBarControls = (RatingBar) findViewById(R.id.rb_caokong);
        mRatingBarAbrasionResistance = (RatingBar) findViewById(R.id.rb_naimo);
        mRatingBarMute = (RatingBar) findViewById(R.id.rb_jingyin);
        mRatingBarOilSaving = (RatingBar) findViewById(R.id.rb_jieyou);

        mEtGoodsCommentContent = (EditText) findViewById(R.id.et_activity_evaluate_detail_goods_comment);
        iv_goods_pic = (ImageView) findViewById(R.id.iv_goods_pic);
        mTvGoodsName = (TextView) findViewById(R.id.tv_activity_evaluate_detail_goods_name);
        mRatingBarGoodsSatisfaction = (RatingBar) findViewById(R.id.rating_bar_activity_evaluate_detail_goods_satisfaction);
        // Goods and store images each have exactly five fixed slots. Each slot has a container, an
        // image and a delete view, and all three share the 1 to 5 suffix, so slot n's image,
        // container and delete button must be kept in step.
        mRlGoodsImage1 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_1);
        mRlGoodsImage2 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_2);
        mRlGoodsImage3 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_3);
        mRlGoodsImage4 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_4);
        mRlGoodsImage5 = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_goods_img_5);
        mRlTakePhotoGoods = (RelativeLayout) findViewById(R.id.rl_activity_evaluate_detail_goods_photo);
        mTvGoodsPhotoNumber = (TextView) findViewById(R.id.tv_activity_evaluate_goods_photo_numbers);
        // The first goods slot is cast to CommentVideoImage while slots 2 to 5 are plain
        // ImageViews. The layout must declare that type for this id, or the cast throws
        // ClassCastException.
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
        // The first store slot has an extra image view next to the regular one, and slots 2 to 5
        // have none. Code that fills slots by index must treat slot 1 separately.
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
        // The same fake-bold styling as the satisfaction titles above, applied to the technician
        // service heading.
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
        // The logistics ratings are kept apart from the store and product rating bars. Only their
        // field names link them to the evaluate_logistics_service container.
        rb_package = (RatingBar) findViewById(R.id.rb_package);
        rb_speed = (RatingBar) findViewById(R.id.rb_logistics_speed);
        rb_service_attitude = (RatingBar) findViewById(R.id.rb_service_attitude);


        // From here on the fields belong to the separate review section. It parallels the store
        // satisfaction fields above but is held in its own fields, so updating one section does
        // not update the other.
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
        // The same keyboard handling as the store comment field above, repeated for the review
        // copy of that field.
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
        // The review section repeats the store image slots, with the same extra view on slot 1
        // only.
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

        container_service_attitude = (TagFlowLayout)findViewById(R.id.container_tag_service_attitude);
        // Each adapter starts with null data. All four tag groups report to this activity through
        // the same CheckListener, so any change to the callback affects every group.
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

        // This one is found through the activity, not root. If the id lives in the inflated stub
        // content, this line must stay after the inflate above, or findViewById returns null and
        // setAdapter throws.
        container_technician = (TagFlowLayout)findViewById(R.id.tag_flow_layout_activity_evaluate_technician_comment);
        technician_adapter = new ClassificationTagAdapter(this, null);
        container_technician.setAdapter(technician_adapter);
        technician_adapter.setCheckListener(this);


    }

}
