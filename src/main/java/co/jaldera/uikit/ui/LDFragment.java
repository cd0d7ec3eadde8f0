/*
 * Base page for LDActivity. It splits view setup into three hooks and uses the animation
 * LDActivity sets for a goBack. It also offers a shared background thread pool, and main-thread
 * posting that skips the work once the page has no view.
 */
package co.jaldera.uikit.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.jaldera.foundation.utils.common.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A page of an LDActivity: view hooks, background tasks and UI-thread posting.
 */
public class LDFragment extends Fragment {
	/**
	 * Static, so every page shares one cached pool; tasks run off the UI thread and must use
	 * runOnUiThread to touch views.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The hooks run in order: init, then restore (only when savedInstanceState is non-null),
		// then post-init.
		onInitView(view, savedInstanceState);
		if (savedInstanceState != null) {
			onRestoreView(view, savedInstanceState);
		}
		onPostInitView(view, savedInstanceState);
	}

	protected void onInitView(View view, Bundle savedInstanceState) {
	}

	protected void onRestoreView(View view, Bundle savedInstanceState) {
	}

	protected void onPostInitView(View view, Bundle savedInstanceState) {
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		LDActivity activity = (LDActivity) getActivity();
		// LDActivity holds non-zero ids only while its goBack pops, so every other transition gets
		// null here and no custom animation; nextAnim is not used.
		int anim = activity == null ? 0 : (enter ? activity.enterAnim : activity.exitAnim);
		return anim == 0 ? null : AnimationUtils.loadAnimation(activity, anim);
	}

	public void addTask(Runnable task) {
		EXECUTOR.execute(task);
	}

	/** Runs action on the UI thread, unless the page's view is gone by then. */
	public void runOnUiThread(Runnable action) {
		HANDLER.post(whileShown(action));
	}

	public void runDelayed(Runnable action, long delayMillis) {
		HANDLER.postDelayed(whileShown(action), delayMillis);
	}

	private Runnable whileShown(final Runnable action) {
		return new Runnable() {
			@Override
			public void run() {
				// Checked when the action runs, not when it is posted, so an action queued before
				// the page lost its view is dropped.
				if (getView() != null) {
					action.run();
				}
			}
		};
	}

	public void showToast(int stringId) {
		ToastUtil.show(stringId);
	}

	public void setPageTitle(String title) {
		// The page must be attached, since getActivity() is null otherwise.
		getActivity().setTitle(title);
	}

	public void refreshView() {
		if (getView() != null) {
			getView().invalidate();
		}
	}

	public void goBack(int enterAnim, int exitAnim) {
		((LDActivity) getActivity()).goBack(enterAnim, exitAnim);
	}
}
