package contact.annotation

/**
 * Marker annotation.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@DslMarker
annotation class ContactMarker
