/*
 * Packs many unrelated two-argument callbacks into one BinaryFunction, and the caseIndex fixed at
 * construction picks which body runs on every invoke. Some cases set up a BindingAdapter by
 * registering per-model layout resolvers and callbacks. Others are those resolvers, which map a
 * model and a position to a layout id. Others act on a view holder by updating an animation,
 * attaching a context menu or copying text, and the rest fold over coroutine context elements or
 * look up serializers. Case 7 shows how they connect: it registers a new AdapterSetupLambda(8), so
 * later layout lookups for ForwardRealMessage run case 8. caseIndex is the only state kept.
 */
package com.belvivia.moss.home.adapter

import account.AccountItem
import account.AccountItemClickLambda
import account.AccountItemInterfaceTypeLambda
import account.AccountItemTypeLambda
import app.ui.dispatch.DeleteAccountAlertInfoItemA
import app.ui.dispatch.DeleteAccountAlertInfoItemB
import app.ui.dispatch.DeleteAccountAlertTitleItemA
import app.ui.dispatch.DeleteAccountAlertTitleItemB
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import builtins.BuiltinSerializers
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.ClipboardUtil
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.home.model.BlockConversationMessage
import com.belvivia.moss.home.model.DateConversationMessage
import com.belvivia.moss.home.model.DeletedConversationMessage
import com.belvivia.moss.home.model.ForwardMessageType
import com.belvivia.moss.home.model.ForwardRealMessage
import com.belvivia.moss.home.model.ForwardRoomInfo
import com.belvivia.moss.home.model.GreetingHintConversationMessage
import com.belvivia.moss.home.model.RecallConversationMessage
import com.belvivia.moss.home.model.UpdateBurnProgress
import com.belvivia.moss.home.model.VoiceConversationMessage
import com.belvivia.moss.home.widget.MessageStateView
import com.belvivia.moss.login.IntroductionItem
import com.belvivia.moss.login.IntroductionListInterfaceTypeLambda
import com.belvivia.moss.login.IntroductionListTypeLambda
import com.belvivia.moss.login.IntroductionPagerInterfaceTypeLambda
import com.belvivia.moss.login.IntroductionPagerTypeLambda
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.model.RedPacketTransactionDetailData
import com.belvivia.moss.wallet.model.TransactionNormal
import com.belvivia.moss.wallet.model.TransferTransactionDetailData
import com.xiaojinzi.component.bean.PageInterceptorBean
import com.xiaojinzi.component.impl.IModuleLifecycle
import com.xiaojinzi.component.impl.RouterCenter
import com.xiaojinzi.component.impl.application.ModuleManager
import databinding.RecyclerItemHomeConversationRoomBinding
import functions.BinaryFunction
import io.mosavi.android.R
import java.lang.reflect.Modifier
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

// Adapter setups, item type resolvers and holder callbacks, selected by caseIndex.
class AdapterSetupLambda(@JvmField val caseIndex: Int) : BinaryFunction<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>
                // Only the first payload is inspected. With an empty payload list, or a first
                // payload that is not UpdateBurnProgress, nothing changes and Unit is returned.
                if (payloads.isNotEmpty()) {
                    val model = payloads.first()
                    if (model is UpdateBurnProgress) {
                        val messageStateView: MessageStateView? =
                            holder.itemView.findViewById(R.id.conversation_state)
                        // Rows whose layout has no conversation_state view are skipped without
                        // error.
                        if (messageStateView != null) {
                            val burnProgress = model.burnProgress
                            val animationView = messageStateView.binding.stateAnimation
                            animationView.c()
                            // The countdown animation is loaded and the view is shown before
                            // progress is set, so the progress applies to that animation.
                            // burnProgress is converted with toFloat because the progress property
                            // takes a Float.
                            animationView.setAnimation("message_countdown.json")
                            ViewUtils.show(animationView)
                            animationView.progress = burnProgress.toFloat()
                        }
                    }
                }
                Unit
            }
            1 -> {
                // Cases 1 to 6 are layout resolvers: the model alone decides the layout, and the
                // position in p2 is cast but never used.
                p1 as DateConversationMessage
                p2 as Int
                R.layout.recycler_item_conversation_date
            }
            2 -> {
                p1 as RecallConversationMessage
                p2 as Int
                R.layout.recycler_item_conversation_recall
            }
            3 -> {
                p1 as GreetingHintConversationMessage
                p2 as Int
                // Greeting hints, blocked notices and deleted notices all share the notification
                // layout, so cases 3, 4 and 5 differ only in the model type they accept.
                R.layout.recycler_item_conversation_notification
            }
            4 -> {
                p1 as BlockConversationMessage
                p2 as Int
                R.layout.recycler_item_conversation_notification
            }
            5 -> {
                p1 as DeletedConversationMessage
                p2 as Int
                R.layout.recycler_item_conversation_notification
            }
            6 -> {
                p1 as VoiceConversationMessage
                p2 as Int
                // A message with isSelf true gets the voice_end layout, and any other gets the
                // voice_start layout.
                if (p1.isSelf) R.layout.recycler_item_conversation_voice_end else R.layout.recycler_item_conversation_voice_start
            }
            7 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // A model type that is a Java interface is registered in interfacePool, and any
                // other type goes in typePool. The same check repeats for each type below and in
                // cases 11, 12, 16 and the default branch.
                if (Modifier.isInterface(ForwardRoomInfo::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<ForwardRoomInfo>()] = ForwardRoomInfoInterfaceTypeLambda(2)
                } else {
                    adapter.typePool[typeOf<ForwardRoomInfo>()] = ForwardRoomInfoTypeLambda(2)
                }
                // A fresh instance with caseIndex 8 is used as the resolver, so layouts for
                // ForwardRealMessage are chosen by case 8 below.
                val forwardMessageType = AdapterSetupLambda(8)
                if (Modifier.isInterface(ForwardRealMessage::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<ForwardRealMessage>()] = forwardMessageType
                } else {
                    adapter.typePool[typeOf<ForwardRealMessage>()] = forwardMessageType
                }
                if (Modifier.isInterface(Divider::class.java.modifiers)) {
                    // Both branches resolve to recycler_item_contact_divider, so the pool choice
                    // changes only where the resolver is stored, not which layout is used.
                    adapter.interfacePool[typeOf<Divider>()] = ContactDividerTypeLambda(2)
                } else {
                    adapter.typePool[typeOf<Divider>()] = DividerTypeLambda(2)
                }
                adapter.g = ForwardAdapterCallback(adapter, 3)
                Unit
            }
            8 -> {
                p1 as ForwardRealMessage
                p2 as Int
                val realMessage = p1
                // The type is compared against MessageType and ForwardMessageType values in order,
                // and the first match wins. LINK and any unknown type fall back to the text
                // layout, while IMAGE and VIDEO share the image layout. For example, a type equal
                // to MessageType.FILE.value yields recycler_forward_message_file.
                when (realMessage.type) {
                    MessageType.TEXT.value -> R.layout.recycler_forward_message_text
                    ForwardMessageType.LINK.value -> R.layout.recycler_forward_message_text
                    MessageType.IMAGE.value, MessageType.VIDEO.value -> R.layout.recycler_forward_message_image
                    MessageType.FILE.value -> R.layout.recycler_forward_message_file
                    MessageType.GROUP_CARD.value -> R.layout.recycler_forward_message_group_card
                    MessageType.CONTACT_CARD.value -> R.layout.recycler_forward_message_contact_card
                    MessageType.OFFICIAL_ACCOUNT_ARTICLE.value -> R.layout.recycler_forward_message_article
                    MessageType.OFFICIAL_ACCOUNT.value -> R.layout.recycler_forward_message_account
                    ForwardMessageType.MULTI.value -> R.layout.recycler_forward_message_multi
                    else -> R.layout.recycler_forward_message_text
                }
            }
            9 -> {
                p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                Unit
            }
            10 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                // Only conversation room rows get a context menu; a holder of any other view type
                // is left unchanged.
                if (holder.itemViewType == R.layout.recycler_item_home_conversation_room) {
                    val existing = holder.x
                    val binding: RecyclerItemHomeConversationRoomBinding
                    // The binding is created by reflection only when x is still null, and it is
                    // then stored in x. Later calls for the same holder reuse the stored binding
                    // and skip the reflective call.
                    if (existing == null) {
                        // the binding's bind method is looked up by name
                        binding = RecyclerItemHomeConversationRoomBinding::class.java
                            .getMethod("a", View::class.java)
                            .invoke(null, holder.itemView) as RecyclerItemHomeConversationRoomBinding
                        holder.x = binding
                    } else {
                        binding = existing as RecyclerItemHomeConversationRoomBinding
                    }
                    val root = binding.rootView
                    // The root is made long-clickable so a long press can raise the context menu,
                    // and the listener keeps a reference to this holder.
                    root.isLongClickable = true
                    root.setOnCreateContextMenuListener(ConversationContextMenuListener(holder))
                }
                Unit
            }
            11 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // Case 11 registers the pager resolver and case 12 the list resolver for the same
                // IntroductionItem model, each with a different SetupCallbackLambda case. The
                // adapter passed in receives only the setup of the case that runs.
                if (Modifier.isInterface(IntroductionItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<IntroductionItem>()] = IntroductionPagerInterfaceTypeLambda(2)
                } else {
                    adapter.typePool[typeOf<IntroductionItem>()] = IntroductionPagerTypeLambda(2)
                }
                adapter.g = SetupCallbackLambda(4)
                Unit
            }
            12 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                if (Modifier.isInterface(IntroductionItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<IntroductionItem>()] = IntroductionListInterfaceTypeLambda(2)
                } else {
                    adapter.typePool[typeOf<IntroductionItem>()] = IntroductionListTypeLambda(2)
                }
                adapter.g = SetupCallbackLambda(5)
                Unit
            }
            13 -> {
                p1 as Long
                p2 as Long
                Unit
            }
            14 -> {
                // Passes both beans to RouterCenter.a and returns its result unchanged; case 15
                // does the same for IModuleLifecycle through ModuleManager.a.
                RouterCenter.a(p1 as PageInterceptorBean, p2 as PageInterceptorBean)
            }
            15 -> {
                ModuleManager.a(p1 as IModuleLifecycle, p2 as IModuleLifecycle)
            }
            16 -> {
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                // String is a final class, not an interface, so this check is always false and
                // DeleteAccountAlertTitleItemB is the resolver that gets registered.
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<String>()] = DeleteAccountAlertTitleItemA(2)
                } else {
                    adapter.typePool[typeOf<String>()] = DeleteAccountAlertTitleItemB(2)
                }
                if (Modifier.isInterface(DeleteWalletAccountAlertInfo::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<DeleteWalletAccountAlertInfo>()] = DeleteAccountAlertInfoItemA(2)
                } else {
                    adapter.typePool[typeOf<DeleteWalletAccountAlertInfo>()] = DeleteAccountAlertInfoItemB(2)
                }
                adapter.g = ItemBindFunction(12)
                Unit
            }
            17 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                val normal = holder.getModel<TransactionNormal>()
                // When isCopy is false the click does nothing and the clipboard is left untouched.
                if (normal.isCopy) {
                    ClipboardUtil.copy(normal.content, null)
                }
                Unit
            }
            18 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                val data = holder.getModel<TransferTransactionDetailData>()
                // The receiver's hex pubkey passes through EncodingUtils.hexToNpub before copying,
                // so the clipboard gets the converted form rather than the raw hex.
                ClipboardUtil.copy(EncodingUtils.hexToNpub(data.receiverUser.pubkey), null)
                Unit
            }
            19 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                p2 as Int
                // Transfer details and red-packet details each copy their own orderId, and a
                // holder bound to any other model copies nothing.
                when (val model = holder.getModel<Any>()) {
                    is TransferTransactionDetailData -> ClipboardUtil.copy(model.transfer.orderId, null)
                    is RedPacketTransactionDetailData -> ClipboardUtil.copy(model.redPacketDetail.orderId, null)
                }
                Unit
            }
            20 -> {
                p1 as HeaderItem
                p2 as Int
                val header = p1
                // Only the exact string "search" selects the search header; any other headerType
                // gets the normal header layout.
                if (header.headerType == "search") R.layout.recycler_item_contact_header_search
                else R.layout.recycler_item_contact_header_normal
            }
            21 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Used as a fold step, this builds a comma-separated list. Starting from an empty
                // string, elements A and then B give "A" and then "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            22 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // The element's key is removed from the accumulator first, so the element replaces
                // any earlier element with the same key instead of sitting beside it.
                val removed = acc.minusKey(element.key)
                // If nothing else remains after the removal, the element alone is the result.
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    // When the remainder holds no ContinuationInterceptor, the element and the
                    // remainder are passed to c_2 with the element first.
                    if (interceptor == null) {
                        kotlin.coroutines.c_2(element, removed)
                    } else {
                        // re-wrap so that the interceptor stays outermost
                        val left = removed.minusKey(ContinuationInterceptor)
                        // If the interceptor was the only other element, it is passed to c_2
                        // together with the new element. Otherwise the element and the remaining
                        // elements go through an inner c_2 call, and that result is the second
                        // argument of the outer call, with the interceptor first.
                        if (left === EmptyCoroutineContext) kotlin.coroutines.c_2(interceptor, element)
                        else kotlin.coroutines.c_2(interceptor, kotlin.coroutines.c_2(element, left))
                    }
                }
            }
            23 -> {
                val result = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                // As a fold step this turns true once any element is an i0_2 and then stays true.
                // The || skips the type check after that.
                result || element is kotlinx.coroutines.i0_2<*>
            }
            24 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // An element that is an i0_2 is added as the result of its W() call, and every
                // other element is added as it is.
                if (element is kotlinx.coroutines.i0_2<*>) acc.plus(element.W()) else acc.plus(element)
            }
            25 -> {
                // Compares with ==, so two nulls are equal and non-null values are compared with
                // equals.
                p1 == p2
            }
            26 -> {
                p1 as Int
                p2 as CoroutineContext.Element
                // The element is ignored and one is added, so a fold that starts from 0 counts the
                // elements; three elements give 3.
                p1 + 1
            }
            27 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                // The !! throws NullPointerException when c returns null for these type arguments.
                val serializers = kotlinx.serialization.e0_2.c(kotlinx.serialization.modules.l_2.a, types, true)!!
                kotlinx.serialization.e0_2.a(clazz, serializers, kotlinx.serialization.c0_2(0, types))
            }
            28 -> {
                val clazz = p1 as KClass<Any>
                val types = p2 as List<KType>
                val serializers = kotlinx.serialization.e0_2.c(kotlinx.serialization.modules.l_2.a, types, true)!!
                val serializer = kotlinx.serialization.e0_2.a(clazz, serializers, kotlinx.serialization.c0_2(1, types))
                // Case 28 differs from case 27 in the first argument given to c0_2 and in wrapping
                // a found serializer with BuiltinSerializers.nullable. When no serializer is found
                // it returns null.
                if (serializer != null) BuiltinSerializers.nullable(serializer) else null
            }
            else -> {
                // This default branch runs for every caseIndex not listed above, including
                // negative values and any value above 28.
                val adapter = p1 as BindingAdapter
                p2 as RecyclerView
                if (Modifier.isInterface(AccountItem::class.java.modifiers)) {
                    adapter.interfacePool[typeOf<AccountItem>()] = AccountItemInterfaceTypeLambda(2)
                } else {
                    adapter.typePool[typeOf<AccountItem>()] = AccountItemTypeLambda(2)
                }
                adapter.g = kotlinx.serialization.b0_2(4)
                // After the AccountItem resolver is registered, the account_item view id and
                // AccountItemClickLambda(0) are passed to J.
                adapter.J(intArrayOf(R.id.account_item), AccountItemClickLambda(0))
                Unit
            }
        }
    }
}
