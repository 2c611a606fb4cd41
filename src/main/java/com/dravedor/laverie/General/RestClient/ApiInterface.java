/*
 * Declares the app's REST endpoints as a Retrofit interface; Retrofit generates the
 * implementation, and each method returns an unexecuted Call that the caller runs with execute or
 * enqueue. Every path is relative and resolves against the base URL chosen by ApiClient, whose
 * interceptor adds Authorization and Accept headers to each request. All endpoints except
 * editProfile and getUser are form-encoded POSTs: named Field parameters and every entry of a
 * FieldMap become form fields in one body, so getDrop or getZone send the map entries plus a lang
 * field together. editProfile is the only multipart POST and getUser the only GET.
 */
package com.dravedor.laverie.General.RestClient;

import com.dravedor.laverie.General.Core.Responses.StatusResponse;
import com.dravedor.laverie.Help.Core.Responses.HelpResponse;
import com.dravedor.laverie.Home.Core.Responses.CheckPromoResponse;
import com.dravedor.laverie.Home.Core.Responses.CheckoutLocResponse;
import com.dravedor.laverie.Home.Core.Responses.DeleteLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.DropOffResponse;
import com.dravedor.laverie.Home.Core.Responses.EditAccountResponse;
import com.dravedor.laverie.Home.Core.Responses.EditLocationResponse;
import com.dravedor.laverie.Home.Core.Responses.HomeResponse;
import com.dravedor.laverie.Home.Core.Responses.InviteusResponse;
import com.dravedor.laverie.Home.Core.Responses.LastDealResponse;
import com.dravedor.laverie.Home.Core.Responses.LaverieOperatingLocationsResponse;
import com.dravedor.laverie.Home.Core.Responses.ListLocationsResponse;
import com.dravedor.laverie.Home.Core.Responses.MakeOrderResponse;
import com.dravedor.laverie.Home.Core.Responses.PickerResponse;
import com.dravedor.laverie.Intro.Core.Responses.CheckEmailResponse;
import com.dravedor.laverie.Intro.Core.Responses.CheckPhoneResponse;
import com.dravedor.laverie.Intro.Core.Responses.FacebookResponse;
import com.dravedor.laverie.Intro.Core.Responses.ForgetPassResponse;
import com.dravedor.laverie.Intro.Core.Responses.GoogleResponse;
import com.dravedor.laverie.Intro.Core.Responses.LoginResponse;
import com.dravedor.laverie.Intro.Core.Responses.RegisterResponse;
import com.dravedor.laverie.Intro.Core.Responses.SendOTPResponse;
import com.dravedor.laverie.Intro.Core.Responses.VerifyOTPResponse;
import com.dravedor.laverie.MyWallet.Core.Responses.WalletResponse;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.CardsListResponse;
import com.dravedor.laverie.TabbarFragments.Views.NewOrderTab.Core.Responses.GetZoneResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.CancelOrderResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.EditOrderResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.MyRequestsResponse;
import com.dravedor.laverie.TabbarFragments.Views.OrdersTab.Core.Responses.RateOrderResponse;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.DealsResponse;
import com.dravedor.laverie.TabbarFragments.Views.PricingTab.Core.Responses.PricelistResponse;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GenerateTokenToAcceptResponse;
import com.dravedor.laverie.TabbarFragments.Views.ProfileTab.Core.Responses.GetUserResponse;
import com.dravedor.laverie.Webservices.Home.Response.ConfigListResponse;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.ChangePhoneResponse;
import com.dravedor.laverie.Webservices.LoginAndSignup.Responses.CheckDeviceAndPhoneResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit rules apply to each method: a null Field argument is left out of the body, while a null
 * FieldMap, or a map holding a null key or value, makes the call throw IllegalArgumentException
 * when its request is built. Values in the Map<String, Object> maps of sendOtp, makeOrder, donate
 * and editOrderTime are written in their toString form, so a Double 12.5 travels as "12.5".
 * apnToken and removeApn also declare Accept through Headers, which the interceptor's added Accept
 * joins rather than replaces. In editProfile the image part carries its own name inside the
 * MultipartBody.Part, and each RequestBody part goes under its annotation's name.
 */
public interface ApiInterface {

    //Initialize Get Token to Accept
    @FormUrlEncoded
    @POST("token/generate")
    Call<GenerateTokenToAcceptResponse> GenerateTokenToAccept(@Field("amount") String price);

    //Calling Logout
    @FormUrlEncoded
    @POST("logout")
    Call<StatusResponse> Logout(@Field("") String status);

    //Check Device,phone and force update
    @FormUrlEncoded
    @POST("checkDevice")
    Call<CheckDeviceAndPhoneResponse> CheckDeviceAndPhone(@FieldMap Map<String, String> data);

    //Change phone for active user
    @FormUrlEncoded
    @POST("changePhone")
    Call<ChangePhoneResponse> ChangePhone(@FieldMap Map<String, String> data);

    //Disable phone
    @FormUrlEncoded
    @POST("disablePhone")
    Call<StatusResponse> DisablePhone(@Field("phone") String oldPhone);

    //Image Slider
    @FormUrlEncoded
    @POST("config/list")
    Call<ConfigListResponse> ImageSlider(@Field("lang") String lang);

    //Calling Pricing Tab
    @FormUrlEncoded
    @POST("getService")
    Call<PricelistResponse> pricelist(@Field("lang") String lang);


    //Calling Deals
    @FormUrlEncoded
    @POST("listDeals")
    Call<DealsResponse> deals(@Field("lang") String lang);


    //Calling Login
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@FieldMap Map<String, String> data);

    //Calling Login Facebook
    @FormUrlEncoded
    @POST("facebook")
    Call<FacebookResponse> facebook(@FieldMap Map<String, String> data);

    //Calling Login Google
    @FormUrlEncoded
    @POST("google")
    Call<GoogleResponse> google(@Field("google_id") String id, @Field("google_token") String Token, @Field("type") String type, @Field("device_id") String deviceId);


    //Calling Password Reset
    @FormUrlEncoded
    @POST("resetPassword")
    Call<ForgetPassResponse> resetPassword(@FieldMap Map<String, String> data);

    //Calling Register
    @FormUrlEncoded
    @POST("register")
    Call<RegisterResponse> register(@FieldMap Map<String, String> data);

    //Calling Send OTP
    @FormUrlEncoded
    @POST("send-otp")
    Call<SendOTPResponse> sendOtp(@FieldMap Map<String, Object> data);

    //Calling Verify OTP
    @FormUrlEncoded
    @POST("verify-otp")
    Call<VerifyOTPResponse> verifyOtp(@FieldMap Map<String, String> data);

    //Send APNS
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("apnToken")
    Call<StatusResponse> apnToken(@Field("apntoken") String token);

    //Remove APNS
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("removeApn")
    Call<StatusResponse> removeApn(@Field("strToken") String token);

    //Calling Home
    //Get Laveriea Locations
    @FormUrlEncoded
    @POST("getLaverieLocations")
    Call<LaverieOperatingLocationsResponse> getLaverieLocations(@Field("lang") String lang);

    //Calling Home
    //Get Last Deal
    @FormUrlEncoded
    @POST("getLastDeal")
    Call<LastDealResponse> getLastDeal(@Field("lang") String lang);

    //Calling Home
    //Get Pickup
    @FormUrlEncoded
    @POST("getPickup")
    Call<PickerResponse> getPickup(@Field("zone_id") String zoneID, @Field("lang") String lang);

    //Calling Home
    //Get Drop
    @FormUrlEncoded
    @POST("getDrop")
    Call<DropOffResponse> getDrop(@FieldMap Map<String, String> data, @Field("lang") String lang);


    //Calling Check Promocode
    @FormUrlEncoded
    @POST("checkonPromocode")
    Call<CheckPromoResponse> checkonPromocode(@Field("promocode") String promo);

    //Calling Add Locations
    @FormUrlEncoded
    @POST("addLocation")
    Call<CheckoutLocResponse> addLocation(@FieldMap Map<String, String> data);

    //Calling ListLocation
    @FormUrlEncoded
    @POST("listLocationAttachedToUser")
    Call<ListLocationsResponse> listLocationAttachedToUser(@Field("") String status);

    //Calling Delete Locations
    @FormUrlEncoded
    @POST("deleteLocation")
    Call<DeleteLocationResponse> deleteLocation(@FieldMap Map<String, String> data);

    //Calling Edit Locations
    @FormUrlEncoded
    @POST("editLocation")
    Call<EditLocationResponse> editLocation(@FieldMap Map<String, String> data);

    //Calling Make Order
    @FormUrlEncoded
    @POST("makeOrder")
    Call<MakeOrderResponse> makeOrder(@FieldMap Map<String, Object> data);

    //Check on Donation Zones
    @FormUrlEncoded
    @POST("checkDonationZone")
    Call<HomeResponse> checkDonationZone(@FieldMap Map<String, String> data);

    //Check on Zones
    @FormUrlEncoded
    @POST("checkZone")
    Call<HomeResponse> checkZone(@FieldMap Map<String, String> data);

    //Calling Donate
    @FormUrlEncoded
    @POST("donate")
    Call<MakeOrderResponse> donate(@FieldMap Map<String, Object> data);

    //Get Donation Pick--up
    @FormUrlEncoded
    @POST("getDonationPickup")
    Call<PickerResponse> getDonationPickup(@Field("userlocation_id") String userLocationID);

    //Cancel Order
    @FormUrlEncoded
    @POST("cancelOrder")
    Call<CancelOrderResponse> cancelOrder(@Field("order_id") String orderID);

    //Calling My Requests
    @FormUrlEncoded
    @POST("getUpcomingOrder")
    Call<MyRequestsResponse> myrequests(@FieldMap Map<String, String> data);

    //Calling Past Orders
    @FormUrlEncoded
    @POST("getPastOrder")
    Call<MyRequestsResponse> getPastOrder(@FieldMap Map<String, String> data);


    //Calling Rate Order
    @FormUrlEncoded
    @POST("rateOrder")
    Call<RateOrderResponse> rateOrder(@FieldMap Map<String, String> data);


    //Calling Check Phone
    @FormUrlEncoded
    @POST("checkPhone")
    Call<CheckPhoneResponse> checkPhone(@Field("phone") String phone);

    //Calling Check Email
    @FormUrlEncoded
    @POST("checkEmail")
    Call<CheckEmailResponse> checkemail(@Field("email") String email);

    //Calling Submit Complain
    @FormUrlEncoded
    @POST("submitComplain")
    Call<HelpResponse> submitComplain(@FieldMap Map<String, String> data);


    //Calling Invite Us
    @FormUrlEncoded
    @POST("inviteUs")
    Call<InviteusResponse> inviteUs(@FieldMap Map<String, String> data);

    //Calling Get My wallet
    @FormUrlEncoded
    @POST("myWallet")
    Call<WalletResponse> wallet(@Field("lang_id") String lang);


    //Calling Get Cards List
    @FormUrlEncoded
    @POST("cards/list")
    Call<CardsListResponse> listCards(@Field("") String lang);

    //Calling Remove Card List
    @FormUrlEncoded
    @POST("cards/remove")
    Call<StatusResponse> removeCard(@Field("card_id") String Cardid);


    //Get Pickup for Edit
    @FormUrlEncoded
    @POST("getPickupForEdit")
    Call<PickerResponse> getPickupForEdit(@FieldMap Map<String, String> data, @Field("lang") String lang);

    //Get Drop-off for Edit
    @FormUrlEncoded
    @POST("getDropoffForEdit")
    Call<DropOffResponse> getDropoffForEdit(@FieldMap Map<String, String> data, @Field("lang") String lang);

    //Calling Edit Order Time
    @FormUrlEncoded
    @POST("editOrderTime")
    Call<EditOrderResponse> editOrderTime(@FieldMap Map<String, Object> data);

    //Calling Get Zones
    @FormUrlEncoded
    @POST("zone/get")
    Call<GetZoneResponse> getZone(@FieldMap Map<String, String> data, @Field("lang") String lang);


    //Calling Edit Account
    @Multipart
    @POST("editProfile")
    Call<EditAccountResponse> editProfile(@Header("Accept") String accept, @Part MultipartBody.Part image,
                                          @Part("first_name") RequestBody firstname,
                                          @Part("last_name") RequestBody lastname,
                                          @Part("email") RequestBody email,
                                          @Part("phone") RequestBody phone,
                                          @Part("otp") RequestBody OTP);


    //Get User
    @GET("user")
    Call<GetUserResponse> getUser();

}
