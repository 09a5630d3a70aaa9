/*
 * Copies the "pubkey" argument of a ConversationDeleteSheetFragment into its pubkey field. The
 * one-argument overload uses an empty Bundle when the fragment has no arguments, so the key check
 * fails and the field keeps its value. The two-argument overload applies the configured
 * AttrAutoWireMode, and any mode other than Default or Override writes nothing.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ConversationDeleteSheetFragment_Inject : Inject<ConversationDeleteSheetFragment> {
    override fun injectService(target: ConversationDeleteSheetFragment) {
    }

    override fun injectAttrValue(target: ConversationDeleteSheetFragment) {
        injectAttrValue(target, target.getArguments() ?: Bundle())
    }

    override fun injectAttrValue(target: ConversationDeleteSheetFragment, bundle: Bundle) {
        val autoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        val pubkey = "pubkey"
        // A missing key leaves the field untouched in every mode.
        if (ParameterSupport.containsKey(bundle, pubkey)) {
            when(autoWireMode) {
                // Keeps the current value when the bundle holds none
                AttrAutoWireMode.Default -> {
                    target.pubkey = ParameterSupport.getString(bundle, pubkey)
                             ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    // Here a null from getString replaces whatever value the field held.
                    target.pubkey = ParameterSupport.getString(bundle, pubkey)
                }
                else -> {}
            }
        }
    }
}
