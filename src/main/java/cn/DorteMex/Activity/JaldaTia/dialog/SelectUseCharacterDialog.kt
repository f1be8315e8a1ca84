/*
 * Shows a bottom sheet where the user picks one value from UseCharacterOptions.useCharacters on a
 * PickerView. onCreateView styles the window before inflating, and onResume stretches it to full
 * width. onViewCreated binds the views, then preselects the value passed in the arguments under
 * "useCharacter". Confirm passes the picked string to the UseCharacterListener set by
 * setDialogInterface and dismisses. Cancel dismisses without a callback.
 */
package cn.DorteMex.Activity.JaldaTia.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.util.UseCharacterOptions
import cn.DorteMex.view.PickerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.models.R

class SelectUseCharacterDialog : BaseRxV4DialogFragment(), View.OnClickListener {

	var cancelButton: TextView? = null
	var ensureButton: TextView? = null
	private var pickerView: PickerView? = null
	private var useCharacters: List<String>? = null
	private var useCharacter: String? = null
	private var dialogInterface: UseCharacterListener? = null

	fun initView(view: View) {
		cancelButton = view.findViewById(R.id.cancel_change)
		ensureButton = view.findViewById(R.id.ensure_change)
		pickerView = view.findViewById(R.id.pickerView)
		cancelButton?.setOnClickListener(this)
		ensureButton?.setOnClickListener(this)
		// The picker and the confirm lookup share this one list, so a picker index maps straight
		// to an entry here.
		val characters = ArrayList(UseCharacterOptions.useCharacters.asList())
		useCharacters = characters
		pickerView?.setData(characters)
	}

	@SensorsDataInstrumented
	override fun onClick(view: View?) {
		when(view?.id) {
			R.id.cancel_change -> dismiss()
			R.id.ensure_change -> {
				// Without a listener, confirm only dismisses. Otherwise the picker's selected
				// index is read back from useCharacters.
				if (dialogInterface != null && useCharacters != null) {
					dialogInterface!!.onConfirm(useCharacters?.get(pickerView!!.getSelectedIndex()))
				}
				dismiss()
			}
			else -> {}
		}
		// Every click is tracked after it is handled, including ones that dismissed the dialog.
		SensorsDataAutoTrackHelper.trackViewOnClick(view)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// requestFeature must come before any content is added to the window, which is why it runs
		// here ahead of the inflate.
		dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
		dialog!!.setCanceledOnTouchOutside(true)
		/*窗口背景透明*/
		dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		val wlp = dialog!!.window!!.attributes
		wlp.gravity = Gravity.BOTTOM
		wlp.windowAnimations = R.style.ActionSheetDialogAnimation
		dialog!!.window!!.attributes = wlp
		return inflater.inflate(R.layout.dialog_select_use_character, container, false)
	}

	override fun onResume() {
		super.onResume()
		if (dialog != null) {
			val window = dialog!!.window
			// Width is set here, once the window is showing, so the sheet spans the screen while
			// its height wraps the content.
			window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView(view)
		arguments?.let {
			useCharacter = it.getString("useCharacter")
			// This needs initView to have filled useCharacters first. A missing key or an unknown
			// value makes indexOf return -1, and that is passed to setSelected unchanged.
			pickerView!!.setSelected(useCharacters!!.indexOf(useCharacter))
		}
	}

	fun setDialogInterface(dialogInterface: UseCharacterListener?) {
		this.dialogInterface = dialogInterface
	}

	interface UseCharacterListener {
		fun onConfirm(useCharacter: String?)
	}
}
