package de.rensavo.hsv.views.formation;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.fragments.live.FormationPlayerViewModel;
import de.rallalor.core.rx.RxBindView;

import rx.functions.Action1;

/**
 * View that displays a player.
 */
public class FormationPlayerView extends LinearLayout {

    @BindView(R.id.playerNameTextView)
    TextView mNameTextView;

    @BindView(R.id.playerNumberTextView)
    TextView mPlayerNumberTextView;

    @BindView(R.id.playerCircleView)
    ImageView mCircleImageView;

    private FormationPlayerViewModel viewModel;


    /**
     * The size arrives in pixels and is converted because setTextSize(float) treats its argument
     * as sp. Long names are cut with an ellipsis at the end.
     */
    private void applyNameSize(Float fontSize) {
        mNameTextView.setTextSize(pixelsToSp(getContext(), fontSize));
        mNameTextView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * scaledDensity includes the user's font scale. For example, 36 px at a scaledDensity of 3.0
     * gives 12 sp.
     */
    private static float pixelsToSp(final Context context, final float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public TextView getPlayerNameTextView() {
        return mNameTextView;
    }

    public FormationPlayerViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Bindings are made on attach, so viewModel must be set before the view enters a window,
        // or this line throws.
        RxBindView.bindToViewMainThread(this, viewModel.nameSubject).subscribe(mNameTextView::setText);
        RxBindView.bindToViewMainThread(this, viewModel.cardsSubject).subscribe(mNameTextView::setTextColor);
        RxBindView.bindToViewMainThread(this, viewModel.ratingSubject).subscribe(this::applyNameSize);

        RxBindView.bindToViewImmediate(this, viewModel.subtitleSubject).subscribe(mPlayerNumberTextView::setText);
        RxBindView.bindToViewMainThread(this, viewModel.goalsSubject).subscribe(mPlayerNumberTextView::setTextColor);
        // The emitted integer is used as a drawable resource id for the circle image.
        RxBindView.bindToViewImmediate(this, viewModel.minutesSubject).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                mCircleImageView.setImageDrawable(getResources().getDrawable(integer));
            }
        });
    }

    protected FormationPlayerView() {
        super(null);
    }
}
