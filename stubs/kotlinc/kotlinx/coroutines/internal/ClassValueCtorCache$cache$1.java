// Compile-time declaration, for kotlinc alone, of the anonymous cache class inside
// kotlinx-coroutines' ClassValueCtorCache, which Kotlin cannot name from the library's jar.
// javac never compiles it: at run time the library's own class is loaded.
package kotlinx.coroutines.internal;

public abstract class ClassValueCtorCache$cache$1 extends ClassValue<Object> {
}
