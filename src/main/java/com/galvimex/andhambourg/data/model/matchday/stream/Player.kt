/*
 * Value holding one stream player; firstName is private, yet still counts in equals, hashCode and
 * toString.
 */
package com.galvimex.andhambourg.data.model.matchday.stream

import com.galvimex.andhambourg.data.model.matchfacts.PlayingStatus

data class Player(
        private val firstName: String,
        val lastName: String,
        val uniformNumber: Int,
        val status: PlayingStatus
)
