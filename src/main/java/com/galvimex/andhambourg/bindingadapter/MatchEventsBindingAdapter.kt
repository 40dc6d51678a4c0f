/*
 * Binding adapters for match event rows. One sets a card icon from one card type or a list of
 * them. The other makes the text bold or regular depending on whether the event is newer than the
 * stored last app usage time. The single-type adapter wraps its value in a list and delegates, so
 * both adapters follow one priority order.
 */
package com.galvimex.andhambourg.bindingadapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.galvimex.andhambourg.R
import com.galvimex.andhambourg.data.SharedPrefsData
import com.galvimex.andhambourg.data.model.matchfacts.CardType
import org.threeten.bp.Instant

@BindingAdapter("cardImage")
fun setCardImageForType(view: ImageView, cardType: CardType?) {
    // A null type becomes an empty list, which ends in a null drawable and clears the image.
    val types = cardType
        ?.let { listOf(it) }
        .orEmpty()
    setCardImageForTypeList(view, types)
}

@BindingAdapter("cardImage")
fun setCardImageForTypeList(view: ImageView, cardTypes: List<CardType>?) {
    // The most severe card wins. A list holding YELLOW and RED shows the red icon, and a list with
    // none of the three types clears the image.
    val cardDrawableId = when {
        cardTypes?.contains(CardType.RED) == true -> R.drawable.ic_card_red_big
        cardTypes?.contains(CardType.YELLOW_RED) == true -> R.drawable.ic_card_yellow_red_big
        cardTypes?.contains(CardType.YELLOW) == true -> R.drawable.ic_card_yellow_big
        else -> null
    }
    view.setImageDrawable(cardDrawableId?.let { ContextCompat.getDrawable(view.context, it) })
}

@BindingAdapter("fontFamily")
fun setFontFamily(view: TextView, eventTime: Instant?) {
    if (eventTime == null) return
    // Events newer than the last app usage are shown in bold
    val shouldBeBold = eventTime.isAfter(
        Instant.ofEpochMilli(SharedPrefsData.lastAppUsageTime)
    )

    // An event at exactly the last usage instant is not after it, so it gets the regular font.
    view.typeface = if (shouldBeBold) {
        ResourcesCompat.getFont(view.context, R.font.hsv_sans_bold)
    } else {
        ResourcesCompat.getFont(view.context, R.font.hsv_sans_regular)
    }
}
