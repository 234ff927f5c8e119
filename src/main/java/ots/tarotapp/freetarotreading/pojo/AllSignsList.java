/*
 * Holds three strings set together by the constructor and read or replaced one at a time through
 * the accessors. All three stay plain String, including the one named like a yes/no flag, so
 * nothing here parses or checks them.
 */
package ots.tarotapp.freetarotreading.pojo;

public class AllSignsList {

    private String isCategoryDataExist,categoryData, categoryUrl;

    public AllSignsList(String isCategoryDataExist, String categoryData, String categoryUrl)
    {
        this.isCategoryDataExist = isCategoryDataExist;
        this.categoryData = categoryData;
        this.categoryUrl = categoryUrl;
    }


    public String getIsCategoryDataExist() {
        return isCategoryDataExist;
    }

    public void setIsCategoryDataExist(String isCategoryDataExist) {
        this.isCategoryDataExist = isCategoryDataExist;
    }

    public String getCategoryData() {
        return categoryData;
    }

    public void setCategoryData(String categoryData) {
        this.categoryData = categoryData;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }
}
