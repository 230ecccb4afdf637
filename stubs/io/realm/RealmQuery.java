package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm Java 0.8x's io.realm.RealmQuery: filters the objects of one class in the
 * Realm stand-in's in-memory store by field value.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        Field field = findField(fieldName);
        List<E> matches = new ArrayList<E>();
        for (E object : objects) {
            try {
                Object fieldValue = field.get(object);
                // Fields that are not numbers are skipped here, and any Number compares by its
                // longValue, while Realm rejects equalTo(long) on a non-integer field with an
                // exception.
                if (fieldValue instanceof Number && ((Number) fieldValue).longValue() == value) {
                    matches.add(object);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        objects = matches;
        return this;
    }

    /**
     * The first matching object, or null when none matches.
     */
    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    private Field findField(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
    }
}
