/*
 * Shows the screen that follows a submitted review: it reads order and share details from the
 * launching Intent, then on every resume reloads the order's comment data through evaluateInt and
 * rebuilds the list of items still open for review (plus an optional shop row) and an image
 * banner. Sharing runs as a chain: the share button loads the product image, then requests a
 * mini-program code image, and then draws the share layout into a bitmap that feeds a
 * three-channel share dialog. Leaving the screen may first open an app-rating page. The static
 * flag lets one loaded result show a message dialog once.
 */
package cn.DorteMex.Activity.OrderInfoCore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.CommentSuccessAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.CommentActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateInt;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.impl.EvaluateImpl;
import cn.DorteMex.Activity.evaluation.activity.ApplicationEvaluation;
import cn.DorteMex.Activity.MyHome.AdvertiseFloorHelper;
import cn.DorteMex.Activity.MyHome.entity.AdvertiseFloor;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.share.widget.CommonShareDialog;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.view.XGGListView;
import cn.DorteMex.view.dialog.DialogBase;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONException;
import org.json.JSONObject;

import pageindicator.indicator.RoundCornerIndicaor;

public class CommentSuccessActivity extends BaseRxActivity {
	private static final int REQUEST_CODE_FOR_SINA_WEIBO = 1;
	private String mOrderId = "", mTitle = "", mContent = "", mSubmitTitle, mSubmitContent, mPrice, mImgUrl, mPid;
	private View mViewBack, mViewShare, mViewRoot;
	private TextView mTvContent, mTvShare;
	private LinearLayout mLlTopContent, mLlContinueComment;
	private boolean mDisplay;
	private FrameLayout mFlPager;
	private AutomotivePager mAutomotivePager;
	private RoundCornerIndicaor mPagerIndicator;
	private ImageView mIvMiniGram, mIvImg;
	private List<CommentActivity> commentList = new ArrayList<>();
	private CommonShareDialog mCommonShareDialog;
	private float mRatingBarNum;
	private EvaluateInt evaluateInt;
	private CommentSuccessAdapter mCommentSuccessAdapter;
	private String mOrderNo;
	private int mShopID;
	private int shopCommentStatus;
	/**
	 * Shown while the share chain runs; it is created anew on each share click that cannot reuse
	 * an existing dialog.
	 */
	Dialog mLoadingDialog;
	/**
	 * Snapshot of the share layout, drawn in displayMiniGramImg; its presence, and whether it has
	 * been recycled, decide whether the share button reuses mCommonShareDialog.
	 */
	private Bitmap mShareBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and views must exist before initView looks them up; initView also builds
		// mCommentSuccessAdapter, which onResume clears, so this order matters.
		setContentView(R.layout.activity_comment_success);
		StatusBarUtil.setStatusBarColor(this, android.graphics.Color.WHITE);
		StatusBarUtil.setStatusBarLightMode(this);
		evaluateInt = new EvaluateImpl(this);
		initIntentData();
		initView();
		initListener();
		PreferenceUtil.putBoolean(getApplicationContext(), "actfirst", true, "tuhu_location");
	}

	/**
	 * Static, so it is shared by every instance; the load callback shows the message dialog only
	 * while it is true and then always resets it to false, so one setting yields at most one
	 * dialog.
	 */
	public static boolean flag;

	private void initIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			mOrderId = intent.getStringExtra("OrderId");
			mTitle = intent.getStringExtra("Title");
			mContent = intent.getStringExtra("Content");
			mDisplay = intent.getBooleanExtra("Display", false);
			mSubmitTitle = intent.getStringExtra("SubmitTitle");
			mSubmitContent = intent.getStringExtra("SubmitContent");
			mPrice = intent.getStringExtra("Price");
			mImgUrl = intent.getStringExtra("Image");
			mPid = intent.getStringExtra("Pid");
			// Without an Intent all of these keep their defaults, so mDisplay stays false and the
			// share section is never set up.
			mRatingBarNum = intent.getFloatExtra("RatingBarNum", 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before each reload keeps rows from a previous resume from doubling up with the
		// fresh result.
		mCommentSuccessAdapter.clear();
		getEvaluateShopListData(mOrderId);
	}

	@Override
	public void finish() {
		// Every exit path, including back presses, reports result code 100 to the caller.
		setResult(100, new Intent());
		super.finish();
	}

	private void initView() {
		XGGListView listView = findViewById(R.id.lv_activity_comment_success_content);
		mCommentSuccessAdapter = new CommentSuccessAdapter(getApplicationContext());
		mCommentSuccessAdapter.setOnCommentClickListener(object -> {
			Intent commentDetails = new Intent(CommentSuccessActivity.this, EvaluateDetail.class);
			// Rows with a positive OrderDetailID are logged as type 2 (ProductID) with clickbttype
			// "1"; any other row, such as the shop row whose product ID holds the shop ID, is
			// logged as type 1 under the ShopID key with clickbttype "0".
			if(object.getOrderDetailID()>0){
				commentSuccessClickLog(mOrderNo+"",object.getProductID(),2);
				commentDetails.putExtra("clickbttype","1");
			}else {
				commentSuccessClickLog(mOrderNo+"",object.getProductID(),1);
				commentDetails.putExtra("clickbttype","0");
			}
			// mOrderNo, mShopID and shopCommentStatus come from the latest load callback, and rows
			// exist only after that callback has run.
			commentDetails.putExtra("OrderId", mOrderNo);
			commentDetails.putExtra("ShopID", mShopID);
			commentDetails.putExtra("ShopCommentStatus", shopCommentStatus);
			commentDetails.putExtra("ProductID", object.getProductID());
			commentDetails.putExtra("OrderDetailID", object.getOrderDetailID());
			startActivity(commentDetails);
		});
		listView.setAdapter(mCommentSuccessAdapter);

		mViewShare = findViewById(R.id.ll_activity_comment_success_share);
		mViewShare.setVisibility(mDisplay ? View.VISIBLE : View.GONE);

		mTvContent = findViewById(R.id.tv_activity_comment_success_content);
		mTvShare = findViewById(R.id.tv_activity_comment_success_share);
		mViewBack = findViewById(R.id.iv_activity_comment_success_back);
		mLlTopContent = findViewById(R.id.ll_activity_comment_success_content);
		mLlContinueComment = findViewById(R.id.ll_activity_comment_success_continue);

		mAutomotivePager = findViewById(R.id.pager_activity_comment_success);
		mAutomotivePager.setOnItemClickL(position -> {
			if(commentList!=null&&commentList.size() >= position){
				commentSuccessClickLog(mOrderId,commentList.get(position).getImage(),3);
				AdvertiseFloorHelper myHomeJumpUtil = AdvertiseFloorHelper.getInstance();// 首页活动跳转
				String androidProcess=commentList.get(position).getAndroidProcessValue();
				AdvertiseFloor floor = new AdvertiseFloor();
				// An empty or null process value falls back to the banner's web link; if that link
				// is also empty, an empty floor is still passed to openFloor.
				if("".equals(androidProcess)||androidProcess==null){
					String link=commentList.get(position).getLink();
					if(!TextUtils.isEmpty(link)){
						floor.setJumph5url(link);
						floor.setAppoperateval("cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI");
					}
				}else{
					floor = myHomeJumpUtil.createFloor(androidProcess,commentList.get(position).getAndroidCommunicationValue());
				}
				myHomeJumpUtil.openFloor(CommentSuccessActivity.this, floor);
			}
		});
		mPagerIndicator = findViewById(R.id.indicator_activity_comment_success);
		mFlPager = findViewById(R.id.fl_activity_comment_success);
		if (mDisplay) { // 分享
			mViewRoot = findViewById(R.id.ll_activity_comment_success_share_root);
			TextView tvTitle = findViewById(R.id.tv_activity_comment_success_share_title);
			TextView tvContent = findViewById(R.id.tv_activity_comment_success_share_content);
			TextView tvPrice = findViewById(R.id.tv_activity_comment_success_share_price);
			mIvImg = findViewById(R.id.iv_activity_comment_success_share_img);
			LinearLayout.LayoutParams ivImgParams = (LinearLayout.LayoutParams) mIvImg.getLayoutParams();
			// Width and height both take the screen width, so the shared product image is a square
			// spanning the screen.
			ivImgParams.width = CGlobal.screenWidth;
			ivImgParams.height = CGlobal.screenWidth;
			mIvImg.setLayoutParams(ivImgParams);

			mIvMiniGram = findViewById(R.id.iv_activity_comment_success_share_mini_gram);

			if (!TextUtils.isEmpty(mSubmitTitle)) {
				tvTitle.setText(mSubmitTitle);
			}

			if (!TextUtils.isEmpty(mSubmitContent)) {
				tvContent.setText(mSubmitContent);
			}

			if (!TextUtils.isEmpty(mPrice)) {
				tvPrice.setText(StringUtil.formatPrice(mPrice));
			}
		}
	}

	private void initListener() {
		mTvShare.setOnClickListener(v -> {
			// The dialog is reused only while both it and a live bitmap exist; otherwise the whole
			// load-image, fetch-code, render chain runs again behind the loading dialog.
			if (mCommonShareDialog != null && mShareBitmap != null && !mShareBitmap.isRecycled()) {
				mCommonShareDialog.show();
			} else {
				mLoadingDialog = createLoadingDialog(CommentSuccessActivity.this, "");
				mLoadingDialog.show();
				//初始化分享图片
				initShareView();
			}
		});

		mViewBack.setOnClickListener(v -> {
			getBackPressed();
		});
	}

	private void getEvaluateShopListData(String OrderId) {
		UserUtil.getInstance();
		String userId = UserUtil.getInstance().getUserId(getApplicationContext());
		if (!TextUtils.isEmpty(userId)) {
			userId = userId.substring(1, userId.length() - 1);
			evaluateInt.loadOrderComments(OrderId, (shop, shopEmployee, list) -> {
				List<SelectShopItemsModel> items = new ArrayList<>();
				List<SelectShopItemsModel> itemReturn = new ArrayList<>();
				if (shop != null&&shop.getItems()!=null) {
					// For these two order types nothing is copied into items, so no product rows
					// appear and only the shop row can be listed.
					if(!"10服务".equals(shop.getOrderType())&&!"6美容".equals(shop.getOrderType())){
						items.addAll(shop.getItems());
						for (int i = 0; i < items.size(); i++) {
							// Only items whose status is 1 are kept; for example, statuses 1, 0, 1
							// leave two rows.
							if (items.get(i).getProductCommentStatus() == 1) {
								itemReturn.add(items.get(i));
							}
						}
						if (items.size() > 0) {
							items.clear();
						}
						items.addAll(itemReturn);
					}
					// This text is provisional; the later check on the adapter count, which
					// includes the shop row, sets the final message.
					if (items.size() > 0) {
						mLlContinueComment.setVisibility(View.VISIBLE);
						mTvContent.setText("感谢您对悦驰的支持~");
					} else {
						mLlContinueComment.setVisibility(View.GONE);
						mTvContent.setText("再接再厉，去评价中心看看是否还有更多未评价商品等着你～");
					}
				} else {
					mLlContinueComment.setVisibility(View.GONE);
					mTvContent.setText("再接再厉，去评价中心看看是否还有更多未评价商品等着你～");
				}
				if (list != null && list.size() > 0) {
					// Removing the list from itself empties it before the new banner entries are
					// copied in.
					commentList.removeAll(commentList);
					commentList.addAll(list);
					mFlPager.setVisibility(View.VISIBLE);
					mLlTopContent.setVisibility(View.GONE);

					ArrayList<String> imageUrls = new ArrayList<>();
					for (int i = 0; i < list.size(); i++) {
						// Backslash characters are removed from each image URL; for example
						// "a\/b.jpg" becomes "a/b.jpg".
						imageUrls.add(list.get(i).getImage().replaceAll("\\\\", ""));
					}
					mAutomotivePager.setSource(imageUrls).startScroll();
					// A single image gets no auto-scroll and a hidden indicator; two or more
					// scroll automatically with the indicator shown.
					if (imageUrls.size() == 1) {
						mAutomotivePager.setAutoScrollEnable(false);
						mPagerIndicator.setViewPager(mAutomotivePager.getViewPager(), imageUrls.size());
						mPagerIndicator.setVisibility(View.GONE);
					} else {
						mAutomotivePager.setAutoScrollEnable(true);
						mPagerIndicator.setViewPager(mAutomotivePager.getViewPager(), imageUrls.size());
					}
				} else {
					mLlTopContent.setVisibility(View.VISIBLE);
					mFlPager.setVisibility(View.GONE);
				}
				// The shop row is appended to the list returned by getList after setList, so it
				// shows only if getList hands back the list the adapter displays;
				// notifyDataSetChanged below then redraws.
				mCommentSuccessAdapter.setList(items);
				if (shop.getShopCommentStatus() == 1) {
					// The synthetic shop row carries the shop image and name and uses the shop ID
					// as its product ID; its remark text comes from preferences and defaults to
					// empty.
					SelectShopItemsModel selectShopItemsModel = new SelectShopItemsModel();

					selectShopItemsModel.setProductImage(shop.getShopImage());
					selectShopItemsModel.setProductName(shop.getInstallShop());
					selectShopItemsModel.setProductID(shop.getInstallShopID() + "");
					selectShopItemsModel.setRemark(PreferenceUtil.getString(this, "commentListCellPointText", "", "tuhu_location"));
					mCommentSuccessAdapter.getList().add(selectShopItemsModel);
				}
				// Stored for the row click handler, which forwards them to EvaluateDetail.
				mOrderNo = shop.getOrderID();
				mShopID = shop.getInstallShopID();
				shopCommentStatus = shop.getShopCommentStatus();
				mCommentSuccessAdapter.notifyDataSetChanged();
				if (mCommentSuccessAdapter.getCount() > 0) {
					mTvContent.setText("感谢您对悦驰的支持~");
				} else {
					mTvContent.setText("再接再厉，去评价中心看看是否还有更多未评价商品等着你～");
				}

				// The dialog is built on every load but shown only when the static flag is set.
				final DialogBase dialog = new DialogBase(CommentSuccessActivity.this,
						R.layout.evaluate_msg);
				TextView tv_content1 = dialog.getView().findViewById(R.id.title);
				tv_content1.setText(mTitle);
				TextView tv_content2 = dialog.getView().findViewById(com.dortemex.kefu.R.id.message);
				tv_content2.setText(mContent);
				dialog.getView().findViewById(R.id.ll_positiveButton).setOnClickListener(v -> dialog.closewindow());
				if (CommentSuccessActivity.flag) {
					dialog.show();
				}
				CommentSuccessActivity.flag = false;
			});
		}
	}

	/**
	 * Always records user ID and location; type picks the key for value (1 as ShopID, 2 as
	 * ProductID, 3 as Image), and any other type adds nothing. A JSONException is ignored, so
	 * whatever fields were added before it are still logged.
	 */
	public void commentSuccessClickLog(String OrderNo,String value,int type) {
		JSONObject object = new JSONObject();
		UserUtil.getInstance();
		String UserId = UserUtil.getInstance().getUserId(context);
		try {
			object.put("l_id", UserId);
			object.put("l_lt", LocationModel.getLatitude());
			object.put("l_lg", LocationModel.getLongitude());
			object.put("l_pv", LocationModel.getProvince());
			object.put("OrderNo",OrderNo);
			if(type == 1){
				object.put("ShopID",value);
			}else if(type == 2){
				object.put("ProductID",value);
			}else if(type == 3){
				object.put("Image",value);
			}

		} catch (JSONException e) {
		}
		TuHuLog.getInstance().logEvent("comment_success_click", object.toString());

	}

	/**
	 * 初始化分享图片
	 */
	private void initShareView() {
		if (!TextUtils.isEmpty(mImgUrl)) {
			// Only a successful load continues the chain: onResourceReady sets the image and
			// starts the code request, returning true to mark the result handled; a failure
			// returns false and stops here with the loading dialog still open.
			ImageLoaderUtil.getInstance(getApplicationContext()).loadBitmap(mImgUrl, new RequestListener<Bitmap>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
					return false;
				}
				@Override
				public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
					mIvImg.setImageBitmap(resource);
					initMiniGramImgData();
					return true;
				}
			});
		}
	}

	/**
	 * 获取小程序二维码
	 */
	private void initMiniGramImgData() {
		HashMap<String, String> params = new HashMap<>();
		params.put("type", "productdetail");
		// An empty mPid is replaced by a fixed default value.
		params.put("pid", TextUtils.isEmpty(mPid) ? "pid=TR-DP-SP230|1" : mPid);
		params.put("source", "app");
		params.put("width", "500");
		// The request runs on the io scheduler, is dropped once the activity reaches DESTROY, and
		// delivers its result on the main thread to an observer that holds this activity.
		RetrofitManager.getInstance(1).createService(CommentSuccessService.class).getWxMiniGramCode(params)
				.subscribeOn(Schedulers.io())
				.replay(new CustomFunction(this))
				.compose(this.bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommentSuccessActivityMiniGramCodeObserver(this));

	}

	/**
	 * A null bitmap hides the code image but still renders and shares the layout without it.
	 */
	final void displayMiniGramImg(@Nullable Bitmap bitmap) {
		try {
			if (bitmap != null) {
				mIvMiniGram.setVisibility(View.VISIBLE);
				mIvMiniGram.setImageBitmap(bitmap);
			} else {
				mIvMiniGram.setVisibility(View.GONE);
			}
			// The bitmap takes mViewRoot's current size; a zero width or height makes createBitmap
			// throw, which the catch below absorbs, so no dialog appears.
			mShareBitmap = Bitmap.createBitmap(mViewRoot.getWidth(), mViewRoot.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(mShareBitmap);
			Drawable bgDrawable = mViewRoot.getBackground();
			if (bgDrawable != null) {
				bgDrawable.draw(canvas);
			} else {
				// With no background drawable, an opaque white fill keeps the snapshot from having
				// transparent areas.
				canvas.drawColor(0xffffffff);
			}
			mViewRoot.draw(canvas);
			clickForShare();
		} catch (Exception e) {
			// drawing failed, no share dialog is shown
		}
	}

	/**
	 * 弹出分享Dialog
	 */
	private void clickForShare() {
		if (mShareBitmap != null) {
			// 分享功能
			ShareParams model = new ShareParams();
			model.setPreviousActivity(PreviousClassName);
			model.setCurrentActivity("CommentSuccessActivity");
			model.setShareListener((channel, isSuccess) -> {
			});
			model.setType(8);
			model.setShareStyle(1);
			model.setCurrentActivityClass(this.getClass());
			// The share list embeds the same bitmap that is also given to the dialog as its
			// blurred background.
			model.setShareList(getShareListForBitmap(getApplicationContext(), mShareBitmap));

			mCommonShareDialog = new CommonShareDialog
					.Builder(this)
					.setShareParams(model)
					.setBlurImage(true, mShareBitmap)
					.setCancelListener(DialogInterface::dismiss)
					.build();
			mCommonShareDialog.show();
			// The dialog is rebuilt and replaces any earlier one on each successful render, and
			// the share button reuses it afterwards.
			mCommonShareDialog.setCanceledOnTouchOutside(true);
		}
	}


	private List<ConfigurableShareEntity> getShareListForBitmap(Context context, Bitmap bmp) {
		List<ConfigurableShareEntity> list = new ArrayList<>();
		// Builds exactly three entries, one each for WEIXIN, WEIXIN_CIRCLE and SINA, all with the
		// same title, description and bitmap, differing only in the media name and the number
		// passed to LargeImage.
		for (int i = 0; i < 3; i++) {
			ConfigurableShareEntity configurableShareEntity = new ConfigurableShareEntity();

			LargeImage largeImage = null;
			configurableShareEntity.setShareType(1);
			configurableShareEntity.setImageType(1);
			if (i == 0) {
				configurableShareEntity.setMedia("WEIXIN");
				largeImage = new LargeImage(context, bmp, 8);
			} else if (1 == i) {
				configurableShareEntity.setMedia("WEIXIN_CIRCLE");
				largeImage = new LargeImage(context, bmp, 16);
			} else {
				configurableShareEntity.setMedia("SINA");
				largeImage = new LargeImage(context, bmp, 32);
			}
			configurableShareEntity.setLargeImage(largeImage);
			configurableShareEntity.setTitle("我在 @悦驰车服 买到了宝贝，你也看看吧~ #悦驰车服#");
			configurableShareEntity.setDescription("悦驰车服");
			list.add(configurableShareEntity);
		}
		return list;
	}

	/**
	 * 按下返回键
	 */
	private void getBackPressed() {
		boolean isreviewer = PreferenceUtil.getBoolean(this, "isUserEvaluation", false, "tuhu_table");
		// The rating page opens only when the user has not been marked as an evaluator and the
		// submitted rating is at least 4: 4.5 opens it, 3.5 does not. Either way the back press
		// then continues.
		if (!isreviewer && mRatingBarNum >= 4.0f) {
			Intent ie = new Intent(this, ApplicationEvaluation.class);
			ie.putExtra("screenOrientation", 3);
			startActivity(ie);
			overridePendingTransition(R.anim.anim_fade_out, com.dortemex.kefu.R.anim.scale_out);
		}
		onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same route as the on-screen back view before the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dropping these references means a later share click finds no dialog and rebuilds it.
		mLoadingDialog = null;
		mCommonShareDialog = null;
		super.onDestroy();
	}
}
