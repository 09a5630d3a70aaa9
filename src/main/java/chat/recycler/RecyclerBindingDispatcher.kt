/*
 * Runs one of many small list callbacks, chosen by the integer kind fixed at construction. Setup
 * kinds register model-to-layout functions on a BRV adapter for group call members, moment
 * interactions or profile media previews. Action kinds navigate, toggle a row's expansion, resend
 * a failed moment or forward a recall message. Kind 9 compares two contacts, and the remaining
 * kinds pick a start or end layout for one conversation message type. Kind 2 wires its clicks back
 * into new dispatchers of kinds 3, 4 and 5. Actions return Unit, kind 9 returns an Int comparison
 * and layout pickers return a layout resource id.
 */
package chat.recycler

import android.content.Context
import android.content.Intent
import app.moments.InteractiveClassLayout
import app.moments.InteractiveLayout
import app.moments.InteractiveMoreAllClassLayout
import app.moments.InteractiveMoreAllLayout
import aws.smithy.kotlin.runtime.client.SelectorFunction
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.eventbus.EventBusHolder
import com.belvivia.moss.base.manager.AccountManager
import com.belvivia.moss.base.manager.PreviewDispatchFunction
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.base.util.ActivityNavigator
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.home.model.CallConversationMessage
import com.belvivia.moss.home.model.ChatStartConversationMessage
import com.belvivia.moss.home.model.ContactCardConversationMessage
import com.belvivia.moss.home.model.FileConversationMessage
import com.belvivia.moss.home.model.GreetingConversationMessage
import com.belvivia.moss.home.model.GroupCallConversationMessage
import com.belvivia.moss.home.model.GroupCardConversationMessage
import com.belvivia.moss.home.model.GroupNotificationConversationMessage
import com.belvivia.moss.home.model.ImageConversationMessage
import com.belvivia.moss.home.model.IncompatibleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountArticleConversationMessage
import com.belvivia.moss.home.model.OfficialAccountConversationMessage
import com.belvivia.moss.home.model.QuoteConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.RedPacketConversationMessage
import com.belvivia.moss.home.model.TeamConversationMessage
import com.belvivia.moss.home.model.TextConversationMessage
import com.belvivia.moss.home.model.TextPreviewConversationMessage
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.home.model.VideoConversationMessage
import com.belvivia.moss.moments.manager.CreateMomentsTypeToken
import com.belvivia.moss.moments.manager.MomentsManager
import com.belvivia.moss.moments.model.InteractiveLikePost
import com.belvivia.moss.moments.model.InteractiveMoreItem
import com.belvivia.moss.moments.model.InteractiveReplyPost
import com.belvivia.moss.moments.model.InteractiveRootPost
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.TaskStatus
import com.belvivia.moss.sdk.model.req.CreateMomentsReq
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.OfficeAccountArticleShareInfo
import com.belvivia.moss.sdk.model.res.UserMomentsPreviewMedia
import com.belvivia.moss.sdk.model.schema.DBTasks
import com.belvivia.moss.sdk.model.schema.Tasks
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.repo.DatabaseHolder
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R
import ra.MomentsRepository
import java.io.Serializable
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import functions.BinaryFunction

/**
 * Shared callback for list setup, item clicks, contact sorting and per-message layout types;
 * [kind] selects which one runs.
 */
class RecyclerBindingDispatcher(val kind: Int) : BinaryFunction<Any?, Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException; only kind 9 reads p2, and every other kind ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 sets up a list of group call members.
                val adapter = p1 as BindingAdapter
                // Interface models go into interfacePool, which BRV checks against models that
                // implement a registered type, while classes go into typePool keyed by exact type;
                // both registered functions give the same group-callee layout, so the branch only
                // decides where the mapping is stored.
                if (Modifier.isInterface(GroupMemberCall::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<GroupMemberCall>()] = GroupCalleeBinder(2)
                } else {
                    adapter.typePool[typeOf<GroupMemberCall>()] = GroupCalleeCreator(2)
                }
                // Binding of every row is handed to SelectorFunction with kind 23, which receives
                // the view holder.
                adapter.onBind { SelectorFunction(23)(this) }
                Unit
            }
            1 -> {
                // Kind 1 handles a click on a shared official-account article.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val info = holder.getModel<OfficeAccountArticleShareInfo>()
                // Opens the office_account route at "/" with a url extra made of the app base URL,
                // the article path and id= followed by the row's articleId.
                Router.with(holder.context).host("office_account").path("/")
                    .putString(
                        "url",
                        AppContextHolder.baseUrl() + "/official-account/messages/article/?id=" + info.articleId
                    )
                    .forward()
                Unit
            }
            2 -> {
                // Kind 2 sets up the moments interaction list.
                val adapter = p1 as BindingAdapter
                // The same interface-or-class pool choice as kind 0 is made separately for both
                // row models, so one list can show interaction items and more items side by side.
                if (Modifier.isInterface(MomentsInteractiveItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<MomentsInteractiveItem>()] = InteractiveLayout(2)
                } else {
                    adapter.typePool[typeOf<MomentsInteractiveItem>()] = InteractiveClassLayout(2)
                }

                if (Modifier.isInterface(InteractiveMoreItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<InteractiveMoreItem>()] = InteractiveMoreAllLayout(2)
                } else {
                    adapter.typePool[typeOf<InteractiveMoreItem>()] = InteractiveMoreAllClassLayout(2)
                }

                adapter.onBind { SelectorFunction(27)(this) }
                // Each click builds a fresh dispatcher of the target kind and passes it the view
                // holder as p1 and the clicked view id as p2, which those kinds ignore.
                adapter.onClick(R.id.interactive_item_root) { RecyclerBindingDispatcher(3)(this, it) }
                // Avatar and name share one handler, so tapping either opens the same author's
                // profile.
                adapter.onClick(
                    R.id.interactive_item_avatar,
                    R.id.interactive_item_name
                ) { RecyclerBindingDispatcher(4)(this, it) }
                adapter.onClick(R.id.interactive_more_all) { RecyclerBindingDispatcher(5)(this, it) }
                Unit
            }
            3 -> {
                // Kind 3 opens the details of the post an interaction belongs to.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val model = holder.getModel<Any>()
                // Rows whose model is not an interaction item, or whose root post or post id is
                // null, are ignored silently.
                if (model is MomentsInteractiveItem) {
                    val rootPost: InteractiveRootPost? = model.rootPost
                    val postId: String? = rootPost?.postId
                    if (postId != null) {
                        val context: Context = holder.context
                        val builder = ActivityNavigator.IntentBuilder()
                        builder.setTarget(context, MomentsDetailsActivity::class.java)
                        val intent: Intent = builder.intent
                        // The detail screen receives the root post's id under the postId key.
                        intent.putExtra("postId", postId)
                        context.startActivity(intent)
                    }
                }
                Unit
            }
            4 -> {
                // Kind 4 opens the profile of the interaction's author.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val model = holder.getModel<Any>()
                if (model is MomentsInteractiveItem) {
                    val likePost: InteractiveLikePost? = model.likePost
                    val authorPubkey: String?
                    if (likePost?.authorPubkey != null) {
                        authorPubkey = model.likePost!!.authorPubkey
                    } else {
                        val replyPost: InteractiveReplyPost? = model.replyPost
                        if (replyPost != null) {
                            authorPubkey = replyPost.authorPubkey
                        } else {
                            authorPubkey = null
                        }
                    }

                    // If neither post yields an author, no navigation happens.
                    if (authorPubkey != null) {
                        Router.with(holder.context).host("contact").path("/profile")
                            .putString("pubkey", authorPubkey)
                            .forward()
                    }
                }
                Unit
            }
            5 -> {
                // Kind 5 opens the interaction screen with the isAll flag set.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val context: Context = holder.context
                val builder = ActivityNavigator.IntentBuilder()
                builder.setTarget(context, MomentsInteractiveActivity::class.java)
                val intent: Intent = builder.intent
                // The cast makes putExtra take its Serializable overload for the isAll flag.
                intent.putExtra("isAll", true as Serializable)
                context.startActivity(intent)
                Unit
            }
            6 -> {
                // Kind 6 toggles a moment's expanded state.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<MomentsContentData>()
                // Flipping the flag alone does not redraw; notifyItemChanged at the holder's
                // current layoutPosition rebinds just this row so it shows the new state.
                data.isExpanded = !data.isExpanded
                holder.adapter.notifyItemChanged(holder.layoutPosition)
                Unit
            }
            7 -> {
                // Kind 7 resends a moment whose post state is FAILED; any other status does
                // nothing.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<MomentsPostStateData>()
                // A failed post is sent again with a freshly signed event.
                if (data.status == TaskStatus.FAILED.status) {
                    val postId: String = data.postId
                    // The tasks row whose uuid equals the post id holds the original request as
                    // JSON; a database error is logged, printed in debug builds and treated like a
                    // missing row, which ends the retry.
                    val tasks: Tasks? = try {
                        DatabaseHolder.getDatabase()
                            .getFirstObject(DBTasks.allFields(), "tasks", DBTasks.uuid.eq(postId)) as Tasks?
                    } catch (e: Throwable) {
                        L.e(e)
                        if (AppContextHolder.isDebug) {
                            println("DBException: " + e.message)
                        }
                        null
                    }

                    if (tasks != null) {
                        val params: String? = tasks.params
                        if (params != null) {
                            // params is parsed with Moshi through the CreateMomentsReq type token;
                            // malformed JSON is logged and gives null, so nothing is deleted or
                            // resent.
                            val req: CreateMomentsReq? = try {
                                val adapter: JsonAdapter<CreateMomentsReq> =
                                    MoshiUtil.moshiBuild.adapter(CreateMomentsTypeToken().type)
                                adapter.fromJson(params)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }

                            if (req != null) {
                                // The local moment and its followers are removed and a
                                // DeleteMomentsPost event is posted before the request is rebuilt,
                                // so listeners drop the failed copy.
                                MomentsRepository.deleteMomentAndItsFollowers(postId, false)
                                EventBusHolder.post(DeleteMomentsPost(postId))
                                val user: User? = AccountManager.getUser()
                                if (user != null) {
                                    // Signing keys come from the current user's pubkey and
                                    // secretKey; recreateMomentsEvent builds a new event from the
                                    // old event's content, and its id is logged next to the post
                                    // id.
                                    val keys = Keys(user.pubkey, user.secretKey)
                                    req.event = Event.recreateMomentsEvent(req.event.content, keys)
                                    L.d(postId + " " + req.event.id)
                                    // Only a post that is sent again leaves the failed state.
                                    data.status = TaskStatus.PENDING.status
                                    // The status is already PENDING when createMoments submits the
                                    // rebuilt request.
                                    MomentsManager.createMoments(req)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                // Kind 8 sets up profile preview media rows, using the same pool choice with
                // ProfileActivity's two layout functions.
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(UserMomentsPreviewMedia::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<UserMomentsPreviewMedia>()] =
                        ProfileActivity.PreviewMediaInterfaceLayout(2)
                } else {
                    adapter.typePool[typeOf<UserMomentsPreviewMedia>()] = ProfileActivity.PreviewMediaLayout(2)
                }
                // Binding of every row is handed to PreviewDispatchFunction with kind 20.
                adapter.onBind { PreviewDispatchFunction(20)(this) }
                Unit
            }
            9 -> {
                // Contacts are ordered by their latin name; entries without one come last.
                val dto = p1 as ContactItemDto
                val other = p2 as ContactItemDto
                var result = 0
                // Contacts lacking nameLatin sort after the named ones and equal to each other. The
                // comparison is case-sensitive: "Zoe" sorts before "adam" because uppercase code
                // units are lower.
                if (dto.nameLatin != null && other.nameLatin != null) {
                    // String compareTo is lexicographic by UTF-16 code unit: "Ann" against "Anna"
                    // is negative because a proper prefix sorts first.
                    result = dto.nameLatin!!.compareTo(other.nameLatin!!)
                } else if (dto.nameLatin != other.nameLatin) {
                    // Exactly one name is null here: a null receiver returns 1 and a null argument
                    // returns -1, so (null, "Bob") gives 1 and the unnamed contact follows Bob.
                    result = if (dto.nameLatin == null) 1 else -1
                }
                result
            }
            10 -> {
                // From kind 10 on, pickers take a message as p1 and return a layout id; isSelf
                // true picks the _end variant and false the _start one unless noted otherwise.
                val message = p1 as GroupCardConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_group_card_end
                else R.layout.recycler_item_conversation_group_card_start
            }
            11 -> {
                // Every group notification gets the notification layout; the cast only checks the
                // type.
                p1 as GroupNotificationConversationMessage
                R.layout.recycler_item_conversation_notification
            }
            12 -> {
                val message = p1 as FileConversationMessage
                if (message.isSelf) R.layout.layout_item_file_message_end
                else R.layout.layout_item_file_message_start
            }
            13 -> {
                // Group call messages always map to the recall layout, whoever sent them.
                p1 as GroupCallConversationMessage
                R.layout.recycler_item_conversation_recall
            }
            14 -> {
                val message = p1 as TransferConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_transfer_end
                else R.layout.recycler_item_conversation_transfer_start
            }
            15 -> {
                // The condition is negated here, but the mapping matches the other pickers: not
                // self gives start.
                val message = p1 as TextConversationMessage
                if (!message.isSelf) R.layout.recycler_item_conversation_text_message_start
                else R.layout.recycler_item_conversation_text_message_end
            }
            16 -> {
                val message = p1 as TeamConversationMessage
                // Team messages switch on isMixed instead of isSelf: mixed ones get the team mixed
                // layout, all others the start text layout.
                if (message.isMixed) R.layout.recycler_item_conversation_team_mixed
                else R.layout.recycler_item_conversation_text_message_start
            }
            17 -> {
                val message = p1 as OfficialAccountConversationMessage
                if (message.isSelf) R.layout.item_conversation_official_account_container_end
                else R.layout.item_conversation_official_account_container_start
            }
            18 -> {
                val message = p1 as OfficialAccountArticleConversationMessage
                if (message.isSelf) R.layout.item_conversation_official_account_article_container_end
                else R.layout.item_conversation_official_account_article_container_start
            }
            19 -> {
                // Incompatible messages reuse the plain text message layouts.
                val message = p1 as IncompatibleConversationMessage
                if (!message.isSelf) R.layout.recycler_item_conversation_text_message_start
                else R.layout.recycler_item_conversation_text_message_end
            }
            20 -> {
                val message = p1 as RedPacketConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_red_packet_end
                else R.layout.recycler_item_conversation_red_packet_start
            }
            21 -> {
                // Call messages reuse the plain text message layouts as well.
                val message = p1 as CallConversationMessage
                if (!message.isSelf) R.layout.recycler_item_conversation_text_message_start
                else R.layout.recycler_item_conversation_text_message_end
            }
            22 -> {
                // Kind 22 forwards a recall message to the event bus.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val message = holder.getModel<RecallConversationMessage>()
                // The message is posted only when its conversation type is non-null and equals
                // MessageType.RECALL's value; in every other case nothing happens.
                val type: Int? = message.conversation.type
                val value: Int = MessageType.RECALL.value
                if (type != null) {
                    if (type == value) {
                        EventBusHolder.post(message)
                    }
                }
                Unit
            }
            23 -> {
                // Greeting messages reuse the plain text message layouts.
                val message = p1 as GreetingConversationMessage
                if (!message.isSelf) R.layout.recycler_item_conversation_text_message_start
                else R.layout.recycler_item_conversation_text_message_end
            }
            24 -> {
                val message = p1 as ChatStartConversationMessage
                // Chat-start messages from others get the start text layout, while the user's own
                // get the notification layout.
                if (!message.isSelf) R.layout.recycler_item_conversation_text_message_start
                else R.layout.recycler_item_conversation_notification
            }
            25 -> {
                // Image messages choose between the image start and end layouts.
                val message = p1 as ImageConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_image_message_end
                else R.layout.recycler_item_conversation_image_message_start
            }
            26 -> {
                val message = p1 as ContactCardConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_contact_card_end
                else R.layout.recycler_item_conversation_contact_card_start
            }
            27 -> {
                val message = p1 as VideoConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_video_message_end
                else R.layout.recycler_item_conversation_video_message_start
            }
            28 -> {
                // Quote messages choose between the quote start and end layouts.
                val message = p1 as QuoteConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_quote_end
                else R.layout.recycler_item_conversation_quote_start
            }
            else -> {
                // Every kind not matched above, including negative values and anything above 28,
                // ends here and treats p1 as a text preview message.
                val message = p1 as TextPreviewConversationMessage
                if (message.isSelf) R.layout.recycler_item_conversation_text_preview_end
                else R.layout.recycler_item_conversation_text_preview_start
            }
        }
    }
}
