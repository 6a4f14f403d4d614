/*
 * A dialog for entering a verification code sent to a phone number. It reports cancel, confirm and
 * send-code taps to a MemberAuthListener. Its switch link opens a CheckTypeDialog over the stored
 * check list, and CheckDialogCallback then closes that chooser and passes the chosen item to
 * onAuthOp.
 */
package com.valdatro.handneartech.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.MemberAuthListener;
import com.valdatro.handneartech.utils.HandNearUserInfo;

public class CheckUserDialog extends AlertDialog implements View.OnClickListener
{
	private Button btnCancel;
	private TextView titleView;
	private Button btnOk;
	private EditText codeEdit;
	MemberAuthListener callback;
	private Context context;
	/**
	 * Defaults to empty, so the two-argument constructor shows only the title prefix.
	 */
	private String phone  ="";
	private TextView switchView;
	CheckTypeDialog chooseDialog;
	public Button sendCodeButton;
	/**
	 * A one-slot array reused for every confirm tap; each tap overwrites index 0 with the current
	 * text.
	 */
	private String[] codeHolder = new String[1];

	public CheckUserDialog(Context context, MemberAuthListener callback)
	{
		super(context,R.style.MyDialog);
		this.context = context;
		this.callback = callback;
	}
	
	public CheckUserDialog(Context context, MemberAuthListener callback, String phone)
	{
		super( context,R.style.MyDialog );
		this.context = context;
		this.callback = callback;
		this.phone = phone;
	}

	@Override
	public void onClick(View v)
	{
		if( v == btnCancel )
		{
			if ( callback != null)
			{
				dismiss();
				callback.onNegitiveBtnClick();
			}
		}
		else if( v == btnOk )
		{
			if ( callback != null)
			{
				codeHolder[0] = codeEdit.getText().toString();
				callback.onPostBtnClick(codeHolder);
			}
		}
		else if(v == switchView )
		{
			// The chooser opens only when a check list exists. It is kept in chooseDialog so
			// CheckDialogCallback can dismiss it.
			if(HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCheckList() != null){
				chooseDialog = new CheckTypeDialog(context, new CheckDialogCallback(this), HandNearUserInfo.getInstance(AppLoader.getInstance()).getmCheckList() );
				chooseDialog.show();
			}
		}
		else if(v == sendCodeButton )
		{
			if(null!=callback){
				// Passes the field's current text, which is empty if nothing has been typed.
				callback.onSendCode(codeEdit.getText().toString());
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_user_dialog);
		initViews();
	}

	private void initViews()
	{
		sendCodeButton = (Button) findViewById(R.id.send_code_but_id);
		switchView = (TextView) findViewById(R.id.switch_id);
		codeEdit = (EditText) findViewById(R.id.checkcode_id);
		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnOk = (Button) findViewById( R.id.btn_ok );
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText( "验证码发至："+phone);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM by default. Clearing it and forcing soft input
        // visible lets the keyboard open for the code field.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		switchView.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);
	}

}
