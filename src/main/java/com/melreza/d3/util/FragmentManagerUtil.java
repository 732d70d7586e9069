/*
 * Adds, shows or hides support-library fragments. start and startChild add a fragment to the back
 * stack and commit right away, so the back key removes it again. showFragment and hideFragment
 * only queue operations on a transaction the caller still has to commit.
 */
package com.melreza.d3.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class FragmentManagerUtil {

	
	public static void start(FragmentTransaction transaction , int container , Fragment fragment){
		transaction.add(container,fragment);
		transaction.addToBackStack(null);
		// commitAllowingStateLoss also commits after the host has saved its state; that
		// transaction can then be lost if the state is restored.
		transaction.commitAllowingStateLoss();
	}
	
	public static void startChild(Fragment parent , int container , Fragment child){
		FragmentTransaction childTransaction = parent.getChildFragmentManager().beginTransaction();
		childTransaction.add(container,child);
		childTransaction.addToBackStack(null);
		childTransaction.commitAllowingStateLoss();
	}
	
	public static void showFragment(Fragment fragmentWillShow, FragmentTransaction transaction, @IdRes int idContainer) {
		// Adding a fragment that is already added throws, so an added fragment is only shown.
		if (fragmentWillShow.isAdded()) {
			transaction.show(fragmentWillShow);
		} else {
			transaction.add(idContainer, fragmentWillShow);
		}
	}
	
	public static void hideFragment(FragmentTransaction transaction, Fragment fragmentWillHide) {
		if (fragmentWillHide != null && fragmentWillHide.isAdded()) {
			transaction.hide(fragmentWillHide);
		}
	}
	
	
	
}
