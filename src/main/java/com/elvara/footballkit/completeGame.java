/*
 * Win screen, started by MainActivity once the question counter reaches 121. It shows a fixed
 * congratulation message and offers two buttons. One returns to the First menu. The other records
 * in the "Preferences" file that the player chose to rate, then opens the app's store page.
 */
package com.elvara.footballkit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class completeGame extends AppCompatActivity {

    Button menu, rate;
    TextView message;
    /**
     * Same preferences file name that MainActivity reads. Its "key" flag decides whether the
     * rating popup and the rateGame screen appear.
     */
    private String RATE = "Preferences";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_game);

        message = (TextView) findViewById(R.id.win);
        menu = (Button)findViewById(R.id.menuComplete);
        rate = (Button) findViewById(R.id.rateComplete);
        /**
         *  go back to first page
         */
        View.OnClickListener clickMenu = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so it stays on the back stack under the new
                // menu.
                Intent intent = new Intent(completeGame.this, First.class);
                startActivity(intent);

            }
        };
        menu.setOnClickListener(clickMenu);
        //rate
        View.OnClickListener clickRate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences setting = getSharedPreferences(RATE, MODE_PRIVATE);
                SharedPreferences.Editor editor = setting.edit();
                editor.putBoolean("key", true);
                // commit writes synchronously, so the flag is saved before the store page opens
                // and this screen finishes.
                editor.commit();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvara.footballkit"));
                startActivity(i);
                finish();

            }
        };
        rate.setOnClickListener(clickRate);


        /**
         * end message
         */
        message.setText("All the Football Kit guessed . \n \n You real football expert ! ");
    }
}
