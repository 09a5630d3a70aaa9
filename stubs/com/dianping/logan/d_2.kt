// Stand-in for the Logan logger (native on Android, not served here), under the names the app's
// code calls: d_2 is its configuration, d_2.b_2 the builder of the size and age limits.
package com.dianping.logan

class d_2 {
    /** The cache folder. */
    @JvmField var a: String? = null

    /** The folder of the log files. */
    @JvmField var b: String? = null

    /** The largest size of one day's log file, in bytes. */
    @JvmField var c: Long = 10L * 1024 * 1024

    /** How long log files are kept, in milliseconds. */
    @JvmField var d: Long = 7L * 24 * 60 * 60 * 1000

    /** The longest queue of unwritten lines. */
    @JvmField var e: Long = 500

    /** The least free space under which nothing is written, in bytes. */
    @JvmField var f: Long = 50L * 1024 * 1024

    /** The encryption key and IV (16 bytes each); this stand-in writes plain text and keeps them unused. */
    @JvmField var g: ByteArray? = null
    @JvmField var h: ByteArray? = null

    class b_2 {
        /** The largest size of one day's log file, in bytes. */
        @JvmField var a: Long = 10L * 1024 * 1024

        /** How long log files are kept, in milliseconds. */
        @JvmField var b: Long = 7L * 24 * 60 * 60 * 1000
    }
}
