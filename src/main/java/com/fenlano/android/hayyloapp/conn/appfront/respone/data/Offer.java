package com.fenlano.android.hayyloapp.conn.appfront.respone.data;

/** An offer. Status 2 is part-funded and 3 closed; isDisplayChipIn 1 offers the chip in button. */
public class Offer {

    public int id;
    public String title;
    public String subTitle;
    public String description;
    public String image;
    public String expireDate;
    public String buttonName;
    public float price;
    public float totalChipped;
    public float fundRemained;
    public float[] chipPriceList;
    public int status;
    public int isDisplayChipIn;
    public int numConnectedActive;
}
