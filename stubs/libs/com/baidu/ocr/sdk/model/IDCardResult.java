// Stand-in for the Baidu OCR SDK's com.baidu.ocr.sdk.model.IDCardResult: the fields read from an
// ID card (a field the card data does not hold stays null).
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String idCardSide;
    private Word name;
    private Word gender;
    private Word birthday;
    private Word idNumber;
    private Word address;

    public IDCardResult(String idCardSide, Word name, Word gender, Word birthday, Word idNumber, Word address) {
        this.idCardSide = idCardSide;
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.idNumber = idNumber;
        this.address = address;
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getAddress() {
        return address;
    }
}
