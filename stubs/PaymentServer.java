package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the SDK's account and billing server, which is not part of this project. It keeps
 * accounts and orders in memory and answers the SDK's actions (POST /action, form-encoded,
 * JSON reply with code 0 for success, 1 for a refusal and 2 for an unknown session or account,
 * and msg). It sends no SMS and charges nothing: codes are printed, and an order stays
 * "processing" until a test calls markPaid. Run: java stubs/PaymentServer.java [port]
 */
public class PaymentServer {
	static class Account {
		String name, pwd, uid, token, question, answer, phone, card, code, payCode;
		boolean verified;
	}

	private final Map<String, Account> accounts = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
	private final Random random = new Random();
	private int nextUid = 10001;
	private int nextOrder = 1;
	private HttpServer server;
	/** The last message that would have gone out by SMS, as printed. */
	public volatile String lastMessage;

	public static void main(String[] args) throws IOException {
		new PaymentServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
	}

	public void start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
		System.out.println("Payment server stand-in on http://localhost:" + port + "/");
	}

	public void stop() {
		server.stop(0);
	}

	/** For tests only: the bank confirms the order. */
	public synchronized void markPaid(String order) {
		orders.get(order).put("status", "paid");
	}

	/** For tests only: gives an account a bound card for fast pay. */
	public synchronized void bindCard(String account, String bindCode) {
		accounts.get(account).card = bindCode;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		if (path.startsWith("head/")) {
			BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			for (int i = 0; i < 48 * 48; i++) {
				image.setRGB(i % 48, i / 48, new Color(0x42, 0x85, 0xF4).getRGB());
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			body = png.toByteArray();
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		} else {
			Map<String, String> form = new LinkedHashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
			Map<String, Object> reply;
			synchronized (this) {
				reply = answer(path, form, exchange.getRequestHeaders().getFirst("Host"));
			}
			body = json(reply).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private Account find(String id) {
		for (Account a : accounts.values()) {
			if (a.name.equals(id) || a.uid.equals(id)) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, Object> reply(int code, String msg, Object... fields) {
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("code", code);
		reply.put("msg", msg);
		for (int i = 0; i < fields.length; i += 2) {
			reply.put((String) fields[i], fields[i + 1]);
		}
		return reply;
	}

	private static Map<String, Object> ok(Object... fields) {
		return reply(0, "", fields);
	}

	private String code() {
		return String.format("%06d", random.nextInt(1000000));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private void sms(String line) {
		lastMessage = line;
		System.out.println(line);
	}

	private Map<String, Object> answer(String action, Map<String, String> p, String host) {
		Account a;
		switch (action) {
		case "regist":
			a = new Account();
			a.uid = String.valueOf(nextUid++);
			a.name = "u" + a.uid;
			a.pwd = "";
			while (a.pwd.length() < 8) {
				a.pwd += "abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32));
			}
			accounts.put(a.name, a);
			a.token = UUID.randomUUID().toString();
			return ok("account", a.name, "pwd", a.pwd, "uid", a.uid, "token", a.token, "time", now());
		case "login":
			a = accounts.get(p.get("account"));
			if (a == null || !a.pwd.equals(p.get("pwd"))) {
				return reply(1, "账号或密码错误");
			}
			a.token = UUID.randomUUID().toString();
			return ok("uid", a.uid, "token", a.token, "time", now());
		case "userinfo":
			a = find(p.getOrDefault("id", ""));
			if (a == null || a.token == null || !a.token.equals(p.get("token"))) {
				return reply(2, "登录已失效，请重新登录");
			}
			return ok("uid", a.uid, "name", a.name, "head", "http://" + host + "/head/" + a.uid + ".png", "card",
					a.card == null ? "" : a.card);
		case "modifypwd":
			a = accounts.get(p.get("account"));
			if (a == null) {
				return reply(2, "账号不存在");
			}
			if (!a.pwd.equals(p.get("oldpwd"))) {
				return reply(1, "旧密码错误");
			}
			a.pwd = p.get("newpwd");
			return ok();
		case "findpwd":
			a = accounts.get(p.get("account"));
			if (a == null) {
				return reply(1, "账号不存在");
			}
			if (a.question == null) {
				return reply(1, "该账号未设置密保问题");
			}
			return ok("uuid", a.name, "question", a.question);
		case "verifyanswer":
			a = accounts.get(p.get("uuid"));
			if (a == null || a.answer == null || !a.answer.equals(p.get("answer"))) {
				return reply(1, "答案错误");
			}
			a.verified = true;
			return ok();
		case "fetchcode":
			a = null;
			for (Account b : accounts.values()) {
				a = p.get("phone").equals(b.phone) ? b : a;
			}
			if (a == null) {
				return reply(1, "该手机号未绑定账号");
			}
			a.code = code();
			sms("SMS to " + a.phone + ": " + a.code);
			return ok("token", a.name);
		case "verifycode":
			a = accounts.get(p.get("token"));
			if (a == null || a.code == null || !a.code.equals(p.get("code"))) {
				return reply(1, "验证码错误");
			}
			a.verified = true;
			return ok();
		case "resetpwd":
			a = accounts.get(p.get("uuid"));
			if (a == null || !a.verified) {
				return reply(1, "账号未通过验证");
			}
			a.verified = false;
			a.pwd = p.get("pwd");
			return ok();
		case "setprotect":
			a = find(p.getOrDefault("uid", ""));
			if (a == null) {
				return reply(2, "账号不存在");
			}
			a.question = p.get("question");
			a.answer = p.get("answer");
			return ok();
		case "bindphone":
			a = find(p.getOrDefault("uid", ""));
			if (a == null) {
				return reply(2, "账号不存在");
			}
			for (Account b : accounts.values()) {
				if (b != a && p.get("phone").equals(b.phone)) {
					return reply(1, "该手机号已绑定其他账号");
				}
			}
			a.phone = p.get("phone");
			return ok();
		case "paylist":
			a = find(p.getOrDefault("uid", ""));
			List<Object> list = new ArrayList<>();
			for (Map<String, Object> order : orders.values()) {
				if (a != null && a.uid.equals(order.get("uid"))) {
					Map<String, Object> item = new LinkedHashMap<>(order);
					item.remove("uid");
					list.add(item);
				}
			}
			return ok("list", list);
		case "pay":
			return pay(find(p.getOrDefault("id", "")), p);
		case "payresult":
			Map<String, Object> order = orders.get(p.get("order"));
			return order == null ? reply(1, "订单不存在") : ok("status", order.get("status"));
		default:
			return reply(1, "未知请求");
		}
	}

	private Map<String, Object> pay(Account a, Map<String, String> p) {
		if (a == null) {
			return reply(2, "账号不存在");
		}
		String type = p.get("type");
		if ("FastPay".equals(type)) {
			if (a.card == null || !a.card.equals(p.get("card"))) {
				return reply(1, "银行卡信息不完整");
			}
			if (!p.containsKey("code")) {
				a.payCode = code();
				sms("Pay code for card " + a.card + ": " + a.payCode);
				return ok();
			}
			if (!p.get("code").equals(a.payCode)) {
				return reply(1, "支付验证码错误");
			}
			a.payCode = null;
		} else if (!"AliPay".equals(type) && (p.getOrDefault("no", "").isEmpty() || p.getOrDefault("pwd", "").isEmpty())) {
			return reply(1, "卡号或密码为空");
		}
		Map<String, Object> order = new LinkedHashMap<>();
		order.put("order", "D" + (100000 + nextOrder++));
		order.put("amount", Float.parseFloat(p.get("amount")));
		order.put("type", type);
		order.put("time", now());
		order.put("status", "processing");
		order.put("uid", a.uid);
		orders.put((String) order.get("order"), order);
		return ok("order", order.get("order"));
	}

	private static String json(Object value) {
		if (value instanceof Map) {
			StringBuilder out = new StringBuilder("{");
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(out.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			}
			return out.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder out = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				out.append(out.length() > 1 ? "," : "").append(json(item));
			}
			return out.append(']').toString();
		}
		if (value instanceof Number) {
			return value.toString();
		}
		StringBuilder out = new StringBuilder("\"");
		for (char c : value.toString().toCharArray()) {
			out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return out.append('"').toString();
	}
}
