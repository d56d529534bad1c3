package com.quanorel.yoteshin.async;

import com.google.gson.JsonObject;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface SignInService {

    /**
     * clientSession is sent as the X-Client-Session header, and phone and password travel as
     * form-encoded fields.
     */
    @FormUrlEncoded
    @POST("/u/in")
    void signIn(@Header("X-Client-Session") String clientSession,@Field("phone")String phone, @Field("password")String password, Callback<JsonObject> cb) throws RetrofitTimeOutHandler$MyNetworkError;

}
