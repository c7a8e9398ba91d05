package callback

import com.selmevik.model.datamodal.User

/**
 * SocialSignInHelper reports the user built from a Facebook or Google sign-in.
 */
interface SocialLoginResult {
    fun onResult(user: User)
}
