package com.galvimex.andhambourg.tracking.model

/**
 * Where a deep link came from; sent as the "source" parameter.
 */
enum class Source(val trackingName: String) {
    Push("push"),
    Link("link")
}
