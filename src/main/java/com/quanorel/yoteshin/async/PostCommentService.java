/*
 * Adds a comment to one post: the Comment is sent as the JSON body to /p/{post_id}/comments, with
 * mask and client sessions as headers and a Message reply.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Comment;
import com.quanorel.yoteshin.model.Message;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PostCommentService {
    @Headers({ "Content-Type: application/json" })
    @POST("/p/{post_id}/comments")
    void postNewComment(@Header("X-Mask-Session") String mask, @Header("X-Client-Session") String client,@Path("post_id") String postId, @Body Comment comment, Callback<Message> cb);

}
