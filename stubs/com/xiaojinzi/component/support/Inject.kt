// Stand-in for the xiaojinzi Component router library (not served here): the shape of the
// `_Inject` classes that fill a screen's annotated fields from its Intent or arguments.
package com.xiaojinzi.component.support

import android.os.Bundle

interface Inject<T> {
    fun injectService(target: T)

    fun injectAttrValue(target: T)

    fun injectAttrValue(target: T, bundle: Bundle)
}
