package de.rensavo.hsv.common.tracking;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes that this parameter is used to send a tracking path
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface TrackingParameter {
  /**
   * With the empty default, the placeholder to fill is "{}".
   */
  String value() default "";
}
