package cn.DorteMex.Activity.JaldaTia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.domain.PriviRaDetailModel;

/**
 * Plate-number input made of one cell per character: the province cell first, then up to seven
 * letters and digits (eight cells in all, for new-energy plates). Characters come in from an
 * outside keyboard through appendPassword / deletePassword / setPassword; a tap on a cell asks the
 * listener which keyboard to open. Masked cells show a dot instead of the character.
 */
public class LicensePlateView extends LinearLayout implements PasswordInputView {

    /** Cells: the province and seven more characters. */
    private static final int MAX_LEN = 8;
    /** An ordinary plate is complete with seven characters. */
    private static final int COMPLETE_LEN = 7;
    private static final String MASK = "\u25CF";

    private final String[] characters = new String[MAX_LEN];
    private final TextView[] cells = new TextView[MAX_LEN];
    private boolean passwordVisible = false;
    private OnPasswordChangedListener onPasswordChangedListener;
    private PriviRaDetailModel carInfo;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LicensePlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MAX_LEN; i++) {
            characters[i] = "";
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPasswordChangedListener != null) {
                        onPasswordChangedListener.onKeyClick(position);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, i == 0 ? 1.5f : 1f));
            cells[i] = cell;
        }
    }

    /** The car whose plate is edited here; its plate number (without the "·") fills the cells. */
    public void setCarInfo(PriviRaDetailModel carInfo) {
        this.carInfo = carInfo;
        if (carInfo != null && !TextUtils.isEmpty(carInfo.getCarNumber())) {
            setPassword(carInfo.getCarNumber().replace("·", ""));
        }
    }

    public PriviRaDetailModel getCarInfo() {
        return carInfo;
    }

    /** The number of characters entered, which is also the cell the next character goes to. */
    public int getPosition() {
        int position = 0;
        while (position < MAX_LEN && !TextUtils.isEmpty(characters[position])) {
            position++;
        }
        return position;
    }

    @Override
    public String getPassWord() {
        StringBuilder builder = new StringBuilder();
        for (String character : characters) {
            builder.append(character);
        }
        return builder.toString();
    }

    @Override
    public void setPassword(String password) {
        String text = password == null ? "" : password.trim();
        for (int i = 0; i < MAX_LEN; i++) {
            characters[i] = i < text.length() ? String.valueOf(text.charAt(i)) : "";
        }
        notifyPasswordChanged();
    }

    @Override
    public void appendPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return;
        }
        int position = getPosition();
        if (position >= MAX_LEN) {
            return;
        }
        characters[position] = password.substring(0, 1);
        notifyPasswordChanged();
    }

    @Override
    public void clearPassword() {
        setPassword("");
    }

    @Override
    public void deletePassword() {
        int position = getPosition();
        if (position == 0) {
            return;
        }
        characters[position - 1] = "";
        notifyPasswordChanged();
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCharacters();
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        this.onPasswordChangedListener = onPasswordChangedListener;
    }

    private void showCharacters() {
        for (int i = 0; i < MAX_LEN; i++) {
            String character = characters[i];
            cells[i].setText(passwordVisible || TextUtils.isEmpty(character) ? character : MASK);
        }
    }

    private void notifyPasswordChanged() {
        showCharacters();
        if (onPasswordChangedListener == null) {
            return;
        }
        String password = getPassWord();
        onPasswordChangedListener.onPasswordChanged(password);
        if (password.length() >= COMPLETE_LEN) {
            onPasswordChangedListener.onPasswordComplete(password);
        }
    }

    /**
     * Changes of the entered plate, and taps on its cells.
     */
    public interface OnPasswordChangedListener {
        /** The plate text after every change. */
        void onPasswordChanged(String password);

        /** A cell was tapped (0 is the province cell); true when the tap was handled. */
        boolean onKeyClick(int keyPosition);

        /** The plate has reached a full ordinary plate's length. */
        void onPasswordComplete(String number);
    }
}
