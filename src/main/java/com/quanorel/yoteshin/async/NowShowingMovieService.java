/*
 * Uses the same /schedules endpoint as the banner and upcoming services, so the options map alone
 * decides which movies come back; the async and blocking variants both declare MyNetworkError.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface NowShowingMovieService {

  @GET("/schedules")
  void listShowingMovies(@QueryMap Map<String,String> options, Callback<List<Movie>> cb) throws RetrofitTimeOutHandler$MyNetworkError;

 @GET("/schedules")
  List<Movie> synchronousListShowing(@QueryMap Map<String,String> options) throws RetrofitTimeOutHandler$MyNetworkError;
}
