/*
 * Ends a session with a form-encoded POST to /u/out, sending the mask and client sessions as
 * headers; the JSON reply is delivered to the callback.
 */
package com.quanorel.yoteshin.async;

import com.google.gson.JsonObject;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface SignOutService {

    @FormUrlEncoded
    @POST("/u/out")
    void signOut(@Header("X-Mask-Session") String mask, @Header("X-Client-Session")String clientSession, @Field("")String something,Callback<JsonObject> cb) throws RetrofitTimeOutHandler$MyNetworkError;

}
