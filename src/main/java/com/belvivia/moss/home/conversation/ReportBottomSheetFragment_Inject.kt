/*
 * Copies the "pubkey" and "type" string arguments from a Bundle onto a ReportBottomSheetFragment,
 * following the auto-wire mode set in the component library's config. The no-bundle overload reads
 * the fragment's own arguments and passes them to the bundle overload, while injectService injects
 * nothing.
 */
package com.belvivia.moss.home.conversation

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

/**
 *    desc   : @Attr 注解注入辅助类
 */
@Keep
@ComponentGeneratedAnno
class ReportBottomSheetFragment_Inject : Inject<ReportBottomSheetFragment> {

    override fun injectService(target: ReportBottomSheetFragment) {
    }

    /**
     * With no fragment arguments, an empty Bundle is used, so neither key is found and no field
     * changes.
     */
    override fun injectAttrValue(target: ReportBottomSheetFragment) {
        this.injectAttrValue(target, target.arguments ?: Bundle())
    }

    override fun injectAttrValue(target: ReportBottomSheetFragment, bundle: Bundle) {
        // Read once so that both keys follow the same mode.
        val attrAutoWireMode: AttrAutoWireMode =
            Component.requiredConfig().attrAutoWireMode
        // A key that is absent leaves its field untouched in every mode.
        if (ParameterSupport.containsKey(bundle, "pubkey")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    // In Default mode a null stored string keeps the field's current value, while
                    // Override assigns it even when null, and any other mode skips it.
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey") ?: target.pubkey
                }

                AttrAutoWireMode.Override -> {
                    target.pubkey = ParameterSupport.getString(bundle, "pubkey")
                }

                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "type")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.type = ParameterSupport.getString(bundle, "type") ?: target.type
                }

                AttrAutoWireMode.Override -> {
                    target.type = ParameterSupport.getString(bundle, "type")
                }

                else -> {}
            }
        }
    }
}
