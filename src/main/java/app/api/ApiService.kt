/*
 * Declares the backend endpoints as Retrofit methods, each returning an Observable of its response
 * model. Callers build bodies with ApiClient.toJsonBody or jsonBody, take the service from
 * ApiClient.apiService or createApiService, and subscribe; the shared client's interceptor adds
 * the auth headers to each call. With RxJava2CallAdapterFactory.create(), nothing is sent until
 * subscription and the call runs on the subscribing thread, so it stays off the main thread only
 * if subscribeOn moves it. A non-2xx status reaches onError as an HttpException and a network
 * failure as an IOException; success emits the parsed body once, then completes.
 */
package app.api

import io.reactivex.Observable
import com.selmevik.model.responsemodel.AddCardResponse
import com.selmevik.model.responsemodel.BookedServicesResponse
import com.selmevik.model.responsemodel.CardsResponse
import com.selmevik.model.responsemodel.CompaniesResponse
import com.selmevik.model.responsemodel.FavouriteAddressResponse
import com.selmevik.model.responsemodel.ForgetPasswordResponse
import com.selmevik.model.responsemodel.GeneralResponse
import com.selmevik.model.responsemodel.OTPResponse
import com.selmevik.model.responsemodel.PaymentGatewaysResponse
import com.selmevik.model.responsemodel.ProvidersResponse
import com.selmevik.model.responsemodel.ServiceHistoryResponse
import com.selmevik.model.responsemodel.ServiceRequestDetailResponse
import com.selmevik.model.responsemodel.ServicesResponse
import com.selmevik.model.responsemodel.SettingDetailResponse
import com.selmevik.model.responsemodel.SubServiceResponse
import com.selmevik.model.responsemodel.UserResponse
import com.selmevik.model.responsemodel.WalletHistoryResponse
import com.selmevik.model.responsemodel.WalletResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Paths resolve against the base URL of the Retrofit that created this service. Every call is a
 * POST, so lookups also send their parameters in the body. The Observable return type depends on
 * the RxJava2CallAdapterFactory that ApiClient registers.
 */
interface ApiService {
    /**
     * Retrofit sends this declared Content-Type in place of the media type carried by the
     * RequestBody, so bodies that ApiClient builds with its multipart type still go out labelled
     * as UTF-8 JSON. The same holds for every method with this header.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/login")
    fun login(@Body request: RequestBody): Observable<UserResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/otp_verification")
    fun verifyOtp(@Body body: RequestBody): Observable<OTPResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_otp")
    fun getOtp(@Body request: RequestBody): Observable<OTPResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_payment_gateway_list")
    fun getPaymentGateways(@Body request: RequestBody): Observable<PaymentGatewaysResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/reset_password")
    fun resetPassword(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/register")
    fun register(@Body request: RequestBody): Observable<UserResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/forgot_password")
    fun forgotPassword(@Body request: RequestBody): Observable<ForgetPasswordResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/company_list")
    fun getCompanyList(@Body request: RequestBody): Observable<CompaniesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_service_list")
    fun getServices(@Body request: RequestBody): Observable<ServicesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_sub_service_list")
    fun getSubServiceList(@Body request: RequestBody): Observable<SubServiceResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_provider_list")
    fun getProviders(@Body request: RequestBody): Observable<ProvidersResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/book_request")
    fun bookRequest(@Body request: RequestBody): Observable<GeneralResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths elsewhere in this interface.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/user/pay_payment ")
    fun payPayment(@Body request: RequestBody): Observable<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_request_list")
    fun getRequestList(@Body request: RequestBody): Observable<BookedServicesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_request_detail")
    fun getRequestDetail(@Body request: RequestBody): Observable<ServiceRequestDetailResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_history")
    fun getServiceHistory(@Body request: RequestBody): Observable<ServiceHistoryResponse>

    /**
     * The interceptor still attaches the stored server_token and id here, read from preferences
     * when the request is made.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/logout")
    fun logout(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_card_list")
    fun getCardList(@Body request: RequestBody): Observable<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/select_card")
    fun selectCard(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/add_card")
    fun addCard(@Body request: RequestBody): Observable<AddCardResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/delete_card")
    fun deleteCard(@Body request: RequestBody): Observable<GeneralResponse>

    /**
     * No JSON header here, because Retrofit sets the multipart content type and boundary itself.
     * ApiClient.createImagePart returns null when there is no new picture; Retrofit leaves a null
     * part out. Each map key becomes a part name, and its RequestBody is sent as that part's
     * content.
     */
    @Multipart
    @POST("api/user/update")
    fun updateProfile(
        @Part file: MultipartBody.Part?, @PartMap request: HashMap<String, RequestBody>
    ): Observable<UserResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/review_to_provider")
    fun reviewProvider(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_setting_detail")
    fun getSettingDetail(@Body request: RequestBody): Observable<SettingDetailResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_fav_address")
    fun getFavouriteAddresses(@Body request: RequestBody): Observable<FavouriteAddressResponse>

    /**
     * Parsed into the same model as getFavouriteAddresses, so callers read an add result with the
     * list response's fields.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/add_fav_address")
    fun addFavAddress(@Body request: RequestBody): Observable<FavouriteAddressResponse>

    /**
     * This call, payPayment and getStripePaymentIntentWallet all parse into CardsResponse; Gson
     * fills only the fields that class declares and drops the rest of the JSON.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_stripe_add_card_intent")
    fun getStripeAddCardIntent(@Body request: RequestBody): Observable<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/add_wallet_amount")
    fun addWalletAmount(@Body request: RequestBody): Observable<WalletResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_wallet_history")
    fun getWalletHistory(@Body request: RequestBody): Observable<WalletHistoryResponse>

    /**
     * Also starts with a slash, so like payPayment it resolves from the host root and not from the
     * base URL's path.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/user/delete_account")
    fun deleteAccount(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_stripe_payment_intent_wallet")
    fun getStripePaymentIntentWallet(@Body request: RequestBody): Observable<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/cancel_request")
    fun cancelRequest(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/change_wallet_status")
    fun changeWalletStatus(@Body request: RequestBody): Observable<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/check_service_available")
    fun checkServiceAvailable(@Body request: RequestBody): Observable<GeneralResponse>

    /**
     * Parsed into the same detail model as getRequestDetail, so the answer can be handled like a
     * fetched request detail.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/approve_admin_time")
    fun approveAdminTime(@Body request: RequestBody): Observable<ServiceRequestDetailResponse>
}
