/*
 * Wraps a refund outcome in one result object. ResultBean carries a continue flag, a card code, an
 * operator, a schedule title and a list of PayTypesBean entries. Each entry holds a money amount,
 * type ID, remark and title.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class RefundSucessInfo {

	/**
	 * result is null until setResult is called, so chaining getResult() into a ResultBean getter
	 * throws NullPointerException on an unfilled object.
	 */
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public static class ResultBean {

		/**
		 * IsContinueRefund defaults to false when it is never set.
		 */
		private boolean IsContinueRefund;
		private String LcardCode;
		private String Operator;
		private String ScheduTitle;
		/**
		 * PayTypes is kept by reference and may be null, so check it before iterating.
		 */
		private List<PayTypesBean> PayTypes;

		public boolean getIsContinueRefund() {
			return IsContinueRefund;
		}

		public String getLcardCode() {
			return LcardCode;
		}

		public String getOperator() {
			return Operator;
		}

		public String getScheduTitle() {
			return ScheduTitle;
		}

		public List<PayTypesBean> getPayTypes() {
			return PayTypes;
		}

		public void setIsContinueRefund(boolean IsContinueRefund) {
			this.IsContinueRefund = IsContinueRefund;
		}

		public void setLcardCode(String LcardCode) {
			this.LcardCode = LcardCode;
		}

		public void setOperator(String Operator) {
			this.Operator = Operator;
		}

		public void setScheduTitle(String ScheduTitle) {
			this.ScheduTitle = ScheduTitle;
		}

		public void setPayTypes(List<PayTypesBean> PayTypes) {
			this.PayTypes = PayTypes;
		}

		/**
		 * PayTypesBean is a static nested class, so it can be built without an enclosing
		 * ResultBean; PayMoney is a double and carries binary rounding.
		 */
		public static class PayTypesBean {

			private double PayMoney;
			private int PayTypeID;
			private String PayMoneyRemark;
			private String PayTypeTitle;

			public double getPayMoney() {
				return PayMoney;
			}

			public String getPayMoneyRemark() {
				return PayMoneyRemark;
			}

			public int getPayTypeID() {
				return PayTypeID;
			}

			public String getPayTypeTitle() {
				return PayTypeTitle;
			}

			public void setPayMoney(double payMoney) {
				PayMoney = payMoney;
			}

			public void setPayMoneyRemark(String payMoneyRemark) {
				PayMoneyRemark = payMoneyRemark;
			}

			public void setPayTypeID(int payTypeID) {
				PayTypeID = payTypeID;
			}

			public void setPayTypeTitle(String payTypeTitle) {
				PayTypeTitle = payTypeTitle;
			}
		}
	}
}
