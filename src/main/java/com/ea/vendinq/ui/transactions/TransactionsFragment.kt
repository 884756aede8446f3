/*
 * Shows a paged list of the logged-in user's deposits or withdrawals in a RecyclerView.
 * getFragmentView creates an empty list that it shares with the adapter, loads the first page, and
 * attaches a scroll listener that asks for the next page near the end. getTransactions picks the
 * endpoint from the action bar title, each successful response is appended to the shared list, and
 * isListLoading gates further requests.
 */
package com.ea.vendinq.ui.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.MainActivity
import com.ea.vendinq.R
import com.ea.vendinq.databinding.FragmentTransactionsBinding
import com.ea.vendinq.models.Transaction
import com.ea.vendinq.models.TransactionResponse
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.adapters.TransactionAdapter
import com.ea.vendinq.ui.base.BaseFragment
import com.ea.vendinq.api.BaseCallback

class TransactionsFragment : BaseFragment() {
    /**
     * Set to null in onDestroyView, after which binding throws, so use binding only while the view
     * exists.
     */
    private var _binding: FragmentTransactionsBinding? = null

    private val binding get() = _binding!!
    lateinit var transactionAdapter: TransactionAdapter
    /**
     * The adapter holds this same list instance, and responses append to it in place before
     * notifying the adapter.
     */
    lateinit var transactions: MutableList<Transaction>
    /**
     * The last page requested; it is incremented before each request, so the first request asks
     * for page 1.
     */
    private var page = 0
    /**
     * Assigned only when a session is logged in, and both fetch methods read userId from it.
     */
    private lateinit var user: User

    private lateinit var viewManager: LinearLayoutManager

    /**
     * Stays true while a page loads, or after a short page shows there is nothing more, and the
     * scroll listener loads nothing while it is set.
     */
    var isListLoading = false
    /**
     * The expected page size: a response of exactly this many items clears isListLoading so the
     * next page can load.
     */
    val offset = 50


    override fun getFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentTransactionsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        if (User.shared.isLoggedIn) {
            user = User.shared.user!!
        }

        viewManager = LinearLayoutManager(context)

        transactions = mutableListOf()
        page = 0
        transactionAdapter = TransactionAdapter(transactions)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = transactionAdapter
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = viewManager.childCount
                val totalItemCount = viewManager.itemCount
                // This is -1 when no item is visible, and the check below excludes that case.
                val pastVisibleItems = viewManager.findFirstVisibleItemPosition()

                // Check if the user has scrolled to the end
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    // Load more data
                    if (pastVisibleItems >= 0 && !isListLoading) {
                        // For example, 10 visible children starting at position 40 of 50 items
                        // gives 10 + 40 >= 50, so the next page is requested.
                        isListLoading = true
                        getTransactions()
                    }
                }
            }
        })

        getTransactions()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getTransactions() {
        val mainActivity = activity as MainActivity
        // Any title other than the deposits string loads withdrawals.
        if (mainActivity.supportActionBar!!.title.toString() == getString(R.string.deposits)) {
            getDeposits()
        } else {
            getWithdraws()
        }
    }

    private fun getDeposits() {
        page += 1

        showLoadingView()
        api.getDeposits(user.userId!!, page)
            .enqueue(object : BaseCallback<TransactionResponse>(requireActivity()) {
                override fun onSuccess(responseBody: TransactionResponse) {
                    hideLoadingView()
                    val baseResponse = responseBody.baseResponse
                    val data = responseBody.transactions

                    if (baseResponse.success) {
                        transactions.addAll(data)
                        transactionAdapter.notifyDataSetChanged()

                        // For example, 50 items received clears the flag so the next page can
                        // load, while 23 items keeps it true and ends scroll loading.
                        isListLoading = responseBody.transactions.size != offset
                    }
                }
            })
    }

    private fun getWithdraws() {
        page += 1

        showLoadingView()
        api.getWithdraws(user.userId!!, page)
            .enqueue(object : BaseCallback<TransactionResponse>(requireActivity()) {
                override fun onSuccess(responseBody: TransactionResponse) {
                    hideLoadingView()
                    val baseResponse = responseBody.baseResponse

                    if(baseResponse.success){
                        transactions.addAll(responseBody.transactions)
                        transactionAdapter.notifyDataSetChanged()

                        // This follows the same page-size rule as getDeposits.
                        isListLoading = responseBody.transactions.size != offset
                    }
                }
            })
    }
}
