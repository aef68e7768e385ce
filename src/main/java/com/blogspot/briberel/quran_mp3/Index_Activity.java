/*
 * Builds the home screen: a list of the 114 surah titles, a navigation drawer of links and tools,
 * and banner and full-screen ads. onCreate wires the toolbar and drawer, fills the list, then
 * loads three Google Mobile Ads banners in the drawer header and four Audience Network banners in
 * containers that start hidden. The Audience Network containers are shown only when the first
 * Google banner fails to load. The interstitial is built and loaded in onCreate and shown only
 * from the Quit button of the back-press dialog, through adDisplay. The four Audience Network
 * views are kept in fields so both Quit and onDestroy can release them.
 */
package com.blogspot.briberel.quran_mp3;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

public class Index_Activity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * One entry per surah, 114 in all, each written as its number, a dot, the Arabic name, a
     * newline and the English transliteration with a meaning in brackets. Array index is the surah
     * number minus one, so index 0 is surah 1. The list row clicked and the Title extra sent to
     * Mp3_Activity both depend on this order.
     */
    String[] Title = {"1.سورة الفاتحة \n Al-Fatihah (the Opening)", "2.سورة البقرة\n" +
            " Al-Baqarah (the Cow)", "3.سورة آل عمران\n" +
            " Aali Imran (the Family of Imran)", "4.سورة النساء\n" +
            " An-Nisa’ (the Women)", "5.سورة المائدة\n" +
            " Al-Ma’idah (the Table)", "6.سورة الأنعام\n" +
            " Al-An’am (the Cattle)", "7.سورة الأعراف\n" +
            " Al-A’raf (the Heights)", "8.سورة الأنفال\n" +
            " Al-Anfal (the Spoils of War)", "9.سورة التوبة\n" +
            " At-Taubah (the Repentance)", "10.سورة يونس\n" +
            " Yunus (Yunus)", "11.سورة هود\n" +
            " Hud (Hud)", "12.سورة يوسف\n" +
            " Yusuf (Yusuf)", "13.سورة الرّعد\n" +
            " Ar-Ra’d (the Thunder)", "14.سورة إبراهيم\n" +
            " Ibrahim (Ibrahim)", "15.سورة الحجر\n" +
            " Al-Hijr (the Rocky Tract)", "16.سورة النحل\n" +
            " An-Nahl (the Bees)", "17.سورة الإسراء\n" +
            " Al-Isra’ (the Night Journey)", "18.سورة الكهف\n" +
            " Al-Kahf (the Cave)", "19.سورة مريم\n" +
            " Maryam (Maryam)", "20.سورة طه\n" +
            " Ta-Ha (Ta-Ha)", "21.سورة الأنبياء\n" +
            " Al-Anbiya’ (the Prophets)", "22.سورة الحج\n" +
            " Al-Haj (the Pilgrimage)", "23.سورة المؤمنون\n" +
            " Al-Mu’minun (the Believers)", "24.سورة النّور\n" +
            " An-Nur (the Light)", "25.سورة الفرقان\n" +
            " Al-Furqan (the Criterion)", "26.سورة الشعراء\n" +
            " Ash-Shu’ara’ (the Poets)", "27.سورة النمل\n" +
            " An-Naml (the Ants)", "28.سورة القصص\n" +
            " Al-Qasas (the Stories)", "29.سورة العنكبوت\n" +
            " Al-Ankabut (the Spider)", "30.سورة الروم\n" +
            " Ar-Rum (the Romans)", "31.سورة لقمان\n" +
            " Luqman (Luqman)", "32.سورة السجدة\n" +
            " As-Sajdah (the Prostration)", "33.سورة الأحزاب\n" +
            " Al-Ahzab (the Combined Forces)", "34.سورة سبإ\n" +
            " Saba’ (the Sabeans)", "35.سورة فاطر\n" +
            " Al-Fatir (the Originator)", "36.سورة يس\n" +
            " Ya-Sin (Ya-Sin)", "37.سورة الصّافّات\n" +
            " As-Saffah (Those Ranges in Ranks)", "38.سورة ص\n" +
            " Sad (Sad)", "39.سورة الزمر\n" +
            " Az-Zumar (the Groups)", "40.سورة غافر\n" +
            " Al-Ghafar (the Forgiver)", "41.سورة فصّلت\n" +
            " Fusilat (Distinguished)", "42.سورة الشورى\n" +
            " Ash-Shura (the Consultation)", "43.سورة الزخرف\n" +
            " Az-Zukhruf (the Gold)", "44.سورة الدخان\n" +
            " Ad-Dukhan (the Smoke)", "45.سورة الجاثية\n" +
            " Al-Jathiyah (the Kneeling)", "46.سورة الأحقاف\n" +
            " Al-Ahqaf (the Valley)", "47.سورة محمّـد\n" +
            " Muhammad (Muhammad)", "48.سورة الفتح\n" +
            " Al-Fat’h (the Victory)", "49.سورة الحُـجُـرات\n" +
            " Al-Hujurat (the Dwellings)", "50.سورة ق\n" +
            " Qaf (Qaf)", "51.سورة الذاريات\n" +
            " Adz-Dzariyah (the Scatterers)", "52.سورة الـطور\n" +
            " At-Tur (the Mount)", "53.سورة \u0627\u0644\u0640\u0646\u062d\u0640\u0645\n" +
            " An-Najm (the Star)", "54.سورة الـقمـر\n" +
            " Al-Qamar (the Moon)", "55.سورة الـرحـمـن\n" +
            " Ar-Rahman (the Most Gracious)", "56.سورة الواقعة\n" +
            " Al-Waqi’ah (the Event)", "57.سورة الحـديد\n" +
            " Al-Hadid (the Iron)", "58.سورة الـمجادلـة\n" +
            " Al-Mujadilah (the Reasoning)", "59.سورة \u0627\u0644\u0640\u062d\u0640\u0634\u0640\u0631\n" +
            " Al-Hashr (the Gathering)", "60.سورة الـمـمـتـحنة\n" +
            " Al-Mumtahanah (the Tested)", "61.سورة الـصّـف\n" +
            " As-Saf (the Row)", "62.سورة الـجـمـعـة\n" +
            " Al-Jum’ah (Friday)", "63.سورة الـمنافقون\n" +
            " Al-Munafiqun (the Hypocrites)", "64.سورة الـتغابن\n" +
            " At-Taghabun (the Loss & Gain)", "65.سورة الـطلاق\n" +
            " At-Talaq (the Divorce)", "66.سورة الـتحريم\n" +
            " At-Tahrim (the Prohibition)", "67.سورة الـملك\n" +
            " Al-Mulk \u2013 (the Kingdom)", "68.سورة الـقـلـم\n" +
            " Al-Qalam (the Pen)", "69.سورة الـحاقّـة\n" +
            " Al-Haqqah (the Inevitable)", "70.سورة الـمعارج\n" +
            " Al-Ma’arij (the Elevated Passages)", "71.سورة نوح\n" +
            " Nuh (Nuh)", "72.سورة الجن\n" +
            " Al-Jinn (the Jinn)", "73.سورة الـمـزّمّـل\n" +
            " Al-Muzammil (the Wrapped)", "74.سورة \u0627\u0644\u0640\u0645\u0651\u0640\u062f\u0651\u062b\u0651\u0640\u0631\n" +
            " Al-Mudaththir (the Cloaked)", "75.سورة \u0627\u0644\u0640\u0642\u0640\u064a\u0627\u0645\u0640\u0629\n" +
            " Al-Qiyamah (the Resurrection)", "76.سورة الإنسان\n" +
            " Al-Insan (the Human)", "77.سورة الـمرسلات\n" +
            " Al-Mursalat (Those Sent Forth)", "78.سورة الـنبإ\n" +
            " An-Naba’ (the Great News)", "79.سورة الـنازعات\n" +
            " An-Nazi’at (Those Who Pull Out)", "80.سورة عبس\n" +
            " ‘Abasa (He Frowned)", "81.سورة التكوير\n" +
            " At-Takwir (the Overthrowing)", "82.سورة الانفطار \n" +
            " Al-Infitar (the Cleaving)", "83.سورة \u0627\u0644\u0645\u0637\u0640\u0641\u0640\u0641\u064a\u0646\n" +
            " Al-Mutaffifin (Those Who Deal in Fraud)", "84.سورة الانشقاق\n" +
            " Al-Inshiqaq (the Splitting Asunder)", "85.سورة البروج\n" +
            " Al-Buruj (the Stars)", "86.سورة الـطارق\n" +
            " At-Tariq (the Nightcomer)", "87.سورة الأعـلى\n" +
            " Al-A’la (the Most High)", "88.سورة \u0627\u0644\u063a\u0627\u0634\u0640\u064a\u0640\u0629\n" +
            " Al-Ghashiyah (the Overwhelming)", "89.سورة الفجر\n" +
            " Al-Fajr (the Dawn)", "90.سورة الـبلد\n" +
            " Al-Balad (the City)", "91.سورة الـشـمـس\n" +
            " Ash-Shams (the Sun)", "92.سورة \u0627\u0644\u0644\u0640\u064a\u0640\u0644\n" +
            " Al-Layl (the Night)", "93.سورة \u0627\u0644\u0636\u0640\u062d\u0649\n" +
            " Adh-Dhuha (the Forenoon)", "94.سورة الـشرح\n" +
            " Al-Inshirah (the Opening Forth)", "95.سورة الـتين\n" +
            " At-Tin (the Fig)", "96.سورة الـعلق\n" +
            " Al-‘Alaq (the Clot)", "97.سورة الـقدر\n" +
            " Al-Qadar (the Night of Decree)", "98.سورة الـبينة\n" +
            " Al-Bayinah (the Proof)", "99.سورة الـزلزلة\n" +
            " Az-Zalzalah (the Earthquake)", "100.سورة الـعاديات\n" +
            " Al-‘Adiyah (the Runners)", "101.سورة الـقارعـة\n" +
            " Al-Qari’ah (the Striking Hour)", "102.سورة الـتكاثر\n" +
            " At-Takathur (the Piling Up)", "103.سورة الـعصر\n" +
            " Al-‘Asr (the Time)", "104.سورة الـهمزة\n" +
            " Al-Humazah (the Slanderer)", "105.سورة الـفيل\n" +
            " Al-Fil (the Elephant)", "106.سورة قريش\n" +
            " Quraish (Quraish)", "107.سورة \u0627\u0644\u0645\u0640\u0627\u0639\u0648\u0646\n" +
            " Al-Ma’un (the Assistance)", "108.سورة الـكوثر\n" +
            " Al-Kauthar (the River of Abundance)", "109.سورة الـكافرون \n" +
            " Al-Kafirun (the Disbelievers)", "110.سورة الـنصر\n" +
            " An-Nasr (the Help)", "111.سورة الـمسد\n" +
            " Al-Masad (the Palm Fiber)", "112.سورة الإخلاص\n" +
            " Al-Ikhlas (the Sincerity)", "113.سورة الـفلق\n" +
            " Al-Falaq (the Daybreak)", "114.سورة الـناس\n" +
            " An-Nas (Mankind)"};
    /**
     * Single launcher icon resource handed to CustomListview together with the whole title array.
     */
    int image = R.mipmap.ic_launcher_round;
    ListView lst;
    /**
     * Created and first loaded in onCreate; adDisplay later replaces its listener and shows it
     * only if a load has finished.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Stay null until facebook_Nav_banner_ads creates them, which is why the destroy helper checks
     * each one for null before calling destroy.
     */
    AdView fb_adView1, fb_adView2, fb_adView3, fb_adView4; //for facebook ads

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, and the layout must be set before any
        // findViewById below or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's menu button; syncState sets the icon to
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Routes every drawer item tap to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);

        // The list, the Google banners and then the Audience Network banners are set up in that
        // order, all before the interstitial below.
        display_LinkView();//for display listview
        banner_ads();// for bannner ads
        facebook_Nav_banner_ads();
        // for facebook banner ads in navigation

        //for interstitial ads full screen
        MobileAds.initialize(this, getString(R.string.ca_app_pub));
        // The ad unit id must be set before loadAd, or the request has no unit to fill.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ads));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Until adDisplay swaps the listener, every close of the interstitial starts a fresh load,
        // so another ad is ready for the next show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // The online check's result is not used here; banner_ads makes its own call and acts on
        // the answer.
        AppStatus.getInstance(this).isOnline();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //facebook ads
        facebook_Nav_banner_ads_destroy();
        // The Audience Network views are destroyed before super.onDestroy runs, while the activity
        // is still fully alive.
        super.onDestroy();
    }

    /**
     * A first back press only closes an open drawer; a later press, with the drawer closed, opens
     * the share-or-quit dialog.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // The dialog has three buttons: No, which has a null listener and just dismisses;
            // Share; and Quit.
            new AlertDialog.Builder(this)
                    .setTitle("Share Or Quit !!!!")
                    .setMessage("Meri Auqaat Is Qabil Tu Nahe Ke Me Jannat Mangon Ya Rab Bus Itni Si Arz He Ke Mujhey Jahannum Se Bacha Lena.")
                    .setNegativeButton(android.R.string.no, null)
                    .setNeutralButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The package name is built into a store link so the shared text
                            // points to this app's listing.
                            String AppPackageName = getApplicationContext().getPackageName();
                            String app_name = getString(R.string.app_name);
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // The shared text is the app name, a blank line, the same prayer shown
                            // in the dialog message, a blank line, then the store link.
                            String shareBody = "Islamic App :- " + app_name + "\n\n" + "Meri Auqaat Is Qabil Tu Nahe Ke Me Jannat Mangon Ya Rab Bus Itni Si Arz He Ke Mujhey Jahannum Se Bacha Lena." + "\n\n" + "https://play.google.com/store/apps/details?id=" + AppPackageName;
                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app_name);
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            // The chooser makes the system show its app picker every time instead
                            // of reusing a saved default app for plain-text sends.
                            startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                        }
                    })
                    .setPositiveButton("Quit", new DialogInterface.OnClickListener() {

                        // The ads are released first and the activity is finished, and only after
                        // that does adDisplay try to show the interstitial.
                        public void onClick(DialogInterface dialog, int which) {
                            facebook_Nav_banner_ads_destroy();
                            finish();
                            adDisplay();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.index_, menu);
        return true;
    }

    /**
     * Only action_settings is handled here; every other item goes to the superclass, which returns
     * false for items it does not know.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent myIntent = new Intent(Index_Activity.this, WebViewActivity.class);
            // WebViewActivity reads the address from the Website_link extra; here the value is a
            // plain word, not a full URL.
            myIntent.putExtra("Website_link", "sampledevsite");
            Index_Activity.this.startActivity(myIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Branches that return true leave the drawer open; the share, web-page and coming-soon
     * branches fall through and close the drawer before returning.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Opens TasbihActivity with no extras.
        if (id == R.id.action_Tasbih_menu) {
            Intent myIntent = new Intent(Index_Activity.this, TasbihActivity.class);
            Index_Activity.this.startActivity(myIntent);
            return true;
        } else if (id == R.id.nav_rating) {
            Toast.makeText(Index_Activity.this, "Rating", Toast.LENGTH_SHORT).show();
            final String appPackageName = getApplicationContext().getPackageName();
            // The market scheme opens the store app directly; if no app handles it, startActivity
            // throws ActivityNotFoundException and the same listing is opened as a web page.
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + appPackageName));
                startActivity(myIntent);
            } catch (ActivityNotFoundException ex) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + appPackageName));
                startActivity(myIntent);
            }
            return true;
        } else if (id == R.id.nav_more_app_play_store) {
            Toast.makeText(Index_Activity.this, "More App", Toast.LENGTH_SHORT).show();
            // Both the try and the catch open the same developer page on the web, so the catch
            // retries one identical intent.
            try {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(myIntent);
            } catch (ActivityNotFoundException ex) {
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(myIntent);
            }
            return true;
        } else if (id == R.id.nav_share) {
            String AppPackageName = getApplicationContext().getPackageName();
            String app_name = getString(R.string.app_name);
            Toast.makeText(Index_Activity.this, "Share", Toast.LENGTH_SHORT).show();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "Islamic App :- " + app_name + "\n\n" + "https://play.google.com/store/apps/details?id=" + AppPackageName;
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, app_name);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share Using"));
        } else if (id == R.id.nav_my_website) {
            Intent myIntent = new Intent(Index_Activity.this, WebViewActivity.class);
            myIntent.putExtra("Website_link", "sampledevsite");
            Index_Activity.this.startActivity(myIntent);
            return true;
        } else if (id == R.id.nav_al_quran_ul_karim) {
            Intent myIntent = new Intent(Index_Activity.this, WebViewActivity.class);
            myIntent.putExtra("Website_link", "https://www.dawateislami.net/quran");
            Index_Activity.this.startActivity(myIntent);
        } else if (id == R.id.nav_al_quran_hindi) {
            // Shows only a short toast; no screen is opened.
            Toast.makeText(Index_Activity.this, "coming soon", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_quran) {
            Intent myIntent = new Intent(Index_Activity.this, WebViewActivity.class);
            myIntent.putExtra("Website_link", "https://quran.com/");
            Index_Activity.this.startActivity(myIntent);
        } else if (id == R.id.nav_al_quran_english) {
            Intent myIntent = new Intent(Index_Activity.this, WebViewActivity.class);
            myIntent.putExtra("Website_link", "https://al-quran.info");
            Index_Activity.this.startActivity(myIntent);
        } else if (id == R.id.nav_al_quran_audio) {
            Intent myIntent = new Intent(Index_Activity.this, WebViewActivity.class);
            myIntent.putExtra("Website_link", "https://quranonline.net/");
            Index_Activity.this.startActivity(myIntent);
        } else if (id == R.id.nav_Privacy_Policy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://devsite.example/p/privacy-policy.html")));
            return true;
        }
        // Reached by branches that did not return early; closing the drawer here brings the user
        // back to the list after the item opens its screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Fills the surah list and sends each tap to Mp3_Activity.
     */
    public void display_LinkView() {
        //for custom listview
        lst = findViewById(R.id.listView);
        // The adapter gets the whole title array and one image id; the rows come from Title in
        // array order.
        CustomListview customListview = new CustomListview(this, Title, image);
        lst.setAdapter(customListview);
        // position is zero-based and matches the Title index, so tapping the third row sends
        // position 2 and the title that starts with "3.".
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent myIntent = new Intent(Index_Activity.this, Mp3_Activity.class);
                // Both the full two-line title and the numeric position are sent, so Mp3_Activity
                // does not need its own copy of the array.
                myIntent.putExtra("Title", Title[position]);
                myIntent.putExtra("Position", position);
                startActivity(myIntent);
            }
        });
    }

    /**
     * Loads the three Google banners in the drawer header and sets up the fallback to the Audience
     * Network banners.
     */
    public void banner_ads() {
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        MobileAds.initialize(this, getString(R.string.ca_app_pub));
        // The ad views live in the header at index 0 of the NavigationView, not in the activity
        // layout, so they have to be looked up through the header view.
        View header = navigationView.getHeaderView(0);
        com.google.android.gms.ads.AdView mAdView = header.findViewById(R.id.adView1);
        com.google.android.gms.ads.AdView adView2 = header.findViewById(R.id.adView2);
        com.google.android.gms.ads.AdView adView3 = header.findViewById(R.id.adView3);
        // A single AdRequest object is reused for all three banner loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adView2.loadAd(adRequest);
        adView3.loadAd(adRequest);
        // When offline, all three banners are emptied and set to GONE so they take no space in the
        // header. The loads were already started above, so this only hides them.
        boolean isConnected = AppStatus.getInstance(this).isOnline();
        if (!isConnected) {
            mAdView.removeAllViews();
            mAdView.setVisibility(View.GONE);
            adView2.removeAllViews();
            adView2.setVisibility(View.GONE);
            adView3.removeAllViews();
            adView3.setVisibility(View.GONE);
        }
        // Only the first banner gets a listener, so only its failure reveals the Audience Network
        // containers; failures of the second or third banner change nothing.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            // Makes the four Audience Network containers visible and shows a short toast; this is
            // the only path that unhides them.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                facebooks_Nav_ads_visible();
                Toast.makeText(Index_Activity.this, "Fb Ads", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });
    }

    /**
     * Called from the Quit button after finish. It replaces the interstitial's listener, so the
     * reload-on-close listener set in onCreate no longer applies.
     */
    public void adDisplay() {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            // After the interstitial closes, the developer page on the store opens through
            // ACTION_VIEW instead of the activity reloading the ad.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                Uri my_rating = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent intent = new Intent(Intent.ACTION_VIEW, my_rating);
                startActivity(intent);
            }
        });
        // The ad is shown only if a load has finished. Otherwise a debug line is logged and
        // nothing else happens, so Quit closes with no ad and no store page.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Creates four Audience Network banners, puts each into its own header container, and loads
     * them while the containers stay hidden.
     */
    private void facebook_Nav_banner_ads() {
        // Releases any views made earlier before the fields are overwritten; on the first call all
        // four are null and nothing is destroyed.
        facebook_Nav_banner_ads_destroy();//first time ad destroy
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        LinearLayout adContainer1 = header.findViewById(R.id.nav_fb_bannner_ads1);
        LinearLayout adContainer2 = header.findViewById(R.id.nav_fb_bannner_ads2);
        LinearLayout adContainer3 = header.findViewById(R.id.nav_fb_bannner_ads3);
        LinearLayout adContainer4 = header.findViewById(R.id.nav_fb_bannner_ads4);
        // The containers start GONE, so these banners load in the background and show up only if
        // facebooks_Nav_ads_visible runs after a Google banner failure.
        adContainer1.setVisibility(View.GONE);
        adContainer2.setVisibility(View.GONE);
        adContainer3.setVisibility(View.GONE);
        adContainer4.setVisibility(View.GONE);
        // Instantiate an AdView object.
        AudienceNetworkAds.initialize(this);

        // Each view gets its own placement id from string resources, and all four use the
        // 50-dp-high banner size.
        fb_adView1 = new AdView(this, getString(R.string.fb_banner_ads_1), AdSize.BANNER_HEIGHT_50);
        fb_adView2 = new AdView(this, getString(R.string.fb_banner_ads_2), AdSize.BANNER_HEIGHT_50);
        fb_adView3 = new AdView(this, getString(R.string.fb_banner_ads_3), AdSize.BANNER_HEIGHT_50);
        fb_adView4 = new AdView(this, getString(R.string.fb_banner_ads_4), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer1.addView(fb_adView1);
        // Each view is added to an empty container, one per slot, so the header never holds two
        // copies of the same banner.
        adContainer2.addView(fb_adView2);
        adContainer3.addView(fb_adView3);
        adContainer4.addView(fb_adView4);
        // Request an ad
        fb_adView1.loadAd();
        // Each load starts as soon as its view is attached to its container.
        fb_adView2.loadAd();
        fb_adView3.loadAd();
        fb_adView4.loadAd();
    }

    /**
     * Looks the four containers up again in the drawer header and makes them visible; it does not
     * create or load anything.
     */
    private void facebooks_Nav_ads_visible() {
        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View header = navigationView.getHeaderView(0);
        LinearLayout adContainer1 = header.findViewById(R.id.nav_fb_bannner_ads1);
        LinearLayout adContainer2 = header.findViewById(R.id.nav_fb_bannner_ads2);
        LinearLayout adContainer3 = header.findViewById(R.id.nav_fb_bannner_ads3);
        LinearLayout adContainer4 = header.findViewById(R.id.nav_fb_bannner_ads4);
        adContainer1.setVisibility(View.VISIBLE);
        adContainer2.setVisibility(View.VISIBLE);
        adContainer3.setVisibility(View.VISIBLE);
        adContainer4.setVisibility(View.VISIBLE);
    }

    /**
     * Each view is checked for null on its own, so this is a no-op before the first creation and
     * can be called from Quit, onDestroy and before re-creation in any order.
     */
    private void facebook_Nav_banner_ads_destroy() {
        if (fb_adView1 != null) {
            fb_adView1.destroy();
        }
        if (fb_adView2 != null) {
            fb_adView2.destroy();
        }
        if (fb_adView3 != null) {
            fb_adView3.destroy();
        }
        if (fb_adView4 != null) {
            fb_adView4.destroy();
        }
    }
}
