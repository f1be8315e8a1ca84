package cn.DorteMex.weidget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import cn.DorteMex.Activity.forum.tools.RegexUtil;
import cn.DorteMex.designlibrary.R;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ClickThrottle;
import cn.DorteMex.util.ColorUtil;
import app.util.ScreenUtils;

/**
 * 车品键盘view
 */
@SuppressLint("ViewConstructor")
public class THDesignKeyboardView extends View {
    /**
     * Host that receives the inflated keyboard; when null, initViews replaces it with the activity
     * window's content view, and showContentPreview subtracts its window position to place the
     * preview.
     */
    public ViewGroup parentContainer;
    /**
     * Root of the inflated keyboard; hideKeyboard and the show methods toggle it as a whole.
     */
    public View      keyboardLayout;

    /** 数字 字母布局 */
    public LinearLayout lettersAndNumbersLayout;
    /** 省份布局 */
    public RelativeLayout provinceLayout;

    /** 行1 */
    public LinearLayout rowOne;
    /** 行2 */
    public LinearLayout rowTwo;
    /** 行3 */
    public LinearLayout rowThree;
    /** 行4 */
    public LinearLayout rowFour;
    /** 行5 */
    public LinearLayout rowFive;

    /** 显示选中的文字 */
    public TextView selectedContentView;
    /** 提示用户改用系统输入法 */
    public THDesignTextView plateHintView;
    /** 切换系统键盘容器 */
    public LinearLayout  switchKeyboardContainer;

    /**
     * Set true by each show method and false by hideKeyboard, so it follows those calls rather
     * than the measured visibility of the layout.
     */
    public boolean   showing;
    /**
     * Read by createRows to decide whether the first row (港, 澳, 学, 警, 领) starts visible;
     * setShowPlateCN changes it and the row later.
     */
    public boolean   showPlateCn    = true;
    /**
     * Either LAYOUT_NO_SPACE or LAYOUT_WITH_SPACE; populateKeys compares each key index against it
     * to find the widened, highlighted key.
     */
    public final int keyType;
    /** 输入源为省份 */
    public  static final int INPUT_SOURCE_PROVINCE = 0;
    /** 输入源为字母 */
    public  static final int INPUT_SOURCE_LETTER   = 1;

    /**
     * 键盘类型（不含空格键 / 含空格键），
     * 同时也是最后一行加宽高亮按键的下标
     */
    public final static int LAYOUT_NO_SPACE = 0x2A;
    /**
     * 0x2A is 42 and 0x2B is 43, the indices of 完成 in KEYS_NO_SPACE and KEYS_WITH_SPACE, since the
     * spaced layout inserts 空格 just before it.
     */
    public final static int LAYOUT_WITH_SPACE = 0x2B;

    /** 省份列表 */
    public static final List<String> PROVINCES = Arrays.asList(
            "京", "沪", "浙", "苏", "粤", "鲁", "晋", "冀", "豫", "川",
            "渝", "辽", "吉", "黑", "皖", "鄂", "湘", "赣", "闽", "陕",
            "甘", "宁", "蒙", "津", "贵", "云", "桂", "琼", "青", "新",
            "藏", "港", "澳");

    /**
     * Splits on commas into 43 keys: indices 0-4 fill row one, 5-14 (digits) row two, 15-24 (Q to
     * P) row three, 25-34 (A to L plus 删除) row four, and 35-42 (Z to M plus 完成) row five;
     * handleKey matches 删除 and 完成 by this exact text.
     */
    public static final String KEYS_NO_SPACE = "港,澳,学,警,领,1,2,3,4,5,6,7,8,9,0,Q,W,E,R,T,Y,U,I,O,P,A,S,D,F,G,H,J,K,L,删除,Z,X,C,V,B,N,M,完成";
    /**
     * Same as KEYS_NO_SPACE with 空格 at index 42, giving 44 keys and moving 完成 to 43; handleKey
     * sends 空格 as a single space.
     */
    public static final String KEYS_WITH_SPACE = "港,澳,学,警,领,1,2,3,4,5,6,7,8,9,0,Q,W,E,R,T,Y,U,I,O,P,A,S,D,F,G,H,J,K,L,删除,Z,X,C,V,B,N,M,空格,完成";

    /**
     * Chosen once in the constructor; populateKeys splits it again on every call.
     */
    public final String keyString;

    /**
     * Created in setupProvinceGrid, so setProvinceKeyboardData only works after initViews has run.
     */
    public KeyboardProvinceAdapter provinceAdapter;
    /**
     * Optional; every callback site checks it for null, so without a listener keys give only their
     * visual feedback.
     */
    public KeyBoardEventListener   keyBoardEventListener;
    public final Activity mActivity;


    /**
     * @param parent 将车品键盘add到指定的view
     * @param showSpace 是否显示空格键
     */
    public THDesignKeyboardView(@NonNull Activity activity, ViewGroup parent, boolean showSpace) {
        super(activity);
        this.parentContainer = parent;
        this.mActivity = activity;
        keyType = showSpace ? LAYOUT_WITH_SPACE : LAYOUT_NO_SPACE;
        keyString = showSpace ? KEYS_WITH_SPACE : KEYS_NO_SPACE;
        // Without an activity there is no window or inflater, so initViews is skipped and every
        // view field stays null; callers must not then use the show, hide or key methods.
        if(mActivity == null) {
            return;
        }
        initViews();

    }
    public THDesignKeyboardView(@NonNull Activity activity) {
        // Uses the activity's content view as the container and the layout without a space key.
        this(activity, null, false);
    }

    /**
     * @param dialogFragment dialogFragment
     * @param parent 将车品键盘add到指定的view
     * @param showSpace 是否显示空格键
     */
    public THDesignKeyboardView(@NonNull DialogFragment dialogFragment, ViewGroup parent, boolean showSpace) {
        super(dialogFragment.getActivity());
        // getActivity returns null when the fragment is not attached, and the early return below
        // then leaves the keyboard uninitialized.
        this.mActivity = dialogFragment.getActivity();
        this.parentContainer = parent;
        keyType = showSpace ? LAYOUT_WITH_SPACE : LAYOUT_NO_SPACE;
        keyString = showSpace ? KEYS_WITH_SPACE : KEYS_NO_SPACE;
        if(mActivity == null) {
            return;
        }
        initViews();
    }

    public THDesignKeyboardView(@NonNull DialogFragment dialogFragment) {
        // Same defaults as the activity form: content view container and no space key.
        this(dialogFragment, null, false);
    }
    /** 屏幕高度 */
    public int getScreenHeight(Context mContext) {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /** 屏幕宽度 */
    public int getScreenWidth(Context mContext) {
        // Used for key widths and preview clamping; it is the full display width from resources,
        // not the width of the container.
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shows the key's character in a floating preview above the pressed key, then after a 20 ms
     * timer hides it and passes the character to onClickContentKey with the given input source.
     */
    public final void showContentPreview(final String content, View view, final int inputSource) {
        // 匹配的按键快速连点时不响应
        if (RegexUtil.isMatch("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼挂学警港澳0-9IO]$",
                content)) {
            if(ClickThrottle.isFastClickWithin(300L)){
                return;
            }

        }
        float xOffset = 0;
        float yOffset = 0;
        // The preview's translation is relative to the container, so its window position is
        // subtracted below; lowering yOffset by 20 dp moves the preview 20 dp further down.
        if(parentContainer != null) {
            int[] parentLoc = new int[2];
            parentContainer.getLocationInWindow(parentLoc);
            xOffset = parentLoc[0];
            yOffset = parentLoc[1];
            yOffset -= ScreenUtils.dp2px(mActivity,20);
        }
        final Rect rect = new Rect();

        selectedContentView.setText(content);
        view.getGlobalVisibleRect(rect);
        final int padding = ScreenUtils.dp2px(mActivity,8F);
        final int contentPreviewWidth = ScreenUtils.dp2px(mActivity,56F);
        // Left edge of the key minus half the 56 dp preview, plus half the key width, centres the
        // preview over the key; at density 2 with a 60 px key at rect.left 300: 300 - 56 + 30 =
        // 274, so the preview spans 274 to 386 around centre 330.
        float left = rect.left - contentPreviewWidth * 0.5f;

        float specialLeft = (int) (left + view.getWidth() * 0.5f);

        // Keeps the preview 8 dp inside both screen edges; a 60 px key at rect.left 0 at density 2
        // gives -56 + 30 = -26, which is raised to 16.
        if (specialLeft < padding) {
            specialLeft = padding;
        } else if ((specialLeft + contentPreviewWidth + padding) > getScreenWidth(mActivity)) {
            specialLeft = getScreenWidth(mActivity) - contentPreviewWidth - padding;
        }

        // Places the preview two key heights above the key's top, then 6 dp back down.
        float top = rect.top - view.getHeight() * 2F + ScreenUtils.dp2px(mActivity,6);
        selectedContentView.setTranslationX(specialLeft - xOffset);
        selectedContentView.setTranslationY(top - yOffset);
        selectedContentView.setVisibility(VISIBLE);
        // The single-tick timer defers the work to the creating thread's looper, so the preview
        // stays visible for about 20 ms and the listener gets the character only when it is
        // hidden.
        CountDownTimer contentPreviewTimer = new CountDownTimer(20, 20) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                selectedContentView.setVisibility(GONE);
                if (keyBoardEventListener != null) {
                    keyBoardEventListener.onClickContentKey(content, inputSource);
                }
            }
        };
        contentPreviewTimer.cancel();
        contentPreviewTimer.start();
    }

    /**
     * Hides the whole layout but leaves each panel's own visibility unchanged; the show methods
     * set both panels explicitly.
     */
    public void hideKeyboard() {
        showing = false;
        keyboardLayout.setVisibility(GONE);
    }

    public void hideSwitchButton() {
        switchKeyboardContainer.setVisibility(GONE);
    }

    /**
     * Greys out a key built from the key item layout, which must contain
     * key_board_shadow_container and key_board_item: it stops taking clicks, its shadow becomes
     * fully transparent and its label turns light grey. Only rebuilding through populateKeys
     * re-enables it.
     */
    public final void disableKey(final View view) {
        view.setEnabled(false);
        view.setClickable(false);
        ShadowLayout shadowKey = view.findViewById(R.id.key_board_shadow_container);
        shadowKey.setShadowColor(ColorUtil.parseColor( "#00E4E7EC" , Color.TRANSPARENT));
        TextView keyText = view.findViewById(R.id.key_board_item);
        keyText.setTextColor(Color.parseColor("#E4E7EC"));
    }
    /** 创建行视图 */
    public final void createRows() {
        // Rows are appended to lettersAndNumbersLayout in order, so the first added is the top
        // row; they are created once and reused, and populateKeys only replaces their children.
        rowOne = new LinearLayout(mActivity);
        rowOne.setOrientation(LinearLayout.HORIZONTAL);
        rowOne.setVisibility(showPlateCn ? VISIBLE:GONE);
        lettersAndNumbersLayout.addView(rowOne);

        rowTwo = new LinearLayout(mActivity);
        rowTwo.setOrientation(LinearLayout.HORIZONTAL);
        lettersAndNumbersLayout.addView(rowTwo);

        rowThree = new LinearLayout(mActivity);
        rowThree.setOrientation(LinearLayout.HORIZONTAL);
        lettersAndNumbersLayout.addView(rowThree);

        rowFour = new LinearLayout(mActivity);
        rowFour.setOrientation(LinearLayout.HORIZONTAL);
        lettersAndNumbersLayout.addView(rowFour);

        rowFive = new LinearLayout(mActivity);
        rowFive.setOrientation(LinearLayout.HORIZONTAL);
        lettersAndNumbersLayout.addView(rowFive);

        // Fills all five rows with every key enabled; it must follow row creation because
        // populateKeys clears each row first.
        resetKeys();
    }

    /**
     * Binds the province grid to a new adapter holding PROVINCES in seven columns and routes taps,
     * including the separate finish button, through handleKey with INPUT_SOURCE_PROVINCE.
     */
    public final void setupProvinceGrid() {
        GridView provinceGridView = keyboardLayout.findViewById(R.id.province_keyboard_grid_view);
        provinceAdapter = new KeyboardProvinceAdapter(mActivity);
        // Must follow the adapter's creation, since setProvinceKeyboardData writes into
        // provinceAdapter.
        setProvinceKeyboardData(PROVINCES);
        provinceGridView.setAdapter(provinceAdapter);
        provinceGridView.setNumColumns(7);
        provinceAdapter.setClickProvinceListener(new KeyboardProvinceAdapter.OnProvinceClickListener() {
            @Override
            public void onProvinceClick(String content, View view) {
                handleKey(content, view, INPUT_SOURCE_PROVINCE);
            }
        });
        ShadowLayout finishProvince = keyboardLayout.findViewById(R.id.finish_input_simple_province);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) finishProvince.getLayoutParams();
        int screenWidth = getScreenWidth(mActivity);
        int padding = ScreenUtils.dp2px(mActivity,10);
        // The finish button spans two of the seven columns: a 1080 px screen with 10 dp = 30 px
        // gives round(1050 * 2 / 7) = 300 px, and Math.max keeps the width from going negative.
        int width = Math.round((screenWidth - padding) * 2.0f / 7);
        params.width = Math.max(0, width);
        finishProvince.setLayoutParams(params);
        finishProvince.setVisibility(VISIBLE);
        finishProvince.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports 完成 as a province-source confirm, so onClickConfirmKey receives
                // INPUT_SOURCE_PROVINCE.
                handleKey("完成", view, INPUT_SOURCE_PROVINCE);
            }
        });
    }

    /** 初始化views */
    @SuppressLint("InflateParams")
    public final void initViews() {
        // Falls back to the activity's content frame when no container was given.
        if(parentContainer == null){
            parentContainer = (ViewGroup)mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        // Each keyboard adds its own layout, so the fields below are bound to an attached layout
        // even when the container already holds another keyboard; hidden layouts are GONE.
        keyboardLayout = LayoutInflater.from(mActivity).inflate(R.layout.layout_design_keyboard, null);
        // Inflated with a null root and then added, so the container's default layout params apply
        // to the keyboard root.
        parentContainer.addView(keyboardLayout);
        lettersAndNumbersLayout = keyboardLayout.findViewById(R.id.keyboard_with_letters_and_numbers);
        provinceLayout = keyboardLayout.findViewById(R.id.keyboard_with_province);
        selectedContentView = keyboardLayout.findViewById(R.id.tv_selected_content);

        switchKeyboardContainer = keyboardLayout.findViewById(R.id.switch_keyboard_container);
        // Only notifies the listener; the keyboard's own visibility is left to the host.
        switchKeyboardContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换输入模式
                if(keyBoardEventListener != null) {
                    keyBoardEventListener.onChangeSystemMode();
                }
            }
        });
        THDesignIconFontTextView closeKeyboard = keyboardLayout.findViewById(R.id.close_keyboard);
        closeKeyboard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(keyBoardEventListener != null) {
                    keyBoardEventListener.onClickCloseKey();
                }
                // Hides after notifying, so the listener still sees showing as true.
                hideKeyboard();

            }
        });


        // 初始化省份布局
        setupProvinceGrid();


        // 初始化字母键盘布局
        createRows();
        // 默认显示为隐藏状态
        hideKeyboard();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 点击按键分发到内容上
     *
     * @param selectedContent 点击的内容
     * @param view            点击的view
     */
    public final void handleKey(final String selectedContent, final View view, final int inputSource) {
        // Keys are identified by their displayed text, not their index; selectedContent must be
        // non-null because equals is called on it before the emptiness check, while an empty label
        // is ignored.
        if (selectedContent.equals("完成")) {
            // 完成
            if(keyBoardEventListener != null){
                keyBoardEventListener.onClickConfirmKey(inputSource);
            }
        } else if (selectedContent.equals("删除")) {
            // 删除
            if(keyBoardEventListener != null){
                keyBoardEventListener.onClickDeleteKey();
            }
        } else {
            if ( !TextUtils.isEmpty(selectedContent) ) {
                // 空格 is sent as a single space and other labels as they are, subject to the
                // throttle in showContentPreview.
                showContentPreview(selectedContent.equals("空格") ? " " : selectedContent, view, inputSource);
            }
        }
    }

    /**
     * Rebuilds every key with nothing disabled, undoing earlier disableKey calls.
     */
    public final void resetKeys() {
        populateKeys(true,true,true,true);
    }

    /**
     * populateKeys
     *
     * @param topRowEnabled        第一行
     * @param middleRowEnabled     第二行
     * @param bottomRowLeftEnabled 第三行倒数第三个键
     * @param bottomRowLastEnabled 第三行倒数第二个键
     */
    public final void populateKeys(
            boolean topRowEnabled,
            boolean middleRowEnabled,
            boolean bottomRowLeftEnabled,
            boolean bottomRowLastEnabled) {
        // Each call discards and recreates all key views, so listeners and disabled state from
        // earlier calls are dropped.
        rowOne.removeAllViews();
        rowTwo.removeAllViews();
        rowThree.removeAllViews();
        rowFour.removeAllViews();
        rowFive.removeAllViews();
        final String[] keys = keyString.split(",");
        final int keyViewCount = keys.length;
        final ArrayList<String> keyStrings = new ArrayList<>(Arrays.asList(keys));
        final KeyBoardLettersAdapter keyBoardLettersAdapter = new KeyBoardLettersAdapter(mActivity, keyStrings);
        int width = getScreenWidth(mActivity);
        // Usable width is the screen minus 10 dp; 1080 px at density 3 leaves 1050, so row-one
        // keys get 210 px and keys in the ten-key rows 105 px.
        width -= ScreenUtils.dp2px(mActivity,10);
        for (int i = 0; i < keyViewCount; i++) {
            final int index = i;
            if (i < 5) {
                final View key = keyBoardLettersAdapter.getView(i, null, rowOne);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) key.getLayoutParams();
                params.width = width / 5;
                key.setLayoutParams(params);
                if(!topRowEnabled) {
                    disableKey(key);
                }
                rowOne.addView(key);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the label from the key's TextView at click time and passes it on
                        // as the key's identity.
                        TextView keyTextView = key.findViewById(R.id.key_board_item);
                        handleKey(keyTextView.getText().toString(), view, INPUT_SOURCE_LETTER);
                    }
                });
            } else if (i < 15) {
                final View key = keyBoardLettersAdapter.getView(i, null, rowTwo);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) key.getLayoutParams();
                params.width = width / 10;
                key.setLayoutParams(params);
                if(!middleRowEnabled) {
                    disableKey(key);
                }
                rowTwo.addView(key);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView keyTextView = key.findViewById(R.id.key_board_item);
                        handleKey(keyTextView.getText().toString(), view, INPUT_SOURCE_LETTER);
                    }
                });
            } else if (i < 25) {
                final View key = keyBoardLettersAdapter.getView(i, null, rowThree);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) key.getLayoutParams();
                params.width = width / 10;
                key.setLayoutParams(params);
                if(!bottomRowLeftEnabled && index == 22) {
                    disableKey(key);
                }
                if (!bottomRowLastEnabled && index == 23) {
                    disableKey(key);
                }
                rowThree.addView(key);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView keyTextView = key.findViewById(R.id.key_board_item);
                        handleKey(keyTextView.getText().toString(), view, INPUT_SOURCE_LETTER);
                    }
                });
            } else if (i < 35) {
                final View key = keyBoardLettersAdapter.getView(i, null, rowFour);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) key.getLayoutParams();
                params.width = width / 10;
                key.setLayoutParams(params);
                // Row four (A to L and 删除) has no disable option.
                rowFour.addView(key);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView keyTextView = key.findViewById(R.id.key_board_item);
                        handleKey(keyTextView.getText().toString(), view, INPUT_SOURCE_LETTER);
                    }
                });
            } else {
                final View key = keyBoardLettersAdapter.getView(i, null, rowFive);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) key.getLayoutParams();
                // Only 完成, whose index equals keyType, is widened so row five fills the width:
                // without a space, 7 letters at 1/10 plus 3/10 make 1; with a space, 7 letters and
                // 空格 at 1/10 plus 2/10 make 1.
                if (i == keyType) {
                    if (keyType == LAYOUT_WITH_SPACE) {
                        params.width = width * 2 / 10;
                    } else {
                        params.width = width * 3 / 10;
                    }
                } else {
                    params.width = width / 10;
                }
                // The confirm key gets white text, a gradient background and a tinted shadow,
                // setting it apart from the grey keys.
                if (i == keyType) {
                    // 高亮完成键
                    TextView keyTextView = key.findViewById(R.id.key_board_item);
                    keyTextView.setTextColor(Color.parseColor("#FFFFFF"));
                    key.findViewById(R.id.key_board_item).setBackgroundResource(R.drawable.ued_linear1_corner_radius4);
                    ShadowLayout shadowKey = key.findViewById(R.id.key_board_shadow_container);
                    shadowKey.setShadowColor(ColorUtil.parseColor( "#4DFF270A" , Color.TRANSPARENT));
                }
                key.setLayoutParams(params);
                rowFive.addView(key);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView keyTextView = key.findViewById(R.id.key_board_item);
                        handleKey(keyTextView.getText().toString(), view, INPUT_SOURCE_LETTER);
                    }
                });
            }
        }
    }


    /** 显示字母键盘 */
    public void showLetterKeyboard() {
        showing = true;
        // Does not rebuild keys, so keys disabled by an earlier showLetterKeyboardWithOptions stay
        // disabled until resetKeys is called.
        lettersAndNumbersLayout.setVisibility(VISIBLE);
        provinceLayout.setVisibility(GONE);
        keyboardLayout.setVisibility(VISIBLE);
    }

    /**
     * @param topRowEnabled        第一行
     * @param middleRowEnabled     第二行
     * @param bottomRowLeftEnabled 第三行倒数第三个键
     * @param bottomRowLastEnabled 第三行倒数第二个键
     */
    public void showLetterKeyboardWithOptions(boolean topRowEnabled,
                                              boolean middleRowEnabled,
                                              boolean bottomRowLeftEnabled,
                                              boolean bottomRowLastEnabled) {
        showing = true;
        lettersAndNumbersLayout.setVisibility(VISIBLE);
        provinceLayout.setVisibility(GONE);
        keyboardLayout.setVisibility(VISIBLE);
        // Rebuilds the keys after showing the panel; each false flag disables its group of keys.
        populateKeys(topRowEnabled, middleRowEnabled, bottomRowLeftEnabled, bottomRowLastEnabled);
    }

    /** 显示省份键盘 */
    public void showProvinceKeyboard() {
        // Leaves the letter panel's key state untouched.
        showing = true;
        keyboardLayout.setVisibility(VISIBLE);
        lettersAndNumbersLayout.setVisibility(GONE);
        provinceLayout.setVisibility(VISIBLE);
    }

    public void setOnKeyBoardEventListener(KeyBoardEventListener listener) {
        this.keyBoardEventListener = listener;
    }

    public void setProvinceKeyboardData(List<String> provinceData) {
        // A null list is ignored; a non-null one needs provinceAdapter, which exists only after
        // initViews.
        if (null == provinceData) return;
        provinceAdapter.setData(provinceData);
    }

    public void setShowPlateCN(boolean show) {
        showPlateCn = show;
        // rowOne is null when initViews did not run; the flag is stored either way, but createRows
        // reads it only during construction.
        if(rowOne != null) {
            rowOne.setVisibility(showPlateCn ? VISIBLE:GONE);
        }
    }
    /**
     * 显示切换系统键盘按钮
     */
    public void showSwitchButton() {
        switchKeyboardContainer.setVisibility(VISIBLE);

    }

    /**
     * 提示
     */
    public void showPlateHint(String hint) {
        // Also reveals the switch container; an empty or null hint falls back to the default
        // prompt text.
        switchKeyboardContainer.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(hint)) {
            plateHintView.setText(hint);
        } else {
            plateHintView.setText("无法输入您的车牌？");
        }
    }


    /**
     * Implemented by the host to receive key events; the content and confirm callbacks carry
     * INPUT_SOURCE_PROVINCE or INPUT_SOURCE_LETTER so the host can tell which panel produced them.
     */
    public interface KeyBoardEventListener {
        /** 点击文字键回调 */
        void onClickContentKey(String selectedContent, int inputSource);

        /** 点击完成键回调 */
        void onClickConfirmKey(int inputSource);

        /**
         * 点击删除回调
         */
        void onClickDeleteKey();


        /**
         * 切换到系统输入法键盘
         */
        void onChangeSystemMode();

        /**
         * 关闭键盘回调
         */
        void onClickCloseKey();

    }
}
