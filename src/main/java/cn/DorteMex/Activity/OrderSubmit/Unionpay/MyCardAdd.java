/*
 * Collects a bank card number and passes it to UnCardWeb with its spaces removed, together with
 * the order number and order type. The TextWatcher set up by bankCardNumAddSpace regroups the
 * digits into blocks of four as the user types. It also keeps the cursor in place and reveals the
 * clear button, which empties the field and hides itself again. Pressing next with an empty field
 * shows a message dialog instead of leaving the screen.
 */
package cn.DorteMex.Activity.OrderSubmit.Unionpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.view.dialog.DialogBase;

import java.io.Serializable;

public class MyCardAdd extends BaseActivity {

	private Context context;
	private EditText et_mycard;
	private LinearLayout ll_clear;
	private Button btn_next_card;
	private String OrderNO = "";
	private String OrdertypeIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.myinputcard);
		super.onCreate(savedInstanceState);
		initview();
		initHead();
		initonclick();
		// The clear button stays hidden until the first reformat makes it visible.
		ll_clear.setVisibility(View.GONE);
		bankCardNumAddSpace(et_mycard);
		// context is read only by the next button's empty-input branch, which cannot run before
		// onCreate returns, so assigning it after initonclick still works.
		context = this;
		OrderNO = getIntent().getExtras().getString("OrderNO");
		OrdertypeIndex = getIntent().getExtras().getString("OrderTypeIndex");
	}

	private void initview() {
		et_mycard = (EditText) findViewById(R.id.et_mycard);
		ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
		btn_next_card = (Button) findViewById(R.id.btn_next_card);
	}

	private void initonclick() {
		ll_clear.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ll_clear.setVisibility(View.GONE);
				et_mycard.setText("");
			}
		});
		btn_next_card.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Any non-empty text is accepted here. The spaces added by the formatter are
				// stripped before the number is sent as "mycard".
				if (et_mycard.getText().toString().length() > 0) {
					Intent intent = new Intent(MyCardAdd.this, UnCardWeb.class);
					intent.putExtra("OrderNO", OrderNO);
					intent.putExtra("OrderTypeIndex", OrdertypeIndex!=null?OrdertypeIndex:7);
					intent.putExtra("mycard",et_mycard.getText().toString().replaceAll(" ", ""));
					MyCardAdd.this.startActivity(intent);
					MyCardAdd.this.overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
					finish();

				} else {
					// For empty input, a message dialog is shown and closed by its positive
					// button; the user stays on this screen.
					final DialogBase dialog = new DialogBase(context, R.layout.unionpay_dialog_msg);
					LinearLayout ll_positiveButton = (LinearLayout) dialog
							.getView().findViewById(R.id.ll_positiveButton);
					ll_positiveButton
							.setOnClickListener(new android.view.View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.closewindow();
								}
							});
					dialog.show();
				}

			}
		});
	}

	/**
	 * 头部
	 */
	private void initHead() {
		top_left_button
				.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		top_center_text.setText("请输入卡号");
	}

	/**
	 * 添加空格
	 * 
	 * @param editText
	 */
	protected void bankCardNumAddSpace(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			// prevLength and curLength hold the text length before and after each edit, bcdlen
			// counts the spaces before the edit, and buffer is a working copy of the new text.
			int prevLength = 0;
			int curLength = 0;
			boolean pendingFormat = false;
			int cursorPos = 0;
			int bcdlen = 0;
			private StringBuffer buffer = new StringBuffer();
			private char[] buff;

			public void beforeTextChanged(CharSequence ch, int i1, int i2,
					int i3) {
				prevLength = ch.length();
				if (buffer.length() > 0) {
					buffer.delete(0, buffer.length());
				}
				bcdlen = 0;
				// Counting the spaces before the edit lets afterTextChanged work out how many
				// separators the reformat added.
				for (int i = 0; i < ch.length(); i++) {
					if (ch.charAt(i) == ' ') {
						bcdlen++;
					}
				}
			}

			public void onTextChanged(CharSequence ch, int start, int oldLength,
					int newLength) {
				curLength = ch.length();
				buffer.append(ch.toString());
				// A reformat is scheduled only when the length changed and is more than 3
				// characters. The pendingFormat check matters because afterTextChanged calls
				// setText, which fires this watcher again while the flag is still true. That
				// nested pass takes the else branch, clears the flag and so does not reformat a
				// second time.
				if (curLength != prevLength && curLength > 3
						&& pendingFormat != true) {
					pendingFormat = true;
				} else {
					pendingFormat = false;
				}
			}

			public void afterTextChanged(Editable text) {
				if (pendingFormat) {
					cursorPos = editText.getSelectionEnd();
					ll_clear.setVisibility(View.VISIBLE);
					// Delete spaces from the string buffer
					int k = 0;
					// Removes every existing space. The loop continues without k++ because
					// deleteCharAt shifts the next character into position k.
					while (k < buffer.length()) {
						if (buffer.charAt(k) == ' ') {
							buffer.deleteCharAt(k);
							continue;
						}
						k++;
					}
					// After deleting spaces insert spaces for a bankcard format
					// (4444 4444 4444 4444)
					int index = 0;
					// Positions 4, 9, 14 and 19 are checked in the growing buffer, so they already
					// include earlier inserted spaces and give groups of four. For example, 16
					// digits become "1234 5678 9012 3456", and a 17th digit adds a fourth space
					// before it.
					for (k = 0; k < buffer.length(); k++) {
						if (k == 4 || k == 9 || k == 14 || k == 19) {
							buffer.insert(k, ' ');
							index++;
						}
					}
					// The cursor moves right by the number of added separators. Typing a fifth
					// digit after "1234" (bcdlen 0) inserts one space, so a cursor at 5 moves to
					// 6. When an edit removes a space, index is below bcdlen and the cursor is not
					// moved back.
					if (index > bcdlen) {
						cursorPos += (index - bcdlen);
					}
					// copy string buffer in char array
					buff = new char[buffer.length()];
					buffer.getChars(0, buffer.length(), buff, 0);
					String formattedText = buffer.toString();
					// Keeps the cursor within 0 and the new text length before it is applied.
					if (cursorPos > formattedText.length()) {
						cursorPos = formattedText.length();
					} else if (cursorPos < 0) {
						cursorPos = 0;
					}
					editText.setText(formattedText); // set the formatted text
					Selection.setSelection(editText.getText(), cursorPos);
					// Clearing the flag lets the next real edit schedule a reformat again.
					pendingFormat = false;
				}
			}
		});
	}

}
