/*
 * Creates a post by sending the Post object as the JSON body to /p with both session headers; the
 * server's answer arrives as a Message.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.Message;
import com.quanorel.yoteshin.model.Post;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;

public interface NewPost {
    @Headers({ "Content-Type: application/json" })
    @POST("/p")
    void postNewPost(@Header("X-Mask-Session") String mask, @Header("X-Client-Session") String client, @Body Post post, Callback<Message> cb);

}
