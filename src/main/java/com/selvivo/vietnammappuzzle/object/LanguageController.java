package com.selvivo.vietnammappuzzle.object;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Quản lý ngôn ngữ
 */
public class LanguageController {
	
	//biến lưu ngôn ngữ hiện tại của người dùng khi chọn
	public static Locale CURRENT_LANGUAGE;
	
	//map chứa ngôn ngữ Tiếng Anh, Việt, Nhật tương ứng mỗi map là một cặp key, value của string tương ứng
	public static HashMap<String, String> mMapEnglish;
	public static HashMap<String, String> mMapVietnamese;
	public static HashMap<String, String> mMapJapanese;
	
	//locale mặc định sẽ là English
	public static Locale defaultLocal = Locale.ENGLISH;

	/**
	 * load giá trị mỗi string đã được dịch vào các map xml của các ngôn ngữ
	 * @param itemEnglish
	 * @param itemVietnamese
	 * @param itemJapanese
	 */
	public static void loadString(InputStream itemEnglish,
			InputStream itemVietnamese, InputStream itemJapanese) {
		// All three maps are replaced on every call, so strings from an earlier load are dropped.
		// If parsing fails partway, the maps after the failing file stay empty.
		mMapEnglish = new HashMap<String, String>();
		mMapVietnamese = new HashMap<String, String>();
		mMapJapanese = new HashMap<String, String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			// One builder parses the three streams in order: English, then Vietnamese, then
			// Japanese. An exception in one file skips every file after it.
			Document document = builder.parse(itemEnglish);
			NodeList nList = document.getElementsByTagName("string");
			for (int i = 0; i < nList.getLength(); i++) {

				Node node = nList.item(i);
				NamedNodeMap attributes = node.getAttributes();
				// Every <string> element must have a name attribute, which becomes the key, and
				// its text becomes the value. If a name repeats, the last value is kept.
				mMapEnglish.put(attributes.getNamedItem("name").getNodeValue(), node
						.getTextContent());
			}
			itemEnglish.close();
			document = builder.parse(itemVietnamese);
			nList = document.getElementsByTagName("string");
			for (int i = 0; i < nList.getLength(); i++) {
				Node node = nList.item(i);
				NamedNodeMap attributes = node.getAttributes();
				mMapVietnamese.put(attributes.getNamedItem("name").getNodeValue(),
						node.getTextContent());
			}
			itemVietnamese.close();
			document = builder.parse(itemJapanese);
			nList = document.getElementsByTagName("string");
			for (int i = 0; i < nList.getLength(); i++) {

				Node node = nList.item(i);
				NamedNodeMap attributes = node.getAttributes();
				mMapJapanese.put(attributes.getNamedItem("name").getNodeValue(), node
						.getTextContent());
			}
			itemJapanese.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * lấy về nội dung của string theo locale
	 * @param locale
	 * @param retId
	 * @return
	 */
	public static String getString(Locale locale, String retId) { 
		// loadString must have run first; until then the maps are null.
		String returnString;
		// Locale.equals also compares country, so only the bare "ja" and "vi" locales match here.
		// A locale such as ja_JP falls through to English.
		if (locale.equals(Locale.JAPANESE))  {
			returnString =  mMapJapanese.get(retId);
		}else if (locale.equals(new Locale("vi"))) {
			returnString = mMapVietnamese.get(retId);
		}else {
			returnString = mMapEnglish.get(retId);
		}
		return returnString; 
	}

	/**
	 * lấy về nội dung của same 1 string theo các ngôn ngữ Anh, Nhật, việt
	 * @param key
	 * @return
	 */
	public static String[] getString(String key) {
		// The result order is English, Japanese, Vietnamese: index 1 is Japanese and index 2 is
		// Vietnamese. A missing key gives null at that index.
		String[] result = new String[3];

		result[0] = mMapEnglish.get(key);
		result[2] = mMapVietnamese.get(key);
		result[1] = mMapJapanese.get(key);
		return result;
	}
}
