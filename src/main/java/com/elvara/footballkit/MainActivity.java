package com.elvara.footballkit;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Quiz screen. Each round shows one picture from assets/image and six name buttons. A right press
 * scores and advances; three wrong presses end the game.
 */
public class MainActivity extends AppCompatActivity {
    TextView questionLabel, answerLabel, attemptLabel, pointLabel;
    private List<String> footballName;
    private List<String> rightAnswersName;
    private List<String> answersName;
    private String rightAnswer;
    /**
     * points grows by 100 per right answer, attempt only goes down from 3, and question is the
     * 1-based round shown as "question/120".
     */
    protected int points = 0;
    private int attempt = 3;
    private int question = 1;
    private Random random;
    private AssetManager assets;
    private Handler handler;
    private ImageView picture;
    private LinearLayout[] buttonLayout;
    private InputStream stream;
    private SQLiteDatabase db;
    private String RATE = "Preferences";
    SharedPreferences setting;
    boolean rate;
    sql table;
    ContentValues values;
    Integer n = 1;

    /**
     * interstitial ad shared with the end screens
     */
    static InterstitialAd mInterstitialAd;

    /**
     * A shown interstitial cannot be shown again, so a new one is loaded on every resume and after
     * each close.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * hide status bar
     */
    @Override
    protected void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        requestNewInterstitial();
    }

    /**
     * close the score database opened in onCreate
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        table.close();
    }

    /**
     * on create of main game activity
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /**
         * add id design profile
         */
        questionLabel = (TextView) findViewById(R.id.question);
        attemptLabel = (TextView) findViewById(R.id.attempt);
        pointLabel = (TextView) findViewById(R.id.points);
        answerLabel = (TextView) findViewById(R.id.answer);

        /**
         * collegate ad to game
         */
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Closing the ad shown on every 14th question brings the next picture, because guess()
        // skips nextPicture() in that case.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // reload the ad and show the next question
                requestNewInterstitial();
                nextPicture();
            }
        });

        /**
         * add handler
         */
        handler = new Handler();

        /**
         * assets of the app
         */
         assets = getAssets();
        /**
         * create array for naming pictures that we get from the assets folder
         */
        footballName = new ArrayList<String>();

        /**
         * file name
         */
        try {
            /**
             * get pictures from the image assets folder
             */
            String[] nameArray = assets.list("image");
            /**
             * name without format
             */
            for (String name : nameArray) {
                // Names are kept without ".gif" and nextPicture() adds it back. The list is
                // reshuffled after every add, so it ends up shuffled.
                footballName.add(name.replace(".gif",""));
                Collections.shuffle(footballName);
            }
        } catch (IOException e) {

        }

        /**
         * list of right answers
         */
        rightAnswersName = new ArrayList<String>();
        // Pool of pictures not yet asked. Each round removes one, so a picture comes up at most
        // once per game.
        for (String name : footballName) {
            rightAnswersName.add(name);
        }

        /**
         * answers
         */
        answersName = new ArrayList<String>();

        /**
         * add name to list
         */
        for (String name : footballName) {
            answersName.add(name);
        }

        /**
         * add database
         */
        table = new sql(this, "BASE", null, 1);
        // Same database name and version as in Table, which lists the scores written here.
        db = table.getWritableDatabase();
        /**
         * add record
         */
        values = new ContentValues();
        // A row with RECORD 0 is inserted every time this screen is created. values is reused at
        // game end with only RECORD changed, so POSITION stays "fr3".
        values.put("POSITION", "fr3");
        values.put("RECORD", 0);
        db.insert("TABLE_NAME", null, values);

        /**
         * add activity rate
         */
        setting = getSharedPreferences(RATE, MODE_PRIVATE);
        // "key" turns true once any rate button is tapped; while it is false the rate popup and
        // the rateGame screen are used.
        rate = setting.getBoolean("key", false);

        /**
         * run nextPicture
         */
        nextPicture();
    }



    /**
     *choose img with ansqer and show layout
     */
    public void nextPicture() {
        // Sets up one round. The last character of each name is a group tag: buttons hide it, and
        // decoys must share the right answer's tag.
        questionLabel.setText( "Question \n" + question + "/120");
        attemptLabel.setText("Attempt \n" + attempt + "/3");
        pointLabel.setText("Points \n" + points );
        /**
         * put in list answers
         */
        answersName = new ArrayList<String>();
        // Rebuilt from all names each round, so decoys may include pictures already asked.
        for (String name : footballName) {
            answersName.add(name);
        }
        /**
         * list shuffle
         */
        Collections.shuffle(answersName);
        random = new Random();
        /**
         * get index right answer
         */
        int indexRightAnswer = random.nextInt(rightAnswersName.size());
        /**
         * remove right answer from name list
         */
        rightAnswer = rightAnswersName.remove(indexRightAnswer);
        /**
         * find image for quiz
         */
        picture = (ImageView) findViewById(R.id.imageView);
        // If the file cannot be opened, the previous picture stays shown.
        try {
            // The file is the stored name plus the stripped extension, e.g. "abc1" opens
            // image/abc1.gif.
            stream = assets.open("image/" + rightAnswer + ".gif");
            Drawable guessPicture = Drawable.createFromStream(stream, "");
            picture.setImageDrawable(guessPicture);
            stream.close();
        } catch (IOException e) {

        }
        /**
         * table with button
         */
        buttonLayout = new LinearLayout[2];
        // Two button rows. The right answer later goes into row 0-1, column 0-2, so each row needs
        // at least three children, all Buttons.
        buttonLayout[0] = (LinearLayout) findViewById(R.id.layout1);
        buttonLayout[1] = (LinearLayout) findViewById(R.id.layout2);
        for (LinearLayout row : buttonLayout) {
            int column = 0;
            while (column < row.getChildCount()) {
                Button button = (Button) row.getChildAt(column);
                button.setOnClickListener(buttonListener);
                // Draws names off the front of the list until one has the right answer's tag but
                // is not it. Skipped names are dropped, so the list must hold enough same-tag
                // names for all six buttons.
                int n = 0;
                while (n< 1) {
                    /**
                     * take the next answer from the shuffled list
                     */
                    String namefootball = answersName.remove(0);
                    /**
                     * check the last character in button text ( if not right answer)
                     */
                    if (!namefootball.equals(rightAnswer) && substring(namefootball).equals(substring(rightAnswer))) {
                        button.setText(substrTitle(namefootball));
                        /**
                         * enable and show the button
                         */
                        button.setEnabled(true);
                        button.setAlpha(1f);
                        n++;
                    }
                }
                column++;
            }
        }
        /**
         * layout of answer button
         */
        int indexRightAnswerLayout = random.nextInt(2);
        /**
         * index of answer in Layout
         */
        int indexRightAnswerButton = random.nextInt(3);
        Button button1 = (Button) buttonLayout[indexRightAnswerLayout].getChildAt(indexRightAnswerButton);
        button1.setText(substrTitle(rightAnswer));
    }

    /**
     * check answer
     */
    private View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            guess((Button) v);
        }
    };

    /**
     * compare answer and rightanswer
     * @param button ansqer
     */
    private void guess(Button button) {
        /**
         * text of button
         */
        String answer = button.getText().toString();
        // Buttons show names without the tag, so the right answer is cut the same way before
        // comparing.
        if (answer.equals(substrTitle(rightAnswer))) {

            /**
             * add 100 pt
             */
            points += 100;
            // question now numbers the next round; at 14, 28, ... the ad shows and onAdClosed
            // loads the picture.
            question += 1;

            // Noted before show(), as a shown ad no longer reports loaded.
            boolean adShown = question % 14 == 0 && mInterstitialAd.isLoaded();
            if (adShown) {
                mInterstitialAd.show();
            }



            // Every 25th question offers the rate popup unless "key" is set. The popup sits over
            // the game while the round still advances.
            if (question % 25 == 0) {
                setting = getSharedPreferences(RATE, MODE_PRIVATE);
                rate = setting.getBoolean("key", false);
                if (rate == false){
                    addPopUp();
                }

            }


            /**
             * end game after 120 correct answers
             */
            if (question == 121) {
                /**
                 * add points to database
                 */
                values.put("RECORD", points);
                // Adds a second row holding the final score; the 0 row from onCreate stays in the
                // table.
                db.insert("TABLE_NAME", null, values);
                Intent intent = new Intent(this, completeGame.class);
                startActivity(intent);
                finish();
            }

            /**
             * added yellow color
             */
            pointLabel.setTextColor(Color.YELLOW);

            /**
             * remove text
             */
            handler.postDelayed(new Runnable() {
                // Clears the highlight 700 ms later.
                public void run() {

                    answerLabel.setText("");
                    pointLabel.setTextColor(Color.WHITE);

                }
            }, 700);
            /**
             * change picture for next level
             */
            if(question < 121 && !adShown) {
                nextPicture();

            }
        }
        else {
            /**
             * disable button with a wrong answer
             */
            button.setEnabled(false);
            // A wrong button is disabled and hidden so it can't cost a second attempt;
            // nextPicture() brings it back.
            button.setAlpha(0f);
            /**
             * remove attempt
             */
            attempt -= 1;
            attemptLabel.setText("Attempt \n" + attempt + "/3");
            /**
             * change color after wrong answer
             */
            attemptLabel.setTextColor(Color.RED);
            /**
             * remove text
             */
            handler.postDelayed(new Runnable() {
                public void run() {

                    attemptLabel.setTextColor(Color.WHITE);

                }
            }, 700);
            /**
             * go to activity( lost)
             */
            if (attempt == 0) {
                /**
                 * add points to database
                 */
                values.put("RECORD", points);
                // Same row reuse as above. Players who haven't rated get rateGame, the others
                // endGame; both take the score as the "points" extra.
                db.insert("TABLE_NAME", null, values);

                setting = getSharedPreferences(RATE, MODE_PRIVATE);
                rate = setting.getBoolean("key", false);
                if (rate == false) {
                    Intent intent = new Intent(this, rateGame.class);
                    intent.putExtra("points", points);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(this, endGame.class);
                    intent.putExtra("points", points);
                    startActivity(intent);
                    finish();
                }
            }

        }

    }
    public void dialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog));
        builder.setTitle("Friends !");
        builder.setMessage("If You like this game, please rate it on Google Play !\nYou can also write a review about the game !   \nBest regards, developer.");

        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setting = getSharedPreferences(RATE, MODE_PRIVATE);
                SharedPreferences.Editor editor = setting.edit();
                editor.putBoolean("key", true);
                editor.commit();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvara.footballkit"));
                startActivity(i);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * A field so the popup's button listeners can dismiss it.
     */
    PopupWindow pw;

    /**
     * split the last letter in string
     * @param string
     * @return last letter
     */
    private String substring(String string) {
        // Returns the tag, e.g. "abc1" gives "1". An empty name makes substring(-1, 0) throw.
        return string.substring(string.length() - 1, string.length());
    }

    /**
     * split the last lettter in string
     * @param string string
     * @return string without last letter
     */
    private String substrTitle(String string) {
        // Returns the display name, e.g. "abc1" gives "abc".
        return string.substring(0, string.length() - 1);

    }


    /**
     * Shows the rate prompt full screen over the game. Any error is only logged, so the game goes
     * on.
     */
    private void addPopUp() {
        try {
            // We need to get the instance of the LayoutInflater, use the context of this activity
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflate the view from a predefined XML layout
            View layout = inflater.inflate(R.layout.rate,
                    (ViewGroup) findViewById(R.id.rateGame));
            // create a full-screen PopupWindow
            pw = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // display the popup at the top
            pw.showAtLocation(layout, Gravity.TOP, 0, 0);

            TextView text = (TextView) layout.findViewById(R.id.textPopUp);
            text.setText("If You like this game, please rate it on Google Play !\nYou can also write a review about the game !   \nBest regards, developer.");

            Button cancelButton = (Button) layout.findViewById(R.id.noThanksButton);
            // Set a click listener for the popup window close button
            View.OnClickListener clickCancel = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close the window when clicked
                    pw.dismiss();

                }
            };
            cancelButton.setOnClickListener(clickCancel);

            Button rateButton = (Button) layout.findViewById(R.id.ratePopUpButton);
            // Set a click listener for the popup window rate button
            View.OnClickListener clickRate = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remember the rating, open Google Play and close the window
                    setting = getSharedPreferences(RATE, MODE_PRIVATE);
                    SharedPreferences.Editor editor = setting.edit();
                    editor.putBoolean("key", true);
                    // commit() writes at once, so the flag is stored before the store opens.
                    editor.commit();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elvara.footballkit"));
                    startActivity(i);
                    pw.dismiss();

                }
            };
            rateButton.setOnClickListener(clickRate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
