/*
 * Form-encoded POST to /u/chpwd that sends phone, OTP and the new password as fields, with the
 * client session as the X-Client-Session header; the JSON reply arrives through the callback.
 */
package com.quanorel.yoteshin.async;

import com.google.gson.JsonObject;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface ChangePasswordService {

    @FormUrlEncoded
    @POST("/u/chpwd")
    void changePassword(@Header("X-Client-Session")String clientSession, @Field("phone")String phone, @Field("otp")String otp, @Field("new_password") String newPassword, Callback<JsonObject> cb) throws RetrofitTimeOutHandler$MyNetworkError;

}
