package base

import com.xiaojinzi.component.support.Inject

/** Fills [target]'s annotated fields through its `_Inject` class, if it has one. */
internal fun injectAttrs(target: Any) {
    val injector = runCatching { Class.forName(target.javaClass.name + "_Inject") }.getOrNull() ?: return
    @Suppress("UNCHECKED_CAST")
    (injector.getDeclaredConstructor().newInstance() as Inject<Any>).injectAttrValue(target)
}
