/*
 * Static helpers that each show an AlertDialog on the given fragment's activity. The text comes
 * from the fragment's getStringResoruce, and the single OK button has no listener, so pressing it
 * just dismisses the dialog. The two subscription dialogs set a title and a message, while the
 * timeout dialog shows only a message.
 */
package com.pelrero.pages.login;

import androidx.appcompat.app.AlertDialog;

import com.fennerel.selfservice.R;
import com.pelrero.fragment.BaseFragment;

public class LoginErrorAlertDialog {
	public static void showNoSubscriptionsErrorDialog(BaseFragment parentFragment){
		AlertDialog.Builder builder = new AlertDialog.Builder(parentFragment.getActivity());
		builder.setTitle(parentFragment.getStringResoruce(R.string.BANKID_NO_SUBSCRIPTIONS_TITLE));
		builder.setMessage(parentFragment.getStringResoruce(R.string.BANKID_NO_SUBSCRIPTIONS_DESCRIPTION));
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}

    public static void showNoValidSubscriptionsErrorDialog(BaseFragment parentFragment){
		AlertDialog.Builder builder = new AlertDialog.Builder(parentFragment.getActivity());
		builder.setTitle(parentFragment.getStringResoruce(R.string.BASIC_NO_SUBSCRIPTIONS_TITLE));
		builder.setMessage(parentFragment.getStringResoruce(R.string.BASIC_NO_SUBSCRIPTIONS_DESCRIPTION));
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}

	public static void showPollingTimeoutError(BaseFragment parentFragment) {
		AlertDialog.Builder builder = new AlertDialog.Builder(parentFragment.getActivity());
		builder.setMessage(parentFragment.getStringResoruce(R.string.Error_BankId_SessionTimeout));
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}
}
