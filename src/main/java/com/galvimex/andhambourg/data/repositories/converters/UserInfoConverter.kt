/*
 * Converts the network user profile into the app's UserInfo, defaulting missing text fields to
 * empty strings and delegating gender and address to their own converters while birthdate passes
 * through unchanged.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.hsvid.MembershipInfo
import com.galvimex.andhambourg.data.model.hsvid.UserInfo
import com.galvimex.andhambourg.network.hsvid.model.MembershipInfo as NetworkMembershipInfo
import com.galvimex.andhambourg.network.hsvid.model.UserInfo as NetworkUserInfo

object UserInfoConverter {
    fun convert(item: NetworkUserInfo): UserInfo {
        return UserInfo(
            email = item.email ?: "",
            firstName = item.firstName ?: "",
            lastName = item.lastName ?: "",
            gender = GenderConverter.convert(item.gender),
            birthdate = item.birthdate,
            phoneNumber = item.phoneNumber ?: "",
            address = AddressConverter.convert(item.address),
            membershipInfo = convert(item.membershipInfo),
        )
    }

    /**
     * Returns null when either the membership block or its number is absent, so a membership
     * record without a number is treated as no membership at all.
     */
    fun convert(item: NetworkMembershipInfo?): MembershipInfo? {
        return if (item?.membershipNo == null) null else MembershipInfo(
            entryDate = item.entryDate,
            number = item.membershipNo!!
        )
    }
}
