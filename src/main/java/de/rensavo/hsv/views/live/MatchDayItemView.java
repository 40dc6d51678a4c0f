/*
 * Shows one match as two emblems, a title and a score. On attach it subscribes to the view model:
 * caption and label set the title and score text, count sets the score's text color, and each of
 * the two URL streams loads one emblem through Glide.
 */
package de.rensavo.hsv.views.live;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvimex.andhambourg.R;

import de.rensavo.hsv.viewmodels.live.MatchDayItemViewModel;
import de.rallalor.core.rx.RxBindView;
import de.rallalor.core.rx.RxItemView;

public class MatchDayItemView extends LinearLayout implements RxItemView<MatchDayItemViewModel> {

    private MatchDayItemViewModel viewModel;

    @BindView(R.id.mdHomeEmblem)
    public ImageView mHomeEmblem;

    @BindView(R.id.mdAwayEmblem)
    public ImageView mAwayEmblem;

    @BindView(R.id.mdTitle)
    public TextView mTitle;

    @BindView(R.id.mdFinalScore)
    public TextView mFinalScore;

    protected MatchDayItemView() {
        super(null);
    }

    /**
     * Glide.with(getContext()) ties the request to that context's lifecycle, and loading into the
     * same ImageView again replaces the earlier request.
     */
    private void loadHomeEmblem(final Uri uri) {
        Glide.with(getContext())
                .load(uri)
                .into(mHomeEmblem);
    }

    private void loadAwayEmblem(final Uri uri) {
        Glide.with(getContext())
                .load(uri)
                .into(mAwayEmblem);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        RxBindView.bindToViewMainThread(this, viewModel.caption).subscribe(mTitle::setText);
        RxBindView.bindToViewMainThread(this, viewModel.label).subscribe(mFinalScore::setText);
        // Each count value is applied as a color int to the score text.
        RxBindView.bindToViewMainThread(this, viewModel.count).subscribe(mFinalScore::setTextColor);
        RxBindView.bindToViewMainThread(this, viewModel.imageUrl).subscribe(this::loadHomeEmblem);
        RxBindView.bindToViewMainThread(this, viewModel.logoUrl).subscribe(this::loadAwayEmblem);
    }

    @Override
    public MatchDayItemViewModel getItemViewModel() {
        return viewModel;
    }
}
