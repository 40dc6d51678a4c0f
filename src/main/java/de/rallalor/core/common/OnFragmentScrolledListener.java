/*
 * Callbacks for scroll direction, plus a Context that FragmentItemOnScroll uses to pick its
 * threshold.
 */
package de.rallalor.core.common;

import android.content.Context;

public interface OnFragmentScrolledListener {

    void onScrolledUp();

    void onScrolledDown();

    Context getContext();

}
