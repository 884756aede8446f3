/*
 * Renders each BalanceDetail as a rounded card whose background and text colors come from the
 * item's own color values. Every row's title and balance are rewritten on each bind, so a recycled
 * view never shows stale text.
 */
package com.ea.vendinq.ui.adapters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.extensions.centToDollar
import com.ea.vendinq.extensions.formatAsPrice
import com.ea.vendinq.extensions.getHexColor
import com.ea.vendinq.helper.Helper
import com.ea.vendinq.models.BalanceDetail

class BalanceAdapter(val context: Context, var list: List<BalanceDetail>) : RecyclerView.Adapter<BalanceAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout)
        var titleText: TextView = itemView.findViewById(R.id.titleText)
        var balanceText: TextView = itemView.findViewById(R.id.balanceText)
        var balanceCurrencyText: TextView = itemView.findViewById(R.id.balanceCurrencyText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_balance, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        // A new drawable is built on every bind, so rows never share one background. The 16 dp
        // radius is converted to pixels for this context.
        val gd = GradientDrawable()
        gd.cornerRadius = Helper.shared.convertDpToPixels(context, 16F)
        gd.setColor(item.backgroundColor.getHexColor())
        holder.constraintLayout.background = gd

        // One titleColor drives all three texts. The currency label keeps its layout text and is
        // only recolored.
        holder.titleText.setTextColor(item.titleColor.getHexColor())
        holder.balanceText.setTextColor(item.titleColor.getHexColor())
        holder.balanceCurrencyText.setTextColor(item.titleColor.getHexColor())

        holder.titleText.text = item.title
        // The conversion runs before formatting, so formatAsPrice receives the centToDollar
        // result, not the raw balance.
        holder.balanceText.text = item.balance.centToDollar().formatAsPrice()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
