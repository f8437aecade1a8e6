/*
 * Hosts one fragment container for a screen. A subclass supplies the first fragment, which is put
 * in without a back stack entry. replaceFragment slides in later fragments and pushes them onto
 * the back stack. The back key pops that stack, or finishes the activity when the stack is empty.
 */
package com.cybevex.p.ui.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.cybevex.p.R;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    private BaseFragmentActivity mActivity;

    public abstract Fragment getExecutionFragment();

    @Override
    public void onBackPressed() {
        // With entries on the back stack, super pops the top one; with none, the activity closes.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_base_fragment);
        mActivity = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = getExecutionFragment();
        // A null fragment leaves the container empty, but the transaction is still committed. The
        // first fragment gets no back stack entry, so back on it finishes the activity.
        if (fragment != null)
            transaction.replace(R.id.content_container, fragment, null);

        transaction.commit();
    }

    // back key pops the fragment back stack, or finishes the activity when the stack is empty
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means holding the key pops only one fragment. The back press is
        // handled here and not passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
                popBackStack();
            }else if (!isFinishing()) {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void popBackStack(){
        getSupportFragmentManager().popBackStack();
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only two animations are set: the new fragment slides in, and on pop it slides out. Zero
        // means the outgoing and returning fragments do not animate.
        int enter = R.anim.slide_right_in;
        int exit = 0;
        int popEnter = 0;
        int popExit = R.anim.slide_right_out;
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        transaction.replace(R.id.content_container, fragment);
        // Each replacement adds a stack entry, so back returns to the fragment it replaced.
        transaction.addToBackStack("fragment_stack");
        transaction.commit();
    }

}
