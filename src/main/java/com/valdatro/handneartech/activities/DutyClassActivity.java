/*
 * Hosts two fragment tabs, switched from a radio group in the title bar. Fragments are created
 * lazily and cached per FragmentFlag, so switching back reuses the same instance. initView seeds
 * the cache with any fragment the FragmentManager restored, and adds the first tab's fragment on a
 * fresh start. New intents are passed to the cached fragments as onActivityResult calls with
 * request and result codes 0.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.fragments.DutyClassedFragment;
import com.valdatro.handneartech.fragments.UnDutyClassFragment;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.StoragePaths;

import java.util.HashMap;
import java.util.Map;

public class DutyClassActivity extends BaseFragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public static String TAG = "DutyClassActivity";
    private RadioGroup tabGroup;

    private FragmentManager fragmentManager;
    /**
     * Holds one instance per tab: getFragment fills it lazily and initView seeds it, so tab
     * switches reuse fragments rather than recreating them.
     */
    private Map<FragmentFlag, Fragment> fragmentCache = new HashMap<FragmentFlag, Fragment>();

    private Fragment getFragment(FragmentFlag tabFlag) {
        Fragment fragment = fragmentCache.get(tabFlag);
        if (fragment == null) {
            if (tabFlag == FragmentFlag.UN_DUTYCLASS_FRAGMENT) {
                fragment = UnDutyClassFragment.newInstance("1", "2");
            } else if (tabFlag == FragmentFlag.DUTYCLASSED_FRAGMENT) {
                fragment = DutyClassedFragment.newInstance("1", "2");
            }

            fragmentCache.put(tabFlag, fragment);
        }

        return fragment;
    }

    private void setupTitleBar() {
        setIsRadioGropTitle();
        setTitleRGName("待交班", "已交班");
        getTv_title().setVisibility(View.GONE);
        getTitleRadioGroup().setOnCheckedChangeListener(this);
    }

    private void initView() {
        // The card tab's label comes from StoragePaths.getTypeString1() instead of the layout
        // text.
        tabGroup = (RadioGroup) findViewById(R.id.top_tabs);
        ((TextView) tabGroup.findViewById(R.id.rb_hand_card))
                .setText(StoragePaths.getTypeString1());
        FragmentTransaction ft;
        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager already holds whichever fragment was in
        // layout_content; caching that instance keeps tab switches pointing at the attached
        // fragment.
        Fragment restored = fragmentManager.findFragmentById(R.id.layout_content);
        if (restored instanceof DutyClassedFragment) {
            fragmentCache.put(FragmentFlag.DUTYCLASSED_FRAGMENT, restored);
        }
        UnDutyClassFragment unDutyClassFragment = restored instanceof UnDutyClassFragment
                ? (UnDutyClassFragment) restored : UnDutyClassFragment.newInstance("1", "2");
        fragmentCache.put(FragmentFlag.UN_DUTYCLASS_FRAGMENT, unDutyClassFragment);

        // The first tab is added only on a fresh start; a restored fragment is already shown, and
        // adding another would put a second one in the container.
        if (restored == null) {
            ft = fragmentManager.beginTransaction();
            ft.add(R.id.layout_content, unDutyClassFragment);
            // commitAllowingStateLoss lets the transaction run even after state has been saved,
            // accepting that it may be lost if the activity is restored.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked button picks the tab: title_rb_1 shows the UN_DUTYCLASS fragment and
        // title_rb_2 the DUTYCLASSED one; other ids do nothing.
        int rbId = radioGroup.getCheckedRadioButtonId();
        if (rbId == R.id.title_rb_1) {
            LogUtil.d(TAG, "--->onCheckedChanged: 待接班");
            showFragment(getFragment(FragmentFlag.UN_DUTYCLASS_FRAGMENT));
        } else if (rbId == R.id.title_rb_2) {
            LogUtil.d(TAG, "--->onCheckedChanged: 已接班");
            showFragment(getFragment(FragmentFlag.DUTYCLASSED_FRAGMENT));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_duty_class);
        setupTitleBar();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Fragment unDutyClassFragment = fragmentCache.get(FragmentFlag.UN_DUTYCLASS_FRAGMENT);
            // initView always caches this fragment, so it is present here. The second fragment
            // exists only once its tab has been opened or it was restored, hence the check.
            unDutyClassFragment.onActivityResult(0, 0, intent);
            if (fragmentCache.get(FragmentFlag.DUTYCLASSED_FRAGMENT) != null) {
                Fragment dutyClassedFragment = fragmentCache.get(FragmentFlag.DUTYCLASSED_FRAGMENT);
                dutyClassedFragment.onActivityResult(0, 0, intent);

            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("DutyClassActivity1", System.currentTimeMillis() + "");
    }

    public enum FragmentFlag {
        UN_DUTYCLASS_FRAGMENT, DUTYCLASSED_FRAGMENT
    }

    private void showFragment(Fragment fragment) {
        if (fragmentManager != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // replace removes whatever is in layout_content, so only one tab's fragment is
            // attached at a time, while the cached instances stay in fragmentCache.
            ft.replace(R.id.layout_content, fragment);
            ft.commitAllowingStateLoss();
        }
    }
}
