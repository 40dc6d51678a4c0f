/*
 * Loads an HTML string into a WebView through data binding. It can put a stylesheet link in front
 * of the HTML and send link taps to outside apps. JavaScript and DOM storage are switched on
 * before each load.
 */
package com.galvimex.andhambourg.bindingadapter

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter

@SuppressLint("SetJavaScriptEnabled")
@BindingAdapter(
  "html", "baseUrl", "cssFileName", "openLinksExternally",
  requireAll = false
)
fun WebView.setHtml(
  html: String?,
  baseUrl: String?,
  cssFileName: String?,
  openLinksExternally: Boolean?
) {
  // Both html and baseUrl are required; if either is null, nothing is loaded and the settings are
  // left unchanged.
  if (html == null) return
  if (baseUrl == null) return
  // For example, cssFileName "style.css" puts <link ... href="style.css" /> before the HTML, and
  // that href resolves against baseUrl.
  val htmlContent = if (cssFileName.isNullOrEmpty()) html else "<link rel=\"stylesheet\" type=\"text/css\" href=\"$cssFileName\" />" + html
  settings.javaScriptEnabled = true
  settings.domStorageEnabled = true
  if(openLinksExternally == true) {
    // Both overloads return true, so the WebView never navigates by itself. Each link opens
    // through ACTION_VIEW, and a missing handler app is silently ignored.
    webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        try {
          ContextCompat.startActivity(context,
                  Intent(Intent.ACTION_VIEW, Uri.parse(url)), bundleOf()
          )
        } catch (e: ActivityNotFoundException) {
        }
        return true
      }

      override fun shouldOverrideUrlLoading(
          view: WebView?,
          request: WebResourceRequest?
      ): Boolean {
          request?.url?.let {
              try {
                  ContextCompat.startActivity(context,
                          Intent(Intent.ACTION_VIEW, it), bundleOf()
                  )
              } catch (e: ActivityNotFoundException) {
              }
          }
        return true
      }

      // Shows the view once loading reaches 100 by restoring alpha and setting VISIBLE through the
      // isVisible adapter; only this client does this.
      override fun onPageFinished(view: WebView?, url: String?) {
          if (progress == 100) {
              alpha = 1f
              setVisibility(true)
          }
          super.onPageFinished(view, url)
      }
    }
  } else {
      // The default client loads tapped links inside this WebView.
      webViewClient = WebViewClient()
  }

  loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "utf-8", null)
}
