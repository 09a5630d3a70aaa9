/*
 * Builds a flat list of call media devices: fixed microphone and speaker entries, adjusted by the
 * audio devices the system reports, then one entry per camera. The camera enumerator is chosen
 * once at construction and reused, while each enumerateDevices call queries the audio manager
 * afresh, so results follow plugging and unplugging. Entries come in the order inputs, outputs,
 * cameras, with empty group identifiers.
 */
package co.daily.util

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.util.Log

import co.daily.model.AudioDeviceType
import co.daily.model.MediaDeviceInfo
import co.daily.webrtc.Camera1Enumerator
import co.daily.webrtc.Camera2Enumerator
import co.daily.webrtc.CameraEnumerator

/**
 * Enumerates the mic, speaker and camera devices, using [appContext] to
 * access the WebRTC [CameraEnumerator].
 */
internal class DailyWebRTCDevicesManager(private val appContext: Context) {

    private val tag = "WebRTCDevicesManager"
    /**
     * Initialized after appContext is assigned, so the Camera2 support check can use it; fixed for
     * the manager's lifetime.
     */
    private val cameraEnumerator = createCameraEnumerator()
    /**
     * Looked up once; enumerateDevices needs this audio service to be present on every call.
     */
    val audioManager: AudioManager? = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Create camera enumerator, preferring Camera2 when it is supported
     */
    private fun createCameraEnumerator(): CameraEnumerator {
        return if (Camera2Enumerator.isSupported(appContext)) {
            Camera2Enumerator(appContext)
        } else {
            Camera1Enumerator()
        }
    }

    /**
     * Enumerates available audio and video devices.
     *
     * Returns: A list of objects describing available microphone, speaker, and camera devices,
     * including their names and types.
     */
    fun enumerateDevices(): List<MediaDeviceInfo> {
        // Example: with a wired headset and a Bluetooth SCO device attached, the list starts
        // speakerphone mic, wired mic, Bluetooth mic, speakerphone, wired headset, Bluetooth
        // speaker; with neither, it holds two inputs and two outputs before any cameras.
        val devices = mutableListOf<MediaDeviceInfo>()

        // Audio input devices
        val microphones = audioManager!!.getDevices(AudioManager.GET_DEVICES_INPUTS)
        devices.add(MediaDeviceInfo(AudioDeviceType.SPEAKERPHONE.toString(),
            "", DeviceKind.AUDIO_INPUT.kind, "Built-in Speaker Microphone"))
        // A wired headset replaces the built-in microphone
        val microphone = microphones
            .find {
                when (it.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET -> true
                    else -> false
                }
            }?.let {
                MediaDeviceInfo(AudioDeviceType.WIRED.toString(),
                    "", DeviceKind.AUDIO_INPUT.kind, "Wired Microphone")
            } ?: MediaDeviceInfo(AudioDeviceType.EARPIECE.toString(),
            "", DeviceKind.AUDIO_INPUT.kind, "Built-in Microphone")
        // Exactly one of the wired or earpiece microphone entries is always added.
        devices.add(microphone)
        // Several SCO inputs still produce a single Bluetooth entry.
        microphones.find {
            when (it.type) {
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO -> true
                else -> false
            }
        }?.let {
            devices.add(
                MediaDeviceInfo(
                    AudioDeviceType.BLUETOOTH.toString(),
                    "",
                    DeviceKind.AUDIO_INPUT.kind,
                    "Bluetooth Microphone"
                )
            )
        }

        // Audio output devices
        val speakers = audioManager!!.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        devices.add(MediaDeviceInfo(AudioDeviceType.SPEAKERPHONE.toString(),
            "", DeviceKind.AUDIO_OUTPUT.kind, "Speakerphone"))
        // A wired headset or headphones replace the earpiece
        val speaker = speakers
            .find {
                // Headphones without a mic count here, unlike the input check, which accepts only
                // TYPE_WIRED_HEADSET.
                when (it.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES -> true
                    else -> false
                }
            }?.let {
                MediaDeviceInfo(AudioDeviceType.WIRED.toString(),
                    "", DeviceKind.AUDIO_OUTPUT.kind, "Wired headset")
            } ?: MediaDeviceInfo(AudioDeviceType.EARPIECE.toString(),
            "", DeviceKind.AUDIO_OUTPUT.kind, "Phone earpiece")
        devices.add(speaker)
        // SCO and A2DP map to one entry, so a headset exposing both profiles appears once.
        speakers.find {
            when (it.type) {
                AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
                AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> true
                else -> false
            }
        }?.let {
            devices.add(
                MediaDeviceInfo(
                    AudioDeviceType.BLUETOOTH.toString(),
                    "",
                    DeviceKind.AUDIO_OUTPUT.kind,
                    "Bluetooth speaker"
                )
            )
        }

        // Video devices
        try {
            // Labels are checked front-facing first, then back-facing, else External Camera; the
            // device name doubles as the identifier.
            cameraEnumerator.deviceNames.forEach { deviceName ->
                devices.add(
                    MediaDeviceInfo(
                        deviceName,
                        "",
                        "videoinput",
                        if (cameraEnumerator.isFrontFacing(deviceName)) "Front Camera" else if (cameraEnumerator.isBackFacing(deviceName)) "Back Camera" else "External Camera"
                    )
                )
            }
        } catch (e: Exception) {
            // The failure is swallowed, so the audio entries and any cameras added before it are
            // still returned.
            Log.e(tag, "Enumerate camera exception.", e)
        }

        return devices
    }

    /**
     * Enum class representing different types of devices.
     */
    private enum class DeviceKind(val kind: String) {
        VIDEO_INPUT("videoinput"),
        AUDIO_INPUT("audioinput"),
        AUDIO_OUTPUT("audiooutput")
    }
}
