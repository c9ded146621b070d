package cn.game189.sms;

/**
 * Billing stand-in: the callback side of the outside SMS billing SDK, which no registry serves.
 * The game's SendEgameMessage implements it.
 */
public interface SMSListener {
	void smsOK(String feeName);

	void smsCancel(String feeName, int error);

	void smsFail(String feeName, int error);
}
