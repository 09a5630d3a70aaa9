/*
 * Opt-in marker for functions, kept in class files but not visible at runtime.
 */
package app.defaults

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@RequiresOptIn
annotation class MethodMarker
