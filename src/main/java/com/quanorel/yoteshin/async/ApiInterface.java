/*
 * Retrofit 2 call that POSTs to the device-register endpoint, with id substituted into the path.
 */
package com.quanorel.yoteshin.async;

import com.quanorel.yoteshin.model.RegisterDevice;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    @POST("/api/v1/device_register/{id}")
    Call<RegisterDevice> setDeviceRegister(@Path("id") String id);
}
