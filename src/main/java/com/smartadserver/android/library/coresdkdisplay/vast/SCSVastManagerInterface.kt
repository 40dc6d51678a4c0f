package com.smartadserver.android.library.coresdkdisplay.vast

/**
 * Interface defines methods exposed to VAST ads during rendering.
 */
interface SCSVastManagerInterface {

    /**
     * Method can be invoked during ad pods to obtain additional VAST ads.
     * Returns null if no additional ads are available or on timeout.
     *
     * @param timeout timeout in milliseconds.
     * @return the next [SCSVastAdInline] in the ad pod or null if timed out or the end of the ad pod queue has been reached.
     */
    @Throws(SCSVastTimeoutException::class, SCSVastParsingException::class)
    fun getNextAdInAdPod(timeout: Long): SCSVastAdInline?

    /**
     * Method fetches next passback ad in the queue (if available).
     * Returns null if no passback ads are available or on timeout.
     *
     * @param timeout timeout in milliseconds.
     * @return the next [SCSVastAdInline] in the passback queue or null if timed out or the end of the passback queue has been reached.
     */
    @Throws(SCSVastTimeoutException::class)
    fun getNextPassbackAd(timeout: Long): SCSVastAdInline?
}
