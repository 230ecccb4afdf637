package icepick;

import android.os.Bundle;

/**
 * Stand-in for Icepick (frankiesardo/icepick 3.x, icepick.Injector): the base of the generated
 * {@code $$Icepick} classes and the helper that reads and writes their keys.
 */
public class Injector {

    public static class Object<T> extends Injector {

        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Only int values are read and written here, while Icepick's Helper also covers many other
     * value types.
     */
    public static class Helper {

        private final String baseKey;

        public Helper(String baseKey) {
            this.baseKey = baseKey;
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(baseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(baseKey + key, value);
        }
    }
}
