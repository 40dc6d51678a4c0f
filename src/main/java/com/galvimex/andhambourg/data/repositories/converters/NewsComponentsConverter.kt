/*
 * Converts SDK news body components into the app's NewsComponent types, stamping each text block
 * with the article's publication instant. convert maps the list in order and dispatches each
 * element on its runtime type. Text blocks carry a title, body in plain and HTML form, and image
 * URLs, while web blocks keep only their HTML and base URL.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.news.NewsComponent

import org.threeten.bp.Instant

object NewsComponentsConverter {

    private fun toText(
        component: de.lornevex.sdk.model.news.NewsComponent.Text,
        publishedAt: Instant
    ): NewsComponent.Text {
        // withEmbeddedImage is fixed at false, and null titles, subtitles and bodies become empty
        // strings.
        return NewsComponent.Text(
            title = component.title ?: "",
            subhead = component.subtitle ?: "",
            withEmbeddedImage = false,
            text = component.bodyAsString ?: "",
            textOriginal = component.bodyAsHtml ?: "",
            images = component.images.map { it.url },
            publishedAt = publishedAt
        )
    }

    private fun toWeb(component: de.lornevex.sdk.model.news.NewsComponent.Web): NewsComponent.Web {
        return NewsComponent.Web(component.html, component.baseUrl)
    }

    private fun convertComponent(
        component: de.lornevex.sdk.model.news.NewsComponent,
        publishedAt: Instant
    ): NewsComponent {
        // Any subtype other than Text or Web throws IllegalArgumentException, which aborts the
        // whole convert call rather than skipping that one component.
        return when (component) {
            is de.lornevex.sdk.model.news.NewsComponent.Text ->
                toText(component, publishedAt)
            is de.lornevex.sdk.model.news.NewsComponent.Web ->
                toWeb(component)
            else -> throw IllegalArgumentException("Unknown News component type found. Cannot convert this.")
        }
    }

    fun convert(components: List<de.lornevex.sdk.model.news.NewsComponent>, publishedAt: Instant): List<NewsComponent> {
        return components.map { convertComponent(it, publishedAt) }
    }
}
