/*
 * Lists the fan zone content items, each with a trackingString that is a var, so reassigning it
 * affects every user of that constant.
 */
package com.galvimex.andhambourg.fanzone

enum class FanZoneContent(var trackingString: String) {
    BETTING_GAME("HSV-Tippspiel"),
    QUESTION_OF_THE_WEEK("Z4hl3nsp1el"),
    MAN_OF_THE_MATCH("Man of the Match"),
    NETRADIO("HSVnetradio"),
    PODCAST("HSV-Podcast"),
    VIRTUAL_MUSEUM("Virtuelles Museum"),
    BET_365("BET365")
}
