/*
 * Shows a list of pay-authority entries from SettingPayAuthorityViewModel and lets the user act on
 * each one. Tapping a SIGNED entry opens the detail route. Tapping an UNSIGNED entry asks the view
 * model to start signing, then sends a WeChat business-webview request carrying the returned
 * preSignId. The startOpenWxFreePay flag connects that request to the next onResume. That resume
 * then queries the status once instead of reloading the list, and if the status is SIGNED it opens
 * the same detail route with channel "wechat".
 */
package cn.DorteMex.Activity.setting

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.share4.ShareManager
import cn.DorteMex.util.StringUtils
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.setting.adapter.SettingPayAuthorityAdapter
import cn.DorteMex.Activity.setting.model.SettingPayAuthorityEntity
import cn.DorteMex.Activity.setting.viewmodel.SettingPayAuthorityViewModel
import cn.DorteMex.domain.Response
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.WeChatUtil
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import net.tsz.afinal.common.observable.BaseObserver

@Router("/settings/payAuthority")
class SettingPayAuthorityActivity : BaseRxActivity(), View.OnClickListener {

    /**
     * Set only after the WeChat request has been sent. It is read and cleared on the next onResume
     * path, so it triggers at most one status query per signing attempt.
     */
    private var startOpenWxFreePay = false
    private var mSettingPayAuthorityViewModel: SettingPayAuthorityViewModel? = null
    private var adapter: SettingPayAuthorityAdapter? = null

    private var icon_close: THDesignIconFontTextView? = null
    private var recyclerView: RecyclerView? = null
    private var ll_open_status_empty: LinearLayout? = null
    private var tv_empty_tips: THDesignTextView? = null

    /**
     * Two texts for tv_empty_tips: this one for an empty or unsuccessful list, and the next one
     * for a transport error in onError.
     */
    private val TIPS_EMPTY = "功能暂未开放，敬请期待!"
    private val TIPS_EMPTY_NET_ERROR = "网络失败，请重试!"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cn.DorteMex.android.R.layout.activity_setting_pay_authority)
        setStatusBar(resources.getColor(R.color.white))
        StatusBarUtil.applyStatusBarStyle(this)
        // initView must run before initData, because initData attaches the layout manager and
        // adapter to the recyclerView that initView looks up. In the other order the safe calls
        // would skip silently and the list would never show.
        initView()
        initData()
    }

    private fun initData() {
        mSettingPayAuthorityViewModel = ViewModelProviders.of(this)[SettingPayAuthorityViewModel::class.java]
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = linearLayoutManager
        adapter = SettingPayAuthorityAdapter(this)
        recyclerView?.adapter = adapter
        // A null entity, or a status other than SIGNED or UNSIGNED, is ignored on click.
        adapter?.mOnItemClickListener = object : SettingPayAuthorityAdapter.OnItemClickListener {
            override fun onItemClick(entity: SettingPayAuthorityEntity?) {
                if (entity?.agreementStatus == "SIGNED") {
                    val bundle = Bundle()
                    bundle.apply {
                        putString("channel", "paymentList")
                        putSerializable("openStatusInfo", entity)
                    }
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.payAuthorityDetail, bundle).start(this@SettingPayAuthorityActivity)
                } else if (entity?.agreementStatus == "UNSIGNED") {
                    signOpen(entity)
                }
            }
        }
    }

    private fun initView() {
        icon_close = findViewById(R.id.icon_close)
        recyclerView = findViewById(cn.DorteMex.android.R.id.recyclerView)
        ll_open_status_empty = findViewById(cn.DorteMex.android.R.id.ll_open_status_empty)
        tv_empty_tips = findViewById(cn.DorteMex.android.R.id.tv_empty_tips)
        icon_close?.setOnClickListener(this)
    }

    private fun enterOpenFreeStatusPage() {
        // The flag is cleared before the query, so the following resume reloads the list whatever
        // this query returns.
        startOpenWxFreePay = false
        mSettingPayAuthorityViewModel?.queryStatus(this@SettingPayAuthorityActivity, 3000L, object : BaseObserver<Response<SettingPayAuthorityEntity>>() {
            override fun onResponse(success: Boolean, response: Response<SettingPayAuthorityEntity>?) {
                // Every callback here bails out when Util.isContextInvalid reports the activity as
                // unusable, so no views are touched after it has gone.
                if (Util.isContextInvalid(this@SettingPayAuthorityActivity)) {
                    return
                }
                // Only SIGNED navigates. Any other status, a null response or a failure leaves the
                // page unchanged and shows no message.
                if (response?.data?.agreementStatus == "SIGNED") {
                    val bundle = StringUtils.newBundleString("channel", "wechat").apply { putSerializable("openStatusInfo", response?.data) }
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.payAuthorityDetail, bundle).start(this@SettingPayAuthorityActivity)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag starts false, so the first resume after onCreate always loads the list. It is
        // true only when the user returns after signOpen handed off to WeChat.
        if (startOpenWxFreePay) {
            enterOpenFreeStatusPage()
        } else {
            getSettingList()
        }
    }

    private fun getSettingList() {
        mSettingPayAuthorityViewModel?.getSettingList(this@SettingPayAuthorityActivity, object : BaseObserver<Response<List<SettingPayAuthorityEntity>>>() {
            override fun onResponse(success: Boolean, response: Response<List<SettingPayAuthorityEntity>>?) {
                if (Util.isContextInvalid(this@SettingPayAuthorityActivity)) {
                    return
                }
                // A null response, an unsuccessful one, null data and an empty list all end in the
                // same empty-state tip.
                if (response == null || !response.isSuccessful || response.data == null || response.data.isEmpty()) {
                    tv_empty_tips?.text = TIPS_EMPTY
                    showEmptyView(true)
                    return
                }
                showEmptyView(false)
                adapter?.setData(response.data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (Util.isContextInvalid(this@SettingPayAuthorityActivity)) {
                    return
                }
                tv_empty_tips?.text = TIPS_EMPTY_NET_ERROR
                showEmptyView(true)
            }

        })
    }

    private fun showEmptyView(show: Boolean) {
        // The list and the empty-state container are always shown as opposites: exactly one of
        // them is visible.
        recyclerView?.visibility = if (show) View.GONE else View.VISIBLE
        ll_open_status_empty?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun signOpen(entity: SettingPayAuthorityEntity?) {
        // An empty map is passed as the extra parameters for the signing call.
        val hashMap = HashMap<String, String>()
        mSettingPayAuthorityViewModel?.signOpenStatus(this@SettingPayAuthorityActivity, entity?.channelProductCode, entity?.serviceCode, hashMap, object : BaseObserver<Response<SettingPayAuthorityEntity>>() {
            override fun onResponse(success: Boolean, response: Response<SettingPayAuthorityEntity>?) {
                if (Util.isContextInvalid(this@SettingPayAuthorityActivity)) {
                    return
                }
                // A response without a preSignId in extMap counts as a failure. The server's
                // message is shown if there is one, otherwise a fixed fallback text.
                if (response == null || !response.isSuccessful || response.data?.extMap?.get("preSignId") == null) {
                    NotifyMsgHelper.showMessage(this@SettingPayAuthorityActivity, response?.message
                            ?: "开通异常，请重试!")
                    return
                }
                val req = WXOpenBusinessWebview.Req()
                req.businessType = 12
                val hashMap = HashMap<String, String>()
                // The preSignId value is converted with toString and sent to WeChat under the key
                // pre_entrustweb_id.
                hashMap["pre_entrustweb_id"] = response.data?.extMap?.get("preSignId").toString()
                req.queryInfo = hashMap
                if (!WeChatUtil.isWeChatInstalled(this@SettingPayAuthorityActivity)) {
                    NotifyMsgHelper.showMessage(this@SettingPayAuthorityActivity, "未安装微信客户端")
                } else {
                    // The flag is set just before sendReq, so returning from WeChat triggers
                    // enterOpenFreeStatusPage. When WeChat is not installed the flag stays false,
                    // and the next resume simply reloads the list.
                    startOpenWxFreePay = true
                    ShareManager.getInstance().getWxApi(this@SettingPayAuthorityActivity).sendReq(req)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (Util.isContextInvalid(this@SettingPayAuthorityActivity)) {
                    return
                }
                NotifyMsgHelper.showMessage(this@SettingPayAuthorityActivity, "网络异常，请重试!")
            }
        })
    }


    override fun onClick(v: View) {
        // Only the close icon registers this listener, and it finishes the activity.
        if (v.id == R.id.icon_close) {
            finish()
        }
    }
}
