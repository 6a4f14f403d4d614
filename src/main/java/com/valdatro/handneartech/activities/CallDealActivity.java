/*
 * Shows two message lists in the R.id.layout_content container, switched by the title's two radio
 * buttons, where the first button shows the pending-message fragment and the second shows the
 * handled-message fragment. Each fragment is cached in a map by FragmentFlag, so switching back
 * reuses the same instance. initView fills the cache and adds the first fragment, or takes over
 * one the FragmentManager restored. Activity results and new intents are passed to the cached
 * pending fragment, or to the handled fragment when no pending one is cached.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.fragments.CallEndMessageFragment;
import com.valdatro.handneartech.fragments.CallUnMessageFragment;

import java.util.HashMap;
import java.util.Map;

public class CallDealActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    public int roomId;
    private FragmentManager fragmentManager;

    public enum FragmentFlag {
        CALL_UN_FRAGMENT, CALL_END_FRAGMENT
    }

    /**
     * Holds at most one fragment per FragmentFlag; getOrCreateFragment fills it lazily and
     * initView seeds it.
     */
    private Map<FragmentFlag, Fragment> fragments = new HashMap<FragmentFlag, Fragment>();

    /**
     * Returns the cached fragment for the flag, or builds and caches a new one, so each flag maps
     * to a single instance for the activity's life.
     */
    private Fragment getOrCreateFragment(FragmentFlag flag) {
        Fragment fragment = fragments.get(flag);
        if (fragment == null) {
            if (flag == FragmentFlag.CALL_UN_FRAGMENT) {
                fragment = new CallUnMessageFragment();
            } else if (flag == FragmentFlag.CALL_END_FRAGMENT) {
                fragment = new CallEndMessageFragment();
            }
            fragments.put(flag, fragment);
        }
        return fragment;
    }

    private void initView() {
        setIsRadioGropTitle();
        setTitleRGName("待处理", "已处理");
        getTitleRadioGroup().setOnCheckedChangeListener(this);

        fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager has already put the last shown
        // fragment back in the container, so it is reused instead of stacking a second one.
        Fragment restored = fragmentManager.findFragmentById(R.id.layout_content);
        if (restored instanceof CallEndMessageFragment) {
            fragments.put(FragmentFlag.CALL_END_FRAGMENT, restored);
        }
        // If the handled fragment was restored, a fresh pending fragment is cached here but not
        // added; it is only shown once the first radio button is checked.
        CallUnMessageFragment fragment = restored instanceof CallUnMessageFragment
                ? (CallUnMessageFragment) restored : new CallUnMessageFragment();
        fragments.put(FragmentFlag.CALL_UN_FRAGMENT, fragment);
        // The pending fragment is added only when the container is empty, which is the first
        // launch.
        if (restored == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.layout_content, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data are dropped; the pending fragment takes precedence over the handled
        // one.
        if (data != null) {
            if (fragments.get(FragmentFlag.CALL_UN_FRAGMENT) != null) {
                fragments.get(FragmentFlag.CALL_UN_FRAGMENT).onActivityResult(requestCode, resultCode, data);
            } else if (fragments.get(FragmentFlag.CALL_END_FRAGMENT) != null) {
                fragments.get(FragmentFlag.CALL_END_FRAGMENT).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read back from the group; any id other than the two title buttons does
        // nothing.
        int id = group.getCheckedRadioButtonId();
        switch (id) {
        case R.id.title_rb_1: {
            Fragment fragment = getOrCreateFragment(FragmentFlag.CALL_UN_FRAGMENT);
            showFragment(fragment);
            break;
        }
        case R.id.title_rb_2: {
            Fragment fragment = getOrCreateFragment(FragmentFlag.CALL_END_FRAGMENT);
            showFragment(fragment);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_call_deal);
        // A missing "room_id" extra gives 0. The id is read before initView adds any fragment.
        roomId = getIntent().getIntExtra("room_id", 0);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            if (fragments.get(FragmentFlag.CALL_UN_FRAGMENT) != null) {
                // The new intent is delivered through the fragment's onActivityResult with request
                // code 0 and result code 12.
                fragments.get(FragmentFlag.CALL_UN_FRAGMENT).onActivityResult(0, 12, intent);
            } else if (fragments.get(FragmentFlag.CALL_END_FRAGMENT) != null) {
                fragments.get(FragmentFlag.CALL_END_FRAGMENT).onActivityResult(0, 12, intent);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 显示所选Fragment
     */
    private void showFragment(Fragment fragment) {
        // fragmentManager is set in initView, so calls made before that do nothing.
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.layout_content, fragment);
            ft.commitAllowingStateLoss();
        }
    }
}
