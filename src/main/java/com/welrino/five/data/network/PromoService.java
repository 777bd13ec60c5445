/*
 * Retrofit interface that fetches ads from /ads-1.0/ad, sending the sponsored value as a query
 * parameter.
 */
package com.welrino.five.data.network;

import com.welrino.five.data.network.model.Ad;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PromoService {


    @GET("/ads-1.0/ad")
    Observable<List<Ad>> getAds(@Query("sponsored") String sponsored);

}
