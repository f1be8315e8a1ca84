/*
 * Edits an existing question or answer: it fills a text box and a row of up to nine square
 * thumbnails from intent extras, lets the user add pictures through a picker or delete them
 * through a preview, and on publish uploads any local pictures before sending the update. The
 * pictures live in mResults, a list the adapter shares, and showResult and deleteOneByOne redraw
 * that list into a LinearLayout. Publishing goes through onUpdate, which either calls submit at
 * once or calls doUpLoadPicture to compress and upload each local file. Upload replies pass from
 * onUploadDone to the Handler, which collects the returned names in imageMap and, when
 * picUpLoadNum reaches the picture count, joins them into picUrls and calls submit. The flags
 * isUpImageIng and isupdate refuse a second publish while an upload or an update is running.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.photosPicker.CheckAndDeletePicturesActivity;
import cn.DorteMex.Activity.Found.photosPicker.PhotosPickerActivity;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.Activity.Found.photosPicker.util.ImageLoader;
import cn.DorteMex.Activity.NewFound.Util.DialogUtil;
import cn.DorteMex.Activity.tireinfo.entity.CommentPictureBeen;
import cn.DorteMex.android.R;
import cn.DorteMex.api.network.ResponseCallback;
import cn.DorteMex.data.task.AnswerUpdateTask;
import cn.DorteMex.data.task.ProblemUpdateTask;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.utils.UploadUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the upload listener so that the shared UploadUtil, which initView points at this
 * activity, reports each finished upload to onUploadDone.
 */
public class EditProblemOrAnswerActivity extends BaseActivity implements View.OnClickListener,
        UploadUtil.OnUploadProcessListener {
    private TextView editproblemoranser_text1;
    private TextView editproblemoranser_text2;
    private TextView editproblemoranser_text3;
    private EditText editproblemoranser_edit1;
    private LinearLayout edit_answertakepicture;
    private LinearLayout edit_show_photos;

    /**
     * True edits a question, which needs a questionType, at least 5 characters and
     * ProblemUpdateTask; false edits an answer through AnswerUpdateTask.
     */
    private boolean isproblem = false;
    private int id;
    private int questionType = -1;
    /**
     * Starts as the text passed in the intent, then is overwritten from the EditText on every
     * publish, so submit always sends what is on screen.
     */
    private String context;
    /**
     * Holds the semicolon-separated picture list from the intent at first; the Handler later
     * reuses it for each uploaded file name.
     */
    private String url;
    private FinalBitmap fb;
    /**
     * Side length in pixels of every square thumbnail, set once in onCreate.
     */
    private int mColumnWidth;
    private static final int PICK_PHOTO = 1;
    private PhotoAdapter mAdapter;
    /**
     * Ordered pictures, each a local path or an http url; a picture's index here is the ImageIndex
     * used for uploading, and the picker caps the list at 9.
     */
    private List<String> mResults = new ArrayList<>();
    private final static int DELETE_BACK = 2;
    private UploadUtil mUploadUtil = UploadUtil.getInstance();
    private Dialog imgDialog;
    /**
     * 是否图片显示中
     **/
    private boolean imgShow = false;
    /**
     * 上传成功几个图片
     **/
    private int picUpLoadNum = 0;
    private int trackI = 0;
    /**
     * 图片的url
     **/
    private String picUrls = "";

    /**
     * Maps a picture index to its original file name so the compression callback can find which
     * picture a compressed file belongs to.
     */
    private Map<Integer, String> filePathMap = new TreeMap<>();
    /**
     * Keys iterate in ascending order, so uploaded names are joined into picUrls in picture order.
     */
    private Map<Integer, String> imageMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer lhs, Integer rhs) {
            return lhs.compareTo(rhs);
        }
    });

    /**
     * 图片上传中
     ***/
    private boolean isUpImageIng = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editproblemoranser);
        // Six thumbnails fit across the screen after a 6dp margin; for example, on a 1080-pixel
        // screen where 6dp is 18 pixels, (1080 - 18) / 6 = 177 pixels per thumbnail.
        mColumnWidth = (DensityUtil
                .getScreenWidth(EditProblemOrAnswerActivity.this.getApplicationContext()) - DensityUtil
                .dip2px(EditProblemOrAnswerActivity.this.getApplicationContext(), 6f)) / 6;
        // One loading dialog is created here and shown and dismissed around every upload round.
        imgDialog = createLoadingDialog(EditProblemOrAnswerActivity.this, "正在上传图片");
        // getTopData must run first because initView reads isproblem for the title and initData
        // reads context and url; initData must follow initView because it writes into the views.
        getTopData();
        initView();
        initData();

    }

    private void getTopData() {
        isproblem = getIntent().getBooleanExtra("isproblem", false);
        if (isproblem) {
            questionType = getIntent().getIntExtra("questionType", -1);
            // A question without a type shows a message and returns before reading id, text or
            // pictures, and the screen is not closed.
            if (questionType == -1) {
                showAppMsg("该问题不存在");
                ToastUtil.showToast(EditProblemOrAnswerActivity.this, "该问题不存在", false);
                return;
            }
        }
        id = getIntent().getIntExtra("id", -1);
        // A missing id closes the screen; the messages are still shown after finish is requested.
        if (id == -1) {
            finish();
            showAppMsg("该" + (isproblem ? "问题" : "回答") + "不存在");
            ToastUtil.showToast(EditProblemOrAnswerActivity.this, "该" + (isproblem ? "问题" : "回答") + "不存在", false);
        } else {
            context = getIntent().getStringExtra("context");
            url = getIntent().getStringExtra("url");
        }
    }

    private void initView() {
        super.setNeedHead(false);
        setSwipeBackEnable(true);
        mUploadUtil.setOnUploadProcessListener(this);
        editproblemoranser_text1 = (TextView) findViewById(R.id.editproblemoranser_text1);
        editproblemoranser_text1.setOnClickListener(this);
        editproblemoranser_text2 = (TextView) findViewById(R.id.editproblemoranser_text2);
        editproblemoranser_text2.setText(isproblem ? "编辑问题" : "编辑回答");
        editproblemoranser_text3 = (TextView) findViewById(R.id.editproblemoranser_text3);
        editproblemoranser_text3.setOnClickListener(this);
        editproblemoranser_edit1 = (EditText) findViewById(R.id.editproblemoranser_edit1);
        edit_answertakepicture = (LinearLayout) findViewById(R.id.edit_answertakepicture);
        edit_answertakepicture.setOnClickListener(this);
        edit_show_photos = (LinearLayout) findViewById(R.id.edit_show_photos);

    }

    private void initData() {
        fb = FinalBitmap
                .create(EditProblemOrAnswerActivity.this);
        if (context != null && context.length() > 0) {
            editproblemoranser_edit1.setText(context);
            editproblemoranser_edit1.setSelection(context.length());
        }
        // Blank or missing urls leave the picture row empty; otherwise the shared
        // ScreenUtil.pictureListEmpty flag is cleared.
        if (url != null && !TextUtils.isEmpty(url.trim())) {
            ScreenUtil.pictureListEmpty = false;
            if (url.contains(";")) {
                // String.split drops trailing empty pieces, so "a;b;" gives the two items a and b.
                String[] urlImg = url.split(";");
                ArrayList<String> imgList = new ArrayList<>();
                for (int i = 0; i < urlImg.length; i++) {
                    imgList.add(urlImg[i]);
                }
                showResult(imgList);
            } else {
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(url);
                showResult(imgList);
            }
        }

    }

    /**
     * Replaces the picture list and draws a thumbnail for each entry by calling the adapter's
     * getView directly, since the adapter is not attached to any list view and the LinearLayout
     * does not observe it.
     */
    private void showResult(ArrayList<String> list) {
        imgShow = true;
        edit_show_photos.removeAllViews();
        mResults.clear();
        mResults.addAll(list);
        if (mAdapter == null) {
            mAdapter = new PhotoAdapter(mResults);
        } else {
            mAdapter.setItems(mResults);
            mAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < mResults.size(); i++) {
            View itemView = mAdapter.getView(i, null, edit_show_photos);
            edit_show_photos.addView(itemView);
        }
        // At 9 pictures, the same maximum the picker is given, the add-picture button is hidden.
        if (mResults.size() == 9) {
            edit_answertakepicture.setVisibility(View.GONE);
        } else {
            edit_answertakepicture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.editproblemoranser_text1:// 取消修改
                quitEdit();
                break;
            case R.id.editproblemoranser_text3:
                onUpdate();
                break;
            case R.id.edit_answertakepicture: {
                Intent intent = new Intent(EditProblemOrAnswerActivity.this, PhotosPickerActivity.class);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_mode", 1);
                intent.putExtra("max_num", 9);
                // Passes the current selection to the picker; its result replaces the whole list
                // through showResult.
                intent.putExtra("ChoosedList", (Serializable) mResults);
                startActivityForResult(intent, PICK_PHOTO);
            }
            break;
        }
    }

    /**
     * Asks for confirmation before leaving without publishing; the cancel button has no listener
     * and only closes the dialog.
     */
    private void quitEdit() {
        DialogUtil.showDialog(EditProblemOrAnswerActivity.this, "提示", "还没有发布，确认放弃么？", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }, "取消", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_PHOTO:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> list = data.getStringArrayListExtra("picker_result");
                    showResult(list);
                }
                break;
            case DELETE_BACK:
                // A null result leaves the pictures unchanged; a missing or empty afterDelete list
                // means every picture was deleted in the preview, so the row is cleared and the
                // add button shown.
                if (data != null) {
                    ArrayList<String> afterDelete = data.getStringArrayListExtra("afterDelete");
                    if (afterDelete != null && afterDelete.size() > 0) {
                        showResult(afterDelete);
                    } else {
                        mResults.clear();
                        imgShow = false;
                        edit_show_photos.removeAllViews();
                        edit_answertakepicture.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 执行图片上传
     **/
    private void doUpLoadPicture() {
        // The 5-character check is repeated here so a short question stops before any picture is
        // uploaded.
        if (isproblem) {//问题
            if (context.length() < 5) {
                Toast.makeText(EditProblemOrAnswerActivity.this, "不足5个字，伦家回答不了呀", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (mResults != null && mResults.size() > 0) {
            // A new round starts from no uploads and no names, whatever an earlier round left.
            picUpLoadNum = 0;
            imageMap.clear();
            picUrls = "";
            for (int i = 0; i < mResults.size(); i++) {
                imgDialog.show();
                if (mResults.get(i).contains("http:")) {
                    //已经是上传好的图片url
                    if ((i + 1) < mResults.size()) {
                        picUrls = picUrls + mResults.get(i) + ";";
                        if (edit_show_photos != null && edit_show_photos.getChildCount() > 0) {
                            edit_show_photos.removeViewAt(0);
                        }
                        isUpImageIng = true;
                        picUpLoadNum++;
                    } else if ((picUpLoadNum + 1) < mResults.size()) {
                        // Local pictures are still uploading, so the last upload reply submits.
                        imageMap.put(i, mResults.get(i));
                        picUpLoadNum++;
                    } else {
                        picUrls += mResults.get(i);
                        if (edit_show_photos != null) {
                            edit_show_photos.removeAllViews();
                        }
                        imgDialog.dismiss();
                        submit();
                        isUpImageIng = false;
                    }
                } else {
                    //还没上传上的图片
                    isUpImageIng = true;
                    // A local file is remembered by index and name, compressed at level 3, and
                    // uploaded from the callback; the reply arrives later through onUploadDone.
                    final String imgPath = mResults.get(i);
                    File file = new File(imgPath);
                    String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                    filePathMap.put(i, fileName);

                    ImageCompressor.with(this).load(file).setLevel(3).setCallback(new CompressCallback() {
                        @Override
                        public void onSuccess(File file) {
                            String imgPath = file.getAbsolutePath();
                            String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                            int imgIndex = 0;
                            // The index is recovered only when the compressed file keeps the
                            // original file name; with no match it falls back to 0.
                            for (int key : filePathMap.keySet()) {
                                if (TextUtils.equals(fileName, filePathMap.get(key))) {
                                    imgIndex = key;
                                    break;
                                }
                            }
                            // The picture index travels as the ImageIndex query parameter, and the
                            // Handler reads ImageIndex back from the reply to place the returned
                            // name.
                            String urlPath = "?ImageIndex=" + imgIndex;
                            String url = "https://api.shop.example/Order/DiscoveryImageUpLoad" + urlPath;
                            mUploadUtil.uploadFile(file.getAbsolutePath(), "img", url, null);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A compression failure takes the same path as a failed upload:
                            // message 100 resets the flags and closes the dialog.
                            handler.sendEmptyMessage(100);
                        }
                    }).launch();
                }
            }
        }
    }

    /**
     * 发布：校验内容，有图片时先上传图片
     **/
    private void onUpdate() {
        context = editproblemoranser_edit1.getText().toString();
        // Whitespace-only text is refused before any picture work starts.
        if (context.trim().length() <= 0) {
            showAppMsg((isproblem ? "问题" : "回答") + "内容不能为空");
            return;
        }
        // While pictures are uploading a second publish is refused, so no second round can reset
        // the counters mid-upload.
        if (isUpImageIng) {
            showAppMsg("图片上传中");
            return;
        }
        // imgShow is true while pictures are shown and have not all been uploaded; after a
        // successful round the Handler clears it, so a retry after a failed update skips uploading
        // and sends the picUrls already built.
        if (imgShow) {
            doUpLoadPicture();
        } else {
            if (isupdate) {
                showAppMsg("正在发布中");
                return;
            }
            submit();
        }
    }

    /**
     * True from the start of submit until its callback answers; only the no-picture path in
     * onUpdate checks it.
     */
    private boolean isupdate = false;

    /**
     * Sends the current text and picUrls, which is an empty string when no pictures were uploaded,
     * and closes the screen on success.
     */
    private void submit() {
        if (isproblem) {//问题
            if (context.length() < 5) {
                Toast.makeText(EditProblemOrAnswerActivity.this, "不足5个字，伦家回答不了呀", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        isupdate = true;
        if (isproblem) {
            ProblemUpdateTask task = new ProblemUpdateTask(
                    EditProblemOrAnswerActivity.this);
            task.updateProblem(id, context, picUrls, questionType,
                    new ResponseCallback() {
                        @Override
                        public void onResponse(Response taskResult) {
                            if (taskResult.isSuccess()) {
                                finish();
                            } else {
                                showAppMsg("发布失败，请重试");
                            }
                            isupdate = false;
                        }

                        @Override
                        public void onFailure() {
                            isupdate = false;
                            // A network failure only tints the publish button red; the Handler
                            // turns it gray again after the next successful upload reply.
                            editproblemoranser_text3.setTextColor(Color.parseColor("#df3448"));
                        }
                    });
        } else {
            AnswerUpdateTask task = new AnswerUpdateTask(
                    EditProblemOrAnswerActivity.this);
            task.updateAnswer(id, context, picUrls, new ResponseCallback() {
                @Override
                public void onResponse(Response taskResult) {
                    if (taskResult.isSuccess()) {
                        finish();
                    } else {
                        showAppMsg("发布失败，请重试");
                    }
                    isupdate = false;
                }

                @Override
                public void onFailure() {
                    isupdate = false;
                    editproblemoranser_text3.setTextColor(Color.parseColor("#df3448"));
                }
            });
        }
    }

    /**
     * Turns an upload reply into a Handler message: Code "1" posts 101 with the parsed JSON, any
     * other non-empty Code posts the failure message 100, and an empty Code only clears the flags.
     */
    @Override
    public void onUploadDone(int responseCode, String message) {
        if (message != null) {
            try {
                JSONObject obj = new JSONObject(message);
                // getString throws when Code is missing or the reply is not JSON, and the catch
                // below then posts 100.
                if (obj.getString("Code") != null && !"".equals(obj.getString("Code"))) {
                    if (obj.getString("Code").equals("1")) {
                        Message msg = Message.obtain();
                        msg.what = 101;
                        msg.obj = obj;
                        handler.sendMessage(msg);
                    } else {
                        showAppMsg("图片上传有异常");
                        handler.sendEmptyMessage(100);
                    }
                } else {
                    showAppMsg("服务器异常，请稍后");
                    isUpImageIng = false;
                    isupdate = false;
                }
            } catch (Exception e) {
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        } else {
            // A null reply ends the round directly: flags are cleared, the dialog closed and
            // picUrls emptied so the next publish rebuilds it.
            isUpImageIng = false;
            isupdate = false;
            showAppMsg("图片上传失败，请重试");
            imgDialog.dismiss();
            picUrls = "";
        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so thumbnail removal and submit here run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    JSONObject obj = (JSONObject) msg.obj;
                    int imageIndex = 0;
                    try {
                        // The returned name is stored in the url field; if parsing fails the field
                        // keeps its previous value and imageIndex stays 0.
                        url = obj.getString("filename");
                        imageIndex = obj.getInt("ImageIndex");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (url != null && !"".equals(url)) {
                        // Replies arriving after the count already equals the picture count are
                        // ignored.
                        if (picUpLoadNum < mResults.size()) {
                            if ((picUpLoadNum + 1) == mResults.size()) {
                                //最后一张图片上传完成
                                imageMap.put(imageIndex, url);
                                for (int key : imageMap.keySet()) {
                                    // Only the entry whose key is the last picture index gets no
                                    // semicolon, which keeps the joined string from ending in one.
                                    if ((key + 1) == mResults.size()) {
                                        //最后一张不加分号
                                        picUrls += imageMap.get(key);
                                    } else {
                                        picUrls += imageMap.get(key) + ";";
                                    }
                                }
                                // Clearing imgShow marks the pictures as uploaded so a later
                                // publish goes straight to submit.
                                imgShow = false;
                                if (edit_show_photos != null) {
                                    edit_show_photos.removeAllViews();
                                }
                                imgDialog.dismiss();
                                submit();
                                isUpImageIng = false;
                            } else {
                                // An intermediate reply is stored by index and removes one
                                // thumbnail, so the row shrinks as uploads finish.
                                imageMap.put(imageIndex, url);
                                if (edit_show_photos != null) {
                                    if (edit_show_photos.getChildCount() > 0) {
                                        edit_show_photos.removeViewAt(0);
                                    }
                                }
                                isUpImageIng = true;
                            }
                            picUpLoadNum++;
                            // Each counted reply also resets the publish button from the red
                            // failure tint back to gray.
                            editproblemoranser_text3.setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                    break;
                // Any failure clears picUrls and both flags so the user can publish again and
                // start a fresh round.
                case 100:
                default:
                    showAppMsg("上传图片失败");
                    picUrls = "";
                    isUpImageIng = false;
                    isupdate = false;
                    editproblemoranser_text3.setTextColor(Color.parseColor("#df3448"));
                    imgDialog.dismiss();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initUpload(int fileSize) {

    }

    /**
     * Back goes through the same confirmation as the cancel button instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        quitEdit();
    }

    /**
     * Because the adapter shares mResults, removing the entry updates it too; every thumbnail is
     * redrawn so each click listener gets its new position, and the add button returns since fewer
     * than 9 remain.
     */
    public void deleteOneByOne(int position) {
        mResults.remove(position);
        mAdapter.notifyDataSetChanged();
        edit_show_photos.removeAllViews();
        if (mResults != null && mResults.size() > 0) {
            for (int i = 0; i < mResults.size(); i++) {
                View itemView = mAdapter.getView(i, null, edit_show_photos);
                edit_show_photos.addView(itemView);
            }
        }
        edit_answertakepicture.setVisibility(View.VISIBLE);
    }

    /**
     * Its items are the same list object as mResults, so getCount and getItemAt follow every
     * change made to mResults.
     */
    private class PhotoAdapter extends BaseAdapter {
        private List<String> items;

        public PhotoAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public int getCount() {
            return items.size();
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

        /**
         * Builds a square thumbnail with a delete badge; local paths load through ImageLoader and
         * http urls through FinalBitmap, both sized to mColumnWidth.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.item_image, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_imageView);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.edit_delete_img);
                ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth);
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) params;
                param.setMargins(0, 0, 0, 0);
                holder.imageView.setLayoutParams(param);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (!getItemAt(position).contains("http")) {
                ImageLoader.getInstance().loadImage(getItemAt(position), holder.imageView, mColumnWidth, mColumnWidth);
            } else {
                fb.display(holder.imageView, getItemAt(position), mColumnWidth, mColumnWidth);
            }
            // New listeners are attached on every bind so the captured position matches the entry
            // drawn.
            holder.deleteButton.setOnClickListener(new PhotoItemListener(position));
            holder.imageView.setOnClickListener(new PhotoItemListener(position));
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            ImageView deleteButton;
        }
    }

    /**
     * Handles a thumbnail tap by its view id: the image opens the preview and the badge asks
     * before deleting the picture at the captured position.
     */
    class PhotoItemListener implements View.OnClickListener {
        private int position;

        public PhotoItemListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_imageView:
                    openPreview();
                    break;
                case R.id.edit_delete_img:
                    DialogUtil.showDialog(EditProblemOrAnswerActivity.this, "提示", "要删除这张照片么？", "删除",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // When the last picture is deleted, imgShow is cleared so
                                    // publish skips the upload path, and the shared
                                    // ScreenUtil.pictureListEmpty flag is set.
                                    deleteOneByOne(position);
                                    if (mResults.size() == 0) {
                                        imgShow = false;
                                        ScreenUtil.pictureListEmpty = true;
                                    }
                                }
                            }, "取消", null);

                    break;
                default:
                    break;
            }
        }

        /**
         * Opens a deletable preview at the tapped picture; the list left after deleting comes back
         * through onActivityResult under DELETE_BACK.
         */
        private void openPreview() {
            List<CommentPictureBeen> mPictureBeenList = new ArrayList<>();
            for (int i = 0; i < mResults.size(); i++) {
                CommentPictureBeen been = new CommentPictureBeen();
                been.setPicture(mResults.get(i));
                mPictureBeenList.add(been);
            }
            Intent it = new Intent(EditProblemOrAnswerActivity.this, CheckAndDeletePicturesActivity.class);
            it.putExtra("pictureList", (Serializable) mPictureBeenList);
            it.putExtra("position", position);
            it.putExtra("imageNum", mResults.size());
            it.putExtra("intotype", "FOUND");
            it.putExtra("canDeleteOrNot", true);
            it.putExtra("isEdit", true);
            startActivityForResult(it, DELETE_BACK);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
