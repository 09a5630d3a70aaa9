package co.daily.settings

/** A value that a settings update may carry for a setting of type [T]. */
interface Update<T>
