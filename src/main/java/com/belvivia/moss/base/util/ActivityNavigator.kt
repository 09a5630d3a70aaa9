/*
 * Builds intents step by step; setTarget sets the component class and returns the builder for
 * chaining.
 */
package com.belvivia.moss.base.util

import android.content.Context
import android.content.Intent

object ActivityNavigator {
    /** Builds the [intent] that starts a screen. */
    class IntentBuilder {
        val intent = Intent()

        fun setTarget(context: Context, target: Class<*>): IntentBuilder {
            intent.setClass(context, target)
            return this
        }
    }
}
