/*
 * Holds one nullable address id; toString labels it Address.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

data class Address2(
    val addressId: String?
) {
    override fun toString(): String = "Address(addressId=$addressId)"
}
