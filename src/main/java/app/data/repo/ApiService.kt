/*
 * Retrofit interface for the backend's arapi/5 endpoints; each call returns an RxJava Single that
 * emits the parsed response or signals an error. It covers login, collection listings and
 * holdings, and signed URLs for content, combinations and collections. It also covers the image DB
 * URL and coupon verify and transfer.
 */
package app.data.repo

import app.data.response.CollectionHoldingsResponse
import app.data.response.CollectionResponse
import app.data.response.CouponTransferResponse
import app.data.response.CouponVerifyResponse
import app.data.response.ImageDBUrlResponse
import app.data.response.LoginResponse
import app.data.response.SignedUrlResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {

    /**
     * Sends uuid and countryCode as form fields; RetryWithLogin calls this to get a fresh token
     * and account after a 401.
     */
    @FormUrlEncoded
    @POST("arapi/5/login")
    fun login(@Field("uuid") uuid: String, @Field("countryCode") countryCode: String): Single<LoginResponse>

    @GET("arapi/5/collections/company/all")
    fun getCompanyCollections(): Single<CollectionResponse>

    @GET("arapi/5/content/{content_id}/renewal/signed_url")
    fun getContentRenewalUrl(@Path("content_id") contentId: Int): Single<SignedUrlResponse>

    @GET("arapi/5/content/combination/{combination_id}/renewal/signed_url")
    fun getCombinationRenewalUrl(@Path("combination_id") combinationId: Int): Single<SignedUrlResponse>

    @GET("arapi/5/imagedb/url")
    fun getImageDbUrl(): Single<ImageDBUrlResponse>

    /**
     * The collection id goes in the path and the code in the form field couponCode; verifyCoupon
     * below has the same shape.
     */
    @FormUrlEncoded
    @POST("arapi/5/collection/{collection_id}/coupon/transfer")
    fun transferCoupon(@Path("collection_id") collectionId: Int, @Field("couponCode") code: String): Single<CouponTransferResponse>

    @GET("arapi/5/collection/{collection_id}/signed_url")
    fun getCollectionSignedUrl(@Path("collection_id") collectionId: Int): Single<SignedUrlResponse>

    @FormUrlEncoded
    @POST("arapi/5/collection/{collection_id}/coupon/verify")
    fun verifyCoupon(@Path("collection_id") collectionId: Int, @Field("couponCode") code: String): Single<CouponVerifyResponse>

    @GET("arapi/5/collections/holdings")
    fun getHoldings(): Single<CollectionHoldingsResponse>

}
