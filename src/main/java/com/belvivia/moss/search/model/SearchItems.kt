package com.belvivia.moss.search.model

/** The title of a list section. */
class TitleItem(val title: String)

/** A row that searches for [keyword] as a public key. */
class SearchItem(val keyword: String)
