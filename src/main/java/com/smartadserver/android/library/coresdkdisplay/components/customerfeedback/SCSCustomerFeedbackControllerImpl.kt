package com.smartadserver.android.library.coresdkdisplay.components.customerfeedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.SCSCustomerFeedbackRemoteLogger
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node.SCSCustomerFeedbackLogFeedbackNode
import com.smartadserver.android.library.coresdkdisplay.components.customerfeedback.remotelogger.node.SCSCustomerFeedbackLogSmartNode
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogNode
import com.smartadserver.android.library.coresdkdisplay.components.remotelogger.node.SCSLogSDKNode
import com.smartadserver.android.library.coresdkdisplay.network.SCSNetworkInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSAppUtil
import com.smartadserver.android.library.coresdkdisplay.util.SCSAppUtilInterface
import com.smartadserver.android.library.coresdkdisplay.util.SCSButtonSize
import com.smartadserver.android.library.coresdkdisplay.util.SCSConstants
import com.smartadserver.android.library.coresdkdisplay.util.SCSDeviceInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSDeviceInfoInterface
import com.smartadserver.android.library.coresdkdisplay.util.SCSLibraryInfo
import com.smartadserver.android.library.coresdkdisplay.util.SCSLibraryInfoInterface
import com.smartadserver.android.library.coresdkdisplay.util.ccpastring.SCSCcpaString
import com.smartadserver.android.library.coresdkdisplay.util.gppstring.SCSGppString
import com.smartadserver.android.library.coresdkdisplay.util.tcfstring.SCSTcfString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implementation of the [SCSCustomerFeedbackController] interface.
 * @property coreLibraryInfo the [SCSLibraryInfoInterface] singleton instance.
 * @property appUtil the [SCSAppUtilInterface] singleton instance providing application info.
 * @property deviceInfo the [SCSDeviceInfoInterface] singleton instance providing device info.
 * @property customerFeedbackDialogFactory the factory used to create a [SCSCustomerFeedbackDialog] instance. `context, reasons, frameworkVersion -> SCSCustomerFeedbackDialog` .
 */
@SuppressLint("SetTextI18n")
class SCSCustomerFeedbackControllerImpl @JvmOverloads constructor(
    context: Context,
    private val frameworkVersionString: String,
    private val customerFeedbackRemoteLogger: SCSCustomerFeedbackRemoteLogger,
    customerFeedbackButton: SCSCustomerFeedbackButton,

    private val coreLibraryInfo: SCSLibraryInfoInterface = SCSLibraryInfo.getSharedInstance(),
    private val appUtil: SCSAppUtilInterface = SCSAppUtil.getSharedInstance(context),
    private val deviceInfo: SCSDeviceInfoInterface = SCSDeviceInfo,
    private val customerFeedbackDialogFactory: (context: Context, reasons: List<SCSCustomerFeedbackReason>, frameworkVersion: String) -> SCSCustomerFeedbackDialog = { contxt, reasons, frameworkVersion ->
        SCSCustomerFeedbackDialogImpl(contxt, reasons, frameworkVersion)
    }
) : SCSCustomerFeedbackController {

    // ---------------------------------------------------
    // region ---------------------------- Variables and constants
    // ---------------------------------------------------

    /** Listener for receiving messages from [SCSCustomerFeedbackController]. */
    override var customerFeedbackControllerListener: SCSCustomerFeedbackController.SCSCustomerFeedbackControllerListener? = null

    /** The [SCSCustomerFeedbackInfo] instance holding the set of info captured from Smart client. */
    private var feedbackInfo: SCSCustomerFeedbackInfo? = null

    /**
     * The [View], i.e. UI, of the underlying feedback button so it can be added to the view hierarchy.
     * The instance returned is a reference, not a copy.
     */
    override val customerFeedbackButtonView: View = customerFeedbackButton.view

    /** A placeholder view to use for layouting while the feedback button is not visible. */
    override val placeholderView: View by lazy { View(context) }

    /** The list of reasons that the user can choose from. */
    private var reasons: List<SCSCustomerFeedbackReason>

    // endregion

    // ---------------------------------------------------
    // region ---------------------------- Init
    // ---------------------------------------------------

    init {
        val list = mutableListOf<SCSCustomerFeedbackReason>()
        SCSConstants.CustomerFeedback.DEFAULT_REASONS.forEach { (id, message) ->
            list.add(SCSCustomerFeedbackReason(id, message))
        }

        // Sorting by id keeps the default dialog order independent of the iteration order of
        // DEFAULT_REASONS.
        reasons = list.sortedBy { it.id }

        // The dialog is built from the context of the button's root view at click time, not the
        // constructor context. It therefore follows whatever hierarchy the button sits in when
        // tapped.
        customerFeedbackButton.setClickListener {
            // Alert the listener that the dialog is about to be displayed.
            customerFeedbackControllerListener?.onCustomerFeedbackDialogShow()

            // Display the dialog.
            displayFeedbackDialog(customerFeedbackButtonView.rootView.context)
        }
    }

    // endregion

    // ---------------------------------------------------
    // region ---------------------------- Private methods
    // ---------------------------------------------------

    /**
     * Display the feedback dialog in the given [context].
     */
    private fun displayFeedbackDialog(context: Context) {
        // Reasons are read at click time, so a setReasons call made after construction applies to
        // the next dialog shown.
        customerFeedbackDialogFactory(context, reasons, frameworkVersionString).apply {
            // The listener is attached before show(), so a close can never happen without being
            // reported.
            setCustomerFeedbackDialogListener(object :
                SCSCustomerFeedbackDialog.CustomerFeedbackDialogListener {
                override fun onCustomerFeedbackDialogClosed(reason: SCSCustomerFeedbackReason?) {
                    // This is true whenever the user picked a reason, whether or not the log was
                    // actually sent.
                    val isSubmitted = reason != null

                    if (reason != null) {
                        logCustomerFeedbackReason(reason)
                    }

                    // This is also called on a dismiss without a reason, with false. When a reason
                    // was chosen, it runs after the log call.
                    customerFeedbackControllerListener?.onCustomerFeedbackDialogDismissed(isSubmitted)
                }
            })
        }.run {
            show()
        }
    }

    /**
     * Logs an analytics event tracking the user feedback reason for the ad.
     * @param reason the [SCSCustomerFeedbackReason] instance the user submitted.
     */
    private fun logCustomerFeedbackReason(reason: SCSCustomerFeedbackReason) {
        // Nothing is logged until setInfo has been called. The listener below is still told the
        // feedback was submitted.
        feedbackInfo?.let { info ->
            // List of all log nodes to add to the event before sending.
            val nodes = mutableListOf<SCSLogNode>()

            // Add the feedback node.
            nodes.add(
                SCSCustomerFeedbackLogFeedbackNode(
                    feedbackId = reason.id,
                    feedbackMessage = reason.message
                )
            )

            // Add the Smart node.
            nodes.add(
                SCSCustomerFeedbackLogSmartNode(
                    siteId = info.siteId,
                    pageId = info.pageIdOrName,
                    formatId = info.formatId,
                    keywordTargeting = info.keywordTargeting,
                    smartFormat = info.formatType,
                    networkId = info.networkId,
                    insertionId = info.insertionId,
                    extraParameters = info.extraParameters
                )
            )

            // Add SDK node.
            val sdkImplementation = if (info.isPrimarySdk) {
                // Marks the log as coming from the SDK the app integrates directly.
                SCSLogSDKNode.SdkImplementationType.PRIMARY
            } else {
                // Marks the log as coming from an SDK running under another one. The primary SDK
                // name and version fields below describe that host.
                SCSLogSDKNode.SdkImplementationType.SECONDARY
            }

            nodes.add(
                SCSLogSDKNode(
                    info.sdkName,
                    info.sdkVersion,
                    info.sdkVersionId,
                    null,
                    coreLibraryInfo.version,
                    appUtil.appName,
                    appUtil.appVersion,
                    appUtil.packageName,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    info.identity.idType,
                    info.identity.isTrackingLimited,
                    // The fields below are sent empty or unknown.
                    "",
                    "",
                    SCSGppString.GppVersion.GPP_V_UNKNOWN,
                    false,
                    "",
                    false,
                    SCSTcfString.TcfVersion.TCF_VERSION_UNKNOWN,
                    "",
                    false,
                    SCSCcpaString.CcpaVersion.CCPA_VERSION_UNKNOWN,
                    SCSNetworkInfo.getNetworkType().value,
                    sdkImplementation,
                    deviceInfo.deviceType,
                    info.primarySdkName,
                    info.primarySdkVersion,
                    info.mediationAdapterVersion
                )
            )

            // The chosen reason's message doubles as the log message, alongside the feedback,
            // Smart and SDK nodes.
            customerFeedbackRemoteLogger.log(reason.message, nodes)
        }
    }

    // endregion

    // ---------------------------------------------------
    // region ---------------------------- Public methods
    // ---------------------------------------------------

    /**
     * Hide the feedback button.
     */
    override fun hideCustomerFeedbackButton() {
        // Main.immediate runs inline on the main thread and posts otherwise. View visibility must
        // be changed on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            customerFeedbackButtonView.visibility = View.GONE
        }
    }

    /**
     * Set the size of the button.
     * @param size The size of the button as a [SCSButtonSize], unit is in dp.
     */
    override fun setCustomerFeedbackButtonSize(size: SCSButtonSize) {
        // The conversion truncates rather than rounds. For example, 30 dp at density 1.5 gives 45
        // px, and 25 dp at density 1.75 gives 43.75, stored as 43 px. It is computed before
        // switching threads, since it only reads display metrics.
        val sizePixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DP,
            size.dp.toFloat(),
            customerFeedbackButtonView.context.resources.displayMetrics
        ).toInt()

        // Main.immediate runs the block inline when already on the main thread and posts it
        // otherwise. View properties may only be changed on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            val layoutParams = customerFeedbackButtonView.layoutParams
            layoutParams.width = sizePixels
            layoutParams.height = sizePixels
            // Assigning layoutParams back, rather than only mutating the object, makes the view
            // request a new layout so the new size takes effect.
            customerFeedbackButtonView.layoutParams = layoutParams
        }
    }

    /**
     * Set info for the feedback reporting. This info should be captured from the Smart client.
     */
    override fun setInfo(info: SCSCustomerFeedbackInfo) {
        // The latest call wins, and every later submission is logged with it.
        feedbackInfo = info
    }

    /**
     * Set the list of feedback reasons that user can choose from.
     */
    override fun setReasons(reasons: List<SCSCustomerFeedbackReason>) {
        // This replaces the defaults as given. Unlike the init list, it is not sorted by id, so
        // the caller's order is what the dialog shows.
        this.reasons = reasons
    }

    /**
     * Show the feedback button.
     */
    override fun showCustomerFeedbackButton() {
        // Main.immediate runs inline on the main thread and posts otherwise. View visibility must
        // be changed on the main thread.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            customerFeedbackButtonView.visibility = View.VISIBLE
        }
    }

    // endregion
}
