/*
 * Exposes one page from PagesRepository as LiveData, mapping each resource update to its data on
 * success and to null while loading or on error.
 */
package com.galvimex.andhambourg.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.repositories.PagesRepository

class PrivacyPolicyViewModel : ViewModel() {

    private val privacyPolicyCall =
        PagesRepository.getPage("datenschutz_hsv")

    val page = privacyPolicyCall.map {
        when (it.status) {
            ResourceStatus.SUCCESS -> it.data
            ResourceStatus.ERROR, ResourceStatus.LOADING -> null
        }
    }

    companion object
}
