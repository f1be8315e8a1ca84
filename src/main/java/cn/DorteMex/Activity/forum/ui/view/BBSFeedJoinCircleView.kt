/*
 * Renders a feed card that invites the current user to join a circle, and turns a tap on its join
 * button into a follow request. The list cell hands over its feed item in cellInitialized.
 * postBindView then stores the cell, wires the close icon and fills the views, so cellInitialized
 * must run first or the card stays empty. A successful follow posts a CircleChangedEvent and
 * chains into a circle-detail request. That result opens a success dialog, asks the cell to drop
 * this card and refresh the circle bar, and records the followed circle id.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.dialog.BBSAddCircleSuccessDialog
import cn.DorteMex.Activity.forum.model.AttentionOperateResult
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSFeedItemData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent
import cn.DorteMex.Activity.forum.tools.CircleFollowHelper
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

import org.greenrobot.eventbus.EventBus

import java.util.TreeMap

import app.scheduler.MainScheduler

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import app.router3.Router2

import schedulers.RxSchedulers

import app.bbs.helper.trackInviteCardClick

import app.net.observer.observableDismissTransformer

class BBSFeedJoinCircleView(context: Context) : FrameLayout(context), CellView {

    var iv_join_head: ImageView? = null
    var iv_join_head_line:View? = null
    var tv_join_owner: THDesignTextView? = null
    var tv_car_name: THDesignTextView? = null
    var tv_car_desc: THDesignTextView? = null
    var btn_join: THDesignTextView? = null

    var icon_close: IconFontTextView? = null

    /**
     * Set by cellInitialized only when the cell is a BBSFeedsCell. While it is null, bindData
     * draws nothing and a follow result posts no event.
     */
    private var itemData: BBSFeedItemData? = null
    /**
     * Received in postBindView. The live-data messages sent after a successful join go through it,
     * so they are silently skipped if it was never set.
     */
    private var cell: BaseCell<*, *>? = null

    init {
        inflate(context, R.layout.item_bbs_join_circle_layout, this)
        iv_join_head = findViewById(R.id.iv_join_head)
        iv_join_head_line = findViewById(R.id.iv_join_head_line)
        tv_join_owner = findViewById(R.id.tv_join_owner)
        tv_car_name = findViewById(com.dortemex.android.bbs.R.id.tv_car_name)
        tv_car_desc = findViewById(R.id.tv_car_desc)
        btn_join = findViewById(R.id.btn_join)
        icon_close = findViewById(cn.dortemex.kf.R.id.icon_close)
    }

    private fun bindData() {
        // Without item data the views keep whatever an earlier bind left in them, and the join
        // button gets no new click listener.
        if (itemData == null) return

        GlideImageLoader.createForContext(context).loadCircleImage(
            R.drawable.portrait, itemData?.circleMasterIcon, iv_join_head
        )

        // A non-blank master id picks the first ring drawable around the avatar; a blank or
        // missing id picks the other one.
        if (!TextUtil.isBlankText(itemData?.circleMasterId)) {
            iv_join_head_line?.setBackgroundResource(R.drawable.icon_bbs_head_yellow_line)
        } else {
            iv_join_head_line?.setBackgroundResource(cn.dortemex.kf.R.drawable.shape_oval_black15)
        }

        tv_car_name?.text = itemData?.currentUserName ?: ""

        // With no master id the owner label shows the plain name and the description is plain
        // text. With one, the label gets a suffix and the name is wrapped in strong tags, so the
        // description goes through Html.fromHtml to render it bold.
        if (TextUtil.isBlankText(itemData?.circleMasterId)) {
            tv_join_owner?.text = itemData?.circleMasterName ?: ""

            tv_car_desc?.text = "我是${itemData?.circleMasterName}，诚邀您加入本车圈，获取乐行一手信息和车圈有趣内容～"
        } else {
            tv_join_owner?.text = "${itemData?.circleMasterName}圈主"

            val text = "我是<strong>“${itemData?.circleMasterName}”</strong>圈主，诚邀您加入本车圈，获取乐行一手信息和车圈有趣内容～"

            tv_car_desc?.text = Html.fromHtml(text)
        }

        btn_join?.setOnClickListener {
            // Rapid repeated taps are dropped before tracking, so a double tap sends one click
            // event and one follow request.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            trackInviteCardClick(
                itemData!!.circleType == 2, itemData!!.circleId
            )
            // Logged-out users are routed to login instead. The follow is not resumed after login,
            // so the user has to tap again.
            if (UserUtil.getInstance().isNotLoggedIn) {
                Router2.fromUrl(FilterRouterAtivityEnums.login.format)
                    .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                    .navigate(this.context)
            } else {
                // A missing circle id is sent as 0.
                reqAddOrExitCircle(false, itemData?.circleId ?: 0)
            }
        }

    }

    @SuppressLint("AutoDispose")
    private fun reqAddOrExitCircle(isExitCircle: Boolean, circleId: Int) {
        // Also sends nothing unless the context is an Activity, because the dismiss transformer is
        // built from that Activity.
        if (Util.isContextInvalid(context)) return

        if (context is Activity) {
            // The sorted map keeps keys in a fixed order: action, follow_type, obj_id. For
            // example, joining circle 42 gives obj_id "42", action "follow" and follow_type
            // "circle".
            val params = TreeMap<String, String>()
            params.put("obj_id", "" + circleId)
            if (isExitCircle) {
                params.put("action", "unfollow")
            } else {
                params.put("action", "follow")
            }
            params.put("follow_type", "circle")

            val observable = RetrofitManager.getInstance(13)
                .createService(BBSService::class.java)
                .getAttentionCar(params)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())

            observable.compose(observableDismissTransformer(context as Activity))
                .subscribe(object : BaseObserver<BaseBBST<AttentionOperateResult>>() {

                    override fun onResponse(cache: Boolean, response: BaseBBST<AttentionOperateResult>?) {
                        // The request may finish after the screen is gone, so the context is
                        // checked again before anything is touched.
                        if (Util.isContextInvalid(context)) return
                        if (response != null && response.isSuccessful) {
                            if (itemData != null) {
                                // The event is posted for both follow and unfollow, but only a
                                // follow chains into the detail request, because that request
                                // drives the success flow.
                                EventBus.getDefault().post(CircleChangedEvent())

                                if (!isExitCircle) {
                                    reqCircleDetail(true, circleId)
                                }
                            }
                        }

                    }
                })
        }
    }

    private fun reqCircleDetail(isAdded: Boolean, circleId: Int?) {
        if (Util.isContextInvalid(context)) return
        // A null id ends the call before any request body is built.
        if (circleId == null) return

        // The circle id is the only field of the JSON body.
        val params = HashMap<String, Any?>().apply {
            put("circleId", circleId)
        }
        val requestBody = JsonRequestBodyBuilder.build(
            params, "GsonString(params)", RequestBody.Companion, "application/json; charset=utf-8".toMediaType()
        )

        if (context is Activity) {
            val observable = RetrofitManager.getInstance(13)
                .createService(BBSService::class.java)
                .getCircleDetail(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())

            observable.compose(observableDismissTransformer(context as Activity))
                .subscribe(object : BaseObserver<Response<BBSCircleDetailData>>() {

                    override fun onResponse(
                        cache: Boolean,
                        response: Response<BBSCircleDetailData>?
                    ) {
                        if (Util.isContextInvalid(context)) return
                        if (response != null && response.isSuccessful && response.data != null) {
                            // With isAdded false, the dialog and cell messages are skipped, but
                            // the followed-id update below still runs.
                            if (isAdded) {
                                // 加入成功后将卡片进行移除，并且把最新的车圈信息传过去
                                showAddCircleSuccessDialog(response.data)

                                // Three messages go through the same cell: remove this card, with
                                // the cell itself as payload, then update the top circle bar and
                                // request a circle info refresh, both carrying the fresh detail.
                                cell?.postLiveData(
                                    "_REMOVE_CURRENT_CELL",
                                    BaseCell::class.java,
                                    this@BBSFeedJoinCircleView.cell
                                )

                                // 顶部车圈栏需要单独更新
                                cell?.postLiveData(
                                    "_topAddCircleInfo",
                                    BBSCircleDetailData::class.java,
                                    response.data
                                )

                                cell?.postLiveData(
                                    "_RequestCarCircleInfo",
                                    BBSCircleDetailData::class.java,
                                    response.data
                                )
                            }

                            // Uses the circle id from the response, not the id that was requested.
                            CircleFollowHelper.updateFollowedCircleIds(context, isAdded, response.data.circleId)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })

        }

    }

    /**
     * Kept across joins, so the same dialog instance is reused each time.
     */
    private var mAddCircleDialog: BBSAddCircleSuccessDialog? = null

    private fun showAddCircleSuccessDialog(circleDetailData: BBSCircleDetailData) {
        if (mAddCircleDialog == null) {
            mAddCircleDialog = BBSAddCircleSuccessDialog()
        }

        if (context is FragmentActivity) {
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
                ?: return

            // Shows the dialog only when neither this instance nor any fragment with the tag is
            // attached. Otherwise this instance is removed with state loss allowed, so a join that
            // completes while the dialog is up removes it instead of showing a second one.
            if (!mAddCircleDialog!!.isAdded && !mAddCircleDialog!!.isVisible && !mAddCircleDialog!!.isRemoving && fragmentManager.findFragmentByTag(
                    "BBSAddCircleSuccessDialog"
                ) == null
            ) {
                // Arguments are replaced on every show, so the dialog reads the latest circle
                // detail under Circle_Info.
                var bundle = Bundle()
                bundle.putSerializable("Circle_Info", circleDetailData)
                mAddCircleDialog!!.arguments = bundle

                mAddCircleDialog!!.show(fragmentManager, "BBSAddCircleSuccessDialog")
            } else {
                fragmentManager.beginTransaction().remove(mAddCircleDialog!!)
                    .commitAllowingStateLoss()
            }
        }
    }

    companion object {
        const val REMOVE_CURRENT_ITEM = "_needRemoveCurrentJoinCircleItem"
        const val REFRESH_CIRCLE_DATA = "_joinCircleAndRefreshCircleData"
    }

    /**
     * 可以获取到这个Cell的实例，进行赋值操作
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // Any other cell type leaves itemData as it was, possibly holding data from an earlier
        // bind.
        if (cell != null && cell is BBSFeedsCell) {
            itemData = cell.getFeedBean()
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // Stored before bindData so the join flow posts through the current cell.
        this.cell = cell
        // 在Cell初始化不方便拿到itemData的时候，可以在这里注册关闭按钮的点击事件
        cell?.setOnClickListener(icon_close, 3)

        bindData()
    }

    /**
     * Nothing is cleared on unbind. The cell reference and the join listener stay until the next
     * bind replaces them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
