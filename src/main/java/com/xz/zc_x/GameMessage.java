/*
 * Callbacks for game start, result, and each side's difference points.
 */
package com.xz.zc_x;

public interface GameMessage {
	public void isStart();

	public void isSuccess();

	public void isFail();

	public void differentPointA(int different);

	public void differentPointB(int different);
}
