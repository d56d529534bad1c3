/*
 * Reads /schedules like the now-showing service and lets the options decide the set; only the
 * blocking variant declares MyNetworkError, while the callback variant declares no checked
 * exception.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Movie;
import com.quanorel.yoteshin.util.RetrofitTimeOutHandler$MyNetworkError;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface UpcomingMovieService {

  @GET("/schedules")
  void listUpcomingMovies(@QueryMap Map<String,String> options, Callback<List<Movie>> cb);

  @GET("/schedules")
  List<Movie> synchronousListUpcoming(@QueryMap Map<String,String> options) throws RetrofitTimeOutHandler$MyNetworkError;

}
