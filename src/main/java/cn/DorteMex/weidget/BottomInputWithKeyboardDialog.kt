/*
 * Shows a full-screen bottom dialog with one text field and a confirm button, and keeps the input
 * bar above the soft keyboard. onCreate binds the views and installs an uppercasing character
 * filter. It also adds a window-insets listener that grows the bar by the keyboard height and
 * closes the dialog when a keyboard that was shown goes away. Both the button and the IME done
 * action go through trySubmitInput, which accepts only trimmed text of 7 or 8 characters and
 * reports it through InputListener.
 */
package cn.DorteMex.weidget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util.ScreenUtils
import cn.DorteMex.designlibrary.R
import toast.ThemedToast

/**
 * inputText is put in the field with the cursor at its end, and hintText is applied only when
 * non-empty. On a successful submit the listener receives onConfirm and then onDismiss.
 */
class BottomInputWithKeyboardDialog(
    context: Context,
    private val listener: InputListener,
    private val inputText: String? = null,  // 传入的初始化文案
    private val hintText: String? = null
) : Dialog(context, R.style.THDesignActionSheetDialogAnimation) {

    interface InputListener {
        fun onConfirm(text: String)
        fun onDismiss()
    }

    private lateinit var overlay: View
    /**
     * Set once the IME is reported visible, so the dialog closes only on a hide that follows a
     * show, not on the hidden state seen before the keyboard opens.
     */
    private var keyboardVisible = false
    private lateinit var inputBar: LinearLayout
    private lateinit var inputView: EditText
    private lateinit var btnConfirm: THDesignButtonView

    private var inputContent = ""
    /**
     * Height of the bar without a keyboard; the insets listener adds the keyboard height to it and
     * restores it when the keyboard is gone.
     */
    private var originalInputBarHeight: Int = ScreenUtils.dp2px(context, 56f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_design_bottom_input_dialog)

        inputBar = findViewById(R.id.input_bar_container)
        inputView = findViewById(R.id.edit_input_content)
        btnConfirm = findViewById(R.id.btn_confirm)
        overlay = findViewById(R.id.transparent_overlay1)

        // Set hint text if provided
        if (!hintText.isNullOrEmpty()) {
            inputView.hint = hintText
        }
        // 初始化文案
        if (!inputText.isNullOrEmpty()) {
            inputView.setText(inputText)
            // 设置光标到文本末尾
            inputView.setSelection(inputText.length)
        }

        // Handle outside touches
        overlay.setOnClickListener {
            hideKeyboard()
            dismiss()
        }
        // Giving the bar a click listener makes it consume taps, so they are not passed on to
        // views beneath it.
        inputBar.setOnClickListener { /* Intercept clicks */ }

        // Setup input handling
        btnConfirm.setOnClickListener { trySubmitInput() }

        // Returning true only for IME_ACTION_DONE consumes that action; other actions keep their
        // default handling.
        inputView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                trySubmitInput()
                true
            } else false
        }

        // Keep only letters, digits and CJK characters, uppercased
        inputView.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            val filtered = StringBuilder()
            // Rebuilds the inserted range character by character and drops everything else, such
            // as spaces and punctuation, so pasting "ab-1" inserts "AB1". The returned string
            // always replaces the source.
            for (i in start until end) {
                val c = source[i]
                when {
                    Character.isLetterOrDigit(c) ->
                        filtered.append(c.uppercaseChar())

                    c in '\u4E00'..'\u9FA5' ->
                        filtered.append(c.uppercaseChar())
                }
            }
            filtered.toString()
        })

        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // This trimmed copy only drives the button state; trySubmitInput reads the field
                // again itself.
                inputContent = s?.toString()?.trim() ?: ""
                // State 0 once the trimmed text has at least seven characters, otherwise 1.
                btnConfirm.setState(if (inputContent.length >= 7) 0 else 1)
            }
        })

        val rootView = window!!.decorView
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val imeInset = insets.getInsets(WindowInsetsCompat.Type.ime())
            val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            var keyboardHeight = imeInset.bottom
            val navBarHeight = navInset.bottom

            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            if (imeVisible) {
                if (keyboardHeight > 0) {
                    // Removes the navigation bar from the IME inset when the keyboard is clearly
                    // taller than it. For example, a keyboard of 900 px with a 126 px bar gives
                    // 900 > 189, so 774 px is used, and if 56 dp is 168 px the bar becomes 942 px
                    // tall.
                    if (navBarHeight > 0 && keyboardHeight > navBarHeight * 1.5f) {
                        keyboardHeight -= navBarHeight
                    }

                    val newHeight = originalInputBarHeight + keyboardHeight
                    val inputLayoutParams = inputBar.layoutParams
                    // Layout params are reassigned only when the height differs, which avoids a
                    // relayout on every inset dispatch.
                    if (inputLayoutParams.height != newHeight) {
                        inputLayoutParams.height = newHeight
                        inputBar.layoutParams = inputLayoutParams
                    }

                    // Bottom padding equal to the keyboard height keeps the bar's content in its
                    // original strip above the keyboard.
                    inputBar.setPadding(
                        inputBar.paddingLeft,
                        inputBar.paddingTop,
                        inputBar.paddingRight,
                        keyboardHeight
                    )
                } else {
                    // The IME is flagged visible but has zero height, so the layout is reset as if
                    // closed, yet keyboardVisible is still set below.
                    val inputLayoutParams = inputBar.layoutParams
                    if (inputLayoutParams.height != originalInputBarHeight) {
                        inputLayoutParams.height = originalInputBarHeight
                        inputBar.layoutParams = inputLayoutParams
                    }
                    inputBar.setPadding(
                        inputBar.paddingLeft,
                        inputBar.paddingTop,
                        inputBar.paddingRight,
                        0
                    )
                }

                if (!keyboardVisible) {
                    keyboardVisible = true
                }
            } else {
                val inputLayoutParams = inputBar.layoutParams
                if (inputLayoutParams.height != originalInputBarHeight) {
                    inputLayoutParams.height = originalInputBarHeight
                    inputBar.layoutParams = inputLayoutParams
                }
                inputBar.setPadding(
                    inputBar.paddingLeft,
                    inputBar.paddingTop,
                    inputBar.paddingRight,
                    0
                )

                // Keyboard closed after being shown: close the dialog too
                if (keyboardVisible) {
                    keyboardVisible = false
                    dismiss()
                }
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        // The delay lets the dialog window attach before focus is requested and the keyboard is
        // asked for.
        inputView.postDelayed({
            inputView.requestFocus()
            showKeyboard()
        }, 150)
    }

    override fun show() {
        super.show()
        window?.apply {
            // Applied after super.show() so the window is full screen, pinned to the bottom and
            // resized by the keyboard.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.BOTTOM)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private fun trySubmitInput() {
        val content = inputView.text?.toString()?.trim() ?: ""
        // Only 7 or 8 characters after trimming are accepted; any other length keeps the dialog
        // open and shows a themed toast.
        if (content.length in 7..8) {
            hideKeyboard()
            dismissWithResult()
        } else {
            ThemedToast.Builder().apply {
                context = this@BottomInputWithKeyboardDialog.context
                withBackgroundColor(R.color.ued_white).withText("请输入正确的车牌号").build()
            }
        }
    }

    private fun dismissWithResult() {
        // The text is read and trimmed again, so the listener gets the field's current content
        // rather than inputContent.
        val content = inputView.text.toString().trim()
        listener.onConfirm(content)
        dismiss()
    }

    private fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard on the focused inputView; the request happens after
        // requestFocus in the delayed block.
        imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputView.windowToken, 0)
    }

    /**
     * Every dismissal calls onDismiss, whether it comes from the overlay, a confirmed submit or
     * the keyboard closing.
     */
    override fun dismiss() {
        super.dismiss()
        listener.onDismiss()
    }
}
