/*
 * Packs many unrelated callbacks into one function object. They are RecyclerView bind steps for
 * wallet rows, wallet authorization rows and contact or search rows; click, back-press and popup
 * menu handlers; string renderers for collections, maps, type projections and descriptor elements;
 * descriptor builder steps; and steps that hand request fields to a parameter collection. Each
 * invoke call reads kind, casts the captured receiver and the argument p1 to the types that branch
 * expects, and runs only that branch, so a wrong pairing throws ClassCastException at the cast.
 * Bind branches choose a view binding from the runtime class of the holder's model and only write
 * views, so the holder must already carry a model and a matching binding. Apart from its two
 * constructor values, DispatchLambda keeps no state; some branches write state onto their
 * receiver.
 */
package app.ui.dispatch

import android.graphics.Typeface
import android.text.Html
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import coil.load
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.databinding.RecyclerItemResultNoBinding
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.Footer
import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.base.util.CountLayoutListener
import com.belvivia.moss.base.util.DpUtil
import com.belvivia.moss.base.util.ImageLoaderUtil
import com.belvivia.moss.base.util.IntentHelper
import com.belvivia.moss.contact.databinding.RecyclerItemContactDividerBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactFooterBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactHeaderNormalBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactHeaderSearchBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactStickyBinding
import com.belvivia.moss.contact.databinding.RecyclerItemContactUserBinding
import com.belvivia.moss.contact.databinding.RecyclerItemMultiSelectContactBinding
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.home.model.HomeAddItem
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupMetadataDto
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import com.belvivia.moss.sdk.model.dto.SelectConversationRoomItem
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.schema.GroupMember
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.search.databinding.RecyclerItemResultSearchContactBinding
import com.belvivia.moss.search.databinding.RecyclerItemResultTitleBinding
import com.belvivia.moss.search.model.SearchItem
import com.belvivia.moss.search.model.TitleItem
import com.belvivia.moss.toolkit.camera.CaptureActivity
import com.belvivia.moss.toolkit.qr.QRScanActivity
import com.belvivia.moss.wallet.databinding.FragmentWalletCheckBinding
import com.belvivia.moss.wallet.databinding.RecyclerErrorWalletHomeBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemAssetsEmptyBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletAssetBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletAssetHeaderBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletChainBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletHeaderBinding
import com.belvivia.moss.wallet.databinding.RecyclerItemWalletSecurityTipsBinding
import com.belvivia.moss.wallet.databinding.RecyclerWalletAuthItemActionBinding
import com.belvivia.moss.wallet.databinding.RecyclerWalletAuthItemStatusBinding
import com.belvivia.moss.wallet.databinding.RecyclerWalletAuthItemTipsBinding
import com.belvivia.moss.wallet.model.MoreItem
import com.belvivia.moss.wallet.model.SelectChain
import com.belvivia.moss.wallet.model.SelectWalletAsset
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.model.WalletAssetHeader
import com.belvivia.moss.wallet.model.WalletAuthItemActionBtn
import com.belvivia.moss.wallet.model.WalletAuthItemActionDisagree
import com.belvivia.moss.wallet.model.WalletAuthItemIcon
import com.belvivia.moss.wallet.model.WalletAuthItemTips
import com.belvivia.moss.wallet.model.WalletAuthStatus
import com.belvivia.moss.wallet.model.WalletHomeHeader
import com.belvivia.moss.wallet.model.WalletHomeSecurityTip
import com.belvivia.moss.wallet.settings.PreferencesActivity
import com.belvivia.moss.wallet.settings.account.BeneficiaryAccountActivity
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import com.xiaojinzi.component.impl.Router
import contact.group.adapters.ContactState
import groupmember.GroupMemberSelector
import homemenu.HomeAddPopup
import io.mosavi.android.R
import java.math.BigDecimal
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.internal.b3_2
import kotlinx.serialization.internal.x2_2
import spannable.SpanUtils
import walletcheck.WalletCheckFragment
import walletdata.WalletDataStore
import walletdata.WalletUserInfoStore
import walletmenu.WalletMorePopup

/**
 * Single-argument function that runs one of several lambda bodies, picked by [kind],
 * against the captured [receiver].
 */
class DispatchLambda(
    val receiver: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Fixes kind at 8, so every instance built through this constructor runs the branch that calls
     * c(null) on the given object when invoked.
     */
    constructor(
        mutex: kotlinx.coroutines.sync.b_2,
        continuation: kotlinx.coroutines.sync.b_2.a_2
    ) : this(receiver = mutex, kind = 8)

    /**
     * Returns a String from kinds 5, 6, 7, 10 and 12 and Unit from every other branch, so a caller
     * must know which kind it built before using the result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Bind step for wallet home and selection lists. The runtime class of the model picks
            // both the binding type and what is written, and a model that matches none of the
            // cases leaves the holder untouched.
            0 -> {
                val binder = receiver as WalletItemBinder
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Resource ids are resolved once here because the asset and chain cases below
                // reuse them, some more than once within a single bind.
                val miniPayDeposit = R.string.crypto_wallet_deposit_select_network_sheet_suspended
                val miniPayWithdraw =
                    R.string.crypto_wallet_withdraw_select_network_sheet_suspended
                val tips = R.string.crypto_wallet_deposit_select_token_sheet_available_balance
                val tips2 = R.string.crypto_wallet_withdraw_select_network_sheet_platform_fee
                when (val item = holder.getModel<Any?>()) {
                    is WalletHomeSecurityTip -> {
                        val binding = holder.getBinding<RecyclerItemWalletSecurityTipsBinding>()
                        binding.tvTip.text = item.tip
                    }

                    is WalletHomeHeader -> {
                        val binding = holder.getBinding<RecyclerItemWalletHeaderBinding>()
                        // The "≈" sign alone is wrapped in a span built from the disabled text
                        // color, then combined with the symbol and balance joined without a
                        // separator. For example, symbol "$" and balance "12.5" give the text
                        // "≈$12.5".
                        val color = AppContextHolder.appContext().getColor(R.color.text_color_disabled)
                        binding.tvBalance.text = SpanUtils.addSpan(
                            SpanUtils.setSpan(
                                "≈",
                                com.drake.spannable.span.b_2(color)
                            ), "${item.symbol}${item.balance}"
                        )
                        // Both the detail entry and its arrow are visible only when item.isDetail
                        // is false; setVisible receives the negated flag.
                        ImageLoaderUtil.setVisible(binding.detailEntry, !item.isDetail)
                        ImageLoaderUtil.setVisible(binding.detailArrow, !item.isDetail)
                    }

                    is WalletAsset -> {
                        val binding = holder.getBinding<RecyclerItemWalletAssetBinding>()
                        val balanceValueTv = binding.tvBalanceValue
                        val balanceTv = binding.tvBalance
                        // loadAvatar is given null as its second argument here, unlike the contact
                        // rows below, which pass a pubkey or id.
                        ImageLoaderUtil.loadAvatar(binding.ivIcon, null, item.iconUrl)
                        binding.tvName.text = item.displayName
                        // item.balance is parsed with BigDecimal, so a non-numeric string throws
                        // NumberFormatException. A positive amount that PriceUtils reports as
                        // below the precision of balanceDecimals is written as an upper bound:
                        // with balanceDecimals 4 the text is "<0.0001", because 1 is moved four
                        // places left. Zero, negative and displayable amounts use balanceFormatted
                        // as is.
                        val amountBalance = BigDecimal(item.balance)
                        if (amountBalance > BigDecimal.ZERO) {
                            if (PriceUtils.isSmallerThanDisplayPrecision(
                                    amountBalance,
                                    item.balanceDecimals
                                )
                            ) {
                                balanceTv.text =
                                    "<${BigDecimal("1").movePointLeft(item.balanceDecimals)}"
                            } else {
                                balanceTv.text = item.balanceFormatted
                            }
                        } else {
                            balanceTv.text = item.balanceFormatted
                        }
                        // The fiat value follows the same rule with valueDecimals and is prefixed
                        // with the wallet's currencyPrefix, or with "$" when walletData or its
                        // prefix is null. With valueDecimals 2 and no wallet data, a tiny value
                        // reads "<$0.01".
                        val amountValue = BigDecimal(item.value)
                        if (amountValue > BigDecimal.ZERO) {
                            if (PriceUtils.isSmallerThanDisplayPrecision(
                                    amountValue,
                                    item.valueDecimals
                                )
                            ) {
                                balanceValueTv.text =
                                    "<${WalletDataStore.walletData.value?.currencyPrefix ?: "$"}${BigDecimal("1").movePointLeft(item.valueDecimals)}"
                            } else {
                                balanceValueTv.text =
                                    "${WalletDataStore.walletData.value?.currencyPrefix ?: "$"}${item.valueFormatted}"
                            }
                        } else {
                            balanceValueTv.text =
                                "${WalletDataStore.walletData.value?.currencyPrefix ?: "$"}${item.valueFormatted}"
                        }
                    }

                    is WalletAssetHeader -> {
                        val binding = holder.getBinding<RecyclerItemWalletAssetHeaderBinding>()
                        val tvName = binding.itemTitle
                        // Both branches set the same title. A header without more items also has
                        // its title's end drawable cleared by passing 0, so only headers with
                        // hasMore keep whatever end drawable the layout defines.
                        if (item.hasMore) {
                            tvName.setContent(0, getStr(item.title), "")
                        } else {
                            tvName.setContent(0, getStr(item.title), "")
                            ImageLoaderUtil.setEndDrawable(tvName.binding.tvTitle, 0)
                        }
                        // coil's load extension fills ivIcon from item.icon asynchronously, so the
                        // image can appear after this bind returns.
                        binding.ivIcon.load(item.icon)
                    }

                    is ApiError.WalletMaintenanceError -> {
                        // Maintenance and network errors share the same error binding. Maintenance
                        // shows its message, or an empty string when message is null, while the
                        // network case always has an empty description.
                        val binding = holder.getBinding<RecyclerErrorWalletHomeBinding>()
                        binding.statePage.setState(
                            R.drawable.ic_wallet_maintenance,
                            getStr(R.string.service_general_system_maintenance_title),
                            item.message ?: ""
                        )
                    }

                    is ApiError.NetworkError -> {
                        val binding = holder.getBinding<RecyclerErrorWalletHomeBinding>()
                        binding.statePage.setState(
                            R.drawable.ic_wallet_error,
                            getStr(R.string.service_general_load_failed_message),
                            ""
                        )
                    }

                    is SelectWalletAsset -> {
                        // Reuses the asset row layout for a selection sheet. Each bind forces a
                        // 68dp height, 10dp side padding and a rectangle background on clChain, so
                        // these rows differ from asset list rows that bind the same layout.
                        val binding = holder.getBinding<RecyclerItemWalletAssetBinding>()
                        val clChain = binding.clChain
                        val tvBalanceValue = binding.tvBalanceValue
                        binding.root.updateLayoutParams {
                            height = DpUtil.dp2px(68)
                        }
                        val horizontalPadding = DpUtil.dp2px(10)
                        binding.root.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                        clChain.setBackgroundResource(R.drawable.bg_wallet_currency_rectangle)
                        ImageLoaderUtil.loadAvatar(binding.ivIcon, null, item.data.iconUrl)
                        binding.tvName.text = item.data.displayName
                        // Unlike the WalletAsset case, balanceFormatted is shown directly here,
                        // with no check against display precision.
                        binding.tvBalance.text = item.data.balanceFormatted
                        tvBalanceValue.text = getStr(tips)
                        // clChain is enabled only when isOpen is exactly true, so null counts as
                        // closed. A closed asset gets a second line after the balance tip, chosen
                        // by item.type: "PayOutActivity", "TransferActivity" and
                        // "CreateRedPacketActivity" each have their own string, and any other
                        // type, null included, gets the miniPayDeposit string.
                        clChain.isEnabled = item.isOpen == true
                        if (item.isOpen == true) {
                            tvBalanceValue.text = getStr(tips)
                        } else {
                            when (item.type) {
                                "PayOutActivity" -> {
                                    tvBalanceValue.text = "${getStr(tips)}\n${getStr(miniPayWithdraw)}"
                                }

                                "TransferActivity" -> {
                                    tvBalanceValue.text =
                                        "${getStr(tips)}\n${getStr(R.string.crypto_wallet_cct_currency_select_sheet_pause)}"
                                }

                                "CreateRedPacketActivity" -> {
                                    tvBalanceValue.text =
                                        "${getStr(tips)}\n${getStr(R.string.crypto_wallet_grp_token_not_supported_for_red_packet_label)}"
                                }

                                else -> {
                                    tvBalanceValue.text = "${getStr(tips)}\n${getStr(miniPayDeposit)}"
                                }
                            }
                        }
                    }

                    is SelectChain -> {
                        val binding = holder.getBinding<RecyclerItemWalletChainBinding>()
                        val tvConfirmation = binding.tvConfirmation
                        val tvNetworkName = binding.tvNetworkName
                        val checkBox = binding.checkBox
                        val tvEst = binding.tvEst
                        val tvMiniDepositOrWithdraw = binding.tvMiniDepositOrWithdraw
                        val tvMiniDepositOrWithdrawTips = binding.tvMiniDepositOrWithdrawTips
                        // Both flags are compared with true, so null reads as false. A missing
                        // symbol, or one whose isOpen is not true, leaves the checkbox disabled.
                        // Only "PayInActivity" and "PayOutActivity" fill the texts; any other type
                        // sets only the checkbox.
                        checkBox.isSelected = item.isSelect == true
                        checkBox.isEnabled = item.symbol?.isOpen == true
                        when (item.type) {
                            "PayInActivity" -> {
                                // The confirmation count is passed as a string argument to the
                                // format resource. The minimum line joins the label, ">",
                                // minDeposit and symbolDisplay; for example, minimum 10 with
                                // "USDT" reads as label then ">10 USDT". A null symbol prints
                                // "null" there.
                                tvNetworkName.text = item.data.network
                                tvConfirmation.text = getStr(
                                    R.string.crypto_wallet_deposit_select_network_sheet_confirmations_android,
                                    item.data.depositConfirmation.toString()
                                )
                                tvMiniDepositOrWithdraw.text =
                                    "${getStr(R.string.crypto_wallet_deposit_select_network_sheet_min_deposit)}>${item.symbol?.minDeposit} ${item.symbolDisplay}"
                                tvEst.text =
                                    "${getStr(R.string.crypto_wallet_deposit_select_network_sheet_est_time)} ≈ ${binder.chainInfo.withdrawEstimatedTime} min"
                                tvMiniDepositOrWithdrawTips.text = getStr(miniPayDeposit)
                                // The tip shows only when isOpen is exactly false, so a null
                                // symbol hides it rather than showing it; the estimate line is
                                // made visible in every deposit bind.
                                ImageLoaderUtil.setVisible(
                                    tvMiniDepositOrWithdrawTips,
                                    item.symbol?.isOpen == false
                                )
                                ImageLoaderUtil.visible(tvEst)
                            }

                            "PayOutActivity" -> {
                                tvNetworkName.text = item.data.network
                                // Fee info is looked up by tokenId, with "" used when the symbol
                                // or its tokenId is null. A null result falls through to the rate
                                // branch below.
                                val fee = WalletUserInfoStore.getUserInfo(item.symbol?.tokenId ?: "")
                                tvConfirmation.text =
                                    "${getStr(R.string.crypto_wallet_withdraw_select_network_sheet_min_withdraw)}${item.symbol?.minWithdraw}${item.symbolDisplay}"
                                // A "fixed" fee shows its value followed by symbolDisplay. Any
                                // other calcMethod treats value as a fraction and multiplies it by
                                // 100 to get a percent. For example, "0.001" becomes 0.100, since
                                // BigDecimal keeps the scale, and reads "(0.100%)". A missing fee
                                // reads "(0%)", and a non-numeric value throws
                                // NumberFormatException.
                                if (fee?.withdrawFee?.calcMethod == "fixed") {
                                    tvMiniDepositOrWithdraw.text =
                                        "${getStr(tips2)}${fee?.withdrawFee?.value}${item.symbolDisplay}"
                                } else {
                                    val rateFee =
                                        BigDecimal(fee?.withdrawFee?.value ?: "0").multiply(
                                            BigDecimal(
                                                100
                                            )
                                        )
                                    tvMiniDepositOrWithdraw.text = "${getStr(tips2)}(${rateFee}%)"
                                }
                                // Withdrawals hide the estimate line that the deposit case makes
                                // visible. As with deposits, the withdraw tip shows only when
                                // isOpen is exactly false.
                                ImageLoaderUtil.gone(tvEst)
                                tvMiniDepositOrWithdrawTips.text = getStr(miniPayWithdraw)
                                ImageLoaderUtil.setVisible(
                                    tvMiniDepositOrWithdrawTips,
                                    item.symbol?.isOpen == false
                                )
                            }
                        }
                    }

                    is EmptyItem -> {
                        val binding = holder.getBinding<RecyclerItemAssetsEmptyBinding>()
                        // The empty state takes the item's content as its description, drawn in
                        // the placeholder color.
                        binding.statePage.apply {
                            setDesc(item.content)
                            setDescColor(R.color.text_color_placeholder)
                        }
                    }
                }
                Unit
            }

            // Bind step for the authorization page. The icon, action and disagree cases each
            // switch on item.status over the four WalletAuthStatus values.
            1 -> {
                val binder = receiver as WalletAuthBinder
                val holder = p1 as BindingAdapter.BindingViewHolder
                when (val item = holder.getModel<Any?>()) {
                    is WalletAuthItemIcon -> {
                        val binding = holder.getBinding<RecyclerWalletAuthItemStatusBinding>()
                        val ivStatus = binding.ivStatus
                        // The icon bound most recently is stored on the binder, so
                        // binder.statusView always points at the latest status row. The rotation
                        // resets below go through it.
                        binder.statusView = ivStatus
                        when (item.status) {
                            // Every status except PROGRESS cancels binder.animator and sets the
                            // stored view's rotation back to 0f, because cancelling does not by
                            // itself restore a rotation already applied. PROGRESS switches to the
                            // loading drawable and starts the animator.
                            WalletAuthStatus.NORMAL -> {
                                binder.animator.cancel()
                                binder.statusView?.rotation = 0f
                                ivStatus.setImageResource(R.drawable.ic_wallet_auth_normal)
                                binding.tvStatus.setText(R.string.crypto_wallet_tokark_authorization_page_title)
                            }

                            WalletAuthStatus.PROGRESS -> {
                                ivStatus.setImageResource(R.drawable.ic_wallet_loading)
                                binder.animator.start()
                                binding.tvStatus.setText(R.string.crypto_wallet_tokark_authorization_page_title)
                            }

                            WalletAuthStatus.SUCCESS -> {
                                binder.animator.cancel()
                                binder.statusView?.rotation = 0f
                                ivStatus.setImageResource(R.drawable.ic_transaction_success)
                                binding.tvStatus.setText(R.string.crypto_wallet_tokark_authorization_success_title)
                            }

                            WalletAuthStatus.FAILED -> {
                                binder.animator.cancel()
                                binder.statusView?.rotation = 0f
                                ivStatus.setImageResource(R.drawable.ic_wallet_auth_error)
                                binding.tvStatus.setText(R.string.crypto_wallet_tokark_authorization_failed_title)
                            }
                        }
                    }

                    is WalletAuthItemActionBtn -> {
                        val binding = holder.getBinding<RecyclerWalletAuthItemActionBinding>()
                        val btAction = binding.btAction
                        when (item.status) {
                            // NORMAL and PROGRESS both show the confirm label in white on the
                            // authorization background, and PROGRESS disables the button so it
                            // cannot be pressed again meanwhile. SUCCESS and FAILED re-enable it
                            // with OK or retry text in the secondary color on the selected
                            // background.
                            WalletAuthStatus.NORMAL -> {
                                btAction.setText(R.string.crypto_wallet_tokark_authorization_confirm_btn)
                                btAction.setTextColor(btAction.resources.getColor(R.color.white_1))
                                btAction.isEnabled = true
                                btAction.setBackgroundResource(R.drawable.bg_tokark_btn)
                            }

                            WalletAuthStatus.PROGRESS -> {
                                btAction.setText(R.string.crypto_wallet_tokark_authorization_confirm_btn)
                                btAction.setTextColor(btAction.resources.getColor(R.color.white_1))
                                btAction.isEnabled = false
                                btAction.setBackgroundResource(R.drawable.bg_tokark_btn)
                            }

                            WalletAuthStatus.SUCCESS -> {
                                btAction.setText(R.string.universal_ok_button)
                                btAction.setTextColor(btAction.resources.getColor(R.color.text_color_secondary))
                                btAction.isEnabled = true
                                btAction.setBackgroundResource(R.drawable.bg_wallet_service_selected)
                            }

                            WalletAuthStatus.FAILED -> {
                                btAction.setText(R.string.universal_retry_on_load_fail)
                                btAction.setTextColor(btAction.resources.getColor(R.color.text_color_secondary))
                                btAction.isEnabled = true
                                btAction.setBackgroundResource(R.drawable.bg_wallet_service_selected)
                            }
                        }
                    }

                    is WalletAuthItemActionDisagree -> {
                        val binding = holder.getBinding<RecyclerWalletAuthItemActionBinding>()
                        val btAction = binding.btAction
                        when (item.status) {
                            // Only FAILED uses normal weight and the retry hint. Every other
                            // status, PROGRESS and SUCCESS included, shows the bold disagree
                            // label, and the text color is the placeholder color in all cases.
                            WalletAuthStatus.FAILED -> {
                                btAction.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                                btAction.setText(R.string.crypto_wallet_tokark_authorization_error_retry_hint)
                            }

                            else -> {
                                btAction.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                btAction.setText(R.string.crypto_wallet_tokark_disagree_btn)
                            }
                        }
                        btAction.setTextColor(binding.root.resources.getColor(R.color.text_color_placeholder))
                    }

                    is WalletAuthItemTips -> {
                        val binding = holder.getBinding<RecyclerWalletAuthItemTipsBinding>()
                        binding.tvTips.setText(R.string.crypto_wallet_tokark_authorization_intro)
                    }
                }
                Unit
            }

            // Hands request.b and request.c to f0 with the keys "account_id" and "role_name". f0
            // is not called for a null field, so each key is passed only when its value exists.
            2 -> {
                val request = receiver as g5.a_2
                val parameters = p1 as aws.smithy.kotlin.runtime.collections.x_2
                val accountId = request.b
                if (accountId != null) {
                    parameters.f0(accountId, "account_id")
                }

                val roleName = request.c
                if (roleName != null) {
                    parameters.f0(roleName, "role_name")
                }
                Unit
            }

            // Bind step for contact, selection and search result lists; state supplies only the
            // padding used by TitleItem rows.
            3 -> {
                val state = receiver as ContactState
                val holder = p1 as BindingAdapter.BindingViewHolder
                when (val item = holder.getModel<Any?>()) {
                    is HeaderItem -> {
                        // Only headerType "search" binds the search bar layout, and it only sets
                        // the hint. Any other value, null included, binds the normal header
                        // layout.
                        if (item.headerType == "search") {
                            val binding = holder.getBinding<RecyclerItemContactHeaderSearchBinding>()
                            binding.etSearch.apply {
                                setHint(R.string.contacts_search_bar_desc)
                            }
                        } else {
                            val binding = holder.getBinding<RecyclerItemContactHeaderNormalBinding>()
                            binding.tvTitle.apply {
                                text = item.name
                                ImageLoaderUtil.setStartDrawable(binding.tvTitle, item.icon)
                                // Only "friend" headers show item.count; all others pass 0. Each
                                // bind registers a new CountLayoutListener carrying that same
                                // count on the view tree observer.
                                if (item.headerType == "friend") {
                                    ImageLoaderUtil.setCount(this, item.count)
                                    val layoutChange =
                                        CountLayoutListener(this, item.count)
                                    this.viewTreeObserver.addOnGlobalLayoutListener(layoutChange)
                                } else {
                                    ImageLoaderUtil.setCount(this, 0)
                                    val layoutChange =
                                        CountLayoutListener(this, 0)
                                    this.viewTreeObserver.addOnGlobalLayoutListener(layoutChange)
                                }
                                // A non-empty nameStr replaces the name set above; a null or empty
                                // nameStr keeps item.name.
                                if (item.nameStr?.isNotEmpty() == true) {
                                    this.text = item.nameStr
                                } else {
                                    this.text = item.name
                                }
                            }
                            item.iconStr
                        }
                    }

                    is IndexHover -> {
                        val binding = holder.getBinding<RecyclerItemContactStickyBinding>()
                        binding.tvIndex.text = item.index
                    }

                    is SelectContactItem -> {
                        val binding = holder.getBinding<RecyclerItemMultiSelectContactBinding>()
                        val clItem = binding.root
                        val tvName = binding.tvName
                        val ivMark = binding.tvMark
                        // SelectConversationRoomItem rows below bind the same layout and can put a
                        // burn icon on tvMark, so its start drawable is reset to 0 here first.
                        ImageLoaderUtil.setStartDrawable(binding.tvMark, 0)
                        // A disabled item is also drawn at half opacity; an enabled one is drawn
                        // at full opacity.
                        clItem.isEnabled = item.isEnable
                        clItem.alpha = if (item.isEnable) {
                            1f
                        } else {
                            0.5f
                        }
                        ImageLoaderUtil.loadAvatar(binding.ivAvatar, item.pubkey, item.picture)
                        // The name is parsed as legacy-mode HTML, so any markup in it is rendered;
                        // a null name becomes empty text.
                        tvName.text = Html.fromHtml(item.name ?: "", Html.FROM_HTML_MODE_LEGACY)
                        // The alias line appears only for a non-empty alias. It joins the
                        // localized alias label and the alias with a full-width colon and is also
                        // parsed as HTML.
                        if (item.alias?.isNotEmpty() == true) {
                            ImageLoaderUtil.visible(ivMark)
                            ivMark.text = Html.fromHtml(
                                "${getStr(R.string.universal_alias)}：${item.alias ?: ""}",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        } else {
                            ImageLoaderUtil.gone(ivMark)
                        }
                        binding.ivSelect.isSelected = item.isSelect
                        // The profile entry gets its end drawable and is shown only when
                        // isShowProfile is true; otherwise it is hidden.
                        if (item.isShowProfile) {
                            ImageLoaderUtil.setEndDrawable(binding.tvProfile, R.drawable.ic_select_user_profile)
                            ImageLoaderUtil.visible(binding.tvProfile)
                        } else {
                            ImageLoaderUtil.gone(binding.tvProfile)
                        }
                    }

                    is GroupMetadataDto -> {
                        val binding = holder.getBinding<RecyclerItemContactUserBinding>()
                        binding.contactView.setGroupMetadata(item)
                    }

                    is ContactItemDto -> {
                        val binding = holder.getBinding<RecyclerItemContactUserBinding>()
                        binding.contactView.setContactItemDto(item)
                    }

                    is Divider -> {
                        val binding = holder.getBinding<RecyclerItemContactDividerBinding>()
                        val clMain = binding.root
                        // Only start == 1 uses the contact divider background; every other value
                        // uses the middle divider.
                        if (item.start == 1) {
                            clMain.setBackgroundResource(R.drawable.bg_contact_divider)
                        } else {
                            clMain.setBackgroundResource(R.drawable.bg_middle_divider)
                        }
                    }

                    is TitleItem -> {
                        val binding = holder.getBinding<RecyclerItemResultTitleBinding>()
                        val tvMain = binding.root
                        tvMain.text = getStr(item.title)
                        tvMain.setTextColor(holder.context.getColor(R.color.text_color_placeholder))
                        // Horizontal padding is state.paddingLeft on both sides and vertical
                        // padding is state.paddingTop at top and bottom. For example, 16 and 8
                        // give the padding 16, 8, 16, 8.
                        tvMain.setPadding(state.paddingLeft, state.paddingTop, state.paddingLeft, state.paddingTop)
                    }

                    is Footer -> {
                        val binding = holder.getBinding<RecyclerItemContactFooterBinding>()
                        binding.tvFooter.text = item.text
                    }

                    is EmptyItem -> {
                        val binding = holder.getBinding<RecyclerItemResultNoBinding>()
                        binding.root.setTip(item.content)
                    }

                    is SearchItem -> {
                        val binding = holder.getBinding<RecyclerItemResultSearchContactBinding>()
                        // Shows the search icon, then the no-result label, a space and the pubkey
                        // in double quotes. For example, pubkey abc reads as the label followed by
                        // "abc". The description is empty.
                        binding.root.setState(
                            R.drawable.ic_search_contact,
                            "${getStr(R.string.search_no_result_search_pubkey)} \"${item.pubkey}\"",
                            ""
                        )
                    }

                    is SelectConversationRoomItem -> {
                        val binding = holder.getBinding<RecyclerItemMultiSelectContactBinding>()
                        val itemLayout = binding.clItem
                        val ivAvatar = binding.ivAvatar
                        val tvMark = binding.tvMark
                        val tvName = binding.tvName

                        // realName is rendered as legacy HTML. The profile entry is always hidden,
                        // and tvMark's start drawable is cleared before the burn check can set it
                        // again.
                        tvName.text = Html.fromHtml(item.realName, Html.FROM_HTML_MODE_LEGACY)
                        ImageLoaderUtil.gone(binding.tvProfile)
                        ImageLoaderUtil.setStartDrawable(tvMark, 0)
                        // Private rooms load the avatar with item.id as its key. Every other chat
                        // type loads userAvatar as a plain image.
                        if (item.chatType == ConversationRoomType.PRIVATE.value) {
                            ImageLoaderUtil.loadAvatar(ivAvatar, item.id, item.userAvatar)
                        } else {
                            ImageLoaderUtil.loadImage(ivAvatar, item.userAvatar)
                        }

                        // A positive burn time takes precedence over the member name line
                        (item.burnAt?.takeIf { it.toLong() > 0L })?.run {
                            ImageLoaderUtil.setStartDrawable(tvMark, R.drawable.ic_burn_open_hint)
                            // parseTTL receives the burn time as a Long, and only the third
                            // element of its result is shown.
                            tvMark.text = TimeUtils.parseTTL(toLong()).third
                            ImageLoaderUtil.visible(tvMark)
                        } ?: item.displayName?.takeIf { it.isNotEmpty() }?.let {
                            tvMark.text = Html.fromHtml(
                                "${getStr(R.string.universal_group_member)}: ${item.displayName}",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                            ImageLoaderUtil.visible(tvMark)
                        } ?: ImageLoaderUtil.gone(tvMark)

                        // Only an isSticky value of exactly true gets the sticky background; false
                        // or null gets the plain container background.
                        if (item.isSticky == true) {
                            itemLayout.setBackgroundResource(R.drawable.bg_conversation_sticky)
                        } else {
                            itemLayout.setBackgroundResource(R.drawable.bg_container)
                        }
                        binding.ivSelect.isSelected = item.isSelect
                    }
                }
                Unit
            }

            // Click handler. The clicked View argument is only cast, then ivCheck's selected flag
            // is flipped, so two clicks restore the starting state.
            4 -> {
                val fragment = receiver as WalletCheckFragment
                (p1 as View)
                val binding = fragment.binding as FragmentWalletCheckBinding
                binding.ivCheck.isSelected = !binding.ivCheck.isSelected
                Unit
            }

            // Element renderer for a collection's text form. An element that is the collection
            // itself prints "(this Collection)" instead of calling its own toString, which would
            // recurse without end. Other elements use toString, and null prints "null".
            5 -> {
                if (p1 === (receiver as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }

            // Entry renderer for a map's text form as key=value; for example, key 1 and value "a"
            // give "1=a". A key or value that is the map itself prints "(this Map)" to avoid
            // endless recursion, and null prints "null".
            6 -> {
                val map = receiver as kotlin.collections.AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                buildString {
                    append(entry.key.let { if (it === map) "(this Map)" else it })
                    append('=')
                    append(entry.value.let { if (it === map) "(this Map)" else it })
                }
            }

            // Renders a type projection. A null variance gives the star projection "*". Otherwise
            // the type text is prefixed with "in " for IN or "out " for OUT and left bare for
            // INVARIANT. When the projected type is itself an x1_2, its a(true) result is used as
            // the text; otherwise its toString is used.
            7 -> {
                (receiver as kotlin.jvm.internal.x1_2)
                val projection = p1 as KTypeProjection
                when (projection.variance) {
                    null -> "*"
                    else -> {
                        val typeString = projection.type.let {
                            (it as? kotlin.jvm.internal.x1_2)?.a(true) ?: projection.type
                        }.toString()
                        when (projection.variance) {
                            KVariance.INVARIANT -> typeString
                            KVariance.IN -> "in $typeString"
                            KVariance.OUT -> "out $typeString"
                            else -> throw kotlin.NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            // The Throwable argument is only type-checked and is not passed on; the receiver's c
            // is called with null.
            8 -> {
                (receiver as kotlinx.coroutines.sync.b_2)
                (p1 as Throwable)
                receiver.c(null)
                Unit
            }

            // Descriptor builder step that adds two elements in order, "type" and then "value",
            // each with false as the last argument. The value element is built from a string that
            // wraps serializer.a's simpleName in "kotlinx.serialization.Polymorphic<>". After both
            // elements, builder.b takes serializer.b.
            9 -> {
                val serializer = receiver as kotlinx.serialization.n_2
                val builder = p1 as kotlinx.serialization.descriptors.a_2
                builder.a("type", x2_2.b, false)
                builder.a(
                    "value",
                    kotlinx.serialization.descriptors.m_2.e(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
                        kotlinx.serialization.descriptors.n_2.a_2.a
                    ),
                    false
                )
                builder.b = serializer.b
                Unit
            }

            // Formats one element as f[index], then ": ", then the h() text of g[index]; index
            // must be valid for both.
            10 -> {
                val descriptor = receiver as kotlinx.serialization.descriptors.g_2
                val index = p1 as Int
                descriptor.f[index] + ": " + descriptor.g[index].h()
            }

            // Only copies serializer.b into builder.b; no elements are added.
            11 -> {
                val serializer = receiver as kotlinx.serialization.internal.y1_2
                val builder = p1 as kotlinx.serialization.descriptors.a_2
                builder.b = serializer.b
                Unit
            }

            // Same formatting as kind 10, but the name comes from e[index] and the type text from
            // g(index).h().
            12 -> {
                val descriptor = receiver as kotlinx.serialization.internal.g2_2
                val index = p1 as Int
                descriptor.e[index] + ": " + descriptor.g(index).h()
            }

            // Adds three elements named "first", "second" and "third", in that order, from the
            // descriptors of serializer.a, b and c, each with false as the last argument.
            13 -> {
                val serializer = receiver as b3_2
                val builder = p1 as kotlinx.serialization.descriptors.a_2
                builder.a("first", serializer.a.descriptor, false)
                builder.a("second", serializer.b.descriptor, false)
                builder.a("third", serializer.c.descriptor, false)
                Unit
            }

            // Menu selection handler. The popup is dismissed before anything is launched, and its
            // context is read afterwards for the launch. PREFERENCES goes through
            // popup.preferencesLauncher rather than startActivity. Any MoreItem without a case
            // here does nothing beyond the dismiss.
            14 -> {
                val popup = receiver as WalletMorePopup
                val item = p1 as MoreItem
                popup.dismiss()
                val context = popup.context
                when (item) {
                    MoreItem.SECURITY -> {
                        context.startActivity(SecurityActivity.newIntent(context))
                    }

                    MoreItem.PREFERENCES -> {
                        val builder = IntentHelper.Builder()
                        builder.setClass(context, PreferencesActivity::class.java)
                        popup.preferencesLauncher.launch(builder.intent)
                    }

                    MoreItem.BENEFICIARY_ACCOUNT -> {
                        val builder = IntentHelper.Builder()
                        builder.setClass(context, BeneficiaryAccountActivity::class.java)
                        context.startActivity(builder.intent)
                    }

                    // Routes to host "wallet" and path "/service_agreement", with
                    // isShowSignedAgreements set to true.
                    MoreItem.SERVICE_AGREEMENT -> {
                        Router
                            .with(context)
                            .host("wallet")
                            .path("/service_agreement")
                            .putBoolean("isShowSignedAgreements", true)
                            .forward()
                    }

                    else -> {}
                }
                Unit
            }

            // Forwards the chosen member unchanged to selector.callback.onSelect.
            15 -> {
                val selector = receiver as GroupMemberSelector
                val member = p1 as GroupMember
                selector.callback.onSelect(member)
                Unit
            }

            // Add-menu handler. It dismisses the popup first; then NEW_CHAT routes to contact
            // "/select" with type 3 and selectAction "group_create", ADD_CONTACT routes to contact
            // "/add", and SCAN opens QRScanActivity with both flags false.
            16 -> {
                val popup = receiver as HomeAddPopup
                val item = p1 as HomeAddItem
                popup.dismiss()
                val context = popup.context
                when (item) {
                    HomeAddItem.NEW_CHAT -> {
                        Router.with(context)
                            .host("contact")
                            .path("/select")
                            .putInt("type", 3)
                            .putString("selectAction", "group_create")
                            .forward()
                    }

                    HomeAddItem.ADD_CONTACT -> {
                        Router.with(context)
                            .host("contact")
                            .path("/add")
                            .forward()
                    }

                    HomeAddItem.SCAN -> {
                        // When isFeatureBlocked() is true the scanner never opens, and the
                        // feature-block string resource is passed to p_2.b instead.
                        if (AppContextHolder.isFeatureBlocked()) {
                            com.hjq.toast.p_2.b(R.string.video_call_toast_feature_block)
                        } else {
                            context.startActivity(QRScanActivity.newIntent(context, false, false))
                        }
                    }
                }
                Unit
            }

            // Back-press handler. The callback argument is only cast, and the activity finishes.
            17 -> {
                val activity = receiver as CaptureActivity
                (p1 as OnBackPressedCallback)
                activity.finish()
                Unit
            }

            else -> {
                // Fallback for every kind without its own branch, negative values included, so
                // such a kind paired with any other receiver fails at this cast. request.a is
                // passed to f0 under "configuration_token" with no null check, unlike kind 2,
                // which skips null fields.
                val request = receiver as x5.f_2
                val parameters = p1 as aws.smithy.kotlin.runtime.collections.x_2
                parameters.f0(request.a, "configuration_token")
                Unit
            }
        }
    }

}
