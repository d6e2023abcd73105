/*
 * Full-screen, untitled dialog listing six feedback categories. A click on any item passes its
 * TextView to a single callback and then dismisses the dialog. newInstance stores that callback in
 * a companion field, so it is shared by all instances, and the callback from the most recent call
 * serves every open dialog.
 */
package com.belvoria.rwenie.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.belvoria.rwenie.R
import com.belvoria.rwenie.databinding.DialogFeedbackClassListBinding

class FeedbackClassListDialog : DialogFragment() {

    companion object {

        /**
         * Stored statically rather than in arguments, so the callback is not restored if the
         * dialog is recreated from saved state.
         */
        var clickListener: ((TextView) -> Unit)? = null

        fun newInstance(click: (TextView) -> Unit): FeedbackClassListDialog {

            clickListener = click
            val fragment = FeedbackClassListDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            // The style is set before the dialog is shown, because it only applies when the dialog
            // is created.
            fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen)
            return fragment
        }
    }

    lateinit var binding: DialogFeedbackClassListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_feedback_class_list, container, false)

        // The invoke runs before dismiss, so the callback sees the clicked view while the dialog
        // is still up.
        binding.firstClassItem.setOnClickListener { clickListener?.invoke(it as TextView); dismiss() }
        binding.secondClassItem.setOnClickListener { clickListener?.invoke(it as TextView); dismiss() }
        binding.thirdClassItem.setOnClickListener { clickListener?.invoke(it as TextView); dismiss() }
        binding.fourthClassItem.setOnClickListener { clickListener?.invoke(it as TextView); dismiss() }
        binding.fifthClassItem.setOnClickListener { clickListener?.invoke(it as TextView); dismiss() }
        binding.sixthClassItem.setOnClickListener { clickListener?.invoke(it as TextView); dismiss() }
        return binding.root
    }

    override fun onResume() {
        // The !! throws if the dialog has no window; -1 is MATCH_PARENT, which stretches the
        // window to fill the screen in both directions.
        val attributes = dialog?.window!!.attributes
        attributes.width = -1
        attributes.height = -1
        dialog?.window?.attributes = attributes
        super.onResume()
    }

    private var viewCache: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
