package org.ralronor.aser.lite;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralronor.aser.lite.activities.MainActivity;
import org.ralronor.aser.lite.models.Student;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, MainActivity under Robolectric, and writes the screen it shows to
 * target/screen.png; or surveys a child and starts the app again, which syncs the child to the web
 * service (see README.md). Not one of the tests: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Screens.start();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screen.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Shown: " + Screens.title(activity) + " (" + Screens.shown(activity).getClass().getSimpleName()
                + "), picture in " + file.getAbsolutePath());
    }

    @Test
    public void surveyAndSync() {
        MainActivity activity = Screens.toSubtraction("English");
        Screens.solve(activity, R.id.sub_question_one, "19");
        Screens.solve(activity, R.id.sub_question_two, "36");
        Screens.tap(activity, R.id.bt_end_math_test);
        Screens.tap(activity, R.id.bt_end_survey_reportscreen);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.tap(activity, R.id.activity_partner_culmination_button_exit);
        Screens.start();
        System.out.println("Synced: " + Student.find(Student.class, "synced = ?", "1").size() + " child");
    }
}
