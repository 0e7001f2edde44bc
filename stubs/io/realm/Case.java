// Stand-in for the Realm Java library (native, cannot run on the JVM): an in-memory store with only the members this app calls.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
