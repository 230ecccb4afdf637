package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm Java 0.8x's io.realm.Realm: an in-memory object store per Realm file path
 * (kept for the life of the process), with the default configuration, transactions (changes are
 * kept only when the transaction finishes without throwing), copyToRealm and where() queries.
 */
public class Realm {

    private static final Map<String, List<RealmObject>> STORES = new HashMap<String, List<RealmObject>>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private List<RealmObject> pending;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        // Each call makes a new instance, while Realm hands out one cached, reference-counted
        // instance per thread and configuration.
        return new Realm(defaultConfiguration);
    }

    public void close() {
        checkOpen();
        closed = true;
    }

    /**
     * Runs the transaction on the calling thread; on success its objects join the store and
     * callback.onSuccess runs, on failure nothing is kept and callback.onError gets the exception.
     */
    public void executeTransaction(Transaction transaction, Transaction.Callback callback) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        pending = new ArrayList<RealmObject>();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            pending = null;
            if (callback != null) {
                callback.onError(e);
                return;
            }
            throw e;
        }
        synchronized (STORES) {
            store().addAll(pending);
        }
        pending = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkOpen();
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // The caller's own object is stored and returned, while Realm returns a new managed copy,
        // so later changes to the argument show up in queries here.
        pending.add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        List<E> objects = new ArrayList<E>();
        synchronized (STORES) {
            for (RealmObject object : store()) {
                if (clazz.isInstance(object)) {
                    objects.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<E>(clazz, objects);
    }

    private List<RealmObject> store() {
        List<RealmObject> store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new ArrayList<RealmObject>();
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        class Callback {
            public void onSuccess() {
            }

            public void onError(Exception e) {
            }
        }
    }
}
