/*
 * A settings row with a title and a switch, both driven by a SettingsSwitchItemViewModel while the
 * view is attached. When the user toggles the switch, the row first asks the dialog's notifier to
 * refresh. It then calls disable on the model when the switch turns on, and enable when it turns
 * off.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.home.SettingsSwitchItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SettingsSwitchItemView extends RelativeLayout {

    @BindView(R.id.settings_switch) /* package */ SwitchCompat mSwitch;
    @BindView(R.id.settings_title) /* package */ TextView mTextView;
    private SettingsSwitchItemViewModel viewModel;
    /**
     * Supplied only by the two-argument constructor; onCheckedChanged calls refresh on it for
     * every toggle.
     */
    private SettingsDialog.MyHSVFilterAdapterNotifier notifier;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public SettingsSwitchItemView(Context context, SettingsDialog.MyHSVFilterAdapterNotifier notifier) {
        this(context, null, 0);
        // Assigned after the chained constructor returns. A view built with the three-argument
        // constructor alone has no notifier.
        this.notifier = notifier;
    }

    public SettingsSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);
        inflate(getContext(), R.layout.settings_switch_item, this);
        ButterKnife.bind(this);
        // Each row creates its own view model; callers configure it through getViewModel().
        viewModel = new SettingsSwitchItemViewModel(getContext());
    }

    private void onChecked(Boolean b) {
        viewModel.disable();
    }

    private void onUnchecked(Boolean b) {
        viewModel.enable();
    }

    private void onCheckedChanged(CompoundButton button, boolean checked) {
        notifier.refresh();
        // Observable.just emits the single flag synchronously, and the two filters let exactly one
        // branch run: true calls onChecked and false calls onUnchecked.
        Observable.just(checked)
                .filter(b -> b)
                .subscribe(b -> SettingsSwitchItemView.this.onChecked(b));
        Observable.just(checked)
                .filter(b -> !b)
                .subscribe(b -> SettingsSwitchItemView.this.onUnchecked(b));
    }

    private void bindChecked(Boolean checked) {
        // The state is set before the listener is attached. On the first emission no listener
        // exists yet, so the initial value triggers no refresh, enable or disable. On later
        // emissions the listener from the previous call is still attached.
        mSwitch.setChecked(checked);
        mSwitch.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(button,
                isChecked));
    }

    public SettingsSwitchItemViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Errors are logged instead of reaching RxJava's default handler. A stream ends after its
        // error, and the widget keeps its last value.
        subscriptions.add(viewModel.checked
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> bindChecked(b), e -> Timber.e(e, "onAttachedToWindow")));
        subscriptions.add(viewModel.title
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mTextView::setText, e -> Timber.e(e, "onAttachedToWindow")));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops both streams, so a detached row no longer rebinds its switch or title.
        subscriptions.clear();
    }
}
