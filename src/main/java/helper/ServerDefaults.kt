package helper

/**
 * Factory server addresses: what PreferenceStore returns before any URL is stored, and what the
 * sign-in server dialog resets the stored URLs to.
 */
object ServerDefaults {
    fun baseUrl(): String = "https://api.example/"

    fun imageUrl(): String = "https://api.example/"
}
