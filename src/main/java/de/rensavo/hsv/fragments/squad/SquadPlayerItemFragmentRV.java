/*
 * Shows one player's details in a RecyclerView whose first header moves at a parallax rate as the
 * list scrolls. The player comes in as a bundle argument: newInstance writes it into the
 * arguments, onCreate restores it through BundleBuilder.apply, and onSaveInstanceState writes it
 * back out. onViewCreated passes the player to the view model, and each contentSubject emission
 * builds a new adapter through bindContent. The scroll listener accumulates vertical scroll and
 * moves the current adapter's first header view.
 */
package de.rensavo.hsv.fragments.squad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.adapter.SquadPlayerDataAdapterRV;
import de.rensavo.hsv.common.AbstractViewModelFragment;
import de.rensavo.hsv.common.BundleArg;
import de.rensavo.hsv.common.BundleBuilder;
import de.rensavo.hsv.viewmodels.squad.SquadPlayerItemViewModel;
import de.rallalor.core.api.models.network.Player;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class SquadPlayerItemFragmentRV extends AbstractViewModelFragment<SquadPlayerItemViewModel>  {
    // region Bundle arguments.
    /** Player. */
    @BundleArg
    private Player player;
    // endregion

    // region Private variables.
    /** List view. */
    @BindView(R.id.squad_listview)
    public RecyclerView recyclerView;
    // endregion

    // region base fragment.
    @Override
    protected void bindSubscriptions(CompositeSubscription subscriptions) {
        // Each content emission is handled on the main thread, because bindContent replaces the
        // RecyclerView's adapter.
        subscriptions.add(getViewModel().contentSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::bindContent,
                        throwable -> Timber.d(throwable, "onAddSubscriptions")
                )
        );
    }

    @Override
    protected SquadPlayerItemViewModel createViewModel() {
        return new SquadPlayerItemViewModel(getActivity());
    }
    // endregion

    // region Fragment lifecycle.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the player field from the arguments before any view exists; onViewCreated
        // depends on it.
        BundleBuilder.apply(getArguments(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.squad_player_item_fragment_rv, container, false);
        ButterKnife.bind(this, view);
        // The margin is read in pixels and truncated to an int, and the scroll listener uses it.
        parallaxMargin = (int) getResources().getDimension(R.dimen.squadRecyclerViewParallaxMargin);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the bundle-arg fields into the saved state, so the player survives recreation.
        BundleBuilder.buildInto(outState, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrollOffset is the running sum of every dy the listener has received, which is
                // the total vertical scroll.
                scrollOffset += dy;
                if(null != adapter) {
                    final View headerView = adapter.getFirstHeaderView();
                    if(null != headerView) {
                        // Up to the margin the header follows the scroll 1:1, and beyond it only
                        // 35% of the extra scroll is added; with margin 100, offset 60 gives
                        // 60+100=160, and offset 300 gives 100+200*0.35+100=270.
                        final float newVal = 0 + (
                                scrollOffset < parallaxMargin
                                        ? scrollOffset
                                        : parallaxMargin + (Math.max(0, (scrollOffset - parallaxMargin)) * 0.35f)
                        );
                        headerView.setTranslationY(newVal + parallaxMargin);
                    }
                }
            }
        });
        // The player is handed over only after the layout manager and scroll listener are in
        // place, and this starts the content stream.
        getViewModel().setPlayer(player);
    }
    // endregion

    // region Helper methods.
    private void bindContent(SquadPlayerItemViewModel.ListContent content) {
        // Each emission creates a fresh adapter and stores it in the field that the scroll
        // listener reads for the header view.
        adapter = new SquadPlayerDataAdapterRV(recyclerView, getActivity().getApplicationContext(), content.elements);
        adapter.setImageUri(content.portraitUri);
        adapter.setSecondHeaderText(content.title);
        recyclerView.setAdapter(adapter);
    }
    // endregion

    // region Public methods.
    /**
     * Returns SquadPlayerItemFragment.
     * @param player Player.
     * @return SquadPlayerItemFragment.
     */
    public static Fragment newInstance(Player player) {
        SquadPlayerItemFragmentRV fragment = new SquadPlayerItemFragmentRV();
        // The field is set first because BundleBuilder.build reads the fragment's bundle-arg
        // fields to create its arguments.
        fragment.player = player;
        fragment.setArguments(BundleBuilder.build(fragment));
        return fragment;
    }
    // endregion

    // region Private variables.
    /** Adapter. */
    private SquadPlayerDataAdapterRV adapter;

    /** Parallax margin. */
    private int parallaxMargin;

    /** Scroll position. */
    private int scrollOffset = 0;
    // endregion
}
