/*
 * Retrofit 1 GETs for the comments of one post, with post_id placed in the path and the client and
 * mask sessions sent as headers.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Comment;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.Path;

public interface GetCommentService {

    @GET("/p/{post_id}/comments")
    @Headers({"Content-Type: application/json"})
    void getComment(@Header("X-Client-Session") String client, @Header("X-Mask-Session") String mask, @Path("post_id") String id, Callback<List<Comment>> cb);

    /**
     * Same request as getComment plus an X-White-List header; the results come back as a list of
     * Comment through the callback.
     */
    @GET("/p/{post_id}/comments")
    @Headers({"Content-Type: application/json"})
    void getReadOnlyComment(@Header("X-Client-Session") String client,@Header("X-Mask-Session") String mask, @Header("X-White-List") String list,@Path("post_id") String id, Callback<List<Comment>> cb);
}
