/*
 * Turns calls on a tracker interface proxy into analytics calls. For TrackingPath methods, the
 * path template is filled from TrackingParameter arguments and sent through trackSelectContent.
 * TrackingClick methods pass their three strings to trackClick. Every call returns null.
 */
package de.rensavo.hsv.common.tracking;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * A helper class to process method invocation for {@link FirebaseEventTracker#createTracker}
 */
public class TrackingMapInvocationHelper implements InvocationHandler {

  private FirebaseEventTracker tracker;

  public TrackingMapInvocationHelper(FirebaseEventTracker tracker) {
    this.tracker = tracker;
  }

  /**
   * Tracks the path or click described by the invoked method's annotation
   * and returns null.
   */
  @Override
  public Object invoke(Object o, Method method, @Nullable Object[] args) {

    if (method.isAnnotationPresent(TrackingPath.class)) {
      String path = method.getAnnotation(TrackingPath.class).value();

      Annotation[][] paramAnnotations = method.getParameterAnnotations();
      // A method with no arguments gets null args, which counts as zero so it matches an empty
      // annotation array.
      int length = (args != null) ? args.length : 0;
      if (length != paramAnnotations.length) {
        throw new IllegalArgumentException("Arguments and annotations differ in length!");
      }

      for (int i = 0; i < Math.min(paramAnnotations.length, length); i++) {
        Annotation[] annotations = paramAnnotations[i];

        // Only the first annotation of each parameter is read
        Annotation annotation = annotations[0];
        if (annotation.annotationType() == TrackingParameter.class && args != null && args[i] != null) {
          String paramName = ((TrackingParameter) annotation).value();
          String pathName = (String) args[i];
          // Each {name} placeholder is replaced by its argument, so template "news/{id}" with id
          // "42" gives "news/42". A null argument leaves its placeholder in place. The argument is
          // cast to String, so a value of another type throws ClassCastException.
          path = path.replace("{" + paramName + "}", pathName);
        }
      }

      // Fails on an empty template with no parameters, which includes the default empty value of
      // TrackingPath.
      if (TextUtils.isEmpty(path)) {
        throw new IllegalArgumentException("Cannot track an empty path!");
      }

      tracker.trackSelectContent(path);

    } else if (method.isAnnotationPresent(TrackingClick.class)) {

      // Click methods must take exactly three non-null String arguments in the order category,
      // action, label.
      if (args == null || args.length != 3) {
        throw new IllegalArgumentException("Arguments missing!");
      }

      if (args[0] == null || args[1] == null || args[2] == null) {
        throw new IllegalArgumentException("Invalid arguments!");
      }

      String category = (String) args[0];
      String action = (String) args[1];
      String label = (String) args[2];

      // ALL FIELDS ARE MANDATORY !!
      tracker.trackClick(category, action, label);
    }

    return null;
  }
}
