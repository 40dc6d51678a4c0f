/*
 * Exposes one fetched content page as LiveData, reducing the repository's resource states to
 * either the page or null.
 */
package com.galvimex.andhambourg.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galvimex.andhambourg.data.common.Resource
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.Page
import com.galvimex.andhambourg.data.repositories.PagesRepository

class StadiumViewModel : ViewModel() {
    private val stadiumCall: LiveData<Resource<Page>> = PagesRepository.getPage("stadion_hsv")

    /**
     * Loading and error both map to null, so observers cannot tell them apart from the value
     * alone.
     */
    val page: LiveData<Page?> = stadiumCall.map {
        when (it.status) {
            ResourceStatus.SUCCESS -> it.data
            ResourceStatus.ERROR -> null
            ResourceStatus.LOADING -> null
        }
    }

    companion object
}
