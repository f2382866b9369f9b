/*
 * Game-over screen for a player whose rating flag is already set. MainActivity starts it with the
 * final score in the "points" extra when attempts reach zero. It shows the interstitial ad
 * MainActivity built, if that ad has loaded, then displays the score. The player can return to the
 * First menu or start a new MainActivity game, and both buttons finish this screen so back does
 * not return to it.
 */
package com.elvara.footballkit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class endGame extends AppCompatActivity {

    private TextView scored;
    private Button menu;
    private Button again;
    private int point;
    Handler h;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /**
         * hide upper bar
         */
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        /**
         *  get points of last game from main activity
         */
        point = getIntent().getExtras().getInt("points");

        setContentView(R.layout.activity_end_game);

        /**
         *  show ad
         */
        if (MainActivity.mInterstitialAd.isLoaded()) {
            MainActivity.mInterstitialAd.show();
        }

        /**
         * find elements of activity design
         */
        scored = (TextView) findViewById(R.id.scored);
        new MainActivity();
        menu = (Button) findViewById(R.id.menu);
        again = (Button) findViewById(R.id.again);

        // Example: a game ending at 1200 points shows "You scored 1200 pts!" followed by the retry
        // prompt.
        scored.setText("You scored " + point + " pts! \n \nTry again ?");

        /**
         * string for menu and again button
         */
        View.OnClickListener clickMenu = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 | Intent call activity
                 */
                Intent intent = new Intent(endGame.this, First.class);
                startActivity(intent);
                finish();

            }
        };
        View.OnClickListener clickAgain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 | Intent call activity
                 */
                Intent intent = new Intent(endGame.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        /**
         * listeners for button
         */
        menu.setOnClickListener(clickMenu);
        again.setOnClickListener(clickAgain);


    }
}
