// Stand-in for the BRV RecyclerView adapter library (not served here): a model that rows can be dragged by.
package com.drake.brv.item

interface ItemDrag {
    /** The directions the row may be dragged in (ItemOrientation flags; 15 is all). */
    var itemOrientationDrag: Int
}
