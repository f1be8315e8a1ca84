package cn.DorteMex.Activity.OrderInfoCore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.PhotoNumberFormatter;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.ClassificationTagAdapter;
import cn.DorteMex.Activity.evaluation.view.EvaluateView;
import cn.DorteMex.PhotoCamera.util.PhotoCameraUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.camera.activity.CameraRecordingActivity;
import cn.DorteMex.domain.LabelsBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.EventTracker;
import cn.DorteMex.view.dialog.DialogBase;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.dortemex.baseutility.util.LocationCache;
import pathutil.PathUtil;
import upload.UploadCallback;

public class EvaluateDetail
		extends BaseRxActivity
		implements View.OnClickListener, EvaluateView,
		ClassificationTagAdapter.CheckListener
{

	/** //不设置 -1，商品评价是6 ,追加商品 8 ,门店追加 10 */
	private int mUiFlag = -1;

	//订单的id
	private String mOrderId;

	//商品的id
	private String mProductID;

	private Context mContext;

	//存放门店照片的list集合
	private ArrayList<Uri> mStoreImagePathList;

	//存放已存门店照片的list集合
	private ArrayList<Uri> mSavedStorePicUrls;

	//存放商品照片的list集合
	private ArrayList<Uri> mGoodsImagePathList;

	//存放已存商品照片的list集合
	private ArrayList<Uri> mSaveGoodsPicUrls;

	//存当前放选取的图片的类型：1,为门店照片 2,为商品照片
	private String selectPicType;

	private RelativeLayout llSatisfiedReview;

	private ImageView imgSatisfiedReview;

	private TextView tvSatisfiedReview;

	private ImageView imgUnsatisfiedReview;

	private TextView tvUnsatisfiedReview;

	private LabelsBean satisfactionLabel,unSatisfactionLabel;

	private TextView mTvStorePhotoNumber;

	//门店照片
	private ImageView mIvStoreImage1,mIvStoreImage2,mIvStoreImage3,mIvStoreImage4,mIvStoreImage5;
	//门店照片2
	private ImageView mIvStoreImage1Review,mIvStoreImage2Review,mIvStoreImage3Review,mIvStoreImage4Review,mIvStoreImage5Review;
	private TextView mViewSubmit;
	private ImageUploader mStoreImageUpload;
	private ImageUploader mGoodsImageUpload;

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MyCenterUtil.getPicType(selectPicType);
		switch (v.getId()) {
		case R.id.rl_activity_evaluate_detail_back:
			// Flag 7 and a hidden submit button both skip the confirm-leave dialog; any other mode
			// with the submit button showing asks before leaving.
			if (7 != mUiFlag && mViewSubmit.getVisibility() != View.GONE) {
				DialogBase dialog = new DialogBase(this, R.layout.evaluate_dialog);
				dialog.getView().findViewById(R.id.bt_welcome).setOnClickListener(v1 -> onBackDialogWelcome(dialog, v1));
				dialog.getView().findViewById(R.id.bt_to_continue).setOnClickListener(v1 -> onBackDialogContinue(dialog, v1));
				dialog.show();
			} else {
				onBackPressed();
			}
			break;
		case R.id.ll_satisfied_review:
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
			// Deleting by fixed index shifts the later photos left, so showShopPic must redraw
			// every slot; tapping delete 3 when only two photos exist throws
			// IndexOutOfBoundsException.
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
			selectPicType = "1";
			permission();
			break;
		//商品照片
		case R.id.view_activity_evaluate_goods_img_delete_1:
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
			if (checkCommentCondition()) {
				showLoadingDialog();
				// Submission order is store photos, then goods photos, then the comment request.
				// Photos already uploaded (non-empty saved URL lists) are not uploaded again on a
				// retry.
				if (mStoreImagePathList.size() > 0) {
					if (mSavedStorePicUrls != null && !mSavedStorePicUrls.isEmpty()) {
						// Store pictures were already uploaded, so only goods pictures may still
						// be pending; with goods pictures the store comment is never sent from
						// this path, only the product comment after the goods upload.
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
					if (mSaveGoodsPicUrls != null && !mSaveGoodsPicUrls.isEmpty()) {
						addTrackSubmit(mOrderId, "商品评价");
						submitProductCommentOrder(makeProductCommentReq());
					} else {
						uploadGoodsImages();
					}
				} else {
					// With no photos at all, the mode decides the request: 10 sends a store
					// follow-up, 8 a product follow-up, otherwise an empty product id means a
					// store comment.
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
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request codes 1 and 2 match selectPicType "1" and "2", which startPhotoCamera passes
			// as the request code.
			case 1:// 门店照片返回
				if (data != null) {
					Bundle bundle = data.getExtras();
					ArrayList<Uri> pathList = bundle.getParcelableArrayList("pathList");
					// A missing "pathList" keeps the current selection; a present list, even
					// empty, replaces it entirely, because the camera screen receives the current
					// list and returns the full new selection.
					if (pathList == null) {
						return;
					}
					if (mStoreImagePathList != null) {
						mStoreImagePathList.clear();
					}
					// mStoreImagePathList is assumed non-null here; the null check above only
					// guards clear().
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
				// Code 201 closes this screen and hands result 130 back to the caller.
				setResult(130);
				finish();
				break;
		}
	}

	/**
	 * 显示门店照片
	 */
	private void showShopPic() {
		int cameraImages = mStoreImagePathList.size();
		changePicUI(cameraImages);
		if(cameraImages == 0){
			mTvStorePhotoNumber.setText("添加照片");
		}else{
			// Shows the count against the five-photo limit, e.g. 3 photos gives "3/5".
			PhotoNumberFormatter.format(cameraImages,"/5",mTvStorePhotoNumber);
		}
		// Store follow-up mode (10) draws into the review image views, every other mode into the
		// normal ones; only the first five photos have a slot.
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
		if (mStoreImagePathList == null || mStoreImagePathList.isEmpty()) {
			return;
		}
		ArrayList<String> pathList = new ArrayList<>();// 没有 URL 前缀的完整的本地路径
		int picsNumber = mStoreImagePathList.size();
		for (int i = 0; i < picsNumber; i++) {
			pathList.add(mStoreImagePathList.get(i).getPath());
		}
		mStoreImageUpload = new ImageUploader();
		mStoreImageUpload.setTimeout(20.0);
		UploadParameters request = new UploadParameters();
		request.setFieldId("comment");
		mStoreImageUpload.upload(this, pathList, request,false, new UploadCallback() {
			@Override
			public void onSuccess(ArrayList<AuthorPathLinks> response) {
				// The upload finishes asynchronously, so a closed activity must not touch its
				// views or start the next request.
				if (isFinishing()) return;
				if(isDestroyed()) return;
				if (null != response) {
					setUploadedPathLinks(response);
					// Filling the saved list marks store photos as uploaded, so a later submit tap
					// goes straight to goods upload or submission.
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
				// Cancelling an upload closes the whole screen, not just the loading dialog.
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
				// Clearing the saved URLs on failure makes the next submit tap upload the store
				// photos again from the start.
				if (mSavedStorePicUrls != null) {
					mSavedStorePicUrls.clear();
				}
				uploadImageFailed(errorMessage);
			}
		}).execute();
	}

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
		mGoodsImageUpload.setTimeout(20.0);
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
				// Clearing the saved URLs on failure makes the next submit tap upload the goods
				// photos again.
				if (mSaveGoodsPicUrls != null) {
					mSaveGoodsPicUrls.clear();
				}
				uploadImageFailed(errorMessage);
			}
		}).execute();
	}

	@NonNull
	private ArrayList<Uri> transferList(@NonNull ArrayList<AuthorPathLinks> imgList) {
		ArrayList<Uri> uriList = new ArrayList<>();
		for (AuthorPathLinks authorPath : imgList) {
			Uri uri = Uri.parse(authorPath.getImgVideoUrl());
			// Uris without a usable path are dropped, so the result may be shorter than the input
			// list.
			if (uri != null && !MyCenterUtil.isInvalidPath(uri.getPath())) {
				uriList.add(uri);
			}
		}
		return uriList;
	}

	private void uploadImageFailed(final String errorMessage) {
		// Upload callbacks may run off the main thread, so the toast is posted to the UI thread.
		runOnUiThread(() -> showUploadFailedToast(errorMessage));
	}

	/**
	 * 上报评价成功事件
	 */
	public void log() {
		JSONObject report = new JSONObject();
		String userId = UserUtil.getInstance().getUserId(mContext);
		try {
			report.put("l_id", userId);
			report.put("l_lt", LocationCache.getLatitude());
			report.put("l_lg", LocationCache.getLongitude());
			report.put("l_pv", LocationCache.getVersion());
			report.put("data", "评价成功");
		} catch (JSONException e) {
			DTReportAPI.reportError(e, null);
		}
		// 评价成功
		EventTracker.getInstance().trackEvent(this, BaseActivity.PreviousClassName, "EvaluateDetail", "comment_success",
				report.toString());
	}

	/**
	 * 消息提示
	 *
	 * @param msg
	 */
	private void showToastInfo(String msg) {
		NotifyMsgHelper.showToast(mContext, msg, false, Gravity.CENTER);
	}

	/**
	 * 打开拍照页面选取照片
	 *
	 * @param requestCode 请求码
	 */
	private void startPhotoCamera(int requestCode) {
		Intent intent = new Intent(this, CameraRecordingActivity.class);
		boolean isLargePic = false;
		// A picType of 1 means store photos and 2 goods photos; any other value sends no existing
		// list to the camera screen.
		int picType = MyCenterUtil.getPicType(selectPicType);
		if (picType == 1) {
			int number = mStoreImagePathList.size();
			for (int i = 0; i < number; i++) {
				// One large picture is enough to switch the feature flags, so the scan stops at
				// the first match.
				String path = PathUtil.getFilePath((mStoreImagePathList.get(i)).getPath());
				if (PhotoCameraUtil.isLargeImage(path)) {
					isLargePic = true;
					break;
				}
			}
			intent.putExtra("pathList", mStoreImagePathList);
		} else if (picType == 2) {
			int number = mGoodsImagePathList.size();
			for (int i = 0; i < number; i++) {
				String path = PathUtil.getFilePath((mGoodsImagePathList.get(i)).getPath());
				if (PhotoCameraUtil.isLargeImage(path)) {
					isLargePic = true;
					break;
				}
			}
			intent.putExtra("pathList", mGoodsImagePathList);
		}
		int features;
		if (isLargePic) {
			// The feature value depends only on whether any current picture is large.
			features = 257;
		} else {
			features = 259;
		}
		intent.putExtra("features", features);
		intent.putExtra("sort", true);
		// The camera screen may return at most five items, matching the five image slots per photo
		// type.
		intent.putExtra("maxNum", 5);
		intent.putExtra("isImage", true);
		intent.putExtra("code", requestCode);
		startActivityForResult(intent, requestCode);
	}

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
		getEvaluatePresenter().submitProductComment(this, 4, req);
	}

	/**
	 * 提交门店评价
	 */
	private void submitCommentOrderVersion(SubmitShopCommentReq req) {
		getEvaluatePresenter().submitShopComment(this, 4, req);
	}

	@Override
	public void onAdditionCommentLabels(ShopAdditionCommentLabelBean labelBean){
		if(labelBean != null){
			List<LabelsBean> labels = labelBean.getLabels();
			// Labels are used only when exactly two arrive; type 1 is taken as satisfied and any
			// other type as unsatisfied, so two type-1 labels would leave unSatisfactionLabel
			// null.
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
}
