/*
 * Lists Product entries as single-choice radio rows, coloured from each product's colour strings,
 * and carries the choice across recycled holders. The choice lives in selectedPosition, and the
 * checked button is held in selected. onBindViewHolder restores the checked state from
 * selectedPosition, preselects position 0 while nothing is chosen, and attaches a listener that
 * unchecks the previous button and records the new one. Changes of choice are reported through
 * onItemSelected, while taps on the row background go separately to onItemClick.
 */
package com.ea.vendinq.ui.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.extensions.centToDollar
import com.ea.vendinq.extensions.formatAsPrice
import com.ea.vendinq.extensions.getHexColor
import com.ea.vendinq.extensions.setCircleColor
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.models.Product

class ProductAdapter(private val data: List<Product>) :
    RecyclerView.Adapter<ProductAdapter.MyViewHolder>() {

    private lateinit var context: Context

    /**
     * -1 means no product has been chosen yet, and it triggers the preselection of the first row
     * when that row is bound.
     */
    private var selectedPosition = -1
    /**
     * The button of the currently checked row; the listener unchecks it when another row gets
     * checked.
     */
    private var selected: RadioButton? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_product, parent, false)
        context = parent.context

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val drawable = GradientDrawable()
        // A new rounded background is built on each bind, with a 4 dp radius passed through
        // convertDpToPixels and the product's background colour.
        drawable.cornerRadius = Helper.shared.convertDpToPixels(context, 4f)
        drawable.setColor(data[position].backgroundColor.getHexColor())
        holder.constraintLayout.background = drawable

        // titleColor tints the radio circle and both texts, so all three are set together on every
        // bind.
        holder.radioButton.setCircleColor(data[position].titleColor.getHexColor())
        holder.radioButton.setTextColor(data[position].titleColor.getHexColor())
        holder.amountTextView.setTextColor(data[position].titleColor.getHexColor())

        holder.radioButton.text = data[position].title
        // price goes through centToDollar and then formatAsPrice, and gets a space and a fixed
        // currency character appended.
        holder.amountTextView.text =
            "${data[position].price.centToDollar().formatAsPrice()} \u20BA"
        // Holders are recycled, so the checked state comes from the selected position and not from
        // the previous bind. The old listener is detached first so that this reports no change.
        holder.radioButton.setOnCheckedChangeListener(null)
        holder.radioButton.isChecked = position == selectedPosition
        if (position == selectedPosition) selected = holder.radioButton

        // Preselect the first product when nothing has been chosen yet
        if (selectedPosition == -1 && holder.adapterPosition == 0) {
            selected = holder.radioButton
            selectedPosition = holder.adapterPosition
            // Reports the automatic choice of position 0, so the callback learns of it without a
            // user tap. The new listener is not attached yet, so checking the button below fires
            // nothing.
            onItemSelected?.invoke(holder.adapterPosition)

            selected!!.isChecked = true
        }

        holder.radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            // Unchecking the previous button fires this too; only a check is a selection.
            if (!isChecked) return@setOnCheckedChangeListener
            // Unchecking the old button re-enters this listener with isChecked false, and the
            // early return above ignores that call.
            if (selected != null) {
                selected!!.isChecked = false
            }

            selected = compoundButton as RadioButton
            // holder.adapterPosition is read when the check happens, not when the row is bound, so
            // a moved row reports its current index.
            selectedPosition = holder.adapterPosition
            onItemSelected?.invoke(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var constraintLayout: ConstraintLayout = view.findViewById(R.id.constraintLayout)
        var radioButton: RadioButton = view.findViewById(R.id.radioButton)
        var amountTextView: TextView = view.findViewById(R.id.amountTextView)

        init {
            constraintLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.constraintLayout -> {
                    // A tap on the row area, as opposed to the radio button, only reports the
                    // position and leaves the selection unchanged.
                    onItemClick?.invoke(adapterPosition)
                }
            }
        }
    }

    var onItemClick: ((Int) -> Unit)? = null
    /**
     * Called with the new position on every selection, including the automatic one of the first
     * row.
     */
    var onItemSelected: ((Int) -> Unit)? = null
}
