package com.belvoria.rwenie;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README: mvn -B test -Dtest=StartTest): Robolectric plays the phone. The manifest's App is
 * created, then the launcher entry the package manager resolves is started the way a launcher starts
 * it. The texts visible on the screen (activity and open dialogs) are printed, and the screen is
 * written to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheFirstScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        AppRunner.freshProcess();
        Activity activity = AppRunner.launch();
        System.out.println("launcher entry: " + activity.getComponentName().getClassName());
        List<String> texts = AppRunner.texts(activity);
        System.out.println("on screen: " + texts);
        assertFalse(texts.isEmpty());

        List<View> windows = AppRunner.windows(activity);
        View decor = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("screen written to " + out.getAbsolutePath());
    }
}
