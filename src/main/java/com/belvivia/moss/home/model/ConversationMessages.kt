package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.model.schema.Conversation

// The kinds of message a conversation shows; [isSelf] is true for the user's own.
class GroupCardConversationMessage(val isSelf: Boolean)
class GroupNotificationConversationMessage(val isSelf: Boolean)
class FileConversationMessage(val isSelf: Boolean)
class GroupCallConversationMessage(val isSelf: Boolean)
class TransferConversationMessage(val isSelf: Boolean)
class TeamConversationMessage(val isSelf: Boolean, val isMixed: Boolean)
class OfficialAccountConversationMessage(val isSelf: Boolean)
class OfficialAccountArticleConversationMessage(val isSelf: Boolean)
class IncompatibleConversationMessage(val isSelf: Boolean)
class RedPacketConversationMessage(val isSelf: Boolean)
class CallConversationMessage(val isSelf: Boolean)
class GreetingConversationMessage(val isSelf: Boolean)
class ChatStartConversationMessage(val isSelf: Boolean)
class ImageConversationMessage(val isSelf: Boolean)
class ContactCardConversationMessage(val isSelf: Boolean)
class VideoConversationMessage(val isSelf: Boolean)
class QuoteConversationMessage(val isSelf: Boolean)
class TextPreviewConversationMessage(val isSelf: Boolean)

/** A recalled message of [conversation]. */
class RecallConversationMessage(val isSelf: Boolean, val conversation: Conversation)

/** A message of a conversation's list. */
interface IConversationMessage

/** The date line between a conversation's messages; [content] is the date shown. */
class DateConversationMessage(val content: String) : IConversationMessage

/** The kinds a forwarded message has beside [com.belvivia.moss.sdk.nostr.model.MessageType]'s. */
enum class ForwardMessageType(val value: Int) {
    LINK(100),
    MULTI(101)
}
