package com.belvivia.moss.sdk.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DbExecutor {
    /** Runs the database work [block] off the main thread and gives its result. */
    @JvmStatic
    suspend fun execute(block: () -> Any?): Any? = withContext(Dispatchers.IO) { block() }
}
