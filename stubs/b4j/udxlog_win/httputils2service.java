/*
 * Stand-in for the B4X library module HttpUtils2Service (not the original code): sends the
 * requests of httpjob through java.net.http off the JavaFX thread and completes each job on the
 * message loop by raising JobDone(job) on the job's target, the job as sender. The Java system
 * property "httpjob.baseurl" (e.g. http://127.0.0.1:8089), when set, replaces the scheme, host and
 * port of every URL; path and query are kept.
 */
package b4j.udxlog_win;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.objects.FxBA;

public class httputils2service {
	public static httputils2service mostCurrent = new httputils2service();

	public static Class<?> getObject() {
		return httputils2service.class;
	}

	public static BA ba;
	static {
		ba = new FxBA("b4j.udxlog_win", "b4j.udxlog_win.httputils2service", null);
		ba.loadHtSubs(httputils2service.class);
	}

	public static Common __c = null;
	public static HttpClient _hc = null;

	public static String _process_globals() throws Exception {
		_hc = null;
		return "";
	}

	/** Sends the job once the caller's code has returned to the loop, so later request settings apply. */
	public static String _submitjob(httpjob _job) throws Exception {
		BA.runLater(() -> send(_job));
		return "";
	}

	private static void send(httpjob job) {
		try {
			if (_hc == null)
				_hc = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1)
						.followRedirects(HttpClient.Redirect.NORMAL).connectTimeout(Duration.ofSeconds(30)).build();
			HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(_targeturl(job._url)))
					.timeout(Duration.ofMillis(Math.max(1, job._req.timeout)));
			if (job._method.equals("POST")) {
				b.POST(HttpRequest.BodyPublishers.ofByteArray(job._body));
				if (job._req.contentType != null)
					b.header("Content-Type", job._req.contentType);
			} else
				b.GET();
			_hc.sendAsync(b.build(), HttpResponse.BodyHandlers.ofByteArray()).whenComplete((res, err) -> {
				if (err != null)
					BA.runLater(() -> _completejob(job, false, String.valueOf(err.getCause() != null ? err.getCause() : err), null));
				else if (res.statusCode() >= 200 && res.statusCode() < 300)
					BA.runLater(() -> _completejob(job, true, "", res.body()));
				else {
					String text = new String(res.body(), StandardCharsets.UTF_8);
					String msg = text.isBlank() ? "HTTP error " + res.statusCode() : text;
					BA.runLater(() -> _completejob(job, false, msg, res.body()));
				}
			});
		} catch (Exception e) {
			BA.runLater(() -> _completejob(job, false, e.toString(), null));
		}
	}

	/** Sets the job's result and raises JobDone(job) on its target; called on the message loop. */
	public static String _completejob(httpjob _job, boolean _success, String _errormessage, byte[] _response) {
		_job._success = _success;
		_job._errormessage = _errormessage;
		_job._response = _response;
		BA.of(_job._target).raiseEvent(_job, "JobDone", _job);
		return "";
	}

	/** The URL to send to: characters not allowed in a URI escaped, the base URL applied when set. */
	public static String _targeturl(String _link) {
		StringBuilder sb = new StringBuilder();
		for (byte b : _link.trim().getBytes(StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c > 32 && c < 127 && "\"<>\\^`{|}".indexOf(c) < 0)
				sb.append((char) c);
			else
				sb.append(String.format("%%%02X", c));
		}
		String base = System.getProperty("httpjob.baseurl", "");
		if (base.isEmpty())
			return sb.toString();
		URI u = URI.create(sb.toString());
		String path = u.getRawPath() == null || u.getRawPath().isEmpty() ? "/" : u.getRawPath();
		return base.replaceAll("/+$", "") + path + (u.getRawQuery() == null ? "" : "?" + u.getRawQuery());
	}
}
