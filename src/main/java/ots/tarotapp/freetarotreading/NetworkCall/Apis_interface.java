/*
 * Declares the Retrofit endpoints for card readings, love cards, horoscopes and the card of the
 * day. Each method returns an unexecuted Call that the caller must execute or enqueue, and the
 * response body is mapped onto the matching pojo type.
 */
package ots.tarotapp.freetarotreading.NetworkCall;

import ots.tarotapp.freetarotreading.pojo.CardOfDayMainResponse;
import ots.tarotapp.freetarotreading.pojo.HoroScopMainResponse;
import ots.tarotapp.freetarotreading.pojo.LoveCardMainResponse;
import ots.tarotapp.freetarotreading.pojo.MajorCardMainResponse;
import ots.tarotapp.freetarotreading.pojo.SingleCardMainResponse;
import ots.tarotapp.freetarotreading.pojo.ThreeCardMainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Apis_interface {

    @GET("card_major")
    Call<MajorCardMainResponse> getMajorCard();

    @GET("one_cards")
    Call<SingleCardMainResponse> getSingleCardData();

    @GET("three_cards")
    Call<ThreeCardMainResponse> getThreeCardData();

    @GET
    Call<MajorCardMainResponse> getMinorCard(@Url String url);

    @GET("love_cards")
    Call<LoveCardMainResponse> getLoveCardData();

    @GET
    Call<HoroScopMainResponse> getHoroScopeData(@Url String url);


    @GET("card_of_day")
    Call<CardOfDayMainResponse> getCardOfDay();

}
