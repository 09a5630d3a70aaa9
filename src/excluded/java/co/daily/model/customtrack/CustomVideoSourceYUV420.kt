package co.daily.model.customtrack

import co.daily.util.LockedData
import co.daily.webrtc.CapturerObserver
import co.daily.webrtc.JavaI420Buffer
import co.daily.webrtc.JniCommon
import co.daily.webrtc.VideoFrame
import java.nio.ByteBuffer
import java.util.UUID

/**
 * This custom video source expects I420 frames.
 *
 * The plane buffers of each pushed frame are freed through JniCommon once the
 * frame is released, so they must be allocated by JniCommon (as ByteArrayRange does).
 */
class CustomVideoSourceYUV420 : CustomVideoSource() {

    /**
     * A video frame in YUV 420 format.
     *
     * @param width Frame width, in pixels
     * @param height Frame height, in pixels
     * @param dataY Raw Y plane bytes
     * @param dataU Raw U plane bytes
     * @param dataV Raw V plane bytes
     * @param strideY Y stride, in samples
     * @param strideU U stride, in samples
     * @param strideV V stride, in samples
     * @param rotation Rotation transformation for rendering the frame
     * @param timestampNs Timestamp of the capture operation, in nanoseconds
     */
    class Frame(
        val width: Int,
        val height: Int,
        val dataY: ByteBuffer,
        val dataU: ByteBuffer,
        val dataV: ByteBuffer,
        val strideY: Int,
        val strideU: Int,
        val strideV: Int,
        val rotation: Rotation,
        val timestampNs: Long
    ) {
        /**
         * Strides are checked against width only; chroma planes need half the width rounded up,
         * so width 641 requires strideY of at least 641 and strideU, strideV of at least 321.
         */
        init {
            if (strideY < width) {
                throw IllegalArgumentException("Y stride too small")
            }
            val to_w = (width + 1) / 2
            if (strideU < to_w) {
                throw IllegalArgumentException("U stride too small")
            }
            if (strideV < to_w) {
                throw IllegalArgumentException("V stride too small")
            }
        }

        /**
         * Copies each range into a newly allocated native buffer, which pushFrame later frees.
         */
        constructor(width: Int,
                    height: Int,
                    dataY: ByteArrayRange,
                    dataU: ByteArrayRange,
                    dataV: ByteArrayRange,
                    strideY: Int,
                    strideU: Int,
                    strideV: Int,
                    rotation: Rotation,
                    timestampNs: Long)
                    : this (width, height,
                    dataY.toByteBuffer(), dataU.toByteBuffer(), dataV.toByteBuffer(),
                    strideY, strideU, strideV,
                    rotation, timestampNs)
    }

    /**
     * Describes a range of a byte array.
     *
     * @param data the underlying byte array
     * @param start the index of the first byte to be used by the buffer
     * @param len the length of the buffer
     */
    class ByteArrayRange(
        val data: ByteArray,
        val start: Int,
        val len: Int,
    ) {
        internal fun toByteBuffer(): ByteBuffer {
            // Copies len bytes beginning at start; the array itself is not kept.
            val bb = JniCommon.nativeAllocateByteBuffer(len).also {
                it.put(data, start, len)
                // Flip sets position 0 and limit len, so readers see exactly the copied bytes.
                it.flip()
            }
            return bb
        }
    }

    private class ObserverHolder {
        var observer: CapturerObserver? = null
    }

    private val holder = LockedData(ObserverHolder())

    /**
     * Only one observer at a time; a second init throws until internalRelease clears it.
     */
    override fun internalInit(trackId: UUID, observer: CapturerObserver) {
        synchronized(holder) {
            if (holder.value.observer != null) {
                throw RuntimeException("Source initialized twice")
            }
            holder.value.observer = observer
        }
    }

    override fun internalRelease() {
        synchronized(holder) {
            // The observer is stopped before being cleared, so later pushFrame calls throw instead
            // of delivering.
            holder.value.observer?.onCapturerStopped()
            holder.value.observer = null
        }
    }

    /** Pushes a new frame into the custom video source. */
    fun pushFrame(frame: Frame) {
        // The plane buffers are handed over here; the release callback frees them, so they must
        // not be reused after pushing.
        val videoFrame = VideoFrame(
            JavaI420Buffer.wrap(
            frame.width,
            frame.height,
            frame.dataY,
            frame.strideY,
            frame.dataU,
            frame.strideU,
            frame.dataV,
            frame.strideV,
            {
                // Frees the JniCommon-allocated planes once the frame is released.
                JniCommon.nativeFreeByteBuffer(frame.dataY)
                JniCommon.nativeFreeByteBuffer(frame.dataU)
                JniCommon.nativeFreeByteBuffer(frame.dataV)
            }
        ),
            frame.rotation.degrees(),
            frame.timestampNs)
        try {
            synchronized(holder) {
                val obs = holder.value.observer
                    ?: throw RuntimeException(
                        "Video source not registered: " +
                                "call addCustomVideoTrack before pushing frames")
                // Delivery holds the lock so it cannot race with release and reach a stopped
                // observer.
                obs.onFrameCaptured(videoFrame)
            }
        } finally {
            // Drops this method's reference even when no observer is registered, so the planes are
            // not leaked.
            videoFrame.release()
        }

    }

    /**
     * A rotation transformation, used when rendering the frame.
     */
    enum class Rotation {
        degrees0,
        degrees90,
        degrees180,
        degrees270;

        fun degrees(): Int {
            return when (this) {
                degrees0 -> 0
                degrees90 -> 90
                degrees180 -> 180
                degrees270 -> 270
            }
        }
    }
}
