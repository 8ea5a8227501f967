/*
 * Stand-in for the ad network's banner: no ad service can be reached here, so loadAd shows a plain
 * bar with the word "Ad". It makes no network call.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdBanner extends TextView {

    public AdBanner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(View.GONE);
    }

    public void loadAd() {
        setVisibility(View.VISIBLE);
    }
}
