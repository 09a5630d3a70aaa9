/*
 * Checks the LogManager log flow built on Logan. writeLog creates the log directory, and sendLog
 * hands over today's file, named by its ISO date and holding one timestamped line.
 * RealSendLogRunnable passes the file on to its callback and ends up finished even when that
 * callback throws.
 */
package com.belvivia.moss.sdk.util

import com.dianping.logan.Logan
import io.mosavi.android.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.LocalDate
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LogManagerTest {
    @Test
    fun linesGoToTodaysFileWhichSendLogHandsOver() {
        // Before any write there is no non-empty log directory, so the getter returns null.
        assertNull(LogManager.getLogDirectoryIfNotEmpty())
        LogManager.writeLog("relay", "connected")
        assertTrue(LogManager.getLogDirectoryIfNotEmpty()!!.isDirectory)

        val file = runBlocking { LogManager.sendLog() }
        assertEquals(LocalDate.now().toString(), file.name)
        val line = file.readLines().single()
        // Each line holds a millisecond timestamp, the tag, " : " and the message.
        assertTrue(line, Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d\.\d{3} relay : connected""").matches(line))
    }

    @Test
    fun realSendLogRunnableHandsTheFileOnAndFinishesEvenWhenTheCallbackFails() {
        LogManager.writeLog("relay", "connected")
        val received = ArrayList<File>()
        // Counting down before throwing lets the latch reach zero for both runnables. finished is
        // polled separately, because the latch only proves that the callbacks ran.
        val done = CountDownLatch(2)
        val handing = RealSendLogRunnable { received += it; done.countDown() }
        val failing = RealSendLogRunnable { done.countDown(); throw IllegalStateException("upload failed") }
        Logan.send(arrayOf(LocalDate.now().toString()), handing)
        Logan.send(arrayOf(LocalDate.now().toString()), failing)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertTrue(await { handing.finished && failing.finished })
        assertEquals(LocalDate.now().toString(), received.single().name)
    }
}
