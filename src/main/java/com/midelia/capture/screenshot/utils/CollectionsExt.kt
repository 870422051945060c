/*
 * Small collection helpers: removeIf wrappers, key and value iteration over a map's entries, and
 * HashMap insert-or-modify helpers that decide by a null lookup.
 */
package com.midelia.capture.screenshot.utils

import java.util.HashMap

internal fun<T> MutableList<T>.removeIfCompat(predicate: (T) -> Boolean): Boolean =
    removeIf(predicate)

internal fun<T> MutableSet<T>.removeIfCompat(predicate: (T) -> Boolean): Boolean =
    removeIf(predicate)


internal fun<K, V> Map<K, V>.forEachKey(key: (K) -> Unit) {
    for (entry in entries) {
        key(entry.key)
    }
}

internal fun<K, V> Map<K, V>.forEachValue(value: (V) -> Unit) {
    for (entry in entries) {
        value(entry.value)
    }
}


/**
 * A key mapped to null counts as absent, so put() replaces its value; otherwise update runs on the
 * stored value in place.
 */
internal inline fun<K, V> HashMap<K, V>.putOrUpdate(key: K, put: () -> V, update: V.() -> Unit) {
    get(key).let {
        when (it) {
            null -> this.put(key, put())
            else -> it.update()
        }
    }
}

internal fun<K, V> HashMap<K, V>.putIfAbsent(key: K, put: K.() -> V) {
    if (get(key) == null)
        this.put(key, key.put())
}
