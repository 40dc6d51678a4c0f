/*
 * Turns an HTML string into styled, clickable text on a TextView. After parsing, each URLSpan is
 * replaced with a ClickableSpan from getClickAction, bare http links that follow whitespace get
 * the same kind of span, and replaceQuoteSpans runs before the text is set. On click, targets
 * matching the email pattern open a compose intent and all others open a view intent.
 */
package com.galvimex.andhambourg.bindingadapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.extensions.replaceQuoteSpans
import timber.log.Timber

/**
 * Custom BindingAdapters for html purpose.
 *
 */

@BindingAdapter("html")
fun TextView.setHtml(content: String?) {
    content ?: return

    // Level-two headings are rendered as level-four headings.
    val contentWithModifiedTitleTags = content.replace("<h2>", "<h4>").replace("</h2>", "</h4>")

    val context = this.context

    // ClickableSpans only receive taps when the TextView uses LinkMovementMethod.
    movementMethod = LinkMovementMethod.getInstance()
    setLinkTextColor(ContextCompat.getColor(context, R.color.white))

    // API 24 and later need the flag overload, and FROM_HTML_MODE_LEGACY keeps the older parsing
    // behaviour.
    @Suppress("DEPRECATION")
    val sequence: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(contentWithModifiedTitleTags, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(contentWithModifiedTitleTags)
    }

    // valueOf yields a Spannable so spans can be removed and added.
    val spannableString = SpannableString.valueOf(sequence)
    // Anchors are converted before the plain-text scan, which skips ranges that already hold a
    // ClickableSpan, so no link is wrapped twice.
    val urls = spannableString.getSpans(0, spannableString.length, URLSpan::class.java) ?: arrayOf()
    spannableString.urlSpansToClickableSpan(urls)
    spannableString.plainTextLinksToClickableSpan()
    spannableString.replaceQuoteSpans(context)

    text = spannableString
}

private fun Spannable.urlSpansToClickableSpan(spans: Array<URLSpan>) {
    for (urlSpan in spans) {
        val start: Int = getSpanStart(urlSpan)
        val end: Int = getSpanEnd(urlSpan)
        val flags: Int = getSpanFlags(urlSpan)
        // The URLSpan's start, end and flags are read before removal so that the replacement span
        // covers the same range with the same flags.
        removeSpan(urlSpan)
        val link = urlSpan.url
        setSpan(getClickAction(link), start, end, flags)
    }
}

private fun getClickAction(url: String): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(p0: View) {

            Timber.d("getclick action news link $url isEmail ${isValidEmail(url)}")
            val intent = if (isValidEmail(url)) {
                // The address goes in the mailto "to" parameter along with a fixed subject.
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:?subject=HSV app&to=$url"))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            try {
                // If no activity handles the intent, the tap silently does nothing.
                ContextCompat.startActivity(p0.context, intent, bundleOf())
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}

fun isValidEmail(target: CharSequence?): Boolean {
    // Null or empty input returns false without running the pattern.
    return if (target.isNullOrEmpty()) {
        false
    } else {
        android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
}

private fun Spannable.plainTextLinksToClickableSpan() {
    // A link must follow a whitespace character and runs to the next whitespace, so a URL at the
    // very start of the text is not matched.
    val linkRegex = Regex("\\s(http[^\\s]+)")

    linkRegex.findAll(this).forEach {
        val start = it.range.first + 1
        val end = it.range.last + 1
        val currentSpans = getSpans(start, end, ClickableSpan::class.java)
        if (currentSpans.isEmpty()) {
            // trim drops the leading whitespace from the matched value before it is used as the
            // URL.
            setSpan(getClickAction(it.value.trim()), start, end, 0)
        }
    }
}
