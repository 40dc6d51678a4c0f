/*
 * Copies SDK custom fields into app fields in input order, dropping each entry whose key or value
 * is null; duplicate keys are kept and an empty input gives an empty list.
 */
package com.galvimex.andhambourg.data.repositories.converters

import de.lornevex.sdk.model.customfields.CustomField
import com.galvimex.andhambourg.data.model.CustomField as AppCustomField

object CustomFieldsConverter {

    fun convert(customFields: List<CustomField>): List<AppCustomField> {
        return mutableListOf<AppCustomField>().also { fields ->
            customFields.forEach {
                val key = it.key
                val value = it.value
                if (key != null && value != null) {
                    fields.add(AppCustomField(key, value))
                }
            }
        }
    }
}
