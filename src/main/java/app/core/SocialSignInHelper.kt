/*
 * Runs Facebook and Google sign-in for an activity and turns either provider's profile into a User
 * passed to a SocialLoginResult. Facebook login is attached to a LoginButton, whose success
 * callback fetches the profile through a Graph request; the host must forward activity results to
 * callbackManager for that callback to fire. Google sign-in starts an activity for result with
 * request code 35, and the host must pass the returned Intent to handleGoogleResult. Each success
 * path shows a progress indicator that the matching result handler hides. Failures appear as
 * messages on the given CoordinatorLayout.
 */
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
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.facebook.GraphResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.selmevik.model.datamodal.User
import java.net.URL
import org.json.JSONObject

class SocialSignInHelper(val activity: AppCompatActivity, val containView: CoordinatorLayout) {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private var googleClient: GoogleSignInClient
    
    fun loginWithFacebook(loginButton: LoginButton, socialLoginResult: SocialLoginResult) {
        // Logging out first clears any cached Facebook session, so the button starts a new login
        // instead of reusing an earlier token.
        LoginManager.getInstance().logOut()
        loginButton.setPermissions(listOf("email", "public_profile"))
        loginButton.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // This progress indicator is hidden in fetchUserProfile once the Graph request
                    // completes, whether or not a profile came back.
                    AppHelper.showProgress(activity)
                    GraphRequest.newMeRequest(
                        loginResult.accessToken,
                        { obj: JSONObject?, response: GraphResponse? -> fetchUserProfile(socialLoginResult, obj, response) }
                    ).apply {
                        parameters = Bundle().apply {
                            // Only the listed fields are returned. Email can be absent, for
                            // example when the user did not share it, so fetchUserProfile reads it
                            // with optString.
                            putString("fields", "id, first_name, last_name, email")
                        }
                    }.executeAsync()
                }
                
                override fun onCancel() {
                    AppHelper.showMessage(containView, "Facebook login process cancel")
                }
                
                override fun onError(error: FacebookException) {
                    AppHelper.showMessage(containView, error.message ?: "Facebook login error")
                }
            }
        )
    }
    
    private fun fetchUserProfile(
        socialLoginResult: SocialLoginResult,
        obj: JSONObject?,
        response: GraphResponse?
    ) {
        AppHelper.hideProgress()
        // A failed profile request has no object; it is reported as a login error, not a user.
        if (obj == null) {
            AppHelper.showMessage(containView, "Facebook login error")
            return
        }
        // getString throws JSONException when id is missing, while email and the name parts fall
        // back to empty strings. The picture URL asks for a 250 by 250 image for that id.
        val imageUrl = URL(
            "https://graph.facebook.com/" + obj.getString("id") + "/picture?width=250&height=250"
        ).toString()
        val email = obj.optString("email", "")
        val socialId = obj.getString("id")
        // Both name parts go into firstName. A missing last name leaves a trailing space, e.g.
        // "Ann ".
        val userName = obj.optString("first_name", "") + " " + obj.optString("last_name", "")
        
        socialLoginResult.onResult(
            User(
                id = socialId,
                firstName = userName,
                email = email,
                imageUrl = imageUrl,
            )
        )
    }
    
    fun setupGoogleButton(signInButton: SignInButton) {
        signInButton.setSize(SignInButton.SIZE_STANDARD)
        signInButton.setOnClickListener {
            // Signing out first makes Google show the account chooser instead of silently reusing
            // the last account. Sign-in starts whether the sign-out succeeds or fails.
            googleClient.signOut().addOnSuccessListener { unused: Void? ->
                AppHelper.showProgress(
                    activity
                )
                activity.startActivityForResult(googleClient.signInIntent, 35)
            }.addOnFailureListener { e: Exception? ->
                AppHelper.showProgress(
                    activity
                )
                activity.startActivityForResult(googleClient.signInIntent, 35)
            }
        }
    }
    
    fun handleGoogleResult(data: Intent?, result: SocialLoginResult) {
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below turns
            // into a message.
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                AppHelper.hideProgress()
                result.onResult(
                    User(
                        id = account.id,
                        email = account.email,
                        imageUrl = account.photoUrl?.toString(),
                        firstName = account.displayName,
                    )
                )
            } else {
                AppHelper.hideProgress()
                AppHelper.showMessage(containView, "Google sing-in failed")
            }
        } catch (e: ApiException) {
            AppHelper.hideProgress()
            // The user sees the status code's name as CommonStatusCodes gives it, not a localized
            // message.
            AppHelper.showMessage(containView, CommonStatusCodes.getStatusCodeString(e.statusCode))
        }
    }
    
    init {
        // Requesting email, ID and profile fills the id, email, displayName and photoUrl fields
        // that handleGoogleResult copies into User.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestId()
            .requestProfile()
            .build()
        googleClient = GoogleSignIn.getClient(activity, gso)
    }
}
