package com.belvivia.moss.moments.util

import android.icu.util.TimeUnit
import com.belvivia.moss.base.util.ToastUtil
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.HttpCacheType
import com.belvivia.moss.sdk.model.res.BurnConfig
import com.belvivia.moss.sdk.model.res.BurnCustomTime
import com.belvivia.moss.sdk.model.res.BurnDefaultTime
import com.belvivia.moss.sdk.model.schema.DBMomentsInteraction
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.net.http.UserAgent
import com.belvivia.moss.sdk.repo.DatabaseHolder
import com.belvivia.moss.sdk.repo.search.SearchRepository
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.sdk.util.log.LogDispatcher
import com.tencent.wcdb.core.Database
import com.tencent.wcdb.winq.Order
import io.mosavi.android.R
import java.io.File
import prefs.PreferenceStore

class ConfigSupplier(private val taskId: Int) : () -> Any? {
    /**
     * repo is not used, so this builds the same supplier as the primary constructor.
     */
    constructor(repo: SearchRepository, taskId: Int) : this(taskId)

    override fun invoke(): Any? {
        // Each task id yields an unrelated value typed Any?, so a caller must cast to the type its
        // id returns.
        return when (this.taskId) {
            0 -> {
                val preferences = PreferenceStore.getInstance().preferences
                // 0 when never read, so every stored interaction counts as unread.
                val lastReadTime =
                    preferences.getLong("moments_interactive_read_time", 0L)
                var momentsInteractions: List<MomentsInteraction>? = null
                try {
                    // Rows come newest first, ordered by insertedAt descending. On any failure the
                    // error is logged and null is returned.
                    momentsInteractions = DatabaseHolder.getDatabase()
                        .getAllObjects(
                            DBMomentsInteraction.allFields(),
                            "moments_interaction",
                            DBMomentsInteraction.insertedAt.gt(
                                lastReadTime
                            ), DBMomentsInteraction.insertedAt.order(
                                Order.Desc
                            )
                        )

                } catch (e: Throwable) {
                    L.e(e)
                    if (AppContextHolder.isDebug) {
                        println("DBException: " + e.message)
                    }
                }

                momentsInteractions
            }
            1 -> {

                // 59 is the upper bound for both the second and the minute ranges.
                val minutes = 59L
                // Offered presets, in seconds, from longest to shortest. For example, 28 days is
                // 28 * 86400 = 2,419,200.
                val burnDefaultTimes = mutableListOf(
                    BurnDefaultTime(28 * 24 * 60 * 60L),
                    BurnDefaultTime(7 * 24 * 60 * 60L),
                    BurnDefaultTime(1 * 24 * 60 * 60L),
                    BurnDefaultTime(8 * 60 * 60L),
                    BurnDefaultTime(1 * 60 * 60L),
                    BurnDefaultTime(5 * 60L),
                )

                val burnCustomTimes = mutableListOf<BurnCustomTime>()
                // The seconds unit appears only in internal builds, and it always comes before
                // minutes.
                if (AppContextHolder.isInternalBuild()) {
                    burnCustomTimes.add(
                        BurnCustomTime(
                            valueRange = listOf(30L, minutes),
                            type = TimeUnit.SECOND.subtype.lowercase(),
                            unitStrRes = R.string.chat_disappear_msg_time_unit_second_generic,
                        )
                    )
                }

                burnCustomTimes.addAll(
                    mutableListOf(
                        BurnCustomTime(
                            valueRange = listOf(5L, minutes),
                            type = TimeUnit.MINUTE.subtype.lowercase(),
                            unitStrRes = R.string.chat_disappear_msg_time_unit_minute_generic,
                        ),
                        BurnCustomTime(
                            valueRange = listOf(1L, 23L),
                            type = TimeUnit.HOUR.subtype.lowercase(),
                            unitStrRes = R.string.chat_disappear_msg_time_unit_hour_generic,
                        ),
                        BurnCustomTime(
                            valueRange = listOf(1L, 6L),
                            type = TimeUnit.DAY.subtype.lowercase(),
                            unitStrRes = R.string.chat_disappear_msg_time_unit_day_generic,
                        ),
                        BurnCustomTime(
                            valueRange = listOf(1L, 4L),
                            type = TimeUnit.WEEK.subtype.lowercase(),
                            unitStrRes = R.string.chat_disappear_msg_time_unit_week_generic,
                        )
                    )
                )

                BurnConfig(burnDefaultTimes, burnCustomTimes)

            }
            2 -> {

                File(AppContextHolder.getContext().cacheDir, "/file_cache")
            }
            3 -> {
                listOf(
                    HttpCacheType.MOMENTS_SQUARE_FIRST_PAGE,
                    HttpCacheType.NORMAL,
                )
            }
            4 -> {
                UserAgent.createDefault()
            }
            5 -> {
                UserAgent.createAlternative()
            }
            6 -> {

                // Each call opens a new Database object. The logged hashCode tells these instances
                // apart.
                val database = Database(
                    File(
                        AppContextHolder.getContext().filesDir.absolutePath,
                        "spam.db"
                    ).absolutePath
                )
                L.i("DB init spamDBName:" + database.hashCode())
                database
            }
            7 -> {
                // Matching rows are deleted from both the contact table and its _py table, so the
                // two stay in step.
                DatabaseHolder.getSearchDatabase().deleteObjects(
                    "search_contact",
                    DBSearchContact.type.eq(5)
                )
                DatabaseHolder.getSearchDatabase().deleteObjects(
                    "search_contact_py",
                    DBSearchContact.type.eq(5)
                )
                Unit
            }
            8 -> {
                // This is the same paired delete as task 7, using 4 in place of 5.
                DatabaseHolder.getSearchDatabase()
                    .deleteObjects(
                        "search_contact",
                        DBSearchContact.type.eq(4)
                    )

                DatabaseHolder.getSearchDatabase()
                    .deleteObjects(
                        "search_contact_py",
                        DBSearchContact.type.eq(4)
                    )
                Unit
            }
            9 -> {
                // Keeps only the highest ROWID for each id and deletes the other rows. Three rows
                // with id 7 at ROWIDs 2, 5 and 9 leave only row 9.
                DatabaseHolder.getSearchDatabase()
                    .execute("DELETE FROM search_message WHERE ROWID IN (SELECT ROWID FROM (SELECT id, ROWID, ROW_NUMBER() OVER (PARTITION BY id ORDER BY ROWID DESC) AS rn FROM search_message) WHERE rn > 1)")
                Unit
            }
            10 -> {
                Language.createDefault()
            }
            11 -> {
                NetworkUtils.createDefault()
            }


            12 -> {
                ToastUtil.show(R.string.toast_copy_success)
                Unit
            }
            14 -> {

                "Error while parsing \"Date\" header from service response"
            }
            15 -> {
                "service did not return \"Date\" header, skipping skew calculation"
            }
            16 -> {
                LogDispatcher.createDefault()
            }
            17 -> {
                // This task id never returns a value.
                throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            }
            23 -> {
                Unit
            }
            else -> Unit
        }
    }
}
