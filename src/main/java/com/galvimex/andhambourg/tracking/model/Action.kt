package com.galvimex.andhambourg.tracking.model

/**
 * What the user did; sent as the "action" parameter of a tracking event.
 */
enum class Action(val trackingString: String) {
    None("none"),
    View("view"),
    Tap("tap"),
    Swipe("swipe"),
    Toggle("toggle"),
    Voted("voted"),
    Share("share"),
    Download("download")
}
