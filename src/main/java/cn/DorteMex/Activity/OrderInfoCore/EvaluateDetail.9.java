package cn.DorteMex.Activity.OrderInfoCore;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.CommentMediaHelper;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentShop;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsStartListData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SeleltShopCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.tagflowlayout.TagFlowLayout;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateDetail extends BaseRxActivity implements View.OnClickListener,
        EvaluateView,
        ClassificationTagAdapter.CheckListener {

    private int mUiFlag = -1;
    private TextView mViewSubmit,
            mTvCenterTitle;
    private ImageView iv_shop_pic;//商店图片
    private ImageView ivShopPicReview;//商店图片
    private ImageLoader mImageLoaderUtil;
    private FlowLayout flow_layout_activity_store_comment;
    private Context mContext;
    private RelativeLayout rlTakeCar, rlSendCar;
    private LinearLayout llPickSendCarView, mLogisticsServiceEvaluate;
    private boolean isNeedCheckContent;
    private FlowLayout mFlowLayoutTechnician;
    private TextView mShopNameReply;
    private ImageView mIvStoreImage;
    private TextView mOrderPriceReply;
    private TextView mTvOrderCountReply;
    private ImageView mIvProductImageReply;
    private TextView mTvProductNameReply;
    private TextView mTvOrderNumberReply;
    private CircularImage mCivOfficialReply;
    private TextView mTvTechnicianNameReply;
    private LinearLayout mLlOfficialReply;
    private TextView mTvMyCommentContent;
    private HorizontalScrollView mHscMyCommentImages;
    private LinearLayout mLlMyCommentImages;
    private View mLlCheckShopSatisfaction;
    private LinearLayout mLlShopSatisfactionRoot;
    private LinearLayout mLlCommentedMes;
    private TextView mTStoreName;
    private ClassificationTagAdapter technician_adapter;//服务技师
    private ClassificationTagAdapter store_environment_adapter;//门店环境
    private ClassificationTagAdapter service_attitude_adapter;//服务态度
    private ClassificationTagAdapter technical_skill_adapter;//技术能力
    private double mPrice;
    private String mSubmitTitle;
    private String mImageUrl;
    private int ParentCommentId;
    private String mPid;

    private boolean isClassificationTag;
    private TagFlowLayout container_service_attitude, container_store_environment, container_technical_skill, container_technician;//标签流式布局
    private TextView tvActivityEvaluateDetailShopNameReview;
    private int mShopID;
    private FrameLayout mFlStoreSatisfactionRemark;
    private TextView mTvStoreSatisfactionRemark;
    private boolean isShowLogisticsComment;
    List<ServiceOnCallComment> onCallComments;
    private Dialog mLoadingDialog;

    private OrderCommentsStartListData ordDataService;
    private OrderCommentsStartListData ordDataStore;
    private OrderCommentsStartListData ordDataTechnical;
    private OrderCommentsStartListData ordDataEvaluate;


    @Override
    public void onSelectShopComments(SelectShopCommentsModelData selectShopCommentsModelData) {
        if (selectShopCommentsModelData != null) {
            SeleltShopCommentsModel model = selectShopCommentsModelData.getModel();
            List<CommentShop> commentShopList = selectShopCommentsModelData.getCommentShopList();
            ShopEmployee mShopEmployee = selectShopCommentsModelData.getShopEmployee();
            // mUiFlag picks the layout: 7 shows a reviewed order with replies, 3 a shop comment
            // that may still be pending, 10 a review view; any other value leaves the screen
            // untouched.
            switch (mUiFlag) {
                case 7:
                    // The layout is initialized before any view field is written, since the fields
                    // below belong to the mode-specific layout.
                    initUI(7);
                    if (model != null) {
                        mTvOrderNumberReply.setText("订单编号: " + model.getOrderNo());

                        mIvStoreImage.setImageResource(R.drawable.change_product_none);
                        mImageLoaderUtil.displayImage(model.getShopImage(), mIvStoreImage);

                        mShopNameReply.setText(model.getInstallShop() + "");

                        List<SelectShopItemsModel> items = model.getItems();
                        if (items != null && items.size() > 0) {//订单数量个
                            mTvOrderCountReply.setText("共" + items.size() + "件");
                            mIvProductImageReply.setImageResource(R.drawable.change_product_none);
                            // The first item alone supplies the product shown and the price,
                            // image, id and title kept for later submission; the count label still
                            // reflects all items.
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

                            // The order total sums every item's price, while mPrice keeps only the
                            // first item's price; with items priced 99.5 and 20 the label reads
                            // "¥119.50".
                            Double price = 0.00;
                            for (int i = 0; i < items.size(); i++) {
                                price += items.get(i).getPrice();
                            }
                            // The pattern forces at least one integer digit and exactly two
                            // decimals, so 0 shows as "0.00" and 12.5 as "12.50".
                            DecimalFormat df = new DecimalFormat("######0.00");
                            mOrderPriceReply.setText("¥" + df.format(price));
                        }
                    }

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
                        // Type-5 replies are collected here and rendered only after the loop, so
                        // official replies always appear below every store reply no matter where
                        // they sit in the server list.
                        List<CommentShop> offficalCommentList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            CommentShop commentShop = commentShopList.get(i);
                            if (commentShop != null) {
                                // Only type 1 (the user's own comment), 3 (store reply) and 5
                                // (official reply) are rendered; follow-up types 2 and 4 are
                                // skipped. If several type-1 entries arrive, the last one wins for
                                // content, media and ParentCommentId.
                                if (commentShop.getCommentType() == 1) {//评论者类型(1:用户普通评论 2:用户追评 3:装店回复 4:门店追评 5:途虎回复)
                                    List<CommentVideoData> commentVideoDataList = commentShop.getVideos();
                                    // A null video list is replaced by an empty one so the images
                                    // split from the semicolon-separated string can be appended to
                                    // it.
                                    if (commentVideoDataList == null) {
                                        commentVideoDataList = new ArrayList<>();
                                    }
                                    String commentImages = commentShop.getCommentImages();
                                    if (!TextUtils.isEmpty(commentImages)) {
                                        // Images are semicolon-separated; each piece is appended
                                        // after any videos, so videos come first in the strip.
                                        String[] images = commentImages.split(";");
                                        List<String> imgList = Arrays.asList(images);
                                        if (imgList != null && !imgList.isEmpty()) {
                                            for (String image : imgList) {
                                                CommentMediaHelper.addImage(image, commentVideoDataList);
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
                                    // The red span covers characters 0–5, exactly the
                                    // five-character "门店回评:" prefix; changing the prefix text
                                    // means changing the end index too.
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
                            // The red span ends at 7, the length of the "途虎官方回复:" prefix, so the
                            // label alone is colored and the reply body keeps the default color.
                            SpannableStringBuilder add_store_reply_style = new SpannableStringBuilder("途虎官方回复:" + storeReply);
                            add_store_reply_style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.color_DF3348)),
                                    0, 7,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_evaluate_detail_add_store_reply.setText(add_store_reply_style);

                        }
                    }

                    break;
                case 3:
                    initUI(3);
                    // Shop comment status 3 keeps the satisfaction form and submit button visible;
                    // any other status, or a missing model, hides them and shows the
                    // already-commented message instead.
                    if (model != null && model.getShopCommentStatus() == 3) {
                        mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);
                        mViewSubmit.setVisibility(View.VISIBLE);
                    } else {
                        mLlShopSatisfactionRoot.setVisibility(View.GONE);
                        mViewSubmit.setVisibility(View.GONE);
                        mLlCommentedMes.setVisibility(View.VISIBLE);
                    }
                    if (model != null) {
                        // mShopID is set only when a model is present, so a null model keeps the
                        // previous id.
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
                                                CommentMediaHelper.addImage(url, commentVideoDataList);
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

                    setShopEmployeeInfo(mShopEmployee);

                    iv_shop_pic.setImageResource(R.drawable.change_product_none);
                    // The shop image is requested at 200dp square converted to pixels, e.g. 600px
                    // on a 3x density screen.
                    int height = DensityUtil.dp2px(mContext, 200);
                    if (model != null) {
                        mImageLoaderUtil.displayImageWithSize(model.getShopImage(), iv_shop_pic, height, height);

                        mTStoreName.setText(model.getInstallShop() + "");
                    }

                    // This mode never shows the satisfaction remark, even though the new-comments
                    // callback can make it visible.
                    mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                    break;
                case 10:
                    initUI(10);
                    if (model != null) {
                        // The shop picture and name are filled only while status is 3; mShopID is
                        // taken regardless of status.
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
                                                CommentMediaHelper.addImage(url, commentVideoDataList);
                                            }
                                        }
                                    }
                                    // Only this mode hides the image strip when no media exist;
                                    // modes 7 and 3 call piCshowView even with an empty list.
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
        if (selectShopNewCommentsModelData != null) {
            int height = DensityUtil.dp2px(mContext, 200);
            SelectOrderCommentsModel model = selectShopNewCommentsModelData.getModel();
            ShopEmployee mShopEmployee = selectShopNewCommentsModelData.getShopEmployee();
            // The judge flag must be stored before checkStoreSubmitBtn so the button state
            // reflects whether content must be checked.
            isNeedCheckContent = selectShopNewCommentsModelData.isNeedJudge();
            checkStoreSubmitBtn();
            mLlShopSatisfactionRoot.setVisibility(View.VISIBLE);
            mTvCenterTitle.setText("评价");
            mLlCheckShopSatisfaction.setVisibility(View.VISIBLE);
            // Logistics and pick-up/drop-off sections are only ever made visible here, never
            // hidden, so they stay shown once an earlier call or setup revealed them.
            if (isShowLogisticsComment) {
                mLogisticsServiceEvaluate.setVisibility(View.VISIBLE);
            }
            if (onCallComments != null && !onCallComments.isEmpty()) {
                for (ServiceOnCallComment comment : onCallComments) {
                    // Service-on-call type 1 reveals the pick-up row and type 2 the drop-off row;
                    // both share the container, so either type makes it visible.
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
                    // The remark is treated as HTML markup, not plain text.
                    mTvStoreSatisfactionRemark.setText(Html.fromHtml(model.getRemark()));
                    mFlStoreSatisfactionRemark.setVisibility(View.VISIBLE);
                } else {
                    mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                }
                iv_shop_pic.setImageResource(R.drawable.change_product_none);
                String shopImage = model.getShopImage();
                // An empty shop image URL leaves the placeholder set on the line above.
                if (!TextUtils.isEmpty(shopImage)) {
                    mImageLoaderUtil.displayImageWithSize(shopImage, iv_shop_pic, height, height);
                }

                mTStoreName.setText(model.getInstallShop() + "");
                // Stars are checked before labels are read, so setStartMessage calls below run
                // after that star state is set.
                checkStar();
                //标签
                if (selectShopNewCommentsModelData.getCommentLabelList() != null && !selectShopNewCommentsModelData.getCommentLabelList().isEmpty()) {
                    // When labels arrive, the plain flow layouts are hidden in favor of the four
                    // categorized tag containers; with no labels the flag stays as it was.
                    isClassificationTag = true;
                    flow_layout_activity_store_comment.setVisibility(View.GONE);
                    mFlowLayoutTechnician.setVisibility(View.GONE);
                    for (int i = 0; i < selectShopNewCommentsModelData.getCommentLabelList().size(); i++) {
                        OrderCommentsStartListData seleltShopCommentsModelss = selectShopNewCommentsModelData.getCommentLabelList().get(i);
                        int labelType = seleltShopCommentsModelss.getLabelType();
                        // Label type 1 is service attitude, 2 technical skill, 3 store
                        // environment, 4 technician; unknown types are ignored, and a repeated
                        // type replaces the earlier data for that category. Each category starts
                        // at 5 stars.
                        switch (labelType) {
                            case 1:
                                ordDataService = seleltShopCommentsModelss;
                                container_service_attitude.setVisibility(View.VISIBLE);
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
        // The dialog is released only when the activity is really finishing, so a dialog still on
        // screen is not left attached to a destroyed window; a plain stop keeps it for reuse.
        if (isFinishing()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        super.onStop();
    }
}
