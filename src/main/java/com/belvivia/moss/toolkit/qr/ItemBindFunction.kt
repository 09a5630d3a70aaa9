/*
 * Gathers many small callbacks behind one Function1, and the integer selector picks which body
 * runs on each call. Most selectors bind a BindingAdapter row: they read the holder's model, test
 * its runtime class and fill the generated binding that matches, so the model class decides which
 * binding type is requested. Selectors 16 to 19 and 25 act as predicates that report whether a
 * value has a given class or is null, while 0, 22 and 23 react to an image save by showing a toast
 * or a saved tip. The selector is fixed at construction and no other state exists, so one instance
 * can be called any number of times and in any order.
 */
package com.belvivia.moss.toolkit.qr

import com.drake.brv.BindingAdapter
import com.hjq.toast.Toaster
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import basebinding.RecyclerItemResultNoBinding
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.base.util.DpUtil
import com.belvivia.moss.base.util.ImageSaveTip
import com.belvivia.moss.base.util.gone
import com.belvivia.moss.base.util.ivAvatar
import com.belvivia.moss.base.util.ivEndIcon
import com.belvivia.moss.base.util.ivIcon
import com.belvivia.moss.base.util.visible
import com.belvivia.moss.base.util.visibleIf
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.CurrencyData
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.model.RedPacketDetailReceiveAmount
import com.belvivia.moss.wallet.model.RedPacketDetailSender
import com.belvivia.moss.wallet.model.RedPacketDetailSenderTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryTotal
import com.belvivia.moss.wallet.model.RedPacketHistoryType
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.TransactionFilter
import com.belvivia.moss.wallet.model.TransactionItemData
import com.belvivia.moss.wallet.model.TransactionStatus
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.model.WalletAccount
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletAssetHeader
import com.belvivia.moss.wallet.model.WalletHomeHeader
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import contactbinding.RecyclerItemContactDividerBinding
import contactbinding.RecyclerItemContactStickyBinding
import contactbinding.RecyclerItemContactUserBinding
import contactbinding.RecyclerItemMultiSelectContactBinding
import io.mosavi.android.R
import java.math.BigDecimal
import java.math.MathContext
import kotlin.reflect.KClass
import walletbinding.RecyclerItemBeneficiaryAccountBinding
import walletbinding.RecyclerItemCurrencyBinding
import walletbinding.RecyclerItemDeleteAccountAlertInfoBinding
import walletbinding.RecyclerItemDeleteAccountAlertTitleBinding
import walletbinding.RecyclerItemEmptyBinding
import walletbinding.RecyclerItemPinCodeBinding
import walletbinding.RecyclerItemServiceBinding
import walletbinding.RecyclerItemWalletTransactionBinding
import walletbinding.RecyclerRedPacketDetailItemReceiveAmountBinding
import walletbinding.RecyclerRedPacketDetailItemReceiveBinding
import walletbinding.RecyclerRedPacketDetailItemReceiveUserBinding
import walletbinding.RecyclerRedPacketDetailItemSenderBinding
import walletbinding.RecyclerRedPacketHistoryItemTotalBinding
import walletbinding.RecyclerRedPacketHistoryItemYearBinding
import walletbinding.RecyclerTransactionsItemDateFilterBinding
import walletbinding.RecyclerTransactionsItemFilterBinding
import walletbinding.RecyclerTransactionsItemFilterTitleBinding
import walletui.RedPacketHistoryView

/**
 * One function object for several item binders and callbacks; [selector] picks the body to run.
 */
@Suppress("UNCHECKED_CAST")
class ItemBindFunction(val selector: Int) : Function1<Any?, Any?> {

    /**
     * Builds the red packet binder by fixing the selector at 14, so every call on this instance
     * runs the red packet history and detail dispatch below.
     */
    constructor(historyView: RedPacketHistoryView) : this(14)

    /**
     * Most branches bind a list row and return Unit. Branches 16 to 19 and 25 return a Boolean.
     * Hard casts of p1 throw ClassCastException when the selector is paired with the wrong
     * argument type.
     */
    override fun invoke(p1: Any?): Any? {
        // The when has no else branch, so a selector without a body, such as 9, 10 or 24, runs
        // nothing and falls through to return Unit.
        when (selector) {
            // Failure path of an image save: p1 must be a Throwable or the cast throws, and the
            // user sees the save-failed toast. Selector 23 has the same body.
            0 -> {
                val throwable = p1 as Throwable
                Toaster.show(R.string.image_preview_image_save_failed)
            }

            1 -> {
                val it = p1 as View
            }

            2 -> {
                // Currency picker row: the model must be a SelectWrapper of CurrencyData. The
                // generic cast is unchecked, so a wrapper holding another type gets past this line
                // and throws only when data is read as CurrencyData.
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val wrapper = viewHolder.getModel<Any?>() as SelectWrapper<CurrencyData>
                val item = viewHolder.getBinding<RecyclerItemCurrencyBinding>()
                item.currencyView.text = wrapper.data.displayName
                // Puts the brand check mark in the end (right) slot only when the wrapper is
                // selected. Passing 0 clears the other slots, and clears the end slot when the
                // item is not selected, so a recycled row never keeps an old check mark.
                item.currencyView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (wrapper.isSelected) R.drawable.ic_selected_brand else 0,
                    0
                )
            }

            3 -> {
                val it = p1 as View
            }

            4 -> {
                val it = p1 as View
            }

            // Service agreement row. Any model that is not a WalletServiceAgreementData leaves the
            // row as it is.
            5 -> {
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val item = viewHolder.getModel<Any?>()
                if (item is WalletServiceAgreementData) {
                    val viewBinding = viewHolder.getBinding<RecyclerItemServiceBinding>()
                    viewBinding.titleView.text = item.title
                    // The background drawable is set before the tint, so the tint chosen below
                    // applies to this drawable. A flag other than "new" or "update" sets no tint.
                    viewBinding.badgeView.setBackgroundResource(R.drawable.bg_wallet_agreement_new)
                    // Holds the badge text resource. It stays 0 for any bannerFlag other than
                    // "new" or "update", including null, and 0 hides the badge below.
                    var agreementBadgeRes = 0
                    if (item.bannerFlag == "new") {
                        viewBinding.badgeView.backgroundTintList =
                            ColorStateList.valueOf(
                                viewBinding.root.resources.getColor(
                                    R.color.brand_7
                                )
                            )
                        agreementBadgeRes = R.string.crypto_wallet_tokark_agreement_new_badge
                    } else if (item.bannerFlag == "update") {
                        viewBinding.badgeView.backgroundTintList =
                            ColorStateList.valueOf(
                                viewBinding.root.resources.getColor(
                                    R.color.purple
                                )
                            )
                        agreementBadgeRes = R.string.crypto_wallet_tokark_agreement_updated_badge
                    }
                    // Example: bannerFlag "update" sets the purple tint and the updated-badge
                    // text, so agreementBadgeRes is above 0 and the badge shows. bannerFlag "new"
                    // uses brand_7 instead. A null flag keeps 0, so the badge is hidden.
                    viewBinding.badgeView.visibleIf(agreementBadgeRes > 0)
                    viewBinding.badgeView.text = agreementBadgeRes.getStr()
                }
            }

            // Transaction filter sheet: a String model is a section title row and a
            // TransactionFilter is a chip. The chip's selected state is copied from isSelect on
            // every bind, so a recycled chip never keeps the state of another filter.
            6 -> {
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val item = viewHolder.getModel<Any?>()
                if (item is String) {
                    viewHolder.getBinding<RecyclerTransactionsItemFilterTitleBinding>().titleView.text =
                        item
                } else if (item is TransactionFilter) {
                    val viewBinding =
                        viewHolder.getBinding<RecyclerTransactionsItemFilterBinding>()
                    viewBinding.filterView.text = item.title
                    viewBinding.filterView.isSelected = item.isSelect
                }
            }

            7 -> {
                val it = p1 as View
            }

            8 -> {
                val it = p1 as View
            }

            // Beneficiary account row: the model must be a WalletAccount or the cast throws. All
            // drawing is handed to the account view's bindAccount.
            11 -> {
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val item = viewHolder.getModel<Any?>() as WalletAccount
                val itemView = viewHolder.getBinding<RecyclerItemBeneficiaryAccountBinding>()
                itemView.accountView.bindAccount(false, item)
            }

            // Delete-account alert list: String models fill a title row and
            // DeleteWalletAccountAlertInfo models fill an info row. Other models leave the row
            // unchanged.
            12 -> {
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val item = viewHolder.getModel<Any?>()
                if (item is String) {
                    val itemView = viewHolder.getBinding<RecyclerItemDeleteAccountAlertTitleBinding>()
                    itemView.titleView.text = item
                } else if (item is DeleteWalletAccountAlertInfo) {
                    viewHolder.getBinding<RecyclerItemDeleteAccountAlertInfoBinding>().apply {
                        // Each text view is shown only when its text is non-null and non-empty,
                        // and is gone otherwise. Both branches run on every bind, so a recycled
                        // row never keeps a view hidden or shown from the previous item.
                        if (!item.title.isNullOrEmpty()) {
                            tvAlertTitle.visible()
                            tvAlertTitle.text = item.title
                        } else {
                            tvAlertTitle.gone()
                        }
                        if (!item.content.isNullOrEmpty()) {
                            tvAlertContent.visible()
                            tvAlertContent.text = item.content
                        } else {
                            tvAlertContent.gone()
                        }
                    }
                }
            }

            // PIN keypad key. The model is the key label and must be a String. "Back" and "delete"
            // are drawn as special keys, and every other label, digits included, is drawn as a
            // number key.
            13 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>() as String
                holder.getBinding<RecyclerItemPinCodeBinding>().apply {
                    when (item) {
                        "Back" -> {
                            // Back key: the label itself as plain text at 18sp, with the key
                            // background removed.
                            tvPinCode.text = item
                            tvPinCode.textSize = 18f
                            keyView.setBackgroundResource(0)
                        }

                        "delete" -> {
                            // Delete key: shows only the delete icon, so the text is cleared and
                            // the background removed.
                            tvPinCode.text = ""
                            tvPinCode.ivIcon(R.drawable.ic_wallet_pin_code_delete)
                            keyView.setBackgroundResource(0)
                        }

                        else -> {
                            // Number keys reset the background, text size and icon. A recycled
                            // holder may have shown the Back or delete key before, and without
                            // these resets its style would carry over.
                            keyView.setBackgroundResource(R.drawable.pin_code_number_bg)
                            tvPinCode.text = item
                            tvPinCode.textSize = 28f
                            tvPinCode.ivIcon(0)
                        }
                    }
                }
            }

            // Red packet history and detail rows. The model's runtime class picks the binding, and
            // a model of any class not listed leaves the row as it is.
            14 -> {

                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val item = viewHolder.getModel<Any?>()
                if (item is RedPacketHistoryYear) {
                    val itemView = viewHolder.getBinding<RecyclerRedPacketHistoryItemYearBinding>()
                    // Year header: TimeUtils.getYYYY formats the stored year value.
                    itemView.yearView.text = TimeUtils.getYYYY(item.year)
                } else if (item is RedPacketDetailSender) {
                    viewHolder.getBinding<RecyclerRedPacketDetailItemSenderBinding>().apply {
                        avatarView.ivAvatar(null, item.avatar)
                        // Received and sent headers show a summary label with the name and hide
                        // the remark. Any other history type, null included, uses the open packet
                        // sender label and shows the remark.
                        if (item.historyType == RedPacketHistoryType.RECEIVED) {
                            senderView.text =
                                R.string.crypto_wallet_grp_history_received_summary_amt_label.getStr(
                                    item.name
                                )
                            remarkView.gone()
                        } else if (item.historyType == RedPacketHistoryType.SENT) {
                            senderView.text = R.string.crypto_wallet_grp_history_sent_summary_amt_label.getStr(
                                item.name
                            )
                            remarkView.gone()
                        } else {
                            senderView.text = R.string.crypto_wallet_grp_open_packet_sender_label.getStr(
                                item.name
                            )
                            remarkView.text = item.remark
                            remarkView.visible()
                        }
                        // Random packets get the random icon at the end of the sender text. Any
                        // other type, or null, clears the icon so a recycled row does not keep it.
                        if (item.type != null && item.type == RedPacketType.RANDOM) {
                            senderView.ivEndIcon(R.drawable.ic_wallet_red_packet_random)
                        } else {
                            senderView.ivEndIcon(0)
                        }
                    }
                } else if (item is RedPacketDetailReceiveAmount) {
                    viewHolder.getBinding<RecyclerRedPacketDetailItemReceiveAmountBinding>().apply {
                        // Appends the amount, then the symbol. The symbol is bold and drawn at 0.6
                        // of the text size. Example: amount "12.5" with symbol "ABC" shows
                        // "12.5ABC", with "ABC" smaller and bold.
                        val spb = SpannableStringBuilder()
                        spb.append(item.amount)
                        val spa = SpannableString(item.symbol)
                        spa.setSpan(RelativeSizeSpan(0.6f), 0, item.symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spa.setSpan(StyleSpan(Typeface.BOLD), 0, item.symbol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spb.append(spa)
                        amountView.text = spb
                    }
                } else if (item is RedPacketDetailSenderTotal) {
                    // Sender total row shows the item's prepared content text without changes.
                    viewHolder.getBinding<RecyclerRedPacketDetailItemReceiveBinding>().contentView.text =
                        item.content
                } else if (item is RedPacketUser) {
                    viewHolder.getBinding<RecyclerRedPacketDetailItemReceiveUserBinding>().apply {
                        // History rows shrink the avatar to 1 pixel wide and clear its image.
                        // Detail rows set the width back to 42 dp and load the avatar. Both
                        // branches write the width, because the same holder can be reused for
                        // either kind of row.
                        if (item.isHistory) {
                            val layoutParams = avatarView.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = 1
                            avatarView.layoutParams = layoutParams
                            avatarView.setImageResource(0)
                        } else {
                            val layoutParams = avatarView.layoutParams as ViewGroup.LayoutParams
                            layoutParams.width = DpUtil.dp2px(42)
                            avatarView.layoutParams = layoutParams
                            avatarView.ivAvatar(null, item.avatar)
                        }
                        amountView.text = item.amount
                        nameView.text = item.name
                        // The time is formatted by TimeUtils.formatTimeOrDate from the item's time
                        // value.
                        timeView.text = TimeUtils.formatTimeOrDate(item.time)

                        // A non-empty claim status turns the status view into placeholder-colored
                        // text with no icon. Otherwise the status view is visible only for the row
                        // with the largest amount.
                        if (!item.claimStatusContent.isNullOrEmpty()) {
                            statusView.visible()
                            statusView.ivIcon(0)
                            statusView.setTextColor(root.resources.getColor(R.color.text_color_placeholder))
                            statusView.text = item.claimStatusContent
                        } else {
                            statusView.visibleIf(item.isLargestAmount)
                        }

                        // Here the type goes through RedPacketType.typeOf before it is compared
                        // with RANDOM. The sender row above compares its type directly.
                        if (item.type != null && RedPacketType.typeOf(item.type) == RedPacketType.RANDOM) {
                            nameView.ivEndIcon(R.drawable.ic_wallet_red_packet_random)
                        } else {
                            nameView.ivEndIcon(0)
                        }
                    }
                } else if (item is RedPacketHistoryTotal) {
                    viewHolder.getBinding<RecyclerRedPacketHistoryItemTotalBinding>().apply {
                        val spb = SpannableStringBuilder()
                        // Builds an approximation mark drawn at 0.6 size, bold and in the
                        // placeholder color, followed by the symbol and the total. Example: symbol
                        // "$" and total "30" show "≈$30", with only the mark styled.
                        val spa = SpannableString("≈")
                        spa.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spa.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spa.setSpan(
                            ForegroundColorSpan(
                                root.resources.getColor(
                                    R.color.text_color_placeholder
                                )
                            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spb.append(spa)
                        spb.append(item.symbol + item.total)
                        totalView.text = spb
                        // SENT totals show the sent count with the sent title and hide the
                        // best-received line. Every other type shows the received count plus the
                        // luckiest count, and makes the best-received line visible again.
                        if (item.type == RedPacketHistoryType.SENT) {
                            countView.text = RedPacketHistoryView
                                .formatCount(item.sent, R.string.crypto_wallet_grp_history_sent_count_title_and_stat)
                            bestReceivedView.gone()
                        } else {
                            countView.text = RedPacketHistoryView
                                .formatCount(item.received, R.string.crypto_wallet_grp_history_received_count_title)
                            bestReceivedView.text =
                                RedPacketHistoryView
                                    .formatCount(item.bestReceived, R.string.crypto_wallet_grp_recv_detail_luckiest_tag)
                            bestReceivedView.visible()
                        }

                    }
                } else if (item is StatusErrorItem) {
                    // Error state: the item's image and content with an empty title, and the
                    // description in the placeholder color.
                    val itemView = viewHolder.getBinding<RecyclerItemEmptyBinding>()
                    itemView.stateView.setState(item.errorImageRes, "", item.content)
                    itemView.stateView.setDescColor(R.color.text_color_placeholder)

                }
            }

            // Wallet transaction history. The model class picks one of four row kinds: month
            // header, transaction, empty state or error state.
            15 -> {

                val holder = p1 as BindingAdapter.BindingViewHolder
                val context = holder.context
                val item = holder.getModel<Any?>()
                if (item is TransactionDate) {
                    // Month header: the date is formatted by TimeUtils.getYYYYMM.
                    holder.getBinding<RecyclerTransactionsItemDateFilterBinding>().dateView.text =
                        TimeUtils.getYYYYMM(item.date)
                } else if (item is TransactionItemData) {
                    holder.getBinding<RecyclerItemWalletTransactionBinding>().apply {
                        symbolView.text = item.symbol
                        // The status and type are looked up from the raw fields and either may be
                        // null. The default description joins the type text and the status text
                        // with a dash, and several type branches below replace it.
                        val transactionStatus = TransactionStatus.valueOfStatus(item.status)
                        val transactionType = TransactionType.valueOfType(item.type)
                        descView.text =
                            transactionType?.desc.getStr() + "-" + transactionStatus?.desc.getStr()
                        // Defaults come first: the description in the placeholder color here, and
                        // the amount in the secondary color after the status block. Later branches
                        // only override these, so every bind starts from the same state and a
                        // recycled row keeps no colors from the previous row.
                        descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                        // The status picks the end icon on the amount. PENDING gets the pending
                        // icon. CANCELED and ERROR get the error icon and an error-colored
                        // description. Any other status, null included, clears the icon.
                        when (transactionStatus) {
                            TransactionStatus.PENDING -> {
                                walletHistoryAmount.ivEndIcon(R.drawable.ic_wallet_status_pending)
                            }

                            TransactionStatus.CANCELED -> {
                                walletHistoryAmount.ivEndIcon(R.drawable.ic_wallet_status_error)
                                descView.setTextColor(context.getColor(R.color.error_5))
                            }

                            TransactionStatus.ERROR -> {
                                walletHistoryAmount.ivEndIcon(R.drawable.ic_wallet_status_error)
                                descView.setTextColor(context.getColor(R.color.error_5))
                            }

                            else -> {
                                walletHistoryAmount.ivEndIcon(0)
                            }
                        }
                        walletHistoryAmount.setTextColor(context.getColor(R.color.text_color_secondary))
                        // Transfer claims show the raw amount. Every other type shows
                        // PriceUtils.calcTotalPrice of the amount and the fee, and a null fee is
                        // passed as "0".
                        val amount = if (transactionType == TransactionType.TRANSFER_CLAIM) {
                            item.amount
                        } else {
                            PriceUtils.calcTotalPrice(item.amount, item.fee ?: "0")
                        }
                        // The type picks the sign and may replace the description. Incoming kinds
                        // get a plus and the brand color. Outgoing kinds get a minus and keep the
                        // secondary color. An unknown or null type shows no amount text.
                        when (transactionType) {
                            TransactionType.RECEIVE -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                            }

                            TransactionType.SEND -> walletHistoryAmount.text = "-$amount"
                            TransactionType.TRANSFER_RECEIVE -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                            }

                            // Transfer sends replace the generic description with the transfer
                            // asset text and a label per status. CANCELED and any status not
                            // listed fall to the empty else, so they keep the generic text and the
                            // icon chosen above.
                            TransactionType.TRANSFER_SEND -> {
                                walletHistoryAmount.text = "-$amount"
                                when (transactionStatus) {

                                    TransactionStatus.PENDING -> {
                                        descView.text =
                                            R.string.universal_transfer_asset_text.getStr() + "-" + R.string.crypto_wallet_txs_transfer_status_pending.getStr()
                                        descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                                    }

                                    TransactionStatus.ERROR -> {
                                        walletHistoryAmount.ivEndIcon(R.drawable.ic_wallet_status_error)
                                        descView.text =
                                            R.string.universal_transfer_asset_text.getStr() + "-" + R.string.crypto_wallet_txs_transfer_status_rejected.getStr()
                                        descView.setTextColor(context.getColor(R.color.error_5))
                                    }

                                    TransactionStatus.AWAITING -> {
                                        descView.text =
                                            R.string.universal_transfer_asset_text.getStr() + "-" + R.string.crypto_wallet_txs_transfer_status_awaiting.getStr()
                                        descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                                    }

                                    TransactionStatus.COMPLETED -> {
                                        descView.text =
                                            R.string.universal_transfer_asset_text.getStr() + "-" + R.string.crypto_wallet_txs_transfer_status_completed.getStr()
                                        descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                                    }

                                    // FAILED got no icon in the status block above, so the error
                                    // icon is added here along with the refunded label and the
                                    // error color.
                                    TransactionStatus.FAILED -> {
                                        walletHistoryAmount.ivEndIcon(R.drawable.ic_wallet_status_error)
                                        descView.text =
                                            R.string.universal_transfer_asset_text.getStr() + "-" + R.string.crypto_wallet_txs_transfer_status_refunded.getStr()
                                        descView.setTextColor(context.getColor(R.color.error_5))
                                    }

                                    else -> {}
                                }
                            }

                            // A TRANSFER_CANCLE row is shown as money coming back: a plus sign,
                            // the brand color and the completed transfer label.
                            TransactionType.TRANSFER_CANCLE -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                                descView.text =
                                    R.string.universal_transfer_asset_text.getStr() + "-" + R.string.crypto_wallet_txs_transfer_status_completed.getStr()
                                descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                            }

                            // Claims and refunds share the plus sign, brand color and refund
                            // label. A claim differs only in showing the raw amount picked earlier
                            // instead of the computed total.
                            TransactionType.TRANSFER_CLAIM -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                                descView.text =
                                    R.string.universal_transfer_asset_text.getStr() + "-" + R.string.universal_transfer_refund_text.getStr()
                                descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                            }

                            TransactionType.TRANSFER_REFUND -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                                descView.text =
                                    R.string.universal_transfer_asset_text.getStr() + "-" + R.string.universal_transfer_refund_text.getStr()
                                descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                            }

                            // Red packet sends always show a minus. The status picks between
                            // refund labels, the sent label, and keeping the description set
                            // above.
                            TransactionType.RED_PACKET_SEND -> {
                                val redEnvelopeInfo = item.redEnvelopeInfo
                                when (transactionStatus) {
                                    TransactionStatus.ERROR, TransactionStatus.FAILED -> {
                                        walletHistoryAmount.text = "-$amount"
                                        walletHistoryAmount.ivEndIcon(R.drawable.ic_wallet_status_error)
                                        // orEmpty followed by ifEmpty turns a null info, a null
                                        // field or an empty string into "0" for the comparison.
                                        // Example: amount "3" with no remaining info compares 0
                                        // with 3 and picks the partial label.
                                        val remainingAmount =
                                            redEnvelopeInfo?.remainingAmount.orEmpty().ifEmpty { "0" }
                                        // BigDecimal(item.amount) throws NumberFormatException
                                        // unless the amount is a plain number. The amounts are
                                        // compared by value, so "5" and "5.00" are equal. Example:
                                        // amount "5" with remaining "5" shows the full-refund label.
                                        // Remaining "2" shows the partial label followed by "(2)".
                                        if (BigDecimal(
                                                remainingAmount,
                                                MathContext.UNLIMITED
                                            ).compareTo(BigDecimal(item.amount)) == 0
                                        ) {
                                            descView.text =
                                                transactionType.desc
                                                    .getStr() + "-" + R.string.crypto_wallet_txs_grp_refunded_full_label.getStr()
                                        } else {
                                            descView.text =
                                                (transactionType.desc
                                                    .getStr() + "-" + R.string.crypto_wallet_txs_grp_refunded_partial_status_banner.getStr()) + "(" + (redEnvelopeInfo?.remainingAmount ?: "0") + ")"
                                        }
                                        descView.setTextColor(context.getColor(R.color.error_5))
                                    }

                                    // Pending, awaiting and completed red packet sends all show
                                    // the same sent label. Any other status shows the amount with
                                    // the description set above.
                                    TransactionStatus.PENDING, TransactionStatus.AWAITING, TransactionStatus.COMPLETED -> {
                                        walletHistoryAmount.text = "-$amount"
                                        descView.text =
                                            transactionType.desc
                                                .getStr() + "-" + R.string.crypto_wallet_txs_grp_sent_group_packet_label.getStr()
                                        descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                                    }

                                    else -> walletHistoryAmount.text = "-$amount"
                                }
                            }

                            // Received red packets show a plus in the brand color with the
                            // received label.
                            TransactionType.RED_PACKET_RECEIVED -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                                descView.text =
                                    transactionType.desc
                                        .getStr() + "-" + R.string.crypto_wallet_txs_grp_red_packet_received_label.getStr()
                                descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                            }

                            // Refunded red packets show a plus in the brand color with the partial
                            // refund label.
                            TransactionType.RED_PACKET_REFUND -> {
                                walletHistoryAmount.text = "+$amount"
                                walletHistoryAmount.setTextColor(context.getColor(R.color.brand_7))
                                descView.text =
                                    transactionType.desc
                                        .getStr() + "-" + R.string.crypto_wallet_txs_grp_refunded_partial_label.getStr()
                                descView.setTextColor(context.getColor(R.color.text_color_placeholder))
                            }

                            else -> {
                                // An unknown or null type clears the amount text, so a recycled
                                // row shows no old value.
                                walletHistoryAmount.text = ""
                            }
                        }
                        // The creation time is formatted by TimeUtils.getYYYYMMDDHHmmByMs from
                        // createdAt.
                        tvDate.text = TimeUtils.getYYYYMMDDHHmmByMs(item.createdAt)
                    }
                } else if (item is EmptyItem) {
                    // Empty state with the empty account image. A content of 0 means no
                    // description, and any other value is read as a string resource id.
                    val itemView = holder.getBinding<RecyclerItemEmptyBinding>()
                    itemView.stateView.setState(
                        R.drawable.ic_wallet_account_empty,
                        "",
                        if (item.content != 0) item.content.getStr() else ""
                    )
                    itemView.stateView.setDescColor(R.color.text_color_placeholder)
                } else if (item is StatusErrorItem) {
                    val itemView = holder.getBinding<RecyclerItemEmptyBinding>()
                    itemView.stateView.setState(item.errorImageRes, "", item.content)
                    itemView.stateView.setDescColor(R.color.text_color_placeholder)

                }
            }

            // Predicate on a model: true for WalletAsset, WalletAssetHeader, EmptyItem and
            // ApiError.NetworkError, and false for anything else, null included.
            16 -> {
                return p1 is WalletAsset || p1 is WalletAssetHeader || p1 is EmptyItem || p1 is ApiError.NetworkError
            }

            // True only for WalletHomeSecurityTip, and false for null. Selector 18 runs the same
            // test.
            17 -> {
                return p1 is WalletHomeSecurityTip
            }

            18 -> {
                return p1 is WalletHomeSecurityTip
            }

            // True only for WalletHomeHeader, and false for any other value or null.
            19 -> {
                return p1 is WalletHomeHeader
            }

            // Contact list rows: index headers, contact entries, dividers and an empty result,
            // chosen by model class.
            20 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>()
                if (item is IndexHover) {
                    holder.getBinding<RecyclerItemContactStickyBinding>().apply {
                        indexView.text = item.index
                    }
                } else if (item is ContactRelationshipItemDto) {
                    holder.getBinding<RecyclerItemContactUserBinding>().userView.setContactApplyItem(item)
                } else if (item is Divider) {
                    holder.getBinding<RecyclerItemContactDividerBinding>().apply {
                        // A divider whose start equals 1 uses the contact divider background. Any
                        // other start value uses the middle divider background.
                        if (item.start == 1) {
                            root.setBackgroundResource(R.drawable.bg_contact_divider)
                        } else {
                            root.setBackgroundResource(R.drawable.bg_middle_divider)
                        }
                    }
                } else if (item is EmptyItem) {
                    // The empty row's root view shows the item's content as its tip.
                    val itemView = holder.getBinding<RecyclerItemResultNoBinding>()
                    itemView.root.setTip(item.content)
                }
            }

            21 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>()
                // Join request row. Any other model returns Unit at once and leaves the row
                // unchanged.
                if (item !is JoinRequestData) return Unit

                val itemView = holder.getBinding<RecyclerItemMultiSelectContactBinding>()
                val profileView = itemView.profileView
                val tagView = itemView.tagView
                // The tag icon is cleared and the tag hidden on every bind, and the profile view
                // always shows its end icon. So no row shows a tag, whatever the holder showed
                // before.
                tagView.ivIcon(0)
                // The avatar is loaded from the picture, with the applicant public key passed as
                // the first argument.
                itemView.avatarView.ivAvatar(item.applicantPubkey, item.picture)
                val name = itemView.nameView
                // When the name is null, a short form of the applicant public key is shown. An
                // empty name is shown as it is.
                name.text = item.name ?: EncodingUtils.pubkeyShortKey(item.applicantPubkey)
                tagView.gone()
                // The selection state is copied from the model on each bind, so a recycled row
                // does not keep another request's selection.
                itemView.selectView.isSelected = item.isSelected
                profileView.ivEndIcon(R.drawable.ic_select_user_profile)
                profileView.visible()
            }

            // Success path of an image save: p1 must be a String path or the cast throws, and the
            // saved tip is shown.
            22 -> {
                val path = p1 as String
                ImageSaveTip.showSaved()
            }

            23 -> {
                val throwable = p1 as Throwable
                Toaster.show(R.string.image_preview_image_save_failed)
            }

            // Predicate that is true only when the argument is null.
            25 -> {
                return p1 == null
            }
        }
        return Unit
    }
}
