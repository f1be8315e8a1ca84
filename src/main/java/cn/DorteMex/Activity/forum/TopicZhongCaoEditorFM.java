/*
 * Runs an editor for an image-and-text forum topic. The user picks images, writes a title and
 * body, and attaches a board, a car, an optional goods or shop tag and, when turnType is 1, a
 * subject. Picked images come back through the shared static BBSImgCacheUtil.imgCache: loadData
 * and onResume copy that cache, uploadImages turns each entry into a square image file, and
 * uploadImageFiles uploads the files and appends the returned URLs to imageTags, which feeds the
 * adapter. Board and car choices arrive as EventBus events merged into eventInfo, and the subject
 * arrives through onActivityResult. Leaving the editor either saves a local draft keyed by bbsUid
 * or deletes it, while submitTopic posts everything as JSON and removes the draft on success.
 */
package cn.DorteMex.Activity.forum;

import common.util.view.helper.ApiHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.BBSZhongCaoImageEditAdapter;
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchCallback;
import cn.DorteMex.Activity.forum.adapter.rvHelper.DragTouchListener;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BBSPostTopicExtensionsModel;
import cn.DorteMex.Activity.forum.model.BBSPostTopicModel;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM;
import cn.DorteMex.Activity.forum.tools.BBSEditorListDialog;
import cn.DorteMex.Activity.forum.tools.BBSImgCacheUtil;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.SoftKeyBoardListener;
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.BaseFileUpload;
import cn.DorteMex.glide.okhttp3.integration.BBSHttpCodeInterceptor;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.util.Util;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.baseutility.util.GsonUtil;

import com.sollavel.wmzx.customcardview.library.CardView;
import com.dortemex.android.models.ModelsManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nonnull;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.Tracking;

public class TopicZhongCaoEditorFM extends BaseBBSViewPagerFM {
    @BindView(R.id.tv_title_sum)
    TextView tvTitleSum;
    @BindView(R.id.et_topic_title)
    EditText etTopicTitle;
    @BindView(R.id.tv_body_sum)
    TextView tvBodySum;
    @BindView(R.id.et_body)
    EditText etBody;

    /**
     * 板块
     */
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_to_choose_board)
    TextView tvToChooseBoard;
    @BindView(R.id.ll_category_name)
    LinearLayout llCategoryName;

    /**
     * 汽车
     */
    @BindView(R.id.tv_car_tag)
    TextView tvCarTag;
    @BindView(R.id.tv_to_choose_car)
    TextView tvToChooseCar;
    @BindView(R.id.ll_car_tag)
    LinearLayout llCarTag;

    /**
     * 商品
     */
    @BindView(R.id.tv_goods_tag)
    TextView tvGoodsTag;
    @BindView(R.id.tv_to_choose_goods)
    TextView tvToChooseGoods;
    @BindView(R.id.ll_goods_tag)
    LinearLayout llGoodsTag;
    @BindView(R.id.tv_save_draft)
    TextView tv_save_draft;
    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;
    @BindView(R.id.rlt_parent)
    RelativeLayout rltParent;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * 商品详情
     */
    @BindView(R.id.lyt_goods_message)
    RelativeLayout lytGoodsMessage;

    @BindView(R.id.img_goods)
    ImageView imgGoods;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_detail)
    TextView txtDetail;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * 话题
     */
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_to_choose_subject)
    TextView tvToChooseSubject;
    @BindView(R.id.ll_add_subject)
    LinearLayout llAddSubject;
    @BindView(R.id.iftv_close)
    TextView iftvClose;

    @BindView(R.id.txt_goods)
    TextView txtGoods;
    @BindView(R.id.txt_problem)
    TextView txtProblem;
    @BindView(R.id.txt_suggestion)
    TextView txtSuggestion;
    /**
     * Shortcut card that onKeyboardShown shows only while the body has focus; it is hidden again
     * by img_dismiss, by the keyboard closing or by the title gaining focus.
     */
    @BindView(R.id.rlt_title)
    CardView rltTitle;
    Unbinder unbinder;

    /**
     * Request code for the subject list; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int REQUEST_CODE_SUBJECT = 14400;
    /**
     * Created on the first upload and reused by every later upload from this fragment.
     */
    private BaseFileUpload fileUpload;

    /**
     * Uploaded images in display order. loadData creates the list, and it stays null before then.
     * It is handed to the adapter after each change, serialized into drafts and sent as image_tags
     * on submit.
     */
    private ArrayList<TopicImgTag> imageTags;
    ViewStub topImgStub;
    private BBSZhongCaoImageEditAdapter imageAdapter;
    private ItemTouchHelper touchHelper;
    RecyclerView imgRecyclerView;

    private CommonAlertDialog exitDialog;
    //标记是添加图片
    boolean pendingAddPicture = false;
    //预览中的图片位置
    int pendingImageIndex = -1;
    /**
     * Built in initView2 and shown by the goods row; its callback stores the pick in selectedTag
     * and redraws the goods card.
     */
    private BBSZhongCaoTagListFM tagListFragment;
    /**
     * Goods or shop attached to the post. In both the card and the submit extensions, type 2 is
     * handled as a shop and any other type as a product.
     */
    private TagInfo selectedTag;

    /**
     * Mirrors etBody's focus so that the keyboard listener can decide whether the shortcut card
     * should appear.
     */
    private boolean bodyFocused;

    /**
     * 1 enables the subject row, the subject display and the subject extension; 0 hides the
     * subject row and its divider in initView2.
     */
    private int turnType = 0;
    /**
     * Key for this user's local draft, built in initArguments from the user id with a fixed
     * suffix.
     */
    String bbsUid;

    /**
     * Shared selection state for board, car and subject; onEvent and onActivityResult write into
     * it, and validateSubmit and submitTopic read from it.
     */
    BBSEventBusInfo eventInfo;
    /**
     * Loading dialog created on first use by showLoading and then reused.
     */
    private Dialog loadingDialog;


    /**
     * Checks run in a fixed order and stop at the first failure, which shows a message and returns
     * false. The title needs at least 5 characters, then the body needs at least 5, then a board
     * with a nonzero id is required. Example: a 4-character title fails at once and the body is
     * never measured.
     */
    private boolean validateSubmit() {
        if (ApiHelper.getTextLength(etTopicTitle) < 5) {
            NotifyMsgHelper.showWithGravity(getActivity(), "\n标题不少于5个字喔～\n", false, 17);
            return false;
        }
        if (ApiHelper.getTextLength(etBody) < 5) {
            NotifyMsgHelper.showWithGravity(getActivity(), "\n正文不少于5个字哦\n", false, 17);
            return false;
        }

        if (eventInfo == null || eventInfo.getBoardId() == 0) {
            NotifyMsgHelper.showWithGravity(getActivity(), "", false, 17);
            return false;
        }
        return true;
    }

    /**
     * Single click entry for every view bound in the annotation, dispatched by view id.
     */
    @Override
    @OnClick({R.id.ll_category_name, R.id.ll_car_tag, R.id.ll_goods_tag, R.id.tv_submit, R.id.iftv_close, R.id.img_delete,
            R.id.ll_add_subject, R.id.tv_save_draft, R.id.txt_goods, R.id.txt_problem, R.id.txt_suggestion, R.id.img_dismiss})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.img_dismiss:
                // Dismissing the shortcut card also closes the keyboard over the body.
                rltTitle.setVisibility(View.GONE);
                KeyboardUtil.hideSoftInput(etBody);
                break;
            // The close icon and the save-draft button share one path: the exit confirmation
            // decides whether to save, discard or just leave.
            case R.id.iftv_close:
            case R.id.tv_save_draft:// 保存到草稿
                showExitConfirm();
                break;
            case R.id.ll_add_subject: //添加话题
                Intent intent = new Intent(getActivity(), BBSSubjectListAct.class);
                intent.putExtra("intoType", 1);
                // The chosen subject comes back to onActivityResult under REQUEST_CODE_SUBJECT.
                startActivityForResult(intent, REQUEST_CODE_SUBJECT);
                break;
            case R.id.img_delete://删除商品
                // Clearing selectedTag also drops the shop or product from the next submit,
                // because submitTopic reads it only when it is non-null.
                selectedTag = null;
                refreshGoodsView(null);
                break;
            case R.id.ll_category_name: // 选择板块
                Intent intent2 = new Intent(getActivity(), BBSCategoryAct.class);
                intent2.putExtra("toCreateTopic", true);
                // No result is read here; within this code a board change reaches the fragment
                // only through onEvent.
                startActivity(intent2);
                break;
            case R.id.ll_car_tag:
                // The car pick is not returned here; onEvent applies car fields when an event
                // arrives with getBoardOrTag() equal to 1.
                ModelsManager.getInstance().changeCarByCode(getActivity(), "/bbs/topic/create", 5, 10009);
                break;
            case R.id.ll_goods_tag:
                // The selection is delivered through the AddTagCallback registered in initView2.
                tagListFragment.show(getFragmentManager());
                break;
            case R.id.tv_submit:
                if (validateSubmit()) {
                    // Disabled to block a second submit while the request runs. Both the response
                    // callback and the error callback turn it back on.
                    tvSubmit.setClickable(false);
                    submitTopic(
                            ApiHelper.getText(etTopicTitle),
                            ApiHelper.getText(etBody),
                            imageTags);
                }
                break;
            case R.id.txt_goods:
                // Logs the click, then rewrites the body text.
                trackElementClick("bbs_post_subtitle", "");
                String text = etBody.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    etBody.setText(text + "");
                } else {
                    etBody.setText("");
                }
                // setText leaves the cursor at the start, so it is moved back to the end of the
                // text.
                etBody.setSelection(etBody.getText().toString().length());
                break;
            case R.id.txt_problem:
                // Logs the click and rewrites the body exactly as the goods shortcut does.
                trackElementClick("bbs_post_subtitle", "");
                text = etBody.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    etBody.setText(text + "");
                } else {
                    etBody.setText("");
                }
                etBody.setSelection(etBody.getText().toString().length());
                break;
            case R.id.txt_suggestion:
                // Logs the click and rewrites the body exactly as the goods shortcut does.
                trackElementClick("bbs_post_subtitle", "");
                text = etBody.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    etBody.setText(text + "");
                } else {
                    etBody.setText("");
                }
                etBody.setSelection(etBody.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * 存草稿是否能带入之前保存的数据
     */
    private List<TopicImgTag> loadDraft() {
        // Restores a draft only when its type is "imageTagList". Title and body are written into
        // the fields when present. The return value is the image list parsed from the description
        // JSON, or null when there is no draft, the type differs, there is no image JSON or
        // parsing fails.
        BodyOriginal original = BodyOriginal.selectSingleTopicBodyByBBSUid(bbsUid);
        if (original != null && TextUtils.equals(original.getType(), "imageTagList")) {
            String title = original.getTitle();
            String describe = original.getContent();
            if (!StringUtil.isNullOrEmpty(title)) {
                etTopicTitle.setText(title);
            }
            if (!StringUtil.isNullOrEmpty(describe)) {
                etBody.setText(describe);
            }
            String img = original.getDescription();
            if (!StringUtil.isNullOrEmpty(img)) {
                try {
                    // The anonymous TypeToken subclass keeps the generic type List<TopicImgTag> so
                    // that Gson builds TopicImgTag elements.
                    return new Gson().fromJson(img, new TypeToken<List<TopicImgTag>>() {
                    }.getType());
                } catch (Exception e) {
                    // A parse failure falls through to return null: the title and body already
                    // restored are kept, but the editor starts without draft images.
                    LogUtil.error(e.getMessage());

                }
            }
        }
        return null;
    }

    /**
     * True when there is at least one image, or when either the title or the body holds text.
     */
    private boolean hasContent() {
        return (imageTags != null && !imageTags.isEmpty()) || !ApiHelper.isEmpty(etTopicTitle) || !ApiHelper.isEmpty(etBody);
    }

    private void showExitConfirm() {
        // With nothing to lose, the editor closes at once without a dialog and leaves any stored
        // draft untouched.
        if (!hasContent()) {
            getActivity().finish();
            return;
        }

        // Built once and reused. Both listeners read the fields and imageTags at click time, so
        // later edits are still captured.
        if (exitDialog == null) {
            exitDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setContent("")
                    .setCancelText("")
                    .setConfirmListener(dialog -> {
                        String title = etTopicTitle.getText().toString();
                        String describe = etBody.getText().toString();
                        // The stored draft is deleted before the new one is written, so one record
                        // at most exists per bbsUid. saveDraftIfNeeded then saves and finishes the
                        // activity.
                        BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
                        saveDraftIfNeeded(title, describe);
                        dialog.dismiss();
                    })
                    .setCancelListener(dialog -> {
                        // Discarding removes the stored draft and closes the editor without
                        // saving.
                        BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
                        dialog.dismiss();
                        getActivity().finish();
                    })
                    .create();
        }
        // Stops the same dialog from being shown twice when back or close is pressed again while
        // it is open.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }

    }

    /**
     * Switches the board row between its chosen and unchosen look: chosen shows the board name and
     * the selected icon, unchosen the default icon. setBounds is required because
     * setCompoundDrawables draws a drawable only with bounds already set.
     */
    private void refreshBoardView() {
        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getBoardName())) {
            tvCategoryName.setText(eventInfo.getBoardName());
            Drawable drawable = ApiHelper.loadDrawable("", tvCategoryName, this,
                    R.drawable.ic_bbs_editor_collection_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCategoryName.setCompoundDrawables(drawable, null, null, null);
            tvToChooseBoard.setText(" ");
        } else {
            tvCategoryName.setText("");
            Drawable drawable = ApiHelper.loadDrawable("", tvCategoryName, this,
                    R.drawable.ic_bbs_editor_collection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCategoryName.setCompoundDrawables(drawable, null, null, null);
            tvToChooseBoard.setText("");
        }
    }

    /**
     * Does for the car row what refreshBoardView does for the board row, based on eventInfo's car
     * name.
     */
    private void refreshCarView() {
        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getCarRelevantName())) {
            tvCarTag.setText(eventInfo.getCarRelevantName());
            Drawable drawable = ApiHelper.loadDrawable("", tvCarTag, this,
                    R.drawable.ic_bbs_editor_car_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCarTag.setCompoundDrawables(drawable, null, null, null);
            tvToChooseCar.setText(" ");
        } else {
            tvCarTag.setText("");
            Drawable drawable = ApiHelper.loadDrawable("", tvCarTag, this,
                    R.drawable.ic_bbs_editor_car);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCarTag.setCompoundDrawables(drawable, null, null, null);
            tvToChooseCar.setText("");
        }
    }

    /**
     * Records pos so that onResume can write the previewed image back into that slot, then opens
     * the preview with a one-element list under the "TopicImgTag" key. pos must be a valid index
     * into imageTags.
     */
    final void previewImage(int pos) {
        pendingImageIndex = pos;
        ArrayList<TopicImgTag> images = new ArrayList<>();
        images.add(imageTags.get(pos));
        Intent intent = new Intent(getActivity(), BBSZhongCaoImgPreviewAct.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TopicImgTag", images);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * With more than one image, a confirmation removes the image at pos and refreshes the adapter.
     * With a single image, only a notice is shown, so this path never empties the list. Example: 3
     * images, confirm on pos 1 leaves 2.
     */
    final void deleteImage(int pos) {
        if (imageTags.size() > 1) {
            new CommonAlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setContent("")
                    .setCancelText("")
                    .setConfirmText("")
                    .setConfirmListener(dialog -> {
                        // pos was captured when the dialog was built, so the removal targets that
                        // index at the moment of confirmation.
                        imageTags.remove(pos);
                        imageAdapter.setImages(imageTags);
                        dialog.dismiss();
                    })
                    .setCancelListener(dialog -> dialog.dismiss())
                    .create()
                    .show();
        } else {
            new IOSAlertDialog.Builder(getActivity())
                    .setMessage("")
                    .setConfirmListener(dialog -> dialog.dismiss())
                    .create()
                    .show();
        }
    }

    /**
     * EventBus handler; the keep annotation preserves the method name that EventBus finds by
     * reflection. Null events and events equal to the current eventInfo are ignored. A value of 1
     * from getBoardOrTag copies car id and name into eventInfo, and any other value copies board
     * id and name. Each branch redraws only its own row.
     */
    @KeepNotProguard
    public void onEvent(BBSEventBusInfo info) {
        if (info == null || info.equals(eventInfo)) {
            return;
        }
        if (info.getBoardOrTag() == 1) {
            eventInfo.setCarRelevantID(info.getCarRelevantID());
            eventInfo.setCarRelevantName(info.getCarRelevantName());
            refreshCarView();
        } else {
            eventInfo.setBoardId(info.getBoardId());
            eventInfo.setBoardName(info.getBoardName());
            refreshBoardView();
        }
    }

    /**
     * A back press goes through the same exit confirmation as the close and save-draft buttons.
     */
    @Override
    public void onBackPressed(int leaveType) {
        showExitConfirm();
    }

    /**
     * The dialog is created once and made non-cancelable, by outside touch and by back, so it
     * stays up until showLoading(false). Nothing happens while the activity is finishing, and show
     * or dismiss runs only when the state actually changes.
     */
    public void showLoading(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtil.createLoadingDialog(getActivity());
            if (loadingDialog != null) {
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
            }
        }
        if (loadingDialog != null && !getActivity().isFinishing()) {
            //正在加载框展示
            if (isShow) {
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            } else {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == REQUEST_CODE_SUBJECT) //添加话题
        {
            if (data == null) {
                return;
            }
            // A missing extra reads as 0. An id of -1 clears the subject. Any other id is stored
            // with its name, but the row is redrawn only when the name is non-empty. Example: id
            // 12 with a name stores both and shows the name; id -1 stores -1 and resets the row.
            int subject_id = data.getIntExtra("subject_id", 0);
            String subject_name = data.getStringExtra("subject_name");
            if (subject_id != -1) {
                eventInfo.setSubjectID(subject_id);
                eventInfo.setSubjectName(subject_name);
                if (!StringUtil.isNullOrEmpty(subject_name)) {
                    refreshSubjectView(subject_name);
                }
            } else {
                eventInfo.setSubjectID(-1);
                eventInfo.setSubjectName("");
                refreshSubjectView("");
            }
        }
    }

    /**
     * Clears the static image cache so a later editor does not re-upload these images. It also
     * removes the sticky BBSEventBusInfo so a new registration does not receive this session's
     * selection, then unregisters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BBSImgCacheUtil.imgCache = null;
        EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the picker in add mode: the shared cache is copied and uploaded. The
        // flag is reset first so later resumes do not upload again.
        if (pendingAddPicture) {
            pendingAddPicture = false;
            List<TopicImgTag> tempList = new ArrayList<>();
            ArrayList<TopicImgTag> imgCache = BBSImgCacheUtil.imgCache;
            if (imgCache != null) {
                tempList.addAll(imgCache);
            }
            // Nothing was picked, so there is nothing to upload.
            if (tempList.isEmpty()) {
                return;
            }
            uploadImages(tempList);
        } else if (pendingImageIndex >= 0) {
            TopicImgTag temp = new TopicImgTag();
            ArrayList<TopicImgTag> imgCache = BBSImgCacheUtil.imgCache;
            if (imgCache != null) {
                temp = imgCache.get(0);
            }
            imageTags.set(pendingImageIndex, temp);
            pendingImageIndex = -1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xhs_edit;
    }

    /**
     * Restores eventInfo and turnType from saved state under the same keys newInstance uses, and
     * builds the draft key bbsUid.
     */
    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            eventInfo = (BBSEventBusInfo) savedInstanceState.getSerializable("BBSEventBusInfo");
            turnType = savedInstanceState.getInt("turnType");
            bbsUid = MyCenterUtil.getUserId(getContext()) + "4";
        }
    }

    /**
     * Sends a clickElement event carrying elementId and elementContent; a JSONException from put
     * is printed and the event is dropped.
     */
    private void trackElementClick(String elementId, String elementContent) {
        JSONObject element = new JSONObject();
        try {
            element.put("elementId", elementId);
            element.put("elementContent", elementContent);
            EventTracker.getInstance().trackEvent("clickElement", element);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and registers for sticky events, then builds the image strip, the text
     * watchers, the keyboard and focus handling, and the goods tag picker.
     */
    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().registerSticky(this); // EventBus 2.4 delivers to onEvent(BBSEventBusInfo)
        txtGoods.setText("");
        txtProblem.setText("");
        txtSuggestion.setText("");
        // Subject support is off for turnType 0, so the subject row and its divider are hidden.
        if (turnType == 0) {
            view_line.setVisibility(View.GONE);
            llAddSubject.setVisibility(View.GONE);
        }
        topImgStub = (ViewStub) findViewById(R.id.vs_top_add_img);
        // Inflating replaces the stub with its layout; the RecyclerView lookup comes after so that
        // it searches the inflated hierarchy.
        topImgStub.inflate();
        imgRecyclerView = (RecyclerView) findViewById(R.id.rv_img);

        imageAdapter = new BBSZhongCaoImageEditAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgRecyclerView.setLayoutManager(layoutManager);
        imgRecyclerView.setHasFixedSize(true);
        imgRecyclerView.setAdapter(imageAdapter);
        // Forwards drag moves, swipes and drag-state changes from ItemTouchHelper to the adapter,
        // which reorders its own items.
        touchHelper = new ItemTouchHelper(
                new DragTouchCallback(new DragTouchListener() {
                    @Override
                    public void onItemMoved(int fromPosition, int toPosition) {
                        imageAdapter.onItemMove(fromPosition, toPosition);
                    }

                    @Override
                    public void onItemSwiped(int position) {
                        imageAdapter.onItemSwipe(position);
                    }

                    @Override
                    public void onDragActiveChanged(boolean isSwipe) {
                        imageAdapter.onDragStateChanged(isSwipe);
                    }
                }, 0));
        touchHelper.attachToRecyclerView(imgRecyclerView);
        // Adapter clicks: type 1 opens the options dialog for the image at pos, type 3 opens the
        // picker in add mode without finishing this screen, and other types are ignored.
        imageAdapter.setItemClickListener((type, pos, payload) -> {
            switch (type) {
                case 1: // delete
                    new BBSEditorListDialog(getContext(), new TopicZhongCaoEditorFMImageDialogListener(this, pos)).show();
                    break;
                case 3: // add picture
                    openImagePicker(false, true);
                    break;
                default:
                    break;
            }
        });

        //限制输入字符数//
        etTopicTitle.setFilters(new InputFilter[]{etTopicTitle.getFilters()[0], BBSTools.singleLineFilter});

        // Non-empty titles are drawn in fake bold and hide the counter; an empty title returns to
        // normal weight and shows the counter again.
        etTopicTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    etTopicTitle.getPaint().setFakeBoldText(true);
                    tvTitleSum.setText("20");
                    tvTitleSum.setVisibility(View.GONE);

                } else {
                    etTopicTitle.getPaint().setFakeBoldText(false);
                    tvTitleSum.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Body counter as current length over 3000, set once here and again on every change.
        // Example: 12 characters show "12/3000".
        tvBodySum.setText(etBody.getText().length() + "/3000");
        etBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvBodySum.setText(etBody.getText().length() + "/3000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When the keyboard hides, the shortcut card hides and the submit bar returns 100 ms
        // later. When it shows, the submit bar hides and the card appears only if the body has
        // focus.
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardHidden(int height) {
                rltTitle.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_submit.setVisibility(View.VISIBLE);
                    }
                }, 100);

            }

            @Override
            public void onKeyboardShown(int height) {
                ll_submit.setVisibility(View.GONE);
                if (bodyFocused) {
                    rltTitle.setVisibility(View.VISIBLE);
                }
            }
        });


        // Focusing the title hides both the shortcut card and the submit bar.
        etTopicTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rltTitle.setVisibility(View.GONE);
                    ll_submit.setVisibility(View.GONE);
                }
            }
        });
        // Body focus is recorded for the keyboard listener; gaining it shows the card and hides
        // the submit bar.
        etBody.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bodyFocused = hasFocus;
                if (hasFocus) {
                    rltTitle.setVisibility(View.VISIBLE);
                    ll_submit.setVisibility(View.GONE);
                }
            }
        });
        tagListFragment = BBSZhongCaoTagListFM.newInstance(50, 50, 1, 0);
        tagListFragment.setDataFromTagFM(new BBSZhongCaoTagListFM.AddTagCallback() {
            @Override
            public void onTagSelected(TagInfo tag, int page, int type) {
                selectedTag = tag;
                refreshGoodsView(tag);
            }

            // Always false, so the tag list never blocks a selection on a limit.
            @Override
            public boolean isTagLimitReached() {
                return false;
            }
        });
    }

    /**
     * Runs in order: restore the draft, draw the board and car rows, draw the subject when
     * turnType is 1, then handle pending images.
     */
    @Override
    public void loadData() {
        imageTags = new ArrayList<>();
        List<TopicImgTag> tempList = loadDraft();

        if (tempList != null && !tempList.isEmpty()) {
            imageTags.addAll(tempList);
        }
        refreshBoardView();
        refreshCarView();
        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.getSubjectName()) && turnType == 1) {
            refreshSubjectView(eventInfo.getSubjectName());
        }
        List<TopicImgTag> tempListCache = new ArrayList<>();
        ArrayList<TopicImgTag> imgCache = BBSImgCacheUtil.imgCache;
        if (imgCache != null) {
            tempListCache.addAll(imgCache);
        }
        // Cached images take priority and are uploaded, then appended after any draft images. With
        // no cache and no draft images, the picker opens with addition true, which also finishes
        // this activity. Otherwise the draft images are shown.
        if (tempListCache.isEmpty()) {
            if (imageTags.isEmpty()) {
                openImagePicker(true, false);
            } else {
                imageAdapter.setImages(imageTags);
                imgRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            uploadImages(tempListCache);
        }
    }

    /**
     * Saves only when hasContent is true, which it re-checks at save time.
     */
    private void saveDraftIfNeeded(String title, String describe) {
        if (!hasContent()) {
            return;
        }
        saveDraftLocally(title, describe);
    }

    /**
     * Packs eventInfo and turnType under "BBSEventBusInfo" and "turnType", the keys initArguments
     * reads.
     */
    public static TopicZhongCaoEditorFM newInstance(BBSEventBusInfo eventInfo,
                                                    int turnType) {
        TopicZhongCaoEditorFM zhongCaoEditorFM = new TopicZhongCaoEditorFM();
        Bundle args = new Bundle();
        args.putSerializable("BBSEventBusInfo", eventInfo);
        args.putInt("turnType", turnType);
        zhongCaoEditorFM.setArguments(args);
        return zhongCaoEditorFM;
    }

    /**
     * Does nothing once 9 images are present. The picker gets the current count so it can limit
     * further picks. pendingAddPicture is set before the start so onResume uploads on return. With
     * addition true the editor activity finishes, leaving the picker in its place.
     */
    private void openImagePicker(boolean addition, boolean addPicture) {
        //超过九张图片
        if (imageTags != null && imageTags.size() >= 9) return;
        Tracking.trackPage("/bbs/topic/create", null, true);
        Intent intent = new Intent(getActivity(), BBSZhongCaoImgPickerAct.class);
        intent.putExtra("currentSum", imageTags == null ? 0 : imageTags.size());
        intent.putExtra("BBSEventBusInfo", eventInfo);
        pendingAddPicture = addPicture;
        intent.putExtra("addPicture", addPicture);
        intent.putExtra("turnType", turnType);
        startActivity(intent);
        if (addition) {
            getActivity().finish();
        }
    }

    /**
     * Serializes imageTags to JSON when there are any, then stores title, body and images under
     * bbsUid with type "imageTagList", which loadDraft requires. The activity finishes only when
     * it is still available.
     */
    private void saveDraftLocally(String title, String describe) {
        String img = "";
        if (imageTags != null && !imageTags.isEmpty()) {
            img = new Gson().toJson(imageTags);
        }

        BodyOriginal bodyOriginal = new BodyOriginal(bbsUid, "imageTagList", img);
        bodyOriginal.setTitle(title);
        bodyOriginal.setContent(describe);
        bodyOriginal.setBooleanImgRatio(true);
        BodyOriginal.saveSingle(bodyOriginal);
        if (!Util.isActivityUnavailable(getActivity())) {
            NotifyMsgHelper.show(getActivity(), "", false);
            getActivity().finish();
        }

    }

    /**
     * Builds the post model (title, body, board, single car id, type 4, images, extensions), posts
     * it as UTF-8 JSON on the io scheduler and handles the result on the main thread. The
     * subscription ends when the fragment is destroyed.
     */
    @SuppressLint("AutoDispose")
    private void submitTopic(String title, String describe, List<TopicImgTag> images) {
        showLoading(true);
        BBSPostTopicModel model = new BBSPostTopicModel();
        model.setTitle("" + title);
        model.setBody(describe);
        model.setCategory_id(eventInfo.getBoardId());
        model.setVehicle_line_id(Collections.singletonList(eventInfo.getCarRelevantID()));
        model.setType(4);
        model.setImage_tags(images);
        BBSPostTopicExtensionsModel extensionsModel = new BBSPostTopicExtensionsModel();
        // An extension is added only for a tag with a non-empty route: type 2 goes into shop and
        // any other type into product.
        if (selectedTag != null && !TextUtils.isEmpty(selectedTag.getRoute())) {
            if (selectedTag.getType() == 2) {
                extensionsModel.setShop(Collections.singletonList(selectedTag.getRoute()));
            } else {
                extensionsModel.setProduct(Collections.singletonList(selectedTag.getRoute()));
            }
        }
        // A subject is attached only when its id is nonzero and turnType is 1.
        if (eventInfo.getSubjectID() != 0 && turnType == 1) {
            extensionsModel.setSubject(Collections.singletonList(eventInfo.getSubjectID()));
        }
        model.setExtensions(extensionsModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(model));
        RetrofitManager.getInstance(7)
                .createService(BBSService.class)
                .postTopicNew(body)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<BodyOriginal>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<BodyOriginal> response) {
                        // The loader is hidden and the button re-enabled on every response. Only a
                        // successful one deletes the draft, shows a message and closes the editor.
                        showLoading(false);
                        if (!Util.isActivityUnavailable(getActivity())) {
                            tvSubmit.setClickable(true);
                            if (etBody != null) {
                                KeyboardUtil.hideSoftInput(etBody);
                            }
                        }
                        if (isSuccess) {
                            BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
                            NotifyMsgHelper.showWithGravity(getActivity(), "", true, 17);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The button is re-enabled first. Only an HttpCodeException with code 422
                        // has its error body shown; other errors get only the base observer's
                        // handling.
                        super.onError(e);
                        if (!Util.isActivityUnavailable(getActivity())) {
                            tvSubmit.setClickable(true);
                        }
                        if (e instanceof BBSHttpCodeInterceptor.HttpCodeException) {
                            BBSHttpCodeInterceptor.HttpCodeException exception = (BBSHttpCodeInterceptor.HttpCodeException) e;
                            if (exception.getErrorCode() == 422) {
                                NotifyMsgHelper.showWithGravity(getContext(), exception.getErrorBody(), false, 17);
                            }
                        }
                    }
                });
    }

    /**
     * A non-empty name shows the name with the red icon; an empty one resets the row with the grey
     * icon.
     */
    private void refreshSubjectView(String subjectName) {
        if (!TextUtils.isEmpty(subjectName)) {
            tvSubjectName.setText(subjectName);
            Drawable drawable = ApiHelper.loadDrawable("", tvSubjectName, this,
                    R.drawable.ic_hot_tag_logo_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSubjectName.setCompoundDrawables(drawable, null, null, null);
            tvToChooseSubject.setText(" ");
        } else {
            tvSubjectName.setText("");
            Drawable drawable = ApiHelper.loadDrawable("", tvSubjectName, this,
                    R.drawable.ic_hot_tag_logo_grey);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSubjectName.setCompoundDrawables(drawable, null, null, null);
            tvToChooseSubject.setText("");

        }
    }


    /**
     * A tag shows the detail card with its image. Shops (type 2) get a one-line name and the
     * address in lighter grey; other tags get a two-line name and the direction text. Null hides
     * the card as INVISIBLE, so its space is kept, and resets the label and icon.
     */
    private void refreshGoodsView(TagInfo tag) {
        if (tag != null) {
            Drawable drawable = ApiHelper.loadDrawable("", tvGoodsTag, this,
                    R.drawable.ic_bbs_editor_goods_red);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGoodsTag.setCompoundDrawables(drawable, null, null, null);
            tvToChooseGoods.setText("");
            ApiHelper.setTextColorRes(this, com.dortemex.kefu.R.color.gray33, tvToChooseGoods);
            lytGoodsMessage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance(getContext()).loadImage(tag.getTagImg(), imgGoods);

            if (tag.getType() == 2) {  //如果是门店
                txtName.setMaxLines(1);
                txtName.setText(tag.getName());
                ApiHelper.setTextColorRes(this, com.dortemex.kefu.R.color.gray33, txtName);
                txtDetail.setText(tag.getShopAddress());
                ApiHelper.setTextColorRes(this, com.dortemex.kefu.R.color.gray99, txtDetail);
            } else {
                txtName.setMaxLines(2);
                txtName.setText(tag.getName());
                ApiHelper.setTextColorRes(this, com.dortemex.kefu.R.color.gray33, txtName);
                txtDetail.setText(tag.getDirection());
                ApiHelper.setTextColorRes(this, com.dortemex.kefu.R.color.gray33, txtDetail);
            }
        } else {
            lytGoodsMessage.setVisibility(View.INVISIBLE);
            tvGoodsTag.setText("提到的商品/门店");
            Drawable drawable = ApiHelper.loadDrawable("", tvGoodsTag, this,
                    R.drawable.ic_bbs_editor_goods);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvGoodsTag.setCompoundDrawables(drawable, null, null, null);
            tvToChooseGoods.setText("");
            ApiHelper.setTextColorRes(this, com.dortemex.kefu.R.color.gray99, tvToChooseGoods);
        }

    }

    /**
     * Turns each image into a square file. An existing bitmap is used as is; otherwise a local
     * path is decoded at about screen size. Entries with an empty or http URL, or that fail to
     * decode, are removed from images, so images stays index-aligned with imagesPath for
     * onUploadPath. Example: [bitmap A, http B, local C] gives images [A, C] and paths [pA, pC].
     * The caller's list is mutated, which is why callers pass copies.
     */
    private void uploadImages(@Nonnull List<TopicImgTag> images) {
        ArrayList<String> imagesPath = new ArrayList<>(0);
        for (Iterator<TopicImgTag> iterator = images.iterator(); iterator.hasNext(); ) {
            TopicImgTag temp = iterator.next();
            Bitmap tempBitmap = temp.getBitmap();
            if (tempBitmap == null) {
                String oriUrl = temp.getImage_url();
                if (TextUtils.isEmpty(oriUrl) || oriUrl.startsWith("http")) {
                    iterator.remove();
                    continue;
                }
                tempBitmap = CameraBitmapUtil.decodeSampledBitmap(oriUrl, CGlobal.screenWidth, CGlobal.screenHeight);
            }
            if (tempBitmap == null) {
                iterator.remove();
                continue;
            }
            tempBitmap = CameraBitmapUtil.cropToSquare(tempBitmap);
            String name = String.format("Image%s", CameraBitmapUtil.generateTimestampName());
            String path = CameraBitmapUtil.saveBitmapWithRecycle(getContext(), tempBitmap, name, true);
            imagesPath.add(path);
        }

        // When no usable image remains, no upload is started.
        if (imagesPath.isEmpty()) {
            return;
        }
        uploadImageFiles(images, imagesPath);
    }

    /**
     * Uploads the files under field id "forum" without a mobile-data warning. The callbacks merge
     * the results into imageTags.
     */
    private void uploadImageFiles(@Nonnull List<TopicImgTag> images, ArrayList<String> imagesPath) {
        UploadParameters materialList = new UploadParameters();
        materialList.setFieldId("forum");
        if (fileUpload == null) {
            fileUpload = new BaseFileUpload();
            fileUpload.setWarnOnMobileData(false);
        }
        fileUpload.uploadPathsWithParams(getActivity(), imagesPath, materialList, true, new LoadSelectReportListener() {
            @Override
            public void onUploadBackExit() {
                // Leaving from the upload screen closes the whole editor.
                getActivity().finish();
            }

            @Override
            public void onUploadProcess(int process) {

            }

            @Override
            public void onUploadError(String errorMsg) {
                // Late callbacks after the activity is gone are ignored.
                if (Util.isActivityUnavailable(getActivity())) {
                    return;
                }
                NotifyMsgHelper.show(getActivity(), "", false);
                // On failure these images are removed from imageTags, the adapter is refreshed and
                // the cache is cleared, so the failed batch is not retried on a later resume.
                imageTags.removeAll(images);
                imageAdapter.setImages(imageTags);
                BBSImgCacheUtil.imgCache = null;
            }

            @Override
            public void onUploadPath(ArrayList<AuthorPathLinks> pathList) {
                if (Util.isActivityUnavailable(getActivity())) {
                    return;
                }
                // An empty result, or one whose first URL is empty, is ignored and nothing is
                // appended.
                if (pathList == null || pathList.isEmpty() || TextUtils.isEmpty(pathList.get(0).getImgVideoUrl())) {
                    return;
                }
                // URLs are assigned by index, which relies on images and pathList sharing the
                // order that uploadImages built. Bitmaps are released because only the URL is
                // needed from here on.
                for (int index = 0; index < pathList.size(); index++) {
                    TopicImgTag temp = images.get(index);
                    temp.setImage_url(pathList.get(index).getImgVideoUrl());
                    temp.setBitmap(null);
                }
                imageTags.addAll(images);
                imageAdapter.setImages(imageTags);
                // Clearing the cache after a success keeps onResume and loadData from uploading
                // the same batch again.
                BBSImgCacheUtil.imgCache = null;
            }

            @Override
            public void onUploadCancel() {

            }
        }).startUpload();
    }


}
