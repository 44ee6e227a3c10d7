/*
 * Holds fixed drawable resource ids that SeemeActivity uses as its options-menu icons.
 */
package co.lorsano.web;

public final class MenuIcons {
	public static final int iconBack = 2130837515;
	public static final int iconExit = 2130837518;
	public static final int iconForward = 2130837517;
	public static final int iconRefresh = 2130837516;
}
