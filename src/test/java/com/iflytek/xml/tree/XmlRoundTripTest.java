/*
 * Builds a document with the tree API, writes it out, parses the text back and compares the two.
 * Escaping, attribute values, sibling order and empty elements must all survive one pass through
 * XmlWriter and XmlParser.
 */
package com.iflytek.xml.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmlRoundTripTest {

	@Test
	public void writtenDocumentParsesBackWithTextAttributesAndOrder() {
		XmlDocument doc = new XmlDocument();
		XmlElement root = doc.createRootElement("request");
		root.createSubElement("cmd").setValue("login");
		XmlElement user = root.createSubElement("userinfo");
		// A double quote inside an attribute value must be escaped on writing for the value to
		// parse back intact.
		user.setAttribute("type", "a\"b");
		// Markup characters and non-ASCII text in element content.
		XmlUtils.setElementText(user, "name", "<张三> & 'co'");
		// A second element with the same name, which must keep its place after the first.
		user.createSubElement("name").setValue("second");
		root.createSubElement("empty");

		XmlDocument parsed = XmlParser.parse(XmlWriter.toXmlString(doc));

		XmlElement parsedUser = XmlUtils.getFirstElement(parsed.getRoot(), "userinfo");
		assertEquals("login", XmlUtils.getElementText(parsed.getRoot(), "cmd"));
		assertEquals("a\"b", parsedUser.getAttribute("type"));
		assertEquals(2, parsedUser.getSubElements("name").size());
		assertEquals("<张三> & 'co'", parsedUser.getSubElements("name").get(0).getValue());
		assertEquals("second", parsedUser.getSubElements("name").get(1).getValue());
		assertEquals("", XmlUtils.getElementText(parsed.getRoot(), "empty"));
		assertNull(XmlUtils.getFirstElement(parsed.getRoot(), "missing"));
		// Writing the parsed tree again must give the same text as the original.
		assertEquals(XmlWriter.toXmlString(doc), XmlWriter.toXmlString(parsed));
	}

	@Test
	public void malformedOrEmptyTextGivesNoDocument() {
		// Mismatched tags and blank input both give null rather than a document.
		assertNull(XmlParser.parse("<a><b></a>"));
		assertNull(XmlParser.parse("  "));
	}
}
