package cn.DorteMex.Activity.stores.detail;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.stores.base.StoreBaseActivity;
import cn.DorteMex.Activity.stores.detail.widget.StoreDescTagDialog;
import cn.DorteMex.Activity.stores.detail.widget.StorePhoneRNDialog;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.TireItem;
import cn.DorteMex.domain.store.bean.ShopLabelDetail;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.TuhuRouter;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.view.FlowLayout;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.DisplayUtil;
import com.core.android.widget.iconfont.IconFontDrawable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;
import app.share.StoreDetailShareImage;
import app.share.StoreInfoEntity;
import io.reactivex.disposables.Disposable;
import rxjava.ObservableEmitter;
import rxjava.ObservableOnSubscribe;
import rxjava.Observer;
import rxjava.Observable;
import rxschedulers.Schedulers;
import rxandroid.AndroidSchedulers;
import store.AnimationVisibilityListener;
import store.StoreOrderListener;
import app.store.StoreView;
import storedetail.StoreDetailView;
import org.json.JSONObject;

@Router(booleanParams = {"ifFromSilun", "hideBottom"}, intParams = "type", interceptors = "SHOP_DETAIL_AB", requiredParams = "id", stringParams = {"proofId","sceneName", "vehicleClass", "shopId", "sourcePage", "sourceUrl", "tabType", "positionCategoryId", "salesStrategyType", "beautyTopCategoryIds"}, transfer = {"positionShopType=>type", "shopId=>id", "shopID=>id", "VID=>CategoryId", "positionCategoryId=>CategoryId"}, value = {"/shop", "/placeOrder/selectShop/shopDetail"})
public class StoresDetailActivity extends StoreBaseActivity implements View.OnClickListener, StoreDetailView, StoreView , StoreOrderListener {

	public boolean isClickCoupon = false;
	private String mShopId;
	private double mGrade;
	private String mInstallQuality;
	private BeautyItem.ProductBean mStoreBeautify;
	private BeautyItem.CouponPackage beautyCouponPackage;
	private String distance;
	private FlowLayout fl_tv_container;
	private PriviRaDetailModel mCarModel;
	private FrameLayout mFlActivityRoot;
	private TextView mIvShareCollapse;
	private RelativeLayout mRlVideoDetail;
	private int mServiceType;
	private StoreDetailBean.ShopBaseInfoBean mStoreDetail;
	private TextView mTvBackCollapse;
	private TextView mTvCarName;
	private TextView mTvWorkStatus;
	private NestedScrollView mViewColorBlock;
	private String proofId;
	private StoreDetailBean.ShopImageBean shopImageBean;
	private List<StoreDescTagBean> shopLabels;
	private ShopLabelDetail shopTypeLabel;
	private StoreDetailBean.ShopTabListBean tab;
	private String tabType;
	private TextView tvHeaderAddCarHint;


	private StorePhoneRNDialog storePhoneRNDialog;
	public StoreDescTagDialog  descDialog;


	private void sensorTireItemClick(TireItem item, String clickArea, int itemIndex) {
		try {
			JSONObject json = new JSONObject();
			json.put("pageUrl", "/shop");// 页面 URL
			if (item != null) {
				json.put("itemIdStr", TextUtil.nullToEmpty(item.getPid()));
				json.put("itemName", TextUtil.nullToEmpty(item.getBrandName() + "轮胎 包安装"));
			}

			JSONObject itemExtendJson = new JSONObject();
			if (item != null) {
				itemExtendJson.put("productId", TextUtil.nullToEmpty(item.getPid()));
				// getPriceInfo is used without a null check; a missing price info also ends in the
				// catch.
				itemExtendJson.put("productOriginPrice", item.getPriceInfo().getReferencePrice() + "");
				itemExtendJson.put("productActivityPrice", item.getPriceInfo().getTakePrice() + "");
			}
			// Falls back to the tabType string when no tab bean is set.
			itemExtendJson.put("tab", tab == null ? tabType : tab.getTabName()); // 当前 Tab
			itemExtendJson.put("shopId", mShopId);
			// mStoreDetail is dereferenced without a null check; the catch below reports any
			// exception and drops the event.
			itemExtendJson.put("shopLocation", TextUtil.nullToEmpty(mStoreDetail.getLatitude() + ":" + mStoreDetail.getLongitude()));
			itemExtendJson.put("shopDistance", TextUtil.nullToEmpty(distance));
			json.put("itemExt", TextUtil.nullToEmpty(itemExtendJson.toString()));
			if (mCarModel != null) {
				ModelsManager.getInstance().putCarInfo(json, mCarModel);
				json.put("tid", TextUtil.nullToEmpty(mCarModel.getTID()));
				json.put("tireSpec", TextUtil.nullToEmpty(mCarModel.getSpecialPeltaVik()));
				json.put("mileage", TextUtil.nullToEmpty(mCarModel.getTripDistance()));
			}
			json.put("clickArea", TextUtil.nullToEmpty(clickArea));
			json.put("itemIndex", itemIndex);
			String str = "clickListing";
			AnalyticsTracker.getInstance().track2(str, json);
		} catch (Exception e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
		}
	}

	private void setCarInfoText() {
		if (mCarModel != null) {
			String brandSeries = ModelsManager.getInstance().getBrandSeries(mCarModel);
			if (!TextUtils.isEmpty(mCarModel.getModelDisplayName())) {
				mTvCarName.setVisibility(View.VISIBLE);
				mTvCarName.setText(mCarModel.getModelDisplayName());
				tvHeaderAddCarHint.setVisibility(View.GONE);
			} else {
				if (TextUtils.isEmpty(brandSeries)) {
					mTvCarName.setVisibility(View.GONE);
					tvHeaderAddCarHint.setVisibility(View.VISIBLE);
				} else {
					mTvCarName.setVisibility(View.VISIBLE);
					mTvCarName.setText(brandSeries);
					tvHeaderAddCarHint.setVisibility(View.GONE);
				}
			}
		} else {
			mTvCarName.setVisibility(View.GONE);
			tvHeaderAddCarHint.setVisibility(View.VISIBLE);
		}

		sensorCarModelShow();
	}

	private void setGenerateTextLabel(final ShopLabelDetail label, TextView textView) {
		if (label == null) {
			return;
		}
		GradientDrawable gradientDrawable = new GradientDrawable();
		if (!TextUtils.isEmpty(label.getBorderColor())) {
			gradientDrawable.setStroke(DisplayUtil.dpToPx(this, 0.5f), ColorUtil.parseColor(label.getBorderColor(), 0));
		}
		if (!TextUtils.isEmpty(label.getBackGroundColor())) {
			gradientDrawable.setColor(ColorUtil.parseColor(label.getBackGroundColor(), 0));
		}
		final int topPadding = DisplayUtil.dpToPx(this, 2f);
		final int bottomPadding = DisplayUtil.dpToPx(this, 1f);
		// The 2dp padding value doubles as the corner radius; horizontal padding is 2dp, bottom
		// 1dp, top 0.
		gradientDrawable.setCornerRadius(topPadding);
		textView.setBackground(gradientDrawable);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
		textView.setText(label.getText());
		// Show position 10 adds a right-arrow icon after the label text.
		if (label.getShowPosition() != null && label.getShowPosition().intValue() == 10) {
			Drawable drawable = IconFontDrawable.create(this, cn.dortemex.kf.R.xml.icon_font_arrow_right_blackblue9_8sp);
			textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			textView.setCompoundDrawablePadding(DisplayUtil.dpToPx(this, 2.0f));
		}
		textView.setPadding(topPadding, 0, topPadding, bottomPadding);
		if (!TextUtils.isEmpty(label.getTextColor())) {
			textView.setTextColor(ColorUtil.parseColor(label.getTextColor(), 0));
		}
		textView.setGravity(Gravity.CENTER);
		if (!TextUtils.isEmpty(label.getJumpUrl())) {
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					TuhuRouter.openUrl(StoresDetailActivity.this, label.getJumpUrl());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	private void setImageLabelStyle(final ShopLabelDetail label) {
		if (label == null) {
			return;
		}

		GlideImageLoader imageLoader = GlideImageLoader.createForActivity(this);
		ImageView imageView = new ImageView(this);
		int[] floats = imageLoader.parseImageSize(label.getIconUrl());
		// The icon is only added when the URL yields a two-part nonzero size; otherwise no view is
		// added and the container visibility is left unchanged.
		if (floats.length == 2 && floats[0] != 0 && floats[1] != 0) {
			// Keeps the icon's aspect ratio at a fixed 15dp height; parsed size 60x20 gives width
			// 15dp*60/20, i.e. 45dp in pixels. The zero checks above guard this division.
			int width = DisplayUtil.dpToPx(this, 15f) * floats[0] / floats[1];
			int height = DisplayUtil.dpToPx(this, 15f);
			imageLoader.loadSizedUrl(label.getIconUrl(), imageView, width, height);
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, DisplayUtil.dpToPx(this, 4f), DisplayUtil.dpToPx(this, 4f));
			if (!TextUtils.isEmpty(label.getJumpUrl())) {
				imageView.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						TuhuRouter.openUrl(StoresDetailActivity.this, label.getJumpUrl());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
			}
			fl_tv_container.addView(imageView, layoutParams);
			fl_tv_container.setVisibility(View.VISIBLE);
		}

	}

	private void showAnimation() {
		mViewColorBlock.setVisibility(View.GONE);
		mFlActivityRoot.setVisibility(View.VISIBLE);
		AnimatorSet animatorSet = new AnimatorSet();
		// Fades the root in and slides the header controls back to their rest position together
		// over 300ms.
		animatorSet.playTogether(ObjectAnimator.ofFloat(mFlActivityRoot, View.ALPHA, 1),
				ObjectAnimator.ofFloat(mTvBackCollapse, View.TRANSLATION_X,0),
				ObjectAnimator.ofFloat(mIvShareCollapse, View.TRANSLATION_X,0),
				ObjectAnimator.ofFloat(mRlVideoDetail, View.TRANSLATION_X,0));
		animatorSet.setDuration(300).start();
		// The listener is added after start(); it applies to this set, which is still running.
		animatorSet.addListener(new AnimationVisibilityListener(false, mFlActivityRoot));
	}

	private void showBeautifyServiceDialog(BeautyItem.ProductBean productBean) {
		// Skips the dialog when the activity is finishing, since showing a dialog then can fail.
		if (isFinishing()) {
			return;
		}
		Dialog finish_dialog= new Dialog(this, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi);
		finish_dialog.setContentView(cn.DorteMex.android.R.layout.mr_service_dialog);
		// Outside taps cannot close it; the user must confirm or cancel.
		finish_dialog.setCanceledOnTouchOutside(false);
		TextView s_no= finish_dialog.findViewById(cn.DorteMex.android.R.id.s_no);
		TextView s_yes = finish_dialog.findViewById(cn.DorteMex.android.R.id.s_yes);
		TextView tv_mr_tishi = finish_dialog.findViewById(cn.DorteMex.android.R.id.mr_tishi);
		StringBuilder stringBuilder = new StringBuilder("请确认完成“");
		stringBuilder.append(productBean.getProductName()).append("”");
		tv_mr_tishi.setText(stringBuilder.toString());
		s_yes.setOnClickListener(v -> confirmBeautifyService(finish_dialog, v));
		s_no.setOnClickListener(v -> cancelBeautifyService(finish_dialog, v));
		finish_dialog.show();
	}

	private void showPhoneDialogRNView(){
		// Login is required before the phone dialog is built or shown.
		if(UserUtil.getInstance().isNotLoggedIn()) {
			jumpToLogin();
			return;
		}
		// The dialog is created once and reused with the shop id given at first creation.
		if (storePhoneRNDialog == null) {
			storePhoneRNDialog = StorePhoneRNDialog.Companion.newInstance(mShopId);
		}

		// Listeners are registered on every call, each keyed to this activity; each one dismisses
		// the dialog only when it is currently visible.
		JSMessageManager.getInstance().observe(this, "ShopDetailHelpMenu_clickPhone", new JSMessageListener() {
			@Override
			public void handleMessage(Object message) {
				Objects.toString(message);
				StoresDetailActivity.invokeCallVirtualNumber(StoresDetailActivity.this);
				if (StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this) != null && StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).isVisible()) {
					StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).dismiss();
				}

			}
		});
		JSMessageManager.getInstance().observe(this, "ShopDetailHelpMenu_clickClose", new JSMessageListener() {
			@Override
			public void handleMessage(Object message) {
				Objects.toString(message);
				if (StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this) != null && StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).isVisible()) {
					StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).dismiss();
				}

			}
		});
		JSMessageManager.getInstance().observe(this, "ShopDetailHelpMenu_clickWashCar", new JSMessageListener() {
			@Override
			public void handleMessage(Object message) {
				Objects.toString(message);
				// The message is cast to String, so this event must carry a string payload or a
				// ClassCastException is thrown.
				StoresDetailActivity.invokeHandleMenuBeautyClick(StoresDetailActivity.this, (String) message);
				if (StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this) != null && StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).isVisible()) {
					StoresDetailActivity.getStorePhoneRNDialog(StoresDetailActivity.this).dismiss();
				}

			}
		});
		storePhoneRNDialog.show(this.getSupportFragmentManager());
	}

	private void showTagFloatDialog() {
		// Shows the cached dialog only when both labels and dialog exist; otherwise labels are
		// requested again from the presenter.
		if (shopLabels!=null&&descDialog!=null){
			descDialog.show();
		}else {
			getStoreDetailPresenterImpl().requestShopLabels(this,mShopId);
		}

	}

	@SuppressLint({"AutoDispose", "CheckResult"})
	private void transformVideoImage(final List<StoreComment> storeComments) {
		// A null list still reaches processComment as an empty list, so the comment section is
		// always refreshed.
		if (storeComments == null) {
			processComment(new ArrayList<>());
			return;
		}
		// Runs on a background scheduler and posts the result to the main thread; processComment
		// is therefore only called on the main thread.
		Observable.create(new ObservableOnSubscribe<List<StoreComment>>() {
			@Override
			public void subscribe(ObservableEmitter<List<StoreComment>> emitter) throws Exception {
				//通过数据源，将原本imageUrl的评论图片，和imageUrl1的追评图片，包装为videos和additionVideoes
				for (StoreComment comment : storeComments) {
					List<String> commentImages = comment.getCommentImages();
					List<String> commentImages1 = comment.getCommentImages1();
					List<CommentVideoData> videos = comment.getVideos();
					List<CommentVideoData> additionVideos = comment.getAdditionVideoes();
					// Plain image URLs are appended as image-only video entries after any existing
					// videos, so a comment keeps its real videos first.
					if (commentImages != null) {
						if (videos == null) {
							videos = new ArrayList<>();
							comment.setVideos(videos);
						}
						for (String image : commentImages) {
							CommentVideoData videoData = new CommentVideoData();
							videoData.setImageUrl(image);
							videos.add(videoData);
						}
					}

					// Follow-up images are merged into the follow-up video list the same way,
					// creating the list when it is null.
					if (commentImages1 != null) {
						if (additionVideos == null) {
							additionVideos = new ArrayList<>();
							comment.setAdditionVideoes(additionVideos);
						}
						for (String image : commentImages1) {
							CommentVideoData videoData = new CommentVideoData();
							videoData.setImageUrl(image);
							additionVideos.add(videoData);
						}
					}

					String str = Objects.toString(comment.getVideos());
				}
				// Emits the same list it mutated in place; no onComplete is sent.
				emitter.onNext(storeComments);
			}
		}).subscribeOn(Schedulers.d()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<StoreComment>>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(List<StoreComment> storeComments) {
				StoresDetailActivity.invokeProcessComment(StoresDetailActivity.this, storeComments);
			}

			@Override
			public void onError(Throwable e) {
				e.getMessage();
			}

			@Override
			public void onComplete() {
			}
		});
	}

	@Override
	public void addCar() {
		if (mCarModel != null) {
			int fillQuestionCount = 0;
			// The number of fields already filled picks how many questions the completion flow
			// asks: no displacement gives 0, displacement without year gives 1, both gives 2.
			if (TextUtils.isEmpty(mCarModel.getPaiLiang())) {
				fillQuestionCount = 0;
			} else if (TextUtils.isEmpty(mCarModel.getNian())) {
				fillQuestionCount = 1;
			} else {
				fillQuestionCount = 2;
			}
			// Request code 10002 is shared by both branches, so the result handler cannot tell a
			// completion from a new car.
			ModelsManager.getInstance().complementCarWithItem(this, mCarModel, getPvUrl(), 5, fillQuestionCount, 10002);
		} else {
			ModelsManager.getInstance().addCarWithSource(this, "/shop", 5, 10002);
		}
	}

	@Override
	public void clickBuy() {
		log("去结算");
	}


	public void clickForShare() {
		if (mStoreDetail == null) {
			return;
		}
		// shopImageBean is read after only mStoreDetail was checked, so it must already be set
		// whenever store detail is.
		List<String> headerImages = shopImageBean.getHeaderImages();
		final ShareInfoEntity entity = new ShareInfoEntity();
		// Sharing needs at least one header image; the first one is used both as the product image
		// and for the share picture.
		if (headerImages == null || headerImages.isEmpty()) {
			return;
		}
		entity.type = 10;
		entity.shareListener = (socialHubPlatform, modelPlatform, imagePath) -> shareImageCallback(socialHubPlatform, modelPlatform, imagePath);
		entity.currentActivity = "StoresDetailActivity";
		entity.previousActivity = BaseActivity.PreviousClassName;
		entity.requestCodeForSina = 6;
		entity.currentActivityClass = getClass();
		ShareProductInfoEntity entity1 = new ShareProductInfoEntity();
		entity1.productImg = headerImages.get(0);
		entity.shareProduct = entity1;

		// The card image field carries the shop id, not an image URL.
		entity1.cardImage = mShopId;
		StoreInfoEntity storeInfoEntity = new StoreInfoEntity(
				mShopId,
				mStoreDetail.getCarparName(), mStoreDetail.getAddress(),
				"", mServiceType + ""
		);
		entity.storeInfoEntity = storeInfoEntity;
		ShareUtil.requestAndShowConfigShare(this, "shopdetail", entity,
				new StoreDetailShareImage(this.getApplicationContext(),headerImages.get(0),
						mInstallQuality,mGrade,mStoreDetail,shopTypeLabel));

	}

	// Stores the coupon and beauty product on the activity before any check, so later order steps
	// see these values even when ordering is refused here.
	public void clickToBuyNow(StoreCoupon mCoupon, BeautyItem.ProductBean mStoreBeautify) {
		this.mStoreBeautify = mStoreBeautify;
		this.mCoupon = mCoupon;
		if (mStoreDetail != null) {
			// Business status 1 blocks ordering for the whole shop, before login or coupon checks
			// are reached.
			if (1 == mStoreDetail.getBusinessStatus()) {
				NotifyMsgHelper.show(this,
						"新店近期开业,暂不支持下单,敬请关注...", false);
			} else {
				if (needLogin()) {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
				} else {
					if (mCoupon != null) {
						try {
							double limitDistance = mCoupon.getLimitDistance();
							// A limit of zero or less means the coupon has no distance
							// restriction, so the order proceeds without checking distance.
							if (limitDistance > 0) {
								// A non-numeric or null distance throws here and lands in the
								// catch, which shows the out-of-range dialog rather than ordering,
								// so an unknown distance is treated as too far away.
								double parseDouble = Double.parseDouble(distance);
								if (parseDouble <= limitDistance) {
									processCommitOrder(true);
								} else {
									showDistanceOutOfRangeDialog();
								}
							} else {
								processCommitOrder(true);
							}
						} catch (Exception e) {
							DTReportAPI.reportError(e, null);
							showDistanceOutOfRangeDialog();
							e.getMessage();
						}

					} else {
						processCommitOrder(true);
					}

				}
			}
		}
	}

	@Override
	public void commitOrder() {
		processCommitOrder(true);
	}


	public void displayWorkStatus(@NonNull StoreDetailBean storeDetailBean) {
		StoreDetailBean.ShopBaseInfoBean data = storeDetailBean.getShopBaseInfo();
		// The status label is hidden when the description is missing or equals "营业中", so it shows
		// only for non-standard statuses.
		if (data == null || TextUtils.isEmpty(data.getBusinessStatusDesc()) || TextUtils.equals("营业中", data.getBusinessStatusDesc())) {
			mTvWorkStatus.setVisibility(View.GONE);
		} else {
			mTvWorkStatus.setVisibility(View.VISIBLE);
			mTvWorkStatus.setText(data.getBusinessStatusDesc());
		}
	}

	public void goToEWOrderConfirm(BeautyItem.ProductBean product) {
		if (product == null) {
			return;
		}
		String url;
		StringBuilder stringBuilder;
		try {
			stringBuilder = new StringBuilder();
			// Fixed query prefix for the order confirm page; every later parameter is appended
			// with a leading "&".
			url = "url=orderConfirm&businessCode=16&navHidden=1";
			stringBuilder.append(url);
			stringBuilder.append("&shopId=").append(mShopId);
			stringBuilder.append("&price=").append(product.getPrice());
			stringBuilder.append("&originalPrice=").append(product.getOriginalPrice());
			// Optional text parameters are URL-encoded and left out entirely when empty, so the
			// page never receives empty values.
			if (!TextUtils.isEmpty(product.getPid()))
				stringBuilder.append("&pid=").append(URLEncoder.encode(product.getPid(), "UTF-8"));
			if (!TextUtils.isEmpty(product.getSalesStrategyType()))
				stringBuilder.append("&saleType=").append(URLEncoder.encode(product.getSalesStrategyType(), "UTF-8"));
			if (!TextUtils.isEmpty(product.getActivityId()))
				stringBuilder.append("&aid=").append(URLEncoder.encode(product.getActivityId(), "UTF-8"));
			if (!TextUtils.isEmpty(product.getProofId()))
				stringBuilder.append("&cid=").append(URLEncoder.encode(product.getProofId(), "UTF-8"));
			Map<String, Object> extendInfo = product.getExtendInfo();
			// The proofId from this activity is added only for the car sticker wash scene; a
			// non-string washScene value throws ClassCastException.
			if (extendInfo!=null&&extendInfo.containsKey("washScene")){
				Object washScene = extendInfo.get("washScene");
				if (TextUtils.equals((String)washScene,"carSticker")){
					// URLEncoder.encode throws on a null proofId, so this field must be set for
					// the car sticker scene.
					stringBuilder.append("&proofId=").append(URLEncoder.encode(this.proofId, "UTF-8"));
				}
			}
			if (!TextUtil.isBlankText(product.getSceneName())) {
				stringBuilder.append("&sceneName=").append(URLEncoder.encode(product.getSceneName(), "UTF-8"));
			}
			stringBuilder.append("&orderConfirmStyle=1");
			if (beautyCouponPackage != null) {
				// The coupon package goes into the order only when the user has clicked the coupon
				// and the package has an id.
				if (!TextUtils.isEmpty(beautyCouponPackage.getCouponPackageId()) && isClickCoupon) {
					stringBuilder.append("&couponPackageId=").append(URLEncoder.encode(beautyCouponPackage.getCouponPackageId(), "UTF-8"));
					stringBuilder.append("&couponPackageSign=").append("coupon");
				}
				if (beautyCouponPackage.getType() == 2 && beautyCouponPackage.isShowCouponLabel()) {
					stringBuilder.append("&isShowSmallCouponPopup=").append(true);
				}
			}
			// Always sent, so the confirm page gets an explicit priority: coupon package when
			// clicked, otherwise default.
			stringBuilder.append("&discountPriority=").append(isClickCoupon ? "couponPackage" : "default");
		} catch (UnsupportedEncodingException e) {
			DTReportAPI.reportError(e, null);
			e.printStackTrace();
			return;
		}
		// The built query is appended unescaped after "?", so the whole string acts as the query
		// of the web view route.
		TuhuRouter.openUrl(this, "tuhu:///enhancedWebView?" + stringBuilder);
	}

}
