/*
 * Sends customer feedback messages to a remote log endpoint through an SCSRemoteLoggerInterface,
 * by default an SCSRemoteLogger built from the companion constants. The init block passes the same
 * sampling rate to all four rate slots and sets the minimum level to DEBUG before any method can
 * run. log wraps the message and nodes in an INFO log tagged "adFeedback", and setLoggerEndPoint
 * changes where later logs go.
 */
package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger

import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.SCSRemoteLog
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.SCSRemoteLogger
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.SCSRemoteLoggerInterface
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode

/**
 * Default implementation which sends logs to a Datadog instance
 * (making use of [SCSRemoteLogger] as a helper class).
 */
internal class SCSCustomerFeedbackRemoteLoggerImpl(
    private val remoteLogger: SCSRemoteLoggerInterface = SCSRemoteLogger(
        DDOG_ENDPOINT,
        LOGGER_NAME
    )
) : SCSCustomerFeedbackRemoteLogger {

    companion object {
        private const val DDOG_ENDPOINT =
            "https://browser-http-intake.logs.datadoghq.eu/v1/input/<DATADOG_CLIENT_TOKEN>?&service=ad-display-feedback&ddtags=adFeedback&ddsource=displaysdk"
        private const val LOGGER_NAME = "displaysdk"
        private const val CUSTOMER_FEEDBACK_SAMPLING_RATE = 1
    }

    init {
        remoteLogger.updateSamplingRates(
            CUSTOMER_FEEDBACK_SAMPLING_RATE,
            CUSTOMER_FEEDBACK_SAMPLING_RATE,
            CUSTOMER_FEEDBACK_SAMPLING_RATE,
            CUSTOMER_FEEDBACK_SAMPLING_RATE
        )
        remoteLogger.setMinimumLogLevel(SCSRemoteLog.LogLevel.DEBUG)
    }

    /**
     * When generateLog returns null, the method returns and nothing is sent; otherwise the log is
     * passed on with a null second argument.
     */
    override fun log(
        message: String,
        nodes: List<SCSLogNode>
    ) {
        (remoteLogger.generateLog(
            message,
            SCSRemoteLog.LogLevel.INFO,
            "adFeedback",
            null,
            nodes
        ) ?: return).let { remoteLog ->
            remoteLogger.log(remoteLog, null)
        }
    }

    /**
     * Changes the endpoint on the injected logger, so it applies to every later log call.
     */
    override fun setLoggerEndPoint(loggerEndPoint: String) {
        remoteLogger.updateEndPoint(loggerEndPoint)
    }
}
