/*
 * Shows the password-free payment authorization status for one payment channel and lets the user
 * close that authorization. onCreate binds the views, reads the intent extras, creates the view
 * model and queries the status. A successful reply fills in the logo and description, and the
 * "channel" extra decides which button is visible. Confirming the close dialog calls
 * signCloseStatus. On success, handler messages show a success dialog and, 2000 ms later, dismiss
 * it and finish the page. onDestroy clears those pending messages.
 */
package cn.DorteMex.Activity.setting

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders

import alertdialog.AlertDialogFactory
import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.setting.model.SettingPayAuthorityEntity
import cn.DorteMex.Activity.setting.viewmodel.SettingPayAuthorityViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StatusBarUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.util.Util
import com.core.android.widget.LifecycleDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.tsz.afinal.common.observable.BaseObserver
import handler.CustomerServiceHandler

/**
 * 描述：免密支付开通状态页面
 */
@Router(value = ["/settings/payAuthority/detail"], stringParams = ["channel"])
class SettingPayOpenStatusActivity : BaseRxActivity(), View.OnClickListener {
    /**
     * Message codes read by the handler callback. SHOW is sent right after a close succeeds, and
     * DISMISS follows 2000 ms later.
     */
    companion object {
        const val DIALOG_WX_CLOSE_RIGHT_SHOW = 1
        const val DIALOG_WX_CLOSE_RIGHT_DISMISS = 2
    }

    private var img_logo: ImageView? = null
    private var tv_open_title: THDesignTextView? = null
    private var tv_open_desc: THDesignTextView? = null
    private var icon_close: THDesignIconFontTextView? = null
    private var tv_close_free_pay: THDesignTextView? = null
    private var tv_open_free_finish: THDesignButtonView? = null

    /**
     * Set only from the "openStatusInfo" intent extra, not from the queried reply. signClose
     * therefore sends codes taken from the intent, and they are null when the extra is missing or
     * is another type.
     */
    private var mSettingPayAuthorityEntity: SettingPayAuthorityEntity? = null // 免密支付开通信息
    /**
     * Creates the handler lazily on first access. Because onDestroy nulls mWeakHandler, a later
     * access would build a new one.
     */
    private val handler: CustomerServiceHandler
        get() {
            if (mWeakHandler == null) {
                setWeakHandler()
            }
            return mWeakHandler!!
        }
    private var mWeakHandler: CustomerServiceHandler? = null
    private var mSettingPayAuthorityViewModel: SettingPayAuthorityViewModel? = null
    private var successAlertDialog: Dialog? = null
    /**
     * "wechat" shows the finish button and "paymentList" shows the close link. Any other value,
     * null or empty, hides both.
     */
    private var channel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_pay_open_status)
        setStatusBar(resources.getColor(cn.dortemex.kf.R.color.white))
        StatusBarUtil.setDarkStatusIcon(this)
        // Views are bound before the query starts, so setViewData always has its targets.
        initView()
        getIntentData()
        initData()
    }

    private fun getIntentData() {
        val extras = intent.extras
        mSettingPayAuthorityEntity =
            extras?.getSerializable("openStatusInfo") as? SettingPayAuthorityEntity
        // Yields "" when the key is absent but null when there are no extras at all.
        channel = extras?.getString("channel", "")
    }

    private fun initData() {
        mSettingPayAuthorityViewModel =
            ViewModelProviders.of(this)[SettingPayAuthorityViewModel::class.java]
        queryStatus()
    }

    private fun initView() {
        img_logo = findViewById(com.dortemex.android.bbs.R.id.img_logo)
        tv_open_title = findViewById(R.id.tv_open_title)
        tv_open_desc = findViewById(R.id.tv_open_desc)
        tv_close_free_pay = findViewById(R.id.tv_close_free_pay)
        tv_open_free_finish = findViewById(R.id.tv_open_free_finish)
        icon_close = findViewById(cn.dortemex.kf.R.id.icon_close)
        icon_close?.setOnClickListener(this)
        tv_close_free_pay?.setOnClickListener(this)
        tv_open_free_finish?.setOnClickListener(this)
    }

    private fun queryStatus() {
        // 0L is passed through unchanged. The observer either fills the page or closes it.
        mSettingPayAuthorityViewModel?.queryStatus(
            this,
            0L,
            object :
                BaseObserver<Response<SettingPayAuthorityEntity>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<SettingPayAuthorityEntity>?
                ) {
                    // The reply is asynchronous, so it is ignored when Util.isContextInvalid
                    // reports this activity.
                    if (Util.isContextInvalid(this@SettingPayOpenStatusActivity))
                        return
                    // Needs both a successful flag and non-null data. Otherwise the server
                    // message, or an empty one, is shown and the page finishes.
                    if (response?.isSuccessful == true && response.data != null) {
                        setViewData(response.data)
                    } else {
                        NotifyMsgHelper.showMessage(this@SettingPayOpenStatusActivity, response?.message ?: "")
                        finish()
                    }
                }

                // Any error from the call also ends the page, after an empty message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    NotifyMsgHelper.showMessage(this@SettingPayOpenStatusActivity, "")
                    finish()
                }
            })
    }

    /**
     * Only the logo and description come from the reply. Button visibility depends on the channel
     * extra alone.
     */
    private fun setViewData(it: SettingPayAuthorityEntity?) {
        // 加载图标
        GlideImageLoader.withActivity(this).loadSimple(it?.channelProductLogoUrl, img_logo)

        // 加载描述
        tv_open_desc?.text = it?.channelProductDetailDesc ?: ""

        // 加载botton
        tv_open_free_finish?.visibility = if (channel == "wechat") View.VISIBLE else View.GONE

        // For example, channel "paymentList" gives the close link VISIBLE and the finish button
        // GONE.
        tv_close_free_pay?.visibility = if (channel == "paymentList") View.VISIBLE else View.GONE
    }

    /**
     * The callback gets the activity through the handler's getReference() and drops the message
     * when that activity is invalid. Otherwise it returns true for every what, including unknown
     * ones.
     */
    private fun setWeakHandler() {
        mWeakHandler = CustomerServiceHandler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                val activity = mWeakHandler?.getReference()?.get() as Activity?
                if (Util.isContextInvalid(activity)) return false
                when (msg.what) {
                    // 显示关闭成功
                    DIALOG_WX_CLOSE_RIGHT_SHOW -> {
                        showSuccessAlert(true)
                    }

                    // 关闭成功弹框消失后退出
                    DIALOG_WX_CLOSE_RIGHT_DISMISS -> {
                        showSuccessAlert(false)
                        // The page closes only after the success dialog is dismissed, which is
                        // 2000 ms after it appears.
                        finish()
                    }
                }
                return true
            }
        }, this)
    }

    override fun onClick(v: View) {
        // Inside run, this is the clicked view, so this.id is the view's id.
        v.run {
            when (this.id) {
                cn.dortemex.kf.R.id.icon_close -> {
                    finish()
                }

                R.id.tv_close_free_pay -> {
                    // Rapid repeat taps are tracked and ignored. The early return skips the
                    // tracking call at the end, so each click is tracked once.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return
                    }
                    // Closing goes through a confirmation dialog and is not done directly.
                    showRetentionDialog("", "", "")
                }

                R.id.tv_open_free_finish -> {
                    finish()
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 关闭确认弹框
    private fun showRetentionDialog(content: String?, subButton: String?, rightButton: String?) {
        // Inflated with a null root because the dialog supplies the window.
        val contentView = LayoutInflater.from(this).inflate(
            R.layout.dialog_pay_open_status_retention_layout,
            null
        )
        val dialog = LifecycleDialog(this, cn.dortemex.kf.R.style.loading_dialog)
        dialog.setContentView(contentView)
        val tvContent = contentView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.tv_content)
        val iconClose = contentView.findViewById<THDesignIconFontTextView>(cn.dortemex.kf.R.id.icon_close)
        val tvCancel = contentView.findViewById<THDesignButtonView>(cn.dortemex.kf.R.id.tv_cancel)
        val tvEnsure = contentView.findViewById<THDesignButtonView>(R.id.tv_ensure)
        tvContent.text = content ?: ""
        tvCancel.setText(subButton ?: "")
        tvEnsure.setText(rightButton ?: "")
        // The close icon and cancel button only dismiss the dialog. Ensure dismisses it and then
        // starts signClose.
        iconClose.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        tvCancel.setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        tvEnsure.setOnClickListener {
            dialog.dismiss()
            signClose()
            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }
        dialog.show()
    }

    /**
     * 免密关闭成功弹框
     */
    private fun showSuccessAlert(isShow: Boolean) {
        // The dialog is built once and reused for both the show and the dismiss calls.
        if (successAlertDialog == null) {
            successAlertDialog = AlertDialogFactory.createAlertDialog(this, 2, "")
        }
        // It is shown only when isShow is true and it is not already visible. Every other case
        // dismisses it. For example, isShow false from the DISMISS message hides it.
        if (isShow && successAlertDialog != null && !successAlertDialog!!.isShowing) {
            successAlertDialog!!.show()
        } else {
            successAlertDialog?.dismiss()
        }
    }


    private fun signClose() {
        // The product and service codes come from the intent entity and may be null.
        mSettingPayAuthorityViewModel?.signCloseStatus(
            this,
            mSettingPayAuthorityEntity?.channelProductCode,
            mSettingPayAuthorityEntity?.serviceCode,
            object :
                BaseObserver<Response<SettingPayAuthorityEntity>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<SettingPayAuthorityEntity>?
                ) {
                    // On success, SHOW is handled at once and DISMISS after 2000 ms, which closes
                    // the dialog and the page. Failure shows the message and finishes immediately.
                    if (response?.isSuccessful == true) {
                        handler.sendEmptyMessage(DIALOG_WX_CLOSE_RIGHT_SHOW)
                        handler.sendEmptyMessageDelayed(DIALOG_WX_CLOSE_RIGHT_DISMISS, 2000L)
                    } else {
                        NotifyMsgHelper.showMessage(this@SettingPayOpenStatusActivity, response?.message ?: "")
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    NotifyMsgHelper.showMessage(this@SettingPayOpenStatusActivity, "")
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mWeakHandler?.let {
            // Drops a pending DISMISS so the callback cannot run after the activity is destroyed.
            it.removeCallbacksAndMessages(null)
            it.removeCallbacks(null)
            mWeakHandler = null
        }
    }
}
