package com.belvivia.moss.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

// The chat's message views: frames that hold a message's content.
class ChatMessageStartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class ChatMessageEndView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class MessageTextPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class MessageTransferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** A card that shows a contact; its content is inflated into it with [inflater]. */
class MessageContactCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
}

/** A card that shows a group invitation; its content is inflated into it with [inflater]. */
class MessageGroupCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
}

/** A card that shows a file: its name and size. */
class MessageFileCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    class InnerBinding(val fileName: TextView, val fileSize: TextView)

    val innerBinding = InnerBinding(TextView(context), TextView(context))

    init {
        orientation = VERTICAL
        addView(innerBinding.fileName)
        addView(innerBinding.fileSize)
    }

    /** Shows the file [name]; [scene] tells where the card is shown, such as "forward". */
    fun setFileInfo(name: String?, scene: String) {
        innerBinding.fileName.text = name
        contentDescription = scene
    }
}
