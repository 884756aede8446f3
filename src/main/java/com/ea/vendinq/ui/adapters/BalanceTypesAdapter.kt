/*
 * Lists balance types as colored rows, each with a radio button, and keeps a single remembered
 * selection while views are recycled. The adapter stores the chosen position and its button.
 * Binding checks only the row at that position, and the check listener unchecks the previous
 * button, records the new one and reports the position through onItemSelected. Taps on the row
 * layout itself go separately to onItemClick with that row's position.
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
import com.ea.vendinq.models.BalanceDetail

class BalanceTypesAdapter(private val data: List<BalanceDetail>) :
    RecyclerView.Adapter<BalanceTypesAdapter.MyViewHolder>() {
    /**
     * -1 means nothing has been chosen yet, so no row binds as checked until a button is checked.
     */
    private var selectedPosition = -1
    /**
     * The button currently showing the remembered position, kept so that it can be unchecked when
     * another button is chosen.
     */
    private var selected: RadioButton? = null
    /**
     * Set in onCreateViewHolder and read while binding for the dp conversion. This works because
     * each holder is created before it is bound.
     */
    private lateinit var context: Context
    var onItemClick: ((Int) -> Unit)? = null
    var onItemSelected: ((Int) -> Unit)? = null

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var constraintLayout: ConstraintLayout = view.findViewById(R.id.constraintLayout)
        var radioButton: RadioButton = view.findViewById(R.id.radioButton)
        var amountTextView: TextView = view.findViewById(R.id.amountTextView)

        init {
            constraintLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.constraintLayout -> onItemClick?.invoke(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_product, parent, false)
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val gd = GradientDrawable()
        // A fresh drawable with a 4 dp radius is built on each bind, so every row gets its own
        // background color.
        gd.cornerRadius = Helper.shared.convertDpToPixels(context, 4F)
        gd.setColor(data[position].backgroundColor.getHexColor())
        holder.constraintLayout.background = gd

        holder.radioButton.setCircleColor(data[position].titleColor.getHexColor())
        holder.radioButton.setTextColor(data[position].titleColor.getHexColor())
        holder.amountTextView.setTextColor(data[position].titleColor.getHexColor())

        holder.radioButton.text = data[position].title
        holder.amountTextView.text =
            "${data[position].balance.centToDollar().formatAsPrice()} ₺"
        // A recycled view shows checked only when it shows the remembered position. The old
        // listener is detached first so that this reports no change.
        holder.radioButton.setOnCheckedChangeListener(null)
        holder.radioButton.isChecked =
            position == selectedPosition
        // Points selected at this holder's button, since the button held before may have been
        // recycled for another row.
        if (position == selectedPosition) selected = holder.radioButton
        // Checking this button unchecks the previous one and makes this button the remembered
        // selection. The previous one's uncheck fires its listener too, and is no selection.
        holder.radioButton.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            selected?.isChecked = false
            selected = compoundButton as RadioButton
            // holder.adapterPosition is read when the check happens rather than the bound
            // position, so it follows later moves of the row.
            selectedPosition = holder.adapterPosition
            onItemSelected?.invoke(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
