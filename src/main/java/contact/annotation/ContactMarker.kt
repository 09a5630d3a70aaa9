package contact.annotation

/**
 * Marker annotation.
 */
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@kotlin.k1_2
annotation class ContactMarker
