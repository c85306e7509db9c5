// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.OCR (an outside service). No server is
// reached: initAccessTokenWithAkSk answers a fresh token for any non-empty key pair, and
// recognizeIDCard reads the card's fields from a JSON file beside the photo, same base name with
// ".json" (photo.jpg -> photo.json), keys "name", "gender", "birthday" (yyyyMMdd), "idNumber",
// "address". A missing token, photo or card file, or a file with none of these keys, answers
// onError. Answers come on the main thread, after the call returns.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.UUID;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String accessToken;

    public static OCR getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used in this stub; the real SDK uses it for its own setup before it asks
     * the server for a token.
     */
    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            answerError(listener, new OCRError("ak and sk must not be empty"));
            return;
        }
        accessToken = UUID.randomUUID().toString().replace("-", "");
        final AccessToken token = new AccessToken(accessToken);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(token);
            }
        });
    }

    public void recognizeIDCard(IDCardParams params, final OnResultListener<IDCardResult> listener) {
        if (accessToken == null) {
            answerError(listener, new OCRError("no access token: call initAccessTokenWithAkSk first"));
            return;
        }
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            answerError(listener, new OCRError("image file not found: " + image));
            return;
        }
        String imageName = image.getName();
        int dot = imageName.lastIndexOf('.');
        File cardFile = new File(image.getParentFile(), (dot > 0 ? imageName.substring(0, dot) : imageName) + ".json");
        final IDCardResult result;
        try {
            // The side is only copied into the result, so this stub reads the same front-side
            // fields for any side; the real service reads the back side's own fields, such as
            // issuing authority and validity dates.
            result = readCard(cardFile, params.getIdCardSide());
        } catch (Exception e) {
            answerError(listener, new OCRError("no card data readable beside " + image, e));
            return;
        }
        if (result == null) {
            answerError(listener, new OCRError("no ID card recognised in " + image));
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private static IDCardResult readCard(File cardFile, String side) throws Exception {
        JsonObject card;
        Reader reader = new InputStreamReader(new FileInputStream(cardFile), Charset.forName("UTF-8"));
        try {
            card = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        Word name = word(card, "name");
        Word gender = word(card, "gender");
        Word birthday = word(card, "birthday");
        Word idNumber = word(card, "idNumber");
        Word address = word(card, "address");
        if (name == null && gender == null && birthday == null && idNumber == null && address == null) {
            return null;
        }
        return new IDCardResult(side, name, gender, birthday, idNumber, address);
    }

    private static Word word(JsonObject card, String key) {
        JsonElement value = card.get(key);
        return value == null || value.isJsonNull() ? null : new Word(value.getAsString());
    }

    private void answerError(final OnResultListener<?> listener, final OCRError error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
