/*
 * Shows a bottom sheet for sending shared text and URIs, plus an optional typed message, to a set
 * of rooms. The share text, URIs and rooms are filled in from the fragment arguments and handed to
 * the view model's setupShare in initViews. Two coroutines collect the view model's rooms into the
 * adapter and its uiState into the send button, toasts and dismissal. The send button, the
 * keyboard's send action and a network reconnect all go through sendMessage, which calls sendShare
 * with the current input text. The network listener is registered in initViews and removed in
 * onDestroy, along with the upload-state listener.
 */
package com.belvivia.moss.home.conversation

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import base.BaseBindingBottomSheetFragment
import com.belvivia.moss.home.R
import com.belvivia.moss.home.adapter.ShareRoomAdapter
import com.belvivia.moss.home.conversation.vm.ConversationShareSendViewModel
import com.belvivia.moss.home.conversation.vm.ShareUiState
import com.belvivia.moss.sdk.model.vo.SelectConversationRoom
import com.belvivia.moss.sdk.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.service.service
import databinding.ConversationShareSendBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import upload.ShareUploadService

class ConversationShareSendBottomSheetFragment : BaseBindingBottomSheetFragment<ConversationShareSendViewModel, ConversationShareSendBottomSheetBinding>() {


    override fun createBinding(): ConversationShareSendBottomSheetBinding {
        return ConversationShareSendBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through service<ShareUploadService>() when the fragment is built; onDestroy uses a
     * safe call on it, treating it as possibly null.
     */
    private val shareUploadService = service<ShareUploadService>()

    /**
     * Filled from the argument key "shareText" before initViews uses it; the same value goes to
     * both setupShare and sendShare.
     */
    @AttrValueAutowiredAnno
    var shareText: String? = null

    @AttrValueAutowiredAnno
    var shareUris: ArrayList<Uri>? = null

    @AttrValueAutowiredAnno
    var rooms: ArrayList<SelectConversationRoom>? = null

    var sendStatus = 0

    /**
     * Each flow gets its own launch because collect suspends for as long as the scope lives, so a
     * second collect in the same coroutine would never start.
     */
    override fun initViews() {
        val adapter = ShareRoomAdapter(binding.roomList)
        lifecycleScope.launch {
            observeRooms(adapter)
        }
        lifecycleScope.launch {
            observeUiState()
        }
        viewModel.setupShare(shareText, shareUris, rooms)
        binding.cancelButton.setOnClickListener {
            this.dismiss()
        }
        binding.sendButton.setOnClickListener {
            this.sendMessage()
        }

        
        // 设置消息输入框的软键盘发送动作监听器
        binding.messageInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
                // Returning true consumes the send action; any other action returns false so the
                // editor handles it as usual.
                return@setOnEditorActionListener true
            }
            false
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    override fun createViewModel() = viewBy<ConversationShareSendViewModel>().value

    /**
     * Removing the network and upload-state listeners here stops their callbacks from reaching a
     * destroyed fragment and its released binding.
     */
    override fun onDestroy() {
        releaseBinding()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
        shareUploadService?.removeShareFileUploadStateListener()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 只考虑软键盘弹起情况
        dialog?.window?.let { window ->
            ViewCompat.setOnApplyWindowInsetsListener(window.findViewById(android.R.id.content)) { v, insets ->
                val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                // The bottom padding tracks the keyboard height, and falls back to 0 when the
                // keyboard hides; the insets are returned unconsumed so child views still receive
                // them.
                v.setPadding(0, 0, 0, imeBottom)
                insets
            }
        }

        // Forces the sheet fully open instead of stopping at its peek height.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }


        binding.titleText.text = "${getString(R.string.share_send)}:"
    }


    /**
     * 发送分享消息
     */
    private fun sendMessage() {
        // The message is read from the input at the moment of sending, so it may be an empty
        // string.
        viewModel.sendShare(
            shareText,
            shareUris,
            rooms,
            binding.messageInput.text.toString()
        )
    }
    

    
    private suspend fun observeRooms(adapter: ShareRoomAdapter) {
        viewModel.rooms.collect { adapter.submit(it) }
    }

    private suspend fun observeUiState() {
        // The button is disabled only while SENDING and comes back for any other state. For
        // example, FAILED re-enables it, shows share_failed and leaves the sheet open, while SENT
        // closes the sheet even if its state is already saved.
        viewModel.uiState.collect { state ->
            binding.sendButton.isEnabled = state != ShareUiState.SENDING
            val message = when (state) {
                ShareUiState.NO_NETWORK -> R.string.share_no_network
                ShareUiState.NO_ROOM -> R.string.share_no_room
                ShareUiState.FAILED -> R.string.share_failed
                else -> null
            }
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            if (state == ShareUiState.SENT) dismissAllowingStateLoss()
        }
    }

    /** A share held back for want of a network is sent once it is back. */
    private suspend fun handleNetworkConnected() {
        // Only a share held back as NO_NETWORK is retried, so reconnecting in any other state
        // sends nothing. This runs on IO, so sendMessage moves to Main because it reads the
        // EditText.
        if (viewModel.uiState.value == ShareUiState.NO_NETWORK) {
            withContext(Dispatchers.Main) { sendMessage() }
        }
    }

    /**
     * 容器高度动画
     */
    private fun animateContainerHeight(toHeight: Int) {
        // Animates from the current height to toHeight over 200 ms, writing each frame's value
        // into the layout params and asking for a new layout.
        ValueAnimator.ofInt(binding.container.height, toHeight).apply {
            duration = 200
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                binding.container.layoutParams.height = value
                binding.container.requestLayout()
            }
        }.start()
    }

    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onDisconnected() {

        }

        override fun onConnected(networkType: NetworkUtils.NetworkType?) {
            // Launched on IO; handleNetworkConnected switches to Main itself before it touches any
            // views.
            lifecycleScope.launch(Dispatchers.IO) {
                handleNetworkConnected()
            }
        }
    }

    companion object

}
