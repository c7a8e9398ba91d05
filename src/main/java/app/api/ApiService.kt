package app.api

import bd.e_2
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

import df.MultipartBody
import df.RequestBody

import java.util.HashMap

import zj.Body
import zj.Headers
import zj.Multipart
import zj.POST
import zj.Part
import zj.PartMap

/**
 * Paths resolve against the base URL of the Retrofit that created this service. Every call is a
 * POST, so lookups also send their parameters in the body. The e_2 return type depends on the
 * h_2.d() call adapter that ApiClient registers.
 */
interface ApiService {
    /**
     * Retrofit sends this Content-Type instead of the media type attached to the RequestBody.
     * Bodies from ApiClient.jsonBody and toJsonBody therefore go out labelled as JSON.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/login")
    fun login(@Body request: RequestBody): e_2<UserResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/otp_verification")
    fun verifyOtp(@Body body: RequestBody): e_2<OTPResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_otp")
    fun getOtp(@Body request: RequestBody): e_2<OTPResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_payment_gateway_list")
    fun getPaymentGateways(@Body request: RequestBody): e_2<PaymentGatewaysResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/reset_password")
    fun resetPassword(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/register")
    fun register(@Body request: RequestBody): e_2<UserResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/forgot_password")
    fun forgotPassword(@Body request: RequestBody): e_2<ForgetPasswordResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/company_list")
    fun getCompanyList(@Body request: RequestBody): e_2<CompaniesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_service_list")
    fun getServices(@Body request: RequestBody): e_2<ServicesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_sub_service_list")
    fun getSubServiceList(@Body request: RequestBody): e_2<SubServiceResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_provider_list")
    fun getProviders(@Body request: RequestBody): e_2<ProvidersResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/book_request")
    fun bookRequest(@Body request: RequestBody): e_2<GeneralResponse>

    /**
     * The leading slash resolves this path from the host root and drops any path segment of the
     * base URL.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/user/pay_payment ")
    fun payPayment(@Body request: RequestBody): e_2<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_request_list")
    fun getRequestList(@Body request: RequestBody): e_2<BookedServicesResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_request_detail")
    fun getRequestDetail(@Body request: RequestBody): e_2<ServiceRequestDetailResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_history")
    fun getServiceHistory(@Body request: RequestBody): e_2<ServiceHistoryResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/logout")
    fun logout(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_card_list")
    fun getCardList(@Body request: RequestBody): e_2<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/select_card")
    fun selectCard(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/add_card")
    fun addCard(@Body request: RequestBody): e_2<AddCardResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/delete_card")
    fun deleteCard(@Body request: RequestBody): e_2<GeneralResponse>

    /**
     * No JSON header here, because Retrofit sets the multipart content type and boundary itself.
     * The file part is non-null, but ApiClient.createImagePart can return null, so callers must
     * check first. Each map key becomes a part name, and its RequestBody is sent as that part's
     * content.
     */
    @Multipart
    @POST("api/user/update")
    fun updateProfile(
        @Part file: MultipartBody.Part, @PartMap request: HashMap<String, RequestBody>
    ): e_2<UserResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/review_to_provider")
    fun reviewProvider(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_setting_detail")
    fun getSettingDetail(@Body request: RequestBody): e_2<SettingDetailResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/get_fav_address")
    fun getFavouriteAddresses(@Body request: RequestBody): e_2<FavouriteAddressResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/add_fav_address")
    fun addFavAddress(@Body request: RequestBody): e_2<FavouriteAddressResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_stripe_add_card_intent")
    fun getStripeAddCardIntent(@Body request: RequestBody): e_2<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/add_wallet_amount")
    fun addWalletAmount(@Body request: RequestBody): e_2<WalletResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_wallet_history")
    fun getWalletHistory(@Body request: RequestBody): e_2<WalletHistoryResponse>

    /**
     * Resolved from the host root because of the leading slash, like payPayment.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/user/delete_account")
    fun deleteAccount(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/get_stripe_payment_intent_wallet")
    fun getStripePaymentIntentWallet(@Body request: RequestBody): e_2<CardsResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/cancel_request")
    fun cancelRequest(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/change_wallet_status")
    fun changeWalletStatus(@Body request: RequestBody): e_2<GeneralResponse>

    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/check_service_available")
    fun checkServiceAvailable(@Body request: RequestBody): e_2<GeneralResponse>

    /**
     * The reply is parsed as a full request detail, so callers can refresh the request from it.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("api/user/approve_admin_time")
    fun approveAdminTime(@Body request: RequestBody): e_2<ServiceRequestDetailResponse>
}
