package com.belvivia.moss.sdk.repo.search

/** The search index's data, in the search database. */
class SearchRepository
