/*
 * Binds rows and handles actions for the forward-message screen, packing four unrelated callbacks
 * into one Function1 class chosen by an integer kind. Kind 0 is a filter over conversation
 * messages, kind 1 sends a friend request, kind 2 builds a colored replacement for a regex match,
 * and every other kind binds a BindingAdapter row. Row binding first branches on the model class
 * (ShareRoomInfo or ShareMessage) and then on the message type, each branch reading its own view
 * binding from the holder. Whatever the model, the row's share_room_item click is wired at the end
 * of each bind.
 */
package com.belvivia.moss.home.adapter

import android.text.SpannableString
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.home.binding2.ArticleShareBinding
import app.home.binding2.ChatStartContactBinding
import app.home.binding2.ChatTipBinding
import bindings.ContactCardContentBinding
import app.home.binding2.GroupCardBinding
import app.home.binding2.RecyclerForwardMessageAccountBinding
import app.home.binding2.RecyclerForwardMessageMultiBinding
import app.home.binding2.RecyclerForwardMessageTextBinding
import app.home.binding2.ShareFileBinding
import app.home.binding2.ShareRoomBinding
import app.home.binding2.ShareVideoBinding
import coil.Coil
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.drake.spannable.span.ColorSpan
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.base.util.ImageUrlUtils
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.ForwardMessageType
import com.belvivia.moss.home.model.IConversationMessage
import com.belvivia.moss.home.model.ShareMessage
import com.belvivia.moss.home.model.ShareRoomInfo
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.OfficeAccountShareInfo
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.nostr.model.RelationShip
import com.belvivia.moss.sdk.nostr.model.RelationShipState
import com.belvivia.moss.sdk.nostr.model.ShareGroup
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TimeUtils
import com.hjq.toast.Toaster
import io.mosavi.android.R
import repository.RelationshipRepository
import nostr.Nostr
import spans.SpanUtils

/**
 * The captured value must match the kind: a Set for 0, an AddFriendClickAction for 1, a
 * ChatTipBinding for 2 and a BindingAdapter for any other kind; a mismatch throws
 * ClassCastException at the cast.
 */
internal class ForwardMessageBindAction(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val dates = captured as Set<*>
                val message = p1 as IConversationMessage
                // True only for date messages whose content is in the captured set; every other
                // message type yields false, as does an empty set.
                message is DateConversationMessage && dates.contains(message.content)
            }

            1 -> {
                val action = captured as AddFriendClickAction
                val binder = action
                // Looks up the relationship the target user holds toward the current user, which
                // is the reverse direction of the lookup made further down.
                val contactRelationship: ContactRelationship? =
                    RelationshipRepository.getRelationship(
                        binder.fragment?.targetPubkey.orEmpty(),
                        AccountManager.currentUser()?.pubkey
                    )
                // An existing, non-deleted reverse relationship stops the request: only a toast is
                // shown and nothing is sent.
                if (contactRelationship != null && !contactRelationship.deleted) {
                    Toaster.show(R.string.chat_single_content_block_add_friend_popup)
                } else {
                    // With no signed-in user nothing happens and no toast is shown.
                    AccountManager.currentUser()?.let { user ->
                        val relationship =
                            RelationShip(RelationShipState.APPLY.value, "").also { save ->
                                RelationshipRepository.getRelationship(
                                    user.pubkey,
                                    binder.fragment?.targetPubkey.orEmpty()
                                )?.let {
                                    val app = AppContextHolder.app
                                    save.stateTime = AppContextHolder.now()
                                    save.deleted = it.deleted
                                    save.deletedTime = it.deletedTime
                                    save.blocked = it.blocked
                                    save.blockedTime = it.blockedTime
                                }
                            }
                        // The request is sent and the sent toast shown only when the fragment and
                        // its target pubkey exist; a missing fragment silently drops it.
                        binder.fragment?.targetPubkey?.let {
                            NostrClient.updateFriendShip(it, relationship)
                            Toaster.show(R.string.universal_sent_toast)
                        }
                    }
                }
                Unit
            }

            2 -> {
                val tip = captured as ChatTipBinding
                // The match text is not used, so every match gets the same colored string.
                p1 as MatchResult
                val spannable = SpannableString(R.string.crypto_wallet_cct_payer_chat_receiver_tip_expired_link.getStr())
                SpanUtils.combine(
                    spannable,
                    ColorSpan(tip.tipText.resources.getColor(R.color.blue))
                )
            }

            else -> {
                val binder = captured as BindingAdapter
                val holder = p1 as BindingAdapter.BindingViewHolder
                // The model may be any type; those matching no branch below get no view binding,
                // only the click wiring at the end.
                val item: Any? = holder.getModel<Any?>()
                if (item is ShareRoomInfo) {
                    holder.getBinding<ShareRoomBinding>().also { bind ->
                        bind.shareRoomName.text = item.name
                        val ttl = item.ttl
                        // Only a positive TTL shows the burn label, using the third part of what
                        // parseTTL returns; null or zero hides it.
                        if (ttl != null && ttl > 0L) {
                            bind.shareRoomBurn.text = TimeUtils.parseTTL(ttl).third
                            ImageLoaderUtil.show(bind.shareRoomBurn)
                        } else {
                            ImageLoaderUtil.hide(bind.shareRoomBurn)
                        }
                        // Room types other than private and private group leave the avatar view
                        // unchanged.
                        if (item.type == ConversationRoomType.PRIVATE.value) {
                            ImageLoaderUtil.load(
                                bind.shareRoomAvatar,
                                item.id,
                                item.avatar
                            )
                        } else if (item.type == ConversationRoomType.PRIVATE_GROUP.value) {
                            ImageLoaderUtil.loadGroupAvatar(bind.shareRoomAvatar, item.avatar)
                        }
                    }
                } else if (item is ShareMessage) {
                    val forward = item
                    if (forward.type == ForwardMessageType.LINK.value) {
                        holder.getBinding<RecyclerForwardMessageTextBinding>().also { bind ->
                            bind.text.text =
                                "[" + R.string.se_single_chat_forward_link.getStr() + "] " + forward.content
                        }
                    } else if (forward.type == ForwardMessageType.MULTI.value) {
                        holder.getBinding<RecyclerForwardMessageMultiBinding>().also { bind ->
                            bind.text.text = forward.content
                        }
                    } else if (forward.type == MessageType.TEXT.value) {
                        holder.getBinding<RecyclerForwardMessageTextBinding>()
                            .also { bind -> bind.text.text = forward.content }
                    } else if (forward.type == MessageType.IMAGE.value) {
                        // Images reuse the video layout, so the duration label is hidden here and
                        // shown again by the video branch on a recycled row.
                        holder.getBinding<ShareVideoBinding>().also { bind ->
                            val url = ImageUrlUtils.resolve(forward.content)
                            val imageLoader = Coil.imageLoader(bind.shareImage.context)
                            imageLoader.enqueue(
                                ImageRequest.Builder(bind.shareImage.context)
                                    .data(url)
                                    .target(bind.shareImage)
                                    .build()
                            )
                            ImageLoaderUtil.hide(bind.shareVideoDuration)
                        }
                    } else if (forward.type == MessageType.VIDEO.value) {
                        holder.getBinding<ShareVideoBinding>().also { bind ->
                            val cover = forward.extra?.cover ?: forward.content
                            val imageLoader = Coil.imageLoader(bind.shareImage.context)
                            imageLoader.enqueue(
                                ImageRequest.Builder(bind.shareImage.context)
                                    .data(cover)
                                    .target(bind.shareImage)
                                    .build()
                            )
                            ImageLoaderUtil.show(bind.shareVideoDuration)
                            // A missing duration sets the text to null, leaving the label shown
                            // but empty.
                            bind.shareVideoDuration.text =
                                forward.extra?.duration?.toLong()?.let {
                                    TimeUtils.formatMilliseconds(it)
                                }
                        }
                    } else if (forward.type == MessageType.FILE.value) {
                        val b: ShareFileBinding = holder.getBinding<ShareFileBinding>()
                        // A missing extra or size counts as zero bytes and shows as "0.00 KB".
                        val fileSize = forward.extra?.fileSize ?: 0L
                        val fileName = forward.extra?.fileName
                        val sizeInKb = fileSize / 1024.0
                        // The switch to MB happens at 100 KB: 204800 bytes is 200 KB and prints
                        // "0.20 MB", while 51200 bytes prints "50.00 KB"; format uses the default
                        // locale, so the decimal separator can vary.
                        val fileSizeValue = if (sizeInKb >= 100.0) {
                            "%.2f MB".format(sizeInKb / 1024.0)
                        } else {
                            "%.2f KB".format(sizeInKb)
                        }
                        b.fileCard.setBackgroundResource(
                            R.drawable.bg_forward_container_radius
                        )
                        b.fileCard.setFileInfo(fileName, "forward")
                        b.fileCard.innerBinding.fileName.text = fileName
                        b.fileCard.innerBinding.fileSize.text = fileSizeValue
                    } else if (forward.type == MessageType.GROUP_CARD.value) {
                        holder.getBinding<GroupCardBinding>().also { bind ->
                            var shareGroup: ShareGroup? = null
                            val content = forward.content
                            if (content != null) {
                                try {
                                    // Bad JSON is logged and leaves shareGroup null, so sender,
                                    // name and picture all fall back to null and the card shows
                                    // empty quotes.
                                    shareGroup = MoshiUtil.moshiBuild
                                        .adapter(ShareGroup::class.java)
                                        .fromJson(content)
                                } catch (e: java.lang.Exception) {
                                    L.e(e)
                                }
                            }
                            val userMetadata =
                                Nostr.getUserMetadata(shareGroup?.sharedPubkey)
                            val sender = userMetadata?.realName
                            val groupCard = bind.groupCard
                            val groupName = shareGroup?.name
                            val picture = shareGroup?.picture
                            // Old children are removed before inflating so repeated binds of a
                            // recycled row do not stack card layouts.
                            groupCard.removeAllViews()
                            groupCard.setBackgroundResource(R.drawable.bg_forward_container_radius)
                            groupCard.inflater.inflate(R.layout.layout_forward_group_card, groupCard)
                            // every child view of the inflated card must be present
                            var missingId = R.id.group_card_avatar
                            val avatarView =
                                ViewBindings.findChildViewById<ImageView>(groupCard, missingId)
                            if (avatarView != null) {
                                missingId = R.id.group_card_info
                                val infoView =
                                    ViewBindings.findChildViewById<TextView>(groupCard, missingId)
                                if (infoView != null) {
                                    missingId = R.id.group_card_invitation
                                    // The invitation view is only checked for presence and is not
                                    // otherwise touched here.
                                    if (ViewBindings.findChildViewById<TextView>(groupCard, missingId) != null) {
                                        ImageLoaderUtil.loadGroupAvatar(avatarView, picture)
                                        infoView.text =
                                            "\"" + sender.orEmpty() + "\" " + R.string.group_invitation_sender.getStr() + " \"" + groupName.orEmpty() + "\", " + R.string.group_invitation_prompt_action.getStr()
                                        // This leaves only the also block, skipping the throw
                                        // below; the click wiring after the branches still runs.
                                        return@also
                                    }
                                }
                            }
                            // Reached only when one of the three child views is missing from the
                            // inflated layout.
                            throw NullPointerException(
                                "Missing required view with ID: " + groupCard.resources.getResourceName(missingId)
                            )
                        }
                    } else if (forward.type == MessageType.CONTACT_CARD.value) {
                        holder.getBinding<ChatStartContactBinding>().also { bind ->
                            val pubkeyHex = EncodingUtils.npubNostrUriToNpubHex(forward.content)
                            // When no metadata is found, pubkey, name and picture are all null and
                            // the card still inflates with empty values.
                            val userMetadata = Nostr.getUserMetadata(pubkeyHex)
                            val contactCard = bind.contactCard
                            val pubkey = userMetadata?.pubkey
                            val name = userMetadata?.name
                            val picture = userMetadata?.picture
                            // As with the group card, children are cleared first so each bind
                            // leaves exactly one inflated content layout.
                            contactCard.removeAllViews()
                            contactCard.setBackgroundResource(R.drawable.bg_forward_container_radius)
                            val cardContent =
                                ContactCardContentBinding.inflate(contactCard.inflater, contactCard)
                            ImageLoaderUtil.load(cardContent.cardAvatar, pubkey, picture)
                            cardContent.cardName.text = name
                            cardContent.cardTag.setText(R.string.message_tag_contact)
                        }
                    } else if (forward.type == MessageType.OFFICIAL_ACCOUNT_ARTICLE.value) {
                        holder.getBinding<ArticleShareBinding>().also { bind ->
                            var share: OfficeAccountArticleShareInfo? = null
                            val content = forward.content
                            if (content != null) {
                                try {
                                    share = MoshiUtil.moshiBuild
                                        .adapter(OfficeAccountArticleShareInfo::class.java)
                                        .fromJson(content)
                                } catch (e: java.lang.Exception) {
                                    L.e(e)
                                }
                            }
                            // A null or unparseable content leaves every view untouched.
                            if (share != null) {
                                bind.shareArticleTitle.text = share.title
                                bind.shareArticleDesc.text = share.description
                                bind.articleName.text = share.name
                                ImageLoaderUtil.loadUrl(bind.articlePicture, share.picture)
                                ImageLoaderUtil.loadAvatarSimple(
                                    bind.articleAvatar,
                                    share.avatar
                                )
                            }
                        }
                    } else if (forward.type == MessageType.OFFICIAL_ACCOUNT.value) {
                        holder.getBinding<RecyclerForwardMessageAccountBinding>().also { bind ->
                            var share: OfficeAccountShareInfo? = null
                            val content = forward.content
                            if (content != null) {
                                try {
                                    share = MoshiUtil.moshiBuild
                                        .adapter(OfficeAccountShareInfo::class.java)
                                        .fromJson(content)
                                } catch (e: java.lang.Exception) {
                                    L.e(e)
                                }
                            }
                            // Unlike the contact card, the card is rebuilt only when parsing
                            // succeeds; otherwise its existing children stay.
                            if (share != null) {
                                val card = bind.card
                                val name = share.name
                                val avatar = share.avatar
                                card.removeAllViews()
                                card.setBackgroundResource(R.drawable.bg_forward_container_radius)
                                val cardContent =
                                    ContactCardContentBinding.inflate(card.inflater, card)
                                ImageLoaderUtil.loadAvatarSimple(cardContent.cardAvatar, avatar)
                                cardContent.cardName.text = name
                            }
                        }
                    }
                }
                // This runs after every item type, including ones no branch above handled. Rows made
                // before it get the click through their own view.
                binder.onClick(R.id.share_room_item, block = ItemClickAction(9))
                // Looks the view up on the row itself and does nothing if the row has no
                // share_room_item.
                holder.itemView.findViewById<android.view.View>(R.id.share_room_item)?.setOnClickListener { ItemClickAction(9)(holder, it.id) }
                // Every row bind returns Unit, as the kind 1 path does.
                Unit
            }
        }
    }
}
