/*
 * Holds the four text fields shown once a refund succeeds: the refunded card, the service
 * category, the receiving card and the refund method. It is filled either through the
 * four-argument constructor or through the no-argument constructor followed by the setters.
 */
package com.valdatro.handneartech.bean;

/**
 * 退款成功时 相关实体类
 */
public class RefundSuccessBean {
    private String refundCard;//退款卡号
    private String className;//退款服务类别
    private String collectMoneyCard;//收款卡号
    private String refundWay;//退款方式

    public RefundSuccessBean()
    {

    }

    public String getClassName() {
        return className;
    }

    public String getCollectMoneyCard() {
        return collectMoneyCard;
    }

    public String getRefundCard() {
        return refundCard;
    }

    public String getRefundWay() {
        return refundWay;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCollectMoneyCard(String collectMoneyCard) {
        this.collectMoneyCard = collectMoneyCard;
    }

    public void setRefundCard(String refundCard) {
        this.refundCard = refundCard;
    }

    public void setRefundWay(String refundWay) {
        this.refundWay = refundWay;
    }

    /**
     * Argument order is refund card, category, receiving card, refund way. All four are Strings,
     * so swapped arguments still compile and land in the wrong fields.
     */
    public RefundSuccessBean(String refundCard,String className, String collectMoneyCard,String refundWay)
    {
        this.refundCard = refundCard;
        this.className=className;
        this.collectMoneyCard = collectMoneyCard;
        this.refundWay=refundWay;
    }

}
