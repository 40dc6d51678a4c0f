/*
 * Defines the closed set of article body parts: text with title, subtitle, body and images, or raw
 * HTML with its base URL.
 */
package de.lornevex.sdk.model.news

sealed class NewsComponent {

    data class Text(
        val title: String,
        val subtitle: String,
        val bodyAsString: String,
        val bodyAsHtml: String,
        val images: List<Image>
    ) : NewsComponent()

    data class Web(
        val html: String,
        val baseUrl: String
    ) : NewsComponent()
}
