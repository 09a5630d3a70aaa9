package dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A dialog with a spinner, shown while something loads. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
