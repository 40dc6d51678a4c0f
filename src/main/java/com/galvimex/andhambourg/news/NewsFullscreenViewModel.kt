/*
 * Builds the top-news feed by merging the news stream with at most one banner ad. Each post to
 * refreshTrigger, made once at construction and again by refresh, restarts both the news request
 * and the ad request through switchMap. getNewsStream rebuilds the list when news succeeds and
 * when ad metadata arrives. The last successful stream is kept in newsStream, so an ad that
 * arrives later can be merged into it.
 */
package com.galvimex.andhambourg.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galvimex.andhambourg.ads.AdManager
import com.galvimex.andhambourg.ads.AdPlacement
import com.galvimex.andhambourg.data.SharedPrefsCustomFields
import com.galvimex.andhambourg.data.SharedPrefsFiles
import com.galvimex.andhambourg.data.common.Resource
import com.galvimex.andhambourg.data.common.ResourceStatus
import com.galvimex.andhambourg.data.model.news.NewsItem
import com.galvimex.andhambourg.data.repositories.NewsFullscreenRepository
import com.galvimex.andhambourg.data.repositories.SmartAdRepository

class NewsFullscreenViewModel : ViewModel() {
    private val refreshTrigger = MutableLiveData<Unit>()

    val appPresenterImageUrl: String? = SharedPrefsFiles.appPresenter
    private var newsStream = emptyList<NewsItem>()
    private val newsStreamCall = refreshTrigger.switchMap {
        NewsFullscreenRepository.getNewsStream()
    }
    private val adBannerCall = refreshTrigger.switchMap {
        with(AdManager.getAdForPlacement(AdPlacement.NEWS_FULLSCREEN_BANNER)) {
            SmartAdRepository.getAdBanner(siteId, pageName, formatId)
        }
    }
    /**
     * Loading and error both map to null, so a rebuild made while a new ad request runs leaves the
     * ad card out.
     */
    private val adBannerMetaData = adBannerCall.map { resource ->
        when (resource.status) {
            ResourceStatus.LOADING -> null
            ResourceStatus.ERROR -> null
            ResourceStatus.SUCCESS -> resource.data?.ad
        }
    }

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    private val _isAdCardShown = MutableLiveData<Boolean>()
    val isAdCardShown: LiveData<Boolean> = _isAdCardShown

    init {
        refreshTrigger.postValue(Unit)
    }

    /**
     * Each call makes a new mediator, and its sources run only while it is observed.
     */
    fun getNewsStream(): MediatorLiveData<List<NewsItem>> {
        val mediatorLiveData = MediatorLiveData<List<NewsItem>>()
        mediatorLiveData.addSource(
            newsStreamCall
        ) { resource: Resource<List<NewsItem>> ->
            _isRefreshing.postValue(resource.status == ResourceStatus.LOADING)
            // On loading and on error the visible list is emptied, not kept.
            mediatorLiveData.value = when (resource.status) {
                ResourceStatus.LOADING -> emptyList()
                ResourceStatus.ERROR -> emptyList()
                ResourceStatus.SUCCESS -> {
                    newsStream = resource.data ?: emptyList()
                    buildNewsList()
                }
            }
        }

        // Null metadata leaves the current list as it is, while a real ad rebuilds the list from
        // the last stored stream.
        mediatorLiveData.addSource(
            adBannerMetaData
        ) { metaData ->
            metaData ?: return@addSource
            mediatorLiveData.value = buildNewsList()
        }

        return mediatorLiveData
    }

    fun refresh() = refreshTrigger.postValue(Unit)

    fun setAdCardIsShown(isShown: Boolean) {
        _isAdCardShown.value = isShown
    }

    private fun buildNewsList(): List<NewsItem> {
        // The stored position is 1-based, so 5 becomes index 4. A NumberFormatException, or a
        // result outside 0..8, falls back to index 3.
        val adCardPosition = try {
            SharedPrefsCustomFields.adCardPosition.minus(1)
        } catch (ignore: NumberFormatException) {
            3
        }.takeIf { it in 0 until 9 } ?: 3
        val adCardData = adBannerMetaData.value
        return mutableListOf<NewsItem>().apply {
            // Only the first ten stories are shown.
            addAll(newsStream.take(10))
            adCardData?.let {
                // Index 0, or an index past the end, puts the ad last. For example, with 2 stories
                // and index 3 the ad goes to index 2.
                val position = if (adCardPosition > 0 && adCardPosition <= size) adCardPosition else size
                val placement = AdManager.getAdForPlacement(AdPlacement.NEWS_FULLSCREEN_BANNER)
                // Each rebuild creates the card with a new random id and the current time, so
                // DiffCallback treats it as a new item every time.
                val ad = NewsFullScreenAdCard(
                    title = "AdCard PageId ${placement.pageId}",
                    clickUrl = it.clickUrl,
                    width = it.portraitWidth.toInt(),
                    height = it.portraitHeight.toInt(),
                    adPlacement = AdPlacement.NEWS_FULLSCREEN_BANNER
                )
                add(position, ad)
            }
        }
    }

    companion object
}
