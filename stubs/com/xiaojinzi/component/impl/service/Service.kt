// Stand-in for the xiaojinzi Component router library (not served here): service lookup.
package com.xiaojinzi.component.impl.service

import java.util.ServiceLoader

/**
 * The implementation of [T] that the app declares with `@ServiceAnno`, listed (as the library's
 * processor would list it) in `META-INF/services/<T's name>`; null when there is none.
 */
inline fun <reified T : Any> service(): T? =
    ServiceLoader.load(T::class.java, T::class.java.classLoader).firstOrNull()
