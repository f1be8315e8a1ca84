/*
 * Shows the detail page for one product, which arrives as the Serializable intent extra
 * "maintenance". When created, the page fills the name, price and sales count from that object and
 * starts two requests: the product detail, handled by this activity, and the comment summary,
 * handled by an inner listener. The detail response fills the parameter and invoice texts and the
 * image list, then logs a view event. imagerUrl is shared by the share, large-image and order
 * actions, so they only see images after the detail response has arrived. Clicks are routed by
 * view id in one switch that opens other screens or toggles two collapsible sections.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Maintenance;
import cn.DorteMex.domain.ProduteDetail;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ShareUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.XGGnetTask.OnTaskFinishListener;

import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks and the result of the detail request; the comment request uses a separate
 * inner listener.
 */
public class ProduteDetailActivity extends BaseActivity implements View.OnClickListener, OnTaskFinishListener {

	private ProduteDetail mProduteDetail;
	private Button submit_order;
	private LinearLayout invoice_produte;
	private RelativeLayout parameter_produte;
	private ImageView detail_xiabiao_timage;
	private RelativeLayout detail_produte;
	private TextView invoice_text_name;
	private TextView invoice_text;
	private LinearLayout parameter_flayout;
	private LinearLayout invoice_layout;
	private FinalBitmap fb;
	/**
	 * Starts empty and is replaced by a new list in onTaskFinish, so any code that read it earlier
	 * still holds the old empty list.
	 */
	private ArrayList<String> imagerUrl = new ArrayList<String>();
	private TextView tag_iv_1;
	private TextView tag_iv_2;
	private TextView tv_parameter_produte;
	private ImageView iv_parameter_xiabiao_image;
	private LinearLayout submit_layout;
	private TextView produte_count;
	private TextView produte_details;
	private TextView produte_price;
	/**
	 * Whether the invoice section is expanded; each click on invoice_produte flips it.
	 */
	private boolean PrivoisShow = false;
	/**
	 * Whether the parameter section is expanded; each click on parameter_produte flips it.
	 */
	private boolean ParameterShow = false;
	private LinearLayout ll_comment_contanier;
	private TextView parameter_text;
	private TextView comment_num;
	private ImageView userpic;
	private TextView userName;
	private TextView userGrade;
	private TextView userContent;
	private String ProductID;
	private String VariantID;
	/**
	 * Kept as the raw string from the comment response so it can be passed on unchanged to the
	 * all-comments screen.
	 */
	private String commentCount;
	private TextView userExt;
	private LinearLayout ll_comment_main;
	private RelativeLayout comment_tip;
	private TextView tv_comment_num;
	private TextView tv_comment_show_more;
	private Maintenance maintenance;
	/**
	 * Set in the comment callback before initComment runs; initComment reads this field rather
	 * than its argument.
	 */
	protected JSONObject commentContent;
	private RatingBar userGradeRating;
	/**
	 * Read from the intent; when true, the buy button shows and the sales count is hidden.
	 */
	private boolean isFastShopping = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before getCommentContent, because the comment request reads
		// maintenance and uses comment_tip, and both are set in initView.
		setContentView(R.layout.produtedetails);
		super.onCreate(savedInstanceState);
		initHead();
		initView();
		getCommentContent();
	}

	/**
	 * Requires the "maintenance" extra: its ID getters are called right away, so a missing extra
	 * makes this method throw before any view is bound.
	 */
	private void initView() {
		fb = FinalBitmap.create(this);
		fb.configLoadfailImage(R.drawable.headshot_tuhu);
		fb.configLoadfailImage(R.drawable.pic_fail);
		maintenance = (Maintenance) getIntent().getSerializableExtra("maintenance");
		isFastShopping = getIntent().getBooleanExtra("isFastShopping", false);
		ProductID = maintenance.getProductID();
		VariantID = maintenance.getVariantID();
		invoice_layout = (LinearLayout) findViewById(R.id.invoice_layout);
		invoice_produte = (LinearLayout) findViewById(R.id.invoice_produte);
		ll_comment_main = (LinearLayout) findViewById(R.id.ll_comment_main);
		invoice_produte.setOnClickListener(this);
		parameter_produte = (RelativeLayout) findViewById(R.id.parameter_produte);
		parameter_produte.setOnClickListener(this);
		detail_produte = (RelativeLayout) findViewById(R.id.detail_produte);
		detail_produte.setOnClickListener(this);
		detail_xiabiao_timage = (ImageView) findViewById(R.id.detail_xiabiao_timage);
		tag_iv_1 = (TextView) findViewById(R.id.iv_tireinfo_detail_imageView1);
		tag_iv_2 = (TextView) findViewById(R.id.iv_tireinfo_detail_imageView2);
		// 用来区分级油和轮胎
		if ("JiYou".contains(maintenance.getType())) {
			tag_iv_1.setVisibility(View.VISIBLE);
			tag_iv_2.setVisibility(View.VISIBLE);
		}

		parameter_text = (TextView) findViewById(R.id.parameter_text);
		invoice_text_name = (TextView) findViewById(R.id.invoice_text_name);
		invoice_text = (TextView) findViewById(R.id.invoice_text);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		submit_layout = (LinearLayout) findViewById(R.id.submit_layout);
		submit_order = (Button) findViewById(R.id.submit_order);
		submit_order.setOnClickListener(this);
		// 判断是否是闪购界面，是则显示购买按钮
		if (isFastShopping) {
			submit_layout.setVisibility(View.VISIBLE);
		}
		produte_details = (TextView) findViewById(R.id.produte_details);
		produte_details.setText(maintenance.getDisplayName());
		produte_price = (TextView) findViewById(R.id.produte_price);
		// 价格
		produte_price.setText("¥" + maintenance.getPrice() + "");
		// 交易量
		produte_count = (TextView) findViewById(R.id.produte_count);
		// 如果是闪购不显示交易量
		if (isFastShopping) {
			produte_count.setVisibility(View.GONE);
		} else {
			// Example: a rate number of 35 shows as "已售:35件".
			produte_count.setText("已售:" + maintenance.getRateNumber() + "件");
		}
		// 去服务器加载数据
		getdata(ProductID, VariantID);
		// produte_pic is looked up after getdata has been called; the image is only set when the
		// detail callback runs.
		produte_pic = (ImageView) findViewById(R.id.produte_pic);
		produte_pic.setOnClickListener(this);
		// 评论的内容容器
		ll_comment_contanier = (LinearLayout) findViewById(R.id.ll_comment_contanier);
		// 产品参数父容器
		parameter_flayout = (LinearLayout) findViewById(R.id.ll_parameter_flayout);
		tv_parameter_produte = (TextView) findViewById(R.id.tv_parameter_produte);
		iv_parameter_xiabiao_image = (ImageView) findViewById(R.id.iv_parameter_xiabiao_image);

		userpic = (ImageView) findViewById(R.id.iv_comment_user_head_pic);
		userName = (TextView) findViewById(R.id.tv_comment_user_name);
		userGrade = (TextView) findViewById(R.id.tv_comment_user_grade);
		userGradeRating = (RatingBar) findViewById(R.id.rb_comment_grade);
		userContent = (TextView) findViewById(R.id.tv_comment_content);
		userExt = (TextView) findViewById(R.id.tv_comment_ext);
		comment_num = (TextView) findViewById(R.id.tv_tire_comment);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		tv_comment_show_more = (TextView) findViewById(R.id.tv_comment_show_more);
		tv_comment_show_more.setOnClickListener(this);
		comment_tip = (RelativeLayout) findViewById(R.id.rl_comment_layout_tip);

	}

	private TextView findTextview(int id) {
		return (TextView) findViewById(id);
	}

	/**
	 * The top_* views are not declared here; they come from BaseActivity and must be bound before
	 * this runs.
	 */
	private void initHead() {
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.produte_detail);
		top_right_layout.setVisibility(View.VISIBLE);
		top_right_left_img.setVisibility(View.VISIBLE);
		top_right_left_img.setBackgroundResource(R.drawable.android_share);
		top_right_left_img.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		// Cases match view ids; the top bar ids are the back and share buttons that initHead wires
		// up.
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		// 分享功能
		case R.id.img_top_right_left:
			LogUtil.log("闪购：" + maintenance);
			String title = maintenance.getDisplayName();
			StringBuilder sb = new StringBuilder("/Products/Tires/");
			sb.append(maintenance.getProductID());

			if (!TextUtils.isEmpty(maintenance.getVariantID())) {
				sb.append("/").append(maintenance.getVariantID());
			}

			// The first image is sent with the share once the detail response has filled
			// imagerUrl, and none before; the path is built as "/Products/Tires/<ProductID>" plus
			// "/<VariantID>" only when a variant is set.
			// The page gives no separate share text, so the title serves as the text too.
			ShareUtil.share(ProduteDetailActivity.this, title, title, imagerUrl.isEmpty() ? null : imagerUrl.get(0),
					"http://api.carparts.example" + sb.toString(), 102);
			ScreenUtil.shareFlag = false;
			break;
		// 查看所有评论
		case R.id.tv_comment_show_more:
			// commentCount is null if the comment request has not yet succeeded, and then it is
			// passed as null.
			intent = new Intent(ProduteDetailActivity.this, ProductAllCommentDetailActivity.class);
			MobclickAgent.onEvent(this, "baoyang_evaluation");
			intent.putExtra("ProductID", ProductID);
			intent.putExtra("VariantID", VariantID);
			intent.putExtra("commentCount", commentCount);
			intent.putExtra("FromProduct",true);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
			break;
		// 看大图
		case R.id.produte_pic:
			// Passes the whole image list, which is empty before the detail loads and has five
			// entries after.
			intent = new Intent(this, PhotoViewUI.class);
			intent.putExtra("image", imagerUrl);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.detail_produte:
			// DetailType 0 selects which detail content the parameter screen shows; it gets the
			// same product and variant IDs as the other requests.
			intent = new Intent(this, ProductParameterDetailActivity.class);
			MobclickAgent.onEvent(this, "baoyang_imagel");
			intent.putExtra("DetailType", 0);
			intent.putExtra("ProductID", ProductID);
			intent.putExtra("VariantID", VariantID);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.invoice_produte:
			// Each click toggles between shown and hidden; like the parameter section below, the
			// arrow image switches between detail_you and
			// detail_r.
			if (PrivoisShow == true) {
				invoice_layout.setVisibility(View.GONE);
				invoice_text_name.setTextColor(Color.parseColor("#707070"));
				detail_xiabiao_timage.setImageResource(R.drawable.detail_you);
				PrivoisShow = false;
			} else {
				invoice_layout.setVisibility(View.VISIBLE);
				invoice_text_name.setTextColor(getResources().getColor(R.color.head_colors));
				PrivoisShow = true;
				detail_xiabiao_timage.setImageResource(R.drawable.detail_r);
			}
			break;
		case R.id.parameter_produte:
			if (ParameterShow == true) {
				parameter_flayout.setVisibility(View.GONE);
				tv_parameter_produte.setTextColor(Color.parseColor("#707070"));

				iv_parameter_xiabiao_image.setImageResource(R.drawable.detail_you);
				ParameterShow = false;
			} else {
				parameter_flayout.setVisibility(View.VISIBLE);
				tv_parameter_produte.setTextColor(getResources().getColor(R.color.head_colors));
				ParameterShow = true;
				iv_parameter_xiabiao_image.setImageResource(R.drawable.detail_r);
			}
			break;
		case R.id.submit_order:
			// A stored user id counts as logged in; without one the user is sent to login, and the
			// order is not resumed afterwards.
			String getUserID = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
			if (getUserID != null) {
				intent = new Intent(this, OrderConfirmUI.class);
				// 保存当前商品
				HashMap<String, List<GoodsInfo>> maps = new HashMap<String, List<GoodsInfo>>();
				// 获取当前商品的商品信息
				maps.put("Goods", getGoodsList(maintenance));
				intent.putExtra("Goods", maps);
				// Always sends true here; the button is only visible in fast-shopping mode.
				intent.putExtra("isFastShopping", true);
				intent.putExtra("orderType", "ChePing");
				startActivity(intent);
				// 设置页面的进出动画
				overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
			} else {
				startActivity(new Intent(this, LoginActivity.class));

				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Builds a one-item list from the passed product, taking its quantity and price, for the order
	 * screen's "Goods" map entry.
	 */
	private List<GoodsInfo> getGoodsList(Maintenance md) {
		List<GoodsInfo> goodsInfos = new ArrayList<GoodsInfo>();
		GoodsInfo goods = new GoodsInfo();
		goods.setOrderTitle(md.getDisplayName());
		goods.setOrderNum(md.getQuantity());
		goods.setOrderPrice(md.getPrice());
		goods.setProductID(md.getProductID());
		goods.setVariantID(md.getVariantID());
		// Uses the first image of the loaded detail; if the detail request has not finished,
		// imagerUrl is still empty and no image is set.
		goods.setProduteImg(imagerUrl.isEmpty() ? null : imagerUrl.get(0));
		goodsInfos.add(goods);
		return goodsInfos;
	}

	/**
	 * 关闭Activity时有向右滑出效果
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	private ImageView produte_pic;

	private void getdata(String productID, String variantID) {
		// The finish listener is set before execute, so the result reaches onTaskFinish; no
		// loading dialog is shown.
		XGGnetTask task = new XGGnetTask(this);

		AjaxParams ap = setParams(productID, variantID);
		task.request(ap, "/BaoYang/SelDetails");
		task.setShowLoading(false);
		task.setOnTaskFinishListener(this);
		task.execute();
	}

	/**
	 * Both IDs are sent as given, including a null VariantID.
	 */
	private AjaxParams setParams(String productID, String variantID) {
		AjaxParams ap = new AjaxParams();
		ap.put("ProductID", productID);
		ap.put("VariantID", variantID);
		return ap;
	}

	@Override
	public void onTaskFinish(Response result) {
		// A null result is ignored with no message; a success without a "BaoYang" key changes
		// nothing; any failure shows a retry toast.
		if (result != null) {
			if (result.isSuccess()) {
				if (result.hasKey("BaoYang")) {
					try {
						mProduteDetail = result.getObject("BaoYang", new ProduteDetail());
						// Builds one summary string with fixed space padding and "\r\n" line
						// breaks; the same five values are also set in separate fields by setText.
						parameter_text.setText(
								"品牌：" + mProduteDetail.getCP_Brand() + "                         " + "重量：" + mProduteDetail.getWeight()
										+ "\r\n" + "颜色：" + mProduteDetail.getColor() + "                                                 "
										+ "产地：" + mProduteDetail.getCP_Place() + "\r\n" + "包装尺寸：" + mProduteDetail.getCP_Unit());

						// The invoice fee is 17% of the price, formatted to two decimals: a price
						// of 100 gives "¥17.00元", and setColor then colours "¥17.00".
						invoice_text.setText(setColor("本产品为原装产品，特价促销活动价格，本价格不含发票，如需开据发票需要额外支付¥"
								+ new DecimalFormat("#0.00").format(Double.valueOf(maintenance.getPrice()) * 0.17) + "元"));
						setText(mProduteDetail);
						imagerUrl = getImagerUrl(mProduteDetail);
						// imagerUrl only gets its entries here; before this callback the list is
						// empty, so the share button and the order button pass no image
						// until the detail response has arrived.
						fb.display(produte_pic, imagerUrl.get(0));
						// Runs only when all the steps above succeed; any exception in this block
						// skips the log and the remaining updates.
						GoodsDetailLog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				Toast.makeText(this, "服务器忙，请重试！", Toast.LENGTH_SHORT).show();
			}
		}

	}

	private void GoodsDetailLog() {
		// pid joins both IDs with "|", for example product "A1" and variant "2" give "A1|2"; a
		// JSON error just leaves that key out.
		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("pid", maintenance.getProductID() + "|" + maintenance.getVariantID());
			jsonobj.put("price", maintenance.getPrice());
		} catch (JSONException e) {
		}
		TuHuLog.getInstance().logEvent(this, PreviousClassName, "ProduteDetailActivity", "GoodsDetail",
				jsonobj.toString());

	}

	/**
	 * Fills the five parameter rows, looking each view up on every call rather than caching it.
	 */
	public void setText(ProduteDetail produtedetail) {
		TextView text1 = (TextView) findViewById(R.id.parametertext1);
		text1.setText(produtedetail.getCP_Brand());
		TextView text2 = (TextView) findViewById(R.id.parametertext2);
		text2.setText(produtedetail.getWeight());
		TextView text3 = (TextView) findViewById(R.id.parametertext3);
		text3.setText(produtedetail.getColor());
		TextView text4 = (TextView) findViewById(R.id.parametertext4);
		text4.setText(produtedetail.getCP_Place());
		TextView text5 = (TextView) findViewById(R.id.parametertext5);
		text5.setText(produtedetail.getCP_Unit());
	}

	/**
	 * The tip layout is shown while the request runs and hidden in the callback whatever the
	 * result, so it never stays visible after a response.
	 */
	private void getCommentContent() {
		comment_tip.setVisibility(View.VISIBLE);
		XGGnetTask task = new XGGnetTask(ProduteDetailActivity.this);
		AjaxParams ap = new AjaxParams();
		ap.put("ProductID", maintenance.getProductID());
		ap.put("VariantID", maintenance.getVariantID());
		task.request(ap, "/Tires/SelectProductCommentByLabel");
		task.setShowLoading(false);
		task.setOnTaskFinishListener(new OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response taskResult) {
				if (taskResult != null) {
					// Only code 1 is handled; any other code just hides the tip, with no message.
					if (1 == taskResult.getCode()) {

						commentContent = taskResult.getJSONObject("Evaluate");
						commentCount = taskResult.getString("CommentCount");
						// Any count other than "0" shows the first comment; for "0" the section
						// still shows, but with "暂无评价" and the comment container hidden.
						if (!"0".equals(commentCount)) {
							ll_comment_main.setVisibility(View.VISIBLE);
							initComment(commentContent);
							comment_num.setText(commentCount + "人评价");
						} else {
							ll_comment_main.setVisibility(View.VISIBLE);
							tv_comment_num.setText("暂无评价");
							ll_comment_contanier.setVisibility(View.GONE);
						}
					}
				} else {
					Toast.makeText(ProduteDetailActivity.this, "服务器忙,请重试！", Toast.LENGTH_SHORT).show();
				}
				comment_tip.setVisibility(View.GONE);

			}
		});
		task.execute();

	}

	/**
	 * Fields are filled in order, and the first missing key throws, so the views after it keep
	 * their layout defaults.
	 */
	protected void initComment(JSONObject commentContent2) {
		try {
			fb.display(userpic, commentContent.getString("UserGradeClass"));
			userExt.setText(commentContent.getString("CommentExtAttr"));
			userName.setText(commentContent.getString("CommentUserName"));
			userContent.setText(commentContent.getString("CommentContent"));
			tv_comment_num.setText("商品评价（" + commentCount + "）");
			userGradeRating.setRating(commentContent.getInt("CommentR1"));
			// An empty grade falls back to "游客"; if the key is missing, the grade text is left as
			// it is.
			if (commentContent.has("UserGrade")) {
				String grade = commentContent.getString("UserGrade");
				userGrade.setText(TextUtils.isEmpty(grade) ? "游客" : grade);
			}
		} catch (Exception e) {
		}
	}

	private SpannableStringBuilder setColor(String data) {
		// Example: for "…支付¥17.00元", i points at "¥" and the red span covers "¥17.00".
		int i = data.indexOf("¥");
		SpannableStringBuilder spanStr = new SpannableStringBuilder(data);
		// Colours from the "¥" sign up to, but not including, the last character, so the trailing
		// "元" stays uncoloured. The flag 34 is SPAN_EXCLUSIVE_INCLUSIVE. If the text had no "¥",
		// indexOf would give -1 and setSpan would throw.
		spanStr.setSpan(new ForegroundColorSpan(0xffff0000), i, data.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		return spanStr;
	}

	/**
	 * For a non-null detail, the list always has five entries in filename order, so index 0
	 * exists; for null, it is empty.
	 */
	private ArrayList<String> getImagerUrl(ProduteDetail p) {
		ArrayList<String> imagerUrl = new ArrayList<String>();
		if (p != null) {
			imagerUrl.add(p.getImage_filename());
			imagerUrl.add(p.getImage_filename2());
			imagerUrl.add(p.getImage_filename3());
			imagerUrl.add(p.getImage_filename4());
			imagerUrl.add(p.getImage_filename5());
		}
		return imagerUrl;
	}
}
