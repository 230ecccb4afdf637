package io.realm;

/**
 * Stand-in for Realm Java 0.8x's io.realm.RealmObject: the base class of the app's stored models.
 * Objects live in the in-memory store of the Realm stand-in.
 */
public abstract class RealmObject {
}
