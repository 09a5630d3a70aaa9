// Stand-in for the xiaojinzi Component router library (not served here).
package com.xiaojinzi.component.support

enum class AttrAutoWireMode { Default, Override }
