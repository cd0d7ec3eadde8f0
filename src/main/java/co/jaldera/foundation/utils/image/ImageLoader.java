package co.jaldera.foundation.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL on a background thread and sets it on the UI thread.
 */
public class ImageLoader {
	private static final ImageLoader INSTANCE = new ImageLoader();
	/**
	 * One thread, so downloads run one at a time in the order display was called.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	public void display(final String url, final ImageView imageView) {
		executor.execute(() -> {
			try (InputStream in = new URL(url).openStream()) {
				final Bitmap bitmap = BitmapFactory.decodeStream(in);
				// Views may only be touched on the main thread. A stream that decodes to no bitmap
				// gives null here, and null clears the view.
				handler.post(() -> imageView.setImageBitmap(bitmap));
			} catch (Exception e) {
				// No image: the view keeps what it shows.
			}
		});
	}
}
