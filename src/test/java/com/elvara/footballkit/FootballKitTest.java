/*
 * Robolectric tests drive the quiz app through its menu, game, end screens, score table and help
 * screen, clicking real views and checking the intents each click queues. Helpers open activities
 * with the queued intent, pop that intent from the application's shadow, and read MainActivity's
 * private fields by reflection to find which of the six buttons holds the right answer. Within a
 * test, state carries over through the "Preferences" file's boolean "key" and through the score
 * rows read back via sql. Tests idle the main looper after clicks whose effects arrive through
 * posted messages.
 */
package com.elvara.footballkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FootballKitTest {

    /**
     * The store page that rating paths are expected to open as an ACTION_VIEW intent with this
     * exact data string.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.elvara.footballkit";

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so views exist and click
        // handlers are wired before the caller uses it; a null intent gets a default one.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent started() {
        // Pops the next queued intent, so each call consumes one; it returns null once the queue
        // is empty, which rateDialogRatesOrCancels relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertStarted(Class<?> type) {
        // Consumes the intent, so a chain of clicks can be checked one click at a time in order.
        assertEquals(type.getName(), started().getComponent().getClassName());
    }

    private static void assertStoreOpened() {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE, intent.getDataString());
    }

    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    private static First menu() {
        return open(First.class, null);
    }

    /** A game as the menu's Play button starts it. */
    private static MainActivity game() {
        // Starts the game as a player would, so any extras First puts on its intent reach
        // MainActivity.
        menu().findViewById(R.id.play).performClick();
        return open(MainActivity.class, started());
    }

    private static Object field(MainActivity game, String name) throws Exception {
        // Throws NoSuchFieldException if MainActivity no longer declares a field of this name.
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(game);
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<Button> buttons(MainActivity game) {
        List<Button> buttons = new ArrayList<>();
        // Collects the children of both rows, layout1 first; a child that is not a Button fails
        // the cast.
        for (int id : new int[] {R.id.layout1, R.id.layout2}) {
            LinearLayout row = game.findViewById(id);
            for (int i = 0; i < row.getChildCount(); i++) {
                buttons.add((Button) row.getChildAt(i));
            }
        }
        return buttons;
    }

    private static String rightName(MainActivity game) throws Exception {
        String rightAnswer = (String) field(game, "rightAnswer");
        // Drops the last character of rightAnswer so it matches button text: a value "Abcd" yields
        // "Abcd" minus "d", that is "Abc".
        return rightAnswer.substring(0, rightAnswer.length() - 1);
    }

    /** The one button that shows the right answer. */
    private static Button right(MainActivity game) throws Exception {
        String name = rightName(game);
        Button right = null;
        for (Button button : buttons(game)) {
            if (button.getText().toString().equals(name)) {
                // Fails on the second match, so a round showing the right name twice is caught
                // here.
                assertNull("the right name shows once", right);
                right = button;
            }
        }
        assertNotNull(right);
        return right;
    }

    private static Button wrong(MainActivity game) throws Exception {
        String name = rightName(game);
        for (Button button : buttons(game)) {
            // Disabled buttons are skipped because a miss disables its button; it returns the
            // first enabled button whose text is not the right name.
            if (button.isEnabled() && !button.getText().toString().equals(name)) {
                return button;
            }
        }
        throw new AssertionError("no wrong button left");
    }

    private static void answerRight(MainActivity game, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            right(game).performClick();
            // Lets posted work, such as the ad's onAdClosed callback, run before the next right
            // button is looked up.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A game with this many right answers, ended by three misses. */
    private static Intent lose(int rightAnswers) throws Exception {
        MainActivity game = game();
        answerRight(game, rightAnswers);
        // Three misses end the game; the returned intent is whichever end screen MainActivity
        // starts.
        for (int i = 0; i < 3; i++) {
            wrong(game).performClick();
        }
        assertTrue(game.isFinishing());
        return started();
    }

    private static List<Integer> savedScores() {
        List<Integer> scores = new ArrayList<>();
        // Name and version must match the app's database: a higher version runs onUpgrade, which
        // drops the table and every row.
        Cursor cursor = new sql(RuntimeEnvironment.getApplication(), "BASE", null, 1)
                .getReadableDatabase().rawQuery("SELECT RECORD FROM TABLE_NAME", null);
        while (cursor.moveToNext()) {
            scores.add(cursor.getInt(0));
        }
        cursor.close();
        return scores;
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        First first = menu();
        first.findViewById(R.id.play).performClick();
        // Each click queues one intent, consumed before the next click so the checks stay paired.
        assertStarted(MainActivity.class);
        first.findViewById(R.id.table).performClick();
        assertStarted(Table.class);
        first.findViewById(R.id.help).performClick();
        assertStarted(Help.class);
        first.findViewById(R.id.rateButton).performClick();
        assertStoreOpened();
    }

    @Test
    public void roundShowsPictureAndSixNamesFromOneGroup() throws Exception {
        MainActivity game = game();
        assertEquals("Question \n1/120", label(game, R.id.question));
        assertEquals("Attempt \n3/3", label(game, R.id.attempt));
        assertEquals("Points \n0", label(game, R.id.points));
        assertNotNull(((ImageView) game.findViewById(R.id.imageView)).getDrawable());

        // A file "Abc2.gif" becomes key "Abc" with tag "2"; 120 distinct keys means no two files
        // share a display name.
        Map<String, String> tags = new HashMap<>();
        for (String file : game.getAssets().list("image")) {
            String name = file.replace(".gif", "");
            tags.put(name.substring(0, name.length() - 1), name.substring(name.length() - 1));
        }
        assertEquals("display names are unique", 120, tags.size());
        String tag = tags.get(rightName(game));
        List<Button> buttons = buttons(game);
        assertEquals(6, buttons.size());
        for (Button button : buttons) {
            // All six names must carry the same tag as the right answer.
            assertEquals(tag, tags.get(button.getText().toString()));
            assertTrue(button.isEnabled());
        }
        // Checks the right name appears on exactly one button.
        right(game);
    }

    @Test
    public void rightAnswerScoresAndAsksTheNextQuestion() throws Exception {
        MainActivity game = game();
        String first = (String) field(game, "rightAnswer");
        right(game).performClick();
        // One right answer adds 100 points and moves the counter from 1 to 2.
        assertEquals("Points \n100", label(game, R.id.points));
        assertEquals("Question \n2/120", label(game, R.id.question));
        assertFalse(first.equals(field(game, "rightAnswer")));
    }

    @Test
    public void wrongAnswersCostAttemptsAndThirdEndsOnRateGame() throws Exception {
        MainActivity game = game();
        right(game).performClick();
        Button wrong = wrong(game);
        wrong.performClick();
        // A missed button is disabled and fully transparent, so wrong() moves on to another one.
        assertFalse(wrong.isEnabled());
        assertEquals(0f, wrong.getAlpha(), 0f);
        assertEquals("Attempt \n2/3", label(game, R.id.attempt));
        wrong(game).performClick();
        assertFalse(game.isFinishing());
        wrong(game).performClick();

        assertTrue(game.isFinishing());
        Intent end = started();
        // Without the "key" preference set, the game ends on rateGame, passing one right answer as
        // 100 points.
        assertEquals(rateGame.class.getName(), end.getComponent().getClassName());
        assertEquals(100, end.getIntExtra("points", -1));
        assertTrue(savedScores().contains(100));
    }

    @Test
    public void playerWhoRatedEndsOnEndGame() throws Exception {
        // commit() writes synchronously, so the game sees the preference when it starts.
        preferences().edit().putBoolean("key", true).commit();
        Intent end = lose(2);
        assertEquals(endGame.class.getName(), end.getComponent().getClassName());
        // Two right answers before the three misses give 2 × 100 = 200 points.
        assertEquals(200, end.getIntExtra("points", -1));
    }

    @Test
    public void ratePopupEvery25thQuestionUntilRated() throws Exception {
        MainActivity game = game();
        // 24 right answers bring up question 25, where the rating prompt is expected.
        answerRight(game, 24);
        assertTrue(game.pw.isShowing());
        game.pw.getContentView().findViewById(R.id.noThanksButton).performClick();
        assertFalse(game.pw.isShowing());
        // Declining closes the prompt without marking the player as having rated.
        assertFalse(preferences().getBoolean("key", false));

        game = game();
        answerRight(game, 24);
        game.pw.getContentView().findViewById(R.id.ratePopUpButton).performClick();
        assertFalse(game.pw.isShowing());
        assertTrue(preferences().getBoolean("key", false));
        assertStoreOpened();

        // A third game, after rating, is expected to build no prompt at all.
        game = game();
        answerRight(game, 24);
        assertNull(game.pw);
    }

    @Test
    public void rateDialogRatesOrCancels() {
        MainActivity game = game();
        game.dialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks as posted messages, so the looper must idle before
        // the listener's effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences().getBoolean("key", false));
        // The negative button neither rates nor starts any activity.
        assertNull(started());

        game.dialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences().getBoolean("key", false));
        assertStoreOpened();
    }

    @Test
    public void adAt14thQuestionBringsOneNextPicture() throws Exception {
        MainActivity game = game();
        answerRight(game, 13);
        assertEquals("Question \n14/120", label(game, R.id.question));
        // 120 − 14 = 106: the list loses one entry per question shown, so the ad closing near
        // question 14 must not draw an extra picture.
        assertEquals(120 - 14, ((List<?>) field(game, "rightAnswersName")).size());
    }

    @Test
    public void all120RightAnswersWinTheGame() throws Exception {
        MainActivity game = game();
        // 119 right answers reach the last question, 120/120.
        answerRight(game, 119);
        assertEquals("Question \n120/120", label(game, R.id.question));
        right(game).performClick();
        assertTrue(game.isFinishing());
        assertStarted(completeGame.class);
        // All 120 questions at 100 points each store 12000.
        assertTrue(savedScores().contains(12000));
    }

    @Test
    public void tableListsTopTenScoresHighestFirst() throws Exception {
        // These games store 200, 1000, 0, 900, 0 and 0.
        for (int rightAnswers : new int[] {2, 10, 0, 9, 0, 0}) {
            lose(rightAnswers);
        }
        First first = menu();
        first.findViewById(R.id.table).performClick();
        ListView list = open(Table.class, started()).findViewById(R.id.activity_table);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(list.getAdapter().getItem(i));
        }
        // The losses add three zeros but seven are expected, so the table must hold at least four
        // more zero rows than the losses add; the list is cut at ten, highest first, as strings.
        assertEquals(List.of("1000", "900", "200", "0", "0", "0", "0", "0", "0", "0"), shown);
    }

    @Test
    public void rateGameShowsScoreRatesOrPlaysAgain() throws Exception {
        rateGame screen = open(rateGame.class, lose(1));
        // One right answer before losing shows as 100 points.
        assertTrue(label(screen, R.id.scoredRate).startsWith("You scored 100 pts"));
        screen.findViewById(R.id.menuRate).performClick();
        // This button rates: it sets the preference and opens the store.
        assertTrue(preferences().getBoolean("key", false));
        assertStoreOpened();
        screen.findViewById(R.id.againRate).performClick();
        assertStarted(MainActivity.class);
    }

    @Test
    public void endGameShowsScoreOffersMenuOrPlaysAgain() throws Exception {
        preferences().edit().putBoolean("key", true).commit();
        // With "key" already set, three right answers end on endGame showing 300 points.
        endGame screen = open(endGame.class, lose(3));
        assertTrue(label(screen, R.id.scored).startsWith("You scored 300 pts!"));
        screen.findViewById(R.id.menu).performClick();
        assertStarted(First.class);
        screen.findViewById(R.id.again).performClick();
        assertStarted(MainActivity.class);
    }

    @Test
    public void completeGameOffersMenuOrRating() {
        // Opened directly with a null intent, as it needs no extras.
        completeGame screen = open(completeGame.class, null);
        assertTrue(label(screen, R.id.win).contains("football expert"));
        screen.findViewById(R.id.menuComplete).performClick();
        assertStarted(First.class);
        screen.findViewById(R.id.rateComplete).performClick();
        // Rating from the win screen also records the player as rated.
        assertTrue(preferences().getBoolean("key", false));
        assertStoreOpened();
    }

    @Test
    public void helpTellsTheRules() {
        menu().findViewById(R.id.help).performClick();
        Help help = open(Help.class, started());
        // Expects the content view's first child to be a TextView; any other root view fails the
        // cast.
        TextView text = (TextView) ((android.view.ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        // The help text must state the 120-question length that the game counter uses.
        assertTrue(text.getText().toString().contains("120 questions"));
    }
}
