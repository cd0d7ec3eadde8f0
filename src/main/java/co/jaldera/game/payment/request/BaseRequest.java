package co.jaldera.game.payment.request;

import android.os.Handler;
import android.os.Looper;

import co.jaldera.foundation.utils.common.ResourceHelper;
import co.jaldera.foundation.utils.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * One call to the SDK's server, run as a background task: posts the action's form to
 * server_url + action and hands the JSON reply to the callback on the UI thread. Code 0 is
 * success; another code comes with the server's message; an I/O error or a reply that is not
 * the expected JSON is a network error.
 */
public class BaseRequest implements Runnable {
	/** Code of a reply whose session or account is unknown. */
	public static final int CODE_SESSION_INVALID = 2;

	public interface Callback {
		void onSuccess(JSONObject reply) throws JSONException;

		void onFailure(int code, String msg);

		void onNetworkError();
	}

	/** A callback whose refusal and network error are toasts. */
	public abstract static class ToastCallback implements Callback {
		@Override
		public void onFailure(int code, String msg) {
			ToastUtil.show(msg);
		}

		@Override
		public void onNetworkError() {
			ToastUtil.show(networkError());
		}
	}

	/**
	 * A main-thread handler, so callbacks always run on the UI thread, whatever thread runs this
	 * request.
	 */
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private final String action;
	private final String[] params;
	/**
	 * Must be set before run, since every outcome calls it.
	 */
	private Callback callback;

	/** params are names and values in turn. */
	public BaseRequest(String action, String... params) {
		this.action = action;
		this.params = params;
	}

	public BaseRequest withListener(Callback callback) {
		this.callback = callback;
		return this;
	}

	public static String networkError() {
		return ResourceHelper.getContext().getString(ResourceHelper.getStringId("event_network_error"));
	}

	@Override
	public void run() {
		try {
			// The body must be a JSON object. An array or plain text throws JSONException and is
			// reported as a network error.
			final JSONObject reply = new JSONObject(post());
			HANDLER.post(new Runnable() {
				@Override
				public void run() {
					deliver(reply);
				}
			});
		} catch (IOException | JSONException e) {
			HANDLER.post(new Runnable() {
				@Override
				public void run() {
					callback.onNetworkError();
				}
			});
		}
	}

	private void deliver(JSONObject reply) {
		// A reply without code counts as -1, which is a failure.
		int code = reply.optInt("code", -1);
		if (code != 0) {
			// msg is empty when the reply carries none.
			callback.onFailure(code, reply.optString("msg"));
			return;
		}
		try {
			callback.onSuccess(reply);
		} catch (JSONException e) {
			// A reply missing a field the callback needs is reported as a network error too.
			callback.onNetworkError();
		}
	}

	private String post() throws IOException {
		StringBuilder form = new StringBuilder();
		// Names and values alternate. An odd count throws ArrayIndexOutOfBoundsException when it
		// reaches the last name.
		for (int i = 0; i < params.length; i += 2) {
			// Names and values are both form-encoded, and a null value goes as empty. For example,
			// code with value 12 34 is sent as code=12+34.
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
		}
		String server = ResourceHelper.getContext().getString(ResourceHelper.getStringId("server_url"));
		// The action is appended as it is, so server_url must end where an action name begins.
		HttpURLConnection connection = (HttpURLConnection) new URL(server + action).openConnection();
		// setDoOutput makes this a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		// A status of 400 or more makes getInputStream throw IOException, so such replies become
		// network errors.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}
}
