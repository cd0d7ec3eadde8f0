package co.jaldera.uikit.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import co.jaldera.foundation.utils.common.ResourceHelper;

import java.util.Stack;

/**
 * Hosts the SDK's pages as a stack of fragments. The first page is the fragment class named by
 * the intent extra EXTRA_PAGE.
 */
public class LDActivity extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
	public static final String EXTRA_PAGE = "page";

	/** The pages shown, top last; kept in step with the fragment manager's back stack. */
	protected final Stack<Fragment> fragmentStack = new Stack<Fragment>();
	int enterAnim;
	int exitAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ResourceHelper must be initialised before any of the id lookups below.
		ResourceHelper.init(this);
		setContentView(ResourceHelper.getLayoutId("activity_base"));
		// This is registered before the first page is shown, so fragmentStack is trimmed on every
		// later back-stack change.
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		onSetupViews(savedInstanceState);
		// After a restore, the fragment manager brings back its own pages, so the first page is
		// only added on a fresh start.
		if (savedInstanceState == null) {
			showFragment(Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_PAGE)));
		}
	}

	protected void onSetupViews(Bundle savedInstanceState) {
	}

	public void showFragment(Fragment fragment) {
		// Each call adds one page here and one back-stack entry, which keeps the stack's size
		// equal to the entry count.
		fragmentStack.push(fragment);
		getSupportFragmentManager().beginTransaction()
				.replace(ResourceHelper.getViewId("container_fragment"), fragment)
				.addToBackStack(fragment.getClass().getName()).commit();
	}

	/**
	 * Leaves the top page; the page shown again plays enterAnim, the one leaving exitAnim (0 for
	 * none).
	 */
	public void goBack(int enterAnim, int exitAnim) {
		// LDFragment.onCreateAnimation reads these during the immediate pop. They are then reset
		// to 0, so other transitions use none.
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
		getSupportFragmentManager().popBackStackImmediate();
		this.enterAnim = 0;
		this.exitAnim = 0;
	}

	@Override
	public void onBackStackChanged() {
		// Drops the pages the back stack has lost. A push never shrinks the entry count, so this
		// loop only removes pages after a pop.
		while (fragmentStack.size() > getSupportFragmentManager().getBackStackEntryCount()) {
			fragmentStack.pop();
		}
	}

	@Override
	public void onBackPressed() {
		goBack(0, 0);
	}
}
