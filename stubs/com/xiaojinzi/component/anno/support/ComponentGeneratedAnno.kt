// Stand-in for the xiaojinzi Component router library (not served here).
package com.xiaojinzi.component.anno.support

/** Marks a class in the shape that the library's annotation processor generates. */
@Target(AnnotationTarget.CLASS)
annotation class ComponentGeneratedAnno
