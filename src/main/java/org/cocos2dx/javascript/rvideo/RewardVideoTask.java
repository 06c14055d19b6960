/*
 * Declares a thread field and an initialiser with an empty body.
 */
package org.cocos2dx.javascript.rvideo;

public class RewardVideoTask {
    private static Thread thread;

    public static void InitRVideoThread() {
    }
}
