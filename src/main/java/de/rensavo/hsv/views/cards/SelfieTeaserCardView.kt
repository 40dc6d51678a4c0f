/*
 * Card that shows a selfie teaser banner using the selfie_teaser_item layout. Its view model is
 * built from the context alone, and bindSubscriptions adds nothing, so the only live binding is
 * the banner subscription made when the view is attached.
 */
package de.rensavo.hsv.views.cards

import android.content.Context
import android.widget.ImageView
import com.galvimex.andhambourg.R
import de.rensavo.hsv.viewmodels.home.SelfieTeaserCardViewModel
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class SelfieTeaserCardView(context: Context) : AbstractCardView<SelfieTeaserCardViewModel>(context) {


    override fun createViewModel(): SelfieTeaserCardViewModel {
        return SelfieTeaserCardViewModel(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val imageView: ImageView? = findViewById(R.id.selfieTeaser) as ImageView?
        viewModel.bannerDrawable ?. observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ v: Int? -> if (v != null) imageView?.setImageResource(v) })
    }

    override fun bindSubscriptions(subscriptions: CompositeSubscription) {
    }

    override fun getLayoutId(): Int {
        return R.layout.selfie_teaser_item
    }
}
