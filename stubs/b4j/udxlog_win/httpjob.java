/*
 * Stand-in for the B4X library class HttpJob (not the original code): one HTTP request (GET,
 * POST of a text, POST multipart/form-data) sent by httputils2service. When it is done,
 * JobDone(job) is raised on the target on the message loop, with the job as sender. Written from
 * what the program's modules call.
 */
package b4j.udxlog_win;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.httpjob", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	/** A file part of PostMultipart (B4X type MultipartFileData). */
	public static class _multipartfiledata {
		public boolean IsInitialized;
		public String Dir;
		public String FileName;
		public String KeyName;
		public String ContentType;

		public void Initialize() {
			IsInitialized = true;
			Dir = "";
			FileName = "";
			KeyName = "";
			ContentType = "";
		}

		@Override
		public String toString() {
			return BA.ObjectToString(FileName);
		}
	}

	/** What GetRequest gives: the timeout and content type are read when the request is sent. */
	public static class HttpRequestWrapper {
		int timeout = 30000;
		String contentType;

		public void setTimeout(int ms) {
			timeout = ms;
		}

		public void SetContentType(String contentType) {
			this.contentType = contentType;
		}
	}

	public anywheresoftware.b4a.keywords.Common __c = null;
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public HttpRequestWrapper _req = null;
	/** Set by the sending sub: method, URL and body; the reply body when done. */
	public String _method = "";
	public String _url = "";
	public byte[] _body = null;
	public byte[] _response = null;

	public String _class_globals() throws Exception {
		_jobname = "";
		_success = false;
		_errormessage = "";
		_target = null;
		_req = new HttpRequestWrapper();
		_method = "";
		_url = "";
		_body = null;
		_response = null;
		return "";
	}

	public Object _initialize(BA _ba, String _name, Object _target) throws Exception {
		innerInitialize(_ba);
		_jobname = _name;
		this._target = _target;
		return "";
	}

	public String _download(String _link) throws Exception {
		_req = new HttpRequestWrapper();
		_method = "GET";
		_url = _link;
		_body = null;
		httputils2service._submitjob(this);
		return "";
	}

	public String _poststring(String _link, String _text) throws Exception {
		_req = new HttpRequestWrapper();
		_req.contentType = "application/x-www-form-urlencoded";
		_method = "POST";
		_url = _link;
		_body = _text.getBytes(StandardCharsets.UTF_8);
		httputils2service._submitjob(this);
		return "";
	}

	/** The name/value fields first, then each file part read from its Dir and FileName. */
	public String _postmultipart(String _link, Map _namevalues, List _files) throws Exception {
		String boundary = "---------------------------" + Long.toHexString(System.nanoTime());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (_namevalues != null && _namevalues.IsInitialized()) {
			for (java.util.Map.Entry<Object, Object> e : _namevalues.getObject().entrySet()) {
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
						+ BA.ObjectToString(e.getValue()) + "\r\n");
			}
		}
		if (_files != null && _files.IsInitialized()) {
			for (Object o : _files.getObject()) {
				_multipartfiledata fd = (_multipartfiledata) o;
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fd.KeyName + "\"; filename=\""
						+ fd.FileName + "\"\r\nContent-Type: " + fd.ContentType + "\r\n\r\n");
				try (InputStream in = File.OpenInput(fd.Dir, fd.FileName).getObject()) {
					in.transferTo(out);
				}
				write(out, "\r\n");
			}
		}
		write(out, "--" + boundary + "--\r\n");
		_req = new HttpRequestWrapper();
		_req.contentType = "multipart/form-data; boundary=" + boundary;
		_method = "POST";
		_url = _link;
		_body = out.toByteArray();
		httputils2service._submitjob(this);
		return "";
	}

	private static void write(ByteArrayOutputStream out, String s) {
		out.writeBytes(s.getBytes(StandardCharsets.UTF_8));
	}

	public HttpRequestWrapper _getrequest() throws Exception {
		return _req;
	}

	public String _getstring() throws Exception {
		return new String(_response == null ? new byte[0] : _response, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		File.InputStreamWrapper w = new File.InputStreamWrapper();
		w.setObject(new ByteArrayInputStream(_response == null ? new byte[0] : _response));
		return w;
	}

	public String _release() throws Exception {
		_response = null;
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
