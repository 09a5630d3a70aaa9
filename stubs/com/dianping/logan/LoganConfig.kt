// Stand-in for the Logan logger (native on Android, not served here): its configuration, and the
// builder of the size and age limits.
package com.dianping.logan

class LoganConfig {
    /** The cache folder. */
    @JvmField var cachePath: String? = null

    /** The folder of the log files. */
    @JvmField var path: String? = null

    /** The largest size of one day's log file, in bytes. */
    @JvmField var maxFile: Long = 10L * 1024 * 1024

    /** How long log files are kept, in milliseconds. */
    @JvmField var day: Long = 7L * 24 * 60 * 60 * 1000

    /** The longest queue of unwritten lines. */
    @JvmField var maxQueue: Long = 500

    /** The least free space under which nothing is written, in bytes. */
    @JvmField var minSDCard: Long = 50L * 1024 * 1024

    /** The encryption key and IV (16 bytes each); this stand-in writes plain text and keeps them unused. */
    @JvmField var encryptKey16: ByteArray? = null
    @JvmField var encryptIv16: ByteArray? = null

    class Builder {
        /** The largest size of one day's log file, in bytes. */
        @JvmField var maxFile: Long = 10L * 1024 * 1024

        /** How long log files are kept, in milliseconds. */
        @JvmField var day: Long = 7L * 24 * 60 * 60 * 1000
    }
}
