/*
 * Declares a MutableMap view on MappedMapBase whose overridden collection views and mutators fail
 * with NullPointerException; they are final, so subclasses cannot replace them.
 */
package aws.smithy.kotlin.runtime.collections.views

// Every member of this view throws NullPointerException.
internal open class MappedMapView<KSrc, KDest, VSrc, VDest>(): MappedMapBase<KSrc, KDest, VSrc, VDest>(),
    MutableMap<KDest, VDest> {

    final override val entries: MutableSet<MutableMap.MutableEntry<KDest, VDest>>
        get() = throw NullPointerException()

    final override val keys: MutableSet<KDest>
        get() = throw NullPointerException()

    final override val values: MutableCollection<VDest>
        get() = throw NullPointerException()

    final override fun clear() {
        throw NullPointerException()
    }

    final override fun put(key: KDest, value: VDest): VDest? =
        throw NullPointerException()

    /**
     * An empty map never enters the loop, so putAll returns normally; otherwise the first entry's
     * key and value are read before the throw.
     */
    final override fun putAll(from: Map<out KDest, VDest>) {
        for (e in from.entries) {
            e.key
            e.value
            throw NullPointerException()
        }
    }

    final override fun remove(key: KDest): VDest? =
        throw NullPointerException()
}
