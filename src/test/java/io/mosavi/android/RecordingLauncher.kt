/*
 * Lets code that takes an ActivityResultLauncher run in tests without one registered on an
 * activity; the caller owns the list and reads it afterwards.
 */
package io.mosavi.android

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

/** A launcher that only puts each Intent it is given into [launched]. */
fun recordingLauncher(launched: MutableList<Intent>) = object : ActivityResultLauncher<Intent>() {
    // Options are ignored.
    override fun launch(input: Intent, options: ActivityOptionsCompat?) {
        launched += input
    }

    override fun unregister() {}

    // The contract is reported as StartActivityForResult, but launch never uses it.
    override fun getContract(): ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
}
