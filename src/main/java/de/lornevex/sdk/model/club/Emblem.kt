/*
 * Three sized variants of a club emblem, keyed medium, mini and small.
 */
package de.lornevex.sdk.model.club

import com.google.gson.annotations.SerializedName

data class Emblem(

	@field:SerializedName("medium")
	val medium: String,

	@field:SerializedName("mini")
	val mini: String,

	@field:SerializedName("small")
	val small: String
)
