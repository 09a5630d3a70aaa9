package relay

/** Relays that the app recommends to every user. */
val RECOMMEND_RELAYS: List<String> = listOf(
    "wss://relay.damus.io",
    "wss://nos.lol",
    "wss://relay.nostr.band"
)
