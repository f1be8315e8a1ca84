/*
 * Shared base for the topic editor fragments. It creates the presenter in onCreate, binds it to
 * the fragment lifecycle and attaches itself as the view, then undoes all three in onDestroy, so
 * presenter calls made after destruction are skipped by null checks. Subclasses supply the
 * presenter and call the helpers to set up the horizontal circle list, to merge the board carried
 * in eventBusInfo into the followed circles, to preselect the default car's board, to request the
 * draft, and to show the loading, draft and circle prompts. eventBusInfo is the shared state:
 * selectBoard writes the board into it, and refreshBoardSelection and bindCircleTags read it back.
 */
package cn.DorteMex.Activity.forum;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM;
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter;
import cn.DorteMex.Activity.forum.interface4bbs.EwUrlGlobalConfig;
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo;
import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract;
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CircleInfoBodyData;
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DialogHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

public abstract class TopicEditorBaseFM extends BaseBBSViewPagerFM implements TopicEditorContract.View {

    /**
     * Limit exposed to subclasses; this class itself never reads it.
     */
    public final int maxCircleCount = 3;
    /**
     * This class reads neither type code.
     */
    protected final String problemType = "2";
    protected final String goodsType = "1";
    protected TopicEditorContract.Presenter presenter;

    /**
     * Holds the chosen board id and name and the related car name. When it is null, selectBoard
     * stores nothing, and bindCircleTags and refreshBoardSelection treat the board as unset.
     */
    protected BBSEventBusInfo eventBusInfo;
    protected BBSTopicCircleAdapter circleAdapter;
    /**
     * Default-car snapshot taken by fillRelevantCarInfo. bindCircleTags preselects a board only
     * when this is non-null, so fillRelevantCarInfo must run first for that preselection to
     * happen.
     */
    protected PriviRaDetailModel priviRa;

    protected String content = "";
    protected boolean hasSelectedCircle = false;
    /**
     * Editor mode set by subclasses; bindCircleTags skips default-board preselection when it
     * equals 8.
     */
    protected int mode;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;
    /**
     * 退出确认弹框
     */
    private CommonAlertDialog draftDialog;
    /**
     * 是否关联车友圈弹框
     */
    private CommonAlertDialog relateDialog;

    /**
     * Called once from onCreate, which uses the result without a null check, so it must not return
     * null.
     */
    protected abstract TopicEditorContract.Presenter createPresenter();


    protected void closeActivity() {
        // Returns without action when the activity is invalid, so callers such as the draft
        // dialog's cancel button need no check of their own.
        if (Util.isActivityInvalid(getActivity())) return;
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).finish();
        } else {
            getActivity().finish();
        }
    }

    protected void loadDraftContent() {
        if (presenter != null) {
            // The draft id is the "topicId" argument that both editor subclasses are created with.
            presenter.getDraft(getArguments() != null ? getArguments().getString("topicId") : null);
        }
    }

    /**
     * 初始化车友圈选择列表Recycler
     */
    protected void initCircleRecycler(RecyclerView recyclerView, BBSTopicCircleAdapter.OnItemClickListener mOnBSTopicCircleClickListener) {
        // A null recycler leaves circleAdapter untouched. Otherwise each call replaces
        // circleAdapter, so data set on an earlier adapter is not carried over.
        if (recyclerView == null) return;
        circleAdapter = new BBSTopicCircleAdapter();
        circleAdapter.setOnItemClickListener(mOnBSTopicCircleClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(circleAdapter);
    }

    /**
     * 选择车友圈
     */
    protected void openCircleSelector() {
        // Tags the navigation with request code 3 so that the result can be matched to the circle
        // selection.
        RouterNavigator.build(EwUrlGlobalConfig.selectCircle.getUrl()).setRequestCode(3)
                .setTransition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is bound to the lifecycle and given this view here, before any subclass
        // step can call it.
        presenter = createPresenter();
        presenter.bindLifecycle(getLifecycle());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting presenter to null makes loadDraftContent and fillRelevantCarInfo do nothing
        // after destruction.
        if (presenter != null) {
            presenter.unbindLifecycle(getLifecycle());
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * 车型、车友圈版块的回显
     */
    protected void bindCircleTags(BBSPublishEditorItemView itemLayout, RecyclerView recyclerView, CircleInfoBodyData circleInfoBodyData) {
        // Works only on a visible item; otherwise neither the list nor the default board is
        // touched.
        if (itemLayout == null || itemLayout.getVisibility() != android.view.View.VISIBLE) return;
        //车友圈场景: 初始化添加关联车友圈
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getBoardName())) {
            // A carried board is put first in the followed-circle list unless a circle with the
            // same id is already there. For example, followed ids [2, 7] with board 5 give [5, 2,
            // 7], while board 7 leaves [2, 7] as it is. A missing data object or list is created
            // empty so the merge can still run.
            if (circleInfoBodyData == null) {
                circleInfoBodyData = new CircleInfoBodyData();
            }
            if (circleInfoBodyData.getUserFollowCircles() == null) {
                circleInfoBodyData.setUserFollowCircles(new ArrayList<>());
            }
            BBSCircleDetailData circleInfoData = new BBSCircleDetailData();
            circleInfoData.setCircleId(eventBusInfo.getBoardId());
            circleInfoData.setCircleName(eventBusInfo.getBoardName());
            boolean added = false;
            for (BBSCircleDetailData circle : circleInfoBodyData.getUserFollowCircles()) {
                if (java.util.Objects.equals(circle.getCircleId(), circleInfoData.getCircleId())) {
                    added = true;
                    break;
                }
            }
            List<BBSCircleDetailData> circles = new ArrayList<>();
            if (!added) {
                circles.add(circleInfoData);
                for (BBSCircleDetailData userCircle : circleInfoBodyData.getUserFollowCircles()) {
                    if (!java.util.Objects.equals(userCircle.getCircleId(), circleInfoData.getCircleId())) {
                        circles.add(userCircle);
                    }
                }
                circleInfoBodyData.setUserFollowCircles(circles);
            }
            // The circle list is hidden when a board is already carried and shown when none is.
            recyclerView.setVisibility(android.view.View.GONE);
        } else {
            recyclerView.setVisibility(android.view.View.VISIBLE);
        }

        if (itemLayout.getVisibility() == android.view.View.VISIBLE) {
            // A null or empty list leaves the adapter's earlier data in place, because
            // updateCircleList ignores it.
            updateCircleList(recyclerView, circleInfoBodyData == null ? null : circleInfoBodyData.getUserFollowCircles());
        }

        //未带入版块时, 默认选中用户车型对应的版块
        if (mode != 8 && priviRa != null) {
            // With no carried board, the first default-car entry is selected. That selection also
            // writes into eventBusInfo when it exists, and the circle list is hidden again.
            if (eventBusInfo == null || TextUtils.isEmpty(eventBusInfo.getBoardName())) {
                if (circleInfoBodyData != null && circleInfoBodyData.getUserDefaultCar() != null && circleInfoBodyData.getUserDefaultCar().size() > 0) {
                    BBSCircleDetailData boardInfoBean = circleInfoBodyData.getUserDefaultCar().get(0);
                    selectBoard(itemLayout, boardInfoBean.getCircleId(), boardInfoBean.getCircleName());
                    recyclerView.setVisibility(android.view.View.GONE);
                }
            }
        }
    }

    /**
     * 查询用户默认车型的关联信息(尚未关联车型时触发查询)
     */
    protected void fillRelevantCarInfo() {
        // Reads the default car again on each call and overwrites priviRa even when nothing is
        // sent.
        this.priviRa = ModelsManager.getInstance().getDefaultCar();
        // Sends only when eventBusInfo exists with no related car name yet and the car has both a
        // vehicle id and a non-empty name; a null eventBusInfo sends nothing.
        if (eventBusInfo != null && TextUtils.isEmpty(eventBusInfo.getCarRelevantName())) {
            if (priviRa != null && !TextUtils.isEmpty(priviRa.getVehicleID()) && !TextUtils.isEmpty(StringUtils.getVehicleName(priviRa))) {
                if (presenter != null) {
                    presenter.sendRelevantCarInfo(priviRa);
                }
            }
        }
    }

    /**
     * 刷新版块标签的选择状态
     */
    protected void refreshBoardSelection(BBSPublishEditorItemView itemLayout) {
        if (itemLayout == null) return;
        // The selection state follows eventBusInfo alone: a non-empty board name selects the item
        // and labels it, and anything else clears it with an empty label.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo.getBoardName())) {
            itemLayout.setItemSelectStatus(true, eventBusInfo.getBoardName());
        } else {
            itemLayout.setItemSelectStatus(false, "");
        }
    }

    /**
     * 选择版块
     *
     * @param boardId   版块id
     * @param boardName 版块名称
     */
    protected void selectBoard(BBSPublishEditorItemView itemLayout, int boardId, String boardName) {
        if (itemLayout == null) return;
        // When eventBusInfo is null the board is not stored, and the refresh below clears the
        // selection instead.
        if (eventBusInfo != null) {
            eventBusInfo.setBoardId(boardId);
            eventBusInfo.setBoardName(boardName);
        }
        refreshBoardSelection(itemLayout);
    }

    /**
     * 刷新车友圈列表
     */
    protected void updateCircleList(RecyclerView recyclerView, List<BBSCircleDetailData> mList) {
        if (circleAdapter != null) {
            // Null or empty lists are ignored rather than clearing the adapter.
            if (mList != null && mList.size() > 0) {
                circleAdapter.setData(mList);
            }
        }
    }

    protected void setCircleListVisible(RecyclerView recyclerView, boolean rvShow) {
        if (recyclerView == null) return;
        // Shown only when asked and the adapter has items. For example, rvShow true with a null
        // adapter or zero items gives GONE.
        boolean show = rvShow && circleAdapter != null && circleAdapter.getItemCount() > 0;
        recyclerView.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * 未关联车友圈的提示弹框
     */
    protected void showUnlinkCircleDialog(CommonAlertDialog.CancelListener leftCancelListener) {
        if (Util.isActivityInvalid(getActivity())) return;
        // The dialog is built once, so only the first call's cancel listener is kept and later
        // ones are ignored. Its confirm button only dismisses the dialog.
        if (relateDialog == null) {
            relateDialog = new CommonAlertDialog.Builder(getActivity())
                    .setContentTextSize(14.0F)
                    .setContentTextColor("#050912")
                    .setContent("您的发布内容还未关联车友圈\n关联后让更多的人看到您发布的内容")
                    .setButtonTextSize(16.0F)
                    .setCancelText("取消")
                    .setCancelColor("#050912")
                    .setCancelListener(leftCancelListener)
                    .setConfirmText("去关联")
                    .setConfirmColor("#FF270A")
                    .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build();
        }
        if (!relateDialog.isShowing()) {
            relateDialog.show();
        }
    }

    public void showLoading(boolean bShow) {
        // Created lazily and made non-cancelable, so a tap outside or the back key does not hide
        // it; only showLoading(false) does.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(getActivity());
            if (loadingDialog != null) {
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
            }
        }
        // Both show and hide check isShowing first, so repeating the same flag changes nothing,
        // and nothing happens once the activity is invalid.
        if (loadingDialog != null && !Util.isActivityInvalid(getActivity())) {
            if (bShow) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    /**
     * 是否保存草稿的弹框, 不保存则关闭页面
     */
    protected void showSaveDraftDialog(CommonAlertDialog.ConfirmListener onRightConfirmListener) {
        if (Util.isActivityInvalid(getActivity())) return;
        // Built once like relateDialog, so the confirm listener from the first call stays in
        // effect. The cancel button dismisses the dialog and then closes the activity without
        // saving.
        if (draftDialog == null) {
            draftDialog = new CommonAlertDialog.Builder(getActivity())
                    .setContentTextSize(14.0F)
                    .setContentTextColor("#050912")
                    .setContent("是否需要保存草稿？")
                    .setButtonTextSize(16.0F)
                    .setCancelText("不保存")
                    .setCancelColor("#050912")
                    .setCancelListener(new CommonAlertDialog.CancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            closeActivity();
                        }
                    })
                    .setConfirmText("保存")
                    .setConfirmColor("#FF270A")
                    .setConfirmListener(onRightConfirmListener)
                    .build();
        }
        if (!draftDialog.isShowing()) {
            draftDialog.show();
        }
    }
}
