/*
 * Runs an Android screen where a user files an after-sales request for one order by choosing a
 * request type from a wheel dialog, describing the problem, giving a mobile number and optionally
 * attaching up to five photos. onCreate reads the user and order extras, builds the views and asks
 * the presenter for the request types, which come back through getCustomerState and make the form
 * visible. Photos come back from the picker in onActivityResult; mList keeps the grid entries
 * together with an "Img" placeholder, while mListArray keeps only real paths and ImgSize counts
 * them. setSubmit validates the form, then getResponse sends one image per call through the shared
 * UploadUtil, whose onUploadDone posts a message to the handler. Once ImgSize images are sent,
 * GetCreaterSubmit joins filePaths with commas and submits the request, and the outcome arrives in
 * getCreateTousuApplyTaskPool.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfoAfter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.DorteMex.ui.ScreenManager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderInfoCore.Adapter.AftersalesOrderinfoAdapter;
import cn.DorteMex.Activity.OrderInfoCore.View.OrderAfterView;
import cn.DorteMex.Activity.OrderInfoCore.Presenter.OrderAfterPresenter;
import cn.DorteMex.Activity.OrderInfoCore.Presenter.impl.OrderAfterPresnterlmpl;
import cn.DorteMex.Activity.OrderSubmit.OrderPictureTakeActivity;
import cn.DorteMex.Activity.TirChoose.view.ArrayWheelAdapter;
import cn.DorteMex.Activity.Found.photosPicker.PhotosPickerActivity;
import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.MyGridGetView;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is the click listener for its own views and for every dialog button, the
 * presenter's view callback, the upload listener and the grid adapter's image listener, so all of
 * these callbacks land on this one object.
 */
@Deprecated
public class OrderAftersales extends BaseActivity implements
        View.OnClickListener, OrderAfterView, UploadUtil.OnUploadProcessListener,
        AftersalesOrderinfoAdapter.ImageActionListener {
    private LinearLayout after_or_Image_wrap;
    LinearLayout linyout_iphone_warp;
    private RelativeLayout afte_content, relayout_warp;
    private RelativeLayout layout_shouh_leix_war;
    FrameLayout frame_background;
    private TextView afte_title_atext;
    TextView after_ed_text_content;
    private EditText Iphone;
    EditText edTextContent;
    private MyGridGetView gridView;
    private Button after_btn;
    private Dialog dialog;
    /**
     * Dialog kinds chosen in AfterShowDialog: 0 is the photo source sheet, 1 the request type
     * wheel, 2 a message box and 3 the discard confirmation.
     */
    private final int DIALOG_IPHONE = 0;
    private final int DIALOG_AFTERS = 1;
    private final int DIALOG_UPIMAG = 2;
    private final int DIALOG_BACKED = 3;
    int MAX_LENGTH = 1000;
    /**
     * Number of real photo paths in mListArray; it sets how many uploads getResponse runs and how
     * many more photos the sheet offers.
     */
    private int ImgSize = 0;
    private String userId, OrderId, userName;
    private Intent intent;
    /**
     * afteText holds the type labels from the presenter and stays null until they arrive;
     * whlee_afte_text is the wheel's current choice, copied into the title only on confirm.
     */
    String afteText[], whlee_afte_text;
    /**
     * Path of a single image; compressBitmap points it at the compressed copy, and
     * setImgViewBtimap resets it to "" once it has been used.
     */
    private String filePath;
    private RelativeLayout Relativeleft_button;
    RelativeLayout delete;
    private AftersalesOrderinfoAdapter adapter;
    /**
     * Read only by onKeyDown; while it is false, the back key goes through the discard check.
     */
    private boolean UpImage = false;
    private OrderAfterPresenter OrderAfterPresenter;
    /**
     * Index in mListArray of the next image that getResponse uploads.
     */
    int mUpdateListCount = 0;
    /**
     * Grid adapter data: real photo paths, plus the "Img" placeholder while fewer than five photos
     * are chosen.
     */
    private List<String> mList = new ArrayList<>(0);
    /**
     * Only the real photo paths. It is uploaded in this order and handed to the picker as the
     * previous selection.
     */
    private List<String> mListArray = new ArrayList<>(0);
    /**
     * Server paths collected during an upload round. getResponse checks them and GetCreaterSubmit
     * joins them.
     */
    List<String> filePaths;
    private UploadUtil uploadUtil;
    private List<String> mResults = new ArrayList<String>();

    /**
     * UploadUtil is a shared instance. The listener is registered in initView and cleared again in
     * onDestroy.
     */
    public OrderAftersales() {
        filePaths = new ArrayList<String>(0);
        uploadUtil = UploadUtil.getInstance();
    }

    /**
     * Order matters: initView must create the presenter and the edit fields before EdContent
     * attaches watchers and before GetTousuType sends the query, or both would hit null fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_aftersales);
        getintent();
        initHead();
        initView();
        EdContent();
        GetTousuType();
    }

    /**
     * 读取传入的用户和订单参数
     **/
    public void getintent() {
        // getExtras() returns null when the caller passed no extras, so the launching intent must
        // carry userId, OrderId and userName.
        userId = getIntent().getExtras().getString("userId");
        OrderId = getIntent().getExtras().getString("OrderId");
        userName = getIntent().getExtras().getString("userName");
    }

    private void initHead() {
        Relativeleft_button = (RelativeLayout) findViewById(R.id.Relativeleft_button);
        Relativeleft_button.setOnClickListener(this);
    }

    /**
     * 添加输入框监听
     **/
    public void EdContent() {
        setEdTextContent();// 字数监听
        setIphoneEdTextContent();// 监听手机号码是否还存在
    }

    /**
     * 初始化控件
     **/
    public void initView() {
        OrderAfterPresenter = new OrderAfterPresnterlmpl(this, this);
        Iphone = (EditText) findViewById(R.id.after_iphone);
        Iphone.setInputType(InputType.TYPE_CLASS_PHONE);
        // Concatenating with "" turns a null phone into the literal text "null".
        // getStringTextUtils treats that text as empty, so the field is left blank.
        String userPhone = "" + UserUtil.getInstance().getUserPhone(this);
        Iphone.setText(getStringTextUtils(userPhone) ? userPhone : "");
        Iphone.setOnClickListener(this);

        delete = (RelativeLayout) findViewById(R.id.iv_delete_code);
        delete.setOnClickListener(this);

        // The clear button starts hidden and appears only when a stored phone number was put into
        // the field.
        if (!TextUtils.isEmpty(Iphone.getText().toString())) {
            delete.setVisibility(View.VISIBLE);
        }

        after_btn = (Button) findViewById(R.id.after_btn);
        after_btn.setOnClickListener(this);
        edTextContent = (EditText) findViewById(R.id.afte_Edtext);

        frame_background = (FrameLayout) findViewById(R.id.frame_background);
        linyout_iphone_warp = (LinearLayout) findViewById(R.id.linyout_iphone_warp);
        gridView = (MyGridGetView) findViewById(R.id.afte_or_Image_gridView);
        gridView.setOnItemClickListener(new GridItemClickListener());
        afte_title_atext = (TextView) findViewById(R.id.afte_title_atext);

        after_ed_text_content = (TextView) findViewById(R.id.after_ed_text_content);

        after_or_Image_wrap = (LinearLayout) findViewById(R.id.after_or_Image_wrap);
        after_or_Image_wrap.setOnClickListener(this);

        afte_content = (RelativeLayout) findViewById(R.id.afte_content);
        relayout_warp = (RelativeLayout) findViewById(R.id.Relayout_warp);

        layout_shouh_leix_war = (RelativeLayout) findViewById(R.id.layout_shouh_leix_war);
        /**
         * 监听上传情况
         **/
        uploadUtil.setOnUploadProcessListener(this);

        afte_content.setOnClickListener(this);
        adapter = new AftersalesOrderinfoAdapter(this, this);

        // The grid starts with only the "Img" placeholder. getBooleanUpImgSzie, setImgViewBtimap
        // and onDelete all treat that entry as not a photo.
        mList.add("Img");
        adapter.setData(mList);
        adapter.setBooleanImage(true);
        gridView.setAdapter(adapter);
        gridView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示各类对话框
     *
     * @param DIALOG_TYPE 对话框类型
     * @param content     提示内容
     * @param cancelClick 点击外部是否可取消
     * @param press       点击事件
     */
    private void AfterShowDialog(int DIALOG_TYPE, String content, boolean cancelClick,
                                 View.OnClickListener press) {
        // A single dialog field is reused, so any dialog still showing is dismissed first;
        // otherwise it would stay on screen with no reference left to close it.
        setDialogDismiss();
        LinearLayout mLinearLayout = null;
        if (DIALOG_TYPE == DIALOG_IPHONE) {
            dialog = new Dialog(this, R.style.MMTheme_DataSheet);
            mLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.after_bottom_alert, null);
            TextView img_size = (TextView) mLinearLayout.findViewById(R.id.img_size);
            // The label shows 5 minus ImgSize: with 3 photos it reads "您还可以上传2张照片", and with 5 it
            // is hidden.
            if (ImgSize <= 5) {
                if ((5 - ImgSize) == 0) {
                    img_size.setVisibility(View.GONE);
                } else {
                    img_size.setVisibility(View.VISIBLE);
                }
                img_size.setText("您还可以上传" + (5 - ImgSize) + "张照片");
            }
            ((Button) mLinearLayout.findViewById(R.id.btn_cancel)).setOnClickListener(press);
            ((Button) mLinearLayout.findViewById(R.id.btn_take_photo)).setOnClickListener(press);
            ((Button) mLinearLayout.findViewById(R.id.btn_select_photo)).setOnClickListener(press);
        } else if (DIALOG_TYPE == DIALOG_AFTERS) {//售后服务下拉
            // Types have not loaded, so nothing is shown; the dialog that was open has already
            // been dismissed above.
            if (afteText == null) {
                return;
            }
            dialog = new Dialog(this, R.style.MMTheme_DataSheet);
            mLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_dialog_aftesales, null);
            TextView title = ((TextView) mLinearLayout.findViewById(R.id.content_dialog_));
            title.setText("请选择售后规格");
            Button left = (Button) mLinearLayout.findViewById(R.id.left_dialog_);
            left.setText("取消");
            left.setTextColor(Color.parseColor("#0076ff"));
            left.setOnClickListener(press);
            Button right = (Button) mLinearLayout.findViewById(R.id.right_dialog_);
            right.setText("确定");
            right.setTextColor(Color.parseColor("#0076ff"));
            right.setOnClickListener(press);

            TireScaleWheelView wheel = (TireScaleWheelView) mLinearLayout.findViewById(R.id.whlee_afte);
            wheel.setCyclic(false);
            wheel.setTextViewSize(500);
            wheel.setTextPaintColor("#333333");
            wheel.setShadowEnabled(false);

            // Each time the wheel opens the choice resets to the first label, so pressing confirm
            // without scrolling picks afteText[0].
            if (afteText != null) {
                if (afteText.length > 0)
                    whlee_afte_text = afteText[0];
            }

            wheel.setViewAdapter(new ArrayWheelAdapter<String>(afteText));

            wheel.addChangingListener(new AftersalesWheelListener(this));
            // Removes the red highlight that setSubmit puts on the type row when it was left
            // empty.
            if (!TextUtils.isEmpty(whlee_afte_text)) {
                layout_shouh_leix_war.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        } else if (DIALOG_TYPE == DIALOG_UPIMAG) {

            // The invalid-number message gets its own dialog style; every other message uses the
            // bottom style.
            if ("不是有效手机号码".equals(content)) {
                dialog = new Dialog(this, R.style.MyDialogOrderinfo);
            } else {
                dialog = new Dialog(this, R.style.MyDialogStyleBottom);
            }

            mLinearLayout = (LinearLayout) LayoutInflater.from(this)
                    .inflate(R.layout.after_up_dialog_msg, null);
            RelativeLayout alpha_msg = (RelativeLayout) mLinearLayout.findViewById(R.id.after_up_msg_alpha);
            // 设置背景透明
            alpha_msg.getBackground().setAlpha(100);
            ((TextView) mLinearLayout.findViewById(R.id.after_text_msg))
                    .setText(content);
            // Tapping anywhere on the message closes it, which is the only way to close the
            // non-cancelable "上传中" box besides dismissal from code.
            mLinearLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setDialogDismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (DIALOG_TYPE == DIALOG_BACKED) {

            dialog = new Dialog(this, R.style.MyDialogStyleBottom);

            mLinearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.evaluate_dialog, null);

            LinearLayout dialog_Linear_wrap = (LinearLayout) mLinearLayout.findViewById(R.id.dialog_evaluate_wrap);
            TextView evaluate_tetle = (TextView) mLinearLayout.findViewById(R.id.evaluate_tetle);

            Button bt_welcome = (Button) mLinearLayout.findViewById(R.id.bt_welcome);
            Button bt_to_continue = (Button) mLinearLayout.findViewById(R.id.bt_to_continue);

            evaluate_tetle.setText("确定放弃此次编辑内容？");
            bt_welcome.setText("取消");
            bt_welcome.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    setDialogDismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            bt_to_continue.setText("确定");
            bt_to_continue.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setDialogDismiss();
                    intent = new Intent();
                    // Result code 130 with an empty intent tells the caller the user dropped the
                    // edit.
                    OrderAftersales.this.setResult(130, intent);
                    OrderAftersales.this.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            dialog_Linear_wrap.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    setDialogDismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            return;
        }

        // Showing a dialog on a finishing activity would fail on its dead window, so the dialog is
        // only displayed while the activity is alive.
        if (!isFinishing() && dialog != null) {

            // A very large minimum width makes the content fill the dialog window's full width.
            mLinearLayout.setMinimumWidth(10000);
            android.view.WindowManager.LayoutParams layoutParams = null;
            layoutParams = dialog.getWindow().getAttributes();
            // Only the photo sheet and the type wheel are anchored to the bottom edge; message and
            // discard dialogs keep their style's placement.
            if (DIALOG_TYPE == DIALOG_IPHONE
                    || DIALOG_TYPE == DIALOG_AFTERS) {
                layoutParams.x = 0;
                layoutParams.y = -1000;
                layoutParams.gravity = Gravity.BOTTOM;
            }

            dialog.setContentView(mLinearLayout);
            dialog.setCanceledOnTouchOutside(cancelClick);
            dialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog buttons were given this activity as their listener, so their ids are handled
        // in the same switch as the page's views.
        switch (v.getId()) {
            case R.id.iv_delete_code:
                if (delete != null) {
                    Iphone.setText("");
                    delete.setVisibility(View.GONE);
                }
                break;
            case R.id.after_btn:
                setSubmit();
                break;
            case R.id.Relativeleft_button:
                // Leaving is confirmed only when getUpdaterFrom finds entered data; otherwise the
                // screen closes at once.
                if (getUpdaterFrom()) {
                    AfterShowDialog(DIALOG_BACKED, "", true, this);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.after_iphone:

                // Tapping the phone field removes the red highlight that setSubmit put on its row.
                linyout_iphone_warp.setBackgroundColor(Color
                        .parseColor("#ffffff"));

                break;
            case R.id.after_or_Image_wrap:
                AfterShowDialog(DIALOG_IPHONE, "", true, this);
                break;
            case R.id.afte_content:
                AfterShowDialog(DIALOG_AFTERS, "", true, this);
                break;
            case R.id.btn_select_photo:
                setDialogDismiss();
                gallery();
                break;
            case R.id.btn_take_photo:
                setDialogDismiss();
                camera();
                break;
            case R.id.btn_cancel:

                setDialogDismiss();

                break;
            case R.id.left_dialog_:

                setDialogDismiss();
                break;
            case R.id.right_dialog_:// 等于确认

                // Confirm copies the wheel choice into the title only if it is neither empty nor
                // "null", so an empty choice leaves the earlier title in place.
                if (dialog != null) {

                    if (dialog.isShowing()) {// 如果isShow 是可见状态的话
                        if (getStringTextUtils(whlee_afte_text)) {
                            afte_title_atext.setText(whlee_afte_text);
                        }
                        dialog.dismiss();
                    }
                }

                break;
            default:
                break;
        }

        // The tracking call runs after every branch, including those that opened or closed
        // dialogs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * True if any photo or any of the three text fields holds content. Because the phone field is
     * filled from the user profile, this is true whenever a phone number is stored.
     */
    public boolean getUpdaterFrom() {
        if (getBooleanUpImgSzie() || getStringTextUtils(afte_title_atext.getText().toString()) || getStringTextUtils(edTextContent.getText().toString()) || getStringTextUtils(Iphone.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Example: ["a.jpg", "Img"] gives true; ["Img"] or an empty list gives false.
     */
    public boolean getBooleanUpImgSzie() {
        boolean boo = false;
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                if (!"Img".equals(mList.get(i))) {
                    boo = true;
                }
            }
        }
        return boo;
    }

    /**
     * The literal text "null" counts as empty, which matches how initView turns a missing phone
     * into a string.
     */
    public boolean getStringTextUtils(String textcontent) {
        if (!TextUtils.isEmpty(textcontent) && !TextUtils.equals("null", textcontent)) {
            return true;
        }

        return false;
    }

    /**
     * Hides the form while types load; getCustomerState shows it again once data arrives.
     */
    @Override
    public void showOrderProgress() {
        if (relayout_warp != null) {
            relayout_warp.setVisibility(View.GONE);
        }
    }


    @Override
    public void initUpload(int res) {
    }

    /**
     * With null data afteText stays null, so the type wheel later returns without opening.
     */
    @Override
    public void getCustomerState(String[] data) {
        if (data != null) {
            afteText = data;
            if (relayout_warp != null)
                relayout_warp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getCreateTousuApplyTaskPool(int flag, String mag) {
        // Flag 1 means success. A missing message is replaced with "申请成功", an event is logged, and
        // the timed runnable starts in mode 1 after 1000 ms.
        if (flag == 1) {
            if (TextUtils.isEmpty(mag)) {
                mag = "申请成功";
            }
            //申请成功
            LogOrderdetailClick("", OrderId, userId, "after_sales_submit");
            ShowDialog(mag);
            thread(1000, 1);
        } else {
            ShowDialog("申请失败\n请重新申请");
        }
    }

    @Override
    public void getTousuTypeValueFail(boolean isShow) {
        // 获取售后类型失败
        if (relayout_warp != null && isShow) {
            // The form is hidden only when the presenter asks for it through isShow.
            relayout_warp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderLoadFail(boolean isShow) {
    }

    @Override
    public void showOrderLoadSuccess(boolean isShow) {
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    /**
     * Sends one file with no extra form fields; the reply arrives in onUploadDone.
     */
    public void UploadUtil(String typeKey, String postName,
                           String requestURL) {
        uploadUtil.uploadFile(postName, typeKey, requestURL, null);

    }

    @Override
    public void onFailureMsg(boolean isNet) {
    }

    @Override
    public void onSuccessResp(Response response) {
    }

    /**
     * 网络请求数据
     */
    public void GetTousuType() {
        // The reply arrives in getCustomerState on success or in getTousuTypeValueFail on failure.
        if (OrderAfterPresenter != null) {
            OrderAfterPresenter.submitAfterQuery(this, "/Order/GetTousuTypeValue", "", "", true, false);// 分类
        }
    }

    public void setEdTextContent() {
        edTextContent.addTextChangedListener(new ContentTextWatcher(this));
    }

    public void setIphoneEdTextContent() {
        Iphone.addTextChangedListener(new PhoneTextWatcher(this));
    }

    /**
     * 上传图片
     ***/
    public void getResponse() {
        // Each call sends the image at mUpdateListCount and advances it. With ImgSize 3, three
        // calls send indexes 0, 1 and 2, and the fourth call takes the else branch.
        if (mUpdateListCount < ImgSize) {
            UploadUtil("Img", mListArray.get(mUpdateListCount), ApiUrls.apiHost + "/Order/ShouHouImageUpLoad");
            mUpdateListCount++;
        } else {
            // If no server path was collected, the round counts as failed: filePaths is cleared
            // and the retry message is shown instead of submitting.
            if (filePaths != null && !filePaths.isEmpty()) {
                LogUtil.d("上转成功" + filePaths.toString());

                GetCreaterSubmit();
            } else {
                if (filePaths != null) {
                    filePaths.clear();
                }
                AfterShowDialog(DIALOG_UPIMAG, "上传失败,重新上传", true, this);
            }
        }

    }

    /**
     * Example: filePaths ["p1", "p2"] becomes "p1,p2". With no photos, an empty string is sent.
     */
    public void GetCreaterSubmit() {
        if (OrderAfterPresenter != null) {
            StringBuilder mStringBuffer = new StringBuilder();
            String pageUrl = "";
            if (filePaths != null && !filePaths.isEmpty()) {
                for (int i = 0; i < filePaths.size(); i++) {
                    if (i == filePaths.size() - 1) {
                        mStringBuffer.append(filePaths.get(i));
                    } else {
                        mStringBuffer.append(filePaths.get(i) + ",");
                    }
                }
                pageUrl = mStringBuffer.toString();
            }
            // The phone goes as typed, the type is the wheel text that was last chosen, and the
            // description is trimmed.
            OrderAfterPresenter.submitAfterApply(this, "/Order/CreateTousuApplyTaskPool", OrderId,
                    userId, userName, Iphone.getText().toString(),
                    whlee_afte_text, edTextContent.getText().toString().trim(),
                    pageUrl, false, true);
        }
    }

    /**
     * 提交售后申请
     */
    public void setSubmit() {
        boolean boolNO = isMobileNO(Iphone.getText().toString());
        LogUtil.d("iphone：" + boolNO);
        // When all three fields are filled the empty branch falls through to the number check.
        // Otherwise only the first missing field, checked as type, then description, then phone,
        // is highlighted before returning.
        if (getStringTextUtils(afte_title_atext.getText().toString()) && getStringTextUtils(edTextContent.getText().toString().trim()) && getStringTextUtils(Iphone.getText().toString())) {

        } else {
            AfterShowDialog(DIALOG_UPIMAG, "请把信息填写完整", true, this);

            if (!getStringTextUtils(afte_title_atext.getText().toString().trim())) {
                // 售后类型为空的情况下
                layout_shouh_leix_war.setBackgroundColor(Color
                        .parseColor("#df3348"));
                // Starts the timed runnable in mode 0 with a 2500 ms delay after the red
                // highlight.
                thread(2500, 0);
                return;
            } else if (TextUtils.isEmpty(edTextContent.getText().toString()
                    .trim())) {
                // Whitespace-only text is cleared so the hint shows again, and the cursor moves to
                // the end of the field.
                edTextContent.setText("");
                edTextContent.setHint("请描述具体问题");
                edTextContent.setSelection(edTextContent.getText().length());
                frame_background.setBackgroundColor(Color
                        .parseColor("#df3348"));
                thread(2500, 0);
                return;
            } else if (!getStringTextUtils(Iphone.getText().toString())) {
                linyout_iphone_warp.setBackgroundColor(Color
                        .parseColor("#df3348"));
                thread(2500, 0);
                return;
            }
        }
        // Reached only when every field is filled. Example: "13812345678" passes, while
        // "12812345678" is stopped here.
        if (!boolNO) {
            linyout_iphone_warp.setBackgroundColor(Color
                    .parseColor("#df3348"));
            AfterShowDialog(DIALOG_UPIMAG, "不是有效手机号码", true, this);
            thread(2500, 0);
            return;
        }

        // This message cannot be dismissed by touching outside it while the upload runs.
        AfterShowDialog(DIALOG_UPIMAG, "上传中", false, this);

        // filePaths and the counter reset before each round, so a retry does not mix in paths from
        // an earlier attempt.
        if (mList != null && ImgSize != 0) {
            if (filePaths != null && !filePaths.isEmpty()) {
                filePaths.clear();
            }
            mUpdateListCount = 0;
            LogUtil.d("打印是图片：" + ImgSize);
            getResponse();
        } else {
            LogUtil.d("打印不是图片：" + ImgSize);
            GetCreaterSubmit();
        }
    }

    /**
     * 是否是有效手机号码
     *
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {
        // Empty or null input is rejected before the regex runs.
        if (TextUtils.isEmpty(mobiles))
            return false;
        Pattern p = Pattern
                .compile("[1][3-9]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 按钮提示的效果
     */
    public void thread(final int time, final int how) {
        // Each call starts a new background thread; the runnable receives this activity, the delay
        // and the mode.
        new Thread(new AftersalesTipRunnable(this, time, how)).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press event is handled, so a held key does not repeat. The key is
        // consumed even while UpImage is true, and then back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!UpImage) {

                if (getUpdaterFrom()) {
                    AfterShowDialog(DIALOG_BACKED, "", false, this);
                } else {
                    onBackPressed();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDialogDismiss() {
        // Checking both isShowing and isFinishing avoids dismissing a dialog that is already
        // closed or whose window is gone.
        if (!isFinishing() && dialog != null) {
            if (dialog.isShowing()) {// 如果isShow 是可见状态的话
                dialog.dismiss();
            }
        }
    }

    /**
     * 选择图片
     */
    private void gallery() {
        // gallery and camera send the same picker intent with request code 1, so both results go
        // through case 1 of onActivityResult.
        Intent intent = new Intent(this, PhotosPickerActivity.class);
        intent.putExtra("select_mode", 1);
        intent.putExtra("is_show_camera", true);
        // .将要显示的最大的照片数目设置为五张
        intent.putExtra("max_num", 5);
        // .上次所选图片
        intent.putExtra("ChoosedList", (Serializable) mListArray);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 拍照
     */
    private void camera() {
        Intent intent = new Intent(this, PhotosPickerActivity.class);
        intent.putExtra("select_mode", 1);
        intent.putExtra("is_show_camera", true);
        // .将要显示的最大的照片数目设置为五张
        intent.putExtra("max_num", 5);
        // .上次所选图片
        intent.putExtra("ChoosedList", (Serializable) mListArray);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("requestCode：" + requestCode + "resultCode" + resultCode);
        if (data != null) {
            LogUtil.d("进来了:===");
        }
        switch (requestCode) {
            case 1:
                // On RESULT_OK, data and its "picker_result" list are read without a null check.
                if (resultCode == RESULT_OK) {// 拍照

                    ArrayList<String> picker_result = data.getStringArrayListExtra("picker_result");
                    LogUtil.d("拍照:" + picker_result.toString());
                    if (!picker_result.isEmpty()) {
                        int index = 0;
                        // Each call rebuilds both lists from the whole picker list, so looping
                        // over it ends in the same state as a single call; the first argument only
                        // needs to be non-empty.
                        for (index = 0; index < picker_result.size(); index++) {
                            setImgViewBtimap(picker_result.get(index), picker_result);
                        }
                    } else {
                        if (!isFinishing()) {
                            ToastUtil.show(this, "获取图片失败!", true);
                        }
                    }
                }
                break;
            case 2:// 图片

                if (data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra("afterDelete");
                    LogUtil.d("图片:" + result.toString());
                    if (result.size() > 0) {
                        // filePath acts only as the non-empty marker here. If it is empty, mList
                        // is refilled, but the placeholder, the adapter and mListArray are not
                        // updated.
                        setImgViewBtimap(filePath, result);
                    } else {
                        if (!isFinishing())
                            ToastUtil.show(this, "获取图片失败!", true);

                        mResults.clear();
                    }

                }
                break;
            case 100: // 相机
                if (data != null) {
                    try {
                        // .设置图片展示
                        compressBitmap(data.getData());
                        setImgViewBtimap(filePath, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Decodes the image at the path reported by OrderPictureTakeActivity and writes it as a JPEG
     * at quality 50 into the camera cache directory. filePath moves to the new file only when
     * compress returns true; otherwise it keeps the original path.
     */
    protected void compressBitmap(Uri uri) {
        if (uri == null) {
            return;
        } else {
            // .拍照并没有获取到选择图片的list.所以单张处理
            filePath = OrderPictureTakeActivity.getImgPath();
            LogUtil.d("显示图片的图片路径" + filePath);
            if (filePath == null || filePath.equals("")) {
            } else {
                // .位图压缩并保存到新的文件
                String fileName = ScreenManager.getInstance().getCameraCacheDir()
                        + getPhotoFileName();
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                if (bitmap != null && !bitmap.isRecycled()) {
                    File fi = new File(fileName);
                    try {
                        FileOutputStream fos = new FileOutputStream(fi);
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)) {
                            filePath = fileName;
                        }
                        fos.close();
                    } catch (Exception e) {
                        bitmap.recycle();
                        e.getMessage();
                    }
                    // The decoded bitmap is only needed for the write, so it is released at once
                    // to free its pixel memory.
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * 图片保存的文件名
     *
     * @return
     */
    protected String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Gives "IMG_" followed by the date and the time to the second, plus ".jpg". Two captures
        // within the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 用于存储选择图片的路径
     */
    public void setImgViewBtimap(String IMGBitmap, ArrayList<String> picker_result) {
        // 清空集合，添加所有路径
        mList.clear();
        // The list passed in must not be null. mList is cleared and refilled even when IMGBitmap
        // is empty.
        mList.addAll(picker_result);

        if (mList != null && !TextUtils.isEmpty(IMGBitmap)) {
            for (int i = 0; i < mList.size(); i++) {
                if ("Img".equals(mList.get(i))) {
                    mList.remove(i);
                    break;
                }
            }
            // The placeholder is added back while fewer than six entries exist. Example: 3 paths
            // become [p1, p2, p3, Img].
            if (mList.size() < 6) {
                mList.add("Img");
            }
            LogUtil.d("打印数据" + mList.toString() + "");
            filePath = "";
            int mSize = mList.size();
            // At five photos the placeholder brings the size to 6 and is removed again, so five
            // photos leave no add entry and the adapter gets false.
            if (mSize >= 6) {
                for (int i = 0; i < mList.size(); i++) {
                    if ("Img".equals(mList.get(i))) {
                        mList.remove(i);
                        break;
                    }
                }
                adapter.setBooleanImage(false);
            } else {
                adapter.setBooleanImage(true);
            }
            adapter.notifyDataSetChanged();
        }
        if (mListArray != null && !TextUtils.isEmpty(IMGBitmap)) {
            // 清空集合，添加所有路径
            mListArray.clear();
            mListArray.addAll(picker_result);
            for (int i = 0; i < mListArray.size(); i++) {
                if ("Img".equals(mListArray.get(i))) {
                    mListArray.remove(i);
                    break;
                }
            }
            // ImgSize follows the real path count, which is what getResponse uploads and the photo
            // sheet counts against.
            ImgSize = mListArray.size();
        }
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> arg0, View arg1, int item, long arg3) {
            SensorsDataAutoTrackHelper.trackListView(arg0, arg1, item);
        }
    }

    // 把选中的售后类型放到第一位
    public void setStringDataText(int s, String pText) {
        // Only the i == 0 step acts: it swaps pText into slot 0 and moves the old first label to
        // index s. Example: [A, B, C] with s 2 and pText C becomes [C, B, A]. s must be a valid
        // index, and nothing changes if pText is already first.
        if (!TextUtils.isEmpty(pText) && afteText != null) {
            for (int i = 0; i < afteText.length; i++) {
                if (i == 0 && !TextUtils.equals(pText, afteText[i])) {

                    afteText[s] = afteText[0];
                    afteText[i] = pText;
                }
            }
        }
    }

    /**
     * 删除照片
     */
    @Override
    public void onDelete(int position) {
        // Removes the grid entry at position and keeps its text, so the same path can then be
        // dropped from mListArray.
        String removedPath = "";
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    removedPath = mList.get(i);
                    mList.remove(i);
                    break;
                }
            }

            mList.size();
            // After a removal the list has at most five entries, so the placeholder is added back
            // if missing. Example: deleting index 1 from [p1 … p5] gives [p1, p3, p4, p5, Img].
            if (mList.size() != 6) {
                boolean booleans = false;
                for (int i = 0; i < mList.size(); i++) {
                    if ("Img".equals(mList.get(i))) {
                        booleans = true;
                    }
                }
                if (!booleans) {
                    mList.add("Img");
                    adapter.setBooleanImage(true);
                }
            }
            adapter.notifyDataSetChanged();
        }

        // Deleting the placeholder itself yields "Img", which matches nothing in mListArray, so
        // ImgSize is recounted unchanged.
        if (mListArray != null && !TextUtils.isEmpty(removedPath)) {

            for (int i = 0; i < mListArray.size(); i++) {
                if (removedPath.equals(mListArray.get(i))) {
                    mListArray.remove(i);
                }
            }
            ImgSize = mListArray.size();
        }

    }

    /**
     * 日志请求
     *
     * @param action 按钮名字
     * @param orderNO 针对哪一个订单
     * @param UserID 用户id
     * @param event 事件id
     */
    private void LogOrderdetailClick(String action, String orderNO, String UserID, String event) {
        // UserID is added only when it is non-empty; a JSON failure is printed, and whatever was
        // built is still logged.
        JSONObject object = new JSONObject();
        try {
            object.put("OrderNO", orderNO);
            object.put("Content", action);
            if (!TextUtils.isEmpty(UserID))
                object.put("UserID", UserID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "OrderInfomation", event, object.toString());
    }

    @Override
    public void onImageSelected(boolean isClick) {
        // The adapter reports a tap on the add entry, which opens the same photo source sheet as
        // the image row.
        if (isClick) {
            AfterShowDialog(DIALOG_IPHONE, "", true, this);
        }
    }

    /**
     * 显示提示信息
     *
     * @param msg
     */
    public void ShowDialog(String msg) {
        // Closes whatever dialog is open, such as the "上传中" box, before showing the result
        // message.
        Dialog dalog = this.dialog;
        if (dalog != null) {
            dalog.dismiss();
        }
        AfterShowDialog(DIALOG_UPIMAG, msg, true, this);
    }

    @Override
    public void onUploadDone(int successes, String response) {
        // A reply with Code 1 and a non-empty FilePath becomes message 101 carrying that path. A
        // null reply, bad JSON, a missing Code or any other code becomes 102 with no object.
        Message mhandler = Message.obtain();
        if (response != null) {
            try {
                String logs = "上传图片返回的数据:" + response;
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("Code")) {
                    int code = jsonObject.getInt("Code");
                    String filePath = "";
                    if (jsonObject.has("FilePath")) {
                        filePath = jsonObject.getString("FilePath");
                    }
                    if (code == 1 && !TextUtils.isEmpty(filePath)) {
                        mhandler.what = 101;
                        mhandler.obj = filePath;
                    } else {
                        mhandler.what = 102;
                    }
                } else {
                    mhandler.what = 102;
                }
            } catch (JSONException e) {
                mhandler.what = 102;
            }
        } else {
            mhandler.what = 102;
        }
        // The result goes through the handler instead of touching views from this callback.
        handler.sendMessage(mhandler);
    }

    /**
     * Created with a reference to this activity when the object is built, before onCreate runs.
     */
    private Handler handler = new AftersalesHandler(this);

    @Override
    protected void onDestroy() {
        // UploadUtil is shared, so its listener is cleared only if it still points here; another
        // screen may have registered itself since.
        if (uploadUtil.getOnUploadProcessListener() == this) {
            uploadUtil.setOnUploadProcessListener(null);
        }
        super.onDestroy();
    }

}
