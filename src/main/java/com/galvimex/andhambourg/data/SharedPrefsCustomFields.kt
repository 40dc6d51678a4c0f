/*
 * Keeps server-delivered custom fields as typed Kotpref preferences in their own preference file.
 * updateCustomFields walks a list of key/value pairs and writes each known key to one property,
 * ignoring unknown keys. Switches become booleans by exact comparison with a fixed word, empty
 * URLs are stored as null, and unparsable numbers fall back to defaults. Other code reads the
 * properties like plain fields.
 */
package com.galvimex.andhambourg.data

import com.chibatching.kotpref.KotprefModel
import com.galvimex.andhambourg.data.model.CustomField

object SharedPrefsCustomFields : KotprefModel() {

    /**
     * The file name comes from a string resource through Kotpref's context, so Kotpref must be
     * initialised before this object is first touched.
     */
    override val kotprefName: String = context.getString(R.string.pref_file_name_custom_fields)

    var changeSplash by booleanPref(default = false)
    /**
     * Milliseconds; the same 3000 is the fallback when the server value does not parse.
     */
    var durationSplash by longPref(default = 3000L)
    /**
     * Defaults 4 and 8 are repeated as parse fallbacks in updateCustomFields, so change both
     * places together.
     */
    var adCardPosition by intPref(default = 4)
    var matchdayMobileBannerPosition by intPref(default = 8)

    var ticketsHomeEnabled by booleanPref(default = false)
    /**
     * Null means no link was sent; updateCustomFields turns an empty string into null.
     */
    var ticketsHomeUrl: String? by nullableStringPref()
    var ticketsAwayEnabled by booleanPref(default = false)
    var ticketsAwayUrl: String? by nullableStringPref()

    var fanZoneBettingGameUrl: String? by nullableStringPref()
    var fanzoneQuestionOfTheWeekUrl: String? by nullableStringPref()
    var fanzoneManOfMatchUrl: String? by nullableStringPref()
    var fanzonePodcastUrl: String? by nullableStringPref()
    var fanzoneVirtualMuseumUrl: String? by nullableStringPref()

    /**
     * Type is inferred as a nullable string from the delegate.
     */
    var fanzoneBet365 by nullableStringPref()
    var fanzoneTicketsHomeUrl: String? by nullableStringPref()
    var fanzoneTicketsAwayUrl: String? by nullableStringPref()

    var hsvVipTicketsUrl by nullableStringPref()
    var hsvShopUrl: String? by nullableStringPref()

    var friendliesStreamingEnabled by booleanPref(default = false)
    //the URL to the streaming
    var friendliesStreamingUrl by nullableStringPref()

    /**
     * A null list changes nothing, and keys absent from the list keep their stored values.
     * Duplicate keys are applied in order, so the last one wins. Switch values are case-sensitive:
     * only "ja" or "on" gives true, anything else false. "2.5" for duration_splash gives 2500, and
     * "abc" gives 3000.
     */
    fun updateCustomFields(customFields: List<CustomField>?) {
        customFields?.forEach { customField ->
            when (customField.key) {
                "change_splash" -> changeSplash = customField.value == "ja"
                // value is given in seconds, stored in milliseconds
                "duration_splash" -> durationSplash = customField.value.toFloatOrNull()?.let { (it * 1000).toLong() } ?: 3000L
                "ad_card_position" -> adCardPosition = customField.value.toIntOrNull() ?: 4

                "hsv_mobile_banner_spieltag" -> matchdayMobileBannerPosition = customField.value.toIntOrNull() ?: 8

                "neu_tickets_heim_abfrage" -> ticketsHomeEnabled = customField.value == "on"
                "neu_tickets_heim_link" -> ticketsHomeUrl = customField.value.ifEmpty { null }
                "neu_tickets_away_abfrage" -> ticketsAwayEnabled = customField.value == "on"
                "neu_tickets_away_link" -> ticketsAwayUrl = customField.value.ifEmpty { null }

                "neu_tippspiel_url" -> fanZoneBettingGameUrl = customField.value.ifEmpty { null }
                "fanzone_frage_der_woche" -> fanzoneQuestionOfTheWeekUrl = customField.value.ifEmpty { null }
                "fanzone_MOTM" -> fanzoneManOfMatchUrl = customField.value.ifEmpty { null }
                "fanzone_podcast" -> fanzonePodcastUrl = customField.value.ifEmpty { null }
                "fanzone_virtuelles_museum" -> fanzoneVirtualMuseumUrl = customField.value.ifEmpty { null }

                "fanzone_bet365" -> fanzoneBet365 = customField.value.ifEmpty { null }
                "fanzone_tickets_heim_naechstes" -> fanzoneTicketsHomeUrl = customField.value.ifEmpty { null }
                "fanzone_tickets_auswaerts_naechstes" -> fanzoneTicketsAwayUrl = customField.value.ifEmpty { null }

                "hsv_vip_tickets" -> hsvVipTicketsUrl = customField.value.ifEmpty { null }
                "hsv_shop" -> hsvShopUrl = customField.value.ifEmpty { null }

                "friendlies_streaming_abfrage" -> friendliesStreamingEnabled = customField.value == "on"
                "friendlies_streaming_link" -> friendliesStreamingUrl = customField.value.ifEmpty { null }
            }
        }
    }
}
