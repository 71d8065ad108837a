/*
 * Decides what follows launch from whether the default Realm store holds any data. An empty store
 * counts as a first run: the user picks Urdu or English, sees a notice that this can be changed in
 * settings, and only then moves on. A store with data skips both dialogs. Either way,
 * startMainActivity fills the shared icon maps in DataHolder and opens MainActivity four seconds
 * later. The chosen language waits in DataHolder.initialLanguage until MainActivity writes it into
 * the settings record it creates for an empty store.
 */
package pkg.dua.app.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.HashMap;

import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;
import pkg.dua.app.Utilities.Utility;

public class ActivitySplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Utility.hideActionBar(this);


        // A non-empty store means an earlier run has already saved duas and settings through
        // MainActivity. So the language question comes up only while nothing has been stored.
        if (wasAppAlreadyInstalled())
            startMainActivity();
        else
            askForLanguage();

    }

    private boolean wasAppAlreadyInstalled() {
        // Realm.init must run before getDefaultInstance on this context, and the configuration
        // before the first open, so a store of older models is replaced instead of failing.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
        // The instance is opened only to test for emptiness and is closed at once. The result is
        // inverted so that true means data already exists.
        Realm realm = Realm.getDefaultInstance();
        boolean isEmpty = realm.isEmpty();
        realm.close();
        return !isEmpty;
    }

    private void askForLanguage() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton("Urdu", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Kept only in memory here; MainActivity copies it into the new settings record
                // when it seeds the database.
                DataHolder.initialLanguage = "Urdu";
                showMessageAfterSelection(0);
            }
        });

        builder.setNegativeButton("English", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Same path as the Urdu button; only the stored language differs.
                DataHolder.initialLanguage = "English";
                showMessageAfterSelection(1);
            }
        });

        builder.setMessage("Select a language");
        // Only a choice goes on to the main screen.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * A second non-cancellable dialog, so the main screen opens only after Ok is pressed.
     */
    private void showMessageAfterSelection(int index) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startMainActivity();
            }
        });

        builder.setMessage("You can change language in settings.");
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * The icon maps are built before the delayed start, so they are already in DataHolder when
     * MainActivity is created.
     */
    private void startMainActivity() {

        generateIconsList();

        // The Handler is created on the UI thread, so the Runnable runs there after 4000 ms, which
        // is four seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivitySplash.this, MainActivity.class);
                startActivity(intent);
            }
        }, 4000);

    }

    /**
     * Maps category titles to drawable ids: mainIconsList holds the four top-level categories and
     * subIconsList holds the subcategories. HashMap keys are case- and space-sensitive, so a
     * lookup of "Visiting Sick" would not find "Visiting sick". Each call builds new maps and
     * replaces the old ones in DataHolder.
     */
    private void generateIconsList() {

        HashMap<String, Integer> mainIcons = new HashMap<>();
        mainIcons.put("Daily", R.drawable.ic_main_daily);
        mainIcons.put("Forgiveness", R.drawable.ic_main_forgiveness);
        mainIcons.put("Health", R.drawable.ic_main_health);
        mainIcons.put("Protection", R.drawable.ic_main_protection);
        DataHolder.mainIconsList = mainIcons;

        HashMap<String, Integer> subIcons = new HashMap<>();
        subIcons.put("Accepted", R.drawable.ic_daily_accepted);
        subIcons.put("After Salah", R.drawable.ic_daily_after_salah);
        subIcons.put("Evening", R.drawable.ic_daily_evening);
        subIcons.put("Morning", R.drawable.ic_daily_morning);
        subIcons.put("Istekhara", R.drawable.ic_daily_istikhara);
        subIcons.put("Deceased", R.drawable.ic_forgiveness_deceased);
        // The Forgiveness and Protection subcategories reuse the main-category drawables.
        subIcons.put("Forgiveness", R.drawable.ic_main_forgiveness);
        subIcons.put("Unfortunate News", R.drawable.ic_forgiveness_unfortunate);
        subIcons.put("Healing", R.drawable.ic_health_healing);
        subIcons.put("Sorrow", R.drawable.ic_health_sorrow);
        subIcons.put("Visiting sick", R.drawable.ic_health_visitingsick);
        subIcons.put("Black Magic", R.drawable.ic_protection_blackmagic);
        subIcons.put("Evil eye", R.drawable.ic_protection_evileye);
        subIcons.put("Evil Whisper", R.drawable.ic_protection_evilwhispericon);
        subIcons.put("Evil", R.drawable.ic_protection_evilicon);
        subIcons.put("From Enemy", R.drawable.ic_protection_enemy);
        subIcons.put("Night Dua", R.drawable.ic_protection_nightduaicon);
        subIcons.put("Protection", R.drawable.ic_main_protection);
        subIcons.put("Sleep Terror", R.drawable.ic_protection_sleepterroricon);
        DataHolder.subIconsList = subIcons;
    }

}
