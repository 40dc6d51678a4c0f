/*
 * Shows an activity-stream item as a tappable banner image. Once the view is attached to the
 * window, a click on the selfieTeaser ImageView starts SelfieActivity. Each drawable resource id
 * from the view model's bannerDrawable stream is set on that image on the main thread. Errors from
 * either stream are only logged at debug level.
 */
package de.rensavo.hsv.views.activityStream

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.galvimex.andhambourg.R
import de.rensavo.hsv.activities.SelfieActivity
import de.rensavo.hsv.viewmodels.live.SelfieTeaserItemViewModel
import de.rallalor.core.rx.RxBindView
import rx.android.schedulers.AndroidSchedulers
import rx.android.view.ViewObservable
import timber.log.Timber

class SelfieTeaserItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbstractActivityItemView<SelfieTeaserItemViewModel>(context) {
    override fun getLayoutId(): Int = R.layout.selfie_teaser_item

    /**
     * lazy defers construction to first access, so match is read then rather than when the view
     * is built.
     */
    private val selfieTeaserItemViewModel: SelfieTeaserItemViewModel by lazy { SelfieTeaserItemViewModel(context, match) }

    override fun getItemViewModel(): SelfieTeaserItemViewModel = selfieTeaserItemViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the layout has no selfieTeaser view, imageView is null, so clicks are not wired and
        // banner emissions are ignored.
        val imageView: ImageView? = (findViewById(R.id.selfieTeaser) as ImageView?)?.apply {
            RxBindView.bindToViewMainThread(this, ViewObservable.clicks(this))
                    .subscribe({
                        val i = Intent(context, SelfieActivity::class.java)
                        ContextCompat.startActivity(context, i, null)
                    }, { t: Throwable? -> Timber.d("onAttachedToWindow$t") })

        }
        // Emissions may arrive on any thread, so observeOn moves them to the main thread before
        // the view is touched.
        itemViewModel.bannerDrawable.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ drawableRes -> imageView?.setImageResource(drawableRes) }, { t: Throwable? -> Timber.d("onAttachedToWindow$t") })
    }
}
