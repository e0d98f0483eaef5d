/*
 * Builds the login screen once with native graphics, lets the main looper settle, walks the view
 * tree for its visible texts, then draws the window's decor view into a bitmap and saves it.
 */
package com.fenlano.android.hayyloapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlano.android.hayyloapp.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, which the plain test command leaves out: the app's launcher on the stub server,
 * as README says. Prints the texts of the screen and writes it to target/login.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Advances the main looper by 300 ms so that posted layout and focus work is done before
        // printing and drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create missing
        // directories.
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Server: " + stub.getBaseUrl() + "\nScreen: target/login.png");
    }

    private static void print(View view) {
        // Prints only text views that are shown, and an empty one prints its hint in brackets.
        // Other view groups are searched depth first, in child order.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
