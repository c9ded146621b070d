package com.xz.zc_x;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: boots the game on an 800x480 landscape screen, plays the steps given in -Dplay and
 * writes the screen to -Dout (default screen.png). Steps, separated by spaces:
 * tap:X:Y, drag:X1:Y1:X2:Y2, wait:N (N frames of 50 ms). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		// There is no toMenu, so the steps run from the very start, including the logo.
		GameHost host = new GameHost();
		host.frames(1);
		// An empty or missing property yields a single empty step, which is skipped.
		for (String step : System.getProperty("play", "").trim().split("\\s+")) {
			if (step.isEmpty()) {
				continue;
			}
			// A step with too few parts fails with an index error.
			String[] a = step.split(":");
			switch (a[0]) {
			case "tap":
				host.tap(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
				break;
			case "drag":
				host.drag(Float.parseFloat(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]),
						Float.parseFloat(a[4]));
				break;
			case "wait":
				host.frames(Integer.parseInt(a[1]));
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
		String out = System.getProperty("out", "screen.png");
		// A relative path is taken from the working directory.
		host.save(out);
		System.out.println("game state " + GameView_new.s_GameState + ", screen written to " + out);
	}
}
