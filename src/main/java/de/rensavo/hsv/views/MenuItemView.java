/*
 * Displays one navigation menu entry whose title text follows the title stream of its own
 * MenuItemViewModel. The subscription is made on attach and ended on detach, and the activated
 * state is passed to the title text.
 */
package de.rensavo.hsv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.main.MenuItemViewModel;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.Subscription;

/**
 * Provides the view for an item in the menu.
 */
public class MenuItemView extends FrameLayout {

    @BindView(R.id.menu_item_view_title_text_view) TextView mTitleTextView;

    private Subscription titleSubscription;

    private MenuItemViewModel viewModel;

    public MenuItemView(Context context) {
        // No (Context, AttributeSet) constructor exists; that is the form LayoutInflater calls, so
        // this view is built in code rather than from XML.
        this(context, null, 0);
    }

    public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ViewPumpContextWrapper.wrap(context), attrs, defStyleAttr);

        inflate(getContext(), R.layout.menu_item_view, this);
        ButterKnife.bind(this);

        viewModel = new MenuItemViewModel(getContext());

        // Sets RecyclerView layout params up front: full width, with height taken from the
        // content.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /*
     * Getters and Setters
     */

    public MenuItemViewModel getViewModel() {
        return viewModel;
    }

    /*
     * Lifecycle
     */

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // There is no observeOn, so the title is set on whichever thread the stream emits on.
        titleSubscription = viewModel.title.subscribe(mTitleTextView::setText);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Relies on attach running before detach, since titleSubscription is only assigned in
        // onAttachedToWindow.
        titleSubscription.unsubscribe();
    }

    /*
     * Public methods
     */

    @Override
    public void setActivated(boolean activated) {

        // Does not call super, so only the title text takes the activated state and the frame
        // itself keeps its own.
        mTitleTextView.setActivated(activated);
    }
}
