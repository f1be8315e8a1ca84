package delivery

import android.content.Context
import android.os.Bundle
import app.router3.Router2
import cn.DorteMex.Activity.OrderSubmit.bean.ContactInfoBean
import cn.dortemex.router.api.FilterRouterAtivityEnums

/**
 * Delivery decisions of the order-submit address block. The page calls it as an object
 * (DeliveryShopHelper.isShopDelivery, DeliveryShopHelper.helper.shouldSelectAddress, or through a
 * local val), so all forms reach the same instance.
 */
object DeliveryShopHelper {

    /** SupportedDeliveryTypeInfo.deliveryType 网点配送 (3): the goods go to a service point (shop). */
    private const val DELIVERY_TYPE_SHOP = 3

    /** Same instance, for callers that write DeliveryShopHelper.helper. */
    @JvmStatic
    val helper: DeliveryShopHelper
        get() = this

    /** The selected delivery type of the contact block is delivery to a shop. */
    @JvmStatic
    fun isShopDelivery(contactInfo: ContactInfoBean?): Boolean {
        val selected = contactInfo?.deliveryInfo?.deliveryTypes?.firstOrNull { it?.isSelected == true }
        return selected?.deliveryType == DELIVERY_TYPE_SHOP
    }

    /** A contact goes to the shop chooser (not the address editor) when it is a shop delivery. */
    @JvmStatic
    fun isEligible(contactInfo: ContactInfoBean?): Boolean = isShopDelivery(contactInfo)

    /**
     * The user still has to pick an address: the address id, the consignee name or phone is
     * missing (the same check OrderSubmitAddressModule.startAddressActivity makes).
     */
    fun shouldSelectAddress(contactInfo: ContactInfoBean?): Boolean {
        val addressId = contactInfo?.deliveryInfo?.addressInfo?.addressId
        val userName = contactInfo?.consigneeInfo?.userName
        val userTel = contactInfo?.consigneeInfo?.userTel
        return addressId.isNullOrBlank() || userName.isNullOrBlank() || userTel.isNullOrBlank()
    }

    /**
     * Opens the place-order shop chooser (selectShop) for a shop delivery, with the order type and
     * the "less"/"more" mode the address editor also gets; the answer comes back under requestCode.
     */
    @JvmStatic
    fun openShopSelect(context: Context?, orderType: String?, contactInfo: ContactInfoBean?, addressType: String?, requestCode: Int) {
        if (context == null) return
        val extras = Bundle().apply {
            putBoolean("isFromOrder", true)
            putString("orderType", orderType)
            putString("addressType", addressType)
            putString("OrderConfirmUI", "OrderConfirmUI")
            contactInfo?.deliveryInfo?.shopInfo?.let { putSerializable("shopInfo", it) }
        }
        Router2.fromUrl(FilterRouterAtivityEnums.selectShop.format)
            .withRequestCode(requestCode).withExtras(extras)
            .startActivity(context)
    }

    /** The page's form of openShopSelect (product category as the order type). */
    @JvmStatic
    fun showDelivery(context: Context?, productCategory: String?, contactInfo: ContactInfoBean?, addressType: String?, requestCode: Int) {
        openShopSelect(context, productCategory, contactInfo, addressType, requestCode)
    }
}
