/*
 * Copies an SDK page into the app's Page, mapping each component's fields one to one. A null image
 * list stays null, and a missing image URL becomes an empty string.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.Component
import com.galvimex.andhambourg.data.model.Page
import com.galvimex.andhambourg.data.model.PageImage

object PageConverter {
    fun convert(page: de.lornevex.sdk.model.pages.Page) = Page(
        page.components.map {
            Component(
                it.html,
                it.position,
                it.type,
                it.images?.map { image ->
                    PageImage(image.url.orEmpty(), image.width, image.height)
                }
            )
        },
        page.handle,
        page.locale,
        page.title
    )
}
