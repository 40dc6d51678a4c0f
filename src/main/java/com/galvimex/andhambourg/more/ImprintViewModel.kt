/*
 * Wraps the repository's page LiveData so the screen sees only the page data when it loads
 * successfully, and null while loading or after an error.
 */
package com.galvimex.andhambourg.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.repositories.PagesRepository

class ImprintViewModel : ViewModel() {

    private val privacyPolicyCall = PagesRepository.getPage("impressum_hsv")

    val page = privacyPolicyCall.map { resource ->
        when (resource.status) {
            ResourceStatus.SUCCESS -> resource.data
            ResourceStatus.ERROR -> null
            ResourceStatus.LOADING -> null
        }
    }

    companion object
}
