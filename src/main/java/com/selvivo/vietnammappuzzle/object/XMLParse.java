/*
 * Reads an XML stream into a list of CityInfo, one per city element, built from its name, image,
 * positionX and positionY attributes.
 */
package com.selvivo.vietnammappuzzle.object;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLParse {
	private InputStream fis;
	private String mXMLPath;
	/**
	 * Filled by parseXML and returned as the same list, so each call appends to it.
	 */
	private ArrayList<CityInfo> mList;

	public XMLParse(InputStream pfis) {
		this.fis = pfis;
		mList = new ArrayList<CityInfo>();
	}
	/**
	 * method parseXML : Parse XML file and return a list
	 * City Infor
	 * @return ArrayList <CityInfor> : return a list
	 */
	public ArrayList<CityInfo> parseXML() {
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try {
				// Turns off external general and parameter entities; a parser that rejects these
				// features throws ParserConfigurationException, which is ignored so parsing goes
				// on with its defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(fis);

			// Matches city elements at any depth, in document order.
			NodeList nl = doc.getElementsByTagName("city");
			for (int i = 0; i < nl.getLength(); i++) {
				Node node = nl.item(i);
				NamedNodeMap namedNodeMap = node.getAttributes();
				// A missing attribute makes getNamedItem return null, and a non-numeric position
				// makes Float.parseFloat throw NumberFormatException; the catch blocks below
				// handle neither.
				CityInfo cityInfo = new CityInfo(
						namedNodeMap.getNamedItem("name").getNodeValue(),
						namedNodeMap.getNamedItem("image").getNodeValue(),
						Float.parseFloat(namedNodeMap.getNamedItem("positionX").getNodeValue()),
						Float.parseFloat(namedNodeMap.getNamedItem("positionY").getNodeValue()));
				mList.add(cityInfo);
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		// After a caught read or parse error the trace is printed and the cities added so far are
		// returned, which may be none.
		return mList;
	}

}
