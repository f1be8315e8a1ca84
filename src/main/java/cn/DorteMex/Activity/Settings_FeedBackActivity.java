/*
 * Collects a feedback message of up to 500 characters and posts it, with the app version and
 * stored user id, to the "/Versions/FeedBack" path through XGGnetTask. A text watcher keeps the
 * remaining-count label current and trims input past the limit, and the hint hides while the field
 * has focus. Submitting needs non-empty text and a stored user id; without an id the user is sent
 * to LoginActivity instead. onTaskFinish closes the screen on result code 1 and shows a retry
 * message for any other code.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.AppVersionUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;
import cn.DorteMex.util.ActivityAnimUtil;

import net.tsz.afinal.http.AjaxParams;

@SuppressWarnings("deprecation")
public class Settings_FeedBackActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener, XGGnetTask.OnTaskFinishListener {

	private TextView mTextView;
	private EditText mEditText;
	private String stringhit;
	private Button feedback_ok_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The layout is set before super.onCreate, and initHead then uses header views inherited
		// from BaseActivity.
		setContentView(R.layout.settings_feedback);
		super.onCreate(savedInstanceState);

		initHead();

		mTextView = (TextView) findViewById(R.id.count_textView);
		mEditText = (EditText) findViewById(R.id.feedback_editext);
		mEditText.addTextChangedListener(mTextWatcher);
		mEditText.setOnFocusChangeListener(this);
		// The original hint is kept so onFocusChange can restore it after clearing it.
		stringhit = mEditText.getHint().toString();

		feedback_ok_btn = (Button) findViewById(R.id.feedback_ok_btn);
		feedback_ok_btn.setOnClickListener(this);
	}

	private void initHead() {
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.settings_feedback);
	}

	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence text;
		private int selectionStart;
		private int selectionEnd;

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Captured here so afterTextChanged can measure the full new text.
			text = s;
		}

		public void afterTextChanged(Editable s) {

			selectionStart = mEditText.getSelectionStart();
			selectionEnd = mEditText.getSelectionEnd();

			// 498 characters shows 2 remaining. Past the limit the figure goes negative, so 501
			// shows -1 before the trim below.
			mTextView.setText("您还可以输入" + (500 - text.length() ) + "字");

			if (text.length() > 500) {
				Toast.makeText(Settings_FeedBackActivity.this,
						"您输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
				// Deletes from one before the cursor to the selection end, so the character just
				// typed past 500 is the one removed. selectionStart must be at least 1 here.
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				mEditText.setText(s);
				mEditText.setSelection(tempSelection);
			}
		}
	};

	@Override
	public void onFocusChange(View arg0, boolean arg1) {
		// Only this field gaining focus clears the hint, and any other focus change restores it.
		if (arg0.getId() == R.id.feedback_editext && arg1) {
			mEditText.setHint(null);
		} else
			mEditText.setHint(stringhit);
	}

	private void call(String value) {

		XGGnetTask task = new XGGnetTask(Settings_FeedBackActivity.this);
		String path = "/Versions/FeedBack";
		// The user id falls back to an empty string when none is stored, though onClick calls this
		// only when one exists.
		task.setRequest(
				setParams(AppVersionUtil.getVersionName(this), PreferenceUtil.getString(this,
						"userid", "", "tuhu_table"), value), path);
		// Runs without a progress dialog and can be cancelled.
		task.setShowProgress(false);
		task.setCancelable(true);
		task.setOnTaskFinishListener(this);
		task.execute();

	}
	
	private AjaxParams setParams(String Version_Number, String uid,
			String Contents) {
		AjaxParams params = new AjaxParams();
		params.put("Version_Number", Version_Number);
		params.put("uid", uid);
		params.put("Contents", Contents);
		return params;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			ActivityAnimUtil.setTransition(R.anim.hold, R.anim.push_right_out);
			break;
		case R.id.feedback_ok_btn:

			String value = mEditText.getText().toString();
			if (value == null|| value.equals("")) {
				ToastUtil.show(this, "请输入内容！", false);
			} else {
				try {
					// A null stored user id means nobody is logged in, so the login screen opens
					// and nothing is sent.
					if (PreferenceUtil.getString(this, "userid", null, "tuhu_table") != null) {
						call(value);
					} else {
						Intent login = new Intent(this, LoginActivity.class);
						startActivity(login);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onTaskFinish(Response o) {
		// A null response shows nothing, and code 1 counts as success.
		if (o != null) {
			if(o.getCode()==1){
				finish();
				Toast.makeText(this, "感谢您的反馈,我们会尽快处理您的意见。",
						 Toast.LENGTH_SHORT).show();
				
			}else {
				Toast.makeText(this, "网络异常,请稍后重试。",
						 Toast.LENGTH_SHORT).show();
			}
			
		}	

	}
}
