/*
 * Models a Facebook post as a NewsItem, with an id, publish Instant and title.
 */
package com.galvimex.andhambourg.data.model.news

import org.threeten.bp.Instant

/**
 * The account details and videoUrl are private, yet as constructor properties they still count in
 * equals, hashCode and toString.
 */
data class Facebook(
        override val id: String,
        override val publishedAt: Instant,
        override val title: String,
        private val accountName: String?,
        private val accountUsername: String?,
        private val accountImageUrl: String?,
        private val videoUrl: String?,
        val backgroundImageUrl: String?,
        val facebookUrl: String?
) : NewsItem
