/*
 * Lists Transaction records as rows showing a signed, coloured amount, a reformatted date, a
 * device or deposit label and the wallet title. A row counts as a deposit when its deviceName is
 * null, and that one test decides the sign, the colour and the label. onCreateViewHolder keeps the
 * parent context and builds the parser for createdAt, both of which onBindViewHolder needs. Row
 * taps are reported by position through onItemClick.
 */
package com.ea.vendinq.ui.adapters

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.extensions.centToDollar
import com.ea.vendinq.extensions.formatAsPrice
import com.ea.vendinq.models.Transaction
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionAdapter(private val data: List<Transaction>) :
    RecyclerView.Adapter<TransactionAdapter.MyViewHolder>() {

    private lateinit var context: Context

    /**
     * Parses createdAt strings in the yyyy-MM-dd HH:mm:ss form with a fixed locale, so parsing
     * does not follow the device's locale.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_transaction, parent, false)

        context = parent.context

        // Rebuilt with each new holder, and the latest instance serves all binds.
        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Transactions without a device are deposits
        val isDeposit = data[position].deviceName == null

        // For example, a device purchase shows a leading minus in red, and a deposit shows no sign
        // in green; the amount passes through centToDollar and formatAsPrice before the currency
        // character is added.
        holder.amountTextView.text =
            "${if (isDeposit) "" else "-"}${data[position].amount.centToDollar().formatAsPrice()} \u20BA"
        holder.amountTextView.setTextColor(
            context.getColor(
                if (isDeposit) R.color.matteGreen
                else R.color.matteRed
            )
        )
        // The parsed Date is rendered again as day.month.year hours:minutes, which drops the
        // seconds held in createdAt.
        holder.dateTextView.text = DateFormat.format(
            "dd.MM.yyyy HH:mm",
            simpleDateFormat.parse(data[position].createdAt)
        )
        // Deposits carry no device name, so the depositing_money string labels them instead.
        holder.deviceNameTextView.text =
            if (data[position].deviceName != null) data[position].deviceName
            else context.getString(R.string.depositing_money)
        holder.walletTitleTextView.text = data[position].walletTitle
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var constraintLayout: ConstraintLayout = view.findViewById(R.id.constraintLayout)
        var dateTextView: TextView = view.findViewById(R.id.dateTextView)
        var deviceNameTextView: TextView = view.findViewById(R.id.deviceNameTextView)
        var walletTitleTextView: TextView = view.findViewById(R.id.walletTitleTextView)
        var amountTextView: TextView = view.findViewById(R.id.amountTextView)

        init {
            constraintLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.constraintLayout -> {
                    // Only the position is reported, and the caller looks the transaction up in
                    // its own list.
                    onItemClick?.invoke(adapterPosition)
                }
            }
        }
    }

    var onItemClick: ((Int) -> Unit)? = null
}
