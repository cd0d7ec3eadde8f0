/*
 * ScrollView that passes each scroll position change to an optional Delegate, after ScrollView's
 * own handling; its only constructor takes layout attributes.
 */
package co.jaldera.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports its scrolling to a delegate.
 */
public class LDScrollView extends ScrollView {
	public interface Delegate {
		void onScrollChanged(LDScrollView view, int x, int y);
	}

	private Delegate delegate;

	public LDScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDelegate(Delegate delegate) {
		this.delegate = delegate;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (delegate != null) {
			// Only the new offsets are passed on; the old ones are dropped.
			delegate.onScrollChanged(this, x, y);
		}
	}
}
