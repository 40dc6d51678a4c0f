/*
 * Shows one banner ad as a card in the activity stream, always in the mobile rectangle format,
 * with the page id picked from the inherited audience value. When attached, it registers on the
 * default EventBus, makes the banner visible and has AdUtil load an ad through the AdViewHolder
 * methods, which hand over the bound banner. Error events posted on the bus hide the card only
 * when their page and format match this card's, while success events are only logged. Detaching
 * unregisters from the bus, and the view model is built lazily from the match.
 */
package de.rensavo.hsv.views.activityStream;

import android.app.ActionBar;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.galvimex.andhambourg.R;
import com.smartadserver.android.library.ui.SASBannerView;

import de.rensavo.hsv.common.AdUtil;
import de.rensavo.hsv.events.AddLoadedCompletedEvent;
import de.rensavo.hsv.events.OnAdLoadErrorEvent;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rensavo.hsv.viewmodels.live.AdBannerMatchdayViewModel;
import de.rensavo.hsv.views.AdBannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class AdBannerMatchDayItemView extends AbstractActivityItemView<AdBannerMatchdayViewModel> implements AdUtil.AdViewHolder {

    @Nullable
    @BindView(R.id.activityAdBannerContainer)
    protected CoordinatorLayout container;

    /**
     * Required in the layout; the constructor sets its type, and getBannerView hands it to AdUtil.
     */
    @BindView(R.id.activityAdBannerItemView)
    protected AdBannerView activityItemAdBannerView;

    /**
     * Created on the first getItemViewModel call and reused after that.
     */
    private AdBannerMatchdayViewModel itemViewModel;

    public AdBannerMatchDayItemView(Context context) {
        this(context, null);
    }

    /**
     * Maps the audience to the page id used both for the load request and for matching error
     * events. ON_SCREEN gives 584924 and ON_THE_GO gives 584916; null or any other value falls
     * through to 584907.
     */
    private int getFormatIdForAudience(@Nullable UserPreferences.Audience audience) {
        if (audience != null) {
            switch (audience) {
                case ON_SCREEN:
                    return 584924;
                case ON_THE_GO:
                    return 584916;
                default:
                    break;
            }
        }

        return 584907;
    }

    /**
     * Always returns null.
     */
    @Nullable
    public ActionBar getActionBar() {
        return null;
    }


    @Nullable
    @Override
    public SASBannerView getBannerView() {
        return activityItemAdBannerView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The @Subscribe methods receive events only after this instance is passed to register. The
        // isRegistered check keeps register from running when isRegistered already reports true.
        if (!EventBus.getDefault().isRegistered(this)) {
             EventBus.getDefault().register(this);
        }

        // The field is null again after the binding's unbind, so nothing is loaded then.
        if (activityItemAdBannerView != null) {
            activityItemAdBannerView.setVisibility(VISIBLE);
            // With no audience set, the banner is shown but no ad is requested. For ON_SCREEN, the
            // request goes out with page 584924 and the rectangle format id.
            if (audience != null) {
                AdUtil.loadBannerAdForHolder(this,
                        getFormatIdForAudience(audience), AdUtil.BannerFormat.FORMAT_ID_MOBILE_RECTANGLE.getFormatId());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here means a detached card no longer hides itself on later error events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Hides the whole optional container, not just the banner, so the card takes no space. The
     * container stays null when the layout lacks it. Only a failure of this card's own page and
     * format counts, as every banner's failure is posted on the same bus.
     */
    @Subscribe
    public void onEvent(OnAdLoadErrorEvent event) {
        Timber.d(event.getMessage() + " Ad loaded format id " + event.getFormatId()
                + " page id " + event.getPageId());
        if (container != null && event.getPageId() == getFormatIdForAudience(audience)
                && event.getFormatId() == AdUtil.BannerFormat.FORMAT_ID_MOBILE_RECTANGLE.getFormatId()) {
            container.setVisibility(GONE);
        }
    }

    public AdBannerMatchDayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Built once with the context and the match current at the first call; a later change of match
     * does not rebuild it.
     */
    @Override
    public AdBannerMatchdayViewModel getItemViewModel() {
        if (itemViewModel == null) {
            itemViewModel = new AdBannerMatchdayViewModel(getContext(), match);
        }

        return itemViewModel;
    }

    public AdBannerMatchDayItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The bound banner is used right after super returns, so the layout must already be bound
        // by then.
        activityItemAdBannerView.setType(AdUtil.BannerFormat.FORMAT_ID_MOBILE_RECTANGLE);

        // Elevation and padding are set to zero so the card draws flat, with its content at the
        // edges.
        ViewCompat.setElevation(this, 0);
        setPadding(0, 0, 0, 0 );
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(AddLoadedCompletedEvent event) {
        // Success changes no visibility; it is only logged.
        Timber.d(" Ad loaded SUCCESS format id " + event.getFormatId()
                + " page id " + event.getPageId());
    }

    @Override
    public int getLayoutId() { return R.layout.ad_banner_card_item; }
}
