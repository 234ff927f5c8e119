package ots.tarotapp.freetarotreading.pojo;

/**
 * Response type of Apis_interface.getHoroScopeData. The horoscope feed is read as RSS by HttpLogin,
 * so nothing reads this type's fields and it declares none.
 */
public class HoroScopMainResponse {
}
