/*
 * Hosts the coupon exchange-code input as a plain Fragment. onViewCreated binds the views, focuses
 * the input and raises the keyboard. It then wires a text watcher, a focus listener and this class
 * as the click handler. Every edit is forwarded to the CouponExchangeListener, and confirm calls
 * its onConfirm. With no listener set through setCouponExchangeListener, these events are dropped.
 * hideKeyboard and clearExchangeText touch lateinit views, so they may only be called after
 * onViewCreated.
 */
package cn.DorteMex.Activity.Coupon.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.DorteMex.android.R
import cn.DorteMex.view.WeizhangCheckKeyboard

class CouponExchangeDialogFragment : Fragment(), View.OnClickListener {
    private lateinit var tvCouponClose:TextView
    private lateinit var  popExchangeBg:View
    private lateinit var  tvConfirmCoupon:View
    private lateinit var  edExchange:EditText
    private var couponExchangeListener: CouponExchangeListener? = null

    fun setCouponExchangeListener(couponExchangeListener: CouponExchangeListener) {
        this.couponExchangeListener = couponExchangeListener
    }
    fun hideKeyboard() {
        val imm: InputMethodManager =
            edExchange.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edExchange.getWindowToken(), 0)
    }

    /**
     * Toggles the soft input with the SHOW_IMPLICIT and HIDE_NOT_ALWAYS flags; the call is not
     * tied to edExchange itself.
     */
    private fun showKeyboard() {
        val inputMethodManager = edExchange.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    /**
     * With false the call does nothing. With true the cleared text goes through the watcher, which
     * hides the close button and reports an empty code.
     */
    fun clearExchangeText(clear: Boolean) {
        if (clear) {
            edExchange.text = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.pop_exchange_coupon, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popExchangeBg= view.findViewById(R.id.ll_pop_exchange_bg)
        tvCouponClose=view.findViewById(R.id.tv_coupon_close)
        tvConfirmCoupon =view.findViewById(R.id.tv_confirm_coupon)
        edExchange=view.findViewById(R.id.ed_exchange)

        // A TransformationMethod only affects how the text is displayed, so listeners still
        // receive the text as typed.
        edExchange.transformationMethod = WeizhangCheckKeyboard.InputTransformationMethod()
        edExchange.isFocusable = true
        edExchange.isFocusableInTouchMode = true
        edExchange.requestFocus()
        edExchange.findFocus()
        showKeyboard()
        edExchange.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The close button appears only while there is text to clear.
                tvCouponClose!!.visibility = if(TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(p0: Editable?) {
                couponExchangeListener?.onCodeChanged(p0.toString())

            }

        } )
        // 获取焦点监听
        edExchange.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                showKeyboard()
            }
        }
        popExchangeBg.setOnClickListener(this)
        tvCouponClose.setOnClickListener(this)
        tvConfirmCoupon.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The keyboard is hidden first, while edExchange still has a window token, and then
            // the fragment is removed.
            R.id.ll_pop_exchange_bg -> {
                hideKeyboard()
                fragmentManager?.beginTransaction()?.remove(this)?.commit()
            }
            R.id.tv_coupon_close -> {
                // Clearing here also fires the watcher, so the listener receives an empty code.
                edExchange.text = null
            }
            R.id.tv_confirm_coupon -> {
                couponExchangeListener?.onConfirm()
            }
        }
    }

    interface CouponExchangeListener {
        fun onCodeChanged(code: String)
        fun onConfirm()


    }
}
