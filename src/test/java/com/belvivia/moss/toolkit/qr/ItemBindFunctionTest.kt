/*
 * Binds sample models into actual RecyclerView rows through ItemBindFunction and checks the bound
 * views. rows() places a fresh list as the activity's content, registers a layout for each model
 * type and routes onBind to ItemBindFunction with the given selector. It then waits until every
 * model has a laid-out child. The selector picks the binding used for that list, and the last test
 * calls ItemBindFunction directly with image-save results.
 */
package com.belvivia.moss.toolkit.qr

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.SelectWrapper
import com.belvivia.moss.contact.model.IndexHover
import com.belvivia.moss.contact.widget.ContactUserView
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.res.JoinRequestData
import com.belvivia.moss.wallet.model.CurrencyData
import com.belvivia.moss.wallet.model.DeleteWalletAccountAlertInfo
import com.belvivia.moss.wallet.model.TransactionFilter
import com.belvivia.moss.wallet.model.WalletServiceAgreementData
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import io.mosavi.android.R
import io.mosavi.android.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ItemBindFunctionTest {
    private val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    private fun rows(selector: Int, vararg models: Any, register: BindingAdapter.() -> Unit): List<View> {
        val list = RecyclerView(activity).linear()
        // Each call replaces the content view, so earlier lists are detached, although the views
        // already returned stay readable.
        activity.setContentView(list)
        list.setup {
            register()
            onBind(ItemBindFunction(selector)::invoke)
        }.models = models.toList()
        assertTrue(await { list.childCount == models.size })
        return List(models.size) { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun walletPickersMarkTheSelectedCurrencyFilterAndServiceBadges() {
        val currencies = rows(2, SelectWrapper(CurrencyData("USD"), true), SelectWrapper(CurrencyData("EUR"), false)) {
            addType<SelectWrapper<*>>(R.layout.recycler_item_currency)
        }
        assertEquals("USD", currencies[0].text(R.id.currency_view))
        // The selected currency gets an end drawable, index 2 of compoundDrawables, and the other
        // currency gets none.
        assertNotNull(currencies[0].findViewById<TextView>(R.id.currency_view).compoundDrawables[2])
        assertNull(currencies[1].findViewById<TextView>(R.id.currency_view).compoundDrawables[2])

        val filters = rows(6, "Type", TransactionFilter("Sent", true), TransactionFilter("Received", false)) {
            addType<String>(R.layout.recycler_transactions_item_filter_title)
            addType<TransactionFilter>(R.layout.recycler_transactions_item_filter)
        }
        assertEquals("Type", filters[0].text(R.id.title_view))
        // Filter rows mirror their flag in isSelected; the title row is skipped.
        assertEquals(listOf(true, false), filters.drop(1).map { it.findViewById<View>(R.id.filter_view).isSelected })

        val services = rows(5, WalletServiceAgreementData(1, null, 0, "Savings", "new"),
            WalletServiceAgreementData(2, null, 0, "Loans", "update"), WalletServiceAgreementData(3, null, 0, "Swap", "New")) {
            addType<WalletServiceAgreementData>(R.layout.recycler_item_service)
        }
        // The badge text follows the exact value: "new" shows New and "update" shows Updated,
        // while "New" with a capital hides the badge.
        assertEquals(listOf("Savings New", "Loans Updated"), services.take(2).map { it.text(R.id.title_view) + " " + it.text(R.id.badge_view) })
        assertEquals(listOf(true, true, false), services.map { it.shows(R.id.badge_view) })
    }

    @Test
    fun pinKeysAndDeleteAlertRows() {
        // The digit key gets a background, the Back key gets none, and the delete key shows a
        // start drawable.
        val keys = rows(13, "1", "Back", "delete") { addType<String>(R.layout.recycler_item_pin_code) }
        assertEquals(listOf("1", "Back"), keys.take(2).map { it.text(R.id.tv_pin_code) })
        assertNotNull(keys[0].background)
        assertNull(keys[1].background)
        assertNotNull(keys[2].findViewById<TextView>(R.id.tv_pin_code).compoundDrawablesRelative[0])

        val alert = rows(12, "Before you delete", DeleteWalletAccountAlertInfo("Funds", null)) {
            addType<String>(R.layout.recycler_item_delete_account_alert_title)
            addType<DeleteWalletAccountAlertInfo>(R.layout.recycler_item_delete_account_alert_info)
        }
        assertEquals("Before you delete", alert[0].text(R.id.title_view))
        assertEquals("Funds", alert[1].text(R.id.tv_alert_title))
        // A null content hides the alert's content view.
        assertEquals(false, alert[1].shows(R.id.tv_alert_content))
    }

    @Test
    fun contactApplyAndJoinRequestRows() {
        // A 64-character key, shown shortened below to its first and last six characters around an
        // ellipsis: aaaaaa…123456.
        val pubkey = "a".repeat(58) + "123456"
        val applies = rows(20, IndexHover("A"), ContactRelationshipItemDto(pubkey, null, null, "Hi, it's Ann"), Divider(1),
            EmptyItem(R.string.moments_empty)) {
            addType<IndexHover>(R.layout.recycler_item_contact_sticky)
            addType<ContactRelationshipItemDto>(R.layout.recycler_item_contact_user)
            addType<Divider>(R.layout.recycler_item_contact_divider)
            addType<EmptyItem>(R.layout.recycler_item_result_no)
        }
        assertEquals("A", applies[0].text(R.id.index_view))
        val user = applies[1].findViewById<ContactUserView>(R.id.user_view)
        // With no name, the user row shows the shortened key followed by the request message.
        assertEquals("aaaaaa…123456 Hi, it's Ann", "${user.name.text} ${user.message.text}")
        assertNotNull(applies[2].background)
        // The divider gets a background, and the empty item shows its string resource.
        assertEquals("No posts yet", (applies[3] as TextView).text)

        val requests = rows(21, JoinRequestData(pubkey, null, null, true), JoinRequestData(pubkey, "Bo", null)) {
            addType<JoinRequestData>(R.layout.recycler_item_multi_select_contact)
        }
        // A request with a name shows that name instead of the shortened key. The first request,
        // built with true, is selected, and for it the tag view is hidden and the time shown.
        assertEquals(listOf("aaaaaa…123456", "Bo"), requests.map { it.text(R.id.name_view) })
        assertEquals(listOf(true, false), requests.map { it.findViewById<View>(R.id.select_view).isSelected })
        assertEquals(listOf(false, true), listOf(R.id.tag_view, R.id.contact_item_time).map { requests[0].shows(it) })
    }

    @Test
    fun imageSaveCallbacksTellTheUser() {
        // Called directly, selector 22 with a path shows the success toast, and selector 0 with an
        // exception shows the failure toast.
        ItemBindFunction(22)("/sdcard/a.png")
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast())
        ItemBindFunction(0)(RuntimeException())
        assertEquals("The image could not be saved", ShadowToast.getTextOfLatestToast())
    }
}
