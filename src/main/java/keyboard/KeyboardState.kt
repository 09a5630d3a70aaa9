package keyboard

/** What the app knows of the soft keyboard. */
object KeyboardState {
    /** The keyboard's height when fully shown, in pixels; 0 until known. */
    @JvmStatic
    var height: Int = 0
}
