package ots.tarotapp.freetarotreading.pojo;

/**
 * One card of a career reading. Its text is kept as the three card description.
 */
public class CareerCardData extends ThreeCardData {
}
