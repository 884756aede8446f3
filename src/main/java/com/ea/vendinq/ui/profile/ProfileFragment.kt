/*
 * Shows the logged-in user's name and phone, the app version, and a two-entry menu for deleting
 * the account or logging out. getFragmentView creates the binding, a yes/no confirmation alert and
 * the list. onResume refreshes the user fields from User.shared on every return. Deleting the
 * account asks for confirmation first. It then starts phone verification again for the stored
 * number and opens CodeActivity with the delete-account screen type when a code is sent. The
 * binding is cleared in onDestroyView, so it may be used only while the view exists.
 */
package com.ea.vendinq.ui.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ea.vendinq.BuildConfig
import com.ea.vendinq.R
import com.ea.vendinq.databinding.FragmentProfileBinding
import com.ea.vendinq.enums.CodeActivityType
import com.ea.vendinq.enums.MenuItemAction
import com.ea.vendinq.helper.AuthManager
import com.ea.vendinq.models.Transaction
import com.ea.vendinq.objects.ListItem
import com.ea.vendinq.objects.User
import com.ea.vendinq.ui.adapters.ListAdapter
import com.ea.vendinq.ui.base.BaseFragment
import com.ea.vendinq.ui.custom.alert.EAAlert
import com.ea.vendinq.ui.login.CodeActivity

class ProfileFragment : BaseFragment() {

    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read before getFragmentView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * This is set only when User.shared reports a logged-in user, and deleteMyAccount depends on
     * it being set.
     */
    private lateinit var user : User

    private var data = ArrayList<ListItem>()

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var listAdapter: ListAdapter
    private lateinit var transactions : List<Transaction>

    override fun getFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The alert is non-cancelable, so the dialog closes only through its yes or no button.
        alert = EAAlert(requireContext())
        alert.setCancelable(false)
        alert.setPositiveButtonText(R.string.yes)
        alert.setNegativeButtonText(R.string.no)


        // User
        if (User.shared.isLoggedIn){
            user = User.shared.user!!
        }

        // Version
        binding.versionTextView.text = getString(R.string.versionQQ, BuildConfig.VERSION_NAME)

        // List, built anew for each view
        data.clear()
        // Neither entry has an intent, so clicks on them are routed by menuItemAction.
        data.add(ListItem(R.string.delete_my_account,null,MenuItemAction.DeleteMyAccount))
        data.add(ListItem(R.string.logout,null,MenuItemAction.Logout))

        viewManager = LinearLayoutManager(getContext())
        transactions = ArrayList<Transaction>()

        listAdapter = ListAdapter(data)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = viewManager
            adapter = listAdapter
        }

        // An item with an intent is simply started. Items without one are dispatched by action,
        // and any other action is ignored.
        listAdapter.onItemClick = { listItem, _ ->
            if (listItem.intent == null){

                when (listItem.menuItemAction) {
                    MenuItemAction.DeleteMyAccount -> deleteMyAccount()
                    MenuItemAction.Logout -> logout()
                    else -> {}
                }
            }else{
                startActivity(listItem.intent)
            }
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        updateMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateMenu(){
        if (User.shared.isLoggedIn){
            user = User.shared.user!!
            // A null name or surname becomes an empty string in the formatted text.
            binding.nameSurnameTextView.text = getString(R.string.name_surnameQQ,(user.name ?: ""),(user.surname ?: ""))
            // The email field is filled with the phone number.
            binding.emailTextView.text = user.phoneNumber

        }
    }

    private fun deleteMyAccount(){
        val phone = user.phoneNumber
        // Without a stored phone number, tapping the entry does nothing.
        if (phone != null){
            // Both buttons are shown again on each opening, because an earlier confirmation hid
            // them and the same alert is reused.
            alert.isPositiveButtonHidden = false
            alert.isNegativeButtonHidden = false
            alert.messageType = EAAlert.MessageType.None
            alert.setMessage(R.string.do_you_really_want_to_delete_your_account)

            // Callback
            alert.onPositiveButtonTapped = {

                alert.isPositiveButtonHidden = true
                alert.isNegativeButtonHidden = true

                showLoadingView()

                AuthManager.shared.startAuth(requireActivity(),phone) { authType,exception ->
                    hideLoadingView()

                    when(authType) {
                        AuthManager.AuthType.CodeSent -> {

                            val intent = Intent(requireActivity(),CodeActivity::class.java)
                            intent.putExtra("screenType", CodeActivityType.DeleteAccount)
                            intent.putExtra("phone",phone)
                            startActivity(intent)
                        }

                        // When the number is verified at once, only the keyboard is hidden, and
                        // nothing else happens here.
                        AuthManager.AuthType.Verified -> {
                            hideKeyboard()
                        }

                        AuthManager.AuthType.Failed -> {
                            if (exception != null) {
                                val errorMessage = exception.localizedMessage
                                if (errorMessage != null){
                                    alert.setMessage(errorMessage)
                                    // The same alert is shown again with its buttons still hidden
                                    // and its message type still None, so it carries just the
                                    // error text.
                                    show(alert, requireActivity().supportFragmentManager)
                                }
                            }
                        }
                    }
                }
            }

            // Show
            show(alert, requireActivity().supportFragmentManager)
        }
    }
}
