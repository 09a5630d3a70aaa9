package com.belvivia.moss.sdk.model.dto

/** Where a task to send stands. */
enum class TaskStatus(val status: Int) {
    PENDING(0),
    FAILED(2)
}
