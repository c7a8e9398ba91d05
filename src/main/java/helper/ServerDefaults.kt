package helper

/**
 * Factory server addresses: what PreferenceStore returns before any URL is stored.
 */
object ServerDefaults {
    fun baseUrl(): String = "https://api.example/"

    fun imageUrl(): String = "https://api.example/"
}
