// Stand-in for the xiaojinzi Component router library (not served here): its annotations.
package com.xiaojinzi.component.anno

import kotlin.reflect.KClass

/** A field filled from the Intent extras or arguments by the class's `_Inject` class. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class AttrValueAutowiredAnno

/** Makes the class the implementation that `service<T>()` returns for each of [value]. */
@Target(AnnotationTarget.CLASS)
annotation class ServiceAnno(vararg val value: KClass<*>)

/** The route of a screen: `Router.with(context).host(host).path(path)` starts it. */
@Target(AnnotationTarget.CLASS)
annotation class RouterAnno(val host: String = "", val path: String = "")
