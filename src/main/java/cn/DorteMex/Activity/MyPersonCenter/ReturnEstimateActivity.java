/*
 * Shows the review an order already has and any shop reply to it, then lets the user post a
 * follow-up review for that order. onCreate reads the order id, binds the views and requests the
 * comment detail, which comes back to onJsonResult. That method picks which of the two panels to
 * show from IsReviewed and hands the Comments list to setData. setData fills the shop header and
 * records the shop id and parent comment id that postZhuiPing later sends along with the three
 * ratings and the text.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReturnComment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import app.json2.JsonResponse;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ReturnEstimateActivity extends BaseActivity implements
		View.OnClickListener,
		HttpRequest.JsonCallback {
	private ImageView shopImg;
	private RatingBar mendian_taidu;
	private RatingBar mendian_jishu;
	private RatingBar mendian_huangjin;
	private Button zp_btn;
	private EditText dianpu_content;
	private TextView shopName;
	private TextView myComment,shopReply;
	/**
	 * Read once from the intent extra and used both to fetch the comment detail and to submit the
	 * follow-up review.
	 */
	private String OrderId;
	private LinearLayout ed_la;
	private List<ReturnComment> returnComments;
	private ImageLoader imgLoader;
	/**
	 * ShopID and ParentCommentId are assigned only in setData, so a submit made before the detail
	 * response arrives, or after a response with no matching entry, sends them as null.
	 */
	private String ShopID ;
	private String ParentCommentId ;
	private LinearLayout has_comment,yet_comment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_estimate);
		imgLoader = ImageLoader.getInstance(context);
		OrderId = getIntent().getStringExtra("OrderId");
		initHead();
		initView();
		getData();
	}

	private void getData() {
		HttpRequest httpRequest = new HttpRequest(this);
		AjaxParams params = new AjaxParams();
		params.put("orderid", OrderId);
		// The loading indicator is hidden for this fetch, but error toasts are shown, and the
		// result arrives at onJsonResult because the callback is this activity.
		httpRequest.setParams(params, "/Order/SelectOrderCommentDetail");
		httpRequest.setUsePost(true);
		httpRequest.setShowLoading(false);
		httpRequest.setShowErrorToast(true);
		httpRequest.setCallback(this);
		httpRequest.start();
	}

	private void initHead() {
		top_center_text.setText("订单追评");
		top_left_button.setOnClickListener(this);

	}

	private void initView() {
		mendian_taidu = (RatingBar) findViewById(R.id.mendian_taidu2);
		mendian_jishu = (RatingBar) findViewById(R.id.mendian_nengli2);
		mendian_huangjin = (RatingBar) findViewById(R.id.mendian_huangjin2);
		dianpu_content =(EditText) findViewById(R.id.dianpu_content);
		zp_btn = (Button) findViewById(R.id.zp_btn);
		zp_btn.setOnClickListener(this);
		shopImg = (ImageView) findViewById(R.id.shopImg);
		shopName = (TextView) findViewById(R.id.shopName);
		myComment = (TextView) findViewById(R.id.mycomment);
		shopReply = (TextView) findViewById(R.id.shopReply);
		ed_la = (LinearLayout) findViewById(R.id.ed_la);
		ed_la.setOnClickListener(this);
		has_comment = (LinearLayout) findViewById(R.id.has_comment);
		yet_comment = (LinearLayout) findViewById(R.id.yet_comment);
	}

	@SensorsDataInstrumented
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The back button's id comes from a different module's R class than the other ids.
			case cn.dortemex.thcrashreporter.R.id.btn_top_left:
				finish();
				break;
			case R.id.zp_btn:
				postZhuiPing();
				break;
			case R.id.ed_la:
				dianpu_content.requestFocus();
				InputMethodManager imm = (InputMethodManager) dianpu_content.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state, so a second tap on the area while the
				// keyboard is open can hide it again.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
		}
		// Runs after every branch, including clicks whose id matches no case.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	private void postZhuiPing() {
		// A rating of 0 means no star was given; the checks run in the order attitude,
		// environment, technique, and only the first missing one is reported before returning.
		if (mendian_taidu.getRating() == 0) {
			ToastUtil.showToast(this, "请给服务门店态度打分！",false);
			return;
		}
		if (mendian_huangjin.getRating() == 0) {
			ToastUtil.showToast(this, "请给服务门店环境打分！",false);
			return;
		}
		if (mendian_jishu.getRating() == 0) {
			ToastUtil.showToast(this, "请给服务门店技术能力打分！",false);
			return;
		}

		// Text that is only whitespace counts as empty because it is trimmed first.
		if (dianpu_content.getText() == null || TextUtils.isEmpty(dianpu_content.getText().toString().trim())) {
			ToastUtil.showToast(this, "请填写评论",false);
			return;
		}

		JSONObject jsonObject = new JSONObject();
		// If no username is stored, the default null is put as NickName.
		jsonObject.put("NickName",PreferenceUtil.getString(this,"username",null,PreferenceUtil.SP_KEY.TH_TABLE));
		jsonObject.put("ShopID",ShopID);
		jsonObject.put("OrderId",OrderId);
		jsonObject.put("ParentCommentId",ParentCommentId);
		JSONObject rate = new JSONObject();
		rate.put("CommentContent",dianpu_content.getText().toString().trim());
		// Key mapping: rate2 is the attitude bar, rate3 is the technique bar (bound to
		// mendian_nengli2), and rate4 is the environment bar.
		rate.put("rate2",mendian_taidu.getRating());
		rate.put("rate3",mendian_jishu.getRating());
		rate.put("rate4",mendian_huangjin.getRating());
		jsonObject.put("ShopCommentRate",rate);
		LogUtil.log("----FirstJson--------"+jsonObject.toString());
		AjaxParams params = new AjaxParams();
		// The whole nested object is serialized into the single jsonStr form field.
		params.put("jsonStr", jsonObject.toString());

		HttpRequest httpRequest = new HttpRequest(this);
		httpRequest.setParams(params, "/Comment/SubmitCommentOrder");
		httpRequest.setUsePost(true);
		httpRequest.setShowLoading(true);
		httpRequest.setShowErrorToast(true);
		// The submit response goes to a separate callback object, so it never reaches onJsonResult
		// and is never parsed as comment detail.
		httpRequest.setCallback(new SubmitCommentCallback(this));
		httpRequest.start();
	}

	@Override
	public void onJsonResult(JsonResponse ruJson) {
		// On a null or unsuccessful response, both panels and all texts keep their layout
		// defaults.
		if (ruJson != null && ruJson.isSuccessful()) {
			int isReviewed = ruJson.getInt("IsReviewed");
			// Only 0 shows the not-yet-reviewed panel; any other value shows the reviewed panel.
			if (isReviewed == 0) {
				has_comment.setVisibility(View.GONE);
				yet_comment.setVisibility(View.VISIBLE);
			}else{
				yet_comment.setVisibility(View.GONE);
				has_comment.setVisibility(View.VISIBLE);
			}

			returnComments = ruJson.getList("Comments", new ReturnComment());
			// An empty or missing list skips setData, which leaves the header blank and ShopID
			// unset.
			if (returnComments != null && !returnComments.isEmpty()) {
				setData(returnComments);
			}
		}
	}
	private void setData(List<ReturnComment> returnComments){
		// The shop image and name come from the first entry only.
		if (returnComments.size() > 0) {
			String image = returnComments.get(0).getShopImage();
			String shopname = returnComments.get(0).getShopName();
			imgLoader.display(image, shopImg);
			shopName.setText(shopname);
		}

		if (!returnComments.isEmpty()) {
			for (int i = 0; i < returnComments.size(); i++) {
				// The first entry with a non-empty shop id wins, and later entries are ignored.
				if (returnComments.get(i).getShopId()!=null&& !TextUtils.isEmpty(returnComments.get(i).getShopId())) {
					ShopID = returnComments.get(i).getShopId();
					break;
				}
			}
		}

		if (!returnComments.isEmpty()) {
			for (int i = 0; i < returnComments.size(); i++) {
				// The parent id taken is from the first entry whose parent id is non-empty and not
				// "0". For example, parent ids ["0", "15", "22"] give "15".
				if (returnComments.get(i).getParentCommentId()!=null&&
						!TextUtils.isEmpty(returnComments.get(i).getParentCommentId())&&
						!TextUtils.equals("0", returnComments.get(i).getParentCommentId())) {
					 ParentCommentId =returnComments.get(i).getParentCommentId();
					break;
				}
			}
		}

		if (returnComments.size() > 0) {
			String commentContent = null;
			for (int i = 0; i < returnComments.size(); i++) {
				// An entry whose parent id is "0" is shown as the user's own review, and only the
				// first such entry is used.
				if (TextUtils.equals("0",returnComments.get(i).getParentCommentId())) {
					commentContent ="我的评价 :" + returnComments.get(i).getCommentContent();
					break;
				}
			}
			if (commentContent != null) {
				// The prefix sits at index 0 and is 6 characters long (four characters, a space
				// and a colon), so the span from 0 to 6 colours only the prefix.
				int i = commentContent.indexOf("我的评价 :");
				SpannableStringBuilder spannable = new SpannableStringBuilder(commentContent);
				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bottom_fragment_text)), i, i+6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				myComment.setText(spannable);
			}

		}

		// A reply is looked for only when there are at least two entries. The first entry whose
		// parent id is not "0" is used, and that includes a null parent id. For example, ["0",
		// "15"] takes the reply text from the second entry.
		if (returnComments.size() > 1) {
			String content = null;
			for (int i = 0; i < returnComments.size(); i++) {
				if (!TextUtils.equals("0",returnComments.get(i).getParentCommentId())) {
					content = "门店回复 :" + returnComments.get(i).getCommentContent();
					break;
				}
			}
			if (content != null && content.contains("门店回复 :")) {
				// The span runs from m = 0 to 6, which colours the 6-character prefix the same way
				// as the user's review.
				int m = content.indexOf("门店回复 :");
				SpannableStringBuilder spannable = new SpannableStringBuilder(content);
				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bottom_fragment_text)), m, m+6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				shopReply.setText(spannable);
			}
		}
	}
}
