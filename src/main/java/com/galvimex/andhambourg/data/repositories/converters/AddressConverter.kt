/*
 * Builds an app Address from an optional network address; a null address or any null field gives
 * an empty string for that field, so no null is passed on.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.hsvid.Address
import com.galvimex.andhambourg.network.hsvid.model.Address as HsvAddress

object AddressConverter {

    fun convert(address: HsvAddress?): Address = Address(
        address?.locality ?: "",
        address?.country ?: "",
        address?.postalCode ?: "",
        address?.addressLine1 ?: "",
        address?.addressLine2 ?: "",
        address?.company ?: ""
    )
}
