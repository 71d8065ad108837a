/*
 * Hosts the navigation drawer and the fragment area, and on creation prepares the data the screens
 * read. Supplications are parsed from XML on every creation. When the default Realm store is
 * empty, every dua of every subcategory is copied into it with favorite and learned cleared, and a
 * settings record is created from the language picked at launch. The first settings record is then
 * put in DataHolder.globalSettings for the adapters. Drawer items swap fragments in
 * main_frameLayout. Favorites, learned and settings go on the back stack, and Back with an empty
 * stack asks before exiting.
 */
package pkg.dua.app.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;

import pkg.dua.app.Fragments.FavList;
import pkg.dua.app.Fragments.LearnedList;
import pkg.dua.app.Fragments.Settings;
import pkg.dua.app.Fragments.SuppMain;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.Models.SupplicationMain;
import pkg.dua.app.Models.SupplicationSub;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;
import pkg.dua.app.Utilities.Utility;
import pkg.dua.app.Utilities.XMLParser;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Parsed tree of main categories, their subcategories and their duas. It is passed whole to
     * SuppMain as a Serializable argument.
     */
    ArrayList<SupplicationMain> supplications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm.init(this);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The home list comes from this parse each time, not from Realm. Realm holds only the
        // per-dua flags and the settings.
        supplications = XMLParser.getAllSupplications(getApplicationContext());

        Realm realm = getRealmInstance();
        // Only an empty store is seeded, so favorite and learned flags saved in earlier runs are
        // kept.
        if (realm.isEmpty()) {
            saveDuasToDB(supplications, realm);
            createSettingsInDb(realm);
        }

        // Read after seeding, so on a first run it finds the record just created.
        getSettings(realm);

        // After a restart, such as a rotation, the restored fragments are shown again.
        if (savedInstanceState == null)
            setParentSupplicationFragment(true);


    }

    /**
     * findFirst returns the first Realm_Settings object. createSettingsInDb writes one only when
     * the store was empty, so normally there is just one.
     */
    private void getSettings(Realm realm) {
        DataHolder.globalSettings = realm.where(Realm_Settings.class).findFirst();
    }

    /**
     * Defaults are the launch-time language, references and translation shown, Arabic font 36, and
     * English and Urdu fonts 25.
     */
    private void createSettingsInDb(Realm realm) {
        realm.beginTransaction();
        Realm_Settings settings = realm.createObject(Realm_Settings.class);
        settings.setLanguage(DataHolder.initialLanguage);
        settings.setReference(true);
        settings.setTranslation(true);
        settings.setFont_arabic(36);
        settings.setFont_english(25);
        settings.setFont_urdu(25);
        realm.commitTransaction();
    }

    /**
     * Repeats the init and configuration that ActivitySplash sets, so the store opens the same way
     * even if this activity is created first, as after the process is restored.
     * deleteRealmIfMigrationNeeded wipes saved favorites and learned flags when the models change.
     */
    public Realm getRealmInstance() {

        Realm.init(this);


        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);

        return Realm.getDefaultInstance();
    }

    /**
     * Walks categories, then subcategories, then duas. For example, 2 categories with 3
     * subcategories of 4 duas each give 2×3×4 = 24 Realm_Dua objects.
     */
    private void saveDuasToDB(ArrayList<SupplicationMain> supplications, Realm realm) {

        for (int i = 0; i < supplications.size(); i++) {
            for (int j = 0; j < supplications.get(i).getSubCategories().size(); j++) {
                for (int k = 0; k < supplications.get(i).getSubCategories().get(j).getDuaList().size(); k++)
                    createRealmDuaObject(realm, supplications.get(i).getSubCategories().get(j).getDuaList().get(k));
            }
        }
    }

    /**
     * Each dua gets its own transaction, so an exception partway leaves the duas before it
     * committed. The name is what other code uses to find a dua in Realm and to load its audio
     * asset.
     */
    private void createRealmDuaObject(Realm realm, Dua dua) {
        realm.beginTransaction();
        Realm_Dua realm_dua = realm.createObject(Realm_Dua.class);
        realm_dua.setDua_arabic(dua.getDua_arabic());
        realm_dua.setEng_trans(dua.getEng_trans());
        realm_dua.setUrdu_trans(dua.getUrdu_trans());
        realm_dua.setFavorite(false);
        realm_dua.setLearned(false);
        realm_dua.setReference_eng(dua.getReference_eng());
        realm_dua.setName(dua.getName());
        realm.commitTransaction();

    }

    /**
     * With isFirst set, the fragment is added to the empty container; from the drawer it replaces
     * whatever is shown. Neither case is put on the back stack.
     */
    private void setParentSupplicationFragment(boolean isFirst) {
        SuppMain suppMain = new SuppMain();
        Bundle bundle = new Bundle();
        bundle.putSerializable("supplications", supplications);
        suppMain.setArguments(bundle);

        if (isFirst)
            getSupportFragmentManager().beginTransaction().add(R.id.main_frameLayout, suppMain).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frameLayout, suppMain).commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. With no fragment on the back stack it asks before
        // exiting; otherwise it pops the last fragment.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0)
                showPopUp();
            else
                super.onBackPressed();
        }
    }

    /**
     * Yes hands exiting to Utility.exitApp. No only dismisses the dialog.
     */
    private void showPopUp() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_exclamation_mark)
                .setTitle("Exit ?")
                .setMessage("Do You Want To Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.exitApp(MainActivity.this);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Log.e("COUNT", "" + getSupportFragmentManager().getBackStackEntryCount());
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // These screens go on the back stack so Back returns to the screen before them; Home does
        // not.
        if (id == R.id.nav_fav) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frameLayout, new FavList()).addToBackStack(null).commit();
        } else if (id == R.id.nav_home) {
            setParentSupplicationFragment(false);
        } else if (id == R.id.nav_learned) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frameLayout, new LearnedList()).addToBackStack(null).commit();
        } else if (id == R.id.nav_settings) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frameLayout, new Settings()).addToBackStack(null).commit();
        } else if (id == R.id.nav_exit) {
            showPopUp();
        }

        // The drawer closes after every item, and returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
