/*
 * Declares the Retrofit GET that trades an OAuth code for a WeChat token. Retrofit builds the
 * implementation and delivers the JSON reply through an RxJava Observable.
 */
package com.garvinex.deer.restful;

import org.json.JSONObject;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * WeChat's OAuth token exchange (code for access token and openid). Its endpoint is the setting
 * {@link RestfulRequestHolder#weixinHost()}.
 */
public interface WeixinRestfulRequest {

    @GET("/sns/oauth2/access_token")
    Observable<JSONObject> queryWeixinToken(@Query("appid") String appId, @Query("secret") String secret,
                                           @Query("code") String code, @Query("grant_type") String grantType);
}
