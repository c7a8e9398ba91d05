package api

import android.content.Context
import app.core.PreferenceStore
import com.elluminatiinc.eservices.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selmevik.model.datamodal.Country
import com.selmevik.model.datamodal.User
import com.selmevik.model.singletone.SaveData

/**
 * What the app keeps on the device: the signed-in user with its session, and the country list
 * shipped in res/raw/countries.json.
 */
object LocalDataStore {

    /**
     * Keeps the user in SaveData and stores its server token and id, which the auth interceptor
     * sends with every request. A reply without them leaves the stored session as it was.
     */
    fun saveUser(context: Context, user: User?) {
        SaveData.user = user
        val preferenceStore = PreferenceStore.get(context)
        user?.serverToken?.let { preferenceStore.setServerToken(it) }
        user?.id?.let { preferenceStore.setUserId(it) }
    }

    fun getCountries(context: Context): ArrayList<Country> {
        val json = context.resources.openRawResource(R.raw.countries).bufferedReader().use { it.readText() }
        return Gson().fromJson(json, object : TypeToken<ArrayList<Country>>() {}.type)
    }
}
