/*
 * Collects BankInfo entries during a SAX parse. Each start tag named bank creates a new entry from
 * its attributes, and the matching end tag appends that entry to the list getBanks returns. The
 * list is created only in the constructor, so reusing the handler keeps adding to it.
 */
package com.renvovik.commonlib.bankfit.parser;

import com.renvovik.commonlib.bankfit.model.BankInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BankXmlHandler extends DefaultHandler {
	private List<BankInfo> banks;
	private BankInfo currentBank;

	public BankXmlHandler() {
		banks = new ArrayList<>();
	}

	public List<BankInfo> getBanks() {
		return banks;
	}

	public void setBanks(List<BankInfo> banks) {
		this.banks = banks;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (qName.equals("bank")) {
			// Attributes are read by position, not by name: the first becomes the name and the
			// second the code. Their order in the XML therefore decides the mapping, and region
			// stays null.
			currentBank = new BankInfo(attributes.getValue(0), attributes.getValue(1));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equals("bank")) {
			banks.add(currentBank);
		}
	}
}
