package com.belvivia.moss.base.model

/** A divider row; [start] 1 opens a section. */
class Divider(val start: Int)

/** An empty-list row; [content] is the string resource that tells why, 0 for none. */
class EmptyItem(val content: Int)

/** A list row of [data] that the user can pick. */
class SelectWrapper<T>(val data: T, var isSelected: Boolean)

/** A row that tells a list failed to load. */
class StatusErrorItem(val errorImageRes: Int, val content: String)

/** The row under a list, such as how many contacts it has. */
class Footer(val content: String)

/** A row at the top of a list; [headerType] "search" is the search bar. */
class HeaderItem(val headerType: String?, val title: String? = null)
