/*
 * Shows a selfie tab that starts with a one-time onboarding panel and, once that is accepted,
 * shows the content area. A stored preference flag decides which of the two is visible when the
 * view is created. Accepting the panel swaps the views and stores the flag. Both tappable
 * triangles open SelfieActivity, and track reports a tab view to two trackers.
 */
package de.rensavo.hsv.fragments.anchor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.SelfieActivity;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.fragments.HsvFragment;
import de.rensavo.hsv.utils.HSVTrackingMap;
import de.rensavo.hsv.utils.Trackable;
import de.rallalor.core.utils.preferences.APIPreferences;

public class HSVSelfieFragment extends HsvFragment implements Trackable {

    @BindView(R.id.onBoardingView)
    ViewGroup onBoardingView;
    @BindView(R.id.hsvSelfieContentContainer)
    View hsvSelfieContentContainer;
    @BindView(R.id.anchorComponentTitle)
    TextView anchorComponentTitle;
    @BindView(R.id.anchorComponentText)
    TextView anchorComponentText;
    @BindView(R.id.anchorOkButton)
    AppCompatButton anchorOkButton;

    @OnClick(R.id.selfieTriangle)
    public void onSelfieTriangleClicked() {
        // Both click handlers start the same activity with no extras.
        startActivity(new Intent(getContext(), SelfieActivity.class));
    }

    @OnClick(R.id.kopiMomentTriangle)
    public void onKopiMomentTriangleClicked() {
        startActivity(new Intent(getContext(), SelfieActivity.class));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle bundle) {
        final View view = inflater.inflate(R.layout.fragment_hsv_selfie, container, false);
        // The Unbinder is kept so onDestroyView can clear the fields and click listeners.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void onStarted() {
    }

    public static HSVSelfieFragment newInstance() {
        final Bundle bundle = new Bundle();

        final HSVSelfieFragment fragment = new HSVSelfieFragment();
        // The arguments bundle is empty; it is attached only so getArguments is not null.
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupViews() {
        anchorComponentTitle.setText(R.string.anchor_hsv_selfie_fragment_title);
        anchorComponentText.setText(R.string.anchor_hsv_selfie_text);

        final APIPreferences preferences = new APIPreferences(getContext());
        // The listener is attached on every creation, even when the onboarding panel stays hidden.
        anchorOkButton.setOnClickListener(v -> onOnboardingOkClicked(preferences, v));
        // Exactly one of the two views is made visible here; the other keeps whatever visibility
        // the layout gives it.
        if (!preferences.isAnchorSelfieOverlayShown()) {
            onBoardingView.setVisibility(View.VISIBLE);
        } else {
            hsvSelfieContentContainer.setVisibility(View.VISIBLE);
        }
    }

    private void onOnboardingOkClicked(APIPreferences preferences, View view) {
        // The content is shown before the flag is saved, so the swap is visible on screen even
        // though the preference write happens last.
        hsvSelfieContentContainer.setVisibility(View.VISIBLE);
        onBoardingView.setVisibility(View.GONE);
        preferences.setAnchorSelfieOverlayShown(true);
    }

    @Override
    public void track() {
        final Bundle bundle = new Bundle();
        // The tab value tells this page's event apart from the tip page, which uses the same path
        // and name with a different tab.
        bundle.putString("tab", "koepi_moment");
        FirebaseEventTracker.getInstance(requireContext()).trackPathWithBundle(EventPath.anker_area, EventName.anker_area, bundle);
        HSVTrackingMap.getTrackingMap(getActivity()).trackAnchorSelfie();
    }
}
