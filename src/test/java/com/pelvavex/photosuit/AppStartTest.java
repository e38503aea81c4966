/*
 * Finds the app's single launcher activity through the package manager rather than naming a class,
 * and starts it with the launcher intent. A StandInServer serves the stubs/standin-data folder
 * while this runs, and it starts first so its URL is already in the app's preference. The test
 * checks that each of the seven home menu images is visible and has a drawable, then renders the
 * whole window into a PNG under target.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.pelvavex.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start: the manifest's launcher, with the stand-in server running, shows the home screen;
 * a PNG of it goes to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsHomeScreenWithItsMenu() throws Exception {
        StandInServer server = AppTestSupport.startServer(new File("stubs/standin-data"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is required, so the class loaded below is unambiguous.
        assertEquals(1, launchers.size());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launchers.get(0).activityInfo.name);

        // setup() runs create, start, resume and visible, so the views are laid out before they
        // are checked and drawn.
        Activity home = Robolectric.buildActivity(launcher, main).setup().get();

        for (int id : new int[] {R.id.menu_start, R.id.menu_idea, R.id.menu_album, R.id.menu_moreApps,
                R.id.menu_rate, R.id.menu_share, R.id.menu_more}) {
            ImageView menu = (ImageView) home.findViewById(id);
            assertEquals(View.VISIBLE, menu.getVisibility());
            assertNotNull(menu.getDrawable());
        }
        View screen = home.getWindow().getDecorView();
        // Native graphics mode makes the draw produce real pixels. The bitmap takes the decor
        // view's laid-out size.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that the compress call wrote the image.
        assertTrue(png.length() > 0);
        server.stop();
    }
}
