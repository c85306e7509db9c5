/*
 * Reads a list of BankInfo entries once in the constructor by SAX-parsing the asset
 * xml/bank_data.xml with BankXmlHandler. getBankName returns the name of the first entry whose
 * code is a prefix of the given number. Banks are added only after a parse finishes, so any
 * loading failure is printed and leaves the list empty, and every lookup then returns "".
 */
package com.renvovik.commonlib.bankfit;

import android.content.Context;
import android.content.res.AssetManager;

import com.renvovik.commonlib.bankfit.model.BankInfo;
import com.renvovik.commonlib.bankfit.parser.BankXmlHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class BankFit {

    private static final String TAG = "BankFit";
    private Context context;
    private List<BankInfo> banks = new ArrayList<>();

    public BankFit(Context context) {
        this.context = context;
        loadBanks();
    }

    private void loadBanks() {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        try {
            in = assetManager.open("xml/bank_data.xml");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            BankXmlHandler handler = new BankXmlHandler();
            parser.parse(in, handler);
            in.close();
            banks.addAll(handler.getBanks());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for null input, input shorter than 5 characters, or no match. Entries are checked
     * in file order, and the first prefix wins. Example: with entries "12" then "123", input
     * "1234567" matches "12".
     */
    public String getBankName(String code) {
        if (code == null || code.length() < 5)
            return "";

        // 按卡号前缀匹配银行
        for (BankInfo bank : banks) {
            // The length check stops substring from going past the end of the input when a bank
            // code is longer than it.
            if (bank.getCode().length() <= code.length() &&
                    bank.getCode().equals(code.substring(0, bank.getCode().length()))) {
                return bank.getName();
            }
        }
        return "";
    }
}
