package com.blogspot.briberel.quran_mp3;

import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, and prints what the main screen shows. Not part of the
 * test run: start it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        // As on a phone without Google Play services: the Facebook SDK's identifier lookup can't bind.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Index_Activity activity = Robolectric.buildActivity(Index_Activity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ListView list = activity.findViewById(R.id.listView);
        System.out.println("Toolbar: " + toolbar.getTitle());
        System.out.println("Rows: " + list.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            System.out.println("Row " + (i + 1) + ": " + list.getAdapter().getItem(i));
        }
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        }
    }
}
