package ots.tarotapp.freetarotreading.pojo;

/**
 * One row of the home screen's drawer: its title, its icon and its colour.
 */
public class DrawerListPojo {

    private String title;
    private int drawable;
    private String colour;

    public DrawerListPojo(String title, int drawable, String colour) {
        this.title = title;
        this.drawable = drawable;
        this.colour = colour;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawable() {
        return drawable;
    }
}
