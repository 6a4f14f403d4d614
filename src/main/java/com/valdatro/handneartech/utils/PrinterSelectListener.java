/*
 * Item listener for the printer dialog built in PrinterManager.showPrintListDialog. Only
 * clickItem(Object) acts: it casts the item to PrintItemBean and calls setPrinter with the stored
 * flag. Every other callback is empty.
 */
package com.valdatro.handneartech.utils;

import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.ClickActionListener;

class PrinterSelectListener implements ClickActionListener {
   final PrinterManager owner;
   final boolean flag;

   PrinterSelectListener(PrinterManager owner, boolean flag) {
      this.owner = owner;
      this.flag = flag;
   }

   public void clickCancel() {
   }

   public void clickItem(int position) {
   }

   public void clickItem(Object item) {
      PrintItemBean bean = (PrintItemBean)item;
      this.owner.setPrinter(bean, this.flag);
   }

   public void clickOperation1() {
   }

   public void clickOperation2() {
   }
}
