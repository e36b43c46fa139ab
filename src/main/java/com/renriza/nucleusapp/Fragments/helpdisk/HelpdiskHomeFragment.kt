/*
 * Runs a scripted help-desk chat in a RecyclerView. onViewCreated sets up a vertical list that
 * fills from the bottom and attaches the adapter. onStart loads chat items from a JSON asset with
 * Gson and seeds the visible list. After that, each message the user types and each option picked
 * in a row (reported back through ActionCallback) is appended as a MESSAGE_ITEM_RECIVE row.
 * Picking an option either follows its nextKey into the current item pool or makes the chosen
 * item's steps the new pool. The fragment and the adapter share one messageItems list, so every
 * change here is followed by a notify call on the adapter.
 */
package com.renriza.nucleusapp.Fragments.helpdisk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renriza.nucleusapp.Fragments.helpdisk.adapter.ActionCallback
import com.renriza.nucleusapp.Fragments.helpdisk.adapter.ChatMessageViewAdapter
import com.renriza.nucleusapp.Model.helpdisk.ChatMessageItem
import com.renriza.nucleusapp.R
import com.renriza.nucleusapp.Utilities.Utils

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [HelpdiskHomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HelpdiskHomeFragment : Fragment(), ActionCallback {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ChatMessageViewAdapter
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Rows currently shown. The adapter holds this same list object, so adding to it changes what
     * the adapter reports. It survives repeated onStart calls, so the seeding runs only once.
     */
    var messageItems: ArrayList<ChatMessageItem> = ArrayList()
    /**
     * Pool that searchItems looks keys up in. Each onStart replaces it with the full asset list,
     * and picking an item that has steps replaces it with those steps.
     */
    var chatMessageItem: ArrayList<ChatMessageItem> = ArrayList()
    /**
     * Item whose steps were last made the pool; before any such pick it is an empty
     * ChatMessageItem.
     */
    var processSteps: ChatMessageItem = ChatMessageItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_helpdisk_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // stackFromEnd fills the list from the bottom, so the newest rows sit next to the input
        // field.
        val linearLayout = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayout
        linearLayout.stackFromEnd = true
        // The fragment passes itself as the ActionCallback so row holders can report option picks
        // back here.
        adapter = ChatMessageViewAdapter(requireContext(), this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // The asset is parsed on every onStart, so returning to this screen resets the pool to the
        // full list and drops any steps chosen earlier.
        val jsonString =
            Utils.loadJSONFromAsset(requireContext(), "ChatBotMessage")
        // The anonymous TypeToken subclass keeps the generic ArrayList<ChatMessageItem> type
        // available to Gson at runtime.
        val token = object : TypeToken<ArrayList<ChatMessageItem>>() {}.type
        val response = Gson().fromJson<ArrayList<ChatMessageItem>>(jsonString, token)
        chatMessageItem = response
        // Only the first two asset entries are shown at start, once. The asset must hold at least
        // two items or this indexing throws.
        if (messageItems.isEmpty()) {
            messageItems.add(chatMessageItem[0])
            messageItems.add(chatMessageItem[1])
        }
        adapter.setChatMessages(messageItems)
        // setOnClickListener replaces any earlier listener, so reattaching it on each onStart does
        // not stack handlers.
        requireView().findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {
            submitButtonAction()
        }
    }

    /**
     * Echoes non-empty input as a row and clears the field; empty input only shows a toast.
     * Example: with two rows shown, typing "hi" adds a row at index 2 and reports an insertion at
     * 2.
     */
    private fun submitButtonAction() {

        val getText =
            requireView().findViewById<TextInputEditText>(R.id.edtMessage).text.toString()

        if (getText.isNotEmpty()) {

            val chatItem: ChatMessageItem = ChatMessageItem()
            chatItem.messageType = ChatMessageViewAdapter.MESSAGE_ITEM_RECIVE
            chatItem.message = getText
            messageItems.add(chatItem)
            adapter.setChatMessages(messageItems)
            adapter.notifyItemInserted(messageItems.size - 1)

            requireView().findViewById<TextInputEditText>(R.id.edtMessage).setText("")

            // Counts the answers submitted while processSteps is the active item.
            processSteps.currentPosition++

        } else {
            Toast.makeText(requireContext(), "Please enter input values", Toast.LENGTH_LONG).show()
        }


    }


    /**
     * Receives the row's item and the index of the picked entry in its messageOptions. Both
     * branches echo the option title as a new row. Only the no-steps branch then appends follow-up
     * items.
     */
    override fun onOptionsItemSelectionListener(messageItem: ChatMessageItem, position: Int) {

        // When the item has no steps, the picked option's nextKey is resolved against the current
        // pool.
        if (messageItem.steps.isNullOrEmpty()) {


            val chatItem: ChatMessageItem = ChatMessageItem()
            chatItem.messageType = ChatMessageViewAdapter.MESSAGE_ITEM_RECIVE
            chatItem.message =
                messageItem.messageOptions?.get(position)!!.title
            messageItems.add(chatItem)
            adapter.setChatMessages(messageItems)
            adapter.notifyItemInserted(messageItems.size - 1)


            // searchItems appends every pool item whose key equals nextKey: no match adds nothing,
            // and duplicate keys add several rows.
            if (messageItem.messageOptions?.get(position) != null) {
                searchItems(messageItem.messageOptions?.get(position)!!.nextKey!!)
            }


        } else {

            // When the item has steps, those steps become the pool for later key lookups, and no
            // follow-up row is appended now.
            processSteps = messageItem
            chatMessageItem = messageItem.steps!!

            val chatItem = ChatMessageItem()
            chatItem.messageType = ChatMessageViewAdapter.MESSAGE_ITEM_RECIVE
            chatItem.message =
                messageItem.messageOptions?.get(position)!!.title
            messageItems.add(chatItem)
            adapter.setChatMessages(messageItems)
            adapter.notifyItemInserted(messageItems.size - 1)


        }
    }

    /**
     * Scans the whole pool linearly. For each match it appends the item, scrolls to the new last
     * index and reports the insertion at that index.
     */
    private fun searchItems(searchKey: String) {
        for (newItem: ChatMessageItem in chatMessageItem) {
            if (searchKey == newItem.key) {
                messageItems.add(newItem)
                adapter.setChatMessages(messageItems)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(messageItems.size - 1)
                adapter.notifyItemInserted(messageItems.size - 1)
            }
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment HelpdiskHomeFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HelpdiskHomeFragment().apply {
                // Stored in the arguments Bundle so onCreate can read the values again when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
