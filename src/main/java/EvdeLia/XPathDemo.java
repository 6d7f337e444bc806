package EvdeLia;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * XPath look-ups on the files the ITS processors work on: the SOLAS processor's input document
 * and the rules file written for the general processor.
 */
public class XPathDemo {

	/**
	 * Returns the child nodes of the node that path selects in the SOLAS processor's input
	 * document, in document order: a text node as its text, a child element as null.
	 */
	public ArrayList<String> query(String path) throws ParserConfigurationException, SAXException,
			IOException, XPathExpressionException {
		ArrayList<String> results = new ArrayList<String>();
		Document doc = parse("/home/alice/its20-SOLAS/sample/translate/inputfile.xml");
		XPath xpath = XPathFactory.newInstance().newXPath();
		Node node = (Node) xpath.evaluate(path, doc, XPathConstants.NODE);
		NodeList children = node.getChildNodes();
		for (int i = 0; i <= children.getLength() - 1; i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.TEXT_NODE) {
				results.add(child.getNodeValue());
			}
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				results.add(null);
			}
		}
		return results;
	}

	/**
	 * Returns one entry annotatorsRef="VALUE" for each annotatorsRef attribute of the rules file,
	 * its:annotatorsRef in XML and its-annotators-ref in HTML, in document order.
	 */
	public ArrayList<String> itsTools() throws ParserConfigurationException, SAXException,
			IOException, XPathExpressionException {
		ArrayList<String> results = new ArrayList<String>();
		Document doc = parse("/home/user/Desktop/rules.xml");
		XPath xpath = XPathFactory.newInstance().newXPath();
		NodeList refs = (NodeList) xpath.evaluate(
				"//@*[name()='its:annotatorsRef' or name()='its-annotators-ref']", doc,
				XPathConstants.NODESET);
		for (int i = 0; i <= refs.getLength() - 1; i++) {
			results.add("annotatorsRef=\"" + refs.item(i).getNodeValue() + "\"");
		}
		return results;
	}

	private Document parse(String fileName) throws ParserConfigurationException, SAXException,
			IOException {
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return domFactory.newDocumentBuilder().parse(fileName);
	}
}
