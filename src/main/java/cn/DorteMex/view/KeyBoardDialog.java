/*
 * A dialog with a 12-key numeric grid for entering a distance of up to six digits, held in sb and
 * shown with a "km" suffix in the distance view. Every key goes through setCarEditText, which
 * edits sb and reports each intermediate value through keyBoardEnsure2. The two confirm views call
 * ensure, which passes the final value to keyBoardEnsure. setData runs from onCreate and reads car
 * without a null check, so setCar must be called before the dialog is first shown; setCar and
 * setCarLC refresh the views only after onCreate has found them.
 */
package cn.DorteMex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.kf.R;

public class KeyBoardDialog extends Dialog {
    public KeyBoardDialog(Context context, int theme, KeyBoardListener click) {
        super(context, theme);
        this.context3 = context;
        this.mclick = click;

    }

    private PriviRaDetailModel car;
    private TextView car_drive_distance_tex;
    private TextView distance;
    private TextView onRoadTime;
    private TextView head;
    private GridView gridView;
    private String old_km;
    /**
     * Positions matter: index 9 is a blank key and index 11 carries the backspace label "回退",
     * which both getView and setCarEditText test for.
     */
    public String[] arrs = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "回退"};
    private LinearLayout linearLayout5;
    /**
     * Digits typed so far; setCarEditText keeps it free of a leading zero and blocks input beyond
     * six characters.
     */
    private StringBuffer sb = new StringBuffer();
    private Context context3;

    /**
     * A type of 0 gives a white background; any other value gives the border colour.
     */
    private void changeBackGround(Button button, int type) {
        if (type == 0) {
            button.setBackgroundResource(R.color.white);
        } else {
            button.setBackgroundResource(R.color.border_color);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views, and initView must run before
        // setData, which writes into the views it found.
        setContentView(cn.DorteMex.android.R.layout.keyboard_dialog_layout);
        initView();
        setData();
    }

    /*
     * Adapter for the keyboard keys.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return arrs.length;
        }

        @Override
        public Object getItem(int position) {

            return arrs[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        /**
         * Cells are recycled, so both click listeners are re-bound on every call; this makes a
         * reused cell send the key for its current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context3, R.layout.keyboard_item, null);

                holder.numBtn = (Button) convertView.findViewById(R.id.keyboard_num);
                holder.imgLayout = (LinearLayout) convertView.findViewById(R.id.keyboard_img);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.keyboard_item_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.imgLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setCarEditText(arrs[position]);

                }
            });
            // The blank key at position 9 gets the dark key drawable.
            if (position == 9) {
                holder.numBtn.setBackgroundResource(cn.DorteMex.android.R.drawable.keydeepblue);
            }
            // The backspace cell hides its button and shows the image layout instead; clicks on
            // that image send "回退" through the listener above.
            if (position == 11) {
                holder.numBtn.setVisibility(View.GONE);
                holder.imgLayout.setVisibility(View.VISIBLE);
            } else {
                holder.numBtn.setText(arrs[position]);
            }
            holder.numBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setCarEditText(arrs[position]);

                }
            });

            return convertView;
        }

        class ViewHolder {
            Button numBtn;
            LinearLayout imgLayout;
            LinearLayout itemLayout;
        }

    }

    /*
     * determine the press .
     */
    private void ensure() {
        // Uses at most the last six characters of sb, trimmed; with an empty sb it falls back to
        // the model's trip distance, so car must be set here.
        String a = "";

        if (sb.length() > 6) {
            a = sb.substring((sb.length() - 6), (sb.length())).trim();
        } else {
            a = sb.toString().trim();
        }

        if (sb.length() == 0 && !TextUtils.isEmpty(car.getTripDistance())) {
            a = car.getTripDistance();
        }
        if (mclick != null) {
            old_km = "";
            // After "km" is stripped, an empty value and a lone "0" are both reported as "". For
            // example, an empty sb and a trip distance of "1200" report "1200".
            if (TextUtils.equals("", a.replace("km", ""))) {
                old_km = "";
            } else if (TextUtils.equals("0", a.replace("km", ""))) {
                old_km = "";
            } else {
                old_km = a.replace("km", "");

            }
            mclick.keyBoardEnsure(old_km);
        }
    }

    private TextView ensure;

    private void initView() {
        // Both confirm views (text and image) call ensure, while the back image and the
        // keyboard_text view only dismiss the dialog.
        ensure = (TextView) findViewById(R.id.keyboard_ensure);
        gridView = (GridView) findViewById(R.id.keyboard_gridview);

        MyAdapter ma = new MyAdapter();
        gridView.setAdapter(ma);
        linearLayout5 = (LinearLayout) findViewById(cn.DorteMex.android.R.id.linearLayout5);
        View back = findViewById(cn.DorteMex.android.R.id.keyboardinclude);
        input_back1 = (ImageView) back.findViewById(R.id.input_back1); // backbutton

        input_back1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ensure();
            }
        });
        findViewById(R.id.keyboard_text).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ensureImg = (ImageView) findViewById(R.id.keyboard_ensure_img);
        ensureImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ensure();
            }
        });
        head = (TextView) findViewById(cn.DorteMex.android.R.id.dialog_diatance_head);
        distance = (TextView) findViewById(cn.DorteMex.android.R.id.dialog_diatance_car_drive_distance);
        onRoadTime = (TextView) findViewById(cn.DorteMex.android.R.id.dialog_diatance_car_onroad_time);

        // The "总行驶里程" label is only set when a listener was supplied.
        if (mclick != null) {
            car_drive_distance_tex = (TextView) findViewById(cn.DorteMex.android.R.id.car_drive_distance_tex);
            car_drive_distance_tex.setText("总行驶里程");
        }

    }

    private KeyBoardListener mclick;
    private ImageView input_back1;
    private ImageView ensureImg;

    /**
     * keyBoardEnsure receives the confirmed value on confirm, and keyBoardEnsure2 receives the
     * buffer after every edit.
     */
    public interface KeyBoardListener {
        void keyBoardEnsure(String message);

        void keyBoardEnsure2(String message);
    }

    /**
     * Once sb holds six or more characters, only backspace is accepted. Backspace on an empty sb
     * changes nothing but still refreshes the display, and the blank key is ignored.
     */
    private void setCarEditText(String num) {

        if (sb.length() > 5 && !num.equals("回退")) {
            return;
        }
        if (num.equals("回退")) {
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        } else {
            if (num.equals("")) {
                return;
            }
            // A leading "0" (possible only after setCarLC loads one) is dropped before a digit is
            // appended. For example, "0" followed by "5" becomes "5", while "0" followed by "0"
            // leaves sb empty and returns before the display refresh.
            if (sb.length() >= 1 && sb.substring(0, 1).equals("0")) {
                sb.delete(0, 1);
                if (num.equals("0")) {

                    return;
                } else {
                    sb.append(num).toString();
                }
            } else {

                // A zero typed into an empty buffer is ignored, so no entry can begin with 0.
                if (sb.length() == 0 && num.equals("0")) {

                    return;
                } else {
                    sb.append(num).toString();
                }
            }
        }

        // A length over six can only come from a longer value loaded by setCarLC followed by
        // backspace. For example, "12345678" becomes "1234567" and is then cut to its last six
        // characters, "234567".
        if (sb.length() > 6) {
            String subString = sb.substring((sb.length() - 6), (sb.length()));
            sb = new StringBuffer(subString);
            distance.setText(sb.toString().length() != 0
                    ? (sb.toString() + "km")
                    : "");
            if (mclick != null) {
                mclick.keyBoardEnsure2(sb
                        .toString().length() != 0 ? sb.toString() : "");
            }

        } else {
            distance.setText(sb.toString().length() != 0
                    ? (sb.toString() + "km")
                    : "");
            if (mclick != null) {
                mclick.keyBoardEnsure2(sb
                        .toString().length() != 0 ? sb.toString() : "");

            }

        }

    }

    /**
     * Before onCreate the views are null, so this only stores the model; afterwards, empty month
     * or distance values show the Chinese prompts instead.
     */
    public void setCar(PriviRaDetailModel car1) {

        this.car = car1;

        if (onRoadTime != null && distance != null) {

            if (!"".equals(car.getOnRoadMonth())) {
                onRoadTime.setText(car.getOnRoadMonth());
            } else {
                onRoadTime.setText("请选择上路时间");
            }
            if (!"".equals(car.getTripDistance())) {
                distance.setText(car.getTripDistance() + "km");
            } else {
                distance.setText("请填写行驶里程");
            }
        }
    }

    /**
     * Writes lc into the model, then reloads sb from it and reports it via keyBoardEnsure2, so the
     * next key presses edit this value. When car is null the second block dereferences it once the
     * views exist.
     */
    public void setCarLC(String lc) {
        if (car != null) {
            car.setTripDistance(lc);
        }
        if (onRoadTime != null && distance != null) {

            if (!"".equals(car.getOnRoadMonth())) {
                onRoadTime.setText(car.getOnRoadMonth());
            } else {
                onRoadTime.setText("请选择上路时间");
            }
            if (!"".equals(car.getTripDistance())) {
                sb.delete(0, sb.length());
                sb.append(car.getTripDistance());

                distance.setText(car.getTripDistance() + "km");

                if (mclick != null) {
                    mclick.keyBoardEnsure2(sb
                            .toString().length() != 0 ? sb.toString() : "");
                }
            } else {
                distance.setText("请填写行驶里程");
            }
        }
    }

    /**
     * Hides linearLayout5 when a listener is present. Unlike setCar, empty values leave the
     * layout's default text untouched.
     */
    public void setData() {
        if (mclick != null) {
            linearLayout5.setVisibility(View.GONE);
        }
        if (!"".equals(car.getOnRoadMonth())) {
            onRoadTime.setText(car.getOnRoadMonth());
        }
        if (!"".equals(car.getTripDistance())) {
            distance.setText(car.getTripDistance() + "km");
        }

    }

}
