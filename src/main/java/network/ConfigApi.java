/*
 * Retrofit service with two calls. One is a multipart file upload whose result is wrapped in a
 * base entity; the other is a GET that returns the encrypted base info as raw JSON for a given os
 * value.
 */
package network;

import com.google.gson.JsonObject;
import com.live.fox.data.entity.NetworkBaseEntity;
import com.live.fox.data.entity.UpFileData;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ConfigApi {
    @Multipart
    @POST("config-client/upload/")
    Call<NetworkBaseEntity<UpFileData>> uploadFile(@Part MultipartBody.Part part);

    /**
     * 获取加密的baseinfo
     */
    @GET("config-client/base/baseInfo/encrypt")
    Call<JsonObject> getBaseInfo(@Query("os") String os);
}
