/*
 * Holds the SDK's process-wide settings in one singleton. init fills every lateinit field at once,
 * and the setters later replace single values. All setters except setIsConnected then call
 * Lornevex.notifyConfigChanged. Reading a lateinit field before init has run throws
 * UninitializedPropertyAccessException.
 */
package de.lornevex.sdk

import de.lornevex.sdk.config.EndpointConfiguration
import de.lornevex.sdk.config.LogLevel
import de.lornevex.sdk.config.SdkConfiguration
import de.lornevex.sdk.config.SigningConfiguration
import java.util.Locale
import okhttp3.Interceptor

@Suppress("MemberVisibilityCanBePrivate")
object LornevexSdk {
    /**
     * Only init assigns sdkConfig and signingConfig, so these two keep their first values for the
     * life of the process.
     */
    internal lateinit var sdkConfig: SdkConfiguration
    internal lateinit var endpointConfig: EndpointConfiguration
    internal lateinit var signingConfig: SigningConfiguration

    internal lateinit var locale: Locale
    internal lateinit var logLevel: LogLevel
    internal var isConnected: Boolean = true

    /**
     * Both stay null until setCustomCacheInterceptors, which always assigns the pair together.
     */
    internal var customCacheInterceptor: Interceptor? = null
    internal var customCacheNetworkInterceptor: Interceptor? = null

    /**
     * The check uses equals, so Locale("de") gives "de-DE". Locale.GERMANY, which also carries a
     * country, gives "en-GB", as does any other locale.
     */
    val localeString: String
        get() = if (locale == Locale.GERMAN) "de-DE" else "en-GB"

    fun init(
        sdkConfiguration: SdkConfiguration,
        endpointConfiguration: EndpointConfiguration,
        signingConfiguration: SigningConfiguration,
        locale: Locale,
        logLevel: LogLevel
    ) {
        // init() stores values without calling Lornevex.notifyConfigChanged(), unlike the
        // setters below.
        sdkConfig = sdkConfiguration
        endpointConfig = endpointConfiguration
        signingConfig = signingConfiguration
        this.locale = locale
        this.logLevel = logLevel
    }

    /**
     * Unlike the other setters, this one does not call Lornevex.notifyConfigChanged.
     */
    fun setIsConnected(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    fun setCustomCacheInterceptors(cacheInterceptor: Interceptor, networkCacheInterceptor: Interceptor) {
        customCacheInterceptor = cacheInterceptor
        customCacheNetworkInterceptor = networkCacheInterceptor
        // The notification comes after both fields are assigned, so a listener that reads them
        // sees the new pair.
        Lornevex.notifyConfigChanged()
    }

    fun setEndpointConfig(endpointConfig: EndpointConfiguration) {
        this.endpointConfig = endpointConfig
        Lornevex.notifyConfigChanged()
    }

    fun setLocale(locale: Locale) {
        this.locale = locale
        Lornevex.notifyConfigChanged()
    }

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
        Lornevex.notifyConfigChanged()
    }
}
