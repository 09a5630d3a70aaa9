/*
 * Shows an alert dialog built from resource ids in its arguments and reports the pressed button to
 * the parent fragment manager as a fragment result; newInstance stores the ids, onCreateDialog
 * reads them back.
 */
package com.belvivia.moss.base.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Asks one question; the answer goes to the fragment result `alert_dialog_request_key` as
 * `confirmed`.
 */
class AlertDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean("cancelable")
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(args.getInt("message"))
            .setNegativeButton(args.getInt("cancel")) { _, _ -> answer(false) }
            .setPositiveButton(args.getInt("confirm")) { _, _ -> answer(true) }
        // A title of 0, stored by newInstance for a null title, leaves the dialog untitled.
        if (args.getInt("title") != 0) dialog.setTitle(args.getInt("title"))
        return dialog.create().apply {
            // The confirm colour is set on show, because getButton returns null before the dialog
            // is shown; confirmColor is a colour resource id.
            setOnShowListener { getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(requireContext().getColor(args.getInt("confirmColor"))) }
        }
    }

    /**
     * Cancelling by back or outside touch sends no result.
     */
    private fun answer(confirmed: Boolean) = parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf("confirmed" to confirmed))

    companion object {
        const val REQUEST_KEY = "alert_dialog_request_key"

        @JvmStatic
        fun newInstance(message: Int, title: Int?, cancel: Int, confirm: Int, confirmColor: Int, cancelable: Boolean) =
            AlertDialogFragment().apply {
                arguments = bundleOf(
                    "message" to message, "title" to (title ?: 0), "cancel" to cancel, "confirm" to confirm,
                    "confirmColor" to confirmColor, "cancelable" to cancelable
                )
            }
    }
}
