/*
 * Shows a fixed list of ListItem rows in a RecyclerView, each with a title string resource, an
 * arrow and a text colour chosen by the item's menuItemAction. onCreateViewHolder inflates the row
 * views and keeps the parent's context, which onBindViewHolder then uses for resource lookups. A
 * tap on a row's constraintLayout is passed back through onItemClick with the item and its adapter
 * position.
 */
package com.ea.vendinq.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.R
import com.ea.vendinq.enums.MenuItemAction
import com.ea.vendinq.objects.ListItem

class ListAdapter(private val data: List<ListItem>) :
    RecyclerView.Adapter<ListAdapter.MyViewHolder>() {

    /**
     * Set in onCreateViewHolder from the parent, so binding relies on a holder having been created
     * first, which RecyclerView does before any bind.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_list, parent, false)

        context = parent.context

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // title holds a string resource id, resolved through the stored context.
        holder.textView.text = context.getString(data[position].title)
        // Only rows without a menuItemAction show the arrow; rows carrying an action hide it with
        // GONE, so it takes no space.
        holder.arrowImageView.visibility =
            if (data[position].menuItemAction == null) View.VISIBLE else View.GONE

        // Both branches set the colour because a recycled holder keeps its last colour; for
        // example, a Logout row reused for a plain row would otherwise stay red.
        if (data[position].menuItemAction == MenuItemAction.DeleteMyAccount ||
            data[position].menuItemAction == MenuItemAction.Logout
        ) {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(context, R.color.text))
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        private var constraintLayout: ConstraintLayout = view.findViewById(R.id.constraintLayout)
        var textView: TextView = view.findViewById(R.id.textView)
        var arrowImageView: ImageView = view.findViewById(R.id.arrowImageView)

        init {
            constraintLayout.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The item is looked up at click time from adapterPosition, so it matches the row's
            // current place; nothing happens while onItemClick is null.
            onItemClick?.invoke(data[adapterPosition], adapterPosition)
        }
    }

    var onItemClick: ((ListItem, Int) -> Unit)? = null
}
