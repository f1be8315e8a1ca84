/*
 * Collects the photos and owner name an order needs and uploads them one at a time. On creation it
 * asks the server which items the order needs, as a string of flag characters. It shows only the
 * matching slots and records each required item's tag in mLinyout. Each picked photo is compressed
 * to a cache file, its tag is appended to mImgListsz and its path is stored in mPathMap. On
 * submit, the tags the user supplied must match the required count before a confirm dialog starts
 * the chain. In that chain, each upload's callback goes through the handler to getResponse, which
 * starts the next upload until the last one, flagged completeSign, succeeds and the screen
 * finishes with result code 131.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction;

import app.shared.util.helper.ApiHelper;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderPictureTakeActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is spread over fields that the picker, submit and upload-callback paths share:
 * indexl links a slot tap to the returning photo, and mUpdateListCount links each upload reply to
 * the next index in mImgListsz.
 */
@Deprecated
public class OrderInfozhengjian extends BaseActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {

    private final String CARTINFOTYPE = "1";
    /**
     * Order id taken from the launching intent; sent with the required-items request and as
     * orderID in every upload.
     */
    private String OrderId;
    private LinearLayout mlayout_wrap;
    private ImageView img_t01, img_t02, img_t03, img_t04, img_t1, img_t2, img_t3, img_t4;
    private Button mbtn_order;
    private RelativeLayout mz_t1, mz_t2, mz_t3, mz_t4, mz_t5;

    private String Messageu;
    private boolean BsChezhu;
    private ImageView imgtext_delete;
    private EditText mEdit;
    private TextView text_weitx;
    private CharSequence temp;
    /**
     * mListsz holds the server's flag characters one per entry, mLinyout the tags of required
     * items, and mImgListsz the tags the user has supplied, in the order they will be uploaded.
     */
    private List<String> mListsz, mLinyout, mImgListsz;

    /**
     * Static, so it is shared by every instance of this screen; it holds the latest compressed
     * photo path and is cleared when the picker closes and on destroy.
     */
    private static String filePath;
    /**
     * indexl is the slot (1 to 4) whose picker is open; mUpdateListCount counts uploads started in
     * the current submit, starting at 1 for the first.
     */
    private int indexl = 5, mUpdateListCount = 1;
    /**
     * Stays false until the first upload reply arrives, so Toast() shows nothing before then.
     */
    private boolean isAdded = false;// 判断是否显示toast
    /**
     * dialog is the bottom photo-source picker; mDialog is the loading dialog shown during
     * uploads.
     */
    private Dialog dialog, mDialog;
    private ProgressDialog proDialog;
    private String OrdetypeCart;
    /**
     * Maps each photo tag to its file path; picking the same slot again replaces the earlier path.
     */
    private Map<String, String> mPathMap = new HashMap<>();


    // 上传图片
    private UploadUtil uploadUtil = UploadUtil.getInstance();
    private int certType;
    private int TypeCont = 0;

    /**
     * The layout must be set before the views are looked up, and iniToView ends by firing the
     * required-items request.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderinfozhengjian);
        OrderId = getIntent().getStringExtra("OrderId");
        HeadView();
        iniToView();
    }

    public void HeadView() {
        top_left_button.setOnClickListener(this);
        top_center_text.setText("上传证件");
    }

    /**
     * The lists and slot views are set up here before GetHttpReccancy runs, because its callback
     * (CharString) writes into those lists and shows those views.
     */
    public void iniToView() {
        mListsz = new ArrayList<String>(0);
        mLinyout = new ArrayList<String>(0);
        mImgListsz = new ArrayList<String>(0);

        mlayout_wrap = (LinearLayout) findViewById(R.id.layout_wrap);// 显示状态布局

        img_t01 = (ImageView) findViewById(R.id.img_t01);
        img_t02 = (ImageView) findViewById(R.id.img_t02);
        img_t03 = (ImageView) findViewById(R.id.img_t03);
        img_t04 = (ImageView) findViewById(R.id.img_t04);

        img_t1 = (ImageView) findViewById(R.id.img_t1);
        img_t2 = (ImageView) findViewById(R.id.img_t2);
        img_t3 = (ImageView) findViewById(R.id.img_t3);
        img_t4 = (ImageView) findViewById(R.id.img_t4);

        mbtn_order = (Button) findViewById(R.id.btn_orderz);
        mbtn_order.setOnClickListener(this);

        mEdit = (EditText) findViewById(R.id.order_eitext);

        text_weitx = (TextView) findViewById(R.id.text_weitx);

        mz_t1 = (RelativeLayout) findViewById(R.id.z_t1);
        mz_t1.setOnClickListener(this);

        mz_t2 = (RelativeLayout) findViewById(R.id.z_t2);
        mz_t2.setOnClickListener(this);

        mz_t3 = (RelativeLayout) findViewById(R.id.z_t3);
        mz_t3.setOnClickListener(this);

        mz_t4 = (RelativeLayout) findViewById(R.id.z_t4);
        mz_t4.setOnClickListener(this);

        mz_t5 = (RelativeLayout) findViewById(R.id.z_t5);

        imgtext_delete = (ImageView) findViewById(R.id.imgtext_delete);
        imgtext_delete.setOnClickListener(this);
        proDialog = new ProgressDialog(this);
        iniTextChangedListener();

        uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(this);

        // Requested last so that its reply finds every list and view ready.
        GetHttpReccancy();
    }

    /**
     * Toggles between the clear icon and the hint text as the owner-name field fills or empties.
     */
    public void iniTextChangedListener() {
        mEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            // Reads temp captured in beforeTextChanged, which always runs first, so temp is set by
            // the time this runs.
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    imgtext_delete.setVisibility(View.VISIBLE);
                    text_weitx.setVisibility(View.GONE);
                } else {
                    imgtext_delete.setVisibility(View.GONE);
                    text_weitx.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Submit entry point: syncs the owner-name tag with the text field, removes duplicate tags,
     * then lets setImgUpdateBoolean decide between the confirm dialog and a prompt.
     */
    public void OrderUpLoadPictureImage() {
        if (mListsz != null) {
            // 判断是否填写车主名字
            if (BsChezhu) {
                // The owner-name tag is only counted when the field has non-blank text; an empty
                // field removes any tag added by an earlier submit.
                if (!TextUtils.isEmpty(mEdit.getText().toString().trim())) {
                    OrdetypeCart = "CarUserName";
                    mImgListsz.add(OrdetypeCart);
                } else {
                    if (mImgListsz != null && !mImgListsz.isEmpty()) {// 所有图片list
                        // 未填写车主名称时从图片list中移除车主名称
                        try {
                            mImgListsz.remove("CarUserName");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 判断list是否有重复元素移除
            mUpdateListCount = 1;
            // Deduplication matters because each re-pick of a slot appends its tag again. For
            // example, picking the first slot twice gives two Driving entries, which must count as
            // one.
            mImgListsz = removeDuplicate(mImgListsz); // 去重复
            // Both branches end in setImgUpdateBoolean; the reset above makes every submit count
            // its uploads from the first entry.
            if (mUpdateListCount != mImgListsz.size()) {
                if (mImgListsz != null && mLinyout != null) {
                    setImgUpdateBoolean();
                }
            } else if (mUpdateListCount == mImgListsz.size()) {
                setImgUpdateBoolean();
            }

        } else {
            NotifyMsgHelper.showToast(OrderInfozhengjian.this, "提示：无法获取到证件信息！");
        }

    }

    /**
     * Posts orderId to RequiredCartInfo with a cancelable progress dialog; only a successful
     * response that has that key reaches CharString, and anything else leaves every slot hidden.
     */
    public void GetHttpReccancy() {
        XGGnetTask mTask = new XGGnetTask(this);
        AjaxParams params = new AjaxParams();
        params.put("orderId", OrderId);
        mTask.setParams(params, ApiUrls.apiHost + "/Peccancy/RequiredCartInfo");
        LogUtil.info("Required/RequiredCartInfo params----" + params.toString());

        mTask.setShowDialog(true);
        mTask.setCancelable(true);
        mTask.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
            public void onTaskFinish(Response response) {
                if (response != null && response.isSuccess() && response.hasKey("RequiredCartInfo")) {
                    try {
                        CharString(response.getString("RequiredCartInfo"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mTask.execute();
    }

    /**
     * Shows the message on a helper thread, but only after an upload reply has set isAdded.
     */
    private void Toast(String text, int info) {
        if (isAdded) {
            new OrderNotifyThread(this, text, info).start();
        }
    }

    /**
     * The static path is only cleared when a picker dialog exists to dismiss.
     */
    public void setDialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            filePath = null;
        }
    }

    /**
     * Builds the bottom-sheet picker whose three buttons all route back to onClick. It records
     * isImg in indexl so the returned photo goes to the slot that was tapped.
     */
    private void ShowDialog(int isImg, View.OnClickListener itemsOnClick) {
        dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_alert, null);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(itemsOnClick);
        Button btn_camera = (Button) layout.findViewById(R.id.btn_take_photo);
        btn_camera.setOnClickListener(itemsOnClick);
        Button btn_photo = (Button) layout.findViewById(R.id.btn_select_photo);
        btn_photo.setOnClickListener(itemsOnClick);
        // A width far beyond any screen, together with bottom gravity below, makes the sheet span
        // the full width along the bottom edge.
        layout.setMinimumWidth(10000);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.x = 0;
        wl.y = -1000;
        indexl = isImg;
        wl.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(wl);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Both pickers open the same capture screen, differing only in "type" (2 gallery, 1 camera),
     * with cropping to 310x310. Both use request code 100, which onActivityResult handles.
     */
    private void gallery() {
        Intent i = new Intent(this, OrderPictureTakeActivity.class).putExtra("type", 2);
        // 是否支持缩放剪切
        i.putExtra("needCrop", true);
        i.putExtra("width", 310);
        i.putExtra("height", 310);
        startActivityForResult(i, 100);
    }

    private void camera() {
        Intent i = new Intent(this, OrderPictureTakeActivity.class).putExtra("type", 1);
        i.putExtra("needCrop", true);
        i.putExtra("width", 310);
        i.putExtra("height", 310);
        startActivityForResult(i, 100);
    }

    /** 跳转commit **/
    public void OKOrderImg(String msg) {
        // Shows the success message and finishes after an 800 ms delay, posting message 102 from a
        // background thread so that finish runs on the handler.
        NotifyMsgHelper.showMessage(OrderInfozhengjian.this, msg, true);
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(800);
                    Message msg = Message.obtain();
                    msg.what = 102;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /** 回传Message **/
    private Handler handler = new Handler() {
        // Runs on the thread that created the activity. Message 101 carries a parsed upload reply;
        // message 102 closes the screen with result 131.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    JSONObject json = (JSONObject) msg.obj;
                    if (json != null) {
                        try {
                            // Code "1" means the upload succeeded and moves the chain on; any
                            // other code, or a parse error, stops the chain and re-enables the
                            // submit button.
                            if (json.getString("Code").equals("1")) {
                                getResponse();
                            } else {
                                // Re-reads the message as ISO-8859-1 bytes and decodes them as
                                // UTF-8 before showing it.
                                Messageu = new String(json.getString("Message").getBytes("iso-8859-1"), "UTF-8");
                                NotifyMsgHelper.showMessage(OrderInfozhengjian.this, "" + Messageu, true);
                                setClose();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                            setClose();
                        }
                    }

                    break;
                case 102:
                    Intent intent = new Intent();
                    setResult(131, intent);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Replaces any loading dialog still showing, and skips showing it once the activity is
     * finishing.
     */
    private void showProDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = createLoadingDialog(OrderInfozhengjian.this, "");
        if (mDialog != null && !OrderInfozhengjian.this.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Upload callback: wraps a JSON reply into message 101 for the handler; a null or non-JSON
     * reply ends the chain with a retry toast and re-enables submit.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        // Set first so the failure toasts below are actually shown.
        isAdded = true;
        if (message != null) {
            try {
                String messageu = "上传图片返回的数据:" + message;
                JSONObject json = new JSONObject(message);
                Message msgu = Message.obtain();
                msgu.what = 101;
                msgu.arg1 = responseCode;
                msgu.obj = json;
                handler.sendMessage(msgu);
            } catch (JSONException e) {
                Toast("上传失败,请重试！", 0);
                setClose();
            }
        } else {
            Toast("上传失败,请重试！", 0);
            setClose();
        }
    }

    public void setDialogCact() {
        if (mDialog != null && !OrderInfozhengjian.this.isFinishing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }

    /**
     * Advances the upload chain. For three tags: after the first reply the count goes 1 to 2 and
     * index 1 is sent; after the second it goes 2 to 3, which equals the size, so index 2 is sent
     * flagged complete. After the third reply the count already equals the size, so the chain ends
     * in success.
     */
    public void getResponse() {
        // When the count already equals the list size, the reply just received was for the last,
        // complete-flagged upload.
        if (mUpdateListCount != mImgListsz.size()) {
            mUpdateListCount++;
            if (mUpdateListCount == mImgListsz.size()) {
                setUpdateMap(mUpdateListCount - 1, true);
            } else {
                if (mUpdateListCount != 0) {
                    setUpdateMap(mUpdateListCount - 1, false);
                }
            }
        } else {
            setDialogCact();
            OKOrderImg("上转证件信息成功！");
        }
    }

    /**
     * Splits the flag string into single characters and reads only positions 0 to 3; any later
     * characters are stored but ignored. For example "1011" shows the Driving slot, both identity
     * slots and the owner-name field, giving four required tags.
     */
    public void CharString(String string) {
        for (int i = 0; i < string.length(); i++) {
            char[] chars = string.toCharArray();
            mListsz.add("" + chars[i]);
        }
        if (mListsz != null) {
            for (int i = 0; i < mListsz.size(); i++) {
                if (i == 0) {
                    if ("1".equals(mListsz.get(i).toString())) {
                        mz_t1.setVisibility(View.VISIBLE);
                        mLinyout.add("Driving");
                    }
                } else if (i == 1) {
                    if ("1".equals(mListsz.get(i).toString())) {
                        mz_t2.setVisibility(View.VISIBLE);
                        mLinyout.add("Drivers");
                    }
                } else if (i == 2) {
                    if ("1".equals(mListsz.get(i).toString())) {
                        mz_t3.setVisibility(View.VISIBLE);
                        mz_t4.setVisibility(View.VISIBLE);
                        mLinyout.add("identityz");
                        mLinyout.add("identityb");
                    }
                } else if (i == 3) {
                    if ("1".equals(mListsz.get(i).toString())) {
                        mz_t5.setVisibility(View.VISIBLE);
                        BsChezhu = true;
                        mLinyout.add("CarUserName");
                    }
                }
            }
            // mLinyout now holds one tag per required item; position 2 alone adds two tags,
            // because both ID sides are required together.
            TypeCont = mLinyout.size();
            mlayout_wrap.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The three picker buttons, the four photo slots, submit, back and the clear icon all share
     * this one listener.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.btn_cancel:// 关闭
                setDialogDismiss();
                break;
            case R.id.btn_select_photo:// 相册选择
                gallery();
                setDialogDismiss();
                break;
            case R.id.btn_take_photo:// 拍照选择
                camera();
                setDialogDismiss();
                break;
            case R.id.z_t1:// 行驶证
                ShowDialog(1, OrderInfozhengjian.this);
                break;
            case R.id.z_t2:// 驾驶证
                ShowDialog(2, OrderInfozhengjian.this);
                break;
            case R.id.z_t3:// 身份证正面
                ShowDialog(3, OrderInfozhengjian.this);
                break;
            case R.id.z_t4:// 身份证背面
                ShowDialog(4, OrderInfozhengjian.this);
                break;
            // The submit button is only disabled once the confirm dialog is accepted, not here.
            case R.id.btn_orderz:
                OrderUpLoadPictureImage();
                break;
            // Leaving asks for confirmation only when at least one photo tag has been recorded.
            case R.id.btn_top_left:
                if (mImgListsz != null && !mImgListsz.isEmpty()) {
                    BackDialogClose(true);
                } else {
                    backFish();
                }
                break;
            case R.id.imgtext_delete:
                mEdit.setText("");
                imgtext_delete.setVisibility(View.GONE);
                text_weitx.setVisibility(View.VISIBLE);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }

    public void backFish() {
        finish();
    }

    /**
     * When isGo is true the button is disabled and painted with the first color passed in;
     * otherwise it is enabled with the second.
     */
    private void setGoPayButton(boolean isGo, View v, int normalRes, int disableRes) {
        if (isGo) {
            v.setEnabled(false);
            v.setBackgroundColor(normalRes);
        } else {
            v.setEnabled(true);
            v.setBackgroundColor(disableRes);
        }
    }

    public void isGoPayButton(boolean isGo) {
        setGoPayButton(isGo, mbtn_order, getResources().getColor(R.color.qianhui),
                getResources().getColor(R.color.head_colors));
    }

    /**
     * Shared confirm dialog: qx true asks about leaving the screen, qx false asks about starting
     * the upload chain.
     */
    private void BackDialogClose(final boolean qx) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.initDialog();
        if (qx) {
            alertDialog.setMessage("您确认是否退出当前编辑页面？");
        } else {
            alertDialog.setMessage("您确认是否上转证件？");
        }
        alertDialog.showDialog();
        alertDialog.setButtons("确定", "取消");
        alertDialog.setClickListener(new CustomAlertDialog.ClickListener() {
            @Override
            public void onConfirm() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                    if (qx) {
                        backFish();
                    } else {
                        // Disables submit for the whole chain and starts with index 0; a
                        // single-item list marks that first upload as the complete one.
                        isGoPayButton(true);
                        if (mImgListsz.size() == 1) {
                            setUpdateMap(0, true); // 最后一位
                        } else {
                            setUpdateMap(0, false); // 未满流
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancelling the upload prompt re-enables the submit button.
                if (alertDialog != null) {
                    setClose();
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Common end-of-chain reset after a failure or cancel: re-enables submit and drops the loading
     * dialog.
     */
    public void setClose() {
        isGoPayButton(false);
        setDialogCact();
    }

    /**
     * Only a size comparison: with required items "1100" and only the first slot picked, one tag
     * against two required shows the prompt instead of the dialog.
     */
    public void setImgUpdateBoolean() {
        if (mImgListsz.size() == mLinyout.size()) {
            BackDialogClose(false);
        } else {
            NotifyMsgHelper.showToast(OrderInfozhengjian.this, "提示：请完善以上证件信息！");
            isGoPayButton(false);
        }
    }

    /**
     * boolis is the slot number 1 to 4; it swaps that slot's placeholder for the preview. A null
     * bitmap or any other number shows a retry message instead.
     */
    public void getImagViewData(int boolis, Bitmap bm) {
        try {
            if (bm != null) {
                if (boolis == 1) {
                    img_t1.setVisibility(View.VISIBLE);
                    img_t01.setVisibility(View.GONE);
                    img_t1.setImageBitmap(bm);
                } else if (boolis == 2) {
                    img_t2.setVisibility(View.VISIBLE);
                    img_t02.setVisibility(View.GONE);
                    img_t2.setImageBitmap(bm);
                } else if (boolis == 3) {
                    img_t3.setVisibility(View.VISIBLE);
                    img_t03.setVisibility(View.GONE);
                    img_t3.setImageBitmap(bm);
                } else if (boolis == 4) {
                    img_t4.setVisibility(View.VISIBLE);
                    img_t04.setVisibility(View.GONE);
                    img_t4.setImageBitmap(bm);
                } else {
                    NotifyMsgHelper.showMessage(OrderInfozhengjian.this, "获取图片失败,请重试！", false);
                }
            } else {
                NotifyMsgHelper.showMessage(OrderInfozhengjian.this, "获取图片失败,请重试！", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            NotifyMsgHelper.showMessage(OrderInfozhengjian.this, "获取图片失败,请重试！", false);
        }
    }

    /**
     * The listener is only cleared if it is still this activity, so a listener registered by
     * another screen is left in place.
     */
    @Override
    protected void onDestroy() {
        if (uploadUtil.getOnUploadProcessListener() == this) {
            uploadUtil.setOnUploadProcessListener(null);
        }
        super.onDestroy();
        filePath = null;
    }

    /**
     * 压缩所选图片并保存到缓存目录
     *
     * @param uri
     */
    protected void compressBitmap(Uri uri) {
        // The uri only gates the call; the image is read from
        // OrderPictureTakeActivity.getImgPath().
        if (uri == null) {
            return;
        }
        // If decoding or compression fails, filePath keeps this original path, so the later upload
        // sends the uncompressed file.
        filePath = OrderPictureTakeActivity.getImgPath();
        LogUtil.debug(ApiHelper.newBuilder("显示图片的图片路径").append(filePath).toString());
        if (filePath != null && !filePath.equals("")) {
            // The output name is timestamped to the second, inside the camera cache directory from
            // ScreenManager.
            String path = ScreenManager.getInstance().getCameraCacheDir() + getPhotoFileName();
            Bitmap photo = BitmapFactory.decodeFile(filePath);
            if (photo != null && !photo.isRecycled()) {
                File f = new File(path);
                try {
                    FileOutputStream out = new FileOutputStream(f);
                    // JPEG at quality 30; filePath switches to the new file only when compress
                    // reports success.
                    if (photo.compress(Bitmap.CompressFormat.JPEG, 30, out)) {
                        filePath = path;
                    }
                    out.close();
                } catch (Exception e) {
                    photo.recycle();
                    e.getMessage();
                }
                photo.recycle();
            }
        }
    }

    /**
     * 使用当前系统时间生成新的文件名称
     *
     * @return
     */
    protected String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Produces the literal IMG, an underscore, then the date and time down to seconds, plus
        // ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Maps the open slot (indexl) to its tag, records the tag and its path, then shows a preview.
     * It must run after compressBitmap so that filePath holds the compressed file.
     */
    public void setBitmaImagView() {
        if (indexl == 1) {
            OrdetypeCart = "Driving";
        } else if (indexl == 2) {
            OrdetypeCart = "Drivers";
        } else if (indexl == 3) {
            OrdetypeCart = "identityz";
        } else if (indexl == 4) {
            OrdetypeCart = "identityb";
        }
        // Appended on every pick, so duplicates are possible until submit runs removeDuplicate.
        mImgListsz.add(OrdetypeCart);
        mPathMap.put(OrdetypeCart, filePath);
        // The preview is decoded from the capture screen's original image, not from the compressed
        // copy.
        Bitmap bm = BitmapFactory.decodeFile(OrderPictureTakeActivity.getImgPath());
        getImagViewData(indexl, bm);
    }

    /**
     * Only request 100 with non-null data is handled; a cancelled pick leaves the slot and the
     * lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = requestCode + "resultCode" + resultCode;
        switch (requestCode) {
            case 100:
                if (data != null) {
                    try {
                        compressBitmap(data.getData());
                        setBitmaImagView();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;

        }
    }

    public void setImgUpdatePictrue(String UnitImg, String UnitUrl, Map<String, String> UnitMap) {
        showProDialog();
        // The stored file path goes as the first argument and the form field name as the second,
        // posted to UploadProfileImage with the order fields.
        uploadUtil.uploadFile(UnitUrl, UnitImg, ApiUrls.apiHost + "/Peccancy/UploadProfileImage", UnitMap);
    }

    // 同一个list移除重复项
    public List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet keeps each tag's first position, so upload order follows pick order; the
        // same list object is refilled and returned.
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Every image upload sends the path recorded for its own slot tag;
     * the owner-name entry is sent with no file, only form fields.
     */
    public void setUpdateMap(int list, boolean bk) {
        // Tag-to-certType mapping: Driving 1, Drivers 2, identityz 3, identityb 4, CarUserName 5.
        // An index holding any other tag starts no upload, and the chain stalls there.
        if ("Driving".equals(mImgListsz.get(list).toString())) {
            setImgUpdatePictrue("img", mPathMap.get("Driving"), getOrderMap(1, bk));
        } else if ("Drivers".equals(mImgListsz.get(list).toString())) {
            setImgUpdatePictrue("img", mPathMap.get("Drivers"), getOrderMap(2, bk));
        } else if ("identityz".equals(mImgListsz.get(list).toString())) {
            setImgUpdatePictrue("img", mPathMap.get("identityz"), getOrderMap(3, bk));
        } else if ("identityb".equals(mImgListsz.get(list).toString())) {
            setImgUpdatePictrue("img", mPathMap.get("identityb"), getOrderMap(4, bk));
        } else if ("CarUserName".equals(mImgListsz.get(list).toString())) {
            setImgUpdatePictrue("", null, getOrderMap(5, bk));
        }
    }

    /**
     * Builds the form fields for one upload; completeSign "1" is only added for the final item in
     * the chain.
     */
    public Map<String, String> getOrderMap(int type, boolean b) {
        HashMap<String, String> map = new HashMap<>(0);
        map.put("orderID", OrderId);
        map.put("certType", "" + type);
        if (b) {
            map.put("completeSign", "1");
        }
        map.toString();
        return map;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the top-left button, and only the first
        // press of a held key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mImgListsz != null && !mImgListsz.isEmpty()) {
                BackDialogClose(true);
            } else {
                backFish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
