/*
 * Main menu screen: it hides the status bar, shows the menu layout and wires four buttons. Three
 * of them start the quiz (MainActivity), the records list (Table) and the help screen. The fourth
 * opens the app's store page through a view intent. It keeps no state beyond the button references
 * and never finishes itself, so each screen started here returns to the menu on back.
 */
package com.elvara.footballkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class First extends AppCompatActivity {

    private Button play;
    private Button table;
    private Button help;
    private Button rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_first);

        // setContentView must run before these lookups, or findViewById returns null. Each cast
        // assumes the id in activity_first belongs to a Button.
        play = (Button)findViewById(R.id.play);
        table = (Button)findViewById(R.id.table);
        help = (Button)findViewById(R.id.help);
        rate = (Button)findViewById(R.id.rateButton);
        /**
         * play ---> game
         */
        View.OnClickListener clickPlay = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(First.this, MainActivity.class);
                startActivity(intent);
            }
        };
        play.setOnClickListener(clickPlay);

        /**
         * table ---> table of record
         */
        View.OnClickListener clickTable = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(First.this, Table.class);
                startActivity(intent);
            }
        };
        table.setOnClickListener(clickTable);

        /**
         * help ---> how to play
         */
        View.OnClickListener clickHelp = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(First.this, Help.class);
                startActivity(intent);
            }
        };
        help.setOnClickListener(clickHelp);
        /**
         *  rate game on google play
         */
        View.OnClickListener clickRate = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a web URI lets the system choose the handler, such as the store
                // app or a browser.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvara.footballkit"));
                startActivity(i);


            }
        };

        rate.setOnClickListener(clickRate);



    }
}
