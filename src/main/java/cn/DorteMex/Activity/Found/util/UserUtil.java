/*
 * Reads and writes the signed-in user's data in the TH_TABLE preference store through
 * PreferenceUtil. One shared instance is reached by getInstance or by its alias fields and
 * methods. A stored non-blank user id means signed in, and login checks such as isLogin and
 * needLogin forward to isLoggedIn or its negation. The phone number is stored encrypted by AesUtil
 * and decrypted on read; a plain stored number is re-saved encrypted when read. Many methods are
 * alternate names that forward to a small core: getUserId, getUserIdOrEmpty, getPreference,
 * setPreference, getPhone, setPhone and the membership flags.
 */
package cn.DorteMex.Activity.Found.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.core.support.AppContextHolder;

import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.AesUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.util.PreferenceUtil;

import com.core.android.CoreApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述：提供应用内获取用户信息的功能
 *
 */
@SuppressWarnings("ALL")
public class UserUtil {

    /**
     * Marks parameters that take one of the key constants below; with source retention it leaves
     * nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UserInfoType {
    }

    /**
     * Preference keys under TH_TABLE; the private ones are read and written only through the
     * dedicated methods here.
     */
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_IS_NEW_USER = "isNewUser";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_REAL_NAME = "RealName";
    public static final String KEY_USER_AVATAR = "userAvatar";
    public static final String KEY_HEAD_IMG = "HeadImg";
    public static final String KEY_SEX = "sex";
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_SIGNATURE = "signature";
    public static final String KEY_USER_CHAT = "userchat";
    public static final String KEY_USER_SESSION = "usersession";
    public static final String KEY_OPEN_ID = "openid";
    public static final String KEY_QQ_OPEN_ID = "QQOpenID";
    public static final String KEY_WX_NICKNAME = "WXnickname";
    public static final String KEY_WX_HEAD_IMG_URL = "WXheadimgurl";
    public static final String KEY_HW_OPEN_ID = "HWopenId";

    public static String userTag;
    public static String userExtra;

    /**
     * The one shared object; the constructor is private, and the alias fields below copy this
     * reference when the class initializes.
     */
    public static UserUtil INSTANCE = new UserUtil();

    public static UserUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Prefers the stored HeadImg value. When that is null or empty, it appends the stored
     * userAvatar value (or an empty string) to a fixed base address. Any exception during the
     * reads yields an empty string.
     */
    public String getHeadImgUrl(Context context) {
        try {

            String userIcon = "";
            userIcon = getPreference(context, KEY_HEAD_IMG);
            if (TextUtils.isEmpty(userIcon)) {
                userIcon = "http://res.example" + getPreferenceOrDefault(context, KEY_USER_AVATAR, "");
            }
            return userIcon;
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Loads the user's head image (getHeadImgUrl) into the view.
     */
    public void loadAvatar(Activity activity, ImageView imageView) {
        // The activity serves as both the image loader's context and the preference context.
        GlideImageLoader.withContext(activity).loadSimple(getHeadImgUrl(activity), imageView);
    }

    /**
     * Returns null when no id is stored, while getUserIdOrEmpty returns an empty string instead;
     * both need a non-null context, unlike getPreferenceOrDefault.
     */
    public String getUserId(Context context) {
        return PreferenceUtil.getString(context.getApplicationContext(), KEY_USER_ID, null, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public String getUserIdOrEmpty(Context context) {
        return PreferenceUtil.getString(context.getApplicationContext(), KEY_USER_ID, "", PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Puts the signed-in user's id on the clipboard ("" when signed out).
     */
    public void copyUserInfoToClipboard(Context context) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, in which case nothing is copied.
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("userId", getUserIdOrEmpty(context)));
        }
    }

    //根据用户名称，手机号码，登陆 按照默认用户名显示规则获取默认用户名
    public String getDisplayName(Context context){
        // Order matters. A signed-out user gets the sign-in prompt even if a name is stored. Next
        // comes a stored username, masked when it is a mobile number, then the stored phone,
        // masked. Anything else, or any exception, falls through to the default placeholder text.
        try {

            String username = getPreference(context, KEY_USERNAME);
            // getPhoneOrEmpty runs even when signed out, and may re-save a plain stored phone in
            // encrypted form.
            String phone=getPhoneOrEmpty(context);
            if ((needsLogin())) {
                return "点击登录";
            } else if (!TextUtils.isEmpty(username)) {
                if (PhoneUtil2.isMobileNumber(username))
                    return PhoneUtil2.maskPhone(username);
                else
                    return username;
            }
            else if (!CarTextUtils.isEmptyOrNull(phone)) {
                return PhoneUtil2.maskPhone(phone);
            }
        } catch (Exception e) {
        }
        return "未填写";
    }

    /**
     * Stored values that pass PhoneUtil2.isMobileNumber are plain numbers: they are returned and
     * re-saved encrypted by setPhone. Anything else is treated as AES ciphertext and decrypted. A
     * missing or empty value gives null.
     */
    public String getPhone(Context context) {
        String phoneNumber = PreferenceUtil.getString(context.getApplicationContext(), KEY_PHONE, null, PreferenceUtil.SP_KEY.TH_TABLE);
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        if (PhoneUtil2.isMobileNumber(phoneNumber)) {
            setPhone(context, phoneNumber);
            return phoneNumber;
        } else {
            return AesUtil.getInstance().decrypt(phoneNumber);
        }
    }

    /**
     * Same as getPhone, but a missing or empty value gives an empty string.
     */
    public String getPhoneOrEmpty(Context context) {
        String phoneNumber = PreferenceUtil.getString(context.getApplicationContext(), KEY_PHONE, "", PreferenceUtil.SP_KEY.TH_TABLE);
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        if (PhoneUtil2.isMobileNumber(phoneNumber)) {
            setPhone(context, phoneNumber);
            return phoneNumber;
        } else {
            return AesUtil.getInstance().decrypt(phoneNumber);
        }
    }

    public String getPreference(Context context , @UserInfoType String Key) {
        return getPreferenceOrDefault(context, Key, null);
    }

    //获得用户session
    public  String getUserSession() {
        // Uses the application-wide context from AppContextHolder, so no caller context is needed;
        // a missing session gives an empty string.
        return PreferenceUtil.getString(AppContextHolder.getContext(), KEY_USER_SESSION, "", PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public String getPreferenceOrDefault(Context context , @UserInfoType String Key,
                                         String defaultValue) {
        // A null context falls back to AppContextHolder, so this path accepts null where getUserId
        // does not.
        context = context == null ? AppContextHolder.getContext() : context;
        return PreferenceUtil.getString(context.getApplicationContext(), Key, defaultValue, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Reads through CoreApplication's context rather than AppContextHolder; defaults to false.
     */
    public boolean isBlackCard() {
        return PreferenceUtil.getBoolean(CoreApplication.getInstance().getApplicationContext(), "isBlackCard", false, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * Compares without braces and ignoring case: equal strings, or either one containing the
     * other, count as a match. Example: stored {AB12} and given ab12 both become AB12 and match. A
     * null given id, or a null or empty stored id, returns false.
     */
    public boolean isUserIdMatch(Activity activity, String userId) {
        String currUserId = PreferenceUtil.getString(activity.getApplicationContext(), KEY_USER_ID, null, PreferenceUtil.SP_KEY.TH_TABLE);
        if (userId != null && currUserId != null && currUserId.length() > 0) {
            userId = userId.replaceAll("\\{", "").replace("}", "");
            currUserId = currUserId.replaceAll("\\{", "").replace("}", "");
            //将已经存储的userid 到新的userid 比较进行比较
            if (userId.toUpperCase().equals(currUserId.toUpperCase()) || userId.toUpperCase().contains(currUserId.toUpperCase()) || currUserId.toUpperCase().contains(userId.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoggedIn() {
        // A stored id of only whitespace counts as signed out.
        String currUserId = PreferenceUtil.getString(AppContextHolder.getContext().getApplicationContext(), KEY_USER_ID, null, PreferenceUtil.SP_KEY.TH_TABLE);
        return currUserId != null && !TextUtils.isEmpty(currUserId.trim());
    }

    /**
     * <p>检查用户是否已登录
     */
    public boolean checkLoggedIn(Activity activity) {
        // The activity is not used.
        return isLoggedIn();
    }

    /**
     * <p>登录时间，访问时间不晚于该时间的接口需要重新登录
     */
    public static long loginTime = 0l;

    /**
     * Example: with loginTime 1000, a request made at 900 or 1000 returns true and one at 1001
     * returns false; while loginTime is 0, only times of 0 or less return true.
     */
    public boolean needsLoginAt(long time) {
        LogUtil2.debug("跳转登录界面 接口访问时间为：" + time + "登录时间为：" + loginTime + " 是否需要走登录:" + (time <= loginTime));
        return time <= loginTime ? true : false;
    }

    /**
     * 请求是否发生在最近一次保存登录信息（expireTime）之前：这样的请求返回的 401 已被新的登录态取代
     */
    public boolean isBeforeExpireTime(long requestTime) {
        // expireTime is a static field that stays 0 until some caller assigns it.
        return requestTime <= expireTime;
    }

    /**
     * <p>判断是否是新用户
     */
    public boolean isNewUser(Activity activity) {
        // Defaults to false when the flag was never stored.
        return PreferenceUtil.getBoolean(activity.getApplicationContext(), KEY_IS_NEW_USER, false, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * <p>校验是否需要登录
     */
    public boolean needsLogin() {
        // Goes through getInstance, which returns this same shared object.
        return !getInstance().isLoggedIn();
    }

    public void setBlackCard(boolean isBlackCard) {
        PreferenceUtil.putBoolean(CoreApplication.getInstance().getApplicationContext(), "isBlackCard", isBlackCard, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * <p>设置新用户标识
     */
    public void setNewUser(Context context, boolean newUser) {
        // A null context falls back to AppContextHolder, as in setPreference.
        context = context == null ? AppContextHolder.getContext() : context;
        PreferenceUtil.putBoolean(context.getApplicationContext(), KEY_IS_NEW_USER, newUser, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public void setUserId(Context context, String userId) {
        PreferenceUtil.putString(context.getApplicationContext(), KEY_USER_ID, userId, PreferenceUtil.SP_KEY.TH_TABLE);
        // Another user's vehicles have not been loaded yet in this process.
        vehicleSynced = false;
    }

    /**
     * Whether the user's vehicle list has been loaded from the server (all types) in this process.
     */
    private boolean vehicleSynced;

    /**
     * The flag lives on the shared instance and is not persisted, so it starts false in each new
     * process and is cleared by setUserId.
     */
    public boolean isVehicleSynced() {
        return vehicleSynced;
    }

    public void setVehicleSynced(boolean vehicleSynced) {
        this.vehicleSynced = vehicleSynced;
    }

    public void setPhone(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            // An empty or null number is written as is, without encryption; an empty stored value
            // makes getPhone return null.
            PreferenceUtil.putString(context.getApplicationContext(), KEY_PHONE, phoneNumber, PreferenceUtil.SP_KEY.TH_TABLE);
            return;
        }
        // A non-empty number is stored as AES ciphertext, which getPhone decrypts.
        String phoneNumberE = AesUtil.getInstance().encrypt(phoneNumber);
        PreferenceUtil.putString(context.getApplicationContext(), KEY_PHONE, phoneNumberE, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public void setPreference(Context context, @UserInfoType String Key, String str) {
        context = context == null ? AppContextHolder.getContext() : context;
        PreferenceUtil.putString(context.getApplicationContext(), Key, str, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    // ---- 同一用法的其它写法 ----

    /** 单例的其它引用名 */
    public static final UserUtil instance = INSTANCE;
    public static final UserUtil sInstance = INSTANCE;
    public static final UserUtil store = INSTANCE;
    public static final UserUtil Companion = INSTANCE;

    /** 最近一次缓存的用户标识与手机号、登录态过期时间、隐私协议版本、最近登录手机号，供各处直接读写 */
    public static String cachedUserId;
    public static String cachedPhone;
    /**
     * Read by isBeforeExpireTime; while it stays 0, only request times of 0 or less count as
     * earlier.
     */
    public static long expireTime;
    public static String privacyPolicyVersion;
    public static String lastLoginPhone;

    /**
     * Stored under TH_TABLE like the other flags; defaults to false.
     */
    private static final String KEY_PLUS_MEMBER = "isPlusMember";

    /**
     * Returns the shared instance, the same as getInstance.
     */
    public static UserUtil a() {
        return INSTANCE;
    }

    public static UserUtil c() {
        return INSTANCE;
    }

    /**
     * Static form of getUserId on the shared instance; gives null when signed out.
     */
    public static String b(Context context) {
        return INSTANCE.getUserId(context);
    }

    public String g(Context context) {
        return getUserId(context);
    }

    public String f(Context context) {
        return getUserId(context);
    }

    public String h(Context context, @UserInfoType String key) {
        return getPreference(context, key);
    }

    public String j(Context context) {
        return getPhone(context);
    }

    /**
     * These login checks ignore their argument and forward to isLoggedIn.
     */
    public boolean isLogin() {
        return isLoggedIn();
    }

    public boolean isLogin(Context context) {
        return isLoggedIn();
    }

    public boolean isUserLogin() {
        return isLoggedIn();
    }

    public boolean hasLogin(Activity activity) {
        return isLoggedIn();
    }

    public boolean checkLogin(Activity activity) {
        return checkLoggedIn(activity);
    }

    /**
     * Visitor (browse-only) mode: the user has not yet agreed to the privacy declaration, read
     * from the same stored flag as the start-up's isDeclareAgreed.
     */
    public boolean isVisitorMode() {
        // Read from the TH_DB_CONFIG store rather than TH_TABLE; a missing flag means not agreed,
        // so visitor mode is true.
        return !PreferenceUtil.getBoolean(AppContextHolder.getContext().getApplicationContext(), "isDeclareAgreed", false, PreferenceUtil.SP_KEY.TH_DB_CONFIG);
    }

    /**
     * These forward to needsLogin, the negation of isLoggedIn.
     */
    public boolean isNotLoggedIn() {
        return needsLogin();
    }

    public boolean isNotLogin() {
        return needsLogin();
    }

    public boolean isLoggedOut() {
        return needsLogin();
    }

    public boolean needLogin() {
        return needsLogin();
    }

    public boolean needLogin(Context context) {
        return needsLogin();
    }

    /**
     * Returns null when signed out, while the id getters below return an empty string.
     */
    public String getRawUserId(Context context) {
        return getUserId(context);
    }

    public String getLoginUserId(Context context) {
        return getUserIdOrEmpty(context);
    }

    public String getUserIdStr(Context context) {
        return getUserIdOrEmpty(context);
    }

    public String userId(Context context) {
        return getUserIdOrEmpty(context);
    }

    public String getUserIdOrDefault(Context context) {
        return getUserIdOrEmpty(context);
    }

    public String getCarUserId(Context context) {
        return getUserIdOrEmpty(context);
    }

    public String getKeFuUserId(Context context) {
        return getUserIdOrEmpty(context);
    }

    public String getUserAccount(Context context) {
        return getUserIdOrEmpty(context);
    }

    /**
     * 用来判断是否换了用户：未登录时为空串
     */
    public String getUserKey(Context context) {
        return getUserIdOrEmpty(context);
    }

    /**
     * 平台返回的用户id为空时取本地保存的用户id
     */
    public String getPlatformUserId(String platformUserId) {
        return TextUtils.isEmpty(platformUserId) ? getUserIdOrEmpty(AppContextHolder.getContext()) : platformUserId;
    }

    public String getUserName(Context context) {
        return getDisplayName(context);
    }

    public String getUserToken(Context context) {
        // Reads the same session key as getUserSession, but from the given context, with a
        // fallback when that context is null.
        return getPreferenceOrDefault(context, KEY_USER_SESSION, "");
    }

    public String getToken(Context context) {
        return getUserToken(context);
    }

    /**
     * The generic getters below return null for a missing key; the OrDefault forms take their own
     * default.
     */
    public String getUserPref(Context context, @UserInfoType String key) {
        return getPreference(context, key);
    }

    public String getString(Context context, @UserInfoType String key) {
        return getPreference(context, key);
    }

    public String getUserInfo(Context context, @UserInfoType String key) {
        return getPreference(context, key);
    }

    public String getValue(Context context, @UserInfoType String key) {
        return getPreference(context, key);
    }

    public String getUserValue(Context context, @UserInfoType String key) {
        return getPreference(context, key);
    }

    public String getUserPrefOrDefault(Context context, @UserInfoType String key, String defaultValue) {
        return getPreferenceOrDefault(context, key, defaultValue);
    }

    public String getUserValueOrDefault(Context context, @UserInfoType String key, String defaultValue) {
        return getPreferenceOrDefault(context, key, defaultValue);
    }

    public void setUserPref(Context context, @UserInfoType String key, String value) {
        setPreference(context, key, value);
    }

    public void putString(Context context, @UserInfoType String key, String value) {
        setPreference(context, key, value);
    }

    public void saveString(Context context, @UserInfoType String key, String value) {
        setPreference(context, key, value);
    }

    /**
     * The phone getters below decrypt through getPhone and may re-save a plain number in encrypted
     * form.
     */
    public String getUserPhone(Context context) {
        return getPhone(context);
    }

    public String getPhoneNumber(Context context) {
        return getPhone(context);
    }

    public String getPhoneNum(Context context) {
        return getPhone(context);
    }

    public String getMobile(Context context) {
        return getPhone(context);
    }

    public String getUserMobile(Context context) {
        return getPhone(context);
    }

    public void setUserPhone(Context context, String phoneNumber) {
        setPhone(context, phoneNumber);
    }

    public void savePhone(Context context, String phoneNumber) {
        setPhone(context, phoneNumber);
    }

    public void saveUserPhone(Context context, String phoneNumber) {
        setPhone(context, phoneNumber);
    }

    public boolean isBlackVip() {
        return isBlackCard();
    }

    public boolean isBlackCardMember() {
        return isBlackCard();
    }

    /**
     * 是否 PLUS 会员，由 setPlusMember 保存
     */
    public boolean isPlusMember() {
        return PreferenceUtil.getBoolean(CoreApplication.getInstance().getApplicationContext(), KEY_PLUS_MEMBER, false, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public void setPlusMember(boolean plusMember) {
        PreferenceUtil.putBoolean(CoreApplication.getInstance().getApplicationContext(), KEY_PLUS_MEMBER, plusMember, PreferenceUtil.SP_KEY.TH_TABLE);
    }

    /**
     * 登录或刷新用户信息时记下是否 PLUS 会员
     */
    public void setFlag(boolean plusMember) {
        // Writes the same value to both flags, so isBlackCard and isPlusMember agree afterwards
        // until one is set on its own.
        setPlusMember(plusMember);
        setBlackCard(plusMember);
    }

    public boolean isMemberPlus() {
        return isPlusMember();
    }

    public boolean isMemberPlusUser() {
        return isPlusMember();
    }

    public boolean isMember() {
        return isPlusMember();
    }

    public boolean getPlusStatus() {
        return isPlusMember();
    }

    /**
     * Private, so INSTANCE and its aliases are the only objects.
     */
    private UserUtil() {
        super();
    }

}
