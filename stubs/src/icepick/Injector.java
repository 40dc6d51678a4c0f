// Stand-in for the Icepick 3 runtime: base of the generated $$Icepick classes and their Bundle helper.
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    /** Ends the save/restore chain of a generated injector; keeps nothing itself. */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /** Reads and writes one class's fields under baseKey + field name. */
    public static class Helper {
        private final String baseKey;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
        }

        @SuppressWarnings("unchecked")
        public <T extends Serializable> T getSerializable(Bundle state, String key) {
            return (T) state.getSerializable(baseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(baseKey + key, value);
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(baseKey + key, value);
        }

        public Boolean getBoxedBoolean(Bundle state, String key) {
            return getSerializable(state, key);
        }

        public void putBoxedBoolean(Bundle state, String key, Boolean value) {
            putSerializable(state, key, value);
        }

        public Integer getBoxedInt(Bundle state, String key) {
            return getSerializable(state, key);
        }

        public void putBoxedInt(Bundle state, String key, Integer value) {
            putSerializable(state, key, value);
        }
    }
}
