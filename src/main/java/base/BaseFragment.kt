package base

import android.app.Application

/**
 * App-wide state set once from Application.onCreate, before any Activity starts.
 */
object BaseFragment {
    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
