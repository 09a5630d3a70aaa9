/*
 * Function object with no arguments that always returns false when invoked.
 */
package app.defaults

class FalseSupplierC : () -> Boolean {
    override fun invoke(): Boolean = false
}
