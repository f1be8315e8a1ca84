package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PhotoNumberFormatter;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsLabels;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderCommentsStartListData;
import cn.DorteMex.Activity.OrderInfoCore.model.ScoreTag;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.Activity.OrderInfoCore.model.ServiceOnCallComment;
import cn.DorteMex.Activity.OrderInfoCore.model.ShopEmployee;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CommentVideoData;
import cn.DorteMex.domain.LabelsBean;
import cn.DorteMex.domain.comment.ShopCommentRateBean;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.domain.comment.TechnicianCommentRateBean;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.imageview.CommentVideoImage;
import cn.DorteMex.widget.CircularImage;
import cn.dortemex.util.DensityUtil;
import java.util.ArrayList;
import java.util.List;

public class EvaluateDetail extends BaseRxActivity implements View.OnClickListener, EvaluateView,
		ClassificationTagAdapter.CheckListener {

	private CommentVideoImage mIvGoodsImage1;
	private ImageView mIvGoodsImage2, mIvGoodsImage3,
			mIvGoodsImage4, mIvGoodsImage5;


	private CircularImage mIvTechnicianAvatar;
	private ImageView mIvTechnicianCertified;

	private ImageLoader mImageLoaderUtil;

	private EditText mEtStoreCommentContent;



	private Context mContext;


	private String mOrderId;
	private int mUiFlag = -1;

	private ArrayList<Uri> mSavedStorePicUrls;
	private String mOrderDetailID;

	private RatingBar rbPickCar, rbSendCar;
	private LinearLayout llPickSendCarView;

	private String selectPicType;

	private int ParentCommentId;

	List<ServiceOnCallComment> onCallComments;
	private List<ScoreTag> mTechTagList;
	private List<ScoreTag> mStoreTagList;

	private ShopEmployee mShopEmployee;

	private boolean isClassificationTag;
	private ClassificationTagAdapter service_attitude_adapter,technical_skill_adapter,store_environment_adapter,technician_adapter;

	private LabelsBean satisfactionLabel;
	private LabelsBean unSatisfactionLabel;

	private List<Videos> selectedVideoList;

	/**
	 * Builds the shop comment request from the current screen state. Images, videos and labels are
	 * attached only when non-empty, and the fields filled in depend on mUiFlag: 10 is the
	 * follow-up comment form, 6 and 2 to 5 are the rating form.
	 */
	private SubmitShopCommentReq makeShopCommentReq() {
		SubmitShopCommentReq shopCommentReq = new SubmitShopCommentReq();
		ShopCommentRateBean shopCommentRate = new ShopCommentRateBean();
		shopCommentReq.setOrderId(mOrderId);
		shopCommentReq.setNickName(UserUtil.getInstance().getString(EvaluateDetail.this, "username"));
		ArrayList<String> imgUrls = new ArrayList<>();
		// A null or empty picture list still yields an empty, non-null image list on the rate
		// bean.
		if (mSavedStorePicUrls != null && !mSavedStorePicUrls.isEmpty()) {
			for (int i = 0, s = mSavedStorePicUrls.size(); i < s; i++) {
				String path = mSavedStorePicUrls.get(i).toString();
				if (!MyCenterUtil.isNullOrEmpty(path)) {
					imgUrls.add(path);
				}
			}
		}
		shopCommentRate.setImages(imgUrls);
		if(selectedVideoList != null && !selectedVideoList.isEmpty()){
		            shopCommentRate.setVideos(selectedVideoList);
		        }
		        // Labels already collected in mStoreTagList take priority. Labels from the
		        // classification adapters are used only when that list is empty and the tag mode
		        // is on.
		        if (mStoreTagList != null && !mStoreTagList.isEmpty()){
		            shopCommentReq.setShopCommentLabels(mStoreTagList);
		        }else {
		            if (isClassificationTag){
		                shopCommentReq.setShopCommentLabels(getStoreClassificationTag());
		            }
		        }
		if (mShopEmployee != null) {
			TechnicianCommentRateBean technicianCommentRate = new TechnicianCommentRateBean();
			// getRating returns a float, and the cast truncates it, so 4.5 becomes 4. An unset bar
			// (0) is sent as a score of 5.
			int value = (int) mRatingBarTechnician.getRating();
			technicianCommentRate.setScore(value<=0?5:value);
			technicianCommentRate.setTechnicianId(mShopEmployee.getEmployeeId());
	        if (mTechTagList != null && !mTechTagList.isEmpty()) {
	            shopCommentReq.setTechnicianCommentLabels(mTechTagList);
	        }else {
	            if (isClassificationTag){
	                // technician_adapter is used here without a null check, so it must exist
	                // whenever isClassificationTag is true and a technician is set.
	                List<ScoreTag> selectedTags = technician_adapter.getSelectedTags();
	                if (!selectedTags.isEmpty()){
	                    shopCommentReq.setTechnicianCommentLabels(selectedTags);
	                }
	            }
	        }
			shopCommentReq.setTechnicianCommentRate(technicianCommentRate);
		}
		// For flag 10 the content comes from the follow-up review field, not from
		// mEtStoreCommentContent. Any satisfaction labels collected below replace the shop labels
		// set earlier.
		switch (mUiFlag) {
			case 10:
				shopCommentReq.setParentCommentId(ParentCommentId);
				shopCommentRate.setCommentContent(etActivityEvaluateDetailStoreCommentReview.getText().toString().trim());
				// The satisfied label is checked before the unsatisfied one. If both are selected,
				// only the satisfied label's value and tags are sent.
				if (satisfactionLabel != null && satisfactionLabel.isSelected()){
					shopCommentRate.setSatisfaction(satisfactionLabel.getSatisfaction());
				}else if (unSatisfactionLabel != null && unSatisfactionLabel.isSelected()){
					shopCommentRate.setSatisfaction(unSatisfactionLabel.getSatisfaction());
				}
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
				// Labels are overwritten only when at least one tag is selected. With none
				// selected, the labels set earlier stay.
				if (!labels.isEmpty()){
					shopCommentReq.setShopCommentLabels(labels);
				}
				break;
			default:
				break;
		}
		// Flag 6 sends the three shop ratings without the on-call ratings. Flags 2 to 5 add the
		// pick-up and drop-off ratings and also update mRatingBarNum.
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

			// The on-call ratings are sent only while both the pick-up/drop-off view and the
			// satisfaction section are shown. This keeps the hidden bars, which read 0, out of the
			// request.
			if (onCallComments != null && !onCallComments.isEmpty() && llPickSendCarView.getVisibility() == View.VISIBLE && mLlShopSatisfactionRoot.getVisibility() == View.VISIBLE) {
				// Type 1 is pick-up, type 2 is drop-off
				for (ServiceOnCallComment l : onCallComments) {
					// These are two separate ifs, not an else-if. An entry with any other type
					// keeps its existing score.
					if (l.getServiceOnCallType() == 1)
						l.setScore((int) rbPickCar.getRating());
					if (l.getServiceOnCallType() == 2)
						l.setScore((int) rbSendCar.getRating());
				}
				shopCommentReq.setServiceOnCallComments(onCallComments);
			}

			// mRatingBarNum is recomputed only for flags 2 to 5. For the other flags it keeps its
			// earlier value.
			mRatingBarNum = checkRatingBarNum(mRatingBarServiceAttitude.getRating(), mRatingBarTechnicalSkills.getRating(), mRatingBarStoreConditions.getRating());
		}

		shopCommentReq.setShopCommentRate(shopCommentRate);
		return shopCommentReq;
	}

	/**
	 * Inflates the official reply view and appends it to the reply container.
	 */
	private View officialReplyCommentView() {
		// Unlike replyCommentView, this does not clear mLlReply first, so the official reply is
		// stacked under any reply already shown.
		View view = LayoutInflater.from(this).inflate(
				R.layout.evaluate_comment_tuhu_add, mLlReply, false);
		mLlReply.addView(view);
		return view;
	}

	/**
	 * Clears the reply container before inflating, so only one user reply view is ever shown.
	 */
	private View replyCommentView() {
		mLlReply.removeAllViews();
		View view = LayoutInflater.from(this).inflate(
				R.layout.evaluate_comment_detail_add, mLlReply, false);
		mLlReply.addView(view);
		return view;
	}


	private FrameLayout mFlStoreSatisfactionRemark;

	private TextView mTvStoreSatisfactionRemark;

	private LinearLayout mLlShopSatisfactionRoot;
	private LinearLayout mLlReply;

	private RatingBar mRatingBarServiceAttitude, mRatingBarTechnicalSkills,
			mRatingBarStoreConditions;
	private ImageView iv_goods_pic, iv_shop_pic;
	private TextView mTStoreName, mTvGoodsName;
	private String mImageUrl, mPid;
	private double mPrice;
	private String mSubmitTitle;
	private LinearLayout ll_mdzz_pic;
	private LinearLayout mLlMyCommentImages;
	private RatingBar mRatingBarTechnician;
	private LinearLayout mLlTechnicianRoot;
	private TextView mTvTechnicianName;
	private TextView mTvGoodsPhotoNumber;

	/**
	 * The photo dialog opens only once all four permissions are granted. Cancelling does nothing,
	 * so no picker is shown.
	 */
	private void permission() {
		PermissionHelper.with(this)
		        .setRequestCode(0)
		        .setPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
		                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"})
				.setCallback(new PermissionCallback() {
					@Override
					public void permissionReady(String[] permissions) {
						invokePhotoShowDialog(EvaluateDetail.this);
					}

					@Override
					public void onCancel(String[] permissions) {
					}
				}, getString(cn.dortemex.kf.R.string.permissions_up_photo_hint)).request();
	}


	private void photoShowDialog() {
		// Calling equals on selectPicType throws if it is still null, so it must be set before
		// this runs. Values other than "1" and "2" are ignored.
		if (selectPicType.equals("1")) {
			startPhotoCamera(1);
		} else if (selectPicType.equals("2")) {
			startPhotoCamera(2);
		}
	}

	/**
	 * Rebuilds the list of existing comment images. Each image is shown as a 100dp square, and
	 * entries with an empty image URL are skipped.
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
					// These 10x10 params are replaced by the params passed to addView below.
					imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
					params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(width, width));
					params.rightMargin = 5;
					params.topMargin = 5;
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					this.mImageLoaderUtil.loadImage(imagess.get(i).getImageUrl(),
							imageView, width, width);
					// The video badge is shown only when there is a video URL and a positive
					// duration.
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

	private void setGoodsInfo(SelectOrderCommentsModel model) {
		// Returns when there is no model or no items, leaving the goods view unchanged.
		if (model == null || model.getItems() == null || model.getItems().size() <= 0)
			return;
		// If no item matches mOrderDetailID, this empty model fills the fields below. If several
		// items match, the last one wins.
		SelectShopItemsModel item = new SelectShopItemsModel();
		for (int i = 0; i < model.getItems().size(); i++) {
			if (TextUtils.equals(model.getItems().get(i).getOrderDetailID(), mOrderDetailID)) {
				item = model.getItems().get(i);
				if (!TextUtils.isEmpty(item.getExtCol())) {
					mTvGoodsSatisfactionRemark.setText(Html.fromHtml(item.getExtCol()));
					mFlGoodsSatisfactionRemark.setVisibility(View.VISIBLE);
				} else {
					mFlGoodsSatisfactionRemark.setVisibility(View.GONE);
				}
			}
		}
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
		// Any non-empty product image is loaded here as well, even for temp products. This
		// replaces the placeholder set just above.
		if (!TextUtils.isEmpty(item.getProductImage()))
			mImageLoaderUtil.loadImage(item.getProductImage(), iv_goods_pic, DensityUtil.dp2px(mContext, 200), DensityUtil.dp2px(mContext, 200));
		// The empty-string prefix makes a null name show as "null" instead of throwing.
		mTvGoodsName.setText("" + item.getProductName());
	}

	private void setShopName(SelectOrderCommentsModel model) {
		if (model == null)
			return;

		// The placeholder is set first so that an empty URL, or a load still in progress, never
		// shows a previous shop image.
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
		// Skips star counts beyond the list. The indexed checks below still guard against a
		// missing index. Values that are not whole numbers from 1 to 5 match no branch.
		if (order.getStarArray().size() < startSize - 1)
			return;
		// Star count n maps to index n - 1, so 3 stars uses getStarArray().get(2).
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

	private void setData(int startType, List<OrderCommentsLabels> selectLabels) {
		// Types 1 to 4 map to the service attitude, technical skill, store environment and
		// technician adapters. Any other type is ignored.
		if (startType == 1) {
			service_attitude_adapter.setLabels(selectLabels);
		} else if (startType == 2) {
			technical_skill_adapter.setLabels(selectLabels);
		} else if (startType == 3) {
			store_environment_adapter.setLabels(selectLabels);
		} else if (startType == 4) {
			technician_adapter.setLabels(selectLabels);
		}
	}

	private void showGoodsPic() {
		// Up to five thumbnails are filled in order. Paths beyond the fifth are counted but not
		// shown.
		int size = mGoodsImagePathList.size();
		if (size == 0) {
			mTvGoodsPhotoNumber.setText("\u6dfb\u52a0\u7167\u7247");
		} else {
			// With 3 photos, the counter shows 3 against the limit of "/5".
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
	 * Posted to the UI thread so it can be called from background callbacks. The isShowing check
	 * keeps the dialog from being shown twice.
	 */
	private void showLoadingDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (getLoadingDialog(EvaluateDetail.this) != null
						&& !getLoadingDialog(EvaluateDetail.this).isShowing()) {
					getLoadingDialog(EvaluateDetail.this).show();
				}
			}
		});
	}

	private float mRatingBarNum;

	/**
	 * A null employee keeps any earlier mShopEmployee. The root's visibility then depends on
	 * whether one was set before, not on this argument.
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

			// A zero certification flag hides the badge. Any other value shows it.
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

	private ArrayList<Uri> mGoodsImagePathList;



	private TextView mTvGoodsSatisfactionRemark;
	private EditText etActivityEvaluateDetailStoreCommentReview;

	/**
	 * Rebuilds the follow-up tag chips and clears every tag's selected flag. Earlier selections
	 * are lost each time the label set changes.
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
				// The "notSelected" tag is the chip's initial state, presumably read by the click
				// handler.
				flexTagText.setTag("notSelected");
				flexTagText.setOnClickListener(view -> {
					handleCommentLabelClick(mLabelsBean,flexTagText,scoreTag,view);
				});
				flReviewTagsReview.addView(flexTagText);
			}
		}
	}

	private FrameLayout mFlGoodsSatisfactionRemark;
	private FlowLayout flReviewTagsReview;

	private void processSatisfactionLabelSelected(TextView tvTag,boolean isPraise){
		tvTag.setTextColor(Color.parseColor(isPraise ? "#ffdf3348":"#ff333333"));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor(isPraise ? "#FFFEF5F6" : "#FFF8F8F8"));
		float radius = DensityUtil.dp2pxFloat(100f);
		// Corner radii are four x/y pairs, starting top-left and going clockwise. The left corners
		// stay square and the right corners become fully rounded.
		bg.setCornerRadii(new float[]{0,0,radius,radius,radius,radius,0,0});
		tvTag.setBackground(bg);
	}
}
