/*
 * Builds a return request for one order line and sends it to the server. On start it loads the
 * product by order-line id, then the user sets a quantity up to the returnable count, picks a
 * reason on a wheel, types a description and phone number, and attaches photos from the camera or
 * a picker. On submit, the fields are checked in order, each photo in mListArray is uploaded one
 * at a time through UploadUtil, and the server path from each upload is collected in filePaths.
 * When every upload is done, those paths are joined with commas into the create request, and a
 * TaskId reply opens the next screen. Upload results, camera results and picker results reach the
 * UI as Message codes 101 to 104, sent through mHandler by worker threads.
 */
package cn.DorteMex.Activity.OrderReturn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.OrderInfoHttpTask;
import cn.DorteMex.Activity.OrderReturn.adapter.OrderinfoReimgAdapter;
import cn.DorteMex.Activity.OrderReturn.daomain.OrderReturnEditDao;
import cn.DorteMex.Activity.PhotoActivity;
import cn.DorteMex.Activity.TirChoose.view.OnWheelChangedListener;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import app.api.ApiUrls;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.logger.AppLogger;
import cn.dortemex.activityrouter.annotation.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routed with an orderListId parameter, and listens for its own clicks, for the image grid
 * adapter's callbacks and for upload progress.
 */
@Router(value = "/refund/create", params = "orderListId")
public class OrderGoodsReturnEdit extends BaseActivity
        implements View.OnClickListener, OrderinfoReimgAdapter.ImageActionListener, UploadUtil.OnUploadProcessListener {
    /**
     * Window in milliseconds used by isFastDoubleClick: a submit tap within 210 ms of the last
     * accepted tap is ignored.
     */
    public static final long INTERVALY = 210L;
    /**
     * Static, so the time of the last accepted tap is shared by every instance of this activity.
     */
    private static long LastClickTime = 0L;
    /**
     * layoutType selectors for ShowWindowDialog; the values must stay equal to the branch values
     * that method tests.
     */
    private final int DIALOG_IPHONE = 0;
    private final int DIALOG_AFTERS = 1;
    private final int DIALOG_UPIMAG = 2;
    private final int DIALOG_BACKED = 3;
    /**
     * Request codes for startActivityForResult. onActivityResult switches on the literals 1, 300
     * and 130, so changing a value here without changing that switch breaks result handling.
     */
    private final int SELECT_ONE = 1;
    private final int SELECT_TOW = 300;
    private final int SELECT_DATA = 130;
    ArrayList<String> mPathaImg;
    /**
     * Overwritten from the quantity text at the start of every onClick, before the switch runs.
     */
    int count;
    private TextView mCoodsPrice, returnreason, mGoodsCount, mGoodsTitle, mLimitCount, top_center_textpay,
            return_goods_num, afteEdtextLimit;
    private ImageView mGoodsIco, btn_center_top_left;
    private OrderinfoReimgAdapter adapter;
    private ImageLoader imgLoader;
    private Button mReturnBtn, top_center_btn_pay;
    private RelativeLayout mIncrease, mReduce, iphonelayout, afte_content, iv_delete_code;
    private MyGridGetView gridView;
    private EditText afteEdtext, after_iphone;
    private Dialog dialog;
    private String OrderListId = "", OrderId = "";
    private Button Increase_kejia, Reduce_bukejian;
    private List<String> ImgList = new ArrayList<String>(0);
    /**
     * File path the camera is told to write to; handler case 104 reads it back to compress and add
     * the photo.
     */
    private String PathNameTime = "";
    private ScrollView scroview_view_tag;
    /**
     * Choices shown on the reason wheel; the selected entry is copied into whlee_text by index.
     */
    private String[] afteText = new String[]{"七天无理由退换货", "卖家发错货", "自己拍错/不喜欢", "少件/漏发", "包装/商品破损", "产品质量问题", "产品与产品描述不符",
            "其他"};
    /**
     * Current wheel selection; it reaches the reason field only when the dialog's confirm button
     * is pressed.
     */
    private String whlee_text = "";
    /**
     * Character budget shown under the description; the watcher in setEdTextContent only reports
     * it against the current length.
     */
    private int MAX_LENGTH = 1000;
    private LinearLayout layout_onlcik, linyout_iphone_warp;
    /**
     * Grid model: image paths plus an "Img" placeholder entry that the adapter draws as the add
     * tile.
     */
    private ArrayList<String> mList;
    /**
     * The image paths from mList without the placeholder. These are what get uploaded, and ImgSize
     * is kept equal to their count.
     */
    private List<String> mListArray = new ArrayList<String>(0);
    /**
     * Server-side paths returned by successful uploads, in upload order; they are joined with
     * commas for the create request.
     */
    private List<String> filePaths = new ArrayList<String>(0);
    /**
     * Index of the next mListArray entry to upload; reset to 0 before each submit.
     */
    private int mUpdateListCount = 0;
    private OrderGoodsReturnEdit.MessageRunnable mRunnable;
    private ActivityHandler mHandler;
    private int ImgSize = 0;
    /**
     * Largest returnable quantity, taken from Product.getNum(); it stays 1 until the details
     * arrive.
     */
    private int TradingNum = 1;
    /**
     * Two decimals with at least one integer digit, so 12.5 gives "12.50" and 0 gives "0.00".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * The listener is attached in initView, so upload results come back to onUploadDone.
     */
    private UploadUtil uploadUtil = UploadUtil.getInstance();

    /**
     * Creates the grid list and the path list here so that initView and the image methods find
     * them non-null.
     */
    public OrderGoodsReturnEdit() {
        this.mPathaImg = new ArrayList<String>(0);
        this.count = 0;
        this.mList = new ArrayList<String>(0);
    }

    /**
     * Returns a rotated, filtered copy of the whole bitmap; a 480x800 input turned 90 degrees
     * comes back 800x480.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_orderinfo_return_edit_layout);
        super.onCreate(savedInstanceState);
        // initIntent must run before initView, because initView requests the product details with
        // OrderListId.
        initIntent();
        initHead();
        initView();
    }

    public void initIntent() {
        // A missing extra gives the text "0", not an empty string, so GetReturnGoodsProductDetails
        // still sends a request.
        this.OrderListId = getIntent().getIntExtra("orderListId", 0) + "";
    }

    private void initHead() {
        this.top_center_textpay = this.findViewById(R.id.top_center_textpay);
        this.top_center_btn_pay = this.findViewById(R.id.top_center_btn_pay);
        this.btn_center_top_left = this.findViewById(R.id.btn_top_left);
        this.top_center_btn_pay.setOnClickListener(this);
        this.btn_center_top_left.setOnClickListener(this);
        this.top_center_textpay.setText("申请退货");
        // setOrderGoodsInfoReturn uses imgLoader; it is set here, before initView starts the
        // detail request whose callback needs it.
        this.imgLoader = ImageLoader.getInstance(this.context);
    }

    public void initView() {
        this.scroview_view_tag = this.findViewById(R.id.scroview_view_tag);
        this.mGoodsIco = this.findViewById(R.id.order_return_ico);
        this.mGoodsTitle = this.findViewById(R.id.order_return_ico_title);
        this.mGoodsCount = this.findViewById(R.id.order_return_ico_count);
        this.mCoodsPrice = this.findViewById(R.id.order_return_ico_price);
        this.mLimitCount = this.findViewById(R.id.order_return_LimitCount);
        this.return_goods_num = this.findViewById(R.id.return_goods_num);
        this.mReduce = this.findViewById(R.id.order_state_reduce);
        this.mIncrease = this.findViewById(R.id.order_state_increase);
        this.mIncrease.setOnClickListener(this);
        this.mReduce.setOnClickListener(this);
        this.Reduce_bukejian = this.findViewById(R.id.Reduce_bukejian);
        this.Reduce_bukejian.setOnClickListener(this);
        this.Increase_kejia = this.findViewById(R.id.Increase_kejia);
        this.Increase_kejia.setOnClickListener(this);
        this.linyout_iphone_warp = this.findViewById(R.id.linyout_iphone_warp);
        this.iphonelayout = this.findViewById(R.id.afte_title_atext_t_xfs_layout);
        this.after_iphone = this.findViewById(R.id.after_iphone);
        // Prefills the stored phone number. The watcher is attached afterwards at
        // setIphoneEdTextContent, so this prefill does not trigger it.
        this.after_iphone.setText(PreferenceUtil.getString(this, "phone", null, "tuhu_table") + "");
        this.iv_delete_code = this.findViewById(R.id.iv_delete_code);
        this.iv_delete_code.setOnClickListener(this);
        this.setIphoneEdTextContent();
        this.afte_content = this.findViewById(R.id.afte_content);
        this.afte_content.setOnClickListener(this);
        this.returnreason = this.findViewById(R.id.order_return_reason);
        this.afteEdtext = this.findViewById(R.id.afte_Edtext);
        this.afteEdtextLimit = this.findViewById(R.id.afteEdtextLimit);
        this.setEdTextContent(this.afteEdtext);
        this.layout_onlcik = this.findViewById(R.id.layout_onlcik);
        this.layout_onlcik.setOnClickListener(this);
        this.gridView = this.findViewById(R.id.afte_return_Image_gridView);
        this.mReturnBtn = this.findViewById(R.id.order_goods_return_btn);
        this.mReturnBtn.setOnClickListener(this);
        this.adapter = new OrderinfoReimgAdapter(this, this);
        // Seeds the grid with the placeholder alone, so the add tile is the only cell until photos
        // are chosen.
        this.mList.add("Img");
        this.adapter.setData(this.mList);
        this.adapter.setBooleanImage(true);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setVisibility(View.VISIBLE);
        this.mRunnable = new OrderGoodsReturnEdit.MessageRunnable();
        // The handler must exist before any upload or camera result arrives, since onUploadDone
        // and MessageRunnable send to mHandler.
        this.setHandler(this);
        this.uploadUtil.setOnUploadProcessListener(this);
        // Issued last because its callback writes into views that are looked up above.
        this.GetReturnGoodsProductDetails(this.OrderListId);
    }

    @Override
    public void onClick(View v) {
        // Re-read on every click, whatever view was tapped, so the quantity methods work from the
        // value currently shown.
        this.count = Integer.parseInt(this.mLimitCount.getText().toString());
        switch (v.getId()) {
            // Each quantity action has two ids, the container layout and the button inside it, and
            // both call the same method.
            case R.id.order_state_reduce:
                this.setReduceease(this.count);
                return;
            case R.id.order_state_increase:
                this.setIncrease(this.count);
                return;
            case R.id.order_goods_return_btn:
                // Only submit is guarded against double taps, so one burst of taps starts a single
                // upload chain.
                if (!this.isFastDoubleClick()) {
                    this.setSubmitReturn();
                }
                return;
            default:
                return;
            case R.id.Reduce_bukejian:
                this.setReduceease(this.count);
                return;
            case R.id.Increase_kejia:
                this.setIncrease(this.count);
                return;
            case R.id.afte_content:
                this.ShowWindowDialog(this.DIALOG_AFTERS, "", true, this);
                return;
            case R.id.iv_delete_code:
                this.after_iphone.setText("");
                return;
            case R.id.layout_onlcik:
                ((InputMethodManager) this.afteEdtext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(this.afteEdtext, 0);
                return;
            // The cancel button on the photo sheet and the left button on the reason wheel both
            // just close the dialog.
            case R.id.btn_cancel:
            case R.id.left_dialog_:
                this.setDialogDismiss();
                return;
            case R.id.right_dialog_:
                if (this.dialog != null && this.dialog.isShowing()) {
                    // The wheel choice is copied only if it is not empty or "null", which
                    // getTextVlue checks.
                    if (this.getTextVlue(this.whlee_text)) {
                        this.returnreason.setText(this.whlee_text);
                    }
                    this.dialog.dismiss();
                    return;
                } else {
                    return;
                }
            case R.id.btn_take_photo:
                this.setDialogDismiss();
                // Request code 1 starts the system camera; 300 below opens the in-app photo
                // picker.
                this.camera(1);
                return;
            case R.id.btn_select_photo:
                this.setDialogDismiss();
                this.camera(300);
                return;
            case R.id.btn_top_left:
                // Asks for confirmation only when photos, reason, description and phone are all
                // filled; otherwise it leaves at once. onKeyDown applies the same rule to the back
                // key.
                if (this.ImgSize != 0 && !TextUtils.isEmpty(this.returnreason.getText().toString()) &&
                        !TextUtils.isEmpty(this.afteEdtext.getText().toString()) && !TextUtils
                        .isEmpty(this.after_iphone.getText().toString())) {
                    this.ShowWindowDialog(this.DIALOG_BACKED, "", false, this);
                    return;
                }

                this.onBackPressed();
                return;
            case R.id.top_center_btn_pay:
                // Opens the return policy page in the in-app web view.
                Intent intentUserAgreement = new Intent(this, AutomotiveProductsWebViewUI.class);
                intentUserAgreement.putExtra("Url", "http://res.shop.example/staticpage/returnPolicy/index.html");
                this.startActivity(intentUserAgreement);
                return;
        }
    }

    /**
     * Lowers the quantity by one when it is above 1 and restyles the buttons. For example, with
     * TradingNum 3, going 3 to 2 enables the plus style. Going 2 to 1 gives the minus button its
     * bukejian style, and the plus button stays enabled unless TradingNum is 1. At 1 nothing
     * happens.
     */
    public void setReduceease(int v) {
        if (v > 1) {
            this.mLimitCount.setText(v - 1 + "");
            if (v - 1 == 1) {
                if (this.TradingNum == 1) {
                    this.Increase_kejia.setBackgroundResource(R.drawable.bukejia);
                } else {
                    this.Increase_kejia.setBackgroundResource(R.drawable.kejia);
                }

                this.Reduce_bukejian.setBackgroundResource(R.drawable.bukejian);
            } else {
                this.Increase_kejia.setBackgroundResource(R.drawable.kejia);
            }
        }

    }

    /**
     * Raises the quantity by one unless it has reached TradingNum. For example, with TradingNum 3
     * and v 2, the text becomes 3, the plus button gets the bukejia style and the minus button the
     * kejian style. At or above the limit, only the styles are reapplied.
     */
    public void setIncrease(int v) {
        if (v >= this.TradingNum) {
            this.Increase_kejia.setBackgroundResource(R.drawable.bukejia);
            if (this.TradingNum != 1) {
                this.Reduce_bukejian.setBackgroundResource(R.drawable.kejian);
            }
        } else {
            this.mLimitCount.setText(v + 1 + "");
            if (this.TradingNum == v + 1) {
                this.Increase_kejia.setBackgroundResource(R.drawable.bukejia);
                this.Reduce_bukejian.setBackgroundResource(R.drawable.kejian);
            } else {
                this.Increase_kejia.setBackgroundResource(R.drawable.kejia);
                this.Reduce_bukejian.setBackgroundResource(R.drawable.kejian);
            }
        }

    }

    /**
     * Checks reason, description, photos, phone presence and phone format, in that order. The
     * first check that fails shows its message, and a worker thread closes it later, after 2500 ms
     * for the reason check and 1000 ms for the others. When every check passes, the uploading
     * dialog opens and the upload chain in getResponse begins.
     */
    public void setSubmitReturn() {
        if (TextUtils.isEmpty(this.returnreason.getText().toString().trim())) {
            this.ShowDialog("退货原因不能为空");
            this.thread(2500, 0);
        } else if (TextUtils.isEmpty(this.afteEdtext.getText().toString().trim())) {
            this.ShowDialog("问题描述不能为空");
            this.thread(1000, 0);
        } else if (this.ImgSize == 0 && this.mListArray != null && this.mListArray.size() == 0) {
            this.ShowDialog("上转凭证不能为空");
            this.thread(1000, 0);
        } else if (TextUtils.isEmpty(this.after_iphone.getText().toString().trim())) {
            // The phone wrapper turns red here; the phone watcher turns it white again on the next
            // edit.
            this.linyout_iphone_warp.setBackgroundColor(Color.parseColor("#df3348"));
            this.ShowDialog("手机号不能为空");
            this.thread(1000, 0);
        } else if (!PhoneUtil2.isPhoneNumber(this.after_iphone.getText().toString().trim())) {
            this.linyout_iphone_warp.setBackgroundColor(Color.parseColor("#df3348"));
            this.ShowDialog("不是有效手机号码");
            this.thread(1000, 0);
        } else {
            // Shown with outside-touch cancel off, so it stays up while the uploads run.
            this.ShowWindowDialog(this.DIALOG_UPIMAG, "上传中", false, this);
            if (this.mListArray != null && this.ImgSize != 0) {
                if (this.filePaths != null && !this.filePaths.isEmpty()) {
                    // Clearing old server paths and resetting the cursor makes a retried submit
                    // upload every image again from index 0.
                    this.filePaths.clear();
                }

                this.mUpdateListCount = 0;
                this.getResponse();
            }
        }
    }

    /**
     * Replaces any open dialog with the message overlay, which closes on an outside touch or a tap
     * on the overlay.
     */
    public void ShowDialog(String msg) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        this.ShowWindowDialog(this.DIALOG_UPIMAG, msg, true, this);
    }

    /**
     * On each edit, clears the red error background set by setSubmitReturn and shows the clear
     * button only while the field has text.
     */
    public void setIphoneEdTextContent() {
        this.after_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (OrderGoodsReturnEdit.this.iphonelayout != null && OrderGoodsReturnEdit.this.linyout_iphone_warp != null) {
                    OrderGoodsReturnEdit.this.linyout_iphone_warp.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    OrderGoodsReturnEdit.this.iphonelayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }

                if (s.length() > 0) {
                    if (OrderGoodsReturnEdit.this.iv_delete_code != null) {
                        OrderGoodsReturnEdit.this.iv_delete_code.setVisibility(View.VISIBLE);
                    }
                } else if (OrderGoodsReturnEdit.this.iv_delete_code != null) {
                    OrderGoodsReturnEdit.this.iv_delete_code.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Updates the counter below the field. For example, 985 characters against the 1000 budget
     * shows 15 remaining in grey, and 0 or fewer remaining shows the full-count text in red. The
     * counter's top padding drops from 80 to 15 once the text wraps to two or more lines.
     */
    public void setEdTextContent(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = OrderGoodsReturnEdit.this.MAX_LENGTH - editText.getText().length();
                if (editText.getLineCount() >= 2) {
                    OrderGoodsReturnEdit.this.afteEdtextLimit.setPadding(0, 15, 10, 10);
                } else {
                    OrderGoodsReturnEdit.this.afteEdtextLimit.setPadding(0, 80, 10, 10);
                }

                if (number >= 0) {
                    if (number == 0) {
                        OrderGoodsReturnEdit.this.afteEdtextLimit.setTextColor(Color.parseColor("#df3348"));
                        OrderGoodsReturnEdit.this.afteEdtextLimit.setText("已有" + OrderGoodsReturnEdit.this.MAX_LENGTH + "字");
                    } else {
                        OrderGoodsReturnEdit.this.afteEdtextLimit.setTextColor(Color.parseColor("#999999"));
                        OrderGoodsReturnEdit.this.afteEdtextLimit.setText("最多填写" + number + "个字");
                    }
                } else if (number < 0) {
                    OrderGoodsReturnEdit.this.afteEdtextLimit.setTextColor(Color.parseColor("#df3348"));
                    OrderGoodsReturnEdit.this.afteEdtextLimit.setText("已有" + OrderGoodsReturnEdit.this.MAX_LENGTH + "字");
                }

            }
        });
    }

    // layoutType: 0 photo source sheet, 1 reason picker, 2 message, 3 discard confirmation
    private void ShowWindowDialog(int layoutType, String msg, boolean canceled, View.OnClickListener listener) {
        // this.dialog keeps only one reference, so the old dialog is closed before it is replaced.
        this.setDialogDismiss();
        LinearLayout layoutViw;
        Button btnError;
        Button btnOke;
        // All three sheet buttons go to the passed listener, and onClick tells them apart by view
        // id.
        if (layoutType == 0) {
            this.dialog = new Dialog(this, R.style.MMTheme_DataSheet);
            layoutViw = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.order_return_bottom_alert, null);
            TextView imgSize = layoutViw.findViewById(R.id.img_size);
            imgSize.setText("上转照片");
            imgSize.setVisibility(View.VISIBLE);
            btnError = layoutViw.findViewById(R.id.btn_cancel);
            btnError.setOnClickListener(listener);
            btnError = layoutViw.findViewById(R.id.btn_take_photo);
            btnError.setOnClickListener(listener);
            btnError = layoutViw.findViewById(R.id.btn_select_photo);
            btnError.setOnClickListener(listener);
        } else if (layoutType == 1) {
            // Shows a toast and opens no dialog when there is no reason list.
            if (this.afteText == null) {
                Toast.makeText(this, "获得数据失败!", Toast.LENGTH_SHORT).show();
                return;
            }

            this.dialog = new Dialog(this, R.style.MMTheme_DataSheet);
            layoutViw = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_dialog_aftesales, null);
            TextView oke = layoutViw.findViewById(R.id.content_dialog_);
            oke.setText("请选择退货原因");
            btnError = layoutViw.findViewById(R.id.left_dialog_);
            btnError.setText("取消");
            btnError.setTextColor(Color.parseColor("#0076ff"));
            btnError.setOnClickListener(listener);
            btnOke = layoutViw.findViewById(R.id.right_dialog_);
            btnOke.setText("确定");
            btnOke.setTextColor(Color.parseColor("#0076ff"));
            btnOke.setOnClickListener(listener);
            TireScaleWheelView tireScaleWheelView = layoutViw.findViewById(R.id.whlee_afte);
            tireScaleWheelView.setCyclic(true);
            // The wheel width comes from the display width, converted by DensityUtil.
            int width = DensityUtil.convert(this, this.getWindowManager().getDefaultDisplay().getWidth());
            tireScaleWheelView.setcalculateLayoutWidth(width);
            tireScaleWheelView.setDrawItemsText("#999999");
            tireScaleWheelView.setTextPaintColor("#333333");
            tireScaleWheelView.setShadowEnabled(false);
            tireScaleWheelView.setDrawTopBottomRectView(false);
            if (this.afteText != null && this.afteText.length >= 0) {
                // Preselects the first reason, so confirming without scrolling picks afteText[0].
                this.whlee_text = this.afteText[0];
            }

            tireScaleWheelView.setAdapter(new ArrayWheelAdapter<>(this.afteText));
            // Keeps whlee_text in step with the wheel, by index into afteText.
            tireScaleWheelView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(TireScaleWheelView wheel, int oldValue, int newValue) {
                    OrderGoodsReturnEdit.this.whlee_text = OrderGoodsReturnEdit.this.afteText[newValue];
                }
            });
        } else if (layoutType == 2) {
            this.dialog = new Dialog(this, R.style.MyDialogOrderinfo);
            layoutViw = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.after_up_dialog_msg, null);
            RelativeLayout alphaLayout = layoutViw.findViewById(R.id.after_up_msg_alpha);
            // Background alpha 180 of 255 keeps the overlay partly see-through; a tap anywhere on
            // the layout closes it.
            alphaLayout.getBackground().setAlpha(180);
            ((TextView) layoutViw.findViewById(R.id.after_text_msg)).setText(msg);
            layoutViw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderGoodsReturnEdit.this.setDialogDismiss();
                }
            });
        } else {
            // Any other layoutType shows nothing; the earlier dialog has already been closed
            // above.
            if (layoutType != 3) {
                return;
            }

            this.dialog = new Dialog(this, R.style.MyDialogStyleBottom);
            layoutViw = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.evaluate_dialog, null);
            LinearLayout warp = layoutViw.findViewById(R.id.dialog_evaluate_wrap);
            TextView congretulate = layoutViw.findViewById(R.id.evaluate_tetle);
            Button btnno = layoutViw.findViewById(R.id.bt_welcome);
            btnOke = layoutViw.findViewById(R.id.bt_to_continue);
            congretulate.setText("确定放弃此次编辑内容？");
            btnno.setText("取消");
            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderGoodsReturnEdit.this.setDialogDismiss();
                }
            });
            btnOke.setText("确定");
            // Confirm closes the dialog and finishes the activity, dropping the edited input.
            btnOke.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderGoodsReturnEdit.this.setDialogDismiss();
                    OrderGoodsReturnEdit.this.finish();
                }
            });
            // A tap on the outer wrapper acts like cancel.
            warp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderGoodsReturnEdit.this.setDialogDismiss();
                }
            });
        }

        // The dialog is shown only while the activity is not finishing.
        if (this != null && !this.isFinishing() && this.dialog != null) {
            // The very large minimum width stretches the content to the full width of the dialog
            // window.
            layoutViw.setMinimumWidth(10000);
            WindowManager.LayoutParams woke = this.dialog.getWindow().getAttributes();
            // Types 0 and 1 are bottom sheets, anchored to the bottom of the screen.
            if (layoutType == 0 || layoutType == 1) {
                woke.x = 0;
                woke.y = -1000;
                woke.gravity = Gravity.BOTTOM;
            }

            this.dialog.setContentView(layoutViw);
            // canceled decides outside-touch close: true for messages from ShowDialog, false for
            // the uploading and discard dialogs.
            this.dialog.setCanceledOnTouchOutside(canceled);
            this.dialog.show();
        }

    }

    /**
     * Closes the current dialog only if it is showing and the activity is not finishing, so it can
     * be called at any time.
     */
    public void setDialogDismiss() {
        if (this != null && !this.isFinishing() && this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    /**
     * Sleeps off the UI thread, then closes the current dialog. A positive retrun also finishes
     * the activity, but every call in this class passes 0.
     */
    public void thread(int time, int retrun) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep((long) time);
                    OrderGoodsReturnEdit.this.setDialogDismiss();
                    if (retrun > 0) {
                        OrderGoodsReturnEdit.this.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        thread.start();
    }

    /**
     * Starts an upload of the file at value, under form field name, with an extra field type=2.
     * The result arrives later in onUploadDone.
     */
    public void UploadUtil(String name, String value, String url) {
        Map<String, String> milist = new HashMap<String, String>(0);
        milist.put("type", "2");
        this.uploadUtil.uploadFile(value, name, url, milist);
    }

    // Uploads the selected images one by one, then submits the request
    public void getResponse() {
        // Each call starts one upload and moves the cursor forward, and handler case 101 calls
        // back here after each success, so only one upload runs at a time. For example, with
        // ImgSize 3, calls at cursor 0, 1 and 2 upload, and the fourth call goes on to submit.
        if (this.mUpdateListCount < this.ImgSize) {
            String url = ApiUrls.apiHost + "/Order/ShouHouImageUpLoad";
            this.UploadUtil("Img", this.mListArray.get(this.mUpdateListCount), url);
            ++this.mUpdateListCount;
        } else {
            // With no server paths collected, a failure message is shown instead of submitting.
            if (this.filePaths == null || this.filePaths.isEmpty()) {
                if (this.filePaths != null) {
                    this.filePaths.clear();
                }

                this.ShowWindowDialog(this.DIALOG_UPIMAG, "上传失败,重新上传", true, this);
                return;
            }

            this.GetCreaterSubmit();
        }

    }

    /**
     * Adapter callback for deleting grid cell index. It removes the entry, adds the placeholder
     * back if it is missing and the list size is not 6, then drops the same path from mListArray.
     * For example, a full grid [a,b,c,d,e] with b deleted becomes [a,c,d,e,Img], and ImgSize
     * becomes 4.
     */
    @Override
    public void setImageDelete(int index) {
        String delete = "";
        int j;
        if (this.mList != null) {
            for (j = 0; j < this.mList.size(); ++j) {
                if (j == index) {
                    delete = this.mList.get(j);
                    this.mList.remove(j);
                    break;
                }
            }

            if (this.mList.size() != 6) {
                boolean flag = false;

                for (j = 0; j < this.mList.size(); ++j) {
                    if ("Img".equals(this.mList.get(j))) {
                        flag = true;
                    }
                }

                if (!flag) {
                    this.mList.add("Img");
                    this.adapter.setBooleanImage(true);
                }
            }

            this.adapter.notifyDataSetChanged();
        }

        // Matches by path string, because mListArray holds no placeholder and its indices differ
        // from the grid's.
        if (this.mListArray != null && !TextUtils.isEmpty(delete)) {
            for (j = 0; j < this.mListArray.size(); ++j) {
                if (delete.equals(this.mListArray.get(j))) {
                    this.mListArray.remove(j);
                }
            }
        }

        // Always recomputed, so ImgSize follows mListArray after every deletion.
        this.ImgSize = this.mListArray.size();
    }

    /**
     * Called with mList itself as listMark after new paths are appended; paths is not read. It
     * moves the placeholder to the end, or drops it and disables the add tile once the list would
     * reach 6 entries. Then it rebuilds mListArray from mList without the placeholder.
     */
    public void setImgViewBtimap(String paths, ArrayList<String> listMark) {
        if (listMark != null && !listMark.isEmpty()) {
            int j;
            if (this.mList != null) {
                for (j = 0; j < this.mList.size(); ++j) {
                    if ("Img".equals(this.mList.get(j))) {
                        this.mList.remove(j);
                        break;
                    }
                }

                // For example, 4 images plus the placeholder gives 5 entries, and the tile stays;
                // 5 images plus the placeholder reaches 6, so the placeholder is removed again.
                if (this.mList.size() < 6) {
                    this.mList.add("Img");
                }

                if (this.mList.size() >= 6) {
                    for (j = 0; j < this.mList.size(); ++j) {
                        if ("Img".equals(this.mList.get(j))) {
                            this.mList.remove(j);
                            break;
                        }
                    }

                    this.adapter.setBooleanImage(false);
                } else {
                    this.adapter.setBooleanImage(true);
                }

                this.adapter.notifyDataSetChanged();
            }

            if (this.mListArray != null && !this.mList.isEmpty()) {
                this.mListArray.clear();
                this.mListArray.addAll(this.mList);

                for (j = 0; j < this.mListArray.size(); ++j) {
                    if ("Img".equals(this.mListArray.get(j))) {
                        this.mListArray.remove(j);
                        break;
                    }
                }

                // ImgSize is kept equal to the number of image paths.
                this.ImgSize = this.mListArray.size();
            }
        }

    }

    /**
     * Adapter callback for the add tile; true opens the photo source sheet, layoutType 0.
     */
    @Override
    public void ItemClickImageUP(boolean isOk) {
        if (isOk) {
            this.ShowWindowDialog(this.DIALOG_IPHONE, "", true, this);
        }

    }

    /**
     * Builds a name from a second-resolution timestamp, then number, then ".jpg". The camera
     * target uses 0 and the compressed copy uses 1, so the two do not clash within the same
     * second.
     */
    protected String getPhotoFileName(int number) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + number + ".jpg";
    }

    /**
     * Type 1 asks the system camera to write into a timestamped file in an app folder on external
     * storage and remembers that path. Any other type opens PhotoActivity, which gets a limit of 5
     * and the current photo count.
     */
    private void camera(int type) {
        if (1 == type) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            File file = new File(Environment.getExternalStorageDirectory() + "/tuhu/camera/");
            if (!file.exists()) {
                file.mkdirs();
            }

            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/tuhu/camera/", this.getPhotoFileName(0)));
            this.PathNameTime = uri.getPath();
            intent.putExtra("output", uri);
            intent.putExtra("return-data", true);
            this.startActivityForResult(intent, SELECT_ONE);
        } else {
            Intent intentimg = new Intent(this, PhotoActivity.class);
            intentimg.putExtra("picsum", 5);
            intentimg.putExtra("selectPicType", "1");
            intentimg.putExtra("piccount", this.mListArray.size());
            this.startActivityForResult(intentimg, SELECT_TOW);
        }

    }

    /**
     * Maps the EXIF orientation tag to a clockwise turn: 3 gives 180, 6 gives 90 and 8 gives 270.
     * Any other value, or a file that cannot be read, gives 0.
     */
    public int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * Returns the smaller of the rounded height and width ratios. For example, a 3000x4000 (width
     * x height) image against 480x800 gives a height ratio of 5 and a width ratio of round(6.25) =
     * 6, so the result is 5. An image within both bounds returns 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Decodes twice: first only the bounds, to compute the sample size for a 480x800 target, then
     * the subsampled pixels.
     */
    public Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = this.calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes an upright copy at JPEG quality 70 into the camera cache folder and returns its path.
     * If the path is empty, decoding fails or compress returns false, the original path is
     * returned.
     */
    public String compressBitmap(String path) {
        String result = path;
        if (!TextUtils.isEmpty(path)) {
            int degree = this.readPictureDegree(path);
            Bitmap bitmap = null;
            String tempPath = ScreenManager.getInstance().getCameraCacheDir() + this.getPhotoFileName(1);

            try {
                // If rotation throws, the image is decoded again below without rotation.
                bitmap = rotaingImageView(degree, this.getSmallBitmap(path));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap == null) {
                bitmap = this.getSmallBitmap(path);
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                File tempFile = new File(tempPath);

                try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)) {
                        result = tempPath;
                    }

                    stream.close();
                } catch (Exception e) {
                    bitmap.recycle();
                    AppLogger.error(e.getMessage());
                }

                bitmap.recycle();
            }
        }

        return result;
    }

    /**
     * Posts orderListId to the detail endpoint. A success with a "Product" object fills the header
     * views; any other reply hides the form's scroll view. An empty id sends nothing.
     */
    public void GetReturnGoodsProductDetails(String oderListId) {
        if (!TextUtils.isEmpty(oderListId)) {
            AjaxParams prms = new AjaxParams();
            prms.put("orderListId", oderListId);
            (new OrderInfoHttpTask()).sendRequest(this, "/Order/GetReturnGoodsProductDetails", prms, true, true, new XGGnetTask(this), new XGGnetTask.OnTaskFinishListener() {
                @Override
                public void onTaskFinish(Response taskResult) {
                    if (OrderGoodsReturnEdit.this != null && !OrderGoodsReturnEdit.this.isFinishing()) {
                        if (taskResult != null && taskResult.isSuccess()) {
                            OrderReturnEditDao Product = taskResult.getObject("Product", new OrderReturnEditDao());
                            if (Product != null) {
                                OrderGoodsReturnEdit.this.setOrderGoodsInfoReturn(Product);
                            }
                        } else if (OrderGoodsReturnEdit.this != null && !OrderGoodsReturnEdit.this
                                .isFinishing() && OrderGoodsReturnEdit.this.scroview_view_tag != null) {
                            OrderGoodsReturnEdit.this.scroview_view_tag.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }

    }

    /**
     * Copies the server's order-line id and order id, which are later used for submit, over the
     * intent values. TradingNum comes from getNum, which caps the quantity buttons, while
     * getTradingNum is only displayed as the bought count. The form becomes visible once it is
     * filled.
     */
    public void setOrderGoodsInfoReturn(OrderReturnEditDao Product) {
        if (Product != null) {
            this.OrderListId = Product.getOrderListId() + "";
            this.OrderId = Product.getOrderId() + "";
            if (this.getTextVlue(Product.getImageUrl())) {
                this.imgLoader.loadImage(R.drawable.default_small, Product.getImageUrl(), this.mGoodsIco);
            }

            if (this.getTextVlue(Product.getName())) {
                this.mGoodsTitle.setText(Product.getName());
            }

            this.mGoodsCount.setText("购买数量：" + Product.getTradingNum());
            this.TradingNum = Product.getNum();
            if (this.TradingNum == 1) {
                this.Increase_kejia.setBackgroundResource(R.drawable.bukejia);
                this.Reduce_bukejian.setBackgroundResource(R.drawable.bukejian);
            } else {
                this.Increase_kejia.setBackgroundResource(R.drawable.kejia);
            }

            this.return_goods_num.setText("最多退货数量为" + this.TradingNum + "件");

            try {
                // If formatting throws, the raw price value is shown instead.
                this.mCoodsPrice.setText("实付金额：￥" + this.df.format(Product.getTotalPrice()));
            } catch (Exception e) {
                this.mCoodsPrice.setText("实付金额：￥" + Product.getTotalPrice());
            }

            if (this != null && !this.isFinishing() && this.scroview_view_tag != null) {
                this.scroview_view_tag.setVisibility(View.VISIBLE);
            }
        } else if (this != null && !this.isFinishing() && this.scroview_view_tag != null) {
            this.scroview_view_tag.setVisibility(View.GONE);
        }

    }

    /**
     * Joins the server paths with commas, so ["p1","p2"] gives "p1,p2", then submits with the
     * quantity currently shown. Nothing is sent when no path was collected.
     */
    private void GetCreaterSubmit() {
        StringBuilder bufSb = new StringBuilder();
        String buf = "";
        if (this.filePaths != null && !this.filePaths.isEmpty()) {
            for (int i = 0; i < this.filePaths.size(); ++i) {
                if (i == this.filePaths.size() - 1) {
                    bufSb.append(this.filePaths.get(i));
                } else {
                    bufSb.append(this.filePaths.get(i) + ",");
                }
            }

            buf = bufSb.toString();
        }

        if (!TextUtils.isEmpty(buf)) {
            this.setHttpReturnDataList(Integer.parseInt(this.mLimitCount.getText().toString()), this.OrderId + "", this
                    .after_iphone.getText().toString(), buf, this.OrderListId, this.returnreason.getText()
                    .toString(), this.afteEdtext.getText().toString());
        }

    }

    /**
     * Sends the create-return form, adding user id and user name from preferences; OrderListId
     * goes out as orderItemId. A reply with TaskId opens OrderGoodsReturnExpr for request code
     * 130; an error with Message shows that text for 2500 ms.
     */
    public void setHttpReturnDataList(int Num, String orderId, String Buyertel, String filePath, String orderItemId,
                                      String reason, String detail) {
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("num", Num + "");
        ajaxParams.put("userId", PreferenceUtil.getString(this, "userid", null, "tuhu_table"));
        ajaxParams.put("orderId", orderId);
        ajaxParams.put("telephone", Buyertel);
        ajaxParams.put("createUser", PreferenceUtil.getString(this, "username", null, "tuhu_table"));
        ajaxParams.put("filePath", filePath);
        ajaxParams.put("orderItemId", orderItemId);
        ajaxParams.put("tuiHuoReason", reason);
        ajaxParams.put("tuiHuoDescription", detail);
        (new OrderInfoHttpTask()).sendRequest(this, "/Order/CreateReturnGoodsApplyTask?", ajaxParams, true, true, new XGGnetTask(this), new XGGnetTask.OnTaskFinishListener() {
            @Override
            public void onTaskFinish(Response result) {
                if (OrderGoodsReturnEdit.this != null && !OrderGoodsReturnEdit.this.isFinishing()) {
                    if (result != null && result.isSuccess()) {
                        if (result.hasKey("TaskId")) {
                            Intent intent = new Intent(OrderGoodsReturnEdit.this, OrderGoodsReturnExpr.class);
                            intent.putExtra("taskId", result.getStringValue("TaskId") + "");
                            OrderGoodsReturnEdit.this.startActivityForResult(intent, SELECT_DATA);
                        }
                    } else if (result != null && result.hasKey("Message")) {
                        OrderGoodsReturnEdit.this.ShowDialog(result.getString("Message"));
                        OrderGoodsReturnEdit.this.thread(2500, 0);
                    }
                }

            }
        });
    }

    /**
     * Turns the upload reply into handler message 101, carrying FilePath, only when Code is 1 and
     * FilePath is not empty. A null reply, a missing Code, JSON that does not parse or any other
     * code gives 102. responseCode is not read.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        Message msg = Message.obtain();
        if (message != null) {
            try {
                AppLogger.info("上传图片返回的数据:" + message, new Object[0]);
                JSONObject json = new JSONObject(message);
                if (json.has("Code")) {
                    int Code = json.getInt("Code");
                    String FilePath = "";
                    if (json.has("FilePath")) {
                        FilePath = json.getString("FilePath");
                    }

                    if (Code == 1 && !TextUtils.isEmpty(FilePath)) {
                        msg.what = 101;
                        msg.obj = FilePath;
                    } else {
                        msg.what = 102;
                    }
                } else {
                    msg.what = 102;
                }
            } catch (JSONException e) {
                msg.what = 102;
            }
        } else {
            msg.what = 102;
        }

        // Sending through mHandler moves the result onto the thread that created the handler,
        // where the view and list work happens.
        this.mHandler.sendMessage(msg);
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.log("requestCode：" + requestCode + "resultCode" + resultCode);
        switch (requestCode) {
            case 1:
                // resultCode 0 is the canceled result, so only a completed capture posts message
                // 104.
                if (this != null && !this.isFinishing() && resultCode != 0) {
                    this.setHandlerMessage(104, "", 10);
                }
                break;
            case 130:
                // The next screen returned; result 130 is passed on and this screen closes.
                this.setResult(130, new Intent());
                this.finish();
                break;
            case 300:
                if (data != null && this != null && !this.isFinishing()) {
                    Bundle bundle = data.getExtras();
                    // The picker returns its chosen paths under "paths"; message 103 adds them to
                    // the grid.
                    ArrayList<String> pathIsPath = bundle.getStringArrayList("paths");
                    this.setHandlerMessage(103, pathIsPath, 10);
                    return;
                }
        }

    }

    /**
     * Stores code, payload and delay in the one shared mRunnable, then runs it on a new thread.
     * The values are read when that thread runs.
     */
    public void setHandlerMessage(int what, Object obj, int delay) {
        if (this.mRunnable == null) {
            this.mRunnable = new OrderGoodsReturnEdit.MessageRunnable();
        }

        this.mRunnable.setWhat(what);
        this.mRunnable.setObj(obj);
        this.mRunnable.setDelay(delay);
        (new Thread(this.mRunnable)).start();
    }

    /**
     * The handler holds the activity weakly and handles messages only while it is still alive. 101
     * stores a server path and continues the upload chain, 102 reports a failed upload, 103 adds
     * picker paths and 104 compresses and adds the camera photo.
     */
    public void setHandler(Context activity) {
        this.mHandler = new ActivityHandler((Activity) activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Activity playRoadActivty = this.activityRef.get();
                if (playRoadActivty != null) {
                    switch (msg.what) {
                        case 101:
                            if (OrderGoodsReturnEdit.this.filePaths != null) {
                                // Paths are appended only while the list has 5 or fewer entries,
                                // so filePaths holds at most 6.
                                if (OrderGoodsReturnEdit.this.filePaths.size() <= 5) {
                                    OrderGoodsReturnEdit.this.filePaths.add(msg.obj + "");
                                }

                                OrderGoodsReturnEdit.this.getResponse();
                            }
                            break;
                        case 102:
                            OrderGoodsReturnEdit.this.ShowDialog("上传失败,重新上传");
                            break;
                        case 103:
                            if (msg.obj != null) {
                                ArrayList paths = (ArrayList) msg.obj;
                                // A batch of more than 5 paths is dropped whole.
                                if (paths != null && paths.size() <= 5) {
                                    OrderGoodsReturnEdit.this.mList.addAll(paths);
                                    OrderGoodsReturnEdit.this.setImgViewBtimap("", OrderGoodsReturnEdit.this.mList);
                                }
                            }
                            break;
                        case 104:
                            if (!TextUtils.isEmpty(OrderGoodsReturnEdit.this.PathNameTime)) {
                                OrderGoodsReturnEdit.this.mList.add(OrderGoodsReturnEdit.this.compressBitmap(OrderGoodsReturnEdit
                                        .this.PathNameTime));
                                OrderGoodsReturnEdit.this.setImgViewBtimap("", OrderGoodsReturnEdit.this.mList);
                            }
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }

                    // After each message, any pending delayed post of mRunnable is cancelled.
                    OrderGoodsReturnEdit.this.getRemoveCallbacks();
                }

            }
        };
    }

    /**
     * Returns true for a tap within INTERVALY of the last accepted one and keeps the old time. For
     * example, with the last tap at 1000 ms, a tap at 1150 is rejected and a tap at 1300 is
     * accepted and recorded. A gap of 0 ms counts as accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - LastClickTime;
        boolean flag;
        if (0L < timeD && timeD < INTERVALY) {
            flag = true;
        } else {
            LastClickTime = time;
            flag = false;
        }

        return flag;
    }

    /**
     * False for null, for "" and for the literal text "null", which the server can send for
     * missing fields.
     */
    public boolean getTextVlue(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.equals("null", url) ? true : false;
    }

    /**
     * The first back press follows the same discard rule as the top-left button and is consumed;
     * every other key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (this.ImgSize != 0 && !TextUtils.isEmpty(this.returnreason.getText().toString()) &&
                    !TextUtils.isEmpty(this.afteEdtext.getText().toString()) && !TextUtils.isEmpty(this
                    .after_iphone.getText().toString())) {
                this.ShowWindowDialog(this.DIALOG_BACKED, "", false, this);
            } else {
                this.onBackPressed();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    /**
     * Removes every pending post of mRunnable; a null token matches posts made with any token or
     * none.
     */
    public void getRemoveCallbacks() {
        if (this.mHandler != null && this.mRunnable != null) {
            this.mHandler.removeCallbacks(this.mRunnable, null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending delayed post so mRunnable does not run against a destroyed activity.
        this.getRemoveCallbacks();
    }

    /**
     * Holds the activity weakly, so queued messages do not keep it in memory after it is
     * destroyed.
     */
    protected static class ActivityHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }
    }

    // Posts itself again after the delay and sends the stored message to the handler
    public class MessageRunnable implements Runnable {
        /**
         * what is the handler code from 101 to 104, delay is the re-post delay in milliseconds and
         * obj is the payload.
         */
        public int what;
        public int delay;
        public Object obj;

        public MessageRunnable() {
        }

        public void setWhat(int what) {
            this.what = what;
        }

        public void setDelay(int dealay) {
            this.delay = dealay;
        }

        public Object getObj() {
            return this.obj;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }

        /**
         * Runs first on the worker thread started by setHandlerMessage, and again on the handler's
         * thread when the delayed post fires. Each run sends another message with the same code
         * and payload.
         */
        @Override
        public void run() {
            try {
                if (OrderGoodsReturnEdit.this.mHandler != null) {
                    // The post uses the shared field rather than this, so getRemoveCallbacks can
                    // cancel it through that same reference.
                    OrderGoodsReturnEdit.this.mHandler.postDelayed(OrderGoodsReturnEdit.this.mRunnable, (long) this.delay);
                    Message message = OrderGoodsReturnEdit.this.mHandler.obtainMessage();
                    message.what = this.what;
                    message.obj = this.obj;
                    OrderGoodsReturnEdit.this.mHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
