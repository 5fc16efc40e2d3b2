/*
 * Stand-in for the B4X library class Xml2Map (not the original code), over the JDK's SAX parser:
 * Parse2 gives a Map of the root element. An element is a Map of its children (with its
 * attributes as a Map under "Attributes" and any text under "Text"), or a String when it holds only
 * text; a child name that occurs more than once gives a java.util.List of those values.
 */
package b4j.udxlog_win;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

public class xml2map extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new anywheresoftware.b4j.objects.FxBA("b4j.udxlog_win", "b4j.udxlog_win.xml2map", this);
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			ba.htSubs = htSubs;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public anywheresoftware.b4a.keywords.Common __c = null;

	public String _class_globals() throws Exception {
		return "";
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return "";
	}

	/** One open element while parsing. */
	private static final class Element {
		final String name;
		final Map.MyMap children = new Map.MyMap();
		Map.MyMap attributes;
		final StringBuilder text = new StringBuilder();

		Element(String name) {
			this.name = name;
		}

		Object value() {
			String t = text.toString().trim();
			if (children.isEmpty() && attributes == null)
				return t;
			Map.MyMap m = new Map.MyMap();
			if (attributes != null)
				m.put("Attributes", attributes);
			m.putAll(children);
			if (!t.isEmpty())
				m.put("Text", t);
			return m;
		}

		void add(String child, Object value) {
			Object old = children.get(child);
			if (old == null)
				children.put(child, value);
			else if (old instanceof Repeated)
				((Repeated) old).add(value);
			else {
				Repeated l = new Repeated();
				l.add(old);
				l.add(value);
				children.put(child, l);
			}
		}
	}

	/** The list made for a repeated child name. */
	private static final class Repeated extends ArrayList<Object> {
		private static final long serialVersionUID = 1L;
	}

	/** Reads the whole stream and closes it. */
	public Map _parse2(File.InputStreamWrapper _input) throws Exception {
		Element top = new Element("");
		ArrayDeque<Element> stack = new ArrayDeque<Element>();
		stack.push(top);
		try (InputStream in = _input.getObject()) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes atts) {
					Element e = new Element(qName);
					if (atts.getLength() > 0) {
						e.attributes = new Map.MyMap();
						for (int i = 0; i < atts.getLength(); i++)
							e.attributes.put(atts.getQName(i), atts.getValue(i));
					}
					stack.push(e);
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					Element e = stack.pop();
					stack.peek().add(e.name, e.value());
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					stack.peek().text.append(ch, start, length);
				}
			});
		}
		Map m = new Map();
		m.setObject(top.children);
		return m;
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
