/*
 * Shows the signed-in user's balances as swipeable pages with tabs, lists their latest
 * transactions, and offers deposit, refresh and QR-payment actions. getFragmentView builds the
 * binding, the two adapters and the lists behind them. onResume sets the user and calls getData,
 * which reloads both lists from the api through enqueued callbacks that refill the shared lists in
 * place. The payment action goes through the camera permission check before ScanQRCodeActivity is
 * started with the current balances. The binding exists only between getFragmentView and
 * onDestroyView, so the balance callback returns early once it is gone.
 */
package com.ea.vendinq.ui.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ea.vendinq.R
import com.ea.vendinq.api.BaseCallback
import com.ea.vendinq.databinding.FragmentHomeBinding
import com.ea.vendinq.models.BalanceDetail
import com.ea.vendinq.models.BalanceResponse
import com.ea.vendinq.models.Transaction
import com.ea.vendinq.models.TransactionResponse
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.adapters.BalanceAdapter
import com.ea.vendinq.ui.adapters.TransactionAdapter
import com.ea.vendinq.ui.base.BaseFragment
import com.ea.vendinq.ui.deposit.DepositActivity
import com.ea.vendinq.ui.withdraw.ScanQRCodeActivity
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : BaseFragment() {
    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Matched in onRequestPermissionsResult to tell this camera request apart from any other.
     */
    private val requestCodeCameraPermission = 1001

    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * List behind BalanceAdapter; it is cleared and refilled in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    lateinit var balances: MutableList<BalanceDetail>
    lateinit var balanceAdapter: BalanceAdapter
    /**
     * Follows the same in-place refill rule as balances, for TransactionAdapter.
     */
    lateinit var transactions: MutableList<Transaction>
    lateinit var transactionAdapter: TransactionAdapter
    /**
     * Set in onResume only when logged in; getBalances and getLatest read its userId, so it must
     * be set before getData runs.
     */
    private lateinit var user: User

    override fun getFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val tabLayout = binding.tabLayout
        setupMenu()
        balances = arrayListOf()
        balanceAdapter = BalanceAdapter(requireContext(), balances)
        binding.userBalanceViewPager.adapter = balanceAdapter
        // The empty tab configuration leaves tabs unlabeled; attaching links one tab indicator to
        // each balance page.
        TabLayoutMediator(
            tabLayout,
            binding.userBalanceViewPager
        ) { _, _ ->

        }.attach()
        binding.depositImageLabelView.setImage(R.mipmap.tl)
        binding.depositImageLabelView.setTitle(R.string.deposit_money)
        binding.depositImageLabelView.onTapped = {
            startDepositActivity()
        }
        binding.refreshImageLabelView.setImage(R.mipmap.refresh)
        binding.refreshImageLabelView.setTitle(R.string.refresh)
        binding.refreshImageLabelView.onTapped = {
            getData()
        }

        binding.withdrawImageLabelView.setImage(R.mipmap.qr)
        binding.withdrawImageLabelView.setTitle(R.string.make_payment)
        binding.withdrawImageLabelView.onTapped = {
            checkCameraPermission()
        }
        viewManager = LinearLayoutManager(context)
        transactions = arrayListOf()
        transactionAdapter = TransactionAdapter(transactions)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = transactionAdapter
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs on every return to this screen, including after DepositActivity or ScanQRCodeActivity
     * closes, so the data is fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        if (User.shared.isLoggedIn) {
            user = User.shared.user!!
            getData()
        }
    }

    /**
     * Moves the list and pager back to their first item before fetching, so the view starts at the
     * top of the refilled data.
     */
    private fun getData() {
        binding.recyclerView.scrollToPosition(0)
        binding.userBalanceViewPager.currentItem = 0
        getBalances()
        getLatest()
    }

    private fun getBalances() {
        // Shown once here and hidden by both the balance callback and the transaction callback.
        showLoadingView()
        api.getBalance(user.userId!!).enqueue(object :
            BaseCallback<BalanceResponse>(requireActivity()) {
            override fun onSuccess(responseBody: BalanceResponse) {
                hideLoadingView()
                // The view may be gone by the time the answer comes, e.g. after leaving home.
                if (_binding == null) return
                val baseResponse = responseBody.baseResponse
                val detailsList = responseBody.balances
                if (baseResponse.success) {
                    balances.clear()
                    // Sorts in descending order of balance: amounts 5, 20, 0 become 20, 5, 0, so
                    // the largest balance is the first page.
                    balances.addAll(detailsList.sortedBy { it.balance }.reversed())

                    // Sums every returned balance; payment is allowed only when the total is
                    // positive, e.g. 0 + 0 keeps it disabled while 0 + 3.5 enables it.
                    var total = 0.0
                    detailsList.forEach {
                        total += it.balance
                    }

                    binding.withdrawImageLabelView.isEnabled = total > 0.0
                    binding.withdrawImageLabelView.isClickable = total > 0.0
                    binding.recentTransactionsTextView.text =
                        getString(if (total > 0.0) R.string.recent_transactions else R.string.empty_wallet_message)
                    balanceAdapter.notifyDataSetChanged()
                    // Arrows hide only when exactly one balance is returned; zero or several leave
                    // them visible.
                    binding.leftArrowImageView.isGone = responseBody.balances.size == 1
                    binding.rightArrowImageView.isGone = responseBody.balances.size == 1
                }
            }
        })
    }

    private fun getLatest() {
        api.getLatest(user.userId!!).enqueue(object :
            BaseCallback<TransactionResponse>(requireActivity()) {
            override fun onSuccess(responseBody: TransactionResponse) {
                hideLoadingView()
                // A failed response leaves the previous transactions on screen.
                if (responseBody.baseResponse.success) {
                    transactions.clear()
                    transactions.addAll(responseBody.transactions)
                    transactionAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun startDepositActivity() {
        val intent = Intent(requireContext(), DepositActivity::class.java)
        startActivity(intent)
    }

    private fun startScanQRActivity() {
        val intent = Intent(requireContext(), ScanQRCodeActivity::class.java)
        // The cast holds because balances is always created with arrayListOf in getFragmentView.
        intent.putExtra("balances", balances as ArrayList<BalanceDetail>)
        startActivity(intent)
    }

    /**
     * Entry point for the payment action: it starts scanning at once when camera access is already
     * granted, otherwise it requests access and waits for onRequestPermissionsResult.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            askForCameraPermission()
        } else {
            startScanQRActivity()
        }
    }

    private fun askForCameraPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            requestCodeCameraPermission
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is cancelled, is ignored.
        if (requestCode == requestCodeCameraPermission && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScanQRActivity()
            } else {
                checkCameraPermission()
            }
        }
    }

    private fun setupMenu() {
        val menuHost: MenuHost = requireActivity()
        // Bound to the view lifecycle at RESUMED, so the menu is present only while the view is
        // resumed and is removed when it leaves that state or is destroyed, which keeps getData
        // from running without a binding.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.main, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // The menu refresh does the same as the refresh button.
                    R.id.refresh -> {
                        getData()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
