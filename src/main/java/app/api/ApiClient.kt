/*
 * Builds and holds the app's Retrofit setup. One OkHttpClient.Builder with fixed timeouts and an
 * auth interceptor feeds every Retrofit made here, each with the scalars then Gson converters and
 * the RxJava2 call adapter. Callers reach the shared instance through getInstance and read
 * ApiService from apiService, which follows whatever base URL updateBaseUrl last set. Companion
 * helpers turn JSON objects, plain values and image files into bodies and parts for those calls,
 * and DisposableManager gathers a caller's Rx subscriptions so they can be cleared together.
 */
package app.api

import android.content.Context
import app.core.PreferenceStore
import com.elluminatiinc.eservices.R
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.helper.ApiConfig
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient(context: Context) {

    private var retrofit: Retrofit
    private val connectTimeout = 10L
    private val readTimeout = 30L
    private val writeTimeout = 10L
    /**
     * Kept as a builder, not a built client, so init, updateBaseUrl and createApiService can each
     * build a fresh client that carries the interceptor added in init and these timeouts in
     * seconds.
     */
    private val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .writeTimeout(writeTimeout, TimeUnit.SECONDS)

    companion object {
        private var instance: ApiClient? = null
        // Plain Gson without the Date adapter from createGson; here it only turns request
        // parameters into JSON text.
        private val gson by lazy { Gson() }
        private val placeholderType: MediaType = "placeholder/*".toMediaType()
        private val multipartType: MediaType = "multipart/form-data".toMediaType()

        // Only the first call's context is kept; later calls return the existing instance and
        // ignore their argument. The second null check inside synchronized stops two threads that
        // both saw null from building two clients.
        fun getInstance(context: Context): ApiClient {
            return instance ?: synchronized(this) {
                instance ?: ApiClient(context).also { instance = it }
            }
        }

        fun jsonBody(jsonObject: JSONObject): RequestBody {
            return jsonObject.toString().toRequestBody(multipartType)
        }

        fun toJsonBody(parameters: Any?): RequestBody {
            // Gson would wrap a JSONObject's fields in "nameValuePairs", so it goes out as its own text.
            if (parameters is JSONObject) return jsonBody(parameters)
            return gson.toJson(parameters).toRequestBody(multipartType)
        }

        // A null path gives null, so updateProfile can leave the part out. The file is not checked
        // here; OkHttp reads it only when the body is written, so a missing file fails during the
        // request. Every part gets the filename "selected_image" whatever the path was.
        fun createImagePart(filePath: String?, partName: String): MultipartBody.Part? {
            filePath ?: return null
            val file = File(filePath)
            val requestFile: RequestBody = file.asRequestBody(placeholderType)
            return MultipartBody.Part.createFormData(
                partName,
                "selected_image",
                requestFile
            )
        }

        fun toPlainBody(any: Any): RequestBody {
            return any.toString().toRequestBody(multipartType)
        }
    }

    init {
        httpClientBuilder.addInterceptor(
            AuthInterceptor(
                context,
            )
        )

        // Retrofit tries converter factories in registration order, so the scalars converter gets each type
        // before Gson does.
        retrofit =
            Retrofit.Builder().client(httpClientBuilder.build()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .baseUrl(ApiConfig.baseUrl)
                .build()
    }

    /**
     * Only services read from apiService after this call use the new URL; an ApiService taken
     * earlier keeps the Retrofit it came from.
     */
    fun updateBaseUrl(baseUrl: String) {
        retrofit = Retrofit.Builder().client(httpClientBuilder.build()).baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
    }

    /**
     * Builds a one-off Retrofit for this URL and leaves the shared retrofit unchanged.
     */
    fun createApiService(baseUrl: String): ApiService {
        return Retrofit.Builder().client(httpClientBuilder.build()).baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
            .create(ApiService::class.java)
    }

    val apiService: ApiService
        get() = retrofit.create(ApiService::class.java)

    private fun createGson(): Gson {
        return GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()
    }

    /**
     * A primitive that parses as a Long is epoch milliseconds, e.g. "1000" gives one second after
     * the epoch; other text goes through the pattern below, and any non-primitive element yields
     * the current time.
     */
    class DateDeserializer : JsonDeserializer<Date> {
        override fun deserialize(
            json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
        ): Date {
            return if (json?.isJsonPrimitive == true) {
                val dateString = json.asString
                // Try to parse as epoch milliseconds
                try {
                    val timestamp = dateString.toLong()
                    Date(timestamp)
                } catch (e: NumberFormatException) {
                    // Otherwise, parse as ISO 8601 date string
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    // The 'Z' in the pattern is a literal, so the zone comes only from this line
                    // and the text is read as UTC. SimpleDateFormat is not thread-safe; a new one
                    // per call is never shared.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    format.parse(dateString)
                }
            } else {
                Date()
            }
        }
    }


    /**
     * Added once in init, so every client built from httpClientBuilder sends these headers.
     * Preferences are read on each request, so a changed token or language applies from the next
     * call.
     */
    class AuthInterceptor(private val context: Context) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            // header() replaces any same-named header set on the call. A missing token or user id
            // is sent as an empty value, not left out. The Basic credentials are the api_user and
            // api_password settings in strings.xml.
            val newRequest =
                chain.request().newBuilder().header("Authorization", Credentials.basic(context.getString(R.string.api_user), context.getString(R.string.api_password)))
                    .header("server_token", PreferenceStore.get(context).serverToken ?: "")
                    .header("id", PreferenceStore.get(context).userId ?: "")
                    .header("type", "7")
                    .header(
                        "lang", PreferenceStore.get(context).language.toString()
                    ).build()
            return chain.proceed(newRequest)
        }
    }

    /** Each screen holds one manager, so its clear() disposes what that screen added. */
    inner class DisposableManager {
        /**
         * Null until the first add or clear, and replaced when it reports disposed, because a
         * disposed CompositeDisposable disposes anything added to it at once.
         */
        private var disposables: CompositeDisposable? = null

        private fun getOrCreateComposite(): CompositeDisposable? {
            if (disposables == null || disposables?.isDisposed() == true) {
                // Create a new CompositeDisposable if it's null or has already been disposed
                disposables = CompositeDisposable()
                return disposables
            }
            return disposables
        }

        fun add(disposable: Disposable) {
            getOrCreateComposite()?.add(disposable)
        }

        /**
         * clear() disposes the held subscriptions but leaves the composite usable, so later add
         * calls keep working on it.
         */
        fun clear() {
            getOrCreateComposite()?.clear()
        }
    }
}
