/*
 * Builds the comment success screen as a page made of modules. onPageCreate registers three module
 * types by name, turns on scroll exposure tracking and calls addModules, which lists one config
 * per module and posts true to REFRESH_LIST. getContainerView depends on onViewCreated having
 * already found the RecyclerView. Each emission on SHARE_CLICK_KEY makes loadShareCardInfo send
 * the comment ids to the share card service. A successful result with data opens
 * CommentShareDialog and darkens the status bar until the dialog is dismissed, and every outcome
 * is reported to EvaluateTrackHelper.
 */
package cn.DorteMex.Activity.evaluation

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.exposure2.LegacyPlaceListingExposeTracker
import app.util2.GsonUtils2
import cn.DorteMex.Activity.evaluation.Dialog.CommentShareDialog
import cn.DorteMex.Activity.evaluation.model.EvaluateShareCardInfoBean
import cn.DorteMex.Activity.evaluation.module.EvaluateMoreModule
import cn.DorteMex.Activity.evaluation.module.EvaluateShareModule
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule
import cn.DorteMex.domain.Response
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StatusBarUtil
import cn.dortemex.kf.R
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.CommentSuccessService
import net.tsz.afinal.http.RetrofitManager
import app.scheduler.MainScheduler
import track.EvaluateTrackHelper
import schedulers.RxSchedulers

/**
 * @Description : 评论成功页面
 */
class EvaluateSuccessPage(activity: FragmentActivity?, initData: Bundle?) :
    BasePage(activity, initData), View.OnClickListener {

    var backView: TextView? = null
    var recyclerView: RecyclerView? = null
    private var adapter: GlideImageLoader? = null

    /**
     * Each config reads configs.size before it is added, so the third argument runs 0, 1 and 2 in
     * insertion order. The first argument must be a name registered in onPageCreate.
     */
    fun addModules() {
        val configs: ArrayList<ModuleConfig> = ArrayList()
        configs.add(ModuleConfig("EvaluateSuccess_shareModule", "0", configs.size))
        configs.add(ModuleConfig("EvaluateSuccess_moreModule", "1", configs.size))
        // Type "13" must match the name registered for DradeRexModule in onPageCreate.
        configs.add(ModuleConfig("13", "2", configs.size))
        setModuleList(configs)
        dataCenter.getLiveData("REFRESH_LIST", Boolean::class.javaPrimitiveType!!).postValue(true)
    }

    //显示弹窗
    fun showShareDialog(evaluateShareCardInfoBean: EvaluateShareCardInfoBean) {
        // The dark colour lasts only while the dialog is up, because the dismiss listener below
        // restores the page colour.
        StatusBarUtil.setStatusBarColor(
            activity,
            Color.parseColor("#373737"),
            0
        )

        val args = Bundle()
        // The bean is stored with putSerializable, so EvaluateShareCardInfoBean has to stay
        // Serializable.
        args.putSerializable("comment_share_date", evaluateShareCardInfoBean)
        val commentShareDialog = CommentShareDialog.newInstance(args)
        // This brings back the same light colour that onPageCreate sets, whichever way the dialog
        // closes.
        commentShareDialog.setOnDismissListener { dialog: DialogInterface? ->
            StatusBarUtil.setStatusBarColor(
                activity,
                Color.parseColor("#f5f5f5"),
                0
            )
        }
        commentShareDialog.show(activity.supportFragmentManager)
    }

    //toast
    fun showToast(s: String?) {
        // Null or empty messages are dropped, so a blank toast never appears.
        if (!TextUtils.isEmpty(s)) {
            NotifyMsgHelper.showMessage(
                context,
                s,
                true
            )
        }
    }

    override fun onViewCreated(view: View) {
        backView = view.findViewById<TextView>(R.id.tv_back)
        // The back tap is tracked first, and then the activity is finished.
        backView?.setOnClickListener{ v ->
            EvaluateTrackHelper.trackBackClick()
            activity.finish()
        }
        recyclerView = view.findViewById<RecyclerView>(cn.DorteMex.android.R.id.rv_activity_message_list)
    }

    override fun getContainerView(): ViewGroup {
        // This throws a NullPointerException if it is called before onViewCreated, or if the
        // layout has no rv_activity_message_list.
        return recyclerView!!
    }

    override fun onClick(v: View) {}

    override fun onPageCreate(initData: Bundle?) {
        super.onPageCreate(initData)
        StatusBarUtil.setStatusBarColor(activity, Color.parseColor("#F5F5F5"), 0)
        StatusBarUtil.setStatusBarLightMode(activity)
        // 注册Module 对应的view
        registerModuleWithName("EvaluateSuccess_shareModule", EvaluateShareModule::class.java)
        registerModuleWithName("EvaluateSuccess_moreModule", EvaluateMoreModule::class.java)
        registerModuleWithName("13", DradeRexModule::class.java)
        // 增加模块曝光
        setRecyclerScrollExpose(LegacyPlaceListingExposeTracker(pageUrl))
        adapter = GlideImageLoader.withContext(context)
        addModules()
        // Any emitted value, true or false, starts a new request. The observer is bound to
        // lifecycleOwner.
        dataCenter.getLiveData(
            SHARE_CLICK_KEY,
            Boolean::class.javaPrimitiveType!!
        ).observe(lifecycleOwner) {
            loadShareCardInfo()
        }
    }

    //获取分享卡片信息
    fun loadShareCardInfo() {
        val map: MutableMap<String, String> = HashMap()
        // A missing id falls back to "", and empty ids are left out. With neither id present, the
        // request body is an empty map.
        val productCommentId = dataCenter.getBundle().getString("productCommentId", "")
        val shopCommentId = dataCenter.getBundle().getString("shopCommentId", "")
        if (!TextUtils.isEmpty(productCommentId)) {
            map["productCommentId"] = productCommentId
        }
        if (!TextUtils.isEmpty(shopCommentId)) {
            map["shopCommentId"] = shopCommentId
        }
        // The request runs on the background scheduler, and the result returns on the main thread,
        // where the dialog is shown.
        RetrofitManager.getInstance(9)
            .createService(CommentSuccessService::class.java)
            .getEvaluateShareCardInfo(GsonUtils2.toRequestBody(map))
            .subscribeOn(RxSchedulers.background())
            .observeOn(MainScheduler.mainThread())
            .replay(CustomFunction(activity))
            .compose(BaseObserverSchedulers.applySchedulers(context))
            .subscribe(object :
                BaseObserver<Response<EvaluateShareCardInfoBean>>() {
                override fun onResponse(
                    isSuccessful: Boolean,
                    response: Response<EvaluateShareCardInfoBean>
                ) {
                    // On success with data, the dialog opens and an empty string is tracked.
                    // Otherwise the server message is tracked and no dialog is shown.
                    if (isSuccessful && response.data != null) {
                        showShareDialog(response.data)
                        EvaluateTrackHelper.trackShareCardResult("")
                    } else {
                        EvaluateTrackHelper.trackShareCardResult(response.message)
                    }
                }

                public override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null.
                    EvaluateTrackHelper.trackShareCardResult("" + throwable.message)
                }
            })
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(
            cn.DorteMex.android.R.layout.evalutae_success_page,
            parent,
            false,
        )
    }

    companion object {
        /**
         * This is the key on the shared dataCenter that onPageCreate observes to trigger
         * loadShareCardInfo.
         */
        const val SHARE_CLICK_KEY = "shareClick"
        const val CHECK_DETAIL_KEY = "checkDetail"
    }
}
