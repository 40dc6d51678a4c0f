/*
 * Lists the More menu entries, each paired with a fixed tracking label; the property is declared
 * var, so reassigning it changes that shared enum constant everywhere.
 */
package com.galvimex.andhambourg.more

enum class MoreMenuContent(var trackingString: String) {
    HSV_ID("HSV ID"),
    STADIUM("Stadium"),
    NETRADIO("Netradio"),
    MEMBERSHIP_DATA("Membership Data"),
    BECOME_MEMBER("Become Member"),
    NOTIFICATIONS("Notifications"),
    DEBUG("Debug"),
    LICENSES("Licenses"),
    VERSION("Version"),
    PRIVACY("Privacy"),
    PRIVACY_SETTINGS("Privacy Settings"),
    IMPRINT("Imprint"),
    LOGOUT("Logout")
}
