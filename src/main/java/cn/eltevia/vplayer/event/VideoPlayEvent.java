/*
 * Event pairing a play status (FINISHED, PLAYING or PAUSED) with the repeat count already reached.
 * The constructor sets both, always replacing the PLAYING default.
 */
package cn.eltevia.vplayer.event;

public class VideoPlayEvent {
	public static final int FINISHED = 0;
	public static final int PLAYING = 1;
	public static final int PAUSED = 2;

	private int playStatus = PLAYING;
	private int alreadyRepeatCount;
	public VideoPlayEvent(int pPlayStatus, int pAlreadyRepeatCount) {
		alreadyRepeatCount = pAlreadyRepeatCount;
		playStatus = pPlayStatus;
	}

	public int getAlreadyRepeatCount() {
		return alreadyRepeatCount;
	}

	public int getPlayStatus() {
		return playStatus;
	}
}
