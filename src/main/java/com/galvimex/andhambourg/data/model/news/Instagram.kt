/*
 * Models an Instagram post as a NewsItem, with an id, publish Instant and title.
 */
package com.galvimex.andhambourg.data.model.news

import org.threeten.bp.Instant

/**
 * Unlike Facebook, accountName and accountUsername are non-null here; account and video fields
 * stay private but still affect equality.
 */
data class Instagram(
        override val id: String,
        override val publishedAt: Instant,
        override val title: String,
        private val accountName: String,
        private val accountUsername: String,
        private val accountImageUrl: String?,
        private val videoUrl: String?,
        val backgroundImageUrl: String?,
        val instagramUrl: String?
) : NewsItem
