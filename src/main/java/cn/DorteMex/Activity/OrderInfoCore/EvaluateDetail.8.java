package cn.DorteMex.Activity.OrderInfoCore;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment.MediaItemHelper;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.PsImageAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentShop;
import cn.DorteMex.Activity.OrderInfoCore.model.DriverInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.ProductCommentLabel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.util.DensityUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @titlt：评价单个产品的详情页
 **/
public class EvaluateDetail extends BaseRxActivity implements View.OnClickListener, EvaluateView, ClassificationTagAdapter.CheckListener {

    private Context mContext;
    private Dialog mLoadingDialog;
    private ImageUploader mStoreImageUpload, mGoodsImageUpload;
    private String mSubmitTitle, mImageUrl, mPid;

    private int mUiFlag = -1;

    private String mOrdersType, mOrderId;
    private double mPrice;
    private int mShopID, mShopCommentStatus, isCommentMechanic;
    private String mProductID, mOrderDetailID;
    private String mOrderListId;
    private ImageLoader mImageLoaderUtil;
    private String mClickType;
    private ArrayList<Uri> mSaveGoodsPicUrls;
    private ArrayList<Uri> mSavedStorePicUrls;
    private int ParentCommentId;
    private float mRatingBarNum;
    private boolean isClassificationTag;
    private boolean isShowLogisticsComment;
    private DriverInfo mDriverInfo;
    List<ServiceOnCallComment> onCallComments;

    private List<ProductCommentLabel> mLabelList;

    private ImageView iv_goods_pic, iv_goods_service_pic, iv_shop_pic;
    private ImageView mIvProductImage, mIvStoreImage;
    private FrameLayout mFlGoodsSatisfactionRemark, mFlProductSatisfactionRemark, mFlStoreSatisfactionRemark;
    private GridView mGridViewFirstComment;
    private HorizontalScrollView mHscMyCommentImages;
    private TextView mShopNameReply, mTStoreName, mTvGoodsName, mTvGoodsSatisfaction, mTvGoodsSatisfactionRemark;
    private TextView mTvMyCommentContent, mTvProductName, mTvProductSatisfactionRemark, mTvStoreSatisfactionRemark;
    private TextView mViewSubmit, tv_goods_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.evaluatedetail);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE,0);
        StatusBarUtil.setLightStatusBar(this);
        // The keyboard starts hidden and the window resizes for it, keeping input fields visible
        // when it opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mContext = this;

        // Every field below is read from the extras. Without them the page cannot load, so it
        // closes at once.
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
            // The detail id is used both as the list id and to find the matching item in the order
            // data below.
            mOrderListId = this.mOrderDetailID = getIntent().getExtras().getString("OrderDetailID");
            // A missing or empty order type defaults to "0".
            if (mOrdersType == null || mOrdersType.equals("")) {
                mOrdersType = "0";
            }
            initView();
            initListener();
            initUI();
            initData();
            // Starts with picture state 0 after all views and listeners exist.
            changePicUI(0);
        } else {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The uploaders are released and cleared before the activity is torn down, so no upload
        // keeps a reference to it.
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

        // Request 4 failing resets the chosen rating and both picked photo lists, so a retry
        // starts clean.
        if (4 == requestCode) {
            this.dismissLoadingDialog();
            mRatingBarNum = 0;
            // Clearing the lists keeps the same list objects, so anything holding them sees them
            // empty.
            mSaveGoodsPicUrls.clear();
            mSavedStorePicUrls.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getRepeatCount() == 0) {


                // Flag 7, or a hidden submit button, means there is nothing unsaved. Back then
                // leaves directly; otherwise a dialog asks whether to discard the evaluation.
                if (mUiFlag == 7 || mViewSubmit.getVisibility() == View.GONE) {

                    onBackPressed();

                } else {

                    DialogBase dialog = new DialogBase(this, R.layout.evaluate_dialog);
                    // Leaves the page and drops the unsaved input.
                    dialog.getView().findViewById(R.id.bt_welcome).setOnClickListener(v -> {

                        dialog.dismiss();
                        finish();
                    });
                    // Only closes the dialog and keeps the user on the page.
                    dialog.getView().findViewById(R.id.bt_to_continue).setOnClickListener(v -> {

                        dialog.dismiss();
                    });
                    dialog.show();
                }

            }
            // Consumes every back event, including key-up and repeats, so the system never handles
            // back on its own here.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onGranted(int requestCode) {
                        // Request 0 is the photo permission; once it is granted, the photo picker
                        // dialog opens.
                        if (requestCode == 0) {
                            invokePhotoShowDialog(EvaluateDetail.this);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        PermissionHelper.showPermissionDialog(EvaluateDetail.this,
                                "当前操作",
                                getString(cn.dortemex.kf.R.string.permissions_up_photo_type4_name));
                    }
                });
    }

    @Override
    public void onSelectOrderComments(SelectOrderCommentsModelData data) {
        if (data != null) {
            // Remote images are loaded at 200 dp square, converted to pixels for this screen
            // density.
            int dp200 = DensityUtil.dp2px(mContext, 200);
            SelectOrderCommentsModel model = data.getModel();
            ShopEmployee mShopEmployee = data.getShopEmployee();
            List<CommentLabels> mTechTag = data.getTechTag();
            List<CommentLabels> mShopTag = data.getShopTag();
            mLabelList = data.getLabelList();
            {
                // Labels matching a 5 rating are added before any layout is chosen, so the default
                // full-score tags are present in every case.
                List<String> labelListByMatchingRating = getLabelListByMatchingRating(5);
                addProductLabels(labelListByMatchingRating);
                mDriverInfo = data.getDriverInfo();
                if (mDriverInfo != null) {
                    // Driver info overrides whatever layout flag was set before. The switch below
                    // then always takes case 9 for such orders.
                    mUiFlag = 9;
                }
            }
            // Read in every case, whichever layout is shown.
            isShowLogisticsComment = data.isShowLogisticsComment();
            onCallComments = data.getOnCallComments();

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
                    // Placeholders are set first so they stay visible when the item has no image
                    // URL or no item matches.
                    this.iv_shop_pic.setImageResource(R.drawable.change_product_none);
                    this.iv_goods_pic.setImageResource(R.drawable.goods_lack);
                    mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
                    if (model != null) {
                        List<SelectShopItemsModel> items = model.getItems();
                        if (items != null && !items.isEmpty()) {
                            // The loop does not stop at the first match. If several items share
                            // the detail id, the last one decides the shown product and the submit
                            // fields.
                            for (int index = 0, size = items.size(); index < size; index++) {
                                SelectShopItemsModel itemsModel = items.get(index);
                                if (itemsModel != null && TextUtils.equals(itemsModel.getOrderDetailID(), mOrderDetailID)) {
                                    // ExtCol holds HTML markup, so it is rendered with
                                    // Html.fromHtml. The remark box only appears when the text is
                                    // present.
                                    if (!TextUtils.isEmpty(itemsModel.getExtCol())) {
                                        mTvGoodsSatisfactionRemark.setText(Html.fromHtml(itemsModel.getExtCol()));
                                        mFlGoodsSatisfactionRemark.setVisibility(View.VISIBLE);
                                    }
                                    String imageUrl = itemsModel.getProductImage();
                                    // Price, image, product id and name are kept for the submit
                                    // step, not only for display.
                                    mPrice= itemsModel.getPrice();
                                    mImageUrl= itemsModel.getProductImage();
                                    mPid= itemsModel.getProductID();
                                    mSubmitTitle= itemsModel.getProductName();
                                    // A temp product always shows the external placeholder, even
                                    // when it has an image URL.
                                    if (itemsModel.isTempProduct()) {
                                        this.iv_goods_pic.setImageResource(R.drawable.goods_external);
                                    } else {
                                        if (!TextUtils.isEmpty(imageUrl))
                                            this.mImageLoaderUtil.loadSized(imageUrl, this.iv_goods_pic, dp200, dp200);
                                    }
                                    this.mTvGoodsName.setText("" + itemsModel.getProductName());
                                }
                            }
                        }
                        // The store remark box is hidden when the remark is empty, so a stale
                        // remark never remains shown.
                        if (!TextUtils.isEmpty(model.getRemark())) {
                            this.mTvStoreSatisfactionRemark.setText(Html.fromHtml(model.getRemark()));
                            mFlStoreSatisfactionRemark.setVisibility(View.VISIBLE);
                        } else {
                            mFlStoreSatisfactionRemark.setVisibility(View.GONE);
                        }
                        String shopImage = model.getShopImage();
                        if (!TextUtils.isEmpty(shopImage)) {
                            this.mImageLoaderUtil.loadSized(shopImage, this.iv_shop_pic, dp200, dp200);
                        }
                        this.mTStoreName.setText("" + model.getInstallShop());
                        /**
                         * 服务满意度
                         */
                        checkTechnicianRate(mTechTag);
                    }
                    break;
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
                                if (itemsModel != null && TextUtils.equals(itemsModel.getOrderDetailID(), mOrderDetailID)) {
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
                                        this.mImageLoaderUtil.loadSized(imageUrl, this.iv_goods_pic, dp200, dp200);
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
                case 5:
                    this.initUI(5);
                    setShopEmployeeInfo(mShopEmployee);
                    setShopName(model);
                    this.iv_goods_service_pic.setImageResource(R.drawable.change_product_none);
                    if (model != null && model.getItems() != null && model.getItems().size() > 0) {
                        // Unlike the other cases, this one takes the first item without matching
                        // the detail id.
                        SelectShopItemsModel itemsModel = model.getItems().get(0);
                        if (itemsModel != null) {
                            mPrice= itemsModel.getPrice();
                            mImageUrl= itemsModel.getProductImage();
                            mPid= itemsModel.getProductID();
                            mSubmitTitle= itemsModel.getProductName();
                            this.mImageLoaderUtil.load(itemsModel.getProductImage(), this.iv_goods_service_pic);
                            this.tv_goods_service.setText("" + itemsModel.getProductName());
                        }
                        // Classification labels, when present, replace the separate technician and
                        // store tags. The flag records which tag style is in use.
                        if (data.getOrderCommentsLabels() != null && !data.getOrderCommentsLabels().isEmpty()) {
                            isClassificationTag = true;
                            checkStoreClassificationRate(data.getOrderCommentsLabels());
                        } else {
                            checkTechnicianRate(mTechTag);
                            checkStoreRate(mShopTag);
                        }
                    }
                    break;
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
                            this.mImageLoaderUtil.loadSized(shopImage, this.iv_shop_pic, dp200, dp200);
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
                case 9:
                    this.initUI(9);
                    this.mIvProductImage.setImageResource(R.drawable.change_product_none);
                    mFlProductSatisfactionRemark.setVisibility(View.GONE);
                    if (model != null) {
                        List<SelectShopItemsModel> items = model.getItems();
                        if (items != null && !items.isEmpty()) {
                            for (int index = 0, size = items.size(); index < size; index++) {
                                SelectShopItemsModel itemsModel = items.get(index);
                                if (itemsModel != null && TextUtils.equals(itemsModel.getOrderDetailID(), mOrderDetailID)) {
                                    if (!TextUtils.isEmpty(itemsModel.getExtCol())) {
                                        mFlProductSatisfactionRemark.setVisibility(View.VISIBLE);
                                        mTvProductSatisfactionRemark.setText(Html.fromHtml(itemsModel.getExtCol()));
                                    }
                                    mPrice= itemsModel.getPrice();
                                    mImageUrl= itemsModel.getProductImage();
                                    mPid= itemsModel.getProductID();
                                    mSubmitTitle= itemsModel.getProductName();
                                    if (!TextUtils.isEmpty(mImageUrl)) {
                                        // Uses the application context for the loader instead of
                                        // this activity.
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
        if (data != null) {
            List<CommentShop> CommentShopList = data.getCommentShopList();
            {
                // Layout 8 is the follow-up comment layout and is set before any of its views are
                // filled.
                this.initUI(8);
                // The extras are known to be present, because onCreate finishes the page without
                // them.
                String imageUrl = getIntent().getExtras().getString("ProductImage");
                String productName = getIntent().getExtras().getString("ProductName");

                // The literal text "null" is treated the same as a missing value, so that text
                // never appears on screen.
                if (!TextUtils.isEmpty(imageUrl) && !"null".equals(imageUrl))
                    this.mImageLoaderUtil.load(imageUrl, mIvStoreImage);
                else
                    mIvStoreImage.setImageResource(R.drawable.change_product_none);

                if (!TextUtils.isEmpty(productName) && !"null".equals(productName))
                    mShopNameReply.setText(productName);

                // This screen is for adding a follow-up evaluation to an existing comment.
                mTvGoodsSatisfaction.setText("追加评价");
                TextView tv_updatetime = (TextView) this.findViewById(R.id.tv_updatetime);
                if (CommentShopList != null && !CommentShopList.isEmpty()) {
                    for (int index = 0, size = CommentShopList.size(); index < size; index++) {
                        CommentShop commentShop = CommentShopList.get(index);
                        if (commentShop != null) {
                            if (commentShop.getCommentType() == 1) { //原始评论
                                // The media area is shown only when the comment has images or
                                // videos. Otherwise both media views are hidden.
                                if (!TextUtils.isEmpty(commentShop.getCommentImages()) || (commentShop.getVideos() != null && !commentShop.getVideos().isEmpty())) {
                                    List<CommentVideoData> videos = commentShop.getVideos();
                                    if (!TextUtils.isEmpty(commentShop.getCommentImages())) {
                                        // The image field holds several URLs joined by ';'. Each
                                        // one is added as a media item to the video list, and
                                        // setVideos stores the merged list back on the comment.
                                        final ArrayList<String> zoomImagesLists = new ArrayList<>(Arrays.asList(commentShop.getCommentImages().split(";")));
                                        if (videos == null) videos = new ArrayList<>();
                                        for (String media : zoomImagesLists) {
                                            MediaItemHelper.addMediaItem(media, videos);
                                        }
                                        commentShop.setVideos(videos);
                                    }
                                    // The horizontal image strip is always hidden here; the grid
                                    // shows the merged media list instead.
                                    mHscMyCommentImages.setVisibility(View.GONE);
                                    // videos cannot be null here. Either the outer check found a
                                    // non-empty video list, or the image branch just created one.
                                    if (videos.size() > 0) {
                                        mGridViewFirstComment.setVisibility(View.VISIBLE);
                                        PsImageAdapter firstCommentAdapter = new PsImageAdapter(mContext, videos);
                                        mGridViewFirstComment.setAdapter(firstCommentAdapter);
                                        // one measured item per row of four
                                        int totalHeight = 0;
                                        // Steps by four to measure only the first item of each
                                        // row, so the grid is assumed to have four columns of
                                        // equal height. For example, 6 media items measure items 0
                                        // and 4, giving two rows.
                                        for (int i = 0; i < firstCommentAdapter.getCount(); i += 4) {
                                            // Passing a null convertView inflates a fresh item
                                            // just for measuring. measure(0, 0) uses UNSPECIFIED
                                            // specs, so each item reports its natural height.
                                            View listItem = firstCommentAdapter.getView(i, null, mGridViewFirstComment);
                                            listItem.measure(0, 0);
                                            totalHeight += listItem.getMeasuredHeight();
                                        }
                                        ViewGroup.LayoutParams params = mGridViewFirstComment.getLayoutParams();
                                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                        // Fixes the grid height to the sum of its row heights so
                                        // every row shows at once instead of the grid scrolling on
                                        // its own.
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
                                // The id of the original (type 1) comment becomes the parent for
                                // the follow-up comment. If several type 1 entries arrive, the
                                // last one wins.
                                this.ParentCommentId = commentShop.getCommentId();
                            } else if (commentShop.getCommentType() == 5) {  //官方回复评论

                                // An official reply (type 5) fills a separate reply view instead
                                // of the main comment text.
                                TextView mReplyCommentTxt = (TextView) this.replyCommentView().findViewById(R.id.tv_evaluate_detail_add_store_reply);
                                String showTex = "驰安官方回复: " + commentShop.getCommentContent();
                                SpannableStringBuilder style = new SpannableStringBuilder(showTex);
                                // Colors only the first 7 characters, the reply label up to and
                                // including its colon; the comment text after it keeps the default
                                // color. The range must change if the prefix text changes.
                                style.setSpan(new ForegroundColorSpan(getResources().getColor(cn.dortemex.kf.R.color.gray_33)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                mReplyCommentTxt.setText(style);
                            }
                        }
                    }
                }

            }

        }
    }

}
