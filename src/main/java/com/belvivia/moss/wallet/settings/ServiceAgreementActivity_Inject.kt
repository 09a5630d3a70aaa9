/*
 * Copies intent extras into ServiceAgreementActivity's serviceList and isShowAgree fields. The
 * single-argument injectAttrValue falls back to an empty Bundle when the intent or its extras are
 * missing, then hands off to the Bundle form. For each key that is present, the configured
 * AttrAutoWireMode decides what happens: Default keeps the current field value when the read value
 * is null, Override assigns whatever is read, and other modes leave the field alone. injectService
 * does nothing.
 */
package com.belvivia.moss.wallet.settings

import android.os.Bundle
import androidx.annotation.Keep
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno
import com.xiaojinzi.component.support.AttrAutoWireMode
import com.xiaojinzi.component.support.Inject
import com.xiaojinzi.component.support.ParameterSupport

@Keep
@ComponentGeneratedAnno
class ServiceAgreementActivity_Inject :
    Inject<ServiceAgreementActivity> {
    override fun injectService(
        target: ServiceAgreementActivity
    ) {
    }

    override fun injectAttrValue(
        target: ServiceAgreementActivity
    ) {
        this.injectAttrValue(
                target = target,
                bundle = (target.intent?.extras ?: Bundle())
            )
    }

    override fun injectAttrValue(
        target: ServiceAgreementActivity,
        bundle: Bundle
    ) {
        val attrAutoWireMode = Component.requiredConfig()
            .attrAutoWireMode
        // Keys are checked for presence first, so an absent key leaves the field at its default:
        // null for serviceList and true for isShowAgree.
        if (ParameterSupport.containsKey(bundle, "serviceList")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.serviceList =
                        ParameterSupport.getParcelableArrayList(
                            bundle,
                            "serviceList"
                        ) ?: target.serviceList
                }
                AttrAutoWireMode.Override -> {
                    // Under Override, a present key whose value reads as null sets serviceList to
                    // null.
                    target.serviceList =
                        ParameterSupport.getParcelableArrayList(
                            bundle,
                            "serviceList"
                        )
                }
                else -> {}
            }
        }
        if (ParameterSupport.containsKey(bundle, "isShowAgree")) {
            when (attrAutoWireMode) {
                AttrAutoWireMode.Default -> {
                    target.isShowAgree =
                        ParameterSupport.getBoolean(bundle, "isShowAgree") ?: target.isShowAgree
                }
                AttrAutoWireMode.Override -> {
                    target.isShowAgree =
                        ParameterSupport.getBoolean(bundle, "isShowAgree")!!
                }
                else -> {}
            }
        }
    }
}
