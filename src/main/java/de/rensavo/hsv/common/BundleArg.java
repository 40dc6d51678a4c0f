/*
 * Marks fields that BundleBuilder copies to and from a Bundle by reflection, which needs runtime
 * retention; an empty value makes the field name the key.
 */
package de.rensavo.hsv.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BundleArg {

    /**
     * @return The member field mapped key
     */
    String value() default "";
}
