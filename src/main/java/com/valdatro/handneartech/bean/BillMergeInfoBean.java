/*
 * Carries a merge flag and the list of bills bound to a hand card between screens as a Parcelable.
 * The outer bean writes its bill list with writeTypedList and reads it back with
 * createTypedArrayList through BillBindingNoListEntity.CREATOR, so each entry is flattened by its
 * own writeToParcel. The nested MessageListEntity is a separate Parcelable of three strings, and
 * no field of the outer bean refers to it. In each class, the field order in writeToParcel must
 * match the Parcel constructor.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 合并结账信息: the bills bound to a hand card and whether they are merged.
 */
public class BillMergeInfoBean implements Parcelable {
    private List<BillBindingNoListEntity> bill_binding_no_list;
    /**
     * An int flag rather than a boolean; its values come from the data source and are not
     * interpreted here.
     */
    private int is_merge;

    public List<BillBindingNoListEntity> getBill_binding_no_list() {
        return bill_binding_no_list;
    }

    public void setBill_binding_no_list(List<BillBindingNoListEntity> bill_binding_no_list) {
        this.bill_binding_no_list = bill_binding_no_list;
    }

    public int getIs_merge() {
        return is_merge;
    }

    public void setIs_merge(int is_merge) {
        this.is_merge = is_merge;
    }

    public BillMergeInfoBean() {
    }

    /**
     * Reads in the same order writeToParcel wrote: the typed list first, then is_merge.
     */
    protected BillMergeInfoBean(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so a null bill list
        // survives the round trip as null.
        bill_binding_no_list = in.createTypedArrayList(BillBindingNoListEntity.CREATOR);
        is_merge = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through its own writeToParcel, and the list itself may be null.
        dest.writeTypedList(bill_binding_no_list);
        dest.writeInt(is_merge);
    }

    public static final Creator<BillMergeInfoBean> CREATOR = new Creator<BillMergeInfoBean>() {
        @Override
        public BillMergeInfoBean createFromParcel(Parcel source) {
            return new BillMergeInfoBean(source);
        }

        @Override
        public BillMergeInfoBean[] newArray(int size) {
            return new BillMergeInfoBean[size];
        }
    };

    /**
     * One bill bound to a card, written and read as string, int, string, string in that exact
     * order.
     */
    public static class BillBindingNoListEntity implements Parcelable {
        private String bill_binding_no;
        private int bill_id;
        private String hand_card_no;
        private String send_date;

        public String getBill_binding_no() {
            return bill_binding_no;
        }

        public void setBill_binding_no(String bill_binding_no) {
            this.bill_binding_no = bill_binding_no;
        }

        public int getBill_id() {
            return bill_id;
        }

        public void setBill_id(int bill_id) {
            this.bill_id = bill_id;
        }

        public String getHand_card_no() {
            return hand_card_no;
        }

        public void setHand_card_no(String hand_card_no) {
            this.hand_card_no = hand_card_no;
        }

        public String getSend_date() {
            return send_date;
        }

        public void setSend_date(String send_date) {
            this.send_date = send_date;
        }

        public BillBindingNoListEntity() {
        }

        /**
         * The order must mirror writeToParcel below: binding number, bill id, card number, send
         * date.
         */
        protected BillBindingNoListEntity(Parcel in) {
            bill_binding_no = in.readString();
            bill_id = in.readInt();
            hand_card_no = in.readString();
            send_date = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // send_date travels as an unparsed string.
            dest.writeString(bill_binding_no);
            dest.writeInt(bill_id);
            dest.writeString(hand_card_no);
            dest.writeString(send_date);
        }

        public static final Creator<BillBindingNoListEntity> CREATOR = new Creator<BillBindingNoListEntity>() {
            @Override
            public BillBindingNoListEntity createFromParcel(Parcel source) {
                return new BillBindingNoListEntity(source);
            }

            @Override
            public BillBindingNoListEntity[] newArray(int size) {
                return new BillBindingNoListEntity[size];
            }
        };
    }

    /**
     * Holds a card number, a message text and a time as strings; it can be parceled on its own,
     * apart from the outer bean.
     */
    public static class MessageListEntity implements Parcelable {
        private String hand_card_no;
        private String message_content;
        private String message_time;

        public String getHand_card_no() {
            return hand_card_no;
        }

        public void setHand_card_no(String hand_card_no) {
            this.hand_card_no = hand_card_no;
        }

        public String getMessage_content() {
            return message_content;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }

        public String getMessage_time() {
            return message_time;
        }

        public void setMessage_time(String message_time) {
            this.message_time = message_time;
        }

        public MessageListEntity() {
        }

        /**
         * Reads card number, content and time in the order writeToParcel writes them.
         */
        protected MessageListEntity(Parcel in) {
            hand_card_no = in.readString();
            message_content = in.readString();
            message_time = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(hand_card_no);
            dest.writeString(message_content);
            dest.writeString(message_time);
        }

        /**
         * Rebuilds entries through the protected Parcel constructor.
         */
        public static final Creator<MessageListEntity> CREATOR = new Creator<MessageListEntity>() {
            @Override
            public MessageListEntity createFromParcel(Parcel source) {
                return new MessageListEntity(source);
            }

            @Override
            public MessageListEntity[] newArray(int size) {
                return new MessageListEntity[size];
            }
        };
    }
}
