/*
 * Shows a list of amounts as formatted prices in a RecyclerView and reports row taps to its owner.
 * Each holder listens on its row layout and passes the adapter position to onItemClick, which the
 * owner sets after construction; while it is unset, taps do nothing.
 */
package com.ea.vendinq.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.extensions.formatAsPrice

class AmountAdapter(private val data: List<Double>) : RecyclerView.Adapter<AmountAdapter.MyViewHolder>() {

    private var context: Context? = null
    var onItemClick: ((Int)->Unit)? = null
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var constraintLayout: ConstraintLayout = view.findViewById(R.id.constraintLayout)
        var amountTextView: TextView = view.findViewById(R.id.amountTextView)

        init {
            constraintLayout.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            when(v?.id) {
                // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
                // removed or re-laid out, so the callback may receive -1.
                R.id.constraintLayout -> onItemClick?.invoke(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_amount, parent, false)
        // Taken from the parent each time a holder is created; it stays null until the first
        // holder exists.
        context = parent.context
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.amountTextView.text = data[position].formatAsPrice()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
