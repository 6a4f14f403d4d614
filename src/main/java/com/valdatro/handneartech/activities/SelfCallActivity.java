package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.readystatesoftware.viewbadger.BadgeView;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.SelfCallDragInBean;
import com.valdatro.handneartech.fragments.CallMessageFragment;
import com.valdatro.handneartech.fragments.CallServiceFragment;
import com.valdatro.handneartech.info.UnReadMessageInfoN;

import java.util.HashMap;
import java.util.Map;

/**自助呼叫和消息
 */
public class SelfCallActivity extends BaseFragmentActivity implements
		RadioGroup.OnCheckedChangeListener,BaseActivity.UnreadMessageCallback {

	/**
	 * Self-call screen with two tabs, call and messages, and an unread badge on the messages
	 * button.
	 */
	public SelfCallDragInBean dragInBean;

	private FragmentManager fragmentManager;

	private Map<FragmentFlag, Fragment> fragments = new HashMap<FragmentFlag, Fragment>();

	public enum FragmentFlag {
		CALL_FRAGMENT, MESSAGE_FRAGMENT;
	}
	
	public int entryType = 0;
	
	BadgeView badgeView;
	
	private void createBadge(View targetView) {
		badgeView = new BadgeView(this, targetView);
		// Placeholder text; the badge is hidden right away and only shown once DealCallback1 finds
		// a positive count.
		badgeView.setText("8");
		badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		badgeView.setTextColor(0xFFFFFFFF);
		badgeView.setBadgeBackgroundColor(0xFFFF0000);
		badgeView
				.setTextSize(12);
		badgeView.setBadgeMargin(5);
		badgeView.hide();
	}

	private void initView() {		
		setIsRadioGropTitle();
		setTitleRGName("呼叫", "信息");
		getTitleRadioGroup().setOnCheckedChangeListener(this);

		fragmentManager = getSupportFragmentManager();
		Fragment restored = fragmentManager.findFragmentById(R.id.layout_content);
		if (restored instanceof CallMessageFragment) {
			fragments.put(FragmentFlag.MESSAGE_FRAGMENT, restored);
		}
		CallServiceFragment f = restored instanceof CallServiceFragment
				? (CallServiceFragment) restored : new CallServiceFragment();
		// Registered in the map so getFragment reuses this instance instead of creating a second
		// call fragment.
		fragments.put(FragmentFlag.CALL_FRAGMENT, f);

		if (restored == null) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.layout_content, f);
			// Allows the commit after state is saved, at the cost of losing the transaction if the
			// activity is then recreated.
			transaction.commitAllowingStateLoss();
		}
		createBadge((Button)findViewById(R.id.btn_my2));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// initView always registers the call fragment and nothing removes it, so results go to the
		// call fragment.
		if (data != null) {
			if (fragments.get(FragmentFlag.CALL_FRAGMENT) != null) {
				fragments
						.get(FragmentFlag.CALL_FRAGMENT)
						.onActivityResult(requestCode, resultCode, data);
			} else if (fragments.get(FragmentFlag.MESSAGE_FRAGMENT) != null) {
				fragments.get(FragmentFlag.MESSAGE_FRAGMENT).onActivityResult(
						requestCode, resultCode, data);
			}
		}
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int id = group.getCheckedRadioButtonId();
		if (id == R.id.title_rb_1) {
			showFragment(getFragment(FragmentFlag.CALL_FRAGMENT));
		} else if (id == R.id.title_rb_2) {
			showFragment(getFragment(FragmentFlag.MESSAGE_FRAGMENT));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_emergency_call);
		dragInBean = getIntent().getParcelableExtra("DRAG_IN_BEAN");
		entryType = getIntent().getIntExtra("ENTRY_TYPE", 0);
		initView();
		// Registers this activity for unread-count callbacks; onResume asks for the count, and the
		// answer arrives in DealCallback1.
		setCallObj(this);
	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		if (intent != null) {
			if (fragments.get(FragmentFlag.CALL_FRAGMENT) != null) {
				fragments
						.get(FragmentFlag.CALL_FRAGMENT)
						.onActivityResult(0, 12, intent);
			} else if (fragments.get(FragmentFlag.MESSAGE_FRAGMENT) != null) {
				fragments.get(FragmentFlag.MESSAGE_FRAGMENT).onActivityResult(
						0, 12, intent);
			}
		}
		
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		getUnreadMessageCount();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Creates each fragment once and caches it, so switching tabs keeps fragment instances.
	 */
	private Fragment getFragment(FragmentFlag flag) {
		Fragment fragment = fragments.get(flag);
		if (fragment == null) {
			if (flag == FragmentFlag.CALL_FRAGMENT) {
				fragment = new CallServiceFragment();
			} else if (flag == FragmentFlag.MESSAGE_FRAGMENT) {
				fragment = new CallMessageFragment();
			}

			fragments.put(flag, fragment);
		}
		return fragment;
	}

	private void showFragment(Fragment fragment) {
		if (fragmentManager != null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			// Replace removes the fragment currently in the container; it stays cached in the map
			// for the next switch.
			transaction.replace(R.id.layout_content, fragment);
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void DealCallback1(Object b) {
		
		if (b!=null&&b instanceof UnReadMessageInfoN) {
			UnReadMessageInfoN unreadbean = (UnReadMessageInfoN) b;
			
			if (badgeView != null) {
				int findIndex=-1;
				for (int i=0; i<unreadbean.getStats().size(); i++) {
					// Only the stat named "12" drives the badge; its ID holds the count. With no
					// match the badge keeps its current state.
					if ("12".equals(unreadbean.getStats().get(i).getName())) {findIndex=i;break;}
				}
				
				if (findIndex>-1) {
					if (unreadbean.getStats().get(findIndex).getID() > 0) {
						badgeView.setText(""+unreadbean.getStats().get(findIndex).getID());
						badgeView.show();
					} else {
						badgeView.hide();
					}
				}
			}
			
		}
		
	}
}
