/*
 * Shows one shop's summary card on a map screen and hands the shop back to the hosting activity
 * when the card is tapped. onCreateView reads the shop, service type, entry type and select-result
 * flag from the arguments. It then binds the views and fills in the name, address, distance,
 * image, badges, rating, order count, payment icons and status labels. Tapping the detail row
 * passes an order-permission check and then calls the host's selectShop. The host is captured in
 * onAttach only when it implements MapUI, so with any other host a tap does nothing beyond
 * tracking.
 */
package cn.DorteMex.Activity.stores.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.Base2Fragment;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.mapapi.model.LatLng;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import score.BusinessLineUtil;
import score.ShopViewHelper;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MapOrderFragment extends Base2Fragment implements View.OnClickListener {

	/**
	 * Comes from the "shop" argument; when it is null, initShopInfo returns early and the card
	 * keeps its layout defaults.
	 */
	private Shop mShop;
	private LinearLayout mRlShopDetail;
	private ImageView mIvStoreImage, mIvOpenSoon,
			hushiIcon, zhishiIcon;
	private  ImageView xingIcon;
	private TextView mIvStoreLevel, mTvStoreName, mTvStoreTag,
			mTvDistance, mTvAddress, tvEvaluationScore,
	 tvEvaluation, tvTotalOrderCount,
			tvTotalOrderNumber , tvStoreStatus;
	private View divider;
	private TextView tvEffectiveLabel;
	/**
	 * Set in onAttach only when the host implements MapUI; while it is null, startAppoint does
	 * nothing.
	 */
	private MapUI mAttachedActivity;
	/**
	 * Chooses the rating layout: 0 shows the total-score layout, 7 skips the level badge, and any
	 * other value shows the level badge; it stays 0 when the argument is missing.
	 */
	private int mServiceType = 0;
	private String mylng, mylat;
	private LatLng mStoreLatLng;
	/**
	 * Both LatLng fields are built lazily in initLocation, and their null checks keep the first
	 * value that was built.
	 */
	private LatLng mLatLng;
	private RelativeLayout mRlStoreImage;
	private ImageView ivWxPay;
	private ImageView ivCash;
	private ImageView ivBankCard;
	private ImageView ivAliPay;
	private ImageView ivLiveOpen;
	/**
	 * The value "h5" makes startAppoint use selection mode 2.
	 */
	private String intoType;
	/**
	 * When true, startAppoint always uses mode 0 and ignores intoType.
	 */
	private boolean mMapSelectResult;

	/**
	 * Returns the first image URL, or null when the list is null or empty; initShopInfo hands the
	 * result to the loader as it is.
	 */
	private String getStoreIcon(Shop shop) {

		ArrayList<String> strings = shop.getImages();

		if (strings != null && !strings.isEmpty()) {

			return strings.get(0);

		}

		return null;
	}

	@Override
	public void laviesad() {
	}

	@Override
	public void lazyLoad() {
	}

	/**
	 * Without a bundle, mShop stays null, the service type stays 0, intoType stays null and the
	 * select flag stays false.
	 */
	private void initArguments() {

		Bundle args = getArguments();
		if (args != null) {
			mShop = (Shop) args.getSerializable("shop");
			mServiceType = args.getInt("serviceType");
			intoType = args.getString("intoType");
			mMapSelectResult = args.getBoolean("SelectResult");
		}

		mylat = LocationHelper.getLatitude();
		mylng = LocationHelper.getLongitude();

	}

	private void initListener() {
		mRlShopDetail.setOnClickListener(this);
		mRlStoreImage.setOnClickListener(this);
	}

	/**
	 * Must run after initArguments, because the store position is read from mShop; any parse
	 * failure is reported through DTReportAPI and leaves that LatLng null.
	 */
	private void initLocation() {
		try {
			if (mLatLng == null) {
				String lat = LocationHelper.getLatitude();
				String lon = LocationHelper.getLongitude();
				if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
					mLatLng = new LatLng(Double.parseDouble(lat),
							Double.parseDouble(lon));
				}
			}

			if (mStoreLatLng == null && mShop != null) {
				String lng = mShop.getLngBegin();
				String lat = mShop.getLatBegin();
				if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
					mStoreLatLng = new LatLng(Double.valueOf(lng),
							Double.valueOf(lat));
				}
			}
		} catch (Exception e) {
			DTReportAPI.s(e, null);
			e.getMessage();
		} catch (Throwable e) {
			DTReportAPI.s(e, null);
			e.getMessage();
		}
	}

	/**
	 * Fills every card view from mShop, so it needs initView to have run first.
	 */
	private void initShopInfo() {
		if (mShop == null)
			return;

		String name = mShop.getCarParName();
		if (!TextUtils.isEmpty(name)) {
			mTvStoreName.setText(name);
		} else {
			// A null or empty name shows blank text.
			mTvStoreName.setText("");
		}

		String address = mShop.getAddress();
		if (!TextUtils.isEmpty(address))
			mTvAddress.setText(address);

		String distanceStr= mShop.getShowDistance();
		// A blank distance shows a dash placeholder instead.
		if (TextUtil.isBlankText(distanceStr)){
			mTvDistance.setText("— —");
		}else{ mTvDistance.setText(distanceStr);
		}

		// The live badge shows only when the shop is open-live and its business status is 0; for
		// example, open-live with status 1 hides it.
		ivLiveOpen.setVisibility(!mShop.isOpenLive()||mShop.getBusinessStatusV2()!=0?View.GONE:View.VISIBLE);

		String shopPic = getStoreIcon(mShop);

		GlideImageLoader.createForContext(getContext()).loadSizedPlaceholder(R.drawable.appoint_loading_failed,shopPic,
				mIvStoreImage, 100, 100);

		// Business status 1 shows the opening-soon overlay.
		if (1 == mShop.getBusinessStatusV2()) {
			mIvOpenSoon.setVisibility(View.VISIBLE);
		} else {
			mIvOpenSoon.setVisibility(View.GONE);
		}

		int shopType = mShop.getShopType();

		// Each bit of shopType toggles one badge on its own: 0x80 controls xingIcon, 0x10 controls
		// hushiIcon and 0x08 controls zhishiIcon; for example, 0x90 shows the first two badges and
		// hides zhishiIcon.
		if ((shopType & 0x80) == 0x80) {
			xingIcon.setVisibility(View.VISIBLE);
		} else {
			xingIcon.setVisibility(View.GONE);
		}
		if ((shopType & 0x00010) == 0x00010) {
			hushiIcon.setVisibility(View.VISIBLE);
		} else {
			hushiIcon.setVisibility(View.GONE);
		}
		if ((shopType & 0x00008) == 0x00008) {
			zhishiIcon.setVisibility(View.VISIBLE);
		} else {
			zhishiIcon.setVisibility(View.GONE);
		}
		if (View.GONE == xingIcon.getVisibility() &&
				View.GONE == hushiIcon.getVisibility()
				&& View.GONE == zhishiIcon.getVisibility()) {

		}
		// An explicit type label wins; otherwise the classification tag is shown unless the shop
		// asks to hide it.
		if (mShop.getShopTypeLabel()!=null){
			ShopViewHelper.applyShopTypeLabel(mShop.getShopTypeLabel(),mTvStoreTag);
		}else{
			String tag = mShop.getShopClassification();
			if (mShop.isHideShopTypeLabel()) {
				mTvStoreTag.setVisibility(View.GONE);
			} else {
				mTvStoreTag.setVisibility(View.VISIBLE);
				ShopViewHelper.setShopTypeTag(shopType,tag,mTvStoreTag);
			}
		}
		processCommentAndInstallQuantity();

		processStoreTags();
	}

	/**
	 * Must run before initListener and initShopInfo, because both of them use these view
	 * references.
	 */
	private void initView(View view) {
		mRlShopDetail = view
				.findViewById(R.id.rl_fragment_map_order_bottom_detail);
		mIvStoreImage = view
				.findViewById(R.id.iv_fragment_map_order_bottom_icon);
		mRlStoreImage = view
				.findViewById(R.id.rl_fragment_map_order_image);
		mIvOpenSoon = view
				.findViewById(R.id.iv_map_order_fragment_openning_soon);
		mTvStoreName = view
				.findViewById(R.id.tv_fragment_map_order_bottom_name);
		mTvStoreTag = view
				.findViewById(R.id.iv_fragment_map_order_bottom_label);
		ivLiveOpen = view
				.findViewById(R.id.iv_fragment_map_order_live_open);
		xingIcon = view
				.findViewById(R.id.iv_fragment_map_order_bottom_star);
		hushiIcon = view
				.findViewById(R.id.iv_fragment_map_order_bottom_tiger);
		zhishiIcon = view
				.findViewById(R.id.iv_fragment_map_order_bottom_direct);
		mIvStoreLevel = view
				.findViewById(R.id.iv_fragment_map_order_bottom_level);
		tvEvaluation = view
				.findViewById(R.id.tv_fragment_map_order_evaluations);
		tvEvaluationScore = view
				.findViewById(R.id.tv_fragment_map_order_total_evaluation_score);
		divider = view.findViewById(R.id.tv_fragment_map_order_divider);
		tvTotalOrderCount = view
				.findViewById(R.id.tv_fragment_map_order_total_orders);
		tvTotalOrderNumber = view
				.findViewById(R.id.tv_fragment_map_order_bottom_order_count);
		mTvDistance = view
				.findViewById(R.id.tv_fragment_map_order_bottom_distance);
		mTvAddress = view
				.findViewById(R.id.tv_fragment_map_order_bottom_address);
		tvEffectiveLabel =  view
				.findViewById(R.id.tv_effective_label);
		tvStoreStatus =  view
				.findViewById(R.id.tv_fragment_map_order_install_status);

		ivWxPay = view.findViewById(R.id.iv_store_pay_channels_wx);
		ivCash = view.findViewById(R.id.iv_store_pay_channels_cash);
		ivBankCard = view.findViewById(R.id.iv_store_pay_channels_bank_card);
		ivAliPay =  view.findViewById(R.id.iv_store_pay_channels_zfb);
	}

	/**
	 * Type 0 hides the level badge and shows a score only when the rate parses to a non-zero
	 * number. Other types treat only the exact string "0.00" as having no rating, so "0" still
	 * shows as a score.
	 */
	private void processCommentAndInstallQuantity() {
		if (mShop != null) {
			if (mServiceType == 0) {

				mIvStoreLevel.setVisibility(View.GONE);

				tvEvaluation.setText("总评分 ");

				String installQuantity = mShop.getInstallQuantity();
				if (!TextUtils.isEmpty(installQuantity)
						&& !TextUtils.equals("0", installQuantity)) {
					// In both branches the order-count check runs after the rating check and
					// overwrites the divider's visibility, so the order count alone decides
					// whether the divider is shown.
					divider.setVisibility(View.VISIBLE);
					tvTotalOrderCount.setVisibility(View.VISIBLE);
					tvTotalOrderNumber.setVisibility(View.VISIBLE);

					tvTotalOrderNumber.setText(installQuantity);
				}else{
					divider.setVisibility(View.GONE);
					tvTotalOrderCount.setVisibility(View.GONE);
					tvTotalOrderNumber.setVisibility(View.GONE);
				}

				// A rate such as "4.8" shows the number, while "0" or an empty string switches the
				// label to the no-rating text and hides the score.
				String commentRate = mShop.getCommentRate();
				if (!TextUtils.isEmpty(commentRate)
						&& 0.0f != Float.parseFloat(commentRate)) {
					tvEvaluationScore.setText("总评分 ");
					tvEvaluationScore.setVisibility(View.VISIBLE);

					tvEvaluationScore.setText(commentRate);
				}else{
					tvEvaluation.setText("暂无评分");
					tvEvaluationScore.setVisibility(View.GONE);
				}
			} else {

				String commentRate = mShop.getCommentRate();
				if ("0.00".equals(commentRate)) {
					tvEvaluation.setText("暂无评分");
					divider.setVisibility(View.GONE);
					tvEvaluationScore.setVisibility(View.GONE);
				} else {
					divider.setVisibility(View.VISIBLE);
					tvEvaluationScore.setVisibility(View.VISIBLE);
					tvEvaluationScore.setText(commentRate);
					tvEvaluation.setText("评分 ");
				}

				String installQuantity = mShop.getInstallQuantity();
				if (!TextUtils.isEmpty(installQuantity)
						&& !"0".equals(installQuantity)) {
					// Only a non-empty quantity other than "0" shows the order count; for example,
					// "12" shows it and "0" hides the divider and both order views.
					divider.setVisibility(View.VISIBLE);
					tvTotalOrderCount.setVisibility(View.VISIBLE);
					tvTotalOrderNumber.setVisibility(View.VISIBLE);

					String orderNum = mShop.getInstallQuantity();


					tvTotalOrderNumber.setText(orderNum);
				}else{
					divider.setVisibility(View.GONE);
					tvTotalOrderCount.setVisibility(View.GONE);
					tvTotalOrderNumber.setVisibility(View.GONE);
				}

				// Type 7 leaves the level badge as the layout defines it.
				if (mServiceType == 7) {

				} else {
					mIvStoreLevel.setVisibility(View.VISIBLE);

					int level = mShop.getShopLevel();
					// Levels 1 to 5 show as "N级", and any other level hides the badge; the stroke
					// style is applied for every level.
					switch (level) {
						case 1:
							mIvStoreLevel.setText("1级");
							break;
						case 2:
							mIvStoreLevel.setText("2级");
							break;
						case 3:
							mIvStoreLevel.setText("3级");
							break;
						case 4:
							mIvStoreLevel.setText("4级");
							break;
						case 5:
							mIvStoreLevel.setText("5级");
							break;
						default:
							mIvStoreLevel.setVisibility(View.GONE);
							break;
					}
					ShopViewHelper.setStrokeTagStyle(level,mIvStoreLevel);
				}
			}
		}
	}

	/**
	 * Hides all four payment icons first, then shows each icon whose exact label appears in the
	 * comma-separated POS string. For example, "微信,现金" shows ivWxPay and ivCash, while a space
	 * after a comma stops that entry from matching.
	 */
	private void processStoreTags() {
		ivAliPay.setVisibility(View.GONE);
		ivWxPay.setVisibility(View.GONE);
		ivCash.setVisibility(View.GONE);
		ivBankCard.setVisibility(View.GONE);
		String shopPosStr = mShop.getPOS();
		if (shopPosStr != null) {
			String[] pays = shopPosStr.split(",");
			if (pays.length > 0) {
				for (int i = 0; i < pays.length; i++) {
					if ("支付宝".equals(pays[i])) {
						ivAliPay.setVisibility(View.VISIBLE);
					}
					if ("微信".equals(pays[i])) {
						ivWxPay.setVisibility(View.VISIBLE);
					}
					if ("现金".equals(pays[i])) {
						ivCash.setVisibility(View.VISIBLE);
					}
					if ("刷卡".equals(pays[i])) {
						ivBankCard.setVisibility(View.VISIBLE);
					}

				}
			}
		}
		 ShopViewHelper.setBusyLevelText(mShop.getStatus(),tvStoreStatus);
		ShopViewHelper.applyEffectiveLabel(getContext(),mShop,tvEffectiveLabel);
	}
	/**
	 * Picks the selection mode: 0 when the map-select flag is set, otherwise 2 for intoType "h5",
	 * and 1 in every other case.
	 */
	private void startAppoint() {
		if (mAttachedActivity != null) {

			if (mMapSelectResult) {
				mAttachedActivity.selectShop(mShop, 0);
			}else {
				if (TextUtils.equals("h5", intoType)) {
					mAttachedActivity.selectShop(mShop, 2);
				} else {
					mAttachedActivity.selectShop(mShop, 1);
				}
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MapUI) {
			mAttachedActivity = (MapUI) activity;
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Only the detail row starts a selection; a tap on the image row, registered in
		// initListener, only reaches the tracking call.
		if (v.getId() == R.id.rl_fragment_map_order_bottom_detail) {

			// The order proceeds only when BusinessLineUtil allows it for the shop's place-order
			// and business statuses.
			if (mShop != null
					&& BusinessLineUtil.checkOrderAllowed(getContext(), mShop.getPlaceOrderStatus(), mShop.getBusinessStatusV2()))
				startAppoint();
		}
		// Every click is tracked, including ones the check above rejected.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_map_order_layout,
				container, false);

		// initArguments must run first, because initLocation and initShopInfo both read mShop.
		initArguments();

		initLocation();

		initView(view);

		initListener();

		initShopInfo();

		return view;
	}
}
