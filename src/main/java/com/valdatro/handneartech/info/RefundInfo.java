/*
 * Describes a card order for refunding: its OrderLCardID, its LCardCode, and a list of RefundItem
 * entries. Each entry holds a pay type ID, title, symbol, rate and remaining price.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class RefundInfo {


    private int OrderLCardID;

    /**
     * PayList has package-private access, so other classes in this package can read or replace it
     * without the setter; it is null until assigned.
     */
    ArrayList<RefundInfo.RefundItem> PayList;

	public String getLCardCode() {
		return LCardCode;
	}

	public int getOrderLCardID() {
		return OrderLCardID;
	}

	public ArrayList<RefundInfo.RefundItem> getPayList() {
		return PayList;
	}

	public void setLCardCode(String LCardCode) {
		this.LCardCode = LCardCode;
	}

	public void setOrderLCardID(int orderLCardID) {
		OrderLCardID = orderLCardID;
	}

	public void setPayList(ArrayList<RefundInfo.RefundItem> payList) {
		PayList = payList;
	}

	private String LCardCode;


    /**
     * RefundItem is a static nested class, so it can be created without a RefundInfo. RestPrice is
     * a float while Rate is a double, so the two carry different precision.
     */
    public static class RefundItem {
        private int PayTypeID;
        private String Title;
        private String Symbol;
        private double Rate;

		public int getPayTypeID() {
			return PayTypeID;
		}

		public String getTitle() {
			return Title;
		}

		public String getSymbol() {
			return Symbol;
		}

		public double getRate() {
			return Rate;
		}

		public float getRestPrice() {
			return RestPrice;
		}

		public void setPayTypeID(int payTypeID) {
			PayTypeID = payTypeID;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public void setSymbol(String symbol) {
			Symbol = symbol;
		}

		public void setRate(double rate) {
			Rate = rate;
		}

		public void setRestPrice(float restPrice) {
			RestPrice = restPrice;
		}

		private float RestPrice;




    }
}
