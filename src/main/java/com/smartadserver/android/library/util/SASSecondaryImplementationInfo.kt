/*
 * Holds the primary SDK name and version, plus the mediation adapter version.
 */
package com.smartadserver.android.library.util

data class SASSecondaryImplementationInfo(
        val primarySdkName: String,
        val primarySdkVersion: String,
        val mediationAdapterVersion: String
)
