/*
 * Runs a forum topic editor screen. It binds the top bar, the linked goods or store tag, the car
 * circle and the theme views, and it keeps the current picks in the shared BBSEventBusInfo object
 * that every display method reads. Subclasses supply the close, save, submit, photo-permission,
 * goods-tag and publish-result hooks, and this class routes clicks to those hooks or to pickers.
 * Data arrives through the presenter callbacks setCirclesData, setThemeData and
 * setBBSCommonSwitch, through a sticky EventBus event, and through HomeState.circleInfo, which is
 * read in onResume. Call bindViews, setClickListeners and initRecyclerViews before any update
 * method, because update methods skip views and adapters that are still null; onDestroyView clears
 * the cache, the sticky event, the pending runnable and the dialogs.
 */
package cn.DorteMex.Activity.forum.edit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.Base.fragment.BaseBBSViewPagerFM
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter
import cn.DorteMex.Activity.forum.dialog.BBSSelectThemeDialog
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import app.bbs.helper.trackReleaseTagClick
import app.bbs.helper.trackTopicPublishBottomClick
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.Activity.forum.model.BaseBBSJava
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.TagInfo
import cn.DorteMex.Activity.forum.model.TopicDetailInfo
import cn.DorteMex.Activity.forum.mvp.presenter.TopicCarPresenter
import cn.DorteMex.Activity.forum.newBBS.BBSZhongCaoTagListFM
import cn.DorteMex.Activity.forum.tools.BBSEditorCache
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.view.BBSPublishEditorItemView
import cn.DorteMex.android.R
import cn.DorteMex.annotation.KeepNotProguard
import cn.DorteMex.domain.CircleInfoBodyData
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.AreaInfo3
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.DTReportAPI
import app.imageutil.ClickUtil
import cn.DorteMex.util.DialogUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionCallback2
import cn.DorteMex.util.permission.PermissionHelper
import cn.DorteMex.util.permission.PermissionRequest2
import cn.DorteMex.util.permission.PermissionResultListener
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CommonAlertDialog
import app.router3.Router2
import cn.DorteMex.util.DensityUtil
import cn.dortemex.util.Util

import com.core.android.widget.iconfont.IconFontTextView
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.schedulers.Schedulers

import cn.DorteMex.ui.HomeState

import cn.DorteMex.Activity.forum.mvp.contract.TopicEditorContract

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated("无入口")
abstract class TopicEditorBaseFragment : BaseBBSViewPagerFM(), View.OnClickListener,
    TopicEditorContract.View {
    // region 接口方法需要使用的term
    var presenter: TopicEditorContract.Presenter? = null
    protected var restored = false

    // endregion

    // region bindViews

    //topBar
    var closeIcon: IconFontTextView? = null
    /**
     * Each view field from closeIcon on stays null until bindViews fills it. Every later access
     * uses ?., so an update made before binding does nothing and raises no error.
     */
    var leftTitleView: THDesignTextView? = null
    var saveView: THDesignTextView? = null
    var submitButton: THDesignButtonView? = null

    //商品\门店
    var storeGroupLayout: RelativeLayout? = null
    var goodsImage: ImageView? = null
    var storeTitleView: THDesignTextView? = null
    var storeAddressView: TextView? = null
    var storeLayout: LinearLayout? = null
    var deleteTagIcon: IconFontTextView? = null
    var goodsTagLayout: RelativeLayout? = null

    /**
     * updateGoodsTag switches the text of these two views between the store label and icon and the
     * goods label and icon.
     */
    var goodsTitleView: TextView? = null
    var goodsIconView: TextView? = null

    //车友圈
    var circleGroupLayout: LinearLayout? = null
    var circleRecycler: RecyclerView? = null
    var circleNameView: TextView? = null
    var deleteCircleLayout: LinearLayout? = null
    var circleArrowIcon: IconFontTextView? = null

    //主题
    var subjectItemView: BBSPublishEditorItemView? = null
    var interestGroupLayout: LinearLayout? = null
    var interestRecycler: RecyclerView? = null
    var interestInfoView: TextView? = null
    var deleteInterestLayout: LinearLayout? = null
    var deleteInterestView: TextView? = null
    var interestArrowIcon: IconFontTextView? = null
    var interestLineView: View? = null
    // endregion

    val typeStore = 2
    val modeDefault = 1

    /**
     * This code is passed to the router when the circle picker opens. The shown code reads the
     * picked circle back from HomeState.circleInfo in onResume.
     */
    val requestCodeCircle = 3

    /**
     * dismissRunnable compares these codes with currentType. "1" always opens the personal center.
     * "2" opens the gift list only when the editor was opened from outside.
     */
    val typeQaCode = "2"
    val typeArticleCode = "1"
    var currentType = ""
    /**
     * -1 means no board. setThemeData looks for a matching theme only when this holds another
     * value.
     */
    var boardIdSelected = -1

    /**
     * editorMode starts at -1, which is neither mode: getModeName then returns "" and
     * updateEditorLayout keeps the goods tag. Only modeQa (0) hides the goods tag.
     */
    val modeArticle = 1
    val modeQa = 0
    var editorMode = -1


    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment.
     * onDestroyView removes dismissRunnable from it, so a pending close cannot run after the view
     * is gone.
     */
    val mainHandler = Handler()
    /**
     * Returns early when Util.isActivityFinished reports the host is finished. Otherwise it may
     * open a follow-up page, sends RESULT_OK with isSaveOrPublishSuccess set to saveSuccess, and
     * finishes the host. Example: with currentType "2" and not opened from outside, no page opens,
     * and the activity only sets its result and finishes.
     */
    val dismissRunnable = Runnable {
        if (Util.isActivityFinished(activity)) return@Runnable
        val openedFromOutside: Boolean = BBSTools.isBackToCircleTab(activity, activity!!.intent.extras)
        if (TextUtils.equals(typeArticleCode, currentType)) {
            BBSTools.openPersonalCenterWithCircleTab(activity, "me", "9a", openedFromOutside)
        } else if (TextUtils.equals(typeQaCode, currentType) && openedFromOutside) {
            BBSTools.openGiftList(activity, "", 1)
        }
        val intent = Intent()
        intent.putExtra("isSaveOrPublishSuccess", saveSuccess)
        activity!!.setResult(Activity.RESULT_OK, intent)
        activity!!.finish()
    }
    /**
     * Both the PermissionRequest2 callback and onRequestPermissionsResult match on this code.
     * Results with any other code are ignored here.
     */
    val permissionRequestCode = 2000

    /**
     * The shown code compares this with 1, 4, 6 and 8. With 6, the subject row is shown and cannot
     * be deleted. With 8, setCirclesData never picks the user's default car circle.
     */
    var topicSource = 0
    /**
     * Both this dialog and bindCircleDialog are built on first use and then reused. onDestroyView
     * drops waitDialog.
     */
    private var waitDialog: Dialog? = null
    private var bindCircleDialog: CommonAlertDialog? = null

    /**
     * Shared selection state: boardId and boardName for the circle, themeData for the theme, and
     * subjectName for the subject. While it is null, every display method shows the unselected
     * state, and setBoardSelected and the theme clicks change nothing.
     */
    var eventBusInfo: BBSEventBusInfo? = null
    var topicDetailInfo: TopicDetailInfo? = null

    /**
     * Both lists use the same adapter class, one for followed circles and one for themes.
     * initRecyclerViews creates both.
     */
    var circleAdapter: BBSTopicCircleAdapter? = null
    var interestAdapter: BBSTopicCircleAdapter? = null

    /**
     * dismissRunnable copies this flag into the result intent as isSaveOrPublishSuccess.
     */
    var saveSuccess = false
    var tagIndex = 0
    /**
     * The goods-tag picker sets this field, and a tap on the delete icon clears it. updateGoodsTag
     * is always called next, so the shown tag matches the field.
     */
    var selectedTag: TagInfo? = null
    var tagListFragment: BBSZhongCaoTagListFM? = null
    /**
     * showGoodsTagList receives this value as its mate argument when the goods tag row is tapped.
     */
    var tagType = 0
    /**
     * Created on the first showLoading call as a dialog that the user cannot cancel, then reused
     * until onDestroyView dismisses it and drops it.
     */
    private var loadingDialog: Dialog? = null
    private var saveDraftDialog: CommonAlertDialog? = null

    /**
     * Looks up every view field by id. An id missing from the layout leaves that field null,
     * because findViewById returns null, and later calls then skip that view.
     */
    fun bindViews(rootView: View) {
        closeIcon = rootView.findViewById(R.id.bbs_editor_close)
        leftTitleView = rootView.findViewById(R.id.bbs_editor_left_title)
        saveView = rootView.findViewById(R.id.bbs_editor_save)
        submitButton = rootView.findViewById(R.id.bbs_editor_submit)
        storeGroupLayout = rootView.findViewById(R.id.layout_store_group)
        // This view is looked up with the bbs module's R class, while every other view here uses
        // cn.DorteMex.android.R.
        goodsImage = rootView.findViewById(com.dortemex.android.bbs.R.id.img_goods)
        storeTitleView = rootView.findViewById(R.id.tv_editor_store_title)
        storeAddressView = rootView.findViewById(R.id.tv_editor_store_address)
        storeLayout = rootView.findViewById(R.id.layout_editor_store)
        deleteTagIcon = rootView.findViewById(R.id.icon_delete)
        goodsTagLayout = rootView.findViewById(R.id.ll_goods_tag)
        goodsTitleView = rootView.findViewById(R.id.tv_editor_goods)
        goodsIconView = rootView.findViewById(R.id.icon_editor_goods)

        circleGroupLayout = rootView.findViewById(R.id.layout_circle_group)
        circleRecycler = rootView.findViewById(R.id.recycler_topic_circle)
        circleNameView = rootView.findViewById(R.id.tv_editor_circle)
        deleteCircleLayout = rootView.findViewById(R.id.delete_editor_circle_group)
        circleArrowIcon = rootView.findViewById(R.id.arrow_editor_circle)

        subjectItemView = rootView.findViewById(R.id.ll_subject_tag)
        interestGroupLayout = rootView.findViewById(R.id.layout_interest_group)
        deleteInterestLayout = rootView.findViewById(R.id.delete_editor_interest_group)
        interestRecycler = rootView.findViewById(R.id.recycler_topic_interest)
        interestInfoView = rootView.findViewById(R.id.tv_delete_editor_interest_info)
        deleteInterestView = rootView.findViewById(R.id.delete_editor_interest)
        interestArrowIcon = rootView.findViewById(R.id.arrow_editor_interest)
        interestLineView = rootView.findViewById(R.id.line_editor_interest)
    }

    /**
     * Registers this fragment for nine views. Views still null at this point get no listener, so
     * call this after bindViews. For themes, the listener goes on the inner delete text
     * deleteInterestView, not on deleteInterestLayout as it does for circles.
     */
    fun setClickListeners() {
        closeIcon?.setOnClickListener(this)
        saveView?.setOnClickListener(this)
        submitButton?.setOnClickListener(this)
        deleteTagIcon?.setOnClickListener(this)
        goodsTagLayout?.setOnClickListener(this)
        circleGroupLayout?.setOnClickListener(this)
        deleteCircleLayout?.setOnClickListener(this)
        interestGroupLayout?.setOnClickListener(this)
        deleteInterestView?.setOnClickListener(this)
    }

    // region 通用逻辑
    fun updateEditorLayout() {
        if (topicSource != 4 && topicSource != 1) {
            circleGroupLayout?.visibility = View.VISIBLE
        } else {
            circleGroupLayout?.visibility = View.VISIBLE
        }
        // 展示主题 不可删除(type = 6)
        if (topicSource == 6) {
            subjectItemView?.visibility = View.VISIBLE
            subjectItemView?.setEnableDelete(false)
        }
        // 隐藏商品
        if (editorMode == modeQa) {
            goodsTagLayout?.visibility = View.GONE
        }

        // 显示兴趣标签
        interestGroupLayout?.visibility = View.VISIBLE
    }

    /**
     * Returns the mode label that the tracking calls send with each click. Example: editorMode 0
     * gives "问答", 1 gives "图文", and the initial -1 gives "".
     */
    fun getModeName() =
        when (editorMode) {
            modeQa -> {
                "问答"
            }

            modeArticle -> {
                "图文"
            }

            else -> {
                ""
            }
        }

    /**
     * Builds the area from the province, city and district that LocationUtil stores, with ""
     * passed as each fallback. Subclasses may override it.
     */
    protected open fun getDefaultAreaInfo(): AreaInfo3 {
        val province: String = LocationUtil.getProvince(context, "")
        val city: String = LocationUtil.getCity(context, "")
        val district: String = LocationUtil.getDistrict(context, "")
        val areaInfo = AreaInfo3(province, city)
        areaInfo.district = district
        return areaInfo
    }

    fun setLeftTitle(title: String?) {
        leftTitleView?.text = TextUtil.nonNull(title)
    }

    /**
     * Changes only whether submit and save respond to taps. setSubmitState sets the look of the
     * submit button separately.
     */
    fun setClickableEnabled(enabled: Boolean) {
        submitButton?.isClickable = enabled
        saveView?.isClickable = enabled
    }

    /**
     * Maps true to button state 0 and false to state 1. Other state values are never set here.
     */
    fun setSubmitState(canSubmit: Boolean) {
        if (canSubmit) {
            submitButton?.setState(0)
        } else {
            submitButton?.setState(1)
        }
    }

    /**
     * Shows a centered message. Null or blank text is dropped, so "  " shows nothing, and nothing
     * is shown once the host is finished.
     */
    protected fun showMessage(text: String?) {
        if (Util.isActivityFinished(activity) || text.isNullOrBlank()) {
            return
        }
        NotifyMsgHelper.showMessage(activity, text, true, Gravity.CENTER)
    }

    /**
     * Accepts only a positive whole number. Examples: "12" returns true, while "0" and "-3" return
     * false. "abc" or "99999999999" makes toInt throw NumberFormatException, which is reported and
     * then returns false; null and blank return false without parsing.
     */
    fun isValidTopicId(topicId: String?): Boolean {
        if (topicId.isNullOrBlank()) {
            return false
        }
        return try {
            topicId.toInt() > 0
        } catch (e: NumberFormatException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
            false
        }
    }
    // endregion

    // region 图片选择

    fun requestStoragePermission() {
        // Joins the photo hint and the forum purpose text with a full-width comma to make the
        // rationale shown with the request.
        val message = resources.getString(cn.dortemex.kf.R.string.permissions_select_photo_hint) + "，" +
                resources.getString(cn.dortemex.kf.R.string.permissions_bbs_purpose)
        PermissionRequest2(this).apply {
            requestCode = permissionRequestCode
            permissions =
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            // A grant goes straight to the subclass's photo hook. A cancel does nothing, so the
            // editor stays as it was.
            callback = object : PermissionCallback2 {
                override fun permissionReady(permission: Array<String>?) {
                    onPhotoPermissionGranted()
                }

                override fun onCancel(permission: Array<String>?) {
                }
            }
            rationaleMessage = message
        }.request()
    }


    /**
     * Reached both from permissionReady and from the onSuccess branch of
     * onRequestPermissionsResult for request code 2000.
     */
    abstract fun onPhotoPermissionGranted()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the system result to PermissionRequest2 together with this fragment's listener.
        // Only permissionRequestCode leads to any action.
        PermissionRequest2.dispatchResult(activity, requestCode, permissions, grantResults, object : PermissionResultListener {
            override fun onSuccess(requestCode5: Int) {
                if (requestCode5 == permissionRequestCode) {
                    onPhotoPermissionGranted()
                }
            }

            override fun onFailed(requestCode1: Int) {
                // The rationale checks exist only on API 23 and above. If either storage
                // permission returns false, the denied dialog is shown. Only the storage
                // permissions are checked, since only they were requested.
                if (requestCode1 == permissionRequestCode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val showExt: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                    val showExtW: Boolean = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    if (!showExt || !showExtW) {
                        PermissionHelper.showSettingsDialog(
                            activity, "当前操作", getString(
                                cn.dortemex.kf.R.string.permissions_up_photo
                            )
                        )
                    }
                }
            }
        })
    }

    // endregion

    // region 标签

    fun updateGoodsTag(tagInfo: TagInfo?) {
        // A null tag hides both the tag row and the store group. A non-null tag shows both and
        // fills them from the tag, with the image corners rounded at 8.
        if (tagInfo != null) {
            goodsTagLayout?.visibility = View.VISIBLE
            storeGroupLayout?.visibility = View.VISIBLE
            ImageLoader.with(context).loadRoundImage("" + tagInfo.tagImg, goodsImage, 8)
            // A store tag gets a single title line with a 14dp line height and a visible address.
            // Any other type is shown as goods: up to two title lines with a 22dp line height and
            // a hidden address view, which still receives the direction text.
            if (tagInfo.type == typeStore) {
                goodsTitleView?.text = "关联门店"
                goodsIconView?.text =
                    context!!.resources.getString(cn.dortemex.kf.R.string.icon_shop_old)
                storeTitleView?.setLineHeightDp(14)
                storeTitleView?.maxLines = 1
                storeTitleView?.text = tagInfo.name ?: ""
                storeTitleView?.setTextColor(resources.getColor(cn.dortemex.kf.R.color.gray33))
                storeAddressView?.visibility = View.VISIBLE
                storeAddressView?.text = tagInfo.shopAddress ?: ""
            } else {
                goodsTitleView?.text = "关联商品"
                goodsIconView?.text =
                    context!!.resources.getString(cn.dortemex.kf.R.string.icon_goods_new_2)
                storeTitleView?.setLineHeightDp(22)
                storeTitleView?.maxLines = 2
                storeTitleView?.text = tagInfo.name ?: ""
                storeTitleView?.setTextColor(resources.getColor(cn.dortemex.kf.R.color.gray33))
                storeAddressView?.visibility = View.GONE
                storeAddressView?.text = tagInfo.direction ?: ""
            }
        } else {
            goodsTagLayout?.visibility = View.GONE
            storeGroupLayout?.visibility = View.GONE
        }
    }

    /**
     * Builds a new picker on each call. The callback stores the picked tag and redraws it, and it
     * calls onGoodsTagSelected only for a non-null pick. The callback's tagType and tagIndex
     * arguments are not stored, and isTagLimitReached always returns false, so the picker is never
     * limited from here.
     */
    fun showGoodsTagList(mate: Int) {
        tagListFragment = BBSZhongCaoTagListFM.newInstance(50, 50, 1, mate)
        if (tagListFragment != null) {
            tagListFragment!!.setDataFromTagFM(object : BBSZhongCaoTagListFM.AddTagCallback {
                override fun onTagSelected(cardTagInfo: TagInfo?, tagType: Int, tagIndex: Int) {
                    selectedTag = cardTagInfo
                    updateGoodsTag(cardTagInfo)
                    if (selectedTag != null) {
                        onGoodsTagSelected()
                    }
                }

                override fun isTagLimitReached(): Boolean {
                    return false
                }
            })
        }
        tagListFragment?.show(fragmentManager)
    }

    /**
     * Only stores the index. None of the shown methods reads tagIndex.
     */
    fun updateTagIndex(index: Int) {
        tagIndex = index
    }

    abstract fun onGoodsTagSelected()

    // endregion

    // region 车友圈/兴趣

    fun updateCircleDisplay() {
        // A non-empty boardName counts as selected, and boardId is not checked. Selected: the
        // arrow fills the row with an 8dp end margin, the delete control shows and the quick-pick
        // list hides. Unselected: the default label and the quick-pick list show.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)) {
            circleNameView?.text = eventBusInfo!!.boardName
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.marginEnd = DensityUtil.dp2px(context, 8.0f)
            circleArrowIcon?.layoutParams = layoutParams
            circleArrowIcon?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            deleteCircleLayout?.visibility = View.VISIBLE
            circleRecycler?.visibility = View.GONE
        } else {
            circleNameView?.text = "关联车友圈"
            // As wide as its content and as tall as the parent.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.marginEnd = 0
            circleArrowIcon?.layoutParams = layoutParams
            circleArrowIcon?.gravity = Gravity.CENTER_VERTICAL
            deleteCircleLayout?.visibility = View.GONE
            circleRecycler?.visibility = View.VISIBLE
        }
    }

    /**
     * A non-null themeData counts as selected. In that case the theme name, the delete control and
     * the divider show, and the quick-pick list hides. Otherwise the list shows and the name is
     * cleared.
     */
    fun refreshThemeView() {
        val detail: BBSCircleDetailData? = eventBusInfo?.themeData
        if (detail != null) {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            layoutParams.marginEnd = DensityUtil.dp2px(context, 8.0f)
            interestArrowIcon?.layoutParams = layoutParams
            interestArrowIcon?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            interestRecycler?.visibility = View.GONE
            deleteInterestLayout?.visibility = View.VISIBLE
            interestLineView?.visibility = View.VISIBLE
            interestInfoView?.text = detail.circleName ?: ""
        } else {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            layoutParams.marginEnd = 0
            interestArrowIcon?.layoutParams = layoutParams
            interestArrowIcon?.gravity = Gravity.CENTER_VERTICAL
            interestRecycler?.visibility = View.VISIBLE
            deleteInterestLayout?.visibility = View.GONE
            interestLineView?.visibility = View.GONE
            interestInfoView?.text = ""
        }
    }

    /**
     * The dialog is built on the first call only, so later calls reuse the cancel listener passed
     * the first time. Confirm only dismisses it, and a dialog already showing is not shown again.
     */
    fun showBindCircleDialog(cancelListener: CommonAlertDialog.CancelListener?) {
        if (Util.isActivityFinished(activity)) {
            return
        }
        if (bindCircleDialog == null) {
            bindCircleDialog = CommonAlertDialog.Builder(activity!!)
                .setContentTextSize(14.0f)
                .setContentTextColor("#050912")
                .setContent("您的发布内容还未关联车友圈\n关联后让更多的人看到您发布的内容")
                .setButtonTextSize(16.0f).setCancelText("取消")
                .setCancelColor("#050912")
                .setCancelListener(cancelListener)
                .setConfirmText("去关联").setConfirmColor("#FF270A")
                .setConfirmListener { dialog -> dialog.dismiss() }
                .create()
        }
        if (!bindCircleDialog!!.isShowing) {
            bindCircleDialog?.show()
        }
    }

    /**
     * Opens a new theme picker each time, with a ThemeSelectListener that holds both the dialog
     * and this fragment.
     */
    private fun showThemePicker() {
        val dialog = BBSSelectThemeDialog()
        dialog.mOnSelectThemeListener = ThemeSelectListener(dialog, this)
        dialog.show(activity?.supportFragmentManager)
    }

    /**
     * A null boardId is stored as 0. Example: the circle delete click passes -1 and "", and the
     * empty name makes updateCircleDisplay show the unselected state. Without an eventBusInfo,
     * nothing is stored and only the display is refreshed.
     */
    fun setBoardSelected(boardId: Int?, boardName: String?) {
        eventBusInfo?.boardId = boardId ?: 0
        eventBusInfo?.boardName = boardName
        updateCircleDisplay()
    }

    // endregion

    // region 主题

    fun updateSubjectView() {
        // The subject row appears only when subjectName is non-empty, and it never offers delete
        // here. Otherwise it is hidden and reset to unselected with an empty name.
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.subjectName)) {
            subjectItemView?.visibility = View.VISIBLE
            subjectItemView?.setEnableDelete(false)
            subjectItemView?.setItemSelectStatus(true, eventBusInfo!!.subjectName)
        } else {
            subjectItemView?.visibility = View.GONE
            subjectItemView?.setItemSelectStatus(false, "")
        }
    }

    // endregion

    // region EventBus

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    open fun eventBusChangeBoardIDAndName(info: BBSEventBusInfo?) {
        // Because the subscription is sticky, EventBus delivers the last posted BBSEventBusInfo
        // when this fragment registers. An event equal to the current object is skipped. With
        // boardOrTag 1, only the car fields are copied; any other value copies only the board
        // fields. No display is refreshed here.
        if (info != null && info != eventBusInfo) {
            if (info.boardOrTag == 1) {
                eventBusInfo!!.carRelevantID = info.carRelevantID
                eventBusInfo!!.setCarRelevantName(info.carRelevantName)
            } else {
                eventBusInfo!!.boardId = info.boardId
                eventBusInfo!!.boardName = info.boardName
            }
        }
    }

    // endregion

    abstract fun onCloseClick()

    abstract fun onSaveClick()

    abstract fun onSubmitClick()

    /**
     * When the editor should go back to the circle tab, this opens the community page and does not
     * finish the host. Otherwise it finishes the host.
     */
    fun exitEditor() {
        if (Util.isActivityFinished(activity)) {
            return
        }
        if (BBSTools.isBackToCircleTab(activity, activity!!.intent.extras)) {
            BBSTools.openCommunity(activity)
        } else if (activity is BaseActivity) {
            (activity as BaseActivity?)!!.finish()
        } else {
            activity?.finish()
        }
    }

    /**
     * show=true shows the dialog only if it is hidden, and show=false dismisses it only if it is
     * showing, so repeated calls are harmless. Nothing happens once the host is finished.
     */
    fun showLoading(show: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingDialog(activity)
            loadingDialog?.let {
                it.setCanceledOnTouchOutside(false)
                it.setCancelable(false)
            }

        }
        if (loadingDialog != null && !Util.isActivityFinished(activity)) {
            if (show) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog?.show()
                }
            } else if (loadingDialog!!.isShowing) {
                loadingDialog?.dismiss()
            }
        }
    }

    /**
     * Shows the shared wait dialog on every call, even one already showing, and then asks the
     * presenter for the common switch.
     */
    fun showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = DialogUtil.createLoadingDialog(activity)
        }
        waitDialog?.show()
        presenter?.getBBSCommonSwitch()
    }

    /**
     * Casts the host to BaseRxActivity, so a host of any other type throws ClassCastException
     * here.
     */
    fun createPresenter(): TopicEditorContract.Presenter {
        return TopicCarPresenter(this, activity as BaseRxActivity)
    }

    /**
     * A null response, or a null followed-circle list, is replaced with an empty one so the steps
     * below can run.
     */
    override fun setCirclesData(response: CircleInfoBodyData?) {
        // 获取数据后刷新车友圈
        var data = response
        if (data == null) {
            data = CircleInfoBodyData()
        }
        if (data.userFollowCircles == null) {
            data.userFollowCircles = ArrayList()
        }

        // 如果用户选择过车友圈，优先
        if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)) {
            // Example: with followed circles [A(5), B(7)] and a picked board 9 named X, the list
            // becomes [X(9), A(5), B(7)]. If the picked board were 5, the list would stay
            // unchanged.
            val boardId = eventBusInfo!!.boardId
            val boardName = eventBusInfo!!.boardName
            val boardData = BBSCircleDetailData(boardId, boardName)
            var hasThisCircle = false
            for (userFollowCircle in data.userFollowCircles) {
                if (userFollowCircle.circleId == boardData.circleId) {
                    hasThisCircle = true
                    break
                }
            }
            if (!hasThisCircle) {
                data.userFollowCircles.add(0, boardData)
            }
        }
        // When the list is still empty, the adapter is not updated and keeps whatever items it had
        // before.
        if (data.userFollowCircles != null && !data.userFollowCircles.isEmpty()) {
            circleAdapter?.setData(data.userFollowCircles)
        }
        // When a board name is already present, that pick wins. Otherwise the first default car
        // circle is selected through setBoardSelected, which also refreshes the display.
        // topicSource 8 only refreshes and never takes a default.
        if (topicSource != 8) {
            if (eventBusInfo != null && !TextUtils.isEmpty(eventBusInfo!!.boardName)) {
                updateCircleDisplay()
                return
            }

            //选择默认车型
            if (data.userDefaultCar != null && !data.userDefaultCar.isEmpty()) {
                val defaultCircleDetailData = data.userDefaultCar[0]
                setBoardSelected(
                    defaultCircleDetailData.circleId, defaultCircleDetailData.circleName
                )
            } else {
                updateCircleDisplay()
            }
        } else {
            updateCircleDisplay()
        }
    }

    override fun setThemeData(
        success: Boolean, response: BaseBBST<List<BBSCircleDetailData>>?
    ) {
        // The adapter is only filled when the request succeeded and the response is successful.
        // Other pages are still searched for boardIdSelected below.
        if (success && response != null && response.isSuccessful) {
            interestAdapter?.setData(response.data)
        }
        // Example: boardIdSelected 12 and a response item with circleId 12 make that item the
        // themeData. When no item matches, or the response is null, themeData is set to null,
        // which clears an earlier pick. This also runs when the request failed.
        if (boardIdSelected != -1 && eventBusInfo != null) {
            var detailData: BBSCircleDetailData? = null
            if (response != null && response.data != null) {
                for (item in response.data) {
                    if (item.circleId != null) {
                        if (item.circleId == boardIdSelected) {
                            detailData = item
                            break
                        }
                    }
                }
            }
            eventBusInfo!!.themeData = detailData
        }
        refreshThemeView()
    }

    // The presenter answers the common-switch request of showWaitDialog here, on success and on
    // error alike, so this closes the wait dialog.
    override fun setBBSCommonSwitch(id: Int) {
        if (Util.isActivityFinished(activity)) {
            return
        }
        if (waitDialog != null) {
            waitDialog!!.dismiss()
        }
    }

    /**
     * Does nothing here; showLoading and showWaitDialog do the dialog work.
     */
    override fun showDialog(show: Boolean) {}

    override fun onResume() {
        super.onResume()
        //选中车友圈时 需要去更新车友圈名字
        val selectedCircle = HomeState.circleInfo
        if (selectedCircle != null) {
            HomeState.circleInfo = null
            if (eventBusInfo != null) {
                // When the picked name is empty, updateCircleDisplay makes the quick-pick list
                // visible again right after this line hides it.
                circleRecycler?.visibility = View.GONE
                eventBusInfo!!.boardId = selectedCircle.circleId ?: 0
                eventBusInfo!!.boardName = selectedCircle.circleName
                updateCircleDisplay()
            }
        }
    }


    // endregion

    // region 接口回调（抽象与钩子）
    /**
     * 生命周期与事件分发
     */

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the editor cache and the sticky selection event, so a later editor does not start
        // from this one's state. Then it unregisters this fragment, cancels a pending
        // dismissRunnable and dismisses any open dialogs.
        BBSEditorCache.instance = null
        // 清除粘性事件并注销
        EventBus.getDefault().removeStickyEvent(
            BBSEventBusInfo::class.java
        )
        EventBus.getDefault().unregister(this)
        mainHandler.removeCallbacks(dismissRunnable)
        if (waitDialog != null && waitDialog!!.isShowing) {
            waitDialog?.dismiss()
        }
        waitDialog = null
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    /**
     * Routes each click by view id. Only close, save and submit are guarded against fast repeat
     * taps; the tag, circle and theme actions run on every tap.
     */
    override fun onWidgetClick(v: View) {
        when (v.id) {
            R.id.bbs_editor_close -> {
                if (ClickUtil.isFastClick()) {
                    return
                }
                onCloseClick()
            }

            R.id.bbs_editor_save -> {
                if (ClickUtil.isFastClick()) {
                    return
                }
                onSaveClick()
            }

            R.id.bbs_editor_submit -> {
                if (ClickUtil.isFastClick()) {
                    return
                }
                onSubmitClick()
            }

            R.id.icon_delete -> {
                // 删除选中标签
                selectedTag = null
                updateGoodsTag(null)
            }

            R.id.ll_goods_tag -> {
                // 选择标签
                showGoodsTagList(tagType)
            }

            R.id.layout_circle_group -> {
                // 选择车友圈（路由到选择车友圈页）
                trackTopicPublishBottomClick(getModeName(), "选车圈")
                // The picked circle comes back through HomeState.circleInfo, which onResume reads.
                Router2.fromUrl(EwOrNaUrlGlobalConfig.selectCircle.url)
                    .withRequestCode(requestCodeCircle)
                    .withAnimation(
                        BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT
                    )
                    .open(context)
            }

            R.id.delete_editor_circle_group -> {
                // 删除车友圈
                trackTopicPublishBottomClick(getModeName(), "删车圈")
                // The empty name puts the circle row back into its unselected state. The boardId
                // stored is -1.
                setBoardSelected(-1, "")
            }

            R.id.layout_interest_group -> {
                // 选择主题
                showThemePicker()
            }

            R.id.delete_editor_interest -> {
                // 删除主题
                trackReleaseTagClick(
                    "删主题", (eventBusInfo?.themeData?.circleName
                        ?: ""),
                    getModeName()
                )
                eventBusInfo?.setThemeData(null)
                refreshThemeView()
            }

            else -> {}
        }
    }

    /**
     * Subclasses receive the publish result here. No shown method calls it.
     */
    abstract fun onPublishResult(url: String?)
    // endregion

    // region 数据分发与请求

    fun reloadData() {
        // Asks the presenter for circle data. setCirclesData is the view method that takes the
        // circle list.
        presenter?.getCirclesData()
    }

    fun loadThemeList() {
        // Asks the presenter for the theme list. setThemeData is the view method that takes it.
        presenter?.reqThemeList("1", 2)
    }

    /**
     * Sends jsonBody as a UTF-8 JSON request body. The call runs on the io scheduler, and the
     * observer receives callbacks on the main thread. The subscription ends when the fragment
     * reaches DESTROY.
     */
    @SuppressLint("AutoDispose")
    fun postTopicQa(
        observer: BaseObserver<BaseBBSJava<TopicDetailInfo>>, jsonBody: String
    ) {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonBody)
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .postTopicQANew(requestBody).subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /**
     * Works like postTopicQa but calls the update endpoint, and the observer receives a
     * Response<Any>.
     */
    @SuppressLint("AutoDispose")
    fun postTopicUpdate(
        observer: BaseObserver<Response<Any>>, jsonBody: String
    ) {
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonBody)
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .updateTopicNew(requestBody)
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    // endregion

    fun showSaveDraftDialog(saveListener: CommonAlertDialog.ConfirmListener?) {
        // The dialog is built on the first call only, so the save listener from that call is kept.
        // "不保存" dismisses the dialog and then calls exitEditor.
        if (Util.isActivityFinished(activity)) return
        if (saveDraftDialog == null) {
            saveDraftDialog = CommonAlertDialog.Builder(activity!!)
                .setContentTextSize(14.0f)
                .setContentTextColor("#050912")
                .setContent("是否需要保存草稿？")
                .setButtonTextSize(16.0f)
                .setCancelText("不保存")
                .setCancelColor("#050912")
                .setCancelListener { dialog ->
                    dialog.dismiss()
                    exitEditor()
                }
                .setConfirmText("保存").setConfirmColor("#FF270A")
                .setConfirmListener(saveListener)
                .create()
        }
        if (!saveDraftDialog!!.isShowing) saveDraftDialog!!.show()
    }

    /**
     * Call this after bindViews, because a null recycler gets no layout manager or adapter. Both
     * lists scroll horizontally. A circle item tap selects that board, and a theme item tap stores
     * the theme first, so the tracking call sends the new name. It finishes by applying
     * updateEditorLayout.
     */
    fun initRecyclerViews() {
        circleAdapter = BBSTopicCircleAdapter()
        circleAdapter!!.setOnItemClickListener { _, data ->
            trackTopicPublishBottomClick(getModeName(), "快捷选车圈")
            setBoardSelected(data.circleId, data.circleName)
        }
        val circleLayoutManager = LinearLayoutManager(context)
        circleLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        circleRecycler?.layoutManager = circleLayoutManager
        circleRecycler?.adapter = circleAdapter
        interestAdapter = BBSTopicCircleAdapter()
        interestAdapter!!.setOnItemClickListener { _, data ->
            eventBusInfo?.themeData = data
            trackReleaseTagClick(
                "快捷选主题", (eventBusInfo?.themeData?.circleName
                    ?: ""),
                getModeName()
            )
            refreshThemeView()
        }
        val interestLayoutManager = LinearLayoutManager(context)
        interestLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        interestRecycler?.layoutManager = interestLayoutManager
        interestRecycler?.adapter = interestAdapter
        updateEditorLayout()
    }

}
