/*
 * Acts as the JVM system class loader. It refuses the Android Build classes, sends
 * com.android.internal lookups to a Robolectric sandbox loader found on the current thread's
 * context, and leaves everything else to the parent.
 */
package com.garvinex.deer;

/**
 * The JVM's system class loader for tests and the start command (-Djava.system.class.loader). It is the
 * normal class path loader, except that it does not hand out android.os.Build: RxJava 1.x probes
 * android.os.Build$VERSION through the system class loader, and the android-all copy on the plain class
 * path cannot initialise outside Robolectric's sandbox (its SystemProperties are native), which would fail
 * every Rx scheduler. Inside the sandbox Robolectric's own android.os.Build is used as usual.
 */
public class HostClassLoader extends ClassLoader {

    static {
        // Lets different class names load at the same time under per-name locks instead of one
        // lock on the whole loader.
        registerAsParallelCapable();
    }

    /**
     * Set on this thread while a lookup is handed to the sandbox. If the sandbox asks this loader
     * for the same name, the lookup goes to the parent instead of looping back.
     */
    private static final ThreadLocal<Boolean> IN_SANDBOX_LOOKUP = ThreadLocal.withInitial(() -> false);

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.equals("android.os.Build") || name.startsWith("android.os.Build$")) {
            // Throwing here means the parent is never asked, so the class path copy of Build is
            // never loaded through this loader.
            throw new ClassNotFoundException(name);
        }
        // Framework code that looks classes up through the system class loader inside the sandbox
        // (e.g. DrawableInflater of a Resources made with the old constructor, as appcompat's
        // TintResources is: ProgressDialog's spinner) must get the sandbox's copy, not the plain one.
        if (name.startsWith("com.android.internal.") && !IN_SANDBOX_LOOKUP.get()) {
            ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
            // Only a Robolectric loader is used; the check against this loader avoids forwarding
            // to itself.
            if (sandbox != null && sandbox != this && sandbox.getClass().getName().startsWith("org.robolectric.")) {
                IN_SANDBOX_LOOKUP.set(true);
                try {
                    return sandbox.loadClass(name);
                } finally {
                    // Cleared in finally so that a ClassNotFoundException from the sandbox does
                    // not leave this thread's later lookups going to the parent.
                    IN_SANDBOX_LOOKUP.set(false);
                }
            }
        }
        return super.loadClass(name, resolve);
    }
}
