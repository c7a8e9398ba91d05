package app.core

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.helper.AppHelper
import callback.SocialLoginResult
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.widget.LoginButton
import com.facebook.p0_2
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.selmevik.model.datamodal.User
import java.net.URL
import o6.c_2
import org.json.JSONObject
import q5.c0_2
import q5.f0_2
import y7.l_2

/**
 * Handles two sign-in paths for one activity. Both report a User through SocialLoginResult and
 * show their messages on containView.
 */
class SocialSignInHelper(val activity: AppCompatActivity, val containView: CoordinatorLayout) {
    /**
     * Activity results must be forwarded to this manager for the login callback below to fire.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.a()
    private var googleClient: GoogleSignInClient
    
    fun loginWithFacebook(loginButton: LoginButton, socialLoginResult: SocialLoginResult) {
        c0_2.j.c().p()
        // The email permission is needed for the email field requested in the profile query.
        loginButton.setPermissions(listOf("email", "public_profile"))
        loginButton.z(
            callbackManager,
            object : FacebookCallback<f0_2> {
                override fun a(loginResult: f0_2) {
                    // This progress indicator is hidden in fetchUserProfile when the profile
                    // request completes.
                    AppHelper.showProgress(activity)
                    GraphRequest.n.y(
                        loginResult.a(),
                        { obj: JSONObject?, response: p0_2? -> fetchUserProfile(socialLoginResult, obj, response) }
                    ).apply {
                        G(Bundle().apply {
                            // fetchUserProfile reads exactly these fields from the response.
                            putString("fields", "id, first_name, last_name, email")
                        })
                    }.l()
                }
                
                override fun onCancel() {
                    AppHelper.showMessage(containView, "Facebook login process cancel")
                }
                
                override fun b(error: FacebookException) {
                    AppHelper.showMessage(containView, error.message ?: "Facebook login error")
                }
            }
        )
    }
    
    private fun fetchUserProfile(
        socialLoginResult: SocialLoginResult,
        obj: JSONObject?,
        response: p0_2?
    ) {
        AppHelper.hideProgress()
        // The picture address is built from the user id and asks for 250x250 pixels.
        val imageUrl = URL(
            "https://graph.facebook.com/" + obj?.getString("id") + "/picture?width=250&height=250"
        ).toString()
        val email = obj?.optString("email", "")
        // getString throws JSONException when id is missing. Email and name parts fall back to
        // empty strings.
        val socialId = obj?.getString("id")
        // The name parts are joined with no separator, so "Ann" and "Lee" give "AnnLee".
        val userName = obj?.optString("first_name", "") + obj?.optString("last_name", "")
        
        socialLoginResult.onResult(
            User(
                id = socialId,
                name = userName,
                email = email,
                image_url = imageUrl,
            )
        )
    }
    
    fun setupGoogleButton(signInButton: SignInButton) {
        signInButton.setSize(SignInButton.SIZE_STANDARD)
        signInButton.setOnClickListener {
            // The success and failure branches both show progress and launch the same sign-in
            // intent, so the outcome of this first call never blocks sign-in.
            googleClient.v().g { unused: Void? ->
                AppHelper.showProgress(
                    activity
                )
                // 35 identifies this request in the activity's result handling, which must pass
                // the data to handleGoogleResult.
                activity.startActivityForResult(googleClient.u(), 35)
            }.e { e: Exception? ->
                AppHelper.showProgress(
                    activity
                )
                activity.startActivityForResult(googleClient.u(), 35)
            }
        }
    }
    
    /**
     * Every outcome hides the progress shown by setupGoogleButton: an account, a null account, or
     * an ApiException.
     */
    fun handleGoogleResult(data: Intent?, result: SocialLoginResult) {
        val task: l_2<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.n(ApiException::class.java)
            if (account != null) {
                AppHelper.hideProgress()
                result.onResult(
                    User(
                        id = account.getId(),
                        email = account.t(),
                        image_url = account.y()?.toString(),
                        name = account.m(),
                    )
                )
            } else {
                AppHelper.hideProgress()
                AppHelper.showMessage(containView, "Google sing-in failed")
            }
        } catch (e: ApiException) {
            AppHelper.hideProgress()
            // Turns the exception's status code into readable text for the message.
            AppHelper.showMessage(containView, c_2.getStatusCodeString(e.b()))
        }
    }
    
    init {
        // The client is built once per helper, so setupGoogleButton can use it without a check.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.r4)
            .b()
            .d()
            .c()
            .a()
        googleClient = GoogleSignIn.getClient(activity, gso)
    }

    companion object
}
