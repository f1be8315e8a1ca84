/*
 * Runs a two-step phone number change screen on one layout: step one sends and checks a code for
 * the account's current number, and step two takes a new number and country code and binds it.
 * refreshPage sets titles, editability and country-code controls from intoType, and
 * verifyCodeSuccess switches that value to the second page in place. Clicks go to the presenter,
 * which reports back through the view callbacks here for countdown ticks, success, routing and
 * toasts. The presenter is released when step one succeeds, on finish and on destroy.
 */
package cn.DorteMex.Activity.MyPersonCenter.modifytel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.router3.Router2;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.login.CountryCodeActivity;
import cn.DorteMex.Activity.login.entity.CountryCodeModel;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Routed as /bindMobile with a string "action" parameter, the same key as KEY_INTO, which init
 * reads to pick the starting step.
 */
@Router(
    value = "/bindMobile",
    stringParams = "action")
public class VerifyOriginalPhoneActivity extends BaseActivity
    implements View.OnClickListener, VerifyPhoneContract.VerifyPhoneView {

  /**
   * Intent extra that picks the starting step: SECOND_PAGE_INTO opens the new-number step, and any
   * other value, or none, opens the verify step.
   */
  public static final String KEY_INTO = "action";
  private static final String FIRST_PAGE_INTO = "0";
  public static final String SECOND_PAGE_INTO = "1";
  /**
   * Used as the label fallback in setOldPhone and as the reset value in step two; a code of 86
   * also selects the 3-and-4 masking in setOldPhone.
   */
  private final String DEFAULT_NATION_CODE = "86";
  @BindView(cn.dortemex.kf.R.id.back_color)
  public LinearLayout llBackColor;
  @BindView(cn.dortemex.kf.R.id.btn_top_left)
  public ImageView ivTopLeft;
  @BindView(cn.dortemex.kf.R.id.text_top_center)
  public TextView tvTopCenter;
  @BindView(R.id.et_phone)
  public ClearEditText etPhone;
  @BindView(R.id.layout_country_code)
  public LinearLayout llCountryCode;
  @BindView(R.id.tv_country_code)
  public TuhuMediumTextView tvCountryCode;
  @BindView(R.id.iv_country_arrow_down)
  public ImageView ivCountryArrowDown;
  @BindView(R.id.line_country)
  public View lineCountry;
  @BindView(cn.dortemex.kf.R.id.tv_get_code)
  public TextView tvGetCode;
  @BindView(R.id.et_code)
  public ClearEditText etCode;
  @BindView(R.id.tv_code_tips)
  public TextView tvCodeTips;
  @BindView(R.id.frequency_limitation)
  public THDesignTextView tvFrequencyLimitation;
  @BindView(R.id.btn_next)
  public THDesignButtonView btnNext;

  /**
   * Number stored for the logged-in user when init runs; bindNewPhone sends it as the old number,
   * and clickGetVerifyCode compares the new number against it.
   */
  private String oldPhone;
  private String intoType;
  private VerifyPhoneContract.VerifyPhonePresenter presenter;
  private Dialog kefuDialog;
  /**
   * Number the next request uses: the unmasked stored number in step one, or the typed input with
   * spaces removed in step two.
   */
  private String phone;
  private String code;
  private final String UpdatePhone_URI = "tuhu:///enhancedWebView?url=updatePhone";
  /**
   * Mirrors the page chosen by refreshPage; onClick and clickGetVerifyCode branch on it.
   */
  private boolean isStepOne = true;
  /**
   * True while the resend countdown runs, so the phone watcher does not re-enable the get-code
   * button mid-countdown.
   */
  private boolean isGettingCode = false;
  /**
   * Country code without the plus sign, sent with every presenter request; set by setOldPhone, by
   * the picker result, or reset by refreshPage in step two.
   */
  private String nationCode = DEFAULT_NATION_CODE;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify_original_phone);
    setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
    // Binding must come before init, which reads and configures the bound views.
    ButterKnife.bind(this);
    init();
    initEvent();
  }

  private void init() {
    presenter = new VerifyPhonePresenterImpl(this, this);
    oldPhone = UserUtil.getInstance().getUserPhone(this);
    // intoType must be read before refreshPage runs at the end of init.
    intoType = getIntent().getStringExtra(KEY_INTO);
    llBackColor.setBackground(null);
    presenter.start();
    Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/tuhumedium.otf");
    etPhone.setTypeface(typeFace);
    etCode.setTypeface(typeFace);
    // Next starts disabled until the code watcher sees exactly four characters.
    setBtnStatus(false);
    refreshPage();
  }

  /**
   * One watcher class for both fields, keyed by the id of the view it was built for: the phone
   * field toggles get-code, and the code field toggles Next.
   */
  public class ViewTextWatcher implements TextWatcher {
    public View view;

    public ViewTextWatcher(View view) {
      this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      switch (view.getId()) {
        case R.id.et_phone:
          // Keeps the caret at the end after each change.
          etPhone.setSelection(etPhone.getText().toString().length());
          // During a countdown the button state belongs to onTickTimer and onFinishTimer.
          if (isGettingCode) {
            return;
          }
          if (etPhone.getText().toString().length() > 0) {
            tvGetCode.setTextColor(Color.parseColor("#FF270A"));
            tvGetCode.setEnabled(true);
          } else {
            tvGetCode.setTextColor(Color.parseColor("#98A2B3"));
            tvGetCode.setEnabled(false);
          }
          break;
        case R.id.et_code:
          etCode.setSelection(etCode.getText().toString().length());
          // Typing a third character keeps Next disabled, the fourth enables it, and a fifth
          // disables it again.
          if (etCode.getText().toString().length() == 4) {
            setBtnStatus(true);
          } else {
            setBtnStatus(false);
          }
      }
    }

    @Override
    public void afterTextChanged(Editable s) {}
  }

  private void initEvent() {
    ivTopLeft.setOnClickListener(this);
    tvGetCode.setOnClickListener(this);
    btnNext.setOnClickListener(this);
    llCountryCode.setOnClickListener(this);
    tvCodeTips.setOnClickListener(this);
    etPhone.addTextChangedListener(new ViewTextWatcher(etPhone));
    etCode.addTextChangedListener(new ViewTextWatcher(etCode));
  }

  private void refreshPage() {
    // Hidden on each refresh so a rate-limit tip from step one does not carry into step two.
    tvFrequencyLimitation.setVisibility(View.GONE);
    // Step one shows the stored number read-only under a fixed country code; step two makes both
    // editable and hides the contact-support tip.
    if (!SECOND_PAGE_INTO.equalsIgnoreCase(intoType)) {
      isStepOne = true;
      tvTopCenter.setText("原手机号验证");
      btnNext.setText("下一步");
      phone = oldPhone;
      etPhone.disAbleClear();
      etPhone.setEnabled(false);
      tvGetCode.setEnabled(true);
      llCountryCode.setEnabled(false);
      ivCountryArrowDown.setVisibility(View.GONE);
      lineCountry.setVisibility(View.VISIBLE);
      tvCountryCode.setTextColor(Color.parseColor("#667085"));
      etPhone.setTextColor(Color.parseColor("#667085"));
    } else {
      isStepOne = false;
      tvTopCenter.setText("新手机号绑定");
      btnNext.setText("确认绑定");
      tvCodeTips.setVisibility(View.INVISIBLE);
      etPhone.setEnabled(true);
      etPhone.ableClear();
      llCountryCode.setEnabled(true);
      ivCountryArrowDown.setVisibility(View.VISIBLE);
      lineCountry.setVisibility(View.GONE);
      tvCountryCode.setTextColor(Color.parseColor("#101C28"));
      tvCountryCode.setText("+86");
      // Drops the account's country code carried over from step one, so the new number defaults to
      // 86.
      nationCode = DEFAULT_NATION_CODE;
      etPhone.setTextColor(Color.parseColor("#101C28"));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 with a non-null "contry_code" model changes the code; for example, a
    // model with 852 sets nationCode to 852 and the label to +852.
    if (data != null && resultCode == 1) {
      CountryCodeModel countryCodeModel =
          (CountryCodeModel) data.getSerializableExtra("contry_code");
      if (countryCodeModel != null) {
        nationCode = countryCodeModel.getCode();
        tvCountryCode.setText(new StringBuilder("+").append(countryCodeModel.getCode()).toString());
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case cn.dortemex.kf.R.id.btn_top_left:
        onBackPressed();
        break;
      case cn.dortemex.kf.R.id.tv_get_code:
        clickGetVerifyCode();
        break;
      case R.id.btn_next:
        code = etCode.getText().toString();
        // Step one checks the stored number with the typed code; step two sends the old number and
        // area code along with the new pair.
        if (isStepOne) {
          presenter.verifyOldPhone(phone, code, nationCode, "ChangeBindMobile");
        } else {
          // The old area code comes from the stored "countryCode" value, because nationCode now
          // holds the new number's code.
          String oldAreaCode =
              UserUtil.getInstance().getUserValue(VerifyOriginalPhoneActivity.this, "countryCode");
          phone = etPhone.getText().toString().replaceAll(" ", "").trim();
          presenter.bindNewPhone(
              oldPhone,
              oldAreaCode,
              phone,
              nationCode,
              code);
        }
        break;
      case R.id.layout_country_code:
        // The chosen code comes back through onActivityResult.
        startActivityForResult(
            new Intent(VerifyOriginalPhoneActivity.this, CountryCodeActivity.class), 1);
        break;
      case R.id.tv_code_tips:
        showContactService(VerifyOriginalPhoneActivity.this);
        break;
      default:
        break;
    }
  }


  private void clickGetVerifyCode() {
    // Focus moves to the code field first, so the user can type the code as soon as it arrives.
    etCode.requestFocus();
    if (!isStepOne) {
      phone = etPhone.getText().toString().replaceAll(" ", "").trim();
      String oldAreaCode =
          UserUtil.getInstance().getUserValue(VerifyOriginalPhoneActivity.this, "countryCode");
      // The request is refused only when the stored area code exists and both it and the number
      // match the new ones; if the stored code is null, the request goes ahead.
      if (oldAreaCode != null
          && nationCode.equals(oldAreaCode)
          && phone.equals(oldPhone)) {
        showResToast("不能与原手机号相同");
        return;
      }
      presenter.requestChangeCode(phone, nationCode);
    } else {
      presenter.requestVerifyCode(phone, nationCode);
    }
  }

  /**
   * 更新状态
   */
  public void setBtnStatus(boolean isEnable) {
    // Maps true to button state 0 and false to state 1.
    if (isEnable) {
      btnNext.setState(0);
    } else {
      btnNext.setState(1);
    }
  }

  @Override
  public void onTickTimer(long time, boolean needRefreshText) {
    // Each tick marks a countdown as running and disables get-code; with needRefreshText the label
    // shows whole seconds left, so 59500 ms shows 59.
    isGettingCode = true;
    if (needRefreshText) {
      tvGetCode.setEnabled(false);
      tvGetCode.setTextColor(Color.parseColor("#98A2B3"));
      tvGetCode.setText(time / 1000 + "s后重发");
    } else {
      tvGetCode.setEnabled(false);
    }
  }

  @Override
  public void onFinishTimer(boolean needReset) {
    isGettingCode = false;
    // needReset restores the default label and enables the button; otherwise the button is
    // re-enabled only if the label already shows the default text, so a countdown label stays
    // disabled.
    if (needReset) {
      tvGetCode.setText("获取验证码");
      tvGetCode.setTextColor(Color.parseColor("#FF270A"));
      tvGetCode.setEnabled(true);

    } else {
      if (tvGetCode.getText().toString().equals("获取验证码")) {
        tvGetCode.setTextColor(Color.parseColor("#FF270A"));
        tvGetCode.setEnabled(true);
      }
    }
  }

  @Override
  public void verifyCodeSuccess(boolean value) {
    // Switches to step two in place: releases the presenter, reruns refreshPage with the
    // second-page value, then clears both fields and focuses the phone field.
    presenter.release();
    intoType = SECOND_PAGE_INTO;
    refreshPage();
    // Cleared before the fields are emptied, so the phone watcher runs for the empty field and
    // keeps get-code disabled until a number is typed.
    isGettingCode = false;
    tvGetCode.setText("获取验证码");
    tvGetCode.setEnabled(false);
    etCode.setText("");
    etPhone.setText("");
    etPhone.setFocusable(true);
    etPhone.setFocusableInTouchMode(true);
    etPhone.requestFocus();
    etPhone.findFocus();
  }

  @Override
  public void changePhoneSuccess(String updateMobile) {
    // Saves the new number for the user and returns it to the caller as "newPhone" with RESULT_OK
    // before closing.
    UserUtil.getInstance().setUserPhone(VerifyOriginalPhoneActivity.this, updateMobile);
    Intent in = new Intent();
    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    in.putExtra("newPhone", updateMobile);
    setResult(RESULT_OK, in);
    finish();
  }

  @Override
  public void verifyCodeFailure() {
  }

  @Override
  public void toUpdatePhonePrompt(String phone, String code, String verificationCode) {
    // Appends the new number, its country code and the entered code to the update-phone URL by
    // string joining, then routes to the built URL.
    Uri.Builder builder = Uri.parse(UpdatePhone_URI
        + "&pageType=prompt&updateMobileNo=" + phone
        + "&updateCountryCode=" + code
        + "&verificationCode=" + verificationCode)
        .buildUpon();

    if (builder != null) {
      Router2.fromUrl(builder.build().toString()).start(VerifyOriginalPhoneActivity.this);
    }

  }

  @Override
  public void modifiedPhoneSuccess(String phone, String code) {

    // Opens the bind-success route with the new mobile and country code and the left-in
    // animations; this screen is not finished here.
    final Bundle bundle = BundleFactory.create(
        "mobile", phone,
        "countryCode", code
    );
    RouteFactory.buildRoute(FilterRouterAtivityEnums.bindMobileSuccess, bundle)
            .withAnimation(ANIMATION_LEFT_IN, ANIMATION_LEFT_OUT)
            .start(this);
  }

  @Override
  public void setOldPhone(String code, String phone) {
    // nationCode takes code as given, while the label falls back to +86 when code is empty.
    nationCode = code;
    tvCountryCode.setText(new StringBuilder("+").append(TextUtils.isEmpty(code)?DEFAULT_NATION_CODE :code).toString());
    if (!SECOND_PAGE_INTO.equalsIgnoreCase(intoType)) {
      // this.phone keeps the unmasked number for requests; only the field shows the mask.
      this.phone = phone;
      String hidePhone = "";
      // For 86 the middle four digits are masked: 12345678901 becomes 123****8901.
      if (code.equals(DEFAULT_NATION_CODE)) {
        hidePhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
      } else if (code.equals("852") || code.equals("853")) {
        hidePhone = phone.substring(0, 2) + "****" + phone.substring(phone.length() - 2);
      } else if (code.equals("886")) {
        // For 886 the first two and last three digits are kept: 1234567890 becomes 12****890.
        hidePhone = phone.substring(0, 2) + "****" + phone.substring(phone.length() - 3);
      } else {
        // For other codes, every digit but the last four becomes a star: 12345678 becomes
        // ****5678.
        int length = phone.length() - 4;
        StringBuilder format = new StringBuilder();
        for (int i = 0; i < length; i++) {
          format.append('*');
        }
        hidePhone = format + phone.substring(phone.length() - 4);
      }
      etPhone.setText(hidePhone);
    }
  }


  @Override
  public void setShowCodeFrequency(boolean isShowTips, String tips) {
    // Shows the presenter's rate-limit text, or hides the line.
    if (isShowTips) {
      tvFrequencyLimitation.setVisibility(View.VISIBLE);
      tvFrequencyLimitation.setText(tips);
    } else {
      tvFrequencyLimitation.setVisibility(View.GONE);
    }
  }

  @Override
  public void showCommonToast(int resId) {
    // Resolves a string resource for the presenter; showResToast takes text directly.
    NotifyMsgHelper.showToast(this, getResources().getString(resId), true);
  }

  @Override
  public void showResToast(String msg) {
    NotifyMsgHelper.showMessage(this, msg);
  }


  @Override
  public void showKindAlert(String tips) {
    // Builds a full-width, content-height dialog showing tips; the close icon and the button both
    // cancel it. It is not stored, so onPause does not dismiss it.
    LayoutInflater inflater = LayoutInflater.from(context);
    // 引入窗口配置文件
    View view = inflater.inflate(R.layout.dialog_verify_phone_kind_tips, null);

    Dialog dialog = new FullScreenDialog(
        this,
        cn.dortemex.kf.R.style.MyDialogStyleBottomtishi,
        view);
    final Dialog dialogRef = dialog;
    dialogRef.setCancelable(true);
    dialogRef.setOnCancelListener(dialog1 -> dialog1.cancel());
    Window window = dialogRef.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // 设置窗口
    window.setAttributes(wl);
    dialog.show();

    IconFontTextView iconClose = view.findViewById(cn.dortemex.kf.R.id.icon_close);
    THDesignTextView tvAlert = view.findViewById(R.id.tv_alert);
    THDesignButtonView btnKnow = view.findViewById(R.id.btn_know);
    tvAlert.setText(tips);
    iconClose.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialogRef.cancel();
          }
        });

    btnKnow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialogRef.cancel();
      }
    });
  }

  public void showContactService(final Activity activity) {
    // Builds a full-screen contact-support sheet kept in kefuDialog, so onPause can dismiss it;
    // the icon and the row start support, and the cancel text and the overlay close it.
    LayoutInflater inflater = LayoutInflater.from(context);
    // 引入窗口配置文件
    View view =
        inflater.inflate(
            R.layout.dialog_verify_phone_contact_service, null);

    Dialog dialog = new FullScreenDialog(
        this,
        cn.dortemex.kf.R.style.MyDialogStyleBottomtishi,
        view);
    final Dialog dialogRef = dialog;
    kefuDialog = dialogRef;
    dialogRef.setCancelable(true);
    dialogRef.setOnCancelListener(dialog1 -> dialog1.cancel());
    Window window = dialogRef.getWindow();
    window.getDecorView().setPadding(0, 0, 0, 0);
    // 设置显示动画
    dialogRef.getWindow().setWindowAnimations(0);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
    // 设置窗口
    window.setAttributes(wl);

    dialog.show();
    RelativeLayout rlContactService = view.findViewById(R.id.ll_contact_service);
    TextView tvCancel = view.findViewById(cn.dortemex.kf.R.id.tv_cancel);
    RelativeLayout rlOverlay = view.findViewById(R.id.rl_overlay);
    IconFontTextView iconContactService = view.findViewById(R.id.icon_contact_service);
    iconContactService.setOnClickListener(jumpKeFu(activity));
    rlContactService.setOnClickListener(jumpKeFu(activity));
    tvCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialogRef.cancel();
          }
        });
    rlOverlay.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialogRef.cancel();
          }
        });
  }

  public View.OnClickListener jumpKeFu(final Activity activity) {
    // Returns a new listener on each call; it does nothing for a null activity and otherwise
    // starts KeFuHelper with this route's page URL and page id.
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (activity == null) {
          return;
        }
        KeFuHelper.getInstance().setPageUrl("/bindMobile")
            .setPageId("Page-Userdetail-phonenumber")
            .start(activity);
      }
    };
  }

  @Override
  public void onDestroy() {
    // Resets KeFuHelper's requesting flag; finish also releases the presenter, so release is
    // reached more than once on a normal close.
    KeFuHelper.getInstance().setRequesting(false);
    presenter.release();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Dismisses the support sheet whenever the screen pauses, for example when the support flow
    // opens on top.
    if (this.kefuDialog != null && this.kefuDialog.isShowing()) {
      this.kefuDialog.dismiss();
    }
  }

  @Override
  public void finish() {
    // Releases the presenter on every finish, including the one in changePhoneSuccess.
    presenter.release();
    super.finish();
  }
}
