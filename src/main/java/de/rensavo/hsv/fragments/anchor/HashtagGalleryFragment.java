/*
 * Wraps a social media stream fragment, built on a GallerySocialMediaStream, in a screen with its
 * own back button. It takes over all back presses and forwards the on-screen back button to the
 * activity.
 */
package de.rensavo.hsv.fragments.anchor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.fragments.social.SocialMediaStreamFragment;
import de.rensavo.hsv.models.streams.GallerySocialMediaStream;
import de.rensavo.hsv.viewmodels.BackNavigatable;

public class HashtagGalleryFragment extends Fragment implements BackNavigatable {

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_hashtag_gallery, container, false);
        ButterKnife.bind(this, view);

        final FragmentManager fragmentManager = getChildFragmentManager();
        // On recreation the child fragment manager restores the stream fragment, and this check
        // stops a second one being added on top.
        if (fragmentManager.findFragmentById(R.id.streamContainer) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.streamContainer, SocialMediaStreamFragment.newInstance(new GallerySocialMediaStream()))
                    .commit();
        }

        return view;
    }

    @Override
    public boolean consumeBackPress() {
        // Always claims the back press, whatever the state of the stream.
        return true;
    }

    @OnClick(R.id.backButton)
    public void onBackPressed() {
        // Guards against taps that arrive after the fragment has been detached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
