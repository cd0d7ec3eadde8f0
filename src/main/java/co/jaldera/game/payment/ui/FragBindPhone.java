/*
 * A page with one phone field that binds the number to the signed-in account. The submit button
 * and the keyboard's Next or Done action both call submit. submit checks the input and then queues
 * a BindPhoneRequest with the session's uid.
 */
package co.jaldera.game.payment.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.game.payment.request.BaseRequest;
import co.jaldera.game.payment.request.BindPhoneRequest;
import co.jaldera.game.payment.session.SessionManager;
import co.jaldera.game.payment.ui.base.BaseFragment;

import org.json.JSONObject;

/**
 * Binds a phone to the signed-in account, so that password recovery by phone finds it. The
 * number is checked as on FragFindPwdPhone.
 */
public class FragBindPhone extends BaseFragment implements View.OnClickListener {
	private EditText phoneInput;
	private View submitButton;

	public static FragBindPhone newInstance() {
		return new FragBindPhone();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(ResourceHelper.getLayoutId("frag_bind_phone"), container, false);
	}

	@Override
	protected void onInitView(View view, Bundle savedInstanceState) {
		super.onInitView(view, savedInstanceState);
		phoneInput = (EditText) view.findViewById(ResourceHelper.getViewId("et_phone"));
		phoneInput.setOnEditorActionListener(new EditorSubmitListener(this::submit));
		submitButton = view.findViewById(ResourceHelper.getViewId("btn_submit"));
		submitButton.setOnClickListener(this);
	}

	/**
	 * Only emptiness and length are checked. For example, "1380013800" (10 characters) gets the
	 * incorrect-phone toast, while any 11 characters go on to the server.
	 */
	final void submit() {
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			showToast(ResourceHelper.getStringId("hint_input_binded_phone"));
		} else if (phone.length() != 11) {
			showToast(ResourceHelper.getStringId("event_phone_incorret"));
		} else {
			// A session must be set, because its uid is read without a null check. Refusals and
			// network errors fall to ToastCallback's default handling.
			addTask(BindPhoneRequest.create(SessionManager.getSession().uid, phone).withListener(new BaseRequest.ToastCallback() {
				@Override
				public void onSuccess(JSONObject reply) {
					showToast(ResourceHelper.getStringId("event_bind_phone_success"));
				}
			}));
		}
	}

	@Override
	public void onClick(View view) {
		// The views are compared by identity, so only the button found in onInitView triggers
		// submit.
		if (view == submitButton) {
			submit();
		}
	}
}
