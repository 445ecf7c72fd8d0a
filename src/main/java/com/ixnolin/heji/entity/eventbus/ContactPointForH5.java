package com.ixnolin.heji.entity.eventbus;

/**
 * Which contact action the user took in the contact sheet, reported to the H5 page
 * (1 call, 2 copy the phone number, 3 open the shop, 4 SMS, 5 WeChat QR code, 6 cancel).
 */
public class ContactPointForH5 {

    private final int contactType;

    public ContactPointForH5(int contactType) {
        this.contactType = contactType;
    }

    public int getContactType() {
        return contactType;
    }
}
