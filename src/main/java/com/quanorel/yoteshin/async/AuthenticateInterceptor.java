/*
 * Retrofit 1 request interceptor that adds the same Authorization header, fixed at construction,
 * to every request it intercepts.
 */
package com.quanorel.yoteshin.async;

import retrofit.RequestInterceptor;

public class AuthenticateInterceptor implements RequestInterceptor {

    private String authValue;

    public AuthenticateInterceptor(String authValue) {
        this.authValue = authValue;

    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("Authorization", authValue);
    }
}
