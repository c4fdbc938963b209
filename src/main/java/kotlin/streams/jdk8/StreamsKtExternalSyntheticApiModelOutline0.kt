/*
 * Creates an Android AudioRecord builder and looks up a class key in a cache.
 */
package kotlin.streams.jdk8

import kotlinx.coroutines.internal.`ClassValueCtorCache$cache$1`

fun newAudioRecordBuilder() = android.media.AudioRecord.Builder()

fun getCached(
        cache: `ClassValueCtorCache$cache$1`,
        key: Class<*>
): Any? {
    return cache.get(key)
}
