/*
 * Sign-up request: a form-encoded POST to /u/up carrying name, email, phone, date of birth and
 * password as fields, with the client session as a header; the JSON reply comes through the
 * callback.
 */
package com.quanorel.yoteshin.async;

import com.google.gson.JsonObject;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface JoinNowService {

    @FormUrlEncoded
    @POST("/u/up")
    void joinNow(@Header("X-Client-Session")String clientSession, @Field("name")String name, @Field("email")String email, @Field("phone")String phone, @Field("dob") String dob, @Field("password") String password,Callback<JsonObject> cb) throws RetrofitTimeOutHandler$MyNetworkError;

}
