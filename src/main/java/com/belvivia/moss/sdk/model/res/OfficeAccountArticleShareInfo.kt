package com.belvivia.moss.sdk.model.res

/** An official account's article as it is shared: its title, text, picture and account. */
class OfficeAccountArticleShareInfo(
    val articleId: String?,
    val title: String?,
    val description: String? = null,
    val picture: String? = null,
    val name: String? = null,
    val avatar: String? = null
)
