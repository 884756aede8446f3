/*
 * Compound view that inflates its layout into itself and passes taps on the inner constraint
 * layout to onTapped. The child views are looked up in onFinishInflate, so setImage and setTitle
 * work only after that has run.
 */
package com.ea.vendinq.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ea.vendinq.R

class ImageLabelView : ConstraintLayout {
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    /**
     * Must be assigned before the first tap, because the click listener calls it and an unset
     * lateinit throws.
     */
    lateinit var onTapped:() -> Unit

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_image_label, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.view_image_label, this)
    }

    fun setImage(id: Int){
        imageView.setImageResource(id)
    }

    fun setTitle(resId: Int){
        textView.setText(resId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        constraintLayout = findViewById(R.id.constraintLayout)
        imageView = findViewById(R.id.imageView)
        textView = findViewById(R.id.textView)

        constraintLayout.setOnClickListener {
            onTapped()
        }
    }
}
