/*
 * Builds and runs a phone verification dialog that collects a four-character code before a
 * deletion is confirmed. The Builder stores text and callbacks, then create() inflates the layout,
 * sizes the window and wires the get-code, confirm and cancel buttons to private handlers. Tapping
 * get-code notifies the resend listener and starts a 60-second countdown that disables the button
 * until it finishes. The input watcher enables the confirm button from four characters up, and
 * confirm or cancel call their listener and then dismiss, which cancels any running countdown.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import cn.DorteMex.android.R
import cn.DorteMex.util.AppConfig
import cn.DorteMex.view.countdownview.CountdownTimer
import cn.DorteMex.view.dialog.DialogBase
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

/**
 * 手机验证弹窗
 */
class CheckDelUserCarDialog(context: Context, @LayoutRes layoutId: Int) : DialogBase(context, layoutId) {

    companion object {
        /**
         * Held in the companion, so every dialog shares this one slot; each new countdown replaces
         * the reference, and dismissing any dialog cancels whichever timer was started last.
         */
        private var mTimer: CountdownTimer? = null

        /**
         * 空接口
         */
        @JvmStatic
        private fun ignoreError() {

        }

    }

    override fun dismiss() {
        // Runs the base dismissal first, then stops the countdown so its callbacks stop updating
        // the get-code button.
        super.dismiss()
        // 如果弹窗取消的时候，还有在读秒，取消定时器
        mTimer?.run { this.cancel() }
    }

    class Builder(private val context: Context) {
        private var codeListener: OnCodeInputListener? = null
        private var resendListener: OnResendClickListener? = null
        private var cancelListener: OnCancelClickListener? = null
        private var mContent: String? = null
        /**
         * Must be set through setPhone before create(), which reads it; otherwise the lateinit
         * access throws.
         */
        private lateinit var mPhoneNumber: String

        /**
         * The text above the code input (the reason the car needs the check), shown in tv_content.
         */
        fun setContent(content: String): Builder {
            this.mContent = content
            return this
        }

        /**
         * Alias for setContent; both write mContent, so whichever is called last wins.
         */
        fun setReason(reason: String): Builder = setContent(reason)

        fun setPhone(phone: String): Builder {
            this.mPhoneNumber = phone
            return this
        }

        fun setCodeListener(listener: OnCodeInputListener): Builder {
            this.codeListener = listener
            return this
        }

        fun setResendListener(listener: OnResendClickListener): Builder {
            this.resendListener = listener
            return this
        }

        /**
         * Like the two send-code aliases below, this only forwards to a main setter, so mixing
         * aliases replaces the earlier listener.
         */
        fun setOnConfirmListener(listener: OnCodeInputListener): Builder = setCodeListener(listener)

        fun setOnSendSmsListener(listener: OnResendClickListener): Builder = setResendListener(listener)

        fun setOnSendCodeListener(listener: OnResendClickListener): Builder = setResendListener(listener)

        fun setOnCancelListener(listener: OnCancelClickListener): Builder {
            this.cancelListener = listener
            return this
        }

        fun build(): CheckDelUserCarDialog = create()

        fun create(): CheckDelUserCarDialog {

            val dialog = CheckDelUserCarDialog(context, R.layout.dialog_check_del_car)
            // Multiplies before dividing so integer math keeps precision: a 1080-pixel-wide screen
            // gives 80 * 1080 / 100 = 864 pixels, while computing 80 / 100 first would give 0.
            dialog.window?.attributes?.width = 80 * AppConfig.screenWidth / 100
            dialog.window?.attributes?.height = 45 * AppConfig.screenHeight / 100

            val tvDel = dialog.view.findViewById<TextView>(R.id.tv_del)
            val etCode = dialog.view.findViewById<EditText>(R.id.et_code_input)
            etCode.addTextChangedListener(CodeInputWatcher(tvDel))
            val tvPhone = dialog.view.findViewById<TextView>(R.id.tv_phone)
            tvPhone.text = mPhoneNumber
            // Safe call because the view may be absent from the layout; a null mContent clears the
            // text.
            dialog.view.findViewById<TextView>(R.id.tv_content)?.text = mContent
            val tvGetCode = dialog.view.findViewById<TextView>(R.id.tv_get_code)
            tvGetCode.setOnClickListener {
                startCountdown(tvGetCode)
            }
            tvDel.setOnClickListener {
                onConfirmClick(etCode, dialog)
            }
            dialog.view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                onCancelClick(dialog)
            }
            return dialog
        }

        /**
         * 开始读秒
         */
        private fun startCountdown(tvGetCode: TextView) {
            // The resend listener fires before the button is disabled, so each accepted tap asks
            // for a new code.
            resendListener?.onResend()
            tvGetCode.isEnabled = false
            tvGetCode.setTextColor(context.resources.getColor(com.dortemex.ui.R.color.gray))
            // Counts down 60 one-second steps; onTick relabels the button and onFinish restores
            // it.
            mTimer = CountdownTimer.newBuilder()
                .timeUnit(TimeUnit.SECONDS)
                .count(60)
                .onTick { showCountdownText(tvGetCode, it) }
                .onFinish { resetGetCodeButton(tvGetCode) }
                .onError { }
                .build()
                .start()
        }

        /**
         * 读秒方法
         */
        private fun showCountdownText(tvGetCode: TextView, time: Long?) {
            // A tick of 42 shows 重新获取(42S).
            tvGetCode.text = "重新获取(" + time + "S)"
        }

        /**
         * 读秒结束 恢复按钮原样式
         */
        private fun resetGetCodeButton(tvGetCode: TextView) {
            tvGetCode.isEnabled = true
            // Restores the enabled colour that startCountdown swapped for gray.
            tvGetCode.setTextColor(context.resources.getColor(R.color.tuhu_red))
            tvGetCode.text = "获取验证码"
        }

        /**
         * 输入框内容变化监听
         */
        private class CodeInputWatcher(private val view: TextView) : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.run {
                    // Fewer than four characters grey out and disable the confirm button; four or
                    // more enable it.
                    if (s.length < 4) {
                        view.setBackgroundResource(R.drawable.bg_shape_eeeeee_radius_20)
                        view.isEnabled = false
                    } else {
                        view.setBackgroundResource(R.drawable.bg_shape_red_radius_20)
                        view.isEnabled = true
                    }
                }
            }
        }

        /**
         * 确认删除按钮
         * @param etCode 验证码输入框
         * @param dialog 确认后关闭的弹窗
         */
        private fun onConfirmClick(etCode: EditText, dialog: CheckDelUserCarDialog) {
            // Only exactly four characters pass, so the listener never sees another length, and
            // other lengths leave the dialog open.
            if (!TextUtils.isEmpty(etCode.text) && etCode.text.length == 4) {
                codeListener?.onCodeEntered(etCode.text.toString())
                // Dismissing after the callback also cancels the shared countdown.
                dialog.dismiss()
            }
        }

        /**
         * 取消删除按钮
         */
        private fun onCancelClick(dialog:CheckDelUserCarDialog) {
            // The listener runs before dismiss, while the dialog is still showing.
            cancelListener?.onCancel()
            dialog.dismiss()
        }
    }

    /**
     * 输入完验证码的监听，点击确认删除后会进入此接口
     */
    fun interface OnCodeInputListener {
        /**
         * Receives the four-character input text from the confirm button.
         */
        fun onCodeEntered(code: String)
    }

    /**
     * 点击重发验证码会触发此接口
     */
    fun interface OnResendClickListener {
        fun onResend()
    }

    /**
     * 点击取消会触发此接口
     */
    fun interface OnCancelClickListener {
        fun onCancel()
    }

}
