/*
 * A Braille practice screen. It shows a random character fetched from DBController and plays its
 * sound, and the user answers by tapping six dot buttons whose values add up into one pattern
 * number. btnPress looks up the character for that number and compares it with the shown one,
 * plays a right or wrong sound, then shows the next character; pressing it with no dots tapped
 * replays the current sound instead. The navigation drawer opens dialogs for language, dot size
 * and mode, and each choice is saved to its own SharedPreferences file and read back in onCreate.
 * The dot sum, the shown character, its sound resource and the single MediaPlayer are shared
 * across all handlers, and that player is released and recreated for every sound.
 */
package org.synorix.braille;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

/**
 * Activity that owns the whole practice loop and also listens for drawer item selections and for
 * text-to-speech initialisation.
 */
public class MainActivity2 extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, TextToSpeech.OnInitListener {

    //Declaring the object for TextToSpeech lib Class
    TextToSpeech tts;
    /**
     * Holds only the most recent player. Each sound method releases it before creating a new one,
     * and onDestroy releases whichever player is current at that point.
     */
    MediaPlayer mediaPlayer;

    //Declaring object for Class DBController
    DBController dbController;

    HttpURLConnection Hpconn;
    URL url;

    /**
     * Three separate preference files, each holding a single key: "langMedium", "brailleSize" and
     * "Mode".
     */
    SharedPreferences sharedPreferences,sharedPreferencesSize,sharedPreferencesMode;
    /**
     * These editors are committed only from the OK handlers of the language, size and mode
     * dialogs.
     */
    SharedPreferences.Editor  editor, editorSize, editorMode;

    //Declaring the View elements
    TextView tvchar, textView;
    /**
     * The six dot buttons are sized by setBrailleSize, enabled and reset by showNewCharacter, and
     * disabled by their own click handlers.
     */
    Button ImDot1,ImDot2,ImDot3,ImDot4,ImDot5,ImDot6,btnPress;
    Vibrator vibrator;

    //Declaring Gobal Variables
    String media,currentScreenChar;

    /**
     * languageOrModeSaved is set to 1 only from the language and mode dialogs' OK handlers, so it
     * is 0 in onCreate, where the saved preferences are read back.
     */
    int resID, languageOrModeSaved;
    //Declaring the int values of the individual pressed buttons
    int dot1,dot2, dot3,dot4,dot5,dot6 = 0;
    //Declaring the int for the total sum of pressed buttons
    int dot = 0;
    //Declaring the int for Database field index
    int randomInt = 0;

    //Declaring the Alert Dialog Box
    AlertDialog.Builder alertBuilder; // Declare Alert Dailog Builder
    /**
     * Points at whichever dialog was shown last, so each OK handler dismisses its own dialog
     * through this field.
     */
    AlertDialog alertDialog; // Declare Alert Dailog
    /**
     * These are rebound each time a dialog is inflated, so they are null until the matching dialog
     * has been opened once.
     */
    RadioButton rbHindi, rbEnglish,rbSmall, rbMedium,  rbLarge, rbWriting, rbReading;
    // Language Medium of Learning
    String langMedium = "hindi";

    /**
     * Edge length, in pixels, of each square dot button. The dialog offers 100, 150 or 200.
     */
    int brailleSize = 150;
    /**
     * Either "reading" or "writing". It decides the value each dot button adds and the number it
     * announces.
     */
    String Mode = "reading";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        
        // Shown on every creation of the activity, including recreations.
        Toast.makeText(getApplicationContext(),"Welcome to Braille Buddy!\n" +
                "Please carefully listen the alphabets and write the Braille character\n" +
                "by selecting the correct dots on the screen. Use Navigation drawer to\n" +
                "change setting options. If you are a beginner, visit resources to\n" +
                "learn the Braille script.",Toast.LENGTH_LONG).show();
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Setting the values to the SharedPreferences
        //For LangMedium
        sharedPreferences = getSharedPreferences("LangMedium", MODE_PRIVATE);
        // The preferences must be opened before the saved values are read just below, and the
        // editors are kept in fields so the dialog handlers can write through them later.
        editor = sharedPreferences.edit();
        //For Braille Size
        sharedPreferencesSize = getSharedPreferences("brailleSize", MODE_PRIVATE);
        editorSize = sharedPreferencesSize.edit();
        //For Mode
        sharedPreferencesMode = getSharedPreferences("Mode", MODE_PRIVATE);
        editorMode = sharedPreferencesMode.edit();
        // The stored values are read back on every new start. A value never saved keeps its field
        // default: hindi, size 150 and reading mode.
        if ( languageOrModeSaved == 0) {
            langMedium = sharedPreferences.getString("langMedium", langMedium);
            brailleSize = sharedPreferencesSize.getInt("brailleSize", brailleSize);
            Mode = sharedPreferencesMode.getString("Mode", Mode);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer clicks are routed to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);

        //Connecting the Activity UI Elements
        tvchar = findViewById(R.id.tvchar);

        //Initialize the TTS lib
        tts = new TextToSpeech(this, this);

        //Calling constructor for DBController Class
        dbController = new DBController(this);

        // Getting view elements from the XML Layout
        ImDot1 = findViewById(R.id.dot1);
        ImDot2 = findViewById(R.id.dot2);
        ImDot3 = findViewById(R.id.dot3);
        ImDot4 = findViewById(R.id.dot4);
        ImDot5 = findViewById(R.id.dot5);
        ImDot6 = findViewById(R.id.dot6);
        btnPress = findViewById(R.id.btnPress);

        // Needs the dot buttons found above. It uses brailleSize, which may already hold the saved
        // value.
        setBrailleSize(brailleSize);

        // Starting the MP3 file player and giving instructions to user
        mediaPlayer=MediaPlayer.create(MainActivity2.this, R.raw.startup);
        // The startup player must exist before showNewCharacter runs, because showNewCharacter
        // attaches a completion listener to it. As a result, the first character's sound plays
        // right after the startup instructions finish.
        mediaPlayer.start();

        // Assinging the object 'vibrator' to the vibrator service instance
        vibrator = (Vibrator)getApplicationContext().getSystemService(VIBRATOR_SERVICE);

        // Calling the showNewCharacter() method to display a character to user when the application is started
        showNewCharacter();

        // Initializing the onClick listner for the Braille Dot Buttons
        // Defining onClick for the btnPress Button
        btnPress.setOnClickListener(new View.OnClickListener() {
            // Submit handler. A non-zero dot is an answer, and zero means nothing was tapped,
            // which replays the current sound without changing the character. In both cases dot is
            // reset to 0 afterwards.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                // Defining the String for excetption handling using try
                String databaseCharacter = "";
                // When an answer is judged, showNewCharacter runs after the right or wrong sound
                // has started. The completion listener it adds therefore sits on the feedback
                // player, so the new character's sound follows the feedback. Example in writing
                // mode: tapping dot 1 and dot 2 gives dot = 1 + 2 = 3, and showAlphabet(3,
                // langMedium) is compared with the shown character.
                if(dot != 0){
                // If showAlphabet returns null, calling toString on it throws a
                // NullPointerException. That is caught here, and databaseCharacter stays empty, so
                // the wrong branch runs.
                try {

                    //Aasinging the charecter to string string
                    databaseCharacter = dbController.showAlphabet(dot, langMedium).toString();

                } catch (Exception e) {

                }
                // Compairing the character from front end and character from database
                if(databaseCharacter != null && !databaseCharacter.isEmpty()){


                    // The comparison is exact string equality, so the stored text must match what
                    // showNewCharacter displayed, including case and whitespace.
                    if(currentScreenChar.equals(databaseCharacter)) {

                        // Playing correct answer sound
                        playRightAnswerSound();
                        btnPress.setBackgroundColor(getColor(R.color.rightColor));
                    }
                    else{

                        // Playing wrong answer sound
                        playWrongAnswerSound();
                        btnPress.setBackgroundColor(getColor(R.color.wrongColor));

                    }

                }
                else{
                    // A pattern with no character in the database for this language is marked
                    // wrong in the same way as a mismatch.
                    playWrongAnswerSound();
                    btnPress.setBackgroundColor(getColor(R.color.wrongColor));


                }

                //Get a new character from the application
                showNewCharacter();

                } else if(dot == 0){

                    // Replaying the sound of the current character
                    playSoundForCurrentCharacter();

                }
                //Reassigning the dot value to 0 to prepare for the next iteration
                dot = 0;


            }
        });

        // Defining onClick listener for all the individual Braille Buttons
        ImDot1.setOnClickListener(new View.OnClickListener() {
            // In writing mode dot button 1 is Braille dot 1 (value 1). In reading mode the left
            // and right columns swap, so this button counts as dot 4 (value 8) and is announced as
            // Four. Any other Mode value makes every dot button do nothing.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            // Defining onClick for Button 1
            public void onClick(View v) {
                // For Button 1 if Medium is writing
                if (Mode.equals("writing")){
                    // assinging value as 1 for Button 1
                    dot1 = 1;
                    // Adding the value 1 to the old 'dot'
                    dot = dot + dot1;
                    // Playing sound to notifiy the user with the correct sound of the pressed button
                    speakOut("One");
                    // Changing button color onClick
                    ImDot1.setBackground(getDrawable(android.R.drawable.presence_online));
                    // Disabling the button stops a second tap from adding its value twice.
                    // showNewCharacter enables it again.
                    ImDot1.setClickable(false);
                    // Gives a 100 ms vibration as feedback for the tap.
                    vibrator.vibrate(100);

                }
                else if(Mode.equals("reading")){
                    dot1 = 8;
                    dot = dot + dot1;
                    speakOut("Four");
                    // Changing button color onClick
                    ImDot1.setBackground(getDrawable(android.R.drawable.presence_online));
                    ImDot1.setClickable(false);
                    vibrator.vibrate(100);

                }

            }
        });

        // Writing mode adds 2 (dot 2). Reading mode adds 16 and announces Five, taking dot 5's
        // value from the other column.
        ImDot2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (Mode.equals("writing")){
                    dot2 = 2;
                    dot = dot + dot2;
                    speakOut("Two");
                    ImDot2.setClickable(false);
                    ImDot2.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }
                else if(Mode.equals("reading")){

                    dot2 = 16;
                    dot = dot + dot2;
                    speakOut("Five");

                    ImDot2.setClickable(false);
                    ImDot2.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }
            }
        });

        // Writing mode adds 4 (dot 3). Reading mode adds 32 and announces Six.
        ImDot3.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (Mode.equals("writing")){
                    dot3 = 4;
                    dot = dot + dot3;
                    speakOut("Three");
                    ImDot3.setClickable(false);
                    ImDot3.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }
                else if(Mode.equals("reading")){

                    dot3 = 32;
                    dot = dot + dot3;
                    speakOut("Six");

                    ImDot3.setClickable(false);
                    ImDot3.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }

            }
        });

        // Writing mode adds 8 (dot 4). Reading mode adds 1 and announces One.
        ImDot4.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (Mode.equals("writing")){
                    dot4 = 8;
                    dot = dot + dot4;
                    speakOut("Four");
                    ImDot4.setClickable(false);
                    ImDot4.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }
                else if(Mode.equals("reading")){

                    dot4 = 1;
                    dot = dot + dot4;
                    speakOut("One");

                    ImDot4.setClickable(false);
                    ImDot4.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }
            }
        });

        // Writing mode adds 16 (dot 5). Reading mode adds 2 and announces Two.
        ImDot5.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (Mode.equals("writing")){
                    dot5 = 16;
                    dot = dot + dot5;
                    speakOut("Five");
                    ImDot5.setClickable(false);
                    ImDot5.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }
                else if(Mode.equals("reading")){

                    dot5 = 2;
                    dot = dot + dot5;
                    speakOut("Two");

                    ImDot5.setClickable(false);
                    ImDot5.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }

            }
        });

        // Writing mode adds 32 (dot 6). Reading mode adds 4 and announces Three. Across both modes
        // the six values are distinct powers of two, so any set of taps gives a unique sum from 1
        // to 63. For example, in reading mode ImDot4 plus ImDot5 gives 1 + 2 = 3, the same pattern
        // as dots 1 and 2 in writing mode.
        ImDot6.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (Mode.equals("writing")){
                    dot6 = 32;
                    dot = dot + dot6;
                    speakOut("Six");
                    ImDot6.setClickable(false);
                    ImDot6.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);
                }
                else if(Mode.equals("reading")){
                    dot6 = 4;
                    dot = dot + dot6;
                    speakOut("Three");
                    ImDot6.setClickable(false);
                    ImDot6.setBackground(getDrawable(android.R.drawable.presence_online));

                    vibrator.vibrate(100);

                }

            }
        });
    }

    /**
     * nextInt(2) yields 0 or 1, so this returns 1 or 2 and picks one of two recorded variants of a
     * feedback sound.
     */
    private int randCorrectOrWrongAnswer(){
        Random rand = new Random();
        int randomNum = rand.nextInt(2) + 1;
        Log.d("randomCorrectAnswer", String.valueOf(randomNum));
        return randomNum;
    }

    // Function to play a random right answer sound for the current language
    private void playRightAnswerSound(){
        // Builds a raw resource name such as "englishright" + 2 = "englishright2" and looks it up
        // by name. getIdentifier returns 0 when no raw resource has that name. If langMedium is
        // neither value, nothing plays and the old player is kept.
        if(langMedium.equals("english")){
            String AnswerMedia = "englishright" + randCorrectOrWrongAnswer();
            int correctResId = getApplicationContext().getResources().getIdentifier(AnswerMedia, "raw",  getApplicationContext().getPackageName());
            // The old player is released before it is replaced. The new one has no completion
            // listener until showNewCharacter adds one.
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), correctResId);
            mediaPlayer.start();

        }
        else if(langMedium.equals("hindi")){
            String AnswerMedia = "hindiright" + randCorrectOrWrongAnswer();
            int correctResId = getApplicationContext().getResources().getIdentifier(AnswerMedia, "raw",  getApplicationContext().getPackageName());
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), correctResId);
            mediaPlayer.start();
        }
    }


    /**
     * Picks a random pattern number, keeps drawing until the database has a non-empty character
     * for it in the current language, and stores that character and its sound resource. It then
     * sets up the dot buttons for a fresh answer. The loop assumes at least one number from 1 to
     * 63 has a character for langMedium, and it keeps drawing until one is found.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void showNewCharacter () {

        //Get a new character from the database
        randomInt = randInt();

        // randomInt is also the key later passed to showMedia, so the sound always belongs to the
        // same pattern as the shown character.
        String characterFromDatabase = dbController.showAlphabet(randomInt, langMedium);

        //While database returns null or empty string iterate till it returnes a correct result
        while(characterFromDatabase == null || characterFromDatabase.isEmpty()) {

            randomInt = randInt();
            characterFromDatabase = dbController.showAlphabet(randomInt, langMedium);
        }

        // btnPress compares answers against this value.
        currentScreenChar = characterFromDatabase;

        // With the assigned randomint value media file path is created
        media = dbController.showMedia(randomInt, langMedium);

        // getting resource ID from the resource file for the media element of current dot entry
        resID = getApplicationContext().getResources().getIdentifier(media, "raw", getApplicationContext().getPackageName());


        // The medialplayer also looks for completion of the sound file from the resource file
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // The listener is attached to whichever player is current when showNewCharacter runs,
            // such as the startup or feedback sound. When that sound ends it plays the character's
            // sound once, because the player created for the replay gets no listener of its own.
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the sound play call the medialplayer again play the file
                playSoundForCurrentCharacter();

            }
        });

        // the Character to the display text
        tvchar.setText(currentScreenChar);

        // Content descriptions are what screen readers announce, so they follow the same column
        // swap as the click handlers. For example, in reading mode ImDot1 is read as Four,
        // matching the value 8 it adds.
        if(Mode.equals("reading")){
            ImDot1.setContentDescription("Four");
            ImDot2.setContentDescription("Five");
            ImDot3.setContentDescription("Six");
            ImDot4.setContentDescription("One");
            ImDot5.setContentDescription("Two");
            ImDot6.setContentDescription("Three");
        }
        else if(Mode.equals("writing")){
            ImDot1.setContentDescription("One");
            ImDot2.setContentDescription("Two");
            ImDot3.setContentDescription("Three");
            ImDot4.setContentDescription("Four");
            ImDot5.setContentDescription("Five");
            ImDot6.setContentDescription("Six");
        }

        // Every answer starts from all six dots enabled and shown as untapped, which undoes the
        // disabling done in the click handlers.
        ImDot1.setClickable(true);
        ImDot2.setClickable(true);
        ImDot3.setClickable(true);
        ImDot4.setClickable(true);
        ImDot5.setClickable(true);
        ImDot6.setClickable(true);

        ImDot1.setBackground(getDrawable(android.R.drawable.presence_invisible));
        ImDot2.setBackground(getDrawable(android.R.drawable.presence_invisible));
        ImDot3.setBackground(getDrawable(android.R.drawable.presence_invisible));
        ImDot4.setBackground(getDrawable(android.R.drawable.presence_invisible));
        ImDot5.setBackground(getDrawable(android.R.drawable.presence_invisible));
        ImDot6.setBackground(getDrawable(android.R.drawable.presence_invisible));

        Log.d("hindiequal0", "Success"+ langMedium);


    }

    // Replays the sound for the current character
    private void playSoundForCurrentCharacter(){

        // Uses the resID set by the last showNewCharacter call, so it must not run before the
        // first one.
        mediaPlayer.release();
        mediaPlayer= MediaPlayer.create(getApplicationContext(), resID);
        mediaPlayer.start();
    }

    // Function to play the wrong sound
    private void playWrongAnswerSound(){
        // Mirrors playRightAnswerSound, using names such as "hindiwrong1" or "hindiwrong2". Other
        // langMedium values leave the player as it is.
        if(langMedium.equals("english")) {
            String AnswerMedia = "englishwrong" + randCorrectOrWrongAnswer();
            int wrongResId = getApplicationContext().getResources().getIdentifier(AnswerMedia, "raw", getApplicationContext().getPackageName());
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), wrongResId);
            mediaPlayer.start();

        }
        else if(langMedium.equals("hindi")){
            String AnswerMedia = "hindiwrong" + randCorrectOrWrongAnswer();
            int wrongResId = getApplicationContext().getResources().getIdentifier(AnswerMedia, "raw",  getApplicationContext().getPackageName());
            mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), wrongResId);
            mediaPlayer.start();

        }
    }
    /**
     * While the drawer is open, Back only closes it. Otherwise the default Back handling runs.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
        else{
            super.onBackPressed();
        }
    }

    /**
     * Releases the speech engine and the player current at that moment.
     */
    @Override
    protected void onDestroy() {
        tts.shutdown();
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * No menu is inflated, so the options menu has no items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Mode, Language and Size open a dialog and then pre-check the radio button for the current
     * value. The dialog method must run first, because it is what assigns the radio button fields.
     * Charts and About start MainActivity with a "Url" extra. The drawer is closed whatever was
     * chosen.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_Mode){
            setMode();
            if (Mode.equals("writing")) {
                rbWriting.setChecked(true);
            }
            else if(Mode.equals("reading")){
                rbReading.setChecked(true);
            }

        } else if (id == R.id.nav_Language) {

            LanguageAlertDialog();
                if(langMedium.equals("hindi")){
                    rbHindi.setChecked(true);
                }
                else if(langMedium.equals("english")){
                    rbEnglish.setChecked(true);
                }

        } else if (id == R.id.nav_BrailleCharts) {

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("Url","http://www.braille-app.example/App_Resources/resources.aspx");
            startActivity(intent);

        } else if (id == R.id.nav_Size) {
            SizeAlertDialog();
            // Only 100, 150 and 200 map to a button, so any other stored size leaves all three
            // unchecked.
            if(brailleSize == 100){
                rbSmall.setChecked(true);
            }
            else if(brailleSize == 150){
                rbMedium.setChecked(true);
            }
            if(brailleSize == 200){
                rbLarge.setChecked(true);
            }

        } else if (id == R.id.nav_About) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("Url","http://braille-app.example/About");
            startActivity(intent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;

    }


    //Overriding the onInit function for TextToSpeech constructor
    @Override
    public void onInit(int status) {

        // Speech setup is asynchronous. This callback runs once the engine is ready, and speakOut
        // depends on it for the dot announcements.
        if (status == TextToSpeech.SUCCESS) {

            // The speech locale is set once to Hindi, and the langMedium setting does not change
            // it.
            int result = tts.setLanguage(new Locale("hi", "IND")) ;

            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                Toast.makeText(this, "Language is not supported.", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, "Application Initialization Failed.", Toast.LENGTH_SHORT).show();
        }

    }

    //Function for speakOut the media for button pressed
    private void speakOut(String btnPressed) {

        // QUEUE_FLUSH drops any announcement still playing, so quick taps hear only the latest dot
        // number.
        tts.speak(btnPressed, TextToSpeech.QUEUE_FLUSH, null, "");

    }

    //Generating random data between 1-63
    public int randInt() {

        // nextInt(63) gives 0 to 62, so the result is 1 to 63, which covers every non-empty
        // six-dot pattern.
        Random rand = new Random();
        int randomNum = rand.nextInt(63) + 1;
        Log.d("random", String.valueOf(randomNum));
        return randomNum;
    }

    /**
     * Builds a new non-cancelable language dialog each time, so only OK closes it. The two click
     * listeners clear the other option, so at most one stays checked. On OK the choice is applied
     * and saved, a new character is drawn in that language and its sound plays straight away.
     */
    public void LanguageAlertDialog(){
        View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);

        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view);

        alertBuilder.setCancelable(false);

        alertBuilder.setTitle("Language");

        rbHindi = view.findViewById(R.id.RBhindi);
        rbEnglish = view.findViewById(R.id.RBEnglish);



        //When you click on the hindi Radio Button then clear the english Radio Button
        rbHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbEnglish.isChecked()){
                    rbEnglish.setChecked(false);
                }
            }
        });

        //When you click on the english Radio Button then clear the hindi Radio Button
        rbEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbHindi.isChecked()){
                    rbHindi.setChecked(false);
                }
            }
        });



        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if(rbEnglish.isChecked()){
                    langMedium = "english";

                    editor.putString("langMedium", "english");
                    // commit writes synchronously, so the value is stored before the dialog
                    // closes.
                    editor.commit();

                    languageOrModeSaved = 1;

                    Log.d("LangMedium1",langMedium);

                }
                else if(rbHindi.isChecked()){
                    langMedium = "hindi";

                    editor.putString("langMedium", "hindi");
                    editor.commit();
                    languageOrModeSaved = 1;
                    Log.d("LangMedium2",langMedium);
                }

                alertDialog.dismiss();
                // showNewCharacter must come before the replay, because it updates resID to the
                // new character. If neither button was checked, langMedium is unchanged but a new
                // character is still shown.
                showNewCharacter();
                playSoundForCurrentCharacter();

            }

        });

        alertDialog = alertBuilder.create();
        alertDialog.show();

    }

    /**
     * Builds a non-cancelable size dialog with three options. The click listeners keep at most one
     * checked. On OK the size is saved and applied, and the current character's sound is replayed
     * without drawing a new one.
     */
    public void SizeAlertDialog(){
        View view = getLayoutInflater().inflate(R.layout.size_dialog, null);

        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view);

        alertBuilder.setCancelable(false);

        alertBuilder.setTitle("Size");

        rbSmall = view.findViewById(R.id.RBSmall);
        rbLarge = view.findViewById(R.id.RBLarge);
        rbMedium = view.findViewById(R.id.RBMedium);

        //When you click on the Small Radio Button then clear the Large and Medium Radio Button
        rbSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbSmall.isChecked()){
                    rbMedium.setChecked(false);
                    rbLarge.setChecked(false);
                }
            }
        });
        //When you click on the Medium Radio Button then clear the Small and Large Radio Button
        rbMedium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbMedium.isChecked()){
                    rbSmall.setChecked(false);
                    rbLarge.setChecked(false);
                }
            }
        });

        //When you click on the Large Radio Button then clear the Small and Medium Radio Button
        rbLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbLarge.isChecked()){
                    rbSmall.setChecked(false);
                    rbMedium.setChecked(false);
                }
            }
        });

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The chosen size becomes the width and height of every dot button. For example,
                // Small gives each button 100 by 100 pixels. If no option is checked, the size
                // stays as it was.
                if(rbSmall.isChecked()){
                    brailleSize = 100;
                    editorSize.putInt("brailleSize", brailleSize);
                    editorSize.commit();
                    Log.d("LangMedium1", String.valueOf(brailleSize));
                    // A fresh LayoutParams replaces whatever layout params the buttons had before,
                    // not just their width and height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(brailleSize, brailleSize);
                    ImDot1.setLayoutParams(layoutParams);
                    ImDot2.setLayoutParams(layoutParams);
                    ImDot3.setLayoutParams(layoutParams);
                    ImDot4.setLayoutParams(layoutParams);
                    ImDot5.setLayoutParams(layoutParams);
                    ImDot6.setLayoutParams(layoutParams);
                }
                else if(rbMedium.isChecked()){
                    brailleSize = 150;
                    editorSize.putInt("brailleSize", brailleSize);
                    editorSize.commit();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(brailleSize, brailleSize);
                    ImDot1.setLayoutParams(layoutParams);
                    ImDot2.setLayoutParams(layoutParams);
                    ImDot3.setLayoutParams(layoutParams);
                    ImDot4.setLayoutParams(layoutParams);
                    ImDot5.setLayoutParams(layoutParams);
                    ImDot6.setLayoutParams(layoutParams);
                    Log.d("LangMedium2", String.valueOf(brailleSize));
                }
                else if(rbLarge.isChecked()){
                    brailleSize = 200;
                    editorSize.putInt("brailleSize", brailleSize);
                    editorSize.commit();
                    Log.d("LangMedium2", String.valueOf(brailleSize));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(brailleSize, brailleSize);
                    ImDot1.setLayoutParams(layoutParams);
                    ImDot2.setLayoutParams(layoutParams);
                    ImDot3.setLayoutParams(layoutParams);
                    ImDot4.setLayoutParams(layoutParams);
                    ImDot5.setLayoutParams(layoutParams);
                    ImDot6.setLayoutParams(layoutParams);
                }
                alertDialog.dismiss();
                playSoundForCurrentCharacter();

            }

        });

        alertDialog = alertBuilder.create();
        alertDialog.show();

    }
    /**
     * Applies one square size to all six dot buttons. The parameter hides the field of the same
     * name, so this method does not update or save brailleSize.
     */
    public void setBrailleSize( int brailleSize){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(brailleSize, brailleSize);
        ImDot1.setLayoutParams(layoutParams);
        ImDot2.setLayoutParams(layoutParams);
        ImDot3.setLayoutParams(layoutParams);
        ImDot4.setLayoutParams(layoutParams);
        ImDot5.setLayoutParams(layoutParams);
        ImDot6.setLayoutParams(layoutParams);
    }

    /**
     * Builds the non-cancelable mode dialog. The two click listeners keep at most one option
     * checked. On OK the mode is saved, and a new character is drawn so that the content
     * descriptions match the new column layout.
     */
    private void setMode(){
        View view = getLayoutInflater().inflate(R.layout.mode_dialog, null);

        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setView(view);

        alertBuilder.setCancelable(false);

        alertBuilder.setTitle("Mode");

        rbWriting = view.findViewById(R.id.RBWriting);
        rbReading = view.findViewById(R.id.RBReading);

        //When you click on the reading Radio Button then clear the writing Radio Button
        rbReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbWriting.isChecked()){
                    rbWriting.setChecked(false);
                }
            }
        });

        //When you click on the writing Radio Button then clear the reading Radio Button
        rbWriting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rbReading.isChecked()){
                    rbReading.setChecked(false);
                }
            }
        });

        alertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // A new Mode only affects dot taps made after this point. Values already added to
                // dot are kept as they are.
                if(rbReading.isChecked()){
                    Mode = "reading";

                    editorMode.putString("Mode", Mode);
                    editorMode.commit();

                    Log.d("Mode",Mode);
                    languageOrModeSaved = 1;

                }
                else if(rbWriting.isChecked()){
                    Mode = "writing";

                    editorMode.putString("Mode", Mode);
                    editorMode.commit();
                    languageOrModeSaved = 1;
                    Log.d("Mode",Mode);
                }

                alertDialog.dismiss();
                // showNewCharacter runs before the replay so that resID points to the new
                // character's sound.
                showNewCharacter();
                playSoundForCurrentCharacter();

            }

        });

        alertDialog = alertBuilder.create();
        alertDialog.show();

    }

}
