/*
 * Fragment screen for creating a vote topic, with a title field, a list of vote options shown
 * through VoteOptionAdapter, a required board and an optional related car. initView2 binds the
 * views and builds the adapter. loadData then fills the adapter, restoring any options stored
 * locally under bbsUid or starting from two blank ones. Board and car choices arrive as sticky
 * event-bus events or from the presenter's car lookup, and are kept in boardInfo. On submit,
 * checkInput validates the title and options and collects them into checkedItems; buildBodies
 * wraps these into one vote body, which submitTopic posts with the board, car, area and drive
 * date.
 */
package cn.DorteMex.Activity.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.adapter.VoteOptionAdapter;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.model.BodyOriginal;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.model.VoteBody;
import cn.DorteMex.Activity.forum.model.VoteList;
import cn.DorteMex.Activity.forum.mvp.presenter.TopicCarPresenter;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.Activity.forum.tools.SoftKeyBoardListener;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.ActivityInitHelper;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.keyboard.KeyboardUtil;
import cn.DorteMex.widget.CommonAlertDialog;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cn.DorteMex.Activity.forum.model.BaseBBS;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 投票编辑器
 */
public class TopicVoteEditorFM extends TopicEditorBaseFM implements View.OnClickListener {
    /**
     * Topic type, sent as the "type" parameter and appended to the user id to form bbsUid, so a
     * user id "123" gives "1233".
     */
    int type = 3;
    PriviRaDetailModel carModel;
    String vehicleId;
    String bbsUid;
    Unbinder unbinder;
    @BindView(R.id.iftv_close)
    IconFontTextView iftv_close;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.tv_save_draft)
    TextView tv_save_draft;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rv_body)
    RecyclerView rvBody;
    @BindView(R.id.rl_topic_editor)
    RelativeLayout rlTopicEditor;
    @BindView(R.id.et_topic_title)//题目.
            EditText et_topic_title;
    @BindView(R.id.tv_category_name)
    TextView tvCategoryName;
    @BindView(R.id.tv_to_choose_board)
    TextView tvToChooseBoard;
    @BindView(R.id.tv_car_tag)
    TextView tvCarTag;
    @BindView(R.id.tv_to_choose_car)
    TextView tvToChooseCar;
    @BindView(R.id.ll_car_tag)
    LinearLayout llCarTag;
    @BindView(R.id.ll_category_name)
    LinearLayout llCategoryName;

    @BindView(R.id.tv_title_sum)
    TextView tvTitleSum;

    @BindView(com.dortemex.ui.R.id.bottom)
    RelativeLayout bottom;

    VoteOptionAdapter optionAdapter;

    private TopicDetailInfo topicDetail;

    BBSEventBusInfo boardInfo;

    /**
     * voteItems is the list handed to the adapter. inputItems and checkedItems are rebuilt on each
     * checkInput call, and checkedItems is what gets posted.
     */
    List<VoteList> voteItems = new ArrayList<>();
    List<VoteList> inputItems = new ArrayList<>();
    List<VoteList> checkedItems = new ArrayList<>();

    String topicId;
    String tagId;
    String pid;
    String onRoadMonth;
    String area;

    /**
     * initData parses this into a VoteBody whose vote_content holds two options with empty
     * content, then appends a trailing blank option.
     */
    String defaultVoteJson = "{\"vote_title\":\"\",\"vote_type\":0,\"vote_content\":[{\"id\":0,\"content\":\"\"},{\"id\":0,\"content\":\"\"}]}";

    /**
     * On every path carModel ends up equal to the manager's current car. When that car is null,
     * vehicleId and onRoadMonth keep whatever they held before; otherwise both are copied from it
     * for submitTopic.
     */
    private void loadCurrentCar() {

        if (carModel != ModelsManager.getInstance().getCurrentCar()) {
            carModel = ModelsManager.getInstance().getCurrentCar();

            if (carModel == null) {
                return;
            }

        }

        if (carModel == null && ModelsManager.getInstance().getCurrentCar() != null) {
            carModel = ModelsManager.getInstance().getCurrentCar();

        }

        if (carModel == null && UserUtil.getInstance().isLoggedIn()) {
            carModel = ModelsManager.getInstance().getCurrentCar();
        }

        if (carModel != null) {
            vehicleId = carModel.getVehicleID();

            onRoadMonth = carModel.getOnRoadMonth();

        }
    }

    /**
     * Validates the title, then the options, then the board, showing a toast for the first failure
     * and returning false. As a side effect it rebuilds checkedItems, so submit must call it
     * before buildBodies.
     */
    private boolean checkInput() {

        // The views are null after unbinding, so nothing can be validated then.
        if (et_topic_title == null) return false;


        if (TextUtils.isEmpty(et_topic_title.getText().toString().trim())) {

            NotifyMsgHelper.showToast(getActivity(), "\n标题不能为空\n", false, 17);
            return false;
        }

        // Length is counted after trimming, so "  abcd " (4 characters) is rejected.
        if (et_topic_title.getText().toString().trim().length() < 5) {
            NotifyMsgHelper.showToast(getActivity(), "标题至少5个字", false, 17);
            return false;
        }

        inputItems.clear();
        checkedItems.clear();

        // inputItems is a separate ArrayList, so removing its last entry below leaves the
        // adapter's list as it is.
        this.inputItems.addAll(optionAdapter.getOptions());

        // The adapter list ends with a blank entry, which initData always appends, and it is
        // dropped here: options "A", "B", "" leave "A", "B". The list needs at least one option,
        // or get throws.
        VoteList lastItem = inputItems.get(inputItems.size() - 1);

        if (TextUtils.isEmpty(lastItem.getContent())) {
            inputItems.remove(inputItems.size() - 1);
        }


        // Any remaining blank option fails with its 1-based position, so "A", "", "C" reports the
        // 2nd option.
        for (int i = 0; i < inputItems.size(); i++) {

            if (TextUtils.isEmpty(inputItems.get(i).getContent().trim())) {

                NotifyMsgHelper.showToast(getActivity(), new StringBuilder("第").append(i + 1).append("个选项不能为空").toString(), false, 17);
                return false;
            }

            // Duplicates are detected through VoteList.equals against the options already
            // accepted. The first option has nothing to compare against.
            if (checkedItems != null && i > 0 && checkedItems.contains(inputItems.get(i))) {

                NotifyMsgHelper.showToast(getActivity(), "选项重复,请修改后发布", false, 17);
                return false;
            }

            checkedItems.add(inputItems.get(i));

        }


        // The board is checked last, so option errors are reported before a missing board. A board
        // id of 0 counts as no board.
        if (boardInfo == null || boardInfo.getBoardId() == 0) {
            NotifyMsgHelper.showToast(getActivity(), "\n请添加版块\n", false, 17);
            return false;
        }


        return true;

    }

    private void showSaveDraftDialog() {
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity()).setContent("确认保存至草稿箱？")
                .setConfirmText("确认").setCancelText("取消").setConfirmListener(di -> {

                    submitTopic(et_topic_title.getText().toString(), buildBodies(checkedItems), "2");

                    di.dismiss();
                    getActivity().finish();

                }).setCancelListener(di -> {

                    BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);

                    di.dismiss();
                    getActivity().finish();

                }).build();

        dialog.show();
        if (!dialog.isShowing()) dialog.show();
    }

    private void saveVoteList() {
        List<VoteList> voteList = optionAdapter.getOptions();
        if (voteList == null || voteList.isEmpty()) return;

        voteList.get(0).setTitle(StringUtils.nullToEmpty(et_topic_title.getText().toString()));

        VoteList.save(voteList);
    }

    /**
     * With no board name, this shows a grey placeholder with the "去选择" prompt. Otherwise it shows
     * the board name in dark text, with the selected icon and a blank prompt.
     */
    private void refreshBoardView() {

        if (boardInfo == null || TextUtils.isEmpty(boardInfo.getBoardName())) {
            tvCategoryName.setText("添加版块（必填）");
            tvCategoryName.setTextColor(Color.parseColor("#FF999999"));
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without them the icon would not appear.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_bbs_editor_collection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCategoryName.setCompoundDrawables(drawable, null, null, null);
            tvToChooseBoard.setText("去选择");

        } else {

            tvCategoryName.setText(boardInfo.getBoardName());
            tvCategoryName.setTextColor(Color.parseColor("#FF333333"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_bbs_editor_collection_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCategoryName.setCompoundDrawables(drawable, null, null, null);
            tvToChooseBoard.setText(" ");
        }
    }

    /**
     * Uses the same two states as refreshBoardView, keyed on the related car name held in
     * boardInfo.
     */
    private void refreshCarView() {
        if (boardInfo == null || TextUtils.isEmpty(boardInfo.getCarRelevantName())) {
            tvCarTag.setText("关联车系");
            tvCarTag.setTextColor(Color.parseColor("#FF999999"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_bbs_editor_car);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCarTag.setCompoundDrawables(drawable, null, null, null);
            tvToChooseCar.setText("去关联");
        } else {
            tvCarTag.setText(boardInfo.getCarRelevantName());
            tvCarTag.setTextColor(Color.parseColor("#FF333333"));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_bbs_editor_car_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCarTag.setCompoundDrawables(drawable, null, null, null);
            tvToChooseCar.setText(" ");
        }
    }

    /**
     * The info is stored under "BBSEventBusInfo". initArguments receives these arguments (see
     * BaseBBSViewPagerFM.onViewCreated) and reads it from there.
     */
    public static TopicVoteEditorFM newInstance(BBSEventBusInfo info) {
        TopicVoteEditorFM fragment = new TopicVoteEditorFM();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BBSEventBusInfo", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_new_editor;
    }

    @Override
    public void initArguments(@Nullable Bundle savedInstanceState) {
        // The bundle is the fragment's arguments. newInstance sets only "BBSEventBusInfo", so pid
        // and topicDetail stay null here.
        if (savedInstanceState != null) {
            boardInfo = (BBSEventBusInfo) savedInstanceState.getSerializable("BBSEventBusInfo");
            pid = savedInstanceState.getString("pid");
            topicDetail = (TopicDetailInfo) savedInstanceState.getSerializable("topic");
        }
    }

    @Override
    public void initView2(Bundle savedInstanceState, View view) {
        // Binding has to happen before initView, which uses the bound views; the returned Unbinder
        // is kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        ActivityInitHelper.init(this);
        // Key for the locally stored vote options: the user id followed by type.
        bbsUid = MyCenterUtil.getUserId(getActivity()) + type;

        initView();
    }

    @Override
    public void loadData() {
        initData();
    }

    private void initData() {

        // The area is resolved once, when data loads, and sent with every submit.
        area = TuhuLocationSenario.getDistrict(getActivity(), LocationModel.getCity());

        loadCurrentCar();

        refreshBoardView();

        // Sent only when a current car exists. refreshCarView below shows whatever boardInfo holds
        // right now.
        if (carModel != null) presenter.sendRelevantCarInfo(carModel);

        refreshCarView();

        VoteBody body = null;
        try {
            body = new Gson().fromJson(defaultVoteJson, VoteBody.class);
        } catch (JsonSyntaxException e) {
            LogUtil.print(new StringBuilder(">>> ").append(e.getMessage()).toString());
        }

        for (int i = 0; i < body.getVote_content().size(); i++) {
            body.getVote_content().get(i).setBbsUidAndType(bbsUid);
        }

        // Options stored for this bbsUid take priority over the defaults.
        List<VoteList> voteList = VoteList.selectVoteListByBBSUid(bbsUid);

        if (voteList != null && !voteList.isEmpty()) {

            // Both branches append a trailing blank option, and checkInput relies on it being
            // last. The title comes from the first stored option, and the store is then cleared so
            // the same options are not restored twice.
            voteItems = voteList;
            voteItems.add(new VoteList(bbsUid, 20, ""));

            et_topic_title.setText(voteItems.get(0).getTitle() + "");

            VoteList.deleteVoteListByBBSUid(bbsUid);

        } else {
            body.getVote_content().add(new VoteList(bbsUid, 20, ""));
            voteItems = body.getVote_content();

        }

        optionAdapter.setData(voteItems);

    }

    private void initView() {

        rvBody.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Created here, before loadData runs, so the setData call in initData depends on initView2
        // having run first.
        optionAdapter = new VoteOptionAdapter(bbsUid, getActivity());

        rvBody.setAdapter(optionAdapter);

        title.setText("创建投票");

        et_topic_title.setHint("投票主题 (必填) ");
        // Keeps the layout's first input filter and adds the single-line filter. The layout must
        // define at least one filter on this field, or index 0 throws.
        et_topic_title.setFilters(new InputFilter[]{et_topic_title.getFilters()[0], BBSTools.singleLineFilter});

        et_topic_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus moves to the editor container whenever the keyboard shows or hides.
        SoftKeyBoardListener.setOnSoftKeyBoardChangeListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                rlTopicEditor.requestFocus();
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                rlTopicEditor.requestFocus();
            }
        });
    }

    /**
     * Wraps the options into one BodyOriginal of type "vote" with empty content. The vote title is
     * read from the title field at call time, not passed in.
     */
    private List<BodyOriginal> buildBodies(List<VoteList> contentItems) {
        VoteBody voteBody = new VoteBody();
        voteBody.setVote_content(contentItems);
        voteBody.setVote_type(0);
        voteBody.setVote_title(et_topic_title.getText() + "");


        BodyOriginal body = new BodyOriginal();
        body.setType("vote");
        body.setContent("");
        body.setVote_body(voteBody);

        List<BodyOriginal> list = new ArrayList<>();
        list.add(body);
        return list;
    }


    /**
     * The hosting activity must be a BaseRxActivity, or the cast fails.
     */
    @Override
    protected TopicEditorContract.Presenter createPresenter() {
        return new TopicCarPresenter(this, (BaseRxActivity) getActivity());
    }

    /**
     * Sticky, so a board or car chosen before this fragment registered is still delivered.
     * BoardOrTag 1 updates the car; any other value updates the board. A null boardInfo starts
     * empty and takes the event's values.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void eventBusChangeBoardIDAndName(BBSEventBusInfo eventBusInfo) {
        // Null events are ignored, and so are events equal to the current boardInfo, so the same
        // sticky event delivered again does not refresh the views.
        if (eventBusInfo != null && !eventBusInfo.equals(boardInfo)) {
            if (boardInfo == null) boardInfo = new BBSEventBusInfo();
            if (eventBusInfo.getBoardOrTag() == 1) {
                boardInfo.setCarRelevantID(eventBusInfo.getCarRelevantID());
                boardInfo.setCarRelevantName(eventBusInfo.getCarRelevantName());
                // A car picked here replaces the vehicle id set by loadCurrentCar, so submitTopic
                // sends this id instead.
                vehicleId = String.valueOf(boardInfo.getCarRelevantID());
                refreshCarView();
            } else {
                boardInfo.setBoardId(eventBusInfo.getBoardId());
                boardInfo.setBoardName(eventBusInfo.getBoardName());

                refreshBoardView();
            }
        }
    }

    @Override
    public void showDialog(boolean flag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the sticky event stops a later editor instance from receiving this screen's
        // last board or car choice.
        EventBus.getDefault().removeStickyEvent(BBSEventBusInfo.class);
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.iftv_close, R.id.tv_submit, R.id.tv_save_draft, R.id.ll_category_name, R.id.ll_car_tag})
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iftv_close:
                getActivity().finish();
                break;
            case R.id.tv_save_draft:
                // Drafts are refused for votes; this only hides the keyboard and shows a toast.
                KeyboardUtil.hideKeyboard(rvBody);

                NotifyMsgHelper.showToast(getActivity(), "投票不支持保存草稿", false, 17);
                break;
            case R.id.tv_submit:
                // checkInput fills checkedItems, so it must run before buildBodies. Status "1"
                // publishes the topic.
                if (!checkInput()) return;
                submitTopic(et_topic_title.getText() + "", buildBodies(checkedItems), "1");

                break;
            case R.id.ll_car_tag:

                ModelsManager.getInstance().changeCarByCode(getActivity(), "/bbs/topic/create", 5, 10009);

                break;
            case R.id.ll_category_name:
                // Opens the board picker; its result is not read here.
                Intent intent = new Intent(getActivity(), BBSCategoryAct.class);
                intent.putExtra("toCreateTopic", true);
                startActivity(intent);

                break;
        }
    }

    @SuppressLint("AutoDispose")
    private void submitTopic(String title, List<BodyOriginal> contentItems, String saveType) {


        // Removes bodies with empty content after the first, but stops at once if the first is
        // empty. With the single vote body from buildBodies, whose content is "", the loop breaks
        // at i = 0 and the list is sent unchanged.
        for (int i = 0; i < contentItems.size(); i++) {
            if (TextUtils.isEmpty(contentItems.get(i).getContent())) {
                if (i == 0) {
                    break;
                } else {
                    contentItems.remove(i);
                }
            }
        }


        // TreeMap keeps the parameters sorted by key. Concatenating with "" turns null fields such
        // as pid into the text "null".
        Map<String, String> params = new TreeMap<>();
        params.put("body", new Gson().toJson(contentItems));
        // boardInfo must be non-null here; on submit, checkInput guarantees this.
        params.put("category_id", boardInfo.getBoardId() + "");

        params.put("vehicle_type", StringUtils.nullToEmpty(boardInfo.getCarRelevantName()) + "");
        params.put("pid", pid + "");
        params.put("title", title + "");
        params.put("type", type + "");
        params.put("status", saveType + "");//1.发布 2.草稿
        params.put("vehicle_id", vehicleId + "");
        params.put("area", area + "");
        params.put("drive_date", onRoadMonth + "");

        BBSService service = RetrofitManager.getInstance(4).createService(BBSService.class);
        // Runs the request on the io scheduler and delivers on the main thread for the toasts. It
        // is disposed when the fragment reaches DESTROY, so no callback runs after that.
        service.postTopic(params)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBBS>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBBS topicResult) {

                        // A null result keeps the local drafts and leaves the screen open.
                        if (topicResult == null) {
                            NotifyMsgHelper.showToast(getActivity(), "\n网络请求出错，请稍后重试\n", false, 17);
                            return;
                        }

                        // Any non-null response, successful or not, clears the stored topic body
                        // and vote options for bbsUid.
                        BodyOriginal.deleteTopicBodyByBBSUid(bbsUid);
                        VoteList.deleteVoteListByBBSUid(bbsUid);

                        // Only success closes the screen. saveType "1" means publish and "2" means
                        // draft.
                        if (topicResult.isSuccessful() && "1".equals(saveType)) {

                            NotifyMsgHelper.showToast(getActivity(), "\n话题发布成功\n", false, 17);
                            getActivity().finish();

                        } else if (topicResult.isSuccessful() && "2".equals(saveType)) {

                            NotifyMsgHelper.showToast(getActivity(), "\n话题已保存在草稿箱\n", false, 17);
                            getActivity().finish();
                        } else if (!topicResult.isSuccessful()) {
                            NotifyMsgHelper.showToast(getActivity(), "\n网络请求出错，请稍后重试\n", false, 17);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors leave the stored drafts and the screen as they are.
                        NotifyMsgHelper.showToast(getActivity(), "\n网络请求出错，请稍后重试\n", false, 17);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getRelevantCarInfo(PriviRaDetailModel carModel, BBSAttentionCarStatusData.CategoryInfo boardInfoResponse) {
        // The car info only updates an existing boardInfo. With no board info yet, the answer is
        // dropped and the car tag keeps its placeholder.
        if (boardInfoResponse != null) {
            if (boardInfo != null) {
                boardInfo.setCarRelevantID(boardInfoResponse.getId());//车系id
                boardInfo.setCarRelevantName(StringUtil.getCarDisplayName(carModel));//车系名称
                refreshCarView();
            }
        }
    }

    @Override
    public void setCirclesData(CircleInfoBodyData list) {

    }
}
