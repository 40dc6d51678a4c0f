package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode
import com.smartadserver.android.library.coresdkdisplay.util.SCSUtil
import com.smartadserver.android.library.coresdkdisplay.util.logging.SCSLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Represents a remote log node for customer feedback.
 *
 * @param id The identifier to be logged.
 * @param message The message to be logged.
 */
internal class SCSCustomerFeedbackLogFeedbackNode(
    private val id: Int,
    private val message: String
) : SCSLogNode() {
    private var jsonNode: JSONObject? = null

    init {
        // Params are in alphabetical order
        val params = linkedMapOf(
            Pair("id", id),
            Pair("message", message),
        )
        try {
            with(SCSUtil.mapToSortedJSONObject(params)) {
                // An empty object leaves jsonNode null.
                if (length() > 0) {
                    jsonNode = this
                }
            }
        } catch (e: JSONException) {
            // On a JSONException jsonNode stays null, and the node still exists.
            SCSLog.getSharedInstance().logDebug(
                "SCSCustomerFeedbackLogFeedbackNode",
                "Error while creating the SCSCustomerFeedbackLogFeedbackNode"
            )
        }
    }

    override fun getName() = "feedback"

    /**
     * This returns null whenever construction failed or produced an empty object.
     */
    override fun getJSONObject() = jsonNode
}
