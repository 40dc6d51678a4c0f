/*
 * Holder whose Icepick-tracked fields are written into a Bundle, which is then set as a fragment's
 * arguments.
 */
package de.rallalor.core.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import icepick.Icepick;

public class IcicleFragmentArguments {

    /**
     * A null fragment is returned unchanged, so the call can be chained either way.
     */
    public <T extends Fragment> T attachArguments(T fragment) {
        if (fragment != null) {
            fragment.setArguments(createArgumentsBundle());
        }
        return fragment;
    }

    public Bundle createArgumentsBundle() {
        Bundle args = new Bundle();
        Icepick.saveInstanceState(this, args);
        return args;
    }

}
