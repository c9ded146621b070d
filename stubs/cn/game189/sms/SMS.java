package cn.game189.sms;

import android.app.Activity;

/**
 * Billing stand-in for the outside SMS billing SDK, which no registry serves. It sends no SMS and
 * charges nothing: every fee answers unpaid, so the listener hears that the fee named failed and
 * checkFee returns false. A paid answer is never given here; only a test may call the listener's
 * smsOK itself.
 */
public class SMS {
	/** The error code handed to smsFail: the fee was not paid. */
	public static final int UNPAID = 1;

	public static boolean checkFee(String feeName, Activity activity, SMSListener listener,
			String payCode, String message1, String message2) {
		listener.smsFail(feeName, UNPAID);
		return false;
	}
}
