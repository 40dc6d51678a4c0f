/*
 * Moves the three @State fields of GalleryDetailsActivityExtras between an object and a Bundle.
 * The image list and the audience travel as Serializable values, and currentPosition travels as a
 * boxed Integer.
 */
package de.rensavo.hsv.models.extras;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class GalleryDetailsActivityExtras$$Icepick<T extends GalleryDetailsActivityExtras> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("de.rensavo.hsv.models.extras.GalleryDetailsActivityExtras$$Icepick.", BUNDLERS);

  /**
   * restore fills this class's fields before calling super.restore, whereas save calls super.save
   * before writing them.
   */
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.galleryImages = H.getSerializable(state, "galleryImages");
    // The boxed get and put pair matches the Integer field, which unlike an int can hold null.
    target.currentPosition = H.getBoxedInt(state, "currentPosition");
    target.audience = H.getSerializable(state, "audience");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "galleryImages", target.galleryImages);
    H.putBoxedInt(state, "currentPosition", target.currentPosition);
    H.putSerializable(state, "audience", target.audience);
  }
}
