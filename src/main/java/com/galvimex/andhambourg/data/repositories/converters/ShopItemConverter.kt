/*
 * Copies a network shop item into the app model, turning a null title into an empty string and
 * trimming both prices while keeping them nullable.
 */
package com.galvimex.andhambourg.data.repositories.converters

import com.galvimex.andhambourg.data.model.shop.Item

object ShopItemConverter {

    fun convert(item: com.galvimex.andhambourg.network.shop.model.Item): Item {
        return Item(
            title = item.title.orEmpty(),
            targetUrl = item.targetUrl,
            imageUrl = item.imageUrl,
            price = item.price?.trim(),
            crossedPrice = item.crossedPrice?.trim()
        )
    }
}
