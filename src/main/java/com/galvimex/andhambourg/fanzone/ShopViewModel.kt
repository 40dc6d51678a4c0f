/*
 * Exposes the shop item feed as LiveData. refreshTrigger starts with Unit, so switchMap subscribes
 * to ShopRepository.feed as soon as something observes. Each result is mapped to a list on success
 * and to null otherwise, and feed passes on only the non-null lists.
 */
package com.galvimex.andhambourg.fanzone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.data.common.Resource
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.shop.Item
import com.galvimex.andhambourg.data.repositories.ShopRepository

class ShopViewModel : ViewModel() {

    private val refreshTrigger = MutableLiveData(Unit)

    private val feedCall: LiveData<Resource<List<Item>>> = refreshTrigger.switchMap { ShopRepository.feed }
    private val feedResponse: LiveData<List<Item>?> = feedCall.map {
        when (it.status) {
            // A success with no data becomes an empty list, which clears the feed shown to
            // observers.
            ResourceStatus.SUCCESS -> it.data ?: listOf()
            ResourceStatus.ERROR -> null
            ResourceStatus.LOADING -> null
        }
    }

    /**
     * Skipping nulls keeps the last good list through loading and error states; before the first
     * success, feed has no value.
     */
    val feed = MediatorLiveData<List<Item>>().apply {
        addSource(feedResponse) {
            if (it != null) {
                this.value = it
            }
        }
    }
}
