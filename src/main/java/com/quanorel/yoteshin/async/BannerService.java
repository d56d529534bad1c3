/*
 * Retrofit 1 endpoints for GET /schedules, with the options map sent as query parameters; one
 * delivers the movie list through a callback, the other returns it on the calling thread.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Movie;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface BannerService {

  @GET("/schedules")
  public void listBanners(@QueryMap Map<String,String> options, Callback<List<Movie>> cb);

  @GET("/schedules")
    public List<Movie> synchronousListBanners(@QueryMap Map<String,String> options);
}
