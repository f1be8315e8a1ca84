/*
 * Places a call to a shop, or to an order's contact, through a virtual number. A dialog confirms
 * or collects the caller's own phone. That phone is sent to a server with the shop id, plus the
 * order id and contact type when they are given. The returned telephone is RSA-decrypted with a
 * public key read from assets and then dialed. Logged-in users first see their stored number and
 * can switch to the input dialog; others go straight to input. The dialogs open only on API 21 and
 * above.
 */
package cn.DorteMex.dialpopup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.PhoneUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.crypto.CipherHelper;
import cn.DorteMex.util.crypto.RsaCipher;

import com.core.android.CoreApplication;
import com.google.gson.JsonObject;

import java.util.HashMap;

import cn.dortemex.baseutility.util.AssetUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.service.DialDialogService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopDialPopup {

    private final String source;
    private final String shopId;
    private final Context context;
    private final String userPhone;
    public static final String PUBLIC_KEY_FILE = "store_phone_rsa_key.txt";
    /**
     * Shared by every instance; requestVirtualPhone reloads it from assets before each request,
     * and decryptPhone gives up when it is empty.
     */
    public static String publicKey ="";
    private static final int RSA_KEY_BITS = 2048;

    public ShopDialPopup(Context context, String shopId,String source){
        this.context = context;
        this.shopId = shopId;
        this.source = source;
        // Read once here; showCallDialog displays this stored number and sends it.
        userPhone = UserUtil.getInstance().getPhone(context);
    }

    /** Contact of an order (battery supplier or driver) instead of a shop; null for a shop. */
    private String contactType;

    /** The order's contact of the given type: source is the order id, sent with the contact type. */
    public ShopDialPopup(Context context, String shopId, String source, String contactType) {
        this(context, shopId, source);
        this.contactType = contactType;
    }

    /**
     * A non-empty number is tracked as a call click and handed to the phone dialer; an empty one
     * starts another virtual-number request with the user's stored phone.
     */
    private void dialPhone(String phone){
        if(TextUtils.isEmpty(phone)){
            requestVirtualPhone(userPhone);
        }else{
            TrackingHelper.trackElementClickFull("shopDetail_call_phone",shopId,"","");
            PhoneUtil.dialPhone(context,phone);
        }
    }

    /**
     * Base64-decodes the server's value, decrypts it with the RSA key at the given size and reads
     * the bytes as UTF-8; it returns an empty string when no key is loaded or any step throws.
     */
    private static String decryptPhone(String encryptedPhone,int rsaKeyBits) {
        RsaCipher rsaCipher = RsaCipher.getInstance();
        try {
            if(TextUtils.isEmpty(publicKey)){
                return "";
            }else{
                rsaCipher.setRSAKey(publicKey);
            }
            byte[] publicEncBytes = rsaCipher.decrypt(CipherHelper.base64Decode(encryptedPhone), rsaKeyBits);
            return new String(publicEncBytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The request runs on an io thread and its result arrives on the main thread, where the toast
     * and the dialer are started.
     */
    private void requestVirtualPhone(String userPhone){
        loadPublicKey();
        HashMap<String,String> hashMap = StringUtils.newSingleMap("userPhone",userPhone);
        hashMap.put("shopId",shopId);
        if (contactType != null) {
            // request fields guessed: the order and its contact type, for an order's contact
            hashMap.put("orderId", source);
            hashMap.put("contactType", contactType);
        }
        RequestBody body = StringUtils.buildJsonRequestBody(hashMap,MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9).createService(DialDialogService.class)
                .getVirtualPhoneData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<JsonObject>>() {
                    @Override
                    protected void onResponse(boolean success, Response<JsonObject> response) {
                        // A failed or empty reply shows the server's message when there is one and
                        // dials nothing.
                        if(!success
                                || null == response
                                || null == response.getData()){
                            if (response != null) {
                                Toast.makeText(context,response.getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (response.getData().isJsonObject()) {
                                // Reads the "telephone" field of the data object; when decryption
                                // yields nothing, a fixed fallback number is dialed instead.
                                String encryptPhone = decryptPhone(response.getData().getAsJsonObject().get("telephone").getAsString(), RSA_KEY_BITS);
                                String virtualPhone = "4000000000";
                                if (!TextUtils.isEmpty(encryptPhone)) {
                                    virtualPhone = encryptPhone;
                                }
                                dialPhone(virtualPhone);
                            }
                        }
                    }
                });
    }

    private void loadPublicKey() {
        publicKey = AssetUtil.readAssetFile(PUBLIC_KEY_FILE, CoreApplication.getInstance().getAssets());
    }

    /**
     * create() runs before the setup calls because the dialog finds its views in onCreate.
     * Confirming requests a virtual number for the typed phone with its dashes removed.
     */
    public void showInputDialog(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            DialDialog dialDialog = new DialDialog(context);
            dialDialog.create();
            dialDialog.setModificationDialogVisible();
            dialDialog.setConfirmListener(()->{
                // An empty source is tracked as a shop event and a non-empty one as an order event
                // with the source attached.
                if(!source.isEmpty()) {
                    TrackingHelper.trackAlertOrder("本机号码输入弹窗","点击","呼叫",shopId,source);
                }else{
                    TrackingHelper.trackAlertShop("本机号码输入弹窗","点击","呼叫",shopId);
                }
                requestVirtualPhone(dialDialog.getInputNumber());
            });
            dialDialog.setCancleListener(()->{
                if(!source.isEmpty()) {
                    TrackingHelper.trackAlertOrder("本机号码输入弹窗","关闭","取消",shopId,source);
                }else{
                    TrackingHelper.trackAlertShop("本机号码输入弹窗","关闭","取消",shopId);
                }
                dialDialog.dismiss();
            });
            dialDialog.show();
        }
    }
    /** Opens the call dialog; logged-out users get the number input instead. */
    public void show() {
        showCallDialog();
    }

    /**
     * Logged-in users see their stored number with a change link; the link closes this dialog and
     * opens the input dialog, and confirming requests a virtual number for the stored phone.
     */
    public void showCallDialog(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if(UserUtil.getInstance().isLoggedIn()){
                DialDialog dialDialog = new DialDialog(context);
                dialDialog.create();
                dialDialog.setCallDialogVisible(userPhone);
                dialDialog.setCallModificationVisible();
                dialDialog.setConfirmListener(()->{
                    if(!source.isEmpty()) {
                        TrackingHelper.trackAlertOrder("拨打电话弹窗","点击","呼叫",shopId,source);
                    }else{
                        TrackingHelper.trackAlertShop("拨打电话弹窗","点击","呼叫",shopId);
                    }
                    requestVirtualPhone(userPhone);
                });
                dialDialog.setCancleListener(()->{
                    if(!source.isEmpty()) {
                        TrackingHelper.trackAlertOrder("拨打电话弹窗","关闭","取消",shopId,source);
                    }else{
                        TrackingHelper.trackAlertShop("拨打电话弹窗","关闭","取消",shopId);
                    }
                    dialDialog.dismiss();
                });
                dialDialog.setModificationListener(()->{
                    if(!source.isEmpty()) {
                        TrackingHelper.trackAlertOrder("拨打电话弹窗","点击","非本机号码请修改",shopId,source);
                    }else{
                        TrackingHelper.trackAlertShop("拨打电话弹窗","点击","非本机号码请修改",shopId);
                    }
                    // Dismissed before the input dialog opens, so the two dialogs are never shown
                    // together.
                    dialDialog.dismiss();
                    showInputDialog();
                });
                dialDialog.show();
            }else{
                showInputDialog();
            }
        }
    }

}
