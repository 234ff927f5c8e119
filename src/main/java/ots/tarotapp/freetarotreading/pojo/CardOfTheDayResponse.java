package ots.tarotapp.freetarotreading.pojo;

/**
 * Element type of CardOfDayMainResponse. CardOfTheDay reads the card of the day as plain JSON, so
 * nothing reads this type's fields and it declares none.
 */
public class CardOfTheDayResponse {
}
