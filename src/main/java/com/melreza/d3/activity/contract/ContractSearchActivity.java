/*
 * Hosts the contact search: onCreate reads the contactUnit extra into uid, then replaces the
 * fl_layout container with a SearchFragment for that uid and pushes it on the back stack. Back
 * presses pop fragments while more than one entry remains and finish the activity at the last one.
 */
package com.melreza.d3.activity.contract;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.melreza.d3.R;
import com.melreza.d3.activity.BaseActivity;
import com.melreza.d3.activity.contract.fragment.SearchFragment;
import com.melreza.d3.util.SystemBarVisibleUtil;

public class ContractSearchActivity extends BaseActivity {
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_search);
        SystemBarVisibleUtil.visibleOnHide(this);
        handlerParams();
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction transaction=fm.beginTransaction();
        transaction.replace(R.id.fl_layout,SearchFragment.newInstance(uid));
        // Putting the first fragment on the back stack makes the count one, so onBackPressed
        // treats a count of one as the root and finishes rather than popping to an empty
        // container.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
    private void handlerParams(){
        Bundle bundle=getIntent().getExtras();
        if(null==bundle)
            return;
        uid=bundle.getString("contactUnit");
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int index = fm.getBackStackEntryCount();
        if (fm.getBackStackEntryCount() > 1) {
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                supportFinishAfterTransition();
            }
        } else {
            finish();
        }
    }
    /**
     * Gives SearchAdapter the container id that it adds unit result fragments into.
     */
    public int getLayoutId(){
        return R.id.fl_layout;
    }
}
