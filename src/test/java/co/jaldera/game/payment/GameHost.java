package co.jaldera.game.payment;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.jaldera.game.payment.session.PayListener;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.ui.FragLogin;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: plays the game under Robolectric, the host. It runs the stand-in server, signs in
 * through the login page where the page needs a session, sets the amount and the pay listener,
 * opens the page named by -Dpage (FragLogin by default) and writes what the screen shows: its
 * texts, and a PNG under target/. Not one of the tests: run it with
 * mvn -B test -Dtest=GameHost -Dpage=FragPayList
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost extends PageTest {

	@Test
	public void play() throws Exception {
		String page = System.getProperty("page", "FragLogin");
		// Amount and pay listener are set before any page opens. The listener prints what the game
		// would be told.
		SessionManager.setAmount(30);
		SessionManager.setPayListener(new PayListener() {
			@Override
			public void onPaySuccess(String orderId, float price) {
				System.out.println("game: paid " + orderId + " " + price);
			}

			@Override
			public void onBackToGame() {
				System.out.println("game: back to the game");
			}
		});
		// Other pages need a session: quick registration on the login page signs in and finishes
		// that activity.
		if (!page.equals("FragLogin")) {
			open(FragLogin.class);
			click(top(), "btn_regist");
			waitFor(activity::isFinishing);
		}
		// page must be a simple class name in the ui package.
		open(Class.forName("co.jaldera.game.payment.ui." + page).asSubclass(android.support.v4.app.Fragment.class));
		// About 2.5 s of real time passes, with the looper moved 50 ms each round, so background
		// requests and delayed posts can finish.
		long end = System.currentTimeMillis() + 2500;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		View screen = activity.getWindow().getDecorView();
		System.out.println("title: " + activity.getTitle());
		printTexts(screen);
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		// The bitmap matches the decor view's size; NATIVE graphics mode lets draw() render real
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target", page + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// Hidden views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in parentheses instead.
			System.out.println("text: " + text.getText() + (text.getText().length() == 0 ? "(" + text.getHint() + ")" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
