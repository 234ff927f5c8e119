/*
 * Downloads an XML feed and turns its items into a JSON object of zodiac entries, which it saves
 * in preferences. getDocument fetches and parses the feed, returning null on any failure.
 * storeSignsData reads the date, titles and descriptions from that document by position and writes
 * the result under a caller-given key, along with an exists flag. A null or short document gives
 * an empty sign array, and then nothing is saved.
 */
package ots.tarotapp.freetarotreading.NetworkCall;

import android.text.Html;
import android.util.Log;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import ots.tarotapp.freetarotreading.Utils.PrefsHelper;

public class HttpLogin {

    /**
     * Any network, stream or parse error is printed and becomes a null return, so callers get no
     * exception and must expect null.
     */
    public Document getDocument(String url) {

        try {
            HttpClient client = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpGet httpget = new HttpGet(url);
            HttpResponse httpresponse = client.execute(httpget, localContext);
            Log.e("response is : ", httpresponse.toString());
            System.out.println("response:-  " + httpresponse.getStatusLine().getStatusCode());
            InputStream in = httpresponse.getEntity().getContent();
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.parse(in);


        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }


    }


    /**
     * isCategoryDataExist and categoryData are preference keys: the first is set to true and the
     * second receives the JSON text. Each pass has its own try, so a missing node or null document
     * raises a NullPointerException that drops only that sign. With a null document every pass
     * fails and the array stays empty.
     */
    public JSONObject storeSignsData(Document doc, String isCategoryDataExist, String categoryData, PrefsHelper prefs) {
        JSONObject finalObject = new JSONObject();
        JSONArray signsDataJsonArray = new JSONArray();
        for (int j = 1; j <= 12; j++) {

            JSONObject newObj = new JSONObject();

            try {
                // The date is read once, on the first pass, from the sixth pubDate element. If
                // that element is missing, the exception also drops the first sign and the result
                // has no Date key.
                if (j == 1) {
                    NodeList dateNode = doc.getElementsByTagName("pubDate");
                    finalObject.put("Date", dateNode.item(5).getTextContent()); // Date
                }


                // Sign Name
                String SignDetails = doc.getElementsByTagName("title").item(j + 1).getTextContent();

                // The first matching name wins. A title with none of the twelve names leaves
                // SignName unset, but the description is still stored.
                if (SignDetails.contains("Aries")) {
                    newObj.put("SignName", "Aries");
                } else if (SignDetails.contains("Taurus")) {
                    newObj.put("SignName", "Taurus");
                } else if (SignDetails.contains("Gemini")) {
                    newObj.put("SignName", "Gemini");
                } else if (SignDetails.contains("Cancer")) {
                    newObj.put("SignName", "Cancer");
                } else if (SignDetails.contains("Leo")) {
                    newObj.put("SignName", "Leo");
                } else if (SignDetails.contains("Virgo")) {
                    newObj.put("SignName", "Virgo");
                } else if (SignDetails.contains("Libra")) {
                    newObj.put("SignName", "Libra");
                } else if (SignDetails.contains("Scorpio")) {
                    newObj.put("SignName", "Scorpio");
                } else if (SignDetails.contains("Sagittarius")) {
                    newObj.put("SignName", "Sagittarius");
                } else if (SignDetails.contains("Capricorn")) {
                    newObj.put("SignName", "Capricorn");
                } else if (SignDetails.contains("Aquarius")) {
                    newObj.put("SignName", "Aquarius");
                } else if (SignDetails.contains("Pisces")) {
                    newObj.put("SignName", "Pisces");
                }

                // Description
                String descriptionData = doc.getElementsByTagName("description").item(j).getTextContent();

                // Markup and entities are reduced to plain text, then everything from the "More
                // horoscopes!" marker onward is cut off.
                descriptionData = Html.fromHtml(descriptionData).toString();

                if (descriptionData.contains("More horoscopes!")) {
                    descriptionData = descriptionData.substring(0, descriptionData.indexOf("More horoscopes!"));
                }

                newObj.put("Description", descriptionData);
                signsDataJsonArray.put(newObj);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

        try {
            Log.e("saving data for", categoryData);
            finalObject.put("SignsData", signsDataJsonArray);
            // No sign was read (the fetch failed or the feed had no items): what is stored stays.
            if (signsDataJsonArray.length() == 0) {
                return finalObject;
            }
            prefs.savePref(isCategoryDataExist, true);

            // The from_alarm flag is set by NewAlarmReceiver; while it is on, the saved string
            // gets a trailing marker.
            if (prefs.getPref("from_alarm", false)) {
                prefs.savePref(categoryData, finalObject.toString() + "From Alarm");
            } else {
                prefs.savePref(categoryData, finalObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return finalObject;
    }
}
