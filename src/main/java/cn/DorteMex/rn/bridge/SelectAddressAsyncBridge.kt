/*
 * Opens the native address screen for a React Native caller and reports the chosen address back as
 * JSON. call reads the optional JSON-string params addressExtras, consigneeInfo and addressInfo,
 * plus routeType and skuId, into a Bundle. It starts the editor route when routeType is 2 and the
 * list route otherwise, both with RESULT_ADDRESS_INFO_CODE. It then registers a one-shot page
 * listener on the BaseActivity that turns the returned Address into addressInfo and consigneeInfo
 * maps for successCallback. When the context is invalid or the activity is not a BaseActivity,
 * nothing is opened and no callback fires.
 */
package cn.DorteMex.rn.bridge

import android.app.Activity
import android.content.Intent
import app.router3.Router2
import cn.DorteMex.Activity.Address.BundleFactory
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.domain.Address
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.Util
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableMap
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface
import org.json.JSONObject

/**
 * 选择地址
 */
class SelectAddressAsyncBridge : NativeAsyncBridgeInterface {
    companion object {
        @JvmStatic
        fun bridgeName(): String {
            return "selectAddressMethod"
        }
    }
    /**
     * Request code shared by both route starts and the listener check; results carrying any other
     * code are ignored.
     */
    private val RESULT_ADDRESS_INFO_CODE = 1001

    override fun call(activity: Activity?, params: ReadableMap?, successCallback: Callback?, errorCallback: Callback?) {
        if (!Util.isContextInvalid(activity) && activity is BaseActivity) {
            var source: String? = null
            var orderType: String? = null
            var orderConfirmUI: String? = null
            var addressType: String? = null

            // Defaults depend on whether the key exists. Without addressExtras all four values
            // stay null. A present object with no addressType key yields "more" for addressType
            // and "" for the others.
            if (params != null && params.hasKey("addressExtras")) {
                val addressExtras = JSONObject(params.getString("addressExtras") ?: "")
                orderType = addressExtras.optString("orderType", "")
                orderConfirmUI = addressExtras.optString("OrderConfirmUI", "")
                source = addressExtras.optString("source", "")
                addressType = addressExtras.optString("addressType", "more")
            }

            var userName = ""
            var userTel = ""
            if (params != null && params.hasKey("consigneeInfo")) {
                val consigneeInfo = JSONObject(params.getString("consigneeInfo") ?: "")
                userName = consigneeInfo.optString("userName", "")
                userTel = consigneeInfo.optString("userTel", "")
            }

            // Only the address-list branch puts this into the bundle, as "AddressID".
            var addressId: String? = null
            // 更改地址
            if (params != null && params.hasKey("addressInfo")) {
                val addressInfo = JSONObject(params.getString("addressInfo") ?: "")
                addressId = addressInfo.optString("addressId", "")
            }

            // Any value other than 2, including the default 1 when the key is absent, takes the
            // address-list route.
            var routeType: Int = 1
            if (params != null && params.hasKey("routeType")) {
                routeType = params.getInt("routeType")
            }

            var skuId: String? = null
            if (params != null && params.hasKey("skuId")) {
                skuId = params.getString("skuId")
            }

            val bundle = BundleFactory.create("source", source, "orderType", orderType)
            bundle.putString("addressType", addressType)
            bundle.putString("OrderConfirmUI", orderConfirmUI)
            bundle.putString("skuId", skuId)
            // Example: routeType 2 opens the editor with type 0 and isFromOrder true. routeType 1
            // or 3 opens the list with type "到家" and the AddressID.
            if (routeType == 2) {
                bundle.putBoolean("isFromOrder", true)
                bundle.putInt("type", 0)
                bundle.putInt("turnType", 1)
                Router2.fromUrl(FilterRouterAtivityEnums.editorAddress.format)
                    .requestCode(RESULT_ADDRESS_INFO_CODE)
                    .withBundle(bundle)
                    .start(activity)
            } else {
                bundle.putString("type", "到家")
                bundle.putString("AddressID", addressId)
                bundle.putBoolean("isChange", false)
                bundle.putInt("turnType", 1)

                Router2.fromUrl(FilterRouterAtivityEnums.addressList.format)
                    .requestCode(RESULT_ADDRESS_INFO_CODE)
                    .withBundle(bundle)
                    .start(activity)
            }
            // Registered after the route starts. resultCode is ignored, so only requestCode and
            // the presence of an "address" extra decide whether JSON is sent.
            activity.setReactOpenPageListener { requestCode: Int, _: Int, data: Intent? ->
                if (Util.isContextInvalid(activity)) return@setReactOpenPageListener

                if (requestCode == RESULT_ADDRESS_INFO_CODE && data != null) {
                    if (data.getSerializableExtra("address") != null) {
                        val resultMap = HashMap<String, Any?>()
                        // If the extra is not an Address, address is null and every field falls
                        // back to "", so the callback still fires with empty strings.
                        val address = data.getSerializableExtra("address") as? Address
                        val addressInfoMap = HashMap<String, Any?>()

                        addressInfoMap["addressId"] = address?.addressID ?: ""
                        resultMap["addressInfo"] = addressInfoMap

                        val consigneeInfoMap = HashMap<String, Any?>()

                        consigneeInfoMap["userName"] = address?.consignees ?: ""
                        consigneeInfoMap["userTel"] = address?.cellphone ?: ""
                        resultMap["consigneeInfo"] = consigneeInfoMap

                        successCallback?.invoke(JsonUtil.toJson(resultMap))
                    }
                }
                (activity as BaseActivity?)?.setReactOpenPageListener(null)
            }
        }
    }

    override fun getBridgeName(): String {
        return bridgeName()
    }
}
