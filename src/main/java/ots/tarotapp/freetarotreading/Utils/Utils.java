package ots.tarotapp.freetarotreading.Utils;

import android.view.View;
import android.widget.ImageView;

public class Utils {

    /**
     * The card flip: the back turns from start to end degrees about its vertical axis, is then
     * hidden, and the face turns the rest of the way back to start.
     */
    public static void applyRotation(final ImageView back, final ImageView face, final float start, final float end) {
        back.setRotationY(start);
        back.animate().rotationY(end).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                back.setVisibility(View.GONE);
                face.setRotationY(-end);
                face.setVisibility(View.VISIBLE);
                face.animate().rotationY(start).setDuration(300);
            }
        });
    }
}
