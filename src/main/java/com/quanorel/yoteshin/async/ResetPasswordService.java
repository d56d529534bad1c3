/*
 * Form-encoded POST to /u/reset that sends only the phone number as a field plus the client
 * session header, and reports the JSON reply through the callback.
 */
package com.quanorel.yoteshin.async;

import com.google.gson.JsonObject;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface ResetPasswordService {

    @FormUrlEncoded
    @POST("/u/reset")
    void resetPassword(@Header("X-Client-Session")String clientSession, @Field("phone")String phone,Callback<JsonObject> cb) throws RetrofitTimeOutHandler$MyNetworkError;

}
