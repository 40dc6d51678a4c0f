package de.rensavo.hsv.common;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import timber.log.Timber;

public class BundleBuilder {

    private final static Class<BundleArg> bundleArgAnnotation = BundleArg.class;

    /**
     * Only fields declared on the runtime class are read; superclass fields are skipped. A missing
     * key gives null, and setting null on a primitive field throws, which apply() catches. Any
     * fields after that one stay unset.
     */
    private static void applyFields(@NonNull final Bundle pBundle, @NonNull final Object pObject) throws IllegalAccessException {

        for (final Field field : pObject.getClass().getDeclaredFields()) {

            if (field.isAnnotationPresent(bundleArgAnnotation)) {

                field.setAccessible(true);
                final String key = getKey(field);

                field.set(pObject, pBundle.get(key));
            }
        }
    }

    /**
     * A null pBundle is replaced by a new Bundle, which is then returned.
     */
    private static Bundle buildBundle(@Nullable Bundle pBundle, @NonNull final Object pObject) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        final HashMap<Class, String> typeToMethodName = new HashMap<Class, String>();
        typeToMethodName.put(int.class, "putInt");
        typeToMethodName.put(boolean.class, "putBoolean");
        typeToMethodName.put(float.class, "putFloat");
        typeToMethodName.put(long.class, "putLong");
        typeToMethodName.put(double.class, "putDouble");
        typeToMethodName.put(String.class, "putString");

        if (pBundle == null) {
            pBundle = new Bundle();
        }

        for (final Field field : pObject.getClass().getDeclaredFields()) {

            if (field.isAnnotationPresent(bundleArgAnnotation)) {

                field.setAccessible(true);
                final String key = getKey(field);
                final Class<?> type = field.getType();
                final Object value = field.get(pObject);
                // Null fields are skipped, so their keys are absent from the bundle.
                if (value != null) {
                    // Serializable is tested first, so boxed primitives and Strings are all stored
                    // with putSerializable.
                    if (value instanceof Serializable) {
                        pBundle.putSerializable(key, (Serializable) value);
                    } else if (value instanceof Parcelable) {
                        pBundle.putParcelable(key, (Parcelable) value);
                    } else {
                        final String methodName = typeToMethodName.get(type);
                        final Method method = pBundle.getClass().getMethod(methodName, String.class, type);
                        method.invoke(pBundle, key, field.get(pObject));
                    }
                }
            }
        }

        return pBundle;
    }

    /**
     * Apply a bundle to the fields of an object
     * The fields of the object need to be annotated with {@link BundleArg}
     * Only the fields inside of pObject will be initialized
     *
     * @param pBundle Bundle from where to get the fields values
     * @param pObject Object where to apply the bundle values
     */
    public static void apply(final @Nullable Bundle pBundle, final @NonNull Object pObject) {
        // A null bundle leaves every field unchanged.
        if (pBundle == null) {
            Timber.d("Got empty bundle, nothing todo here");
            return;
        }
        try {
            applyFields(pBundle, pObject);
        } catch (final Exception e) {
            Timber.e(e, "BundleBuilder.apply()");
        }
    }

    /**
     * Builds a bundle from the fields of the pObject
     * The fields passed to this need to be annotated with {@link BundleArg}
     * Only the fields inside of pObject that are annotated with {@link BundleArg} will be passed inside the bundle
     *
     * @param pObject Object which will act as the source of values
     * @return A new bundle from the fields of pObject, an empty bundle if an exception occured
     */
    public static Bundle build(final @NonNull Object pObject) {

        // Any reflection failure is logged and yields an empty Bundle, not an exception.
        try {
            return buildBundle(null, pObject);
        } catch (final Exception e) {
            Timber.e(e, "BundleBuilder.build(1)");
            return new Bundle();
        }
    }

    /**
     * Build a bundle from the fields of the pObject and add all fields into
     * pBundle
     *
     * @param pBundle the Bundle to add the fields to
     * @param pObject the Object which will act as a source of those fields
     */

    public static void buildInto(final @Nullable Bundle pBundle, final @NonNull Object pObject) {
        try {
            buildBundle(pBundle, pObject);
        } catch (final Exception e) {
            Timber.e(e, "BundleBuilder.build(2)");
        }
    }


    /**
     * Get the key to use for the field inside of the bundle
     * (either from the BundleArg value or the variable name)
     *
     * @param pField Field where to get the value from
     * @return the key name to use for that field and bundle
     */
    private static String getKey(final @NonNull Field pField) {

        final String key = pField.getAnnotation(bundleArgAnnotation).value();

        // Falls back to the field name when the annotation value is empty.
        return (key == null || key.length() == 0) ? pField.getName() : key;
    }
}
