package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

/**
 * Confirm-button handler for a clock item, found through its CancelDownclockListener's owner and
 * position. After dismissing the dialog, clock_status 2 shows the fee dialog. Otherwise,
 * audit_status 0, 2 or 3 requests a down clock, 1 requests a cancel, and any other value does
 * nothing.
 */
class DownClockConfirmListener implements DialogInterface.OnClickListener{
	final CancelDownclockListener owner;
	
	DownClockConfirmListener(CancelDownclockListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// A null or empty item list skips all handling; only the dialog is dismissed.
			if(owner.owner.items!=null && owner.owner.items.size()!= 0)
			{
				if(owner.owner. items.get(owner.position).getClock_status() == 2)
				{
					owner.owner.ShowFeeDialog(owner.owner.items.get(owner.position));
				}
				else
				{
					if(owner.owner. items.get(owner.position).getAudit_status() == 0)
					{
						   owner.owner.fragment.RequestDownClock(owner.owner.items.get(owner.position));
					}
					else if (owner.owner.items.get(owner.position).getAudit_status() == 1)
					{
						  owner.owner.fragment.RequestCancelDownclock(owner.owner.items.get(owner.position));
					}
					else if (owner.owner.items.get(owner.position).getAudit_status() == 2) {
					      owner.owner.fragment.RequestDownClock(owner.owner.items.get(owner.position));
					} 
					else if (owner.owner.items.get(owner.position).getAudit_status() == 3) 
					{
					      owner.owner.fragment.RequestDownClock(owner.owner.items.get(owner.position));
					}
				}
			}
			
	}
}
