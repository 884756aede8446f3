/*
 * Shows a modal dialog, built from the alert_ea layout, with a message, an optional icon, a close
 * control and up to two text buttons. Callers create it with a Context and set the message and
 * button texts; the Int setters turn resource ids into strings right away through mContext. They
 * then choose messageType and which buttons are visible, assign the callbacks, and show the alert
 * through a fragment manager. onCreateDialog reads these fields to fill the views and sends every
 * tap to onClick, which runs the matching callback and then dismisses.
 */
package com.ea.vendinq.ui.custom.alert

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ea.vendinq.R

class EAAlert() : BaseDialogFragment<EAAlert>(), View.OnClickListener {

    /**
     * Only the Context constructor sets this. Any Int setter on an instance made with the empty
     * constructor reads it before it is set and throws.
     */
    lateinit var mContext: Context

    /**
     * The fragment manager restores a showing alert through the constructor without arguments.
     */
    constructor(mContext: Context) : this() {
        this.mContext = mContext
    }

    enum class MessageType(val  value: Int) {
        None(0), Success(1), Error(2), Information(3)
    }

    private var message: String? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null

    var messageType = MessageType.None

    /**
     * Both buttons start hidden, so a caller must set these flags to false to show either one.
     */
    var isPositiveButtonHidden = true

    var isNegativeButtonHidden = true

    var onPositiveButtonTapped: (() -> Unit)? = null
    var onNegativeButtonTapped: (() -> Unit)? = null
    var onAlertCloseTapped: (() -> Unit)? = null

    fun setMessage(message: Int) {
        this.message = mContext.getString(message)
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setPositiveButtonText(text: Int) {
        this.positiveButtonText = mContext.getString(text)
    }

    fun setPositiveButtonText(text: String) {
        this.positiveButtonText = text
    }

    fun setNegativeButtonText(text: Int) {
        this.negativeButtonText = mContext.getString(text)
    }

    fun setNegativeButtonText(text: String) {
        this.negativeButtonText = text
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (activity != null) {
            val dialog = Dialog(requireActivity())
            dialog.setContentView(R.layout.alert_ea)
            dialog.show()

            val messageTextView: TextView = dialog.findViewById(R.id.textView)
            val closeImageView: ImageView = dialog.findViewById(R.id.closeImageView)
            val iconImageView: ImageView = dialog.findViewById(R.id.iconImageView)
            val positiveTextView: TextView = dialog.findViewById(R.id.positiveTextView)
            val negativeTextView: TextView = dialog.findViewById(R.id.negativeTextView)

            // A hidden positive button is GONE and gives up its space, while a hidden negative
            // button is INVISIBLE and keeps its place in the layout.
            positiveTextView.visibility = if (isPositiveButtonHidden) View.GONE else View.VISIBLE
            negativeTextView.visibility = if (isNegativeButtonHidden) View.INVISIBLE else View.VISIBLE

            // Any text that was never set stays null, and its view shows nothing.
            messageTextView.text = this.message
            positiveTextView.text = this.positiveButtonText
            negativeTextView.text = this.negativeButtonText

            closeImageView.setOnClickListener(this)
            iconImageView.setOnClickListener(this)
            positiveTextView.setOnClickListener(this)
            negativeTextView.setOnClickListener(this)

            // With None the icon is removed. For every other type the icon shows its image and,
            // because it has a click listener, tapping it acts like the close control.
            when (messageType) {
                MessageType.None -> {
                    iconImageView.visibility = View.GONE
                }
                MessageType.Success -> {
                    iconImageView.setImageResource(R.mipmap.success)
                }
                MessageType.Error -> {
                    iconImageView.setImageResource(R.mipmap.error)
                }
                MessageType.Information -> {
                    iconImageView.setImageResource(R.mipmap.information)
                }
            }


            dialog.window?.apply {
                val params =  attributes
                // Darkens the screen behind the dialog by about two thirds.
                params.dimAmount = 0.66f
                attributes = params
            }

            dialog
        } else {
            AlertDialog.Builder(activity).create()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iconImageView,R.id.closeImageView ->{ onAlertCloseTapped?.invoke() }
            R.id.positiveTextView -> { onPositiveButtonTapped?.invoke() }
            R.id.negativeTextView -> { onNegativeButtonTapped?.invoke() }
        }

        // Runs after every handled tap, even when the matching callback is null, so each of the
        // four controls always closes the alert.
        dismiss()
    }
}
