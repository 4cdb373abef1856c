/*
 * Carries one mobile card's values as text, set together by the constructor and read through the
 * getters; the public fields can also be written directly. toString lists validity, refresh, bits,
 * encoding and format but leaves out the card number and signature, so logging a CardData does not
 * print them.
 */
package com.belrevo.android.libsupremaac.model;

/**
 * A mobile card as the app hands it to SupremaAc.setCardDataCustom: the card number and its
 * validity (epoch), refresh period, bit count, encoding type, format code and signature, all as
 * text.
 */
public class CardData {

    public String cardData;
    public String startTime;
    public String endTime;
    public String refresh;
    public String cardDataBit;
    public String cardEncType;
    public String formatCode;
    public String signature;

    /**
     * Arguments are taken in field order and stored without checks, so null or non-numeric text
     * passes through to whoever reads it.
     */
    public CardData(String cardData, String startTime, String endTime, String refresh, String cardDataBit,
            String cardEncType, String formatCode, String signature) {
        this.cardData = cardData;
        this.startTime = startTime;
        this.endTime = endTime;
        this.refresh = refresh;
        this.cardDataBit = cardDataBit;
        this.cardEncType = cardEncType;
        this.formatCode = formatCode;
        this.signature = signature;
    }

    public String getCardData() {
        return cardData;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRefresh() {
        return refresh;
    }

    public String getCardDataBit() {
        return cardDataBit;
    }

    public String getCardEncType() {
        return cardEncType;
    }

    public String getFormatCode() {
        return formatCode;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "CardData{start=" + startTime + ", end=" + endTime + ", refresh=" + refresh + ", bits=" + cardDataBit
                + ", enc=" + cardEncType + ", format=" + formatCode + "}";
    }
}
