/*
 * Maps the network layer's nullable Gender onto the data model's Gender, constant for constant by
 * the same name, and passes null through unchanged.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.network.hsvid.model.Gender

internal object GenderConverter {

    fun convert(gender: Gender?): com.galvimex.andhambourg.data.model.hsvid.Gender? =
        when (gender) {
            Gender.MALE -> com.galvimex.andhambourg.data.model.hsvid.Gender.MALE
            Gender.FEMALE -> com.galvimex.andhambourg.data.model.hsvid.Gender.FEMALE
            Gender.OTHER -> com.galvimex.andhambourg.data.model.hsvid.Gender.OTHER
            null -> null
        }

}
