/*
 * Copies the fragment's arguments into its three autowired properties: shareText, shareUris and
 * rooms. The one-argument injectAttrValue falls back to an empty Bundle and passes it to the
 * two-argument version. For each key that is present, the configured AttrAutoWireMode decides the
 * outcome. Default keeps the current value when the bundle holds null, Override writes the
 * bundle's value even if it is null, and any other mode leaves the property alone. A missing key
 * never changes its property, and injectService does nothing.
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
class ConversationShareSendBottomSheetFragment_Inject : Inject<ConversationShareSendBottomSheetFragment> {

    override fun injectService(target: ConversationShareSendBottomSheetFragment) {
        
    }

    override fun injectAttrValue(target: ConversationShareSendBottomSheetFragment) {
        // With no arguments the empty bundle matches no key, so every property keeps its declared
        // default of null.
        injectAttrValue(target, target.arguments ?: Bundle())
    }

    override fun injectAttrValue(target: ConversationShareSendBottomSheetFragment, bundle: Bundle) {
        // The mode is read once from the required config and applied to all three keys.
        val attrAutowireMode : AttrAutoWireMode = Component.requiredConfig().attrAutoWireMode
        if (ParameterSupport.containsKey(bundle, "shareText")) {
            when(attrAutowireMode) {
                AttrAutoWireMode.Default -> {
                    // Example: "shareText" is present but holds null; Default keeps the earlier
                    // value, while Override on the next branch sets null.
                    target.shareText = ParameterSupport.getString(bundle, "shareText") ?: target.shareText
                }
                AttrAutoWireMode.Override -> {
                    target.shareText = ParameterSupport.getString(bundle, "shareText")
                }
                else -> {

                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "shareUris")) {
            when(attrAutowireMode) {
                AttrAutoWireMode.Default -> {
                    target.shareUris = ParameterSupport.getParcelableArrayList(bundle, "shareUris") ?: target.shareUris
                }
                AttrAutoWireMode.Override -> {
                    target.shareUris = ParameterSupport.getParcelableArrayList(bundle, "shareUris")
                }
                else -> {

                }
            }
        }
        if (ParameterSupport.containsKey(bundle, "rooms")) {
            when(attrAutowireMode) {
                AttrAutoWireMode.Default -> {
                    target.rooms = ParameterSupport.getParcelableArrayList(bundle, "rooms") ?: target.rooms
                }
                AttrAutoWireMode.Override -> {
                    target.rooms = ParameterSupport.getParcelableArrayList(bundle, "rooms")
                }
                else -> {

                }
            }
        }
    }

}
