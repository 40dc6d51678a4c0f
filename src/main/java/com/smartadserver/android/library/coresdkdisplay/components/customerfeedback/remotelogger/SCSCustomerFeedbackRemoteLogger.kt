package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode

/**
 * Interface for the customer feedback remote logger.
 */
internal interface SCSCustomerFeedbackRemoteLogger {

    /**
     * Log a remote log for a display ad feedback
     */
    fun log(
        message: String,
        nodes: List<SCSLogNode>
    )

    /**
     * Set logger's endpoint
     */
    fun setLoggerEndPoint(
        loggerEndPoint: String
    )
}
