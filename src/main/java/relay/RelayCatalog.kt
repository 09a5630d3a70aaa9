package relay

object RelayCatalog {
    /** Now, in milliseconds since the epoch. */
    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
