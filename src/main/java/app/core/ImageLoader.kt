package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry to Glide: callers chain load(url | resource | drawable), placeholder, error and into on
 * the RequestManager, which follows the lifecycle of the given activity or fragment.
 */
object ImageLoader {
    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
}
