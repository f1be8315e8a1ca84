/*
 * Screen for writing and publishing either a question or an answer, with the mode chosen by the
 * "intotype" extra. judgeIntoType sets the mode flags and builds the draft key, and initBaseValue
 * copies the question id and the stored user profile into foundBean, the object later handed to
 * PersonalPageDao. Every text change is copied into foundBean and into DraftCache, so leaving
 * without publishing keeps the draft. Chosen photos are kept in mResults and drawn as thumbnails.
 * On publish, each photo is compressed and uploaded through the shared UploadUtil; the handler
 * collects the returned file names and, on the last one, joins them into foundBean and calls
 * submit or submitHomeInQuestioning. A car picked from CarBrandActivity is saved on the server and
 * locally, then shown and attached to foundBean.
 */
package cn.DorteMex.Activity.Found;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.Found.PersonalPage.PersonalPageDao;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.photosPicker.PhotosPickerActivity;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.Activity.Found.photosPicker.util.ImageLoader;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewFound.Domain.FoundBean;
import cn.DorteMex.Activity.Found.domain.ResetRefresh;
import cn.DorteMex.Activity.NewFound.Found.ManyAnswersActivity;
import cn.DorteMex.Activity.NewFound.Util.DialogUtil;
import cn.DorteMex.Activity.NewFound.Util.DraftCache;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.logger.Logger;
import top.goluck.swipeback.SwipeBackActivityUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/****************** 发帖 ****************************/
public class Answer extends BaseActivity implements View.OnClickListener, UploadUtil.OnUploadProcessListener {
    private InputMethodManager imm;
    private PersonalPageDao dao;
    private boolean isHomeIn = false; // 进入到首页问答的标记
    /**
     * Set only when answering with an answerType other than 1; in that case initBaseValue sends
     * questionId as the post's PKID.
     */
    private boolean isWholeSituation = false;
    private boolean isCateIn = false; // 进入问答标签分发首页的标记
    /**
     * Set for intotype "questioning". Such posts go through submit and, on success, open the
     * answers screen for the returned CommentId.
     */
    private boolean isNormalQues = false;
    private TextView cancel;// 取消
    private TextView publish;// 发布
    private EditText write_answer;// 写回答
    private TextView carbrandname;// 品牌名称
    private TextView relativecarstyle;// 关联车款
    private TextView answerhint;// 这里是回答
    private TextView answerorquestion;
    private ImageView carbrand;// 车款的图片
    private LinearLayout show_photos;
    private RelativeLayout carstylelayout;
    private boolean ishascar = true;
    private String carname;
    private PriviRaDetailModel mPriviRaDetailModel;// 默认车
    private FinalDb db;
    private FinalBitmap finalBitmap;
    /**
     * Obtained through getInstance. initView registers this activity as its listener, and the
     * listener is cleared before every finish in this class so later upload callbacks do not reach
     * a closed screen.
     */
    private UploadUtil uploadUtil = UploadUtil.getInstance();
    private Button jumptolovacar;
    private int answerType;// 回答的类型

    /**
     * True once showResult has placed photos, so publish uploads them before submitting. It is
     * reset when every photo is deleted or after the last upload hands off to submission.
     */
    private boolean imgshow = false;
    /**
     * Blocks a second publish while a submission or upload is running; every failure path sets it
     * back to false.
     */
    private boolean isloading = false;
    private int questionId;
    private String PKID;
    private int id;
    private String vehicalId;
    private String answeringType;
    private LinearLayout answertakepicture;
    private String intotype = "";
    /**
     * Same value as the literal intoType extra sent to CarBrandActivity in onClick.
     */
    public static final String INTO_TYPE = "QuestionCompletionCar";// 问答添加默认车intoType
    private FoundBean foundBean = new FoundBean();
    /**
     * Paths of the chosen photos, at most 9 from the picker. The same list object is given to
     * PhotoAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<String> mResults = new ArrayList<String>();
    private PhotoAdapter mAdapter;
    /**
     * Side of each square thumbnail in pixels, a sixth of the screen width minus 6dp.
     */
    private int mColumnWidth;
    private boolean isAnswer = false;
    private String userId;
    private String userHead;
    private String userGrade;
    private String userName;
    private String userRealName;
    private String userPhone;
    private String sex;
    private Dialog imgDialog;
    private static final int PICK_PHOTO = 1;
    private static final int DELETE_BACK = 2;
    /**
     * True while compressed photos are being uploaded; publish then only shows a message.
     */
    private boolean isUpLoadImg = false;
    private String contentText;
    private String categoryId;// 类别id
    /**
     * Draft cache key. It starts as intotype, and judgeIntoType and initBaseValue append the
     * answer type, question id, answering type and PKID, so each question keeps its own draft.
     */
    private String key = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.answer);
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setSwipeBackEnable(true);
        // Sets the screen up in order: views first, then mode flags and user data, then the
        // default car and the restored draft, and finally the keyboard.
        this.dao = new PersonalPageDao(this);
        ScreenUtil.needRefresh = true;
        imgDialog = createLoadingDialog(this, "正在上传图片~");
        // A swipe-back finish also hides the keyboard.
        setmCF(new SwipeBackActivityUtil.IonFinish() {
            @Override
            public void a() {
                CloseFocusable();
            }
        });
        // Example: a 1080 px wide screen whose 6dp converts to 18 px gives (1080 - 18) / 6 = 177
        // px per thumbnail.
        mColumnWidth = (DensityUtil.getScreenWidth(getApplicationContext()) - DensityUtil
                .dip2px(getApplicationContext(), 6.0F)) / 6;
        this.db = FinalDb.create(this);
        finalBitmap = FinalBitmap.create(this);
        finalBitmap.configLoadfailImage(R.drawable.qita);
        // Loads the stored car flagged as default; this may be null when no default car is saved.
        mPriviRaDetailModel = db.findByWhere(
                PriviRaDetailModel.class, "IsDefaultCar", "1", "", "");
        intotype = getIntent().getStringExtra("intotype");
        key = intotype;
        initView();
        judgeIntoType();
        // The default car's name and id go into foundBean in every mode, not only for questions;
        // in question modes initValue has already done the same and also set the car views.
        if (mPriviRaDetailModel != null) {
            carname = CarNameUtil.getCarName(mPriviRaDetailModel);
            carbrandname.setText(carname);
            foundBean.setVehicle(carname);
            vehicalId = mPriviRaDetailModel.getVehicleID();
            foundBean.setVehicleId(vehicalId);
        }

        // Restores any saved draft under the final key and puts the cursor after it.
        String draft = DraftCache.getInstance().getDraft(key);
        write_answer.setText(draft);
        write_answer.setSelection(write_answer.length());
        // 延时弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Focusable();
            }
        }, 300);

    }

    private void judgeIntoType() {
        // With a null or empty intotype nothing here runs, including initBaseValue, so no user
        // data is read and no login check happens.
        if (intotype != null && !intotype.equals("")) {
            // All three question modes show the car row and pass the default car, which may be
            // null, to initValue.
            if (intotype.equals("questioning") || intotype.equals("homepagequestioning") || "lableQues".equals(intotype)) {
                if (intotype.equals("questioning"))
                    isNormalQues = true;
                if (intotype.equals("homepagequestioning")) {
                    isHomeIn = true;
                }
                if ("lableQues".equals(intotype)) {
                    isCateIn = true;
                }
                carstylelayout.setVisibility(View.VISIBLE);
                answerorquestion.setText("提问");
                write_answer.setHint("问题越详细，有图有真相，伦家才好回答你奥~");
                write_answer.setHintTextColor(Color.parseColor("#999999"));
                initValue(mPriviRaDetailModel);
            }

            // Answers read answerType (default 1) and questionId (default 0) from the extras; the
            // car row keeps its layout visibility.
            if (intotype.equals("answering")) {
                isAnswer = true;
                answerType = getIntent().getIntExtra("answerType", 1);
                questionId = getIntent().getIntExtra("questionId", 0);
                answerorquestion.setText("回答");
                write_answer.setHint("不要套路，上回答！");
                write_answer.setHintTextColor(Color.parseColor("#999999"));
                if (answerType != 1) {
                    answeringType = getIntent()
                            .getStringExtra("answeringType");
                    isWholeSituation = true;
                }
                // 为草稿的 key 添加回答类型，问题 ID，回答的类型
                if (!TextUtils.isEmpty(key)) {
                    // Example: answerType 2, questionId 15 and answeringType "wait" turn
                    // "answering" into "answering215wait". With answerType 1, answeringType is
                    // null and Java appends "null".
                    key += answerType;
                    key += questionId;
                    key += answeringType;
                }
            }
            // Runs for every non-empty intotype, after the mode flags above are set.
            initBaseValue();

        }

    }

    /**
     * 软键盘弹出事件
     */
    private void Focusable() {
        // Makes the field editable and focused before asking for the keyboard. Exceptions from
        // these calls are ignored.
        try {
            write_answer.setFocusable(true);// 可编辑
            write_answer.setFocusableInTouchMode(true);// 可获焦
            write_answer.requestFocus();// 获取焦点
        } catch (Exception e) {
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && imm != null) {
            // toggleSoftInput flips the keyboard's state rather than forcing it open.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void CloseFocusable() {
        // Hides the keyboard using the editor's window token, or the focused view's token when the
        // editor field is null.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    write_answer != null ? write_answer.getWindowToken()
                            : getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 设置基本的信息，问题的Id
     */
    private void initBaseValue() {
        // PKID from the extras is appended to the draft key and parsed into id. A value that is
        // not a number leaves id at 0 and prints the stack trace.
        if (!isHomeIn || !isWholeSituation) {
            PKID = getIntent().getStringExtra("PKID");
            if (!TextUtils.isEmpty(key)) {
                key += PKID;
            }
            try {
                id = Integer.parseInt(PKID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            foundBean.setPKID(id);
        }
        // For answers with isWholeSituation, questionId replaces the PKID set just above.
        if (isWholeSituation) {
            foundBean.setPKID(questionId);
        }

        // In category mode the PKID extra is used as the category id.
        if (isCateIn) {
            categoryId = getIntent().getStringExtra("PKID");
            foundBean.setCategoryId(categoryId);
        }
        // The user id and the profile fields below are read from the "tuhu_table" preferences,
        // with null when a field is absent.
        userId = PreferenceUtil.getString(this, "userid", null,
                "tuhu_table");
        // With no stored user id the login screen opens and this one finishes. finish does not
        // return, so the reads below still run and store nulls in foundBean.
        if (TextUtils.isEmpty(userId)) {
            startActivity(new Intent(this, LoginActivity.class));
            uploadUtil.setOnUploadProcessListener(null);
            finish();
        }
        foundBean.setUserId(userId);
        userHead = PreferenceUtil.getString(this, "HeadImg", null,
                "tuhu_table");
        foundBean.setUserHead(userHead);
        userGrade = PreferenceUtil.getString(this, "userlevel", null,
                "tuhu_table");
        foundBean.setUserGrade(userGrade);
        userName = PreferenceUtil.getString(this, "username", null,
                "tuhu_table");
        foundBean.setUserName(userName);
        userRealName = PreferenceUtil.getString(this, "RealName", null,
                "tuhu_table");
        foundBean.setRealName(userRealName);
        userPhone = PreferenceUtil.getString(this, "phone", null,
                "tuhu_table");
        foundBean.setUserPhone(userPhone);
        sex = PreferenceUtil.getString(this, "sex", null, "tuhu_table");
        foundBean.setSex(sex);
    }

    private void initView() {
        // Registers for upload callbacks before any upload can start.
        uploadUtil.setOnUploadProcessListener(this);
        carstylelayout = (RelativeLayout) findViewById(R.id.carstylelayout);
        carstylelayout.setOnClickListener(this);
        this.answerorquestion = (TextView) findViewById(R.id.answerorquestion);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        publish = (TextView) findViewById(R.id.publish);
        publish.setOnClickListener(this);
        carbrandname = (TextView) findViewById(R.id.carbrandname);
        relativecarstyle = (TextView) findViewById(R.id.relativecarstyle);
        answerhint = (TextView) findViewById(R.id.answerhint);
        write_answer = (EditText) findViewById(R.id.write_answer);
        carbrand = (ImageView) findViewById(R.id.carbrand);
        show_photos = (LinearLayout) findViewById(R.id.show_photos);
        jumptolovacar = (Button) findViewById(R.id.jumptolovacar);
        jumptolovacar.setOnClickListener(this);
        answertakepicture = (LinearLayout) findViewById(R.id.answertakepicture);
        answertakepicture.setOnClickListener(this);
        write_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit highlights publish; afterTextChanged greys it again when the text is
                // now empty, so the color follows whether there is content.
                publish.setTextColor(getResources().getColor(R.color.quanwen));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called on every change, so the draft is saved keystroke by keystroke.
                contentText = s.toString();
                // 将回答的内容添加到缓存里面
                DraftCache.getInstance().saveDraft(key, contentText);
                // Empty text is copied into foundBean too, so cleared text is not published.
                if (contentText != null && !contentText.equals("")) {
                    foundBean.setContentText(contentText);
                } else {
                    foundBean.setContentText(contentText);
                    publish.setTextColor(getResources().getColor(R.color.gray));
                }
            }
        });
    }

    private void initValue(PriviRaDetailModel model) {
        // A null model hides the car name, logo and related-car label and shows the hint instead.
        // Otherwise the logo is loaded at 100x100 and the name and id are copied into foundBean.
        // The logo URL is stored only for home-page questions.
        if (model == null) {
            ishascar = false;
            ishascar();
        } else {
            ishascar = true;
            ishascar();
            finalBitmap.display(carbrand, model.getVehicleLogin(), 100, 100);
            if (isHomeIn) {
                foundBean.setVehicleImg(model.getVehicleLogin());
            }
            carname = CarNameUtil.getCarName(model);
            carbrandname.setText(carname);
            foundBean.setVehicle(carname);
            vehicalId = model.getVehicleID();
            foundBean.setVehicleId(vehicalId);
        }
    }

    private void ishascar() {
        // Switches between the car views and the hint, based on the ishascar value set just before
        // each call.
        if (ishascar) {
            relativecarstyle.setVisibility(View.VISIBLE);
            carbrand.setVisibility(View.VISIBLE);
            carbrandname.setVisibility(View.VISIBLE);
            answerhint.setVisibility(View.GONE);

        } else {
            relativecarstyle.setVisibility(View.GONE);
            carbrand.setVisibility(View.GONE);
            carbrandname.setVisibility(View.GONE);
            answerhint.setVisibility(View.VISIBLE);

        }
    }

    private void saveJaldaTia(final PriviRaDetailModel model) {
        // A null car returned from CarBrandActivity is ignored. Otherwise the car is posted with a
        // loading dialog that cannot be cancelled, and a failed or missing response changes
        // nothing on screen.
        if (model != null) {
            XGGnetTask task = new XGGnetTask(this);
            carIDLog(model);
            task.setRequest(JaldaTiaUtil.buildAddCarParams(this, model, false),
                    "/PriviRa/AddCarObject.html");
            task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

                @Override
                public void onTaskFinish(Response result) {
                    if (result == null || !result.isSuccess()) {

                    } else {
                        // On success the server's CarID replaces the car's PKID when present. The
                        // car is then stamped with the current time, stored locally, flagged as
                        // default and shown through initValue, which also updates foundBean.
                        String CarId = result.getString("CarID");// 车的唯一ID
                        if (!TextUtils.isEmpty(CarId))
                            model.setPKID(CarId);
                        model.setLastUpDateTime(System.currentTimeMillis() + "");
                        CarNameUtil.prepareCar(model);
                        JaldaTiaUtil.saveCar(Answer.this, FinalDb.create(Answer.this),
                                model, false);
                        model.setIsDefaultCar(true);
                        initValue(model);
                    }
                }
            });
            task.setShowLoading(true);
            task.setCancelable(false);
            task.setUseCache(true);
            task.execute();
        }
    }

    public void carIDLog(PriviRaDetailModel model) {
        // Logs the vehicle id under "carID". A JSONException is ignored, so an empty object is
        // logged instead.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carID", model.getVehicleID());
        } catch (JSONException e) {

        }
        TuHuLog.getInstance().logData(
                Answer.this,
                PreviousClassName, "Answer",
                "carID", jsonObject.toString());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles cancel, publish, the car row and the add-photo button; the thumbnails use
        // PhotoClickListener instead.
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel hides the keyboard and asks for confirmation; back does the same through
                // onBackPressed.
                CloseFocusable();
                quitEdit();
                break;
            case R.id.publish:
                // Checks run in this order: blank or whitespace-only text, a running image upload,
                // then a running submission. Only when all pass does publishing start, uploading
                // photos first if any are shown.
                if (foundBean.getContentText() == null
                        || foundBean.getContentText().trim().equals("")) {
                    ToastUtil.showToast(this, "发布内容不能为空", false);
                } else {
                    if (isUpLoadImg) {
                        showAppMsg("图片上传中~");
                        return;
                    }
                    if (!isloading) {
                        if (imgshow) {
                            // 若有选择图片上传图片
                            doUpLoadPicture();
                        } else {
                            // Home-page and category questions use publishQuestion; all other
                            // modes use publishAnswer.
                            if (isHomeIn || isCateIn) {
                                submitHomeInQuestioning();
                            } else {
                                submit();
                            }

                        }
                    } else {
                        ToastUtil.showToast(this, "正在发布，请稍候~", false);
                    }
                }
                break;
            case R.id.carstylelayout:
                // Logs the tap with the default car's name, or an empty string when there is no
                // default car.
                TuHuLog.getInstance().logEvent(Answer.this, PreviousClassName,
                        "Answer",
                        mPriviRaDetailModel == null ? "" : mPriviRaDetailModel.getVehicleName(), "find_question_vehicle");
                intent = new Intent(Answer.this, CarBrandActivity.class);
                intent.putExtra("intoType", "QuestionCompletionCar");
                // The chosen car comes back under request 110 and is saved by saveJaldaTia.
                startActivityForResult(intent, 110);
                break;
            case R.id.answertakepicture:
                intent = new Intent(this, PhotosPickerActivity.class);
                // The result returns as PICK_PHOTO, and showResult replaces the whole selection
                // with it.
                intent.putExtra("select_mode", 1);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("max_num", 9);
                intent.putExtra("ChoosedList", (java.io.Serializable) mResults);
                startActivityForResult(intent, PICK_PHOTO);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;

        }

    }

    // 退出编辑内容
    private void quitEdit() {
        // Only confirms. The draft stays in DraftCache, so reopening with the same extras restores
        // the text. Cancel just closes the dialog.
        DialogUtil.showDialog(this, "提示", "还没有发布，确认放弃么？", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadUtil.setOnUploadProcessListener(null);
                finish();
            }
        }, "取消", null);
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the confirmation instead of closing at once.
        quitEdit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 and 2 are the PICK_PHOTO and DELETE_BACK values.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> picture = data
                            .getStringArrayListExtra("picker_result");
                    showResult(picture);
                }
                break;
            case 2:
                // 图片删除更新
                if (null != data) {
                    ArrayList<String> picture = data
                            .getStringArrayListExtra("afterDelete");
                    if (null != picture && picture.size() > 0) {
                        showResult(picture);
                    } else {
                        mResults.clear();
                        imgshow = false;
                        show_photos.removeAllViews();
                        answertakepicture.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case 110:// 获取添加的车的信息
                // A null intent, for example when the car screen was left without choosing, leaves
                // the current car unchanged.
                if (data != null) {
                    saveJaldaTia((PriviRaDetailModel) data
                            .getSerializableExtra("car"));
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示图片
     *
     * @param picture 图片路径
     */
    private void showResult(ArrayList<String> picture) {
        // Rebuilds every thumbnail from scratch and refills mResults in place, so the adapter
        // keeps seeing the same list. Each view comes from calling getView directly and is added
        // to the LinearLayout.
        show_photos.removeAllViews();
        mResults.clear();
        mResults.addAll(picture);

        if (mAdapter == null) {
            mAdapter = new PhotoAdapter(mResults);
        } else {
            mAdapter.setItems(mResults);
            mAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < mResults.size(); i++) {
            View view = mAdapter.getView(i, null, show_photos);
            show_photos.addView(view);
        }
        // With 9 photos, the picker's limit, the add button is hidden.
        if (mResults.size() == 9) {
            answertakepicture.setVisibility(View.GONE);
        } else {
            answertakepicture.setVisibility(View.VISIBLE);
        }
        // Set even if the list is empty.
        imgshow = true;
    }

    class PhotoClickListener implements View.OnClickListener {
        /**
         * Index captured when the thumbnail was built. It stays correct because every deletion
         * rebuilds all thumbnails with fresh listeners.
         */
        private int position;

        public PhotoClickListener(int index) {
            position = index;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_imageView:
                    openPreview();
                    break;
                case R.id.edit_delete_img:
                    DialogUtil.showDialog(Answer.this, "提示", "要删除这张照片么？", "删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteOneByOne(position);
                            // After the last photo is deleted, imgshow is cleared so publishing
                            // skips the upload step.
                            if (mResults.size() == 0) {
                                imgshow = false;
                                ScreenUtil.needRefresh = true;
                            }
                        }
                    }, "取消", null);

                    break;
            }
        }

        private void openPreview() {
            // Wraps each path in a CommentPictureBeen for the preview screen, which opens at the
            // tapped position with deletion allowed. Its result arrives as DELETE_BACK.
            List<CommentPictureBeen> pictureList = new ArrayList<CommentPictureBeen>();
            for (int i = 0; i < mResults.size(); i++) {
                CommentPictureBeen been = new CommentPictureBeen();
                been.setPicture(mResults.get(i));
                pictureList.add(been);
            }
            Intent intent = new Intent(Answer.this,
                    CheckAndDeletePicturesActivity.class);
            intent.putExtra("pictureList", (Serializable) pictureList);
            intent.putExtra("position", position);
            intent.putExtra("imageNum", mResults.size());
            intent.putExtra("intotype", "FOUND");
            intent.putExtra("canDeleteOrNot", true);
            startActivityForResult(intent, DELETE_BACK);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * 图片详情列表
     */
    private class PhotoAdapter extends BaseAdapter {
        /**
         * Holds the same list as mResults.
         */
        private List<String> items;


        public PhotoAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public String getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only ever called here with a null convertView, so each call inflates a fresh item;
            // the else branch handles a recycled view. Each image is a square mColumnWidth wide,
            // and both the image and the delete icon get a listener carrying the position.
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_image,
                        null);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_imageView);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.edit_delete_img);
                holder.imageView
                        .setLayoutParams(new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth));
                ((LinearLayout.LayoutParams) holder.imageView.getLayoutParams()).setMargins(0, 0, 0, 0);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().loadImage(getItemAt(position), holder.imageView,
                    mColumnWidth, mColumnWidth);
            holder.deleteButton.setOnClickListener(new PhotoClickListener(
                    position));
            holder.imageView.setOnClickListener(new PhotoClickListener(position));
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            ImageView deleteButton;
        }
    }

    /**
     * Maps upload index to the original file name; onSuccess uses it to find a compressed file's
     * index by its name.
     */
    private Map<Integer, String> filePathMap = new TreeMap<>();
    /**
     * Maps the ImageIndex from each upload response to the returned file name. Ascending key order
     * sets the order of names in picUrls.
     */
    private Map<Integer, String> imageMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return compareKeys(lhs, rhs);
        }


        public int compareKeys(Integer lhs, Integer rhs) {
            return lhs.compareTo(rhs);
        }
    });

    /**
     * 执行上传图片
     */
    private void doUpLoadPicture() {
        // Question modes need at least 5 characters, while answers have no minimum. submit and
        // submitHomeInQuestioning repeat the same check.
        if ((isNormalQues || isHomeIn || isCateIn) && foundBean.getContentText().length() < 5) {
            ToastUtil.showToast(Answer.this, "不足5个字，伦家回答不了呀", false);
            return;
        }
        // With no paths in mResults nothing is uploaded and publish has no effect.
        if (mResults != null && mResults.size() > 0) {
            isloading = true;
            isUpLoadImg = true;
            // A new round starts from no uploads and no names, whatever an earlier round left.
            picUpload = 0;
            imageMap.clear();
            picUrls = "";
            publish.setTextColor(getResources().getColor(R.color.gray));
            imgDialog.show();
            // Each photo is compressed at level 3 and uploaded as soon as it is ready, so uploads
            // can finish in any order. The ImageIndex in the URL lets each response be put back in
            // its place.
            for (int i = 0; i < mResults.size(); i++) {
                final String filePath = mResults.get(i);
                File temp = new File(filePath);
                // Example: "dir/a.jpg" gives "a.jpg".
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                filePathMap.put(i, fileName);
                ImageCompressor.with(Answer.this).load(temp).setLevel(3).setCallback(new CompressCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File temp) {
                        String tempPath = temp.getAbsolutePath();
                        String fileName = tempPath.substring(tempPath.lastIndexOf("/") + 1, tempPath.length());
                        // Looks for the original index by matching the compressed file's name
                        // against filePathMap. If no name matches, the index stays 0.
                        int currentIndex = 0;
                        for (Integer index : filePathMap.keySet()) {
                            if (TextUtils.equals(fileName, filePathMap.get(index))) {
                                currentIndex = index;
                                break;
                            }
                        }
                        String tagStr = "?ImageIndex=" + currentIndex;

                        uploadUtil.uploadFile(temp.getAbsolutePath(), "img", "https://api.app.example/Order/DiscoveryImageUpLoad" + tagStr, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure becomes message 100, which the handler's default
                        // branch treats as a failed round.
                        handler.sendEmptyMessage(100);
                    }
                }).launch();
            }
        }
    }

    /********************* 回答类别或者问答的类型，或者直接问 ************************/
    private void submit() {
        // Same 5-character rule as doUpLoadPicture. This path is reached directly when there are
        // no photos, or from the handler after the last upload.
        if ((isNormalQues || isHomeIn || isCateIn) && foundBean.getContentText().length() < 5) {
            ToastUtil.showToast(Answer.this, "不足5个字，伦家回答不了呀", false);
            return;
        }
        isloading = true;
        if (!isFinishing() && dao != null) {
            dao.publishAnswer(foundBean, answerType, questionId, isAnswer,
                    isNormalQues, new ResponseCallback() {

                        @Override
                        public void onFailure() {
                            // A failure and an unsuccessful response both reset isloading and
                            // restore the publish color, so the user can try again.
                            isloading = false;
                            publish.setTextColor(getResources().getColor(R.color.quanwen));
                            ToastUtil.showToast(Answer.this, "发布失败，请重试", false);
                        }

                        @Override
                        public void onResponse(Response result) {
                            isloading = false;
                            if (result == null || !result.isSuccess()) {
                                publish.setTextColor(getResources().getColor(R.color.quanwen));
                                ToastUtil.showToast(Answer.this, "发布失败，请重试", false);
                            } else {
                                // 清空缓存
                                DraftCache.getInstance().saveDraft(key, null);
                                // IsShowSettingDialog defaults to 0 when absent and is passed on
                                // as whetherShow.
                                isShowPerfectingDialog = result.optInt("IsShowSettingDialog", 0);
                                // When neither the normal-question nor the answer flag is set,
                                // success only clears the draft and the screen stays open.
                                if (isNormalQues) {
                                    TuHuLog.getInstance().logEvent(Answer.this,
                                            PreviousClassName,
                                            "Answer",
                                            PKID, "find_question_submit");

                                    /**跳转到智能排序回答的界面*/
                                    EventBus.getDefault().postSticky(new ResetRefresh(1, PKID));
                                    // Without CommentId, toNextQuestionId keeps its earlier value,
                                    // 0 unless set before.
                                    if (result.has("CommentId")) {
                                        toNextQuestionId = result.getInt("CommentId");
                                    }
                                    if (!isFinishing()) {
                                        Intent intent = new Intent(Answer.this, ManyAnswersActivity.class);
                                        intent.putExtra("questionId", toNextQuestionId);
                                        intent.putExtra("type", 1);
                                        intent.putExtra("whetherShow", isShowPerfectingDialog);
                                        startActivity(intent);
                                        uploadUtil.setOnUploadProcessListener(null);
                                        finish();
                                    }
                                } else if (isAnswer) {
                                    // Answers opened from the "wait" list go to that question's
                                    // answers with type 2. Other answers just finish and hand the
                                    // flag to ManyAnswersActivity through its static setter.
                                    publish.setTextColor(getResources().getColor(R.color.gray));
                                    TuHuLog.getInstance().logEvent(Answer.this,
                                            PreviousClassName,
                                            "Answer",
                                            PKID, "find_answer_submit");
                                    // 回答成功,跳转本题所有答案
                                    if (answeringType != null
                                            && !answeringType.equals("")
                                            && answeringType.equals("wait")) {
                                        if (!isFinishing()) {
                                            startActivity(new Intent(Answer.this, ManyAnswersActivity.class)
                                                    .putExtra("questionId", questionId)
                                                    .putExtra("type", 2)
                                                    .putExtra("whetherShow", isShowPerfectingDialog));
                                            uploadUtil.setOnUploadProcessListener(null);
                                            finish();
                                        }
                                    } else {
                                        ManyAnswersActivity.setWhetherShow(isShowPerfectingDialog);
                                        uploadUtil.setOnUploadProcessListener(null);
                                        finish();
                                    }
                                }

                            }
                        }
                    });
        }
    }

    /**
     * 上传图片的回调
     *
     * @param responseMsg 图片返回值
     */
    @Override
    public void onUploadDone(int responseCode, String responseMsg) {
        // Called once per uploaded file. isloading is cleared on each response, and submit sets it
        // again after the last name arrives.
        isloading = false;
        if (responseMsg != null) {
            JSONObject json;
            try {
                json = new JSONObject(responseMsg);

                // A Code of "1" is passed to the handler as message 101 with the parsed JSON. Any
                // other code, an empty code or a null body shows an error and resets the upload
                // state. A missing Code key or an unparsable body throws and becomes message 100.
                if (json.getString("Code") != null
                        && !"".equals(json.getString("Code"))) {

                    if (json.getString("Code").equals("1")) {

                        Message msg = Message.obtain();
                        msg.what = 101;
                        msg.arg1 = responseCode;
                        msg.obj = json;
                        handler.sendMessage(msg);
                    } else {
                        showAppMsg("图片上传失败，请重试");
                        initAgain();
                    }
                } else {
                    showAppMsg("服务器异常，请稍侯");
                    initAgain();
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        } else {
            showAppMsg("图片上传失败，请重试");

            initAgain();
        }
    }

    private void initAgain() {
        // Dismisses the dialog and clears the busy flags and collected names, so publish can be
        // tapped again.
        imgDialog.dismiss();
        isUpLoadImg = false;
        isloading = false;
        picUrls = "";
    }

    /**
     * Names of the uploaded images joined with ";" in index order, built once when the last upload
     * succeeds.
     */
    private String picUrls = "";
    /**
     * Number of successful uploads in the current round.
     */
    private int picUpload = 0;
    /**
     * Created with no looper argument while the activity is constructed, so its messages are
     * handled on the thread that created it.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Any message other than 101, including 100 from failed compression or an
                // unreadable response, ends the round as a failure.
                default:
                    showAppMsg("上传图片失败");
                    publish.setTextColor(getResources().getColor(R.color.quanwen));
                    initAgain();
                    break;

                case 101:
                    JSONObject json = (JSONObject) msg.obj;
                    try {
                        String filename = json.getString("filename");
                        int imageIndex = json.getInt("ImageIndex");
                        // A blank file name is not stored or counted.
                        if (null == filename || filename.trim().equals(""))
                            break;
                        // Responses that arrive after the round is full return early and skip
                        // super.handleMessage.
                        if (picUpload < mResults.size()) {
                            // The last success builds picUrls. Example: three photos whose
                            // responses arrive as index 2, 0, then 1; on the third, keys 0, 1, 2
                            // are walked and give "n0;n1;n2". A key gets ";" after it unless key +
                            // 1 equals the map size.
                            if (picUpload + 1 == mResults.size()) {
                                imageMap.put(imageIndex, filename);
                                for (Integer index : imageMap.keySet()) {
                                    if (index + 1 == imageMap.size())
                                        picUrls += imageMap.get(index);
                                    else
                                        picUrls += imageMap.get(index) + ";";
                                }
                                foundBean.setContentPic(picUrls);
                                // Each success removes the first thumbnail, so the strip shrinks
                                // as uploads finish.
                                if (show_photos != null && show_photos.getChildCount() > 0)
                                    show_photos.removeViewAt(0);
                                imgDialog.dismiss();
                                if (isHomeIn || isCateIn) {
                                    submitHomeInQuestioning();
                                } else {
                                    submit();
                                }
                                // Cleared only after submission has been started with the joined
                                // names.
                                isUpLoadImg = false;
                                imgshow = false;
                            } else {
                                imageMap.put(imageIndex, filename);
                                isUpLoadImg = true;
                                if (show_photos != null && show_photos.getChildCount() > 0)
                                    show_photos.removeViewAt(0);
                            }
                            publish.setTextColor(getResources().getColor(R.color.gray));
                            picUpload++;
                        } else {
                            return;
                        }
                    } catch (JSONException e) {
                        Logger.error(e.getMessage());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * UploadUtil's progress and start callbacks are not used here.
     */
    @Override
    public void onUploadProcess(int arg0) {
    }

    @Override
    public void initUpload(int arg0) {
    }

    /**
     * Id returned by the last successful publish, either CommentId or QuestionId; it is opened in
     * ManyAnswersActivity.
     */
    private int toNextQuestionId;
    /**
     * Value of IsShowSettingDialog from the last successful publish, 0 by default.
     */
    private int isShowPerfectingDialog = 0;

    /********************* 首页问答的类别 ************************/
    private void submitHomeInQuestioning() {
        // Used for home-page and category questions; publishQuestion receives isCateIn to tell
        // them apart.
        if ((isNormalQues || isHomeIn || isCateIn) && foundBean.getContentText().length() < 5) {
            ToastUtil.showToast(Answer.this, "不足5个字，伦家回答不了呀", false);
            return;
        }
        isloading = true;
        if (!isFinishing() && dao != null) {
            dao.publishQuestion(foundBean, isCateIn, new ResponseCallback() {

                @Override
                public void onFailure() {
                    isloading = false;
                    publish.setTextColor(getResources().getColor(R.color.quanwen));
                    ToastUtil.showToast(Answer.this, "发布失败，请重试", false);
                }

                @Override
                public void onResponse(Response result) {
                    isloading = false;
                    if (result == null || !result.isSuccess()) {
                        publish.setTextColor(getResources().getColor(R.color.quanwen));
                        ToastUtil.showToast(Answer.this, "发布失败，请重试", false);
                    } else {
                        // 清空缓存
                        DraftCache.getInstance().saveDraft(key, null);
                        isShowPerfectingDialog = result.optInt("IsShowSettingDialog", 0);
                        // Only a response carrying QuestionId moves on; without it the draft is
                        // cleared but the screen stays open. Category posts also send a sticky
                        // ResetRefresh with the category id.
                        if (result.has("QuestionId")) {
                            toNextQuestionId = result.getInt("QuestionId");
                            if (isCateIn) {
                                EventBus.getDefault().postSticky(new ResetRefresh(1, categoryId));
                            }
                            Intent intent = new Intent(Answer.this, ManyAnswersActivity.class);
                            intent.putExtra("questionId", toNextQuestionId);
                            intent.putExtra("type", 2);
                            intent.putExtra("whetherShow", isShowPerfectingDialog);
                            startActivity(intent);
                            uploadUtil.setOnUploadProcessListener(null);
                            finish();
                        }
                    }
                }
            });
        }
    }
    public void deleteOneByOne(int position) {
        // Removes by index, then rebuilds every thumbnail so each PhotoClickListener gets its new
        // position. The add button is shown because fewer than 9 photos remain.
        mResults.remove(position);
        mAdapter.notifyDataSetChanged();

        show_photos.removeAllViews();
        if (null != mResults && mResults.size() > 0) {
            for (int i = 0; i < mResults.size(); i++) {
                View view = mAdapter.getView(i, null, show_photos);
                show_photos.addView(view);
            }
        }
        answertakepicture.setVisibility(View.VISIBLE);
    }
}
