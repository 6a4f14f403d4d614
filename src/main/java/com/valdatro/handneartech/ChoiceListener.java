/*
 * One dialog click callback carrying the dialog, the pressed button and a separate type.
 */
package com.valdatro.handneartech;

import android.content.DialogInterface;

/**
 * 选择对话框回调，type 为选中的选项
 */
public interface ChoiceListener {
    void onClick(DialogInterface dialog, int which, int type);
}
