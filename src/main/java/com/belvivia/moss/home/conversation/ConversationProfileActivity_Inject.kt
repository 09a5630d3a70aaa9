/*
 * Copies the "pubkey" extra of the launching intent into ConversationProfileActivity's pubkey
 * field. When there is no intent or no extras, an empty Bundle is used, so the key check fails and
 * the field keeps its value. In Default mode a null string keeps the current value, Override
 * writes it as is, and any other mode writes nothing.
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
class ConversationProfileActivity_Inject : Inject<ConversationProfileActivity> {
    override fun injectService(target: ConversationProfileActivity) {
    }

    override fun injectAttrValue(target: ConversationProfileActivity) {
        var extra = target.getIntent()?.getExtras()
        if (extra == null) {
            extra = Bundle()
        }
        injectAttrValue(target, extra)
    }

    override fun injectAttrValue(target: ConversationProfileActivity, bundle: Bundle) {
        val autoWireMode: AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        val pubkey = "pubkey"
        // A missing key leaves the field untouched whatever the mode.
        if (ParameterSupport.containsKey(bundle, pubkey)) {
            when(autoWireMode) {
                // Keeps the current value when the bundle holds none
                AttrAutoWireMode.Default -> {
                    target.pubkey = ParameterSupport.getString(bundle, pubkey)
                             ?: target.pubkey
                }
                AttrAutoWireMode.Override -> {
                    // A null from getString overwrites any current value here.
                    target.pubkey = ParameterSupport.getString(bundle, pubkey)
                }
                else -> {}
            }
        }
    }
}
