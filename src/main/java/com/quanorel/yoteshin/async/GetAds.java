package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Ads;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Both methods fetch /general_ads with the options map as query parameters and declare
 * MyNetworkError.
 */
public interface GetAds {

  @GET("/general_ads")
  public void getAds(@QueryMap Map<String,String> options, Callback<List<Ads>> cb) throws RetrofitTimeOutHandler$MyNetworkError;

  @GET("/general_ads")
    public List<Ads> synchronousListBanners(@QueryMap Map<String,String> options) throws RetrofitTimeOutHandler$MyNetworkError;
}
