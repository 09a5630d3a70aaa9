// Stand-in for the xiaojinzi Component router library (not served here): its configuration.
package com.xiaojinzi.component

import com.xiaojinzi.component.support.AttrAutoWireMode

object Component {
    private val config = Config()

    @JvmStatic
    fun requiredConfig(): Config = config

    class Config {
        /** How injected attributes treat a null value: Default keeps the field, Override clears it. */
        var attrAutoWireMode: AttrAutoWireMode = AttrAutoWireMode.Default
    }
}
