/*
 * Calls two top-level helpers directly and checks them. newAudioRecordBuilder must hand back a
 * fresh AudioRecord.Builder on every call. getCached is given the coroutines library's class-keyed
 * cache and must return an exception copier. That copier rebuilds an exception of the same type
 * and message, with the original as its cause, and the same copier must come back again for the
 * same class.
 */
package com.valroto.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import kotlin.jvm.functions.Function1;
import kotlin.streams.jdk8.StreamsKtExternalSyntheticApiModelOutline0Kt;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Plain JUnit: Robolectric loads kotlin.* outside its sandbox, where these functions would clash. */
public class StreamsKtTest {
    @Test
    public void newAudioRecordBuilderGivesANewBuilderEachCall() {
        Object first = StreamsKtExternalSyntheticApiModelOutline0Kt.newAudioRecordBuilder();
        assertTrue(first instanceof AudioRecord.Builder);
        assertNotSame(first, StreamsKtExternalSyntheticApiModelOutline0Kt.newAudioRecordBuilder());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getCachedGivesTheExceptionCopierOfTheCoroutinesCache() throws Exception {
        // The singleton and its cache field are private, so they are read by reflection with
        // setAccessible; INSTANCE is static, hence get(null).
        Class<?> ctorCache = Class.forName("kotlinx.coroutines.internal.ClassValueCtorCache");
        Field instance = ctorCache.getDeclaredField("INSTANCE");
        Field field = ctorCache.getDeclaredField("cache");
        instance.setAccessible(true);
        field.setAccessible(true);
        Object cache = field.get(instance.get(null));
        // getMethod needs the exact parameter types, so the cache's runtime class is passed.
        Method getCached = StreamsKtExternalSyntheticApiModelOutline0Kt.class
                .getMethod("getCached", cache.getClass(), Class.class);

        Function1<Throwable, Throwable> copier =
                (Function1<Throwable, Throwable>) getCached.invoke(null, cache, IllegalStateException.class);
        IllegalStateException original = new IllegalStateException("lost");
        Throwable copy = copier.invoke(original);

        assertTrue(copy instanceof IllegalStateException);
        assertEquals("lost", copy.getMessage());
        assertSame(original, copy.getCause());
        // A second lookup for the same class gives the identical function, showing the copier is
        // cached.
        assertSame(copier, getCached.invoke(null, cache, IllegalStateException.class));
    }
}
