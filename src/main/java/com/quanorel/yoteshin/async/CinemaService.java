/*
 * Retrofit 1 endpoints for GET /cinemas with the options map as query parameters: the first
 * returns the cinema list through the callback, the second blocks the calling thread and returns
 * it. Both declare MyNetworkError.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Cinema;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface CinemaService {

  @GET("/cinemas")
  void listCinemas(@QueryMap Map<String,String> options, Callback<List<Cinema>> cb) throws RetrofitTimeOutHandler$MyNetworkError;

    @GET("/cinemas")
    List<Cinema> synchronousListCinemas(@QueryMap Map<String,String> options) throws RetrofitTimeOutHandler$MyNetworkError;
}
