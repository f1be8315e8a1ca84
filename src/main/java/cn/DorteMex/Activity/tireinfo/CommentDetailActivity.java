/*
 * Shows the detail page of one comment, either a product comment (`ProductComments`) or a store
 * comment (`StoreComment`). `onCreate` reads the intent extras and binds the views in `initView`.
 * It then renders a comment passed in the intent, or fetches one by id through `getData` or
 * `getShopCommentById`. Both fetchers turn plain image URLs into media entries and then call the
 * matching `setData` overload. Both overloads write the same shared view fields, so whichever runs
 * last decides the screen. A store comment can also ask the presenter for related comments, which
 * arrive in `onOtherCommentSuccess`. Leaving through back hands the comment and its list position
 * to the caller, except on the store (`"md"`) entry.
 */
package cn.DorteMex.Activity.tireinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ConcatTextUtil;
import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.TopicDetailsAct;
import cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity;
import cn.DorteMex.Activity.stores.comment.adapter.CommentViewBinder;
import cn.DorteMex.Activity.stores.comment.adapter.TuHuOtherCommentAdapter;
import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.Activity.tireinfo.adapter.CommentDetailGridAdapter;
import cn.DorteMex.Activity.tireinfo.entity.CommentsAPI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CommentProductInfo;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.ProductComments;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.BubbleData;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;
import cn.DorteMex.domain.store.TuHuReceives;
import cn.DorteMex.superplay.SuperPlayerManager;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;

import app.router3.Router2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.util2.GsonUtils2;

import store.presenter.StorePresenter;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentService;
import net.tsz.afinal.http.RetrofitManager;

import app.store2.StoreDetailView;

import score.ShopViewHelper;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

import disposer.RequestDisposer;

/**
 * 产品/轮胎评论详情 界面
 */
@Router(value = {"/tire/item/comments/comment",
        "/wheelRim/item/comments/comment",
        "/accessory/item/comments/comment",
        "/shop/commentDetail"}, interceptors = "COMMENT_DETAIL_AB", intParams = "Position", objectParams = {"Comment@cn.DorteMex.domain.Comments", "params@cn.DorteMex.Activity.gallery.bean.CommentDetailParamsEntity"})
public class CommentDetailActivity extends BaseRxActivity implements View.OnClickListener
        , StoreDetailView {
    private static final int LOGIN_REQUEST_CODE = 1009;
    // Request code passed with the related-comment id list to `loadTireDetailsByIds`.
    private static final int WHAT_REQUEST_OTHER_PRODUCT_COMMENT = 16;

    // The code checks for `"cp"`, `"hub"`, `"tire"` and `"md"`. `"md"` selects the store comment
    // path; every other value goes through the product path or the product-card jumps.
    private String mIntoType;// 跳转至该界面的入口（如：轮胎、产品、门店）
    // Comes from the `"Comment"` intent extra or from `getData`, which replaces it. It is put back
    // into the result intent on back, even when null.
    private ProductComments mComment;
    // Stays -1 unless the intent carries `"Position"`. It is only echoed back to the caller in the
    // result intent.
    private int clickedPosition = -1;

    // When true, a comment is loaded by id only for the `"cp"` and `"md"` entry types. Other types
    // load and render nothing.
    private boolean alreadyEvaluate;// 是否已评价
    // Sent as the `shareComment` field of both comment-by-id request bodies.
    private boolean shareComment;// 分享评论标记


    // Created in `onCreate` before any `setData` call. Both overloads use it to load the avatar,
    // so it must exist before rendering.
    private GlideImageLoader mImageLoaderUtil;

    // 界面subviews
    private TextView mTvUsername;// 用户名
    private TextView mTvMyComment;// 是否是我的评论
    private TextView mTvShop;// 安装门店
    private TextView mTvContent;// 评论内容
    private TextView tvCommentService;//评论标签

    private TextView mTvBuyTime;// 购买时间
    private TextView mTvVehicle;// 车型
    private RatingBar mRatingBar;// 评分
    private ImageView mIvGoodTag;// 精品
    private TextView mTvCommentTime;// 评论时间
    private TextView tv_item_comment_rating;
    private CircularImage mCivUserAvatar;// 用户头像
    private BlackCardTextView tvBlackPrice;// 黑卡价格标签
    public ImageView ivSuperMember;// 超级会员
    // Shown instead of the content block when the by-id response flags the comment as hidden.
    private TextView tvHide;// 评价被隐藏时展示
    private LinearLayout mLlPictures;// 评论图片集合
    private LinearLayout mLlAddPictures;// 追评图片集合
    private TextView mTvTitleAddMsg;// 用户追评用户天后追评（追评说明）
    private TextView mTvReviewComment;// 追加内容
    private TextView mTvOfficialReplyContent;// 官方回复
    private TextView tv_item_tuhu_comment_reply;// 门店回复
    private LinearLayout zhuiping_layout;// 追评内容

    private View ly_no_reply;// 未回应时候的blank
    private LinearLayout ll_bottom_show;// 评论相关主题回应 rl
    private TextView no_answers_text;// 评论相关主题回应 text
    private LinearLayout ll_comment_same_car;
    private TextView tv_item_comment_same_car_info;
    private RelativeLayout rlEnd;// 评论相关主题回应
    private LinearLayout llProductInfo;// 产品信息相关布局
    private TextView et_reply;// 我来回应你
    private ImageView imgProduct;// 产品信息：产品头像
    private TextView tvProductName;// 产品信息：产品名称
    private TextView tvProductPrice;// 产品信息：产品售价
    private TextView tvCommentStartPriceSuffix;// 评论起售价标签文字
    private RecyclerView rvOtherComment;// 用户还评论.....
    private LinearLayout llOtherComment;
    private RelativeLayout rlRoot;
    private View line_comment_reply;// 回复内容的分隔线


    // When null, the product card is hidden, and the hub and tire jumps return without doing
    // anything.
    private CommentDetailParamsEntity commentDetailParamsEntity;// 跳转时附带的商品信息
    private TextView tv_reply_to;
    // Read from the `"storeComment"` extra and rendered only when the `"md"` entry has no
    // `commentId`. Fetched store comments are not stored here.
    private StoreComment storeComment;
    // Created only when a store comment has related product comments. While it is null,
    // `onOtherCommentSuccess` shows the section but adds no items.
    private TuHuOtherCommentAdapter tuHuCommentAdapter;
    // Built lazily by `getStoreDetailPresenterImpl`, with this activity as its view.
    private StorePresenter mStoreDetailPresenterImpl;

    /**
     * 评论id获取相关联的评论列表
     *
     * @param commentId 评论id
     */
    @SuppressLint("AutoDispose")
    private void getData(String commentId) {
        // An empty id sends no request, so the views keep whatever state they already had.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        // The request body is JSON holding the comment id and the share flag.
        HashMap<String, Object> map = SingleEntryMapFactory.create("commentId", commentId);
        map.put("shareComment", shareComment);

        // Runs the call on the IO scheduler, ties it to the activity so it stops at DESTROY, and
        // delivers the result on the main thread, where the views may be touched.
        RetrofitManager.getInstance(9)
                .createService(CommentService.class)
                .getProductCommentInfoById(GsonUtils2.toRequestBody(map))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<CommentsAPI>>() {
                    @Override
                    public void onResponse(boolean success, Response<CommentsAPI> response) {
                        final CommentsAPI data1 = response.getData();
                        // A failed call or an empty payload is ignored, and no error is shown
                        // here.
                        if (success && data1 != null) {
                            if (data1.getProductCommentModel() != null) {
                                // A successful fetch replaces any comment that came through the
                                // intent.
                                mComment = data1.getProductCommentModel();

                                List<CommentVideoData> photoes = mComment.getVideos();
                                // A null media list is swapped for an empty one and stored on the
                                // model first, so the image entries appended below are the ones
                                // `setData` reads.
                                if (photoes == null) {
                                    photoes = new ArrayList<>();
                                    mComment.setVideos(photoes);
                                }

                                List<String> commentImage = mComment.getCommentImages();
                                if (commentImage != null && !commentImage.isEmpty()) {
                                    // Each image URL becomes a media entry that has only an image
                                    // URL, placed after the existing videos. For example, one
                                    // video and two images give three entries, with the video
                                    // first.
                                    for (String url : commentImage) {
                                        CommentVideoData commentVideoData = new CommentVideoData();
                                        commentVideoData.setImageUrl(url);
                                        photoes.add(commentVideoData);
                                    }
                                }
                                // Follow-up media goes through the same steps, using the addition
                                // lists.
                                List<CommentVideoData> photoes1 = mComment.getAdditionVideoes();
                                if (photoes1 == null) {
                                    photoes1 = new ArrayList<>();
                                    mComment.setAdditionVideoes(photoes1);
                                }
                                List<String> commentImage1 = mComment.getCommentImages1();
                                if (commentImage1 != null && !commentImage1.isEmpty()) {
                                    for (String url : commentImage1) {
                                        CommentVideoData commentVideoData = new CommentVideoData();
                                        commentVideoData.setImageUrl(url);
                                        photoes1.add(commentVideoData);
                                    }
                                }
                                // Rendering comes first. The hide flag then only switches between
                                // the hidden-notice text and the content block.
                                setData();
                                if (data1.isNeedHide()) {
                                    tvHide.setVisibility(View.VISIBLE);
                                    llCommentContent.setVisibility(View.GONE);
                                    // With empty content, `tvHide` is shown with whatever text it
                                    // already has.
                                    if (!TextUtils.isEmpty(mComment.getCommentContent())) {
                                        tvHide.setText(mComment.getCommentContent());
                                    }
                                } else {
                                    tvHide.setVisibility(View.GONE);
                                    llCommentContent.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });

    }

    // Store counterpart of `getData`. It sends the same request body to the shop endpoint and
    // renders the result with `setData(StoreComment)`. The hidden-comment handling is the same as
    // in `getData`.
    @SuppressLint("AutoDispose")
    private void getShopCommentById(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        HashMap<String, Object> map = SingleEntryMapFactory.create("commentId", commentId);
        map.put("shareComment", shareComment);

        RetrofitManager.getInstance(9)
                .createService(CommentService.class)
                .getShopCommentById(GsonUtils2.toRequestBody(map))
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<CommentsAPI>>() {
                    @Override
                    public void onResponse(boolean success, Response<CommentsAPI> response) {
                        final CommentsAPI data1 = response.getData();
                        if (success && data1 != null) {
                            if (data1.getShopCommentModel() != null) {
                                final StoreComment shopCommentModel = data1.getShopCommentModel();


                                // Unlike `getData`, the list is written back to the model only
                                // after the image entries are appended, so a null list still ends
                                // up set.
                                List<CommentVideoData> photoes = shopCommentModel.getVideos();
                                if (photoes == null) {
                                    photoes = new ArrayList<>();
                                }

                                List<String> commentImage = shopCommentModel.getCommentImages();
                                if (commentImage != null && !commentImage.isEmpty()) {
                                    for (String url : commentImage) {
                                        CommentVideoData commentVideoData = new CommentVideoData();
                                        commentVideoData.setImageUrl(url);
                                        photoes.add(commentVideoData);
                                    }
                                }
                                shopCommentModel.setVideos(photoes);

                                List<CommentVideoData> additionVideoes = shopCommentModel.getAdditionVideoes();
                                if (additionVideoes == null) {
                                    additionVideoes = new ArrayList<>();
                                }

                                // Follow-up images are appended after any follow-up videos, in URL
                                // order.
                                List<String> commentImage1 = shopCommentModel.getCommentImages1();
                                if (commentImage1 != null && !commentImage1.isEmpty()) {
                                    for (String url : commentImage1) {
                                        CommentVideoData commentVideoData = new CommentVideoData();
                                        commentVideoData.setImageUrl(url);
                                        additionVideoes.add(commentVideoData);
                                    }
                                }
                                shopCommentModel.setAdditionVideoes(additionVideoes);


                                setData(shopCommentModel);
                                if (data1.isNeedHide()) {
                                    tvHide.setVisibility(View.VISIBLE);
                                    llCommentContent.setVisibility(View.GONE);
                                    if (!TextUtils.isEmpty(shopCommentModel.getCommentContent())) {
                                        tvHide.setText(shopCommentModel.getCommentContent());
                                    }
                                } else {
                                    tvHide.setVisibility(View.GONE);
                                    llCommentContent.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });

    }

    // Returns the single presenter for this activity, creating it on first use. Later calls reuse
    // the same instance.
    private StorePresenter getStoreDetailPresenterImpl() {
        if (mStoreDetailPresenterImpl == null) {
            mStoreDetailPresenterImpl = new StorePresenter(this);
        }
        return mStoreDetailPresenterImpl;
    }


    private ScrollView mScrollView;
    // Toggled by the hide flag of a by-id response. The `setData` overloads never touch it.
    private ViewGroup llCommentContent;

    /**
     * 初始化视图：获取页面中需要使用的view
     */
    private void initView() {
        // `initView` must run after `setContentView`. Every view field stays null until then, and
        // `setData` would fail without it.
        mScrollView = findViewById(R.id.sv_activity_comment);

        mLlPictures = findViewById(R.id.ll_pictures);
        // The back row is handled in `onClick`, which sets the result and then goes back.
        findViewById(R.id.rl_activity_back).setOnClickListener(this);
        mRatingBar = findViewById(R.id.ratingBar_activity_comment_detail_list);
        // Some ids come from R classes of other modules. They resolve only because those layouts
        // are merged into this screen's layout.
        tv_item_comment_rating = findViewById(cn.dortemex.kf.R.id.tv_item_comment_rating);
        mTvUsername = findViewById(R.id.tv_activity_comment_detail_username);
        mTvMyComment = findViewById(R.id.iv_activity_comment_detail_my_comment);
        mIvGoodTag = findViewById(cn.dortemex.kf.R.id.iv_comment_good_tag);
        mTvVehicle = findViewById(R.id.tv_activity_comment_detail_vehicle);
        mTvCommentTime = findViewById(R.id.tv_activity_comment_detail_time);
        mCivUserAvatar = findViewById(R.id.civ_activity_comment_detail_avatar);

        tvBlackPrice = findViewById(cn.dortemex.kf.R.id.tv_black_price);
        ivSuperMember = findViewById(R.id.iv_super_card);

        mTvShop = findViewById(R.id.tv_activity_comment_detail_shop);
        mTvBuyTime = findViewById(R.id.tv_activity_comment_detail_buy_time);
        mTvContent = findViewById(R.id.tv_activity_comment_detail_content);
        tvCommentService = findViewById(R.id.tv_comment_service);
        tvHide = findViewById(R.id.tv_hide);
        llCommentContent = findViewById(R.id.ll_comment_content);

        mTvOfficialReplyContent = findViewById(R.id.tv_activity_comment_detail_official_reply_content);
        tv_item_tuhu_comment_reply = findViewById(cn.dortemex.kf.R.id.tv_item_tuhu_comment_reply);
        mLlAddPictures = findViewById(R.id.ll_add_pictures);

        zhuiping_layout = findViewById(R.id.zhuiping_layout);
        mTvTitleAddMsg = findViewById(R.id.tv_title_add_msg);
        mTvReviewComment = findViewById(R.id.tv_review_comment);
        tv_reply_to = findViewById(cn.dortemex.kf.R.id.tv_reply_to);
        ((LinearLayout) findView(R.id.ll_reply_to)).setOnClickListener(this);
        rlEnd = (RelativeLayout) findViewById(R.id.rl_end);
        no_answers_text = (TextView) findViewById(R.id.no_answers_text);
        rlEnd.setOnClickListener(this);
        no_answers_text.setOnClickListener(this);

        ly_no_reply = findViewById(R.id.ly_no_reply);
        ll_bottom_show = findViewById(R.id.ll_bottom_show);
        et_reply = findViewById(R.id.et_reply);
        et_reply.setOnClickListener(this);

        // The product card becomes clickable only after `setData` finds
        // `commentDetailParamsEntity` present.
        llProductInfo = findViewById(R.id.ll_product_info);
        imgProduct = findViewById(com.dortemex.android.bbs.R.id.img_product);
        tvProductName = findViewById(cn.dortemex.kf.R.id.tv_product_name);
        tvProductPrice = findViewById(cn.dortemex.kf.R.id.tv_product_price);
        tvCommentStartPriceSuffix = findViewById(R.id.tv_comment_start_price_suffix);

        rvOtherComment = findViewById(R.id.rv_other_comment);
        llOtherComment = findViewById(R.id.ll_other_comment);
        rlRoot = findViewById(R.id.rl_root);

        ll_comment_same_car = findViewById(R.id.ll_comment_same_car);
        tv_item_comment_same_car_info = findViewById(R.id.tv_item_comment_same_car_info);
        line_comment_reply = findViewById(R.id.line_comment_reply);
    }

    /**
     * 给界面控件设置数据
     */
    private void setData() {
        // With no comment, the method returns before the root layout is made visible.
        if (mComment == null) return;
        rlRoot.setVisibility(View.VISIBLE);
        String headImage = mComment.getHeadImage();
        // An empty avatar URL shows the default head image. Otherwise that same drawable serves as
        // both placeholder and error image while loading.
        if (TextUtils.isEmpty(headImage)) {
            final Drawable drawable = getResources().getDrawable(cn.dortemex.kf.R.drawable.icon_fragment_tire_info_head_img);
            mCivUserAvatar.setImageDrawable(drawable);
        } else {
            mImageLoaderUtil.loadWithPlaceholder(cn.dortemex.kf.R.drawable.icon_fragment_tire_info_head_img, cn.dortemex.kf.R.drawable.icon_fragment_tire_info_head_img, headImage, mCivUserAvatar);
        }

        // Members whose membership code equals `"BLACK_MEMBER"` get the black price tag. Other
        // plus members get the super-member icon, which opens the comment's app URL unless that
        // URL is empty or the tap is too fast. Non-members see neither.
        if (mComment.isPlus()) {
            if (TextUtils.equals("BLACK_MEMBER", mComment.getMembershipCode())) {
                tvBlackPrice.setVisibility(View.VISIBLE);
                ivSuperMember.setVisibility(View.GONE);
            } else {
                tvBlackPrice.setVisibility(View.GONE);
                ivSuperMember.setVisibility(View.VISIBLE);
                ivSuperMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(mComment.getAppUrl()) && !ClickUtil.isFastClick()) {
                            Router2.fromUrl(mComment.getAppUrl()).open(CommentDetailActivity.this);
                        }
                        // Analytics tracking runs on every tap, including ignored fast taps.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            tvBlackPrice.setVisibility(View.GONE);
            ivSuperMember.setVisibility(View.GONE);
        }
        final String zhuiping_content = mComment.getCommentContent1();
        // An empty follow-up text hides the whole follow-up block, including its media row.
        if (!TextUtils.isEmpty(zhuiping_content)) {
            zhuiping_layout.setVisibility(View.VISIBLE);
            mTvReviewComment.setText(zhuiping_content);
            String userReviewTime = mComment.getUserReviewTime();
            mTvTitleAddMsg.setVisibility(View.VISIBLE);
            mTvTitleAddMsg.getPaint().setFakeBoldText(true);
            // An empty review time or `"0"` selects the fixed same-day title. Any other value is
            // placed between a fixed prefix and suffix, for example `"3"` between them.
            if (!TextUtils.isEmpty(userReviewTime) && !TextUtils.equals("0", userReviewTime)) {
                ThreeConcatTextUtil.concatThreeAndSet("\u7528\u6237", userReviewTime, "\u5929\u540e\u8ffd\u8bc4", mTvTitleAddMsg);
            } else {
                mTvTitleAddMsg.setText("\u7528\u6237\u5f53\u5929\u8ffd\u8bc4");
            }
        } else {
            zhuiping_layout.setVisibility(View.GONE);
        }


        // The same rate string feeds both the star bar, parsed as a float, and the numeric label,
        // formatted with two decimals.
        String commentRate = String.valueOf(mComment.getCommentRate());
        if (!TextUtils.isEmpty(commentRate)) {
            mRatingBar.setRating(Float.parseFloat(commentRate));
            mRatingBar.invalidate();

            tv_item_comment_rating.setText(TextUtil.formatTwoDecimals(commentRate));
        }

        String userName = mComment.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            mTvUsername.setVisibility(View.VISIBLE);
            mTvUsername.setText(userName);
        } else {
            mTvUsername.setVisibility(View.GONE);
        }

        String commentTimeNew = mComment.getCommentTimeNew();
        if (!TextUtils.isEmpty(commentTimeNew)) {
            mTvCommentTime.setVisibility(View.VISIBLE);
            mTvCommentTime.setText(TimeUtil.formatTime(commentTimeNew, 1));
        } else {
            mTvCommentTime.setVisibility(View.GONE);
        }


        String vehicleId = mComment.getVehicleId();
        // The same-car row appears only when the comment's vehicle id equals the id of the user's
        // current car. Both ids must be non-null.
        final PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();


        if (vehicleId != null && currentCar != null && TextUtils.equals(vehicleId, currentCar.getVehicleID())) {

            ll_comment_same_car.setVisibility(View.VISIBLE);
            mTvVehicle.setVisibility(View.GONE);

            String carTypeDes = mComment.getCarTypeDes();
            // Car text is shown only when it is non-empty, is not the literal `"null"` and is not
            // a fixed placeholder string.
            if (!TextUtils.isEmpty(carTypeDes) && !TextUtils.equals("null", carTypeDes) && !TextUtils.equals("\u672a\u9009\u8f66\u578b", carTypeDes)) {
                tv_item_comment_same_car_info.setVisibility(View.VISIBLE);

                tv_item_comment_same_car_info.setText(carTypeDes);
            } else {
                tv_item_comment_same_car_info.setVisibility(View.GONE);

            }

        } else {


            ll_comment_same_car.setVisibility(View.GONE);

            // For a different car, the description goes to the plain vehicle line instead of the
            // same-car row.
            String carTypeDes = mComment.getCarTypeDes();
            if (!TextUtils.isEmpty(carTypeDes) && !TextUtils.equals("null", carTypeDes) && !TextUtils.equals("\u672a\u9009\u8f66\u578b", carTypeDes)) {
                mTvVehicle.setVisibility(View.VISIBLE);

                mTvVehicle.setText(carTypeDes);
            } else {
                mTvVehicle.setVisibility(View.GONE);

            }


        }
        mTvMyComment.setVisibility(mComment.isMyComment() ? View.VISIBLE : View.GONE);
        final ArrayList<String> tags = mComment.getTags();

        // The good tag is hidden first and then shown if any tag equals a fixed label, so
        // duplicate matches have no extra effect.
        if (tags != null && tags.size() > 0) {
            mIvGoodTag.setVisibility(View.GONE);
            for (String tag : tags) {
                if (TextUtils.equals("\u7cbe\u54c1", tag)) {
                    mIvGoodTag.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mIvGoodTag.setVisibility(View.GONE);
        }


        String orderTime = mComment.getOrderTime();
        if (!TextUtils.isEmpty(orderTime)) {
            mTvBuyTime.setVisibility(View.VISIBLE);
            // The order time is joined after a fixed label prefix, and the result is set on
            // `mTvBuyTime`.
            ConcatTextUtil.concatAndSet("\u8d2d\u4e70\u65f6\u95f4: ", orderTime, mTvBuyTime);
        } else {
            mTvBuyTime.setVisibility(View.GONE);
        }

        String installShop = mComment.getInstallShop();

        // The install shop is rejected by the same three rules as the car text. Its text is also
        // cleared when hidden.
        if (!TextUtils.isEmpty(installShop) && !TextUtils.equals("null", installShop) && !TextUtils.equals("\u672a\u9009\u95e8\u5e97", installShop)) {
            mTvShop.setText(installShop);
            mTvShop.setVisibility(View.VISIBLE);
        } else {
            mTvShop.setText("");
            mTvShop.setVisibility(View.GONE);

        }

        String commentContent = mComment.getCommentContent();
        if (!TextUtils.isEmpty(commentContent)) {
            mTvContent.setVisibility(View.VISIBLE);
            // Selected labels inside the content are highlighted in `#98A2B3` only when the
            // selected-label list is non-empty.
            if (mComment.getSelectLabelList() != null && !mComment.getSelectLabelList().isEmpty()) {
                mTvContent.setText(TextUtil.highlightTags(commentContent, mComment.getSelectLabelList(), "#98A2B3"));
            } else {
                mTvContent.setText(commentContent);
            }
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mComment.getAllLabelListString())) {
            tvCommentService.setVisibility(View.VISIBLE);
            // The label summary uses the selected labels for a `#0060BF` highlight.
            if (mComment.getSelectLabelList() != null && !mComment.getAllLabelListString().isEmpty()) {
                tvCommentService.setText(TextUtil.highlightTags(mComment.getAllLabelListString(), mComment.getSelectLabelList(), "#0060BF"));
            } else {
                tvCommentService.setText(mComment.getAllLabelListString());
            }
        } else {
            tvCommentService.setVisibility(View.GONE);
        }


        List<CommentVideoData> photoes = mComment.getVideos();
        List<CommentVideoData> additionVideos = mComment.getAdditionVideoes();


        // Each media row is emptied and rebuilt with one adapter view per entry, so a second
        // `setData` call does not duplicate thumbnails.
        if (photoes != null && photoes.size() > 0) {
            mLlPictures.setVisibility(View.VISIBLE);
            mLlPictures.removeAllViews();
            CommentDetailGridAdapter imageAdapter = new CommentDetailGridAdapter(this, photoes);
            for (int i = 0; i < imageAdapter.getCount(); i++) {
                View view = imageAdapter.getView(i, null, mLlPictures);
                mLlPictures.addView(view);
            }

        } else {
            mLlPictures.setVisibility(View.GONE);
        }

        if (additionVideos != null && additionVideos.size() > 0) {
            mLlAddPictures.setVisibility(View.VISIBLE);
            mLlAddPictures.removeAllViews();
            CommentDetailGridAdapter imageAdapter = new CommentDetailGridAdapter(this, additionVideos);
            for (int i = 0; i < imageAdapter.getCount(); i++) {
                View view = imageAdapter.getView(i, null, mLlAddPictures);
                mLlAddPictures.addView(view);
            }

        } else {
            mLlAddPictures.setVisibility(View.GONE);
        }

        // Product comments have no store reply, so that line stays hidden. The separator below
        // then depends only on the official reply.
        tv_item_tuhu_comment_reply.setVisibility(View.GONE);
        String officialReplyContent = mComment.getOfficialReplyContent();
        if (!TextUtils.isEmpty(officialReplyContent)) {
            String tuhuAnswerTme = "\u9014\u864e\u5b98\u65b9\u56de\u590d\uff1a" + officialReplyContent;
            SpannableStringBuilder style = new SpannableStringBuilder(tuhuAnswerTme);
            // The fixed prefix has exactly seven characters, so the span 0 to 7 colors only the
            // prefix `#333333`, while the reply text keeps the default color.
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mTvOfficialReplyContent.setText(style);
            mTvOfficialReplyContent.setVisibility(View.VISIBLE);
        } else {
            mTvOfficialReplyContent.setVisibility(View.GONE);
        }

        // The separator above the replies shows only when at least one reply line is visible.
        if (tv_item_tuhu_comment_reply.getVisibility() == View.VISIBLE || mTvOfficialReplyContent.getVisibility() == View.VISIBLE) {
            line_comment_reply.setVisibility(View.VISIBLE);
        } else {
            line_comment_reply.setVisibility(View.GONE);
        }
        // The product card is filled from the params the caller passed, not from the fetched
        // comment.
        if (commentDetailParamsEntity == null) {
            llProductInfo.setVisibility(View.GONE);
        } else {
            llProductInfo.setVisibility(View.VISIBLE);
            String productImg = commentDetailParamsEntity.getProductImg();
            if (!MyCenterUtil.isEmptyString(productImg)) {
                // The product image is loaded with rounded corners of radius 4. An empty URL falls
                // back to the missing-goods drawable.
                GlideImageLoader.with(this).loadRoundCorner(productImg, imgProduct, 4);
            } else {
                imgProduct.setImageDrawable(getResources().getDrawable(R.drawable.goods_lack));
            }
            tvProductName.setText(commentDetailParamsEntity.getProductName());
            // A non-blank start price is shown formatted, together with the start-price suffix.
            // Otherwise the formatted regular price is shown.
            if (!TextUtil.isBlankText(commentDetailParamsEntity.getStartPrice())) {
                tvProductPrice.setText(TextUtil.formatStringNumber(commentDetailParamsEntity.getStartPrice()));
                tvCommentStartPriceSuffix.setVisibility(View.VISIBLE);
            } else {
                tvProductPrice.setText(TextUtil.formatStringNumber(commentDetailParamsEntity.getPrice()));
            }
            llProductInfo.setOnClickListener(this);
        }

        // Replies exist only for a positive topic id. A zero or negative id hides the whole reply
        // area.
        if (mComment.getTopicId() <= 0) {
            rlEnd.setVisibility(View.GONE);
            ly_no_reply.setVisibility(View.GONE);
        } else {
            rlEnd.setVisibility(View.VISIBLE);
            // With replies, the count is shown in brackets after a fixed word, for example `3`
            // gives `"(3)"` after it. With none, the empty state and the reply entry appear.
            if (mComment.getReplyCount() > 0) {
                ly_no_reply.setVisibility(View.GONE);
                ll_bottom_show.setVisibility(View.VISIBLE);
                et_reply.setVisibility(View.GONE);
                tv_reply_to.setText(new StringBuilder("\u56de\u590d(").append(mComment.getReplyCount()).append(")").toString());
            } else {
                ly_no_reply.setVisibility(View.VISIBLE);
                ll_bottom_show.setVisibility(View.GONE);
                et_reply.setVisibility(View.VISIBLE);
            }
        }

    }

    // Renders a store comment into the same views the product overload uses, with store-specific
    // sources. These are `commentContent2` for the follow-up, `commentContent1` for the store
    // reply, a list of official replies, and product names shown when there are no labels. It also
    // starts the related-comment request when needed. A null comment returns before the root is
    // shown.
    private void setData(StoreComment storeComment) {
        if (storeComment == null) return;
        rlRoot.setVisibility(View.VISIBLE);
        String headImage = storeComment.getHeadImage();
        if (TextUtils.isEmpty(headImage)) {
            final Drawable drawable = getResources().getDrawable(cn.dortemex.kf.R.drawable.icon_fragment_tire_info_head_img);
            mCivUserAvatar.setImageDrawable(drawable);
        } else {
            // Unlike the product path, the avatar loads without a placeholder.
            mImageLoaderUtil.load(headImage, mCivUserAvatar);
        }

        if (storeComment.isPlus()) {
            if (TextUtils.equals("BLACK_MEMBER", storeComment.getMembershipCode())) {
                tvBlackPrice.setVisibility(View.VISIBLE);
                ivSuperMember.setVisibility(View.GONE);
            } else {
                tvBlackPrice.setVisibility(View.GONE);
                ivSuperMember.setVisibility(View.VISIBLE);
                ivSuperMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(storeComment.getAppUrl()) && !ClickUtil.isFastClick()) {
                            Router2.fromUrl(storeComment.getAppUrl()).open(CommentDetailActivity.this);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            tvBlackPrice.setVisibility(View.GONE);
            ivSuperMember.setVisibility(View.GONE);
        }

        // Either of the two good-comment flags is enough to show the good tag.
        if (storeComment.isGoodCommnt() || storeComment.isGoodComment()) {
            mIvGoodTag.setVisibility(View.VISIBLE);
        } else {
            mIvGoodTag.setVisibility(View.GONE);
        }

        final String zhuiping_content = storeComment.getCommentContent2();
        if (!TextUtils.isEmpty(zhuiping_content)) {
            zhuiping_layout.setVisibility(View.VISIBLE);
            mTvReviewComment.setText(zhuiping_content);
            String userReviewTime;
            // The same day rule as the product path applies: an empty review time or `"0"` selects
            // the fixed same-day title, and any other value is inserted between a fixed prefix and
            // suffix.
            if (!TextUtils.isEmpty(storeComment.getReviewTime()) && !TextUtils.equals(storeComment.getReviewTime(), "0")) {
                userReviewTime = new StringBuilder("\u7528\u6237").append(storeComment.getReviewTime()).append("\u5929\u540e\u8ffd\u8bc4").toString();
            } else {
                userReviewTime = "\u7528\u6237\u5f53\u5929\u8ffd\u8bc4";
            }
            mTvTitleAddMsg.getPaint().setFakeBoldText(true);
            mTvTitleAddMsg.setText(userReviewTime);
        } else {
            zhuiping_layout.setVisibility(View.GONE);
        }

        double commentRate = storeComment.getCommentRate();
        // The star bar gets the rate passed through `roundToHalf`, while the label shows the
        // unrounded rate via the safe two-decimal formatter.
        mRatingBar.setRating((float) ShopViewHelper.roundToHalf(commentRate));
        mRatingBar.invalidate();
        tv_item_comment_rating.setText(TextUtil.formatTwoDecimalsSafe(commentRate));

        String userName = storeComment.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            mTvUsername.setVisibility(View.VISIBLE);
            mTvUsername.setText(userName);
        } else {
            mTvUsername.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(storeComment.getCommentTimeNew())) {
            mTvCommentTime.setVisibility(View.GONE);
        } else {
            mTvCommentTime.setVisibility(View.VISIBLE);
            mTvCommentTime.setText(TimeUtil.formatTime(storeComment.getCommentTimeNew(), 1));
        }

        mTvMyComment.setVisibility(storeComment.isMyComment() ? View.VISIBLE : View.GONE);


        String orderTime = storeComment.getOrderTime();
        if (!TextUtils.isEmpty(orderTime)) {
            mTvBuyTime.setVisibility(View.VISIBLE);
            ConcatTextUtil.concatAndSet("\u8d2d\u4e70\u65f6\u95f4: ", orderTime, mTvBuyTime);
        } else {
            mTvBuyTime.setVisibility(View.GONE);
        }

        String vehicleId = storeComment.getVehicleId();
        final PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();


        // The same-car logic matches the product path, but the description comes from
        // `getCarInfo`.
        if (vehicleId != null && currentCar != null && TextUtils.equals(vehicleId, currentCar.getVehicleID())) {

            ll_comment_same_car.setVisibility(View.VISIBLE);
            mTvVehicle.setVisibility(View.GONE);

            String carTypeDes = storeComment.getCarInfo();
            if (!TextUtils.isEmpty(carTypeDes) && !TextUtils.equals("null", carTypeDes) && !TextUtils.equals("\u672a\u9009\u8f66\u578b", carTypeDes)) {
                tv_item_comment_same_car_info.setVisibility(View.VISIBLE);

                tv_item_comment_same_car_info.setText(carTypeDes);
            } else {
                tv_item_comment_same_car_info.setVisibility(View.GONE);

            }

        } else {


            ll_comment_same_car.setVisibility(View.GONE);


            String carTypeDes = storeComment.getCarInfo();
            if (!TextUtils.isEmpty(carTypeDes) && !TextUtils.equals("null", carTypeDes) && !TextUtils.equals("\u672a\u9009\u8f66\u578b", carTypeDes)) {
                mTvVehicle.setVisibility(View.VISIBLE);

                mTvVehicle.setText(carTypeDes);
            } else {
                mTvVehicle.setVisibility(View.GONE);

            }

        }

        String commentContent = storeComment.getCommentContent();
        if (!TextUtils.isEmpty(commentContent)) {

            mTvContent.setVisibility(View.VISIBLE);
            // The content highlight rule matches the product path: selected labels in `#98A2B3`.
            if (storeComment.getSelectLabelList() != null && !storeComment.getSelectLabelList().isEmpty()) {
                mTvContent.setText(TextUtil.highlightTags(commentContent, storeComment.getSelectLabelList(), "#98A2B3"));
            } else {
                mTvContent.setText(commentContent);
            }
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(storeComment.getAllLabelListString())) {
            tvCommentService.setVisibility(View.VISIBLE);
            if (storeComment.getSelectLabelList() != null && !storeComment.getAllLabelListString().isEmpty()) {
                tvCommentService.setText(TextUtil.highlightTags(storeComment.getAllLabelListString(), storeComment.getSelectLabelList(), "#0060BF"));
            } else {
                tvCommentService.setText(storeComment.getAllLabelListString());
            }
        } else {
            // With no label summary, the product names of the store comment are bound into
            // `mTvShop`, which the product path uses for the install shop.
            tvCommentService.setVisibility(View.GONE);
            List<CommentProductInfo> productInfos = storeComment.getProductInfos();
            CommentViewBinder.getInstance().bindProductNames(productInfos,mTvShop);
        }

        List<CommentVideoData> photoes = storeComment.getVideos();
        List<CommentVideoData> additionVideos = storeComment.getAdditionVideoes();


        // Both media rows are rebuilt from scratch, as in the product path.
        if (photoes != null && photoes.size() > 0) {
            mLlPictures.setVisibility(View.VISIBLE);
            mLlPictures.removeAllViews();
            CommentDetailGridAdapter imageAdapter = new CommentDetailGridAdapter(this, photoes);
            for (int i = 0; i < imageAdapter.getCount(); i++) {
                View view = imageAdapter.getView(i, null, mLlPictures);
                mLlPictures.addView(view);
            }

        } else {
            mLlPictures.setVisibility(View.GONE);
        }

        if (additionVideos != null && additionVideos.size() > 0) {
            mLlAddPictures.setVisibility(View.VISIBLE);
            mLlAddPictures.removeAllViews();
            CommentDetailGridAdapter imageAdapter = new CommentDetailGridAdapter(this, additionVideos);
            for (int i = 0; i < imageAdapter.getCount(); i++) {
                View view = imageAdapter.getView(i, null, mLlAddPictures);
                mLlAddPictures.addView(view);
            }

        } else {
            mLlAddPictures.setVisibility(View.GONE);
        }

        // On a store comment, `commentContent1` is the store's reply. Its fixed five-character
        // prefix is colored `#101C28` by the span 0 to 5.
        if (!TextUtils.isEmpty(storeComment.getCommentContent1())) {
            tv_item_tuhu_comment_reply.setVisibility(View.VISIBLE);
            String tuhuAnswerTme = "\u95e8\u5e97\u56de\u590d\uff1a" + storeComment.getCommentContent1();
            SpannableStringBuilder style = new SpannableStringBuilder(tuhuAnswerTme);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#101C28")), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_item_tuhu_comment_reply.setText(style);
        } else {
            tv_item_tuhu_comment_reply.setVisibility(View.GONE);
        }


        List<TuHuReceives> tuHuReceives = storeComment.getTuHuReceives();
        // Each official reply adds a line break, a `#101C28` prefix in a font tag, and then the
        // reply text.
        if (tuHuReceives != null && !tuHuReceives.isEmpty()) {
            mTvOfficialReplyContent.setVisibility(View.VISIBLE);

            String answerDesc = "";
            for (TuHuReceives tuHuReceive : tuHuReceives) {
                answerDesc += "<br /><font color='#101C28'>\u9014\u864e\u5b98\u65b9\u56de\u590d\uff1a</font>" + tuHuReceive.getCommentContent();

            }
            // Only the leading break is removed, so the text starts with the first reply. For
            // example, two replies A and B give prefix+A, a break, and then prefix+B.
            answerDesc = answerDesc.replaceFirst("<br />", "");
            // The joined string is parsed as HTML, so the font tags and breaks take effect.
            mTvOfficialReplyContent.setText(Html.fromHtml(answerDesc));
        } else {
            mTvOfficialReplyContent.setVisibility(View.GONE);
        }

        if (tv_item_tuhu_comment_reply.getVisibility() == View.VISIBLE || mTvOfficialReplyContent.getVisibility() == View.VISIBLE) {
            line_comment_reply.setVisibility(View.VISIBLE);
        } else {
            line_comment_reply.setVisibility(View.GONE);
        }


        if (commentDetailParamsEntity == null) {
            llProductInfo.setVisibility(View.GONE);
        } else {
            llProductInfo.setVisibility(View.VISIBLE);
            String productImg = commentDetailParamsEntity.getProductImg();
            if (!MyCenterUtil.isEmptyString(productImg)) {
                // The product image here loads without the rounded corners used on the product
                // path.
                GlideImageLoader.with(this).load(productImg, imgProduct);
            } else {
                imgProduct.setImageDrawable(getResources().getDrawable(R.drawable.goods_lack));
            }

            tvProductName.setText(commentDetailParamsEntity.getProductName());
            if (!TextUtil.isBlankText(commentDetailParamsEntity.getStartPrice())) {
                tvProductPrice.setText(TextUtil.formatStringNumber(commentDetailParamsEntity.getStartPrice()));
                tvCommentStartPriceSuffix.setVisibility(View.VISIBLE);
            } else {
                // The regular price is shown as given, without number formatting.
                tvProductPrice.setText(commentDetailParamsEntity.getPrice());
            }
            llProductInfo.setOnClickListener(this);
        }

        // Store comments have no topic replies, so the whole reply area is always hidden on this
        // path.
        rlEnd.setVisibility(View.GONE);
        ly_no_reply.setVisibility(View.GONE);
        ll_bottom_show.setVisibility(View.GONE);
        et_reply.setVisibility(View.GONE);

        // Related comments are requested only when the comment reports some. The list gets a fresh
        // adapter without a footer before the request, so the callback has somewhere to put its
        // results.
        if (storeComment.isHasTempProductComment()) {
            ShopViewHelper.setupFullyLinearRecyclerView(this, rvOtherComment);
            tuHuCommentAdapter = new TuHuOtherCommentAdapter(this, null);
            tuHuCommentAdapter.setEnabledFoot(false);
            rvOtherComment.setAdapter(tuHuCommentAdapter);
            // Results come back through `onOtherCommentSuccess` on this activity.
            getStoreDetailPresenterImpl().loadTireDetailsByIds(this, WHAT_REQUEST_OTHER_PRODUCT_COMMENT, storeComment.getTempProductCommentIds());
        }

    }


    // Of the `StoreDetailView` callbacks, only `onOtherCommentSuccess` has a body. The others,
    // including failure and start, do nothing on this page.
    @Override
    public void onFailed(int requestCode) {

    }

    @Override
    public void onStart(int requestCode) {

    }

    @Override
    public void onTireDetail(StoreTireDetailBean storeTireDetailBean) {

    }

    @Override
    public void onStoreDetailData(StoreDetailBean storeDetailBean) {

    }

    @Override
    public void onTabServiceList(String tab, StoreDetailServiceBean storeDetailServiceBean) {

    }

    @Override
    public void onTechnicianList(TechnicianListDataBean technicianListDataBean) {

    }

    @Override
    public void onStoreDetailCommentData(List<StoreComment> storeCommentList) {

    }

    @Override
    public void onBubbleDataList(List<BubbleData> bubbleDataList) {

    }

    @Override
    public void onDescTagList(List<StoreDescTagBean> storeDescTagBeans) {

    }

    @Override
    public void onStoreBriefData(ShopInfoData shopInfoData) {

    }

    @Override
    public void onStoreDetailPhone(String phone) {

    }

    @Override
    public void onCarInfo(PriviRaDetailModel data) {

    }

    @Override
    public void onStoreCaseProduct(List<StoreCaseProduct> storeCaseProductList) {

    }

    @Override
    public void onCheckLiveRightsResult(boolean haveRights, String precautions) {

    }

    // Receives the related store comments requested by `setData(StoreComment)`. Each comment's
    // plain image URLs are turned into media entries, as in `getShopCommentById`, and the list is
    // handed to the adapter.
    @Override
    public void onOtherCommentSuccess(List<StoreComment> storeComments) {
        // A null or empty result leaves the related section as it is.
        if (storeComments == null || storeComments.isEmpty()) {
            return;
        }

        // The section is shown even if the adapter has not been created.
        llOtherComment.setVisibility(View.VISIBLE);
        if (tuHuCommentAdapter != null) {
            if (storeComments != null && !storeComments.isEmpty()) {

                for (StoreComment storeComment : storeComments) {

                    // The media of each comment is normalized before the adapter sees it. Images
                    // come after videos, and follow-up images after follow-up videos.
                    List<CommentVideoData> photoes = storeComment.getVideos();
                    if (photoes == null) {
                        photoes = new ArrayList<>();
                    }

                    List<String> commentImage = storeComment.getCommentImages();
                    if (commentImage != null && !commentImage.isEmpty()) {
                        for (String url : commentImage) {
                            CommentVideoData commentVideoData = new CommentVideoData();
                            commentVideoData.setImageUrl(url);
                            photoes.add(commentVideoData);
                        }
                    }
                    storeComment.setVideos(photoes);

                    List<CommentVideoData> additionVideoes = storeComment.getAdditionVideoes();
                    if (additionVideoes == null) {
                        additionVideoes = new ArrayList<>();
                    }

                    List<String> commentImage1 = storeComment.getCommentImages1();
                    if (commentImage1 != null && !commentImage1.isEmpty()) {
                        for (String url : commentImage1) {
                            CommentVideoData commentVideoData = new CommentVideoData();
                            commentVideoData.setImageUrl(url);
                            additionVideoes.add(commentVideoData);
                        }
                    }
                    storeComment.setAdditionVideoes(additionVideoes);
                }

                // The adapter receives the same list objects that were just changed in place.
                tuHuCommentAdapter.setData(storeComments);
            }
        }
    }

    @Override
    public void onShopPhoneShowStatusData(String shouldDisplayResult) {
    }

    @Override
    public void onCreateTireOrder(boolean forJavaScriptInterface, Response<StoreTireOrderData> response) {

    }

    // Sets up the screen and chooses what to show from the intent extras. View binding must come
    // before any rendering or fetching.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tire_comment_detail);
        // The status bar is set to white, and `StatusBarUtil` then applies its style.
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        // Any video players still held for this context are released when the page opens.
        SuperPlayerManager.Companion.getInstance().releasePlayers(this);
        Intent intent = getIntent();
        mIntoType = intent.getStringExtra("intotype");
        alreadyEvaluate = intent.getBooleanExtra("AlreadyEvaluate", false);
        // Stores a route key matching the entry type in the intent. Unknown non-empty types get
        // the accessory route, and an empty type leaves the key unset.
        if (!TextUtils.isEmpty(mIntoType)) {
            switch (mIntoType) {
                case "cp":
                    intent.putExtra("ru_key", "/accessory/item/comments/comment");
                    break;
                case "hub":
                    intent.putExtra("ru_key", "/wheelRim/item/comments/comment");
                    break;
                case "tire":
                    intent.putExtra("ru_key", "/tire/item/comments/comment");
                    break;

                case "md":
                    intent.putExtra("ru_key", "/shop/commentDetail");
                    break;
                default:
                    intent.putExtra("ru_key", "/accessory/item/comments/comment");

            }
        }
        // A serialized product comment from the caller is used when no id fetch replaces it.
        if (intent.getSerializableExtra("Comment") != null) {
            mComment = (ProductComments) intent.getSerializableExtra("Comment");
            Objects.toString(mComment);
        }
        //门店评价
        if (intent.getSerializableExtra("storeComment") != null) {
            storeComment = (StoreComment) intent.getSerializableExtra("storeComment");
        }
        clickedPosition = intent.getIntExtra("Position", -1);
        // May be null, which hides the product card and turns off the hub and tire jumps.
        commentDetailParamsEntity = (CommentDetailParamsEntity) intent.getSerializableExtra("params");
        shareComment = intent.getBooleanExtra("shareComment", false);
        // Created before `initView` and the first `setData`, both of which rely on it being
        // present.
        mImageLoaderUtil = GlideImageLoader.newInstance(this);

        initView();

        // With an existing evaluation, only `"cp"` fetches a product comment and only `"md"`
        // fetches a store comment. Otherwise `"md"` renders the intent's store comment or fetches
        // by id, and every other type renders the intent's product comment or fetches by id.
        if (alreadyEvaluate) {
            String commentId = getIntent().getStringExtra("commentId");
            if (TextUtils.equals(mIntoType, "cp")) {
                getData(commentId);
            } else if (TextUtils.equals(mIntoType, "md")) {
                getShopCommentById(commentId);
            }
        } else {
            if (TextUtils.equals(mIntoType, "md")) {
                String commentId = getIntent().getStringExtra("commentId");
                if (TextUtils.isEmpty(commentId)) {
                    setData(storeComment);
                } else {
                    getShopCommentById(commentId);
                }

            } else {
                String commentId = getIntent().getStringExtra("commentId");
                if (TextUtils.isEmpty(commentId)) {
                    setData();
                } else {
                    getData(commentId);
                }
            }

        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_activity_back:
                // Outside the store entry, the caller gets the current comment and its clicked
                // position before the page closes.
                if (!TextUtils.equals(mIntoType, "md")) {
                    Intent intent = new Intent();
                    intent.putExtra("Comment", mComment);
                    intent.putExtra("Position", clickedPosition);
                    setResult(RESULT_OK, intent);
                }
                onBackPressed();
                break;
            // A null entry type is treated as empty. `"md"`, unknown and empty types do nothing.
            case R.id.ll_product_info:
                // A missing mIntoType is treated as empty; "md", unknown and missing types do
                // nothing.
                switch (mIntoType == null ? "" : mIntoType) {
                    case "hub":
                        skipToAutoHubUI();
                        break;
                    case "tire":
                        skipToAutoTireUI();
                        break;
                    case "cp":
                        skipToAutoProductUI();
                        break;
                }
                break;
            // All three reply entries open the topic page, passing the topic id as a string, for
            // example `42` becomes `"42"`. Nothing happens without a product comment.
            case R.id.et_reply:
            case R.id.ll_reply_to:
            case R.id.no_answers_text:
                if (mComment != null) {
                    Intent intent = new Intent(this, TopicDetailsAct.class);
                    intent.putExtra("topicId", mComment.getTopicId() + "");
                    startActivity(intent);
                }
                break;

        }
        // Every click is reported to analytics, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Opens the wheel-rim detail page. A stored `hub_detail` flag of 1 selects the web view page
    // with a fixed URL path and the rim marker. Any other value, including the default -1, opens
    // the routed wheel-rim page. Both carry the activity, product and variant ids.
    private void skipToAutoHubUI() {
        if (commentDetailParamsEntity == null) {
            return;
        }
        int hubDetail = SpUtil.getInt(this, "hub_detail", -1);
        Intent intent = new Intent();
        intent.putExtra("activityId", commentDetailParamsEntity.getActivityID());

        if (hubDetail == 1) {
            intent.setClassName(this, AutomotiveProductsWebViewUI.class.getName());
            intent.putExtra("productId", commentDetailParamsEntity.getProductId());
            intent.putExtra("variantId", commentDetailParamsEntity.getVariantId());
            intent.putExtra("Url", "/Products/Tires/");
            intent.putExtra("lun_gu_detail", true);//轮毂
            ActivityAnimUtil.setTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            startActivity(intent);
        } else {
            intent.putExtra("productId", commentDetailParamsEntity.getProductId());
            intent.putExtra("variantId", commentDetailParamsEntity.getVariantId());
            Router2.fromUrl(FilterRouterAtivityEnums.wheelRimItem.getFormat())
                    .putExtras(intent.getExtras())
                    .setAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                    .open(this);
        }


    }

    // Opens the routed tire detail page with product, variant and activity ids, sliding in from
    // the left. It returns when the caller gave no params.
    private void skipToAutoTireUI() {
        if (commentDetailParamsEntity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ProductID", commentDetailParamsEntity.getProductId());
        intent.putExtra("VariantID", commentDetailParamsEntity.getVariantId());
        intent.putExtra("activityId", commentDetailParamsEntity.getActivityID());
        Router2.fromUrl(FilterRouterAtivityEnums.tire.getFormat())
                .putExtras(intent.getExtras())
                .setAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                .open(this);
    }

    // Opens the routed item detail page with product, variant and activity ids, using the same
    // slide animation.
    private void skipToAutoProductUI() {
        Intent intent = new Intent();
        intent.putExtra("ProductID", commentDetailParamsEntity.getProductId());
        intent.putExtra("VariantID", commentDetailParamsEntity.getVariantId());
        intent.putExtra("activityId", commentDetailParamsEntity.getActivityID());
        Router2.fromUrl(FilterRouterAtivityEnums.item.getFormat())
                .putExtras(intent.getExtras())
                .setAnim(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out)
                .open(this);
    }

    @Override
    public void onDestroy() {
        // Clears the requests held by `RequestDisposer` before the activity's own teardown.
        RequestDisposer.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with a repeat count of 0, is handled here. Held or repeated
        // presses and other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Sets the same result as the back row. `finish` then closes the page directly instead
            // of going through `onBackPressed`.
            if (!TextUtils.equals(mIntoType, "md")) {
                Intent intent = new Intent();
                intent.putExtra("Comment", mComment);
                intent.putExtra("Position", clickedPosition);
                setResult(RESULT_OK, intent);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
