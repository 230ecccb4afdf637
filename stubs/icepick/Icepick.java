package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Icepick (frankiesardo/icepick 3.x, icepick.Icepick): saves and restores the
 * fields of a target through its generated {@code <Class>$$Icepick} injector, looked up by name
 * walking up the target's superclasses.
 */
public class Icepick {

    private static final Injector.Object<Object> NO_OP = new Injector.Object<Object>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS =
            new LinkedHashMap<Class<?>, Injector.Object<Object>>();

    public static <T> void saveInstanceState(T target, Bundle state) {
        getInjector(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        getInjector(target.getClass()).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> getInjector(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (cls == Object.class || name.startsWith("android.") || name.startsWith("java.")) {
            injector = NO_OP;
        } else {
            try {
                Class<?> injectorClass = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                injector = (Injector.Object<Object>) injectorClass.newInstance();
            } catch (ClassNotFoundException e) {
                injector = getInjector(cls.getSuperclass());
            } catch (InstantiationException e) {
                throw new RuntimeException("Unable to instantiate " + name + "$$Icepick", e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Unable to access " + name + "$$Icepick", e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
