/*
 * Fetches the post feed from /p: the mask and client sessions travel as headers, the options map
 * becomes query parameters, and the reply is parsed into a single Message.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Message;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.QueryMap;

public interface GetPost {

 @GET("/p")
    @Headers({"Content-Type: application/json"})
    void getFeed(@Header("X-Mask-Session") String mask, @Header("X-Client-Session") String client,@QueryMap Map<String,String> options,Callback<Message> cb);
}
