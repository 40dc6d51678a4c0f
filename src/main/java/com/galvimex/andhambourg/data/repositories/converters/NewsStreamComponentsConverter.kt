/*
 * Maps news-stream SDK components, which have a single shape, to text components. Every element
 * becomes a NewsComponent.Text carrying the given publication instant, so there is no type
 * dispatch and no unknown-type failure.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.NewsComponent

import org.threeten.bp.Instant

object NewsStreamComponentsConverter {

    private fun toText(
        component: de.lornevex.sdk.model.newsstream.targets.news.NewsComponent,
        publishedAt: Instant
    ): NewsComponent.Text {
        // Null title, subhead, text and original text become empty strings, withEmbeddedImage is
        // fixed at false, and image entries are reduced to their URLs in order.
        return NewsComponent.Text(
            title = component.title ?: "",
            subhead = component.subhead ?: "",
            withEmbeddedImage = false,
            text = component.text ?: "",
            textOriginal = component.textOriginal ?: "",
            images = component.images.map { it.url },
            publishedAt = publishedAt
        )
    }

    fun convert(components: List<de.lornevex.sdk.model.newsstream.targets.news.NewsComponent>, publishedAt: Instant): List<NewsComponent.Text> {
        return components.map { toText(it, publishedAt) }
    }
}
