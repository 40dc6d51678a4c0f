// Stand-in for the Icepick 3 runtime: finds the generated <Class>$$Icepick injector of a target and runs it.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Icepick {

    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    public static <T> void saveInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    /** The injector generated for the class or its nearest superclass; one that does nothing if none was generated. */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector == null) {
            try {
                injector = (Injector.Object<Object>) Class.forName(cls.getName() + "$$Icepick").newInstance();
            } catch (ClassNotFoundException e) {
                injector = cls.getSuperclass() == null ? NONE : injectorFor(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector of " + cls.getName(), e);
            }
            INJECTORS.put(cls, injector);
        }
        return injector;
    }
}
