// Stand-in for Cocos2d-x's Cocos2dxHelper: there is no GL thread here, so the runnable runs at once.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

	public static void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
