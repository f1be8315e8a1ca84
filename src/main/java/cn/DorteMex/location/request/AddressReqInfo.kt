/*
 * Request payload carrying coordinates and a type, plus address data attached later through
 * setOnlySyncData.
 */
package cn.DorteMex.location.request

import java.io.Serializable

data class AddressReqInfo(
    val latitude: String?,
    val longitude: String?,
    val type: String?
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore these three fields.
     */
    private var addressSyncRequest: AddressSyncRequest? = null
    private var hasOnlySyncData: Boolean? = false
    private var userInfoRequest: UserInfoRequest? = null

    init {
        hasOnlySyncData = false
        userInfoRequest = UserInfoRequest()
    }

    /**
     * Sets the flag and stores the address together; nothing here clears them again.
     */
    fun setOnlySyncData(region: AddressSyncRequest) {
        this.hasOnlySyncData = true
        this.addressSyncRequest = region
    }
}
