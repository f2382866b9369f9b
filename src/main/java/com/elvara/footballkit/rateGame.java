/*
 * Game-over screen shown instead of endGame while the "key" flag in the "Preferences" file is
 * still false. It receives the final score in the "points" extra, shows MainActivity's
 * interstitial ad if it has loaded, and displays the score with a request to rate. The button
 * bound to menuRate sets the flag and opens the app's store page, so later losses go to endGame.
 * The againRate button starts a new MainActivity game, and both buttons finish this screen.
 */
package com.elvara.footballkit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class rateGame extends AppCompatActivity {

    private TextView scored;
    private TextView rate;
    private Button menu;
    private Button again;
    private int point;
    Handler h;
    /**
     * Must match the file name that MainActivity and completeGame use, or the game will not see
     * the flag written here.
     */
    private String RATE = "Preferences";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Read before the layout is inflated. MainActivity's guess method puts this int extra in
        // the intent when attempts reach zero.
        point = getIntent().getExtras().getInt("points");
        setContentView(R.layout.activity_rate_game);
        if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
            }

        scored = (TextView) findViewById(R.id.scoredRate);
        new MainActivity();
        menu = (Button) findViewById(R.id.menuRate);
        again = (Button) findViewById(R.id.againRate);
        rate = (TextView) findViewById(R.id.textRate);

        scored.setText("You scored " + point + " pts ! \n ");
        rate.setText("Friends !\n If You like this game, please rate it on Google Play ! \n Best regards, developer.");


        View.OnClickListener clickMenu = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting the flag to true also stops the rating popup that MainActivity shows on
                // every 25th question.
                SharedPreferences setting = getSharedPreferences(RATE, MODE_PRIVATE);
                SharedPreferences.Editor editor = setting.edit();
                editor.putBoolean("key", true);
                editor.commit();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvara.footballkit"));
                startActivity(i);
                finish();


            }
        };
        View.OnClickListener clickAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(rateGame.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        menu.setOnClickListener(clickMenu);
        again.setOnClickListener(clickAgain);
    }
}
