/*
 * Forwards UI requests from a fragment to its host activity: returning to the game, clearing the
 * fragment stack, showing or hiding error and loading groups, and setting title bar text. Each
 * method looks up the activity when it is called. It forwards only when that activity implements
 * the matching callback interface; otherwise the call does nothing. No state is kept here, so
 * every call depends only on the current host.
 */
package com.yz.game.sdk.ui.base;

import android.support.v4.app.FragmentActivity;

import co.jaldera.foundation.utils.extend.LDContextHelper;
import co.jaldera.uikit.ui.LDFragment;

import com.yz.game.sdk.ui.a.BackToGameCallback;
import com.yz.game.sdk.ui.a.FragmentStackCallback;
import com.yz.game.sdk.ui.a.ErrorGroupCallback;
import com.yz.game.sdk.ui.a.LoadingGroupCallback;
import com.yz.game.sdk.ui.a.TitlebarCallback;

public class BaseFragment extends LDFragment implements BackToGameCallback, FragmentStackCallback, ErrorGroupCallback, LoadingGroupCallback, TitlebarCallback {

	@Override
	public void backToGame() {
		// getActivity returns null while the fragment is not attached, so each forwarding method
		// checks for null before the type check.
		FragmentActivity activity = getActivity();
		if(activity != null) {
			// A host activity that lacks this interface silently ignores the request instead of
			// failing a cast.
			if(activity instanceof BackToGameCallback) {
				((BackToGameCallback)activity).backToGame();
			}
		}
	}

	@Override
	public void clearFragmentStack() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof FragmentStackCallback) {
				((FragmentStackCallback)activity).clearFragmentStack();
			}
		}
	}

	@Override
	public void dismissErrorGroup() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof ErrorGroupCallback) {
				((ErrorGroupCallback)activity).dismissErrorGroup();
			}
		}
	}

	@Override
	public void dismissLoadingGroup() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof LoadingGroupCallback) {
				((LoadingGroupCallback)activity).dismissLoadingGroup();
			}
		}
	}
	
	public void goBackWithAnimation() {
		// Resolves the two animations by name through LDContextHelper and passes them to the
		// inherited goBack.
		goBack(LDContextHelper.getAnim("sdk_slide_in_top"), LDContextHelper.getAnim("sdk_slide_out_bottom"));
	}

	@Override
	public boolean isLoadingGroupVisable() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof LoadingGroupCallback) {
				return ((LoadingGroupCallback)activity).isLoadingGroupVisable();
			}
		}
		// Reports not visible when the fragment is detached or the host cannot answer.
		return false;
	}

	/**
	 * The default does nothing; subclasses can override it to handle the click.
	 */
	@Override
	public void onErrorGroupClicked() {
		
	}

	@Override
	public void setTitlebarText(String text) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof TitlebarCallback) {
				((TitlebarCallback)activity).setTitlebarText(text);
			}
		}
	}

	@Override
	public void showErrorGroup() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof ErrorGroupCallback) {
				((ErrorGroupCallback)activity).showErrorGroup();
			}
		}
	}

	@Override
	public void showErrorGroup(String msg) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof ErrorGroupCallback) {
				((ErrorGroupCallback)activity).showErrorGroup(msg);
			}
		}
	}

	@Override
	public void showLoadingGroup() {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof LoadingGroupCallback) {
				((LoadingGroupCallback)activity).showLoadingGroup();
			}
		}
	}

	@Override
	public void showLoadingGroup(String msg) {
		FragmentActivity activity = getActivity();
		if(activity != null) {
			if(activity instanceof LoadingGroupCallback) {
				((LoadingGroupCallback)activity).showLoadingGroup(msg);
			}
		}
	}
	
}
