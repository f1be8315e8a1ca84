/*
 * A bottom-anchored dialog lets the user pick an order-cancellation reason from a list, and for
 * the reason named 其他 or 其它 also type a free-text note, then reports the choice to a
 * CancelClickListener. The left button hides the keyboard and calls onLeftClick. The right button
 * calls onRightClick with the reason and note. The field value holds the selected reason and is
 * shared by the item handler and the right button. Choosing the free-text reason runs a delayed
 * chain: a worker thread posts to an ActivityHandler, which scrolls to the bottom and then
 * schedules a second message that focuses the note field and opens the keyboard. Only the
 * four-argument constructor builds the views, so it must be used before show or any click.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction.cancel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.OrderInfoCancelAdapter;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoCancelReason;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ListViewUtil;
import cn.DorteMex.view.XGGListView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CancelOrderInfoDialog extends Dialog implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private Context mContext;
    private LinearLayout mLayout;
    private LinearLayout mCanCel;
    private LinearLayout mCanCelWrap;
    private LinearLayout mBoot;
    private XGGListView mListView;
    private ScrollView mScrollView;
    private Button mLeft_btn;
    private Button mRight_btn;
    private EditText mEditText;
    private FrameLayout mBackground;
    private OrderInfoCancelAdapter adapter;
    private TextView med_count;
    private List<OrderInfoCancelReason> mList;
    private CancelClickListener mCancelClickListener;
    private ActivityHandler mHandler;
    /**
     * Message codes for setThread: CANCEL_FOCUS_DOWN scrolls the ScrollView to the bottom, and
     * CANCEL_FOCUS_ABLE focuses the note field and shows the keyboard.
     */
    private final int CANCEL_FOCUS_DOWN = 1;
    private final int CANCEL_FOCUS_ABLE = 2;
    /**
     * Counts consecutive selections of the free-text reason. When it is already 1, a repeat tap
     * neither re-shows the note box nor reschedules scrolling. Picking any other reason resets it
     * to 0.
     */
    private int mItem = 0;
    /**
     * Used only as the denominator of the counter text, for example 37/100.
     */
    private int MAX_LENGTH = 100;
    /**
     * Name of the currently selected reason. It stays empty until a row is tapped, and getRightBtn
     * reports it.
     */
    private String value = "";

    public CancelOrderInfoDialog(Context context, int theme,
                                 List<OrderInfoCancelReason> list, CancelClickListener listener) {
        super(context, theme);
        // A non-null empty list is assigned first, so a null context returns early with no views,
        // listener or handler set.
        this.mList = new ArrayList<>(0);
        if (context == null) {
            return;
        }
        this.mList = list;
        mContext = context;
        this.mCancelClickListener = listener;
        // setHandler casts the context to Activity, so this constructor needs an Activity context.
        setHandler(context);
        initView();
    }

    /**
     * Creates no views, listener or handler. show() null-checks mCanCel for this case.
     */
    public CancelOrderInfoDialog(Context context) {
        super(context);
        this.mList = new ArrayList<>(0);
    }

    /**
     * Requests focus on the field, then force-shows the keyboard when isFlag is true or hides it
     * through the field's window token otherwise. It does nothing if either argument is null.
     */
    public void MethodManager(Context mContext, EditText mText, boolean isFlag) {
        if (mContext != null && mText != null) {
            mText.requestFocus();
            InputMethodManager manager = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (isFlag) {
                manager.showSoftInput(mText, InputMethodManager.SHOW_FORCED);
            } else {
                manager.hideSoftInputFromWindow(mText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Hides the keyboard only while the dialog is showing, then notifies the listener. The dialog
     * is not dismissed here.
     */
    public void getLeftBtn() {
        if (this.isShowing()) {
            MethodManager(mContext, mEditText, false);
        }

        if (mCancelClickListener != null) {
            mCancelClickListener.onLeftClick();
        }

    }

    /**
     * With the free-text reason selected, it passes the trimmed note, or "" when the note is
     * empty. Any other reason is passed with an empty note, and no selection sends ("", "").
     * Without a listener, nothing happens.
     */
    public void getRightBtn() {
        if (mCancelClickListener != null) {
            if ("其他".equals(value) || "其它".equals(value)) {
                String mEdValue = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(mEdValue)) {
                    // An empty note highlights the frame but the listener is still called. The
                    // text watcher turns the frame white again once text is typed.
                    mBackground.setBackgroundColor(Color
                            .parseColor("#df3348"));
                    mCancelClickListener.onRightClick(value, "");
                } else {
                    mCancelClickListener.onRightClick(value, mEdValue);
                }
                MethodManager(mContext, mEditText, false);
            } else {
                if (!TextUtils.isEmpty(value)) {
                    mCancelClickListener.onRightClick(value, "");
                } else {
                    mCancelClickListener.onRightClick("", "");
                }
            }

        }
    }

    /**
     * Must run after mList and mContext are set. It inflates the layout, fills the adapter from
     * mList, sizes the list with ListViewUtil, wires the listeners and installs the layout as the
     * content view.
     */
    public void initView() {
        mLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.activity_orderinfo_quxiao_dialog, null);
        mCanCel = mLayout
                .findViewById(R.id.CanCel_warp);
        mListView = mLayout
                .findViewById(R.id.quxiao_info_ListView);
        mCanCelWrap = mLayout
                .findViewById(R.id.CanCel_content_ed_wrap);
        mScrollView = mLayout
                .findViewById(R.id.CanCel_ScrollView_wap);

        mLeft_btn = mLayout
                .findViewById(R.id.left_btn);

        mRight_btn = mLayout
                .findViewById(R.id.right_btn);
        adapter = new OrderInfoCancelAdapter(mContext);
        mEditText = mLayout
                .findViewById(R.id.EditText_Cancel_value);
        med_count = mLayout
                .findViewById(R.id.Cancel_ed_text_Count);
        mBackground = mLayout
                .findViewById(R.id.frame_background);
        mBoot = mLayout
                .findViewById(R.id.cancel_bottom);
        adapter.addList(mList);
        mListView.setAdapter(adapter);
        ListViewUtil.setListViewHeight(mListView);
        mListView.setOnItemClickListener(this);
        mLeft_btn.setOnClickListener(this);
        mRight_btn.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Whitespace-only text falls to the else branch and shows 0/100. Trimmed text that
                // is not empty shows its untrimmed length. For example, "abc" gives a grey 3/100
                // and a white frame, and exactly 100 characters turn the counter to the warning
                // colour. Lengths above 100 leave the counter unchanged.
                if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    int mCount = mEditText.getText().length();
                    if (mCount > 0 && mCount < 100) {
                        med_count.setTextColor(Color.parseColor("#999999"));
                        med_count.setText(mCount + "/" + MAX_LENGTH);
                        mBackground.setBackgroundColor(Color
                                .parseColor("#ffffff"));
                    } else if (mCount == 100) {
                        med_count.setTextColor(Color.parseColor("#df3348"));
                        med_count.setText(mCount + "/" + MAX_LENGTH);

                    }
                } else {
                    med_count.setTextColor(Color.parseColor("#999999"));
                    med_count.setText("0/" + MAX_LENGTH);
                    mBackground.setBackgroundColor(Color
                            .parseColor("#ffffff"));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the field makes it focusable again so it can receive input.
                mEditText.setFocusable(true);
                mEditText.setFocusableInTouchMode(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(mLayout);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id. Any other id is only tracked.
        int mId = v.getId();
        if (mId == R.id.left_btn) {
            getLeftBtn();

        } else if (mId == R.id.right_btn) {
            getRightBtn();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(
            AdapterView<?> parent, View view, int postion, long id) {
        // A null item skips the selection logic but the tap is still tracked.
        OrderInfoCancelReason mItems = (OrderInfoCancelReason) parent.getAdapter()
                .getItem(postion);
        if (mItems != null) {
            // Passes the tapped position to the adapter and redraws the list to reflect the
            // selection.
            adapter.setType(postion);
            adapter.notifyDataSetChanged();
            if ("其他".equals(mItems.getMenusName())
                    || "其它".equals(mItems.getMenusName())) {
                value = mItems.getMenusName();
                // The note box is already visible from the previous tap, so it returns early after
                // tracking.
                if (mItem == 1) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, postion);
                    return;
                }
                if (mCanCelWrap != null) {
                    mCanCelWrap.setVisibility(View.VISIBLE);
                    // After 100 ms the handler scrolls down, then schedules the focus step 10 ms
                    // later.
                    setThread(100, CANCEL_FOCUS_DOWN);
                }
                mItem++;
            } else {
                value = mItems.getMenusName();
                // Hides the note box and keyboard and resets the frame. The typed note is not
                // cleared, but getRightBtn ignores it for this reason.
                mItem = 0;
                mCanCelWrap.setVisibility(View.GONE);
                MethodManager(mContext, mEditText, false);
                mBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, postion);
    }

    /**
     * While showing, it hides the bottom bar when isFlag is false or count is at most 1, and shows
     * it otherwise. For example, (true, 2) shows the bar and (true, 1) hides it.
     */
    public void onKeyChange(boolean isFlag, int count) {
        if (this.isShowing()) {
            if (!isFlag || count <= 1) {
                if (mBoot != null) {
                    mBoot.setVisibility(View.GONE);
                }
            } else {
                if (mBoot != null) {
                    mBoot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public void setHandler(final Context mContext) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so messages
        // from setThread's worker threads are handled on the thread that built the dialog.
        mHandler = new ActivityHandler((Activity) mContext) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages are dropped once the activity has been garbage-collected.
                Activity mActivity = activityRef.get();
                if (mActivity != null) {
                    switch (msg.what) {
                        case CANCEL_FOCUS_DOWN:// 滚动到底端
                            if (CancelOrderInfoDialog.this.isShowing()
                                    && mScrollView != null) {
                                mScrollView.fullScroll(View.FOCUS_DOWN);
                                // The second step of the chain is queued only when the scroll
                                // actually ran.
                                setThread(10, CANCEL_FOCUS_ABLE);
                            }
                            break;
                        case CANCEL_FOCUS_ABLE:// edit获取焦点
                            mEditText.setFocusable(true);
                            mEditText.setFocusableInTouchMode(true);
                            MethodManager(mContext, mEditText, true);
                            break;
                        default:
                            super.handleMessage(msg);
                            break;
                    }
                }
            }

        };
    }

    /**
     * Each call starts a new thread that sleeps num milliseconds and then sends message what to
     * mHandler. An interruption or other exception is reported through DTReportAPI and printed,
     * and no message is sent.
     */
    public void setThread(final int num, final int what) {
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(num);
                    Message mMegssage = mHandler.obtainMessage();
                    mMegssage.what = what;
                    mHandler.sendMessage(mMegssage);
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        });
        mThread.start();
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable.
     */
    protected static class ActivityHandler extends Handler {
        protected final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }
    }

    /**
     * onRightClick receives the reason name and a note, which is empty unless the free-text reason
     * was chosen with text.
     */
    public interface CancelClickListener {

        void onLeftClick();

        void onRightClick(String mValue, String mEdit);

    }

    @Override
    public void show() {
        Window mWindow = this.getWindow();
        // Reads the display from the dialog window's own window manager.
        Display mDisplay = mWindow.getWindowManager()
                .getDefaultDisplay();
        // The window height is 65% of the display height, for example a 2000 px display gives
        // 1300. The window is full width, anchored at the bottom, with a transparent background.
        Float mHeight = Float.valueOf(mDisplay.getHeight());
        int mHeights = (int) (mHeight * 0.65);
        if (mCanCel != null) {
            mCanCel.measure(0, 0);
        }
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(LayoutParams.MATCH_PARENT, mHeights);
        super.show();
    }

}
